package com.raltevan.epay.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.concurrent.ThreadLocalRandom;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * STAND-IN for the payment gateway, a server that can't be had here. It does the gateway's work
 * for the SDK on a port of this machine: it knows each merchant's secret key (merchants.properties
 * beside this folder's root, merchantId=key), checks every request's secureHash, keeps orders,
 * takes the payment on the order's redirectURL, verifies, refunds and reports, and signs every
 * reply with the merchant's key.
 * Start: see README. Point the SDK at it with -Depay.host=http://127.0.0.1:PORT/epay
 */
public class GatewayStub
{
	static class Order
	{
		Object merchantId;
		String referenceNo;
		double amount;
		String responseURL;
		String paymentId;
		String transactionId;
		double refunded;
	}

	private final Properties keys = new Properties();
	private final List<Order> orders = new ArrayList<Order>();
	private final ObjectMapper mapper = new ObjectMapper();
	private final HttpServer server;

	public GatewayStub(int port, String merchantsFile) throws IOException
	{
		try (FileInputStream in = new FileInputStream(merchantsFile))
		{
			keys.load(in);
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/epay/", this::handle);
		server.start();
	}

	public String url()
	{
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/epay";
	}

	public void stop()
	{
		server.stop(0);
	}

	public static void main(String[] args) throws IOException
	{
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
		GatewayStub stub = new GatewayStub(port, args.length > 1 ? args[1] : "stubs/merchants.properties");
		System.out.println("Gateway stand-in listening on " + stub.url());
	}

	/** The gateway's rule: the key, then "|" and each field's value in key order, upper-case SHA-512 hex. */
	static String hash(Map<String, Object> fields, String key) throws Exception
	{
		StringBuilder message = new StringBuilder(key);
		for (Map.Entry<String, Object> field : new TreeMap<String, Object>(fields).entrySet())
		{
			if (!field.getKey().equals("secureHash"))
				message.append('|').append(field.getValue() == null ? "" : field.getValue());
		}
		StringBuilder hex = new StringBuilder();
		for (byte b : MessageDigest.getInstance("SHA-512").digest(message.toString().getBytes(StandardCharsets.UTF_8)))
			hex.append(String.format("%02X", b));
		return hex.toString();
	}

	private synchronized void handle(HttpExchange exchange) throws IOException
	{
		try
		{
			String path = exchange.getRequestURI().getPath().substring("/epay".length());
			if (path.startsWith("/pay/"))
			{
				pay(exchange, Integer.parseInt(path.substring("/pay/".length())));
				return;
			}
			if (path.equals("/sale/redirect"))
			{
				send(exchange, 200, "text/html", "<html><body>Payment finished.</body></html>");
				return;
			}
			Map<String, Object> body = mapper.readValue(exchange.getRequestBody(), Map.class);
			String key = keys.getProperty(String.valueOf(body.get("merchantId")));
			if (key == null)
				send(exchange, 401, "text/plain", "Unknown merchant");
			else if (!hash(body, key).equals(body.get("secureHash")))
				send(exchange, 403, "text/plain", "Wrong secureHash");
			else if (path.equals("/payment/request"))
				request(exchange, body, key);
			else
				answer(exchange, path, body, key);
		}
		catch (Exception e)
		{
			send(exchange, 400, "text/plain", String.valueOf(e));
		}
	}

	private void request(HttpExchange exchange, Map<String, Object> body, String key) throws Exception
	{
		Map<String, Object> reply = new LinkedHashMap<String, Object>();
		reply.put("referenceNo", body.get("referenceNo"));
		reply.put("amount", body.get("amount"));
		if (find(body) != null)
		{
			reply.put("responseCode", "409");
			reply.put("responseMessage", "Duplicate referenceNo");
		}
		else
		{
			Order order = new Order();
			order.merchantId = body.get("merchantId");
			order.referenceNo = (String) body.get("referenceNo");
			order.amount = ((Number) body.get("amount")).doubleValue();
			order.responseURL = (String) body.get("responseURL");
			orders.add(order);
			reply.put("responseCode", "200");
			reply.put("responseMessage", "Success");
			reply.put("redirectURL", url() + "/pay/" + (orders.size() - 1));
		}
		signed(exchange, 200, reply, key);
	}

	/** The payer pays on the order's page, which then sends the browser on to the responseURL. */
	private void pay(HttpExchange exchange, int index) throws IOException
	{
		Order order = index < orders.size() ? orders.get(index) : null;
		if (order == null)
		{
			send(exchange, 404, "text/plain", "Unknown order");
			return;
		}
		if (order.paymentId == null)
		{
			order.paymentId = String.valueOf(ThreadLocalRandom.current().nextLong(10000000L, 100000000L));
			order.transactionId = String.valueOf(ThreadLocalRandom.current().nextLong(1000000000L, 10000000000L));
		}
		exchange.getResponseHeaders().add("Location", order.responseURL);
		send(exchange, 303, "text/plain", "Paid");
	}

	private void answer(HttpExchange exchange, String path, Map<String, Object> body, String key) throws Exception
	{
		Order order = find(body);
		boolean refund = path.equals("/payment/refund/");
		if (order == null || !refund && !path.equals("/payment/verify") && !path.equals("/payment/status")
				|| body.containsKey("paymentId") && !body.get("paymentId").equals(order.paymentId)
				|| body.containsKey("transactionId") && !body.get("transactionId").equals(order.transactionId))
		{
			send(exchange, 404, "text/plain", "Request Not Found");
			return;
		}
		Map<String, Object> reply = new LinkedHashMap<String, Object>();
		reply.put("orderRefNo", order.referenceNo);
		reply.put("amount", order.amount);
		reply.put("paymentId", order.paymentId);
		reply.put("transactionId", order.transactionId);
		if (refund)
		{
			double amount = ((Number) body.get("amount")).doubleValue();
			if (amount > order.amount - order.refunded)
			{
				Map<String, Object> error = new LinkedHashMap<String, Object>();
				error.put("errorCode", "E5001");
				error.put("developerMessage", "Refund exceeds what is left: " + (order.amount - order.refunded));
				send(exchange, 500, "application/json", mapper.writeValueAsString(error));
				return;
			}
			order.refunded += amount;
			reply.put("amount", amount);
			reply.put("responseCode", "303");
			reply.put("responseMessage", "Refunded");
		}
		else
		{
			reply.put("responseCode", order.paymentId != null ? "200" : "402");
			reply.put("responseMessage", order.paymentId != null ? "Success" : "Not paid");
		}
		signed(exchange, 200, reply, key);
	}

	private Order find(Map<String, Object> body)
	{
		Object referenceNo = body.containsKey("referenceNo") ? body.get("referenceNo") : body.get("orderRefNo");
		for (Order order : orders)
		{
			if (String.valueOf(order.merchantId).equals(String.valueOf(body.get("merchantId"))) && order.referenceNo.equals(referenceNo))
				return order;
		}
		return null;
	}

	private void signed(HttpExchange exchange, int status, Map<String, Object> reply, String key) throws Exception
	{
		reply.put("secureHash", hash(reply, key));
		send(exchange, status, "application/json", mapper.writeValueAsString(reply));
	}

	private static void send(HttpExchange exchange, int status, String type, String text) throws IOException
	{
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().add("Content-Type", type);
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody())
		{
			out.write(bytes);
		}
	}
}
