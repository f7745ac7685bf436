/*
 * Builds, sends and checks one of three signed requests to the payment host: creating an order,
 * refunding a payment or looking up a transaction, with results reported as messages to a Handler.
 * Each constructor fills one request object, and the refund and lookup constructors sign it at
 * once, while an order is signed only in sendRequest so that billing and shipping setters called
 * after construction are part of the hash. A public entry method validates the fields,
 * setUrlRequestBody picks the endpoint and serializes the matching object, and callVolleyService
 * posts it. getSuccessData recomputes the reply's secureHash from its other fields and, only on a
 * match, sends SUCCESS or FAIL or opens PaymentPage. The handler and secret key are static, so
 * every instance shares the values set by the most recently run constructor.
 */
package com.raltevan.epay.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.raltevan.epay.security.GenerateSHA512;
import com.raltevan.epay.services.GenericServiceRequest;
import com.raltevan.epay.utils.FieldsValidatorUtil;
import com.raltevan.epay.utils.ObjectMapperUtil;
import com.raltevan.epay.utils.UtilManager;
import com.raltevan.epay.vo.MerchantRefundTransactionRequestVO;
import com.raltevan.epay.vo.MerchantTransactionDetailsRequestVO;
import com.raltevan.epay.vo.PaymentResponseVO;
import com.raltevan.epay.vo.RequestResponseVO;
import com.raltevan.epay.vo.RequestVO;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

import org.codehaus.jackson.map.ObjectMapper;

public class OrderCreation
{
	private Activity context;
	/**
	 * Target of every outcome message; each constructor overwrites it, so any instance still
	 * waiting on a reply reports to the handler set last.
	 */
	public static Handler handler;
	
	private static final String API_VERSION = "2.0.1";
	private static final String CURRENCY_CODE = "INR";
	private static final String LOCALE = "EN-US";
	/**
	 * Used as Message.what values; SUCCESS and FAIL follow a verified reply, INVALID_INPUT follows
	 * failed validation, and ERROR_MESSAGE covers network errors, hash mismatches and exceptions.
	 */
	public static final int SUCCESS = 1;
	public static final int FAIL = -1;
	public static final int INVALID_INPUT = -2;
	public static final int ERROR_MESSAGE = -3;
	
	private RequestVO requestVO = new RequestVO();
	/**
	 * Holds the last hash computed by this instance; the value actually sent is the copy stored on
	 * the request object.
	 */
	private String secureHash;
	/**
	 * Service keys that route both the outgoing request in setUrlRequestBody and the reply
	 * handling in getSuccessData; both compare them ignoring case.
	 */
	private String GET_ORDER = "createorder";
	private String GET_TRANSACTION_DETAILS = "orderdetails";
	private String GET_REFUND = "refund";

	/**
	 * Sent with every order request and included in its hash.
	 */
	private long channel = 4l;
	/**
	 * Each validator resets it to empty before checking, and it is the payload of the
	 * INVALID_INPUT message.
	 */
	public static String errormsg;
	/**
	 * Used to sign requests and to verify replies; being static, an instance built earlier
	 * verifies its reply with whichever key was set last.
	 */
	private static String secretKey;
	/**
	 * Filled only by the lookup constructor; the order and refund paths leave it at its defaults.
	 */
	MerchantTransactionDetailsRequestVO transactionDetailsRequest = new MerchantTransactionDetailsRequestVO();
	MerchantRefundTransactionRequestVO refundRequest = new MerchantRefundTransactionRequestVO();
	
	/**For Order Request*/
	public OrderCreation(Activity context,Handler handler,long merchantid,String secretKey,double amount,String referenceno,String description,long outletID)
	{
	
	
		// Only copies values here; signing is deferred to sendRequest because the hash also covers
		// billing and shipping fields set later.
		this.context = context;
		requestVO.setApiVersion(API_VERSION);
		OrderCreation.secretKey=secretKey;
		requestVO.setCurrencyCode(CURRENCY_CODE);
		requestVO.setLocale(LOCALE);
		// The response URL is part of the signed data, so a change to the host or redirect path
		// changes the hash.
		requestVO.setResponseURL(UtilManager.getHostURL()+UtilManager.REDIRECT_REQUEST);
		requestVO.setMerchantId(merchantid);
		requestVO.setAmount(amount);
		requestVO.setReferenceNo(referenceno);
		requestVO.setDescription(description);
		requestVO.setOutletId(outletID);
		requestVO.setChannel(channel);
		OrderCreation.handler = handler;
	}

	/***For Refund Request*/
	public OrderCreation(Activity context,Handler handler,String secretKey,String orderRefNo,double amount,String paymentId,long merchantId)
	{
				
		this.context = context;
		OrderCreation.secretKey=secretKey;
		refundRequest.setOrderRefNo(orderRefNo);
		refundRequest.setAmount(amount);
		refundRequest.setPaymentId(paymentId);
		refundRequest.setMerchantId(merchantId);
		
		// A TreeMap iterates its keys in sorted order (amount, merchantId, orderRefNo, paymentId),
		// so the hashed data does not depend on the order of the put calls.
		Map<String, Object> dataMap = new TreeMap<String, Object>();
		dataMap.put("orderRefNo", refundRequest.getOrderRefNo());
		dataMap.put("amount", refundRequest.getAmount());
		dataMap.put("paymentId", refundRequest.getPaymentId());
		dataMap.put("merchantId", refundRequest.getMerchantId());
		// If hashing throws, only the stack trace is printed and construction still completes,
		// with no secureHash set on the refund request.
		try
		{
			secureHash = GenerateSHA512.getEpaySecureHash(dataMap,secretKey);
			refundRequest.setSecureHash(secureHash);
			
		}catch (NoSuchAlgorithmException e)
		{
			e.printStackTrace();
		}	catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		OrderCreation.handler = handler;
	}
	
	/***For TransactionDetails Request*/
	public OrderCreation(Activity context,Handler handler,String secretKey,String orderRefNo,double amount,String paymentId,long merchantId,String transactionId)
			
	{
				
		this.context = context;
		OrderCreation.secretKey=secretKey;
		transactionDetailsRequest.setOrderRefNo(orderRefNo);
		transactionDetailsRequest.setAmount(amount);
		transactionDetailsRequest.setPaymentId(paymentId);
		transactionDetailsRequest.setMerchantId(merchantId);
		transactionDetailsRequest.setTransactionId(transactionId);
		
		// Same signing as the refund constructor, with transactionId as a fifth key.
		Map<String, Object> dataMap = new TreeMap<String, Object>();
		dataMap.put("orderRefNo", transactionDetailsRequest.getOrderRefNo());
		dataMap.put("amount",transactionDetailsRequest.getAmount());
		dataMap.put("paymentId",transactionDetailsRequest.getPaymentId());
		dataMap.put("merchantId",transactionDetailsRequest.getMerchantId());
		dataMap.put("transactionId",transactionDetailsRequest.getTransactionId());
		try
		{
			secureHash = GenerateSHA512.getEpaySecureHash(dataMap,secretKey);
			transactionDetailsRequest.setSecureHash(secureHash);
			
		}catch (NoSuchAlgorithmException e)
		{
			e.printStackTrace();
		}	catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		OrderCreation.handler = handler;
	}
	
	
	/*** Billing address setter */
	public void setBillingDetails(String contactName, String address, String city,String state, String postalCode, String country, String email, String phone)
	{
		
		
		// Must be called before sendRequest: validateOrder requires every billing field, and
		// generatesecureHash reads them.
		requestVO.setBillingContactName(contactName);
		requestVO.setBillingAddress(address);
		requestVO.setBillingCity(city);
		requestVO.setBillingState(state);
		requestVO.setBillingPostalCode(postalCode);
		requestVO.setBillingCountry(country);
		requestVO.setBillingEmail(email);
		requestVO.setBillingPhone(phone);
	}

	
	/**
	 * Gathers 26 request fields into a sorted map and signs them with the static key; fields that
	 * were never set go in with whatever their getters return, so client and server must hash the
	 * same unset values.
	 */
	public void generatesecureHash()throws NoSuchAlgorithmException,UnsupportedEncodingException
	{
	
		Map<String, Object> dataMap = new TreeMap<String, Object>();
		dataMap.put("referenceNo", requestVO.getReferenceNo());
		dataMap.put("apiVersion", requestVO.getApiVersion());
		dataMap.put("description", requestVO.getDescription());
		dataMap.put("amount", requestVO.getAmount());
		dataMap.put("responseURL", requestVO.getResponseURL());
		dataMap.put("billingContactName", requestVO.getBillingContactName());
		dataMap.put("billingAddress", requestVO.getBillingAddress());
		dataMap.put("billingCity", requestVO.getBillingCity());
		dataMap.put("billingState", requestVO.getBillingState());
		dataMap.put("billingPostalCode", requestVO.getBillingPostalCode());
		dataMap.put("billingCountry", requestVO.getBillingCountry());
		dataMap.put("billingEmail", requestVO.getBillingEmail());
		dataMap.put("billingPhone", requestVO.getBillingPhone());
		dataMap.put("shippingContactName", requestVO.getShippingContactName());
		dataMap.put("shippingAddress", requestVO.getShippingAddress());
		dataMap.put("shippingCity", requestVO.getShippingCity());
		dataMap.put("shippingState", requestVO.getShippingState());
		dataMap.put("shippingPostalCode", requestVO.getShippingPostalCode());
		dataMap.put("shippingCountry", requestVO.getShippingCountry());
		dataMap.put("shippingEmail", requestVO.getShippingEmail());
		dataMap.put("shippingPhone", requestVO.getShippingPhone());
		dataMap.put("locale", requestVO.getLocale());
		dataMap.put("currencyCode", requestVO.getCurrencyCode());
		dataMap.put("outletId", requestVO.getOutletId());
		dataMap.put("channel", requestVO.getChannel());
		dataMap.put("merchantId", requestVO.getMerchantId());
		secureHash = GenerateSHA512.getEpaySecureHash(dataMap,secretKey);
		requestVO.setSecureHash(secureHash);
	}
	
	/*InitiateRefund*/
	public void initiateRefund()
	{
		// The refund request was already signed in its constructor, so this path only validates
		// and sends.
		boolean validate=validateInitiateRefund();
		if(validate)
			setUrlRequestBody(GET_REFUND);
		else
			handler.sendMessage(Message.obtain(handler,INVALID_INPUT,errormsg));
	}
	/**
	 * Returns false at the first failing check, in the order reference, payment id, amount,
	 * merchant id, then secret key.
	 */
	private boolean validateInitiateRefund() 
	{
		errormsg="";
		boolean status=true;
		
		if(!FieldsValidatorUtil.isReferencenoValidate(refundRequest.getOrderRefNo()))
			return false;
		if(!FieldsValidatorUtil.ispaymentIdValidate(refundRequest.getPaymentId()))
			return false;
		if(!FieldsValidatorUtil.isAmountValid(refundRequest.getAmount()))
		return false;
		if(!FieldsValidatorUtil.isMerchantidValid(refundRequest.getMerchantId()))
		return false;
		if(!FieldsValidatorUtil.issecretKeyValid(secretKey))
			return false;
				
		return status;
	}


	/*TransectionDetails*/
	public void initiateTransactionDetails()
	{
		// Like initiateRefund, this sends the request signed at construction, after validation
		// passes.
		boolean validate=validateTransactionDetails();
		if(validate)
			setUrlRequestBody(GET_TRANSACTION_DETAILS);
		else
			handler.sendMessage(Message.obtain(handler,INVALID_INPUT,errormsg));
	}
	/**
	 * Same early-return checks as the refund validator, with the transaction id checked after the
	 * payment id.
	 */
	private boolean validateTransactionDetails()
	{
		errormsg="";
		boolean status=true;
		
		if(!FieldsValidatorUtil.isReferencenoValidate(transactionDetailsRequest.getOrderRefNo()))
			return false;
		if(!FieldsValidatorUtil.ispaymentIdValidate(transactionDetailsRequest.getPaymentId()))
			return false;
		if(!FieldsValidatorUtil.istransactionIdValidate(transactionDetailsRequest.getTransactionId()))
			return false;
		if(!FieldsValidatorUtil.isAmountValid(transactionDetailsRequest.getAmount()))
		return false;
		if(!FieldsValidatorUtil.isMerchantidValid(transactionDetailsRequest.getMerchantId()))
		return false;
		
		if(!FieldsValidatorUtil.issecretKeyValid(secretKey))
			return false;
		return status;
	}

	/** Shipping address setter */
	
	public void setShippingDetails(String contactName, String address, String city,String state, String postalCode, String country, String email, String phone)
	{
	
		requestVO.setShippingContactName(contactName);
		requestVO.setShippingAddress(address);
		requestVO.setShippingCity(city);
		requestVO.setShippingState(state);
		requestVO.setShippingPostalCode(postalCode);
		requestVO.setShippingCountry(country);
		requestVO.setShippingEmail(email);
		requestVO.setShippingPhone(phone);
	}
	
	/**
	 * Order is validate, sign, then send; signing here picks up all setter calls made since
	 * construction.
	 */
	public void sendRequest()
	{
		boolean validate=validateOrder();
		if(validate)
		{
			try
			{
				generatesecureHash();
				setUrlRequestBody(GET_ORDER);
			}	
			catch (NoSuchAlgorithmException e)
			{
			}catch (UnsupportedEncodingException e)
			{
				e.printStackTrace();
			}	
		}
		else
			handler.sendMessage(Message.obtain(handler,INVALID_INPUT,errormsg));

		
	}
	
	/***************************V A L I D A T I O N S**********************************/
	@SuppressLint("NewApi")
	private boolean validateOrder()
	{
		errormsg="";
		boolean status=true;
		
		if(!FieldsValidatorUtil.isMerchantidValid(requestVO.getMerchantId()))
			return false;
		if(!FieldsValidatorUtil.isAmountValid(requestVO.getAmount()))
		return false;
		if(!FieldsValidatorUtil.isReferencenoValidate(requestVO.getReferenceNo()))
		return false;
		if(!FieldsValidatorUtil.isDescriptionValidate(requestVO.getDescription()))
		return false;
					
		if(!FieldsValidatorUtil.isContactNameValidate(requestVO.getBillingContactName(), true))
			return false;
		if(!FieldsValidatorUtil.isAddressValidate(requestVO.getBillingAddress(), true))
			return false;
		if(!FieldsValidatorUtil.isCityValidate(requestVO.getBillingCity(), true))
			return false;
		
		if(!FieldsValidatorUtil.isStateValidate(requestVO.getBillingState(), true))
			return false;
		if(!FieldsValidatorUtil.isPostalCodeValidate(requestVO.getBillingPostalCode(), true))
			return false;
		if(!FieldsValidatorUtil.isCountryValidate(requestVO.getBillingCountry(), true))
			return false;
		if(!FieldsValidatorUtil.isEmailValidate(requestVO.getBillingEmail(), true))
			return false;
		if(!FieldsValidatorUtil.isPhoneValidate(requestVO.getBillingPhone(), true))
			return false;
		
		
		if(!FieldsValidatorUtil.issecretKeyValid(secretKey))
			return false;
		
		return status;
	}
	
	
	/**
	 * Chooses the endpoint and the object serialized as the body from the service key; a key
	 * matching none of the three sends nothing.
	 */
	private void setUrlRequestBody(String serviceType)
	{
		
		if(serviceType.equalsIgnoreCase(GET_ORDER))
			 callVolleyService(UtilManager.getHostURL()+ UtilManager.ORDER_REQUEST, ObjectMapperUtil.convertObjectToJSONString(requestVO),serviceType);
		else if(serviceType.equalsIgnoreCase(GET_REFUND))
			callVolleyService(UtilManager.getHostURL()+ UtilManager.REFUND_REQUEST, ObjectMapperUtil.convertObjectToJSONString(refundRequest),serviceType);
				
		else if(serviceType.equalsIgnoreCase(GET_TRANSACTION_DETAILS))
			callVolleyService(UtilManager.getHostURL()+ UtilManager.ORDER_DETAILS_REQUEST, ObjectMapperUtil.convertObjectToJSONString(transactionDetailsRequest),serviceType);
	}
	
	/**
	 * serviceType is final so the anonymous listener can hand it to getSuccessData, which needs it
	 * to choose how to read the reply.
	 */
	private void callVolleyService(String url,String requestBody,final String serviceType)
	{
	
		GenericServiceRequest jsonObjReq = new GenericServiceRequest(url,requestBody,new Response.Listener<String>()
		{

			@Override
			public void onResponse(String response)
			{
				getSuccessData(response,serviceType);
			}

		}, 
		new Response.ErrorListener()
		{
			@Override
			public void onErrorResponse(VolleyError error)
			{
				// Network and HTTP failures skip hash checking and report the Volley error text as
				// ERROR_MESSAGE.
				handler.sendMessage(Message.obtain(handler, ERROR_MESSAGE,error.getLocalizedMessage()));
			}
		});
	
		// A new request queue is created for every call, and stopped once its request finishes.
		RequestQueue mRequestQueue = Volley.newRequestQueue(context); 
		UtilManager.stopWhenFinished(mRequestQueue);
		mRequestQueue.add(jsonObjReq);
	}
	
	/**
	 * Each branch parses the reply into a map, pulls out secureHash, signs the remaining fields
	 * with the static key and acts on the reply only when the two hashes are equal.
	 */
	protected void getSuccessData(String response,String serviceType)
	{
		
		PaymentResponseVO paymentResponseVO = new PaymentResponseVO();
		if(serviceType.equalsIgnoreCase(GET_ORDER))
		{
			try
			{
				ObjectMapper mapper = new ObjectMapper();
				Map<String,Object> dataMap = mapper.readValue(response.getBytes(), Map.class);
				Log.d("Data Map",dataMap.toString()+"");
				// Removing the field both returns the server's hash and keeps it out of the
				// recomputed hash; for a reply with amount, referenceNo and secureHash "X", only
				// amount and referenceNo are hashed and the result is compared with "X".
				String serverSecureHash = (String)dataMap.remove("secureHash");
				String generatedSecureHash = GenerateSHA512.getEpaySecureHash(dataMap,secretKey);
				if(serverSecureHash.equals(generatedSecureHash))
				{
					RequestResponseVO responseVO = new RequestResponseVO();
					responseVO = (RequestResponseVO) ObjectMapperUtil.convertJSONToObject(response.getBytes(),responseVO); 
					if(responseVO != null)
					{
						// A successful order sends no handler message; it opens PaymentPage and
						// passes along the original request, the key and the parsed reply.
						if("Success".equalsIgnoreCase(responseVO.getResponseMessage()))
						{
							Intent i = new Intent(context, PaymentPage.class);
							i.putExtra("request", requestVO);
							i.putExtra("secretKey", secretKey);
							i.putExtra("response", responseVO);
							context.startActivity(i);
						}
						else
						{
							// Any other message becomes a FAIL whose payload is a JSON
							// PaymentResponseVO with the amount, reference, code and message
							// copied from the reply.
							paymentResponseVO.setAmount(responseVO.getAmount());
							paymentResponseVO.setOrderRefNo(responseVO.getReferenceNo());
							paymentResponseVO.setResponseCode(responseVO.getResponseCode());
							paymentResponseVO.setResponseMessage(responseVO.getResponseMessage());
							handler.sendMessage(Message.obtain(handler, FAIL,mapper.writeValueAsString(paymentResponseVO)));
						}
					}
					else
					{
						handler.sendMessage(Message.obtain(handler, ERROR_MESSAGE,"Sorry for inconvience! temporarily Service was not available. Try after few minutes."));
					}
					
				}
				else
				{
					handler.sendMessage(Message.obtain(handler, ERROR_MESSAGE,"Data mismatch"));
				}
			 
				
			}	
			catch(Exception e)
			{
				// Any exception in parsing, hashing or casting in this branch ends in the same
				// generic ERROR_MESSAGE.
				e.printStackTrace();
				handler.sendMessage(Message.obtain(handler, ERROR_MESSAGE,"Sorry for inconvience! temporarily Service was not available. Try after few minutes."));
			}				
		}
		else if(serviceType.equalsIgnoreCase(GET_REFUND))
		{
			try
			{
				ObjectMapper mapper = new ObjectMapper();
				Map<String,Object> dataMap = mapper.readValue(response.getBytes(), Map.class);
				String serverSecureHash = (String)dataMap.remove("secureHash");
				String generatedSecureHash = GenerateSHA512.getEpaySecureHash(dataMap,secretKey);
				// A reply without secureHash counts as a mismatch here rather than reaching the
				// comparison.
				if(serverSecureHash != null && serverSecureHash.equals(generatedSecureHash))
				{
					paymentResponseVO= (PaymentResponseVO) ObjectMapperUtil.convertJSONToObject(response.getBytes(),paymentResponseVO); 
					if(paymentResponseVO != null)
					{
						// A refund counts as successful only when the response code is exactly
						// "303"; the message text is ignored, and both outcomes carry the raw
						// reply string.
						if("303".equals(paymentResponseVO.getResponseCode()))
						{
							handler.sendMessage(Message.obtain(handler,SUCCESS,response));
						}
						else
						{
							handler.sendMessage(Message.obtain(handler,FAIL,response));
						}
					}
					else
						handler.sendMessage(Message.obtain(handler, ERROR_MESSAGE,"Refund response is null"));
				}
				else
				{
					// Hash mismatches are reported the same way on all three paths.
					handler.sendMessage(Message.obtain(handler, ERROR_MESSAGE,"Data mismatch"));
				}
			}	
			catch(Exception e)
			{
				// Parsing or hashing failures here produce the same generic error text as the
				// order branch.
				e.printStackTrace();
				handler.sendMessage(Message.obtain(handler, ERROR_MESSAGE,"Sorry for inconvience! temporarily Service was not available. Try after few minutes."));
			}	
		}
		else if(serviceType.equalsIgnoreCase(GET_TRANSACTION_DETAILS))
		{
			try
			{
				ObjectMapper mapper = new ObjectMapper();
				Map<String,Object> dataMap = mapper.readValue(response.getBytes(), Map.class);
				String serverSecureHash = (String)dataMap.remove("secureHash");
				String generatedSecureHash = GenerateSHA512.getEpaySecureHash(dataMap,secretKey);
				if(serverSecureHash != null && serverSecureHash.equals(generatedSecureHash))
				{
					paymentResponseVO= (PaymentResponseVO) ObjectMapperUtil.convertJSONToObject(response.getBytes(),paymentResponseVO); 
					if(paymentResponseVO !=null)
					{
						// This match is case-sensitive, while the order reply above accepts
						// "Success" in any case.
						if("Success".equals(paymentResponseVO.getResponseMessage()))
						{
							// Unlike the order path, success and failure here both forward the
							// unmodified reply JSON.
							handler.sendMessage(Message.obtain(handler,SUCCESS,response));
						}
						else
						{
							handler.sendMessage(Message.obtain(handler,FAIL,response));
						}
					}
					else
						handler.sendMessage(Message.obtain(handler, ERROR_MESSAGE,"Transection Details response is null"));
				}
				else
				{
					handler.sendMessage(Message.obtain(handler, ERROR_MESSAGE,"Data mismatch"));
				}
			}	
			catch(Exception e)
			{
				// Exceptions in the lookup branch end in the same generic ERROR_MESSAGE as in the
				// other two.
				e.printStackTrace();
				handler.sendMessage(Message.obtain(handler, ERROR_MESSAGE,"Sorry for inconvience! temporarily Service was not available. Try after few minutes."));
			}
			
			
		}
	}
}
