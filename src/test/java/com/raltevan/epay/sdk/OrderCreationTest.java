/*
 * Starts one local gateway server for the whole class and points the SDK at it through the
 * epay.host property. Each test gets a fresh MerchantSide, but the server keeps its orders across
 * tests, so every test uses its own referenceNo. Replies are taken in arrival order through next,
 * and assertReply checks both the what code and the message object.
 */
package com.raltevan.epay.sdk;

import static com.raltevan.epay.sdk.MerchantSide.KEY;
import static com.raltevan.epay.sdk.MerchantSide.MERCHANT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Message;

import com.raltevan.epay.enums.ServiceResponseCodeEnum;
import com.raltevan.epay.stubs.GatewayStub;
import com.raltevan.epay.utils.ObjectMapperUtil;
import com.raltevan.epay.vo.PaymentResponseVO;
import com.raltevan.epay.vo.RequestResponseVO;
import com.raltevan.epay.vo.RequestVO;

import java.net.ServerSocket;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The SDK's jobs against the gateway stand-in, started here on a free port. */
@RunWith(RobolectricTestRunner.class)
public class OrderCreationTest
{
	private static GatewayStub gateway;
	private MerchantSide merchant;

	@BeforeClass
	public static void startGateway() throws Exception
	{
		// Port 0 lets the system pick a free port; url() reports the one chosen.
		gateway = new GatewayStub(0, "stubs/merchants.properties");
		System.setProperty("epay.host", gateway.url());
	}

	@AfterClass
	public static void stopGateway()
	{
		gateway.stop();
		// Cleared so the property doesn't outlive the stopped server.
		System.clearProperty("epay.host");
	}

	@Before
	public void setUp()
	{
		merchant = new MerchantSide();
	}

	@Test
	public void badInputIsRejectedAndNothingSent() throws Exception
	{
		merchant.order(KEY, 5, "R-low").sendRequest();
		assertReply(OrderCreation.INVALID_INPUT, "Invalid amount!");
		OrderCreation noCity = merchant.order(KEY, 50, "R-city");
		noCity.setBillingDetails("Asha Rao", "12 MG Road", "", "Karnataka", "560001", "IND", "asha@example.com", "9800000000");
		noCity.sendRequest();
		assertReply(OrderCreation.INVALID_INPUT, "Billing City is Empty");
		// A paymentId with letters is refused on refund, and a secretKey as short as "short" is
		// refused on transaction details.
		new OrderCreation(merchant.activity, merchant.handler, KEY, "R-refund", 50, "12ab5", MERCHANT).initiateRefund();
		assertReply(OrderCreation.INVALID_INPUT, "Invalid paymentid!");
		new OrderCreation(merchant.activity, merchant.handler, "short", "R-details", 50, "12345", MERCHANT, "123456").initiateTransactionDetails();
		assertReply(OrderCreation.INVALID_INPUT, "Invalid secretKey!");
		// Waits, then idles the looper to catch any late reply. None may come and no PaymentPage
		// may start, which shows none of the four calls reached the server.
		Thread.sleep(300);
		shadowOf(merchant.activity.getMainLooper()).idle();
		assertTrue(merchant.received.isEmpty());
		assertNull(shadowOf(merchant.activity).getNextStartedActivity());
	}

	@Test
	public void orderStartsPaymentPageAndARepeatedReferenceFails() throws Exception
	{
		merchant.order(KEY, 150, "R-order").sendRequest();
		Intent page = merchant.startedPaymentPage();
		assertEquals(PaymentPage.class.getName(), page.getComponent().getClassName());
		assertEquals(KEY, page.getStringExtra("secretKey"));
		assertEquals("R-order", ((RequestVO) page.getSerializableExtra("request")).getReferenceNo());
		assertEquals("Success", ((RequestResponseVO) page.getSerializableExtra("response")).getResponseMessage());

		// Same merchant and referenceNo again: the server answers 409, and the test expects FAIL
		// carrying a JSON summary of reference, amount, code and message.
		merchant.order(KEY, 150, "R-order").sendRequest();
		Message fail = merchant.next();
		assertEquals(OrderCreation.FAIL, fail.what);
		Map<?, ?> summary = new ObjectMapper().readValue((String) fail.obj, Map.class);
		assertEquals("R-order", summary.get("orderRefNo"));
		// Jackson reads a JSON number with a fraction as a Double, hence 150.0.
		assertEquals(150.0, summary.get("amount"));
		assertEquals("409", summary.get("responseCode"));
		assertEquals("Duplicate referenceNo", summary.get("responseMessage"));
	}

	@Test
	public void paymentPageVerifiesOnlyAPaidOrder() throws Exception
	{
		merchant.order(KEY, 200, "R-unpaid").sendRequest();
		// Without the POST the order has no paymentId, so the server's verify answer is 402 and
		// the test expects FAIL.
		assertEquals(OrderCreation.FAIL, merchant.pay(merchant.startedPaymentPage(), false).what);
		paidOrder("R-paid", 200);
	}

	/**
	 * Orders, pays and checks for SUCCESS, then parses the verify reply for the paymentId and
	 * transactionId that refund and details requests must send.
	 */
	private PaymentResponseVO paidOrder(String referenceNo, double amount) throws Exception
	{
		merchant.order(KEY, amount, referenceNo).sendRequest();
		Message paid = merchant.pay(merchant.startedPaymentPage(), true);
		assertEquals(OrderCreation.SUCCESS, paid.what);
		return (PaymentResponseVO) ObjectMapperUtil.convertJSONToObject(((String) paid.obj).getBytes(), new PaymentResponseVO());
	}

	@Test
	public void refundSucceedsUpToWhatIsLeft() throws Exception
	{
		PaymentResponseVO paid = paidOrder("R-refund", 300);
		// Worked case: 300 paid, then 200 refunded, leaves 100, so a second refund of 200 is over
		// the limit. The server's 500 body arrives as errorCode:developerMessage.
		new OrderCreation(merchant.activity, merchant.handler, KEY, "R-refund", 200, paid.getPaymentId(), MERCHANT).initiateRefund();
		assertEquals(OrderCreation.SUCCESS, merchant.next().what);
		new OrderCreation(merchant.activity, merchant.handler, KEY, "R-refund", 200, paid.getPaymentId(), MERCHANT).initiateRefund();
		assertReply(OrderCreation.ERROR_MESSAGE, "E5001:Refund exceeds what is left: 100.0");
	}

	@Test
	public void transactionDetailsOfAPayment() throws Exception
	{
		PaymentResponseVO paid = paidOrder("R-details", 120);
		new OrderCreation(merchant.activity, merchant.handler, KEY, "R-details", 120, paid.getPaymentId(), MERCHANT, paid.getTransactionId()).initiateTransactionDetails();
		Message details = merchant.next();
		assertEquals(OrderCreation.SUCCESS, details.what);
		assertTrue(((String) details.obj).contains(paid.getTransactionId()));
	}

	@Test
	public void gatewayErrorsReachTheHandler() throws Exception
	{
		// A key other than the merchant's gives a hash the server rejects with 403; the test
		// expects the S403 enum's text.
		merchant.order("0123456789ABCDEF0123456789ABCDEF", 150, "R-wrong-key").sendRequest();
		assertReply(OrderCreation.ERROR_MESSAGE, ServiceResponseCodeEnum.S403.toString());

		// Feeds a reply straight to getSuccessData; its secureHash can't match the fields, and the
		// test expects "Data mismatch".
		merchant.order(KEY, 150, "R-mismatch").getSuccessData("{\"referenceNo\":\"R-mismatch\",\"responseMessage\":\"Success\",\"secureHash\":\"00\"}", "createorder");
		assertReply(OrderCreation.ERROR_MESSAGE, "Data mismatch");
		// Unreadable JSON on both the refund and the details path must end in ERROR_MESSAGE.
		OrderCreation refund = new OrderCreation(merchant.activity, merchant.handler, KEY, "R-unreadable", 50, "12345", MERCHANT);
		refund.getSuccessData("{", "refund");
		assertEquals(OrderCreation.ERROR_MESSAGE, merchant.next().what);
		refund.getSuccessData("{", "orderdetails");
		assertEquals(OrderCreation.ERROR_MESSAGE, merchant.next().what);

		// Binds and closes a socket to get a port with nothing listening, so connecting is
		// refused; the test expects "Unknown host exception".
		int closedPort;
		try (ServerSocket socket = new ServerSocket(0))
		{
			closedPort = socket.getLocalPort();
		}
		System.setProperty("epay.host", "http://127.0.0.1:" + closedPort + "/epay");
		try
		{
			merchant.order(KEY, 150, "R-no-server").sendRequest();
			assertReply(OrderCreation.ERROR_MESSAGE, "Unknown host exception");
		}
		finally
		{
			// Restored in finally, so a failed assertion doesn't leave later tests pointed at the
			// closed port.
			System.setProperty("epay.host", gateway.url());
		}
	}

	private void assertReply(int what, String message) throws Exception
	{
		Message reply = merchant.next();
		assertEquals(what, reply.what);
		assertEquals(message, reply.obj);
	}
}
