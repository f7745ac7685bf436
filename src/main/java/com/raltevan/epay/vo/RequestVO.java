/*
 * Bean for an order request. It is Serializable because it travels in the PaymentPage intent as
 * the "request" extra, and the tests read it back from there. Its setters do no checks, so null,
 * empty or out-of-range values pass through this class; the tests expect such input to be refused
 * before anything is sent.
 */
package com.raltevan.epay.vo;

import java.io.Serializable;

/**
 * The order request that OrderCreation signs and sends; it travels to PaymentPage in the intent.
 */
public class RequestVO implements Serializable
{
	/**
	 * Fixed, so the serialized form keeps one id as fields change; a copy written under another id
	 * fails to read back.
	 */
	private static final long serialVersionUID = 1L;

	private String apiVersion;
	/**
	 * 0 until set. OrderCreationTest expects an amount of 5 to be refused with "Invalid amount!",
	 * while 50 gets past that check.
	 */
	private double amount;
	/**
	 * Billing fields are plain text with no format or length enforced here. OrderCreationTest
	 * expects an empty billing city to be refused with "Billing City is Empty".
	 */
	private String billingAddress;
	private String billingCity;
	private String billingContactName;
	private String billingCountry;
	private String billingEmail;
	private String billingPhone;
	private String billingPostalCode;
	private String billingState;
	private long channel;
	private String currencyCode;
	private String description;
	private String locale;
	/**
	 * 0 until set. The gateway server in the tests looks up the merchant's key by this id's text
	 * form, and answers 401 when the id isn't in its merchants file.
	 */
	private long merchantId;
	private long outletId;
	/**
	 * OrderCreationTest expects a second order with the same referenceNo from the same merchant to
	 * come back as FAIL with responseCode "409".
	 */
	private String referenceNo;
	/**
	 * MerchantSide ends a payment by reporting this URL as finished loading in PaymentPage's main
	 * WebView; after that, the verify result reaches the handler.
	 */
	private String responseURL;
	private String shippingAddress;
	private String shippingCity;
	private String shippingContactName;
	private String shippingCountry;
	private String shippingEmail;
	private String shippingPhone;
	private String shippingPostalCode;
	private String shippingState;
	/**
	 * Null until signed. The gateway server in the tests hashes every other field with the
	 * merchant's key and answers 403 on a mismatch, so changing any field after this is set makes
	 * the request fail.
	 */
	private String secureHash;

	public String getApiVersion()
	{
		return apiVersion;
	}

	public void setApiVersion(String apiVersion)
	{
		this.apiVersion = apiVersion;
	}

	public double getAmount()
	{
		return amount;
	}

	public void setAmount(double amount)
	{
		this.amount = amount;
	}

	public String getBillingAddress()
	{
		return billingAddress;
	}

	public void setBillingAddress(String billingAddress)
	{
		this.billingAddress = billingAddress;
	}

	public String getBillingCity()
	{
		return billingCity;
	}

	public void setBillingCity(String billingCity)
	{
		this.billingCity = billingCity;
	}

	public String getBillingContactName()
	{
		return billingContactName;
	}

	public void setBillingContactName(String billingContactName)
	{
		this.billingContactName = billingContactName;
	}

	public String getBillingCountry()
	{
		return billingCountry;
	}

	public void setBillingCountry(String billingCountry)
	{
		this.billingCountry = billingCountry;
	}

	public String getBillingEmail()
	{
		return billingEmail;
	}

	public void setBillingEmail(String billingEmail)
	{
		this.billingEmail = billingEmail;
	}

	public String getBillingPhone()
	{
		return billingPhone;
	}

	public void setBillingPhone(String billingPhone)
	{
		this.billingPhone = billingPhone;
	}

	public String getBillingPostalCode()
	{
		return billingPostalCode;
	}

	public void setBillingPostalCode(String billingPostalCode)
	{
		this.billingPostalCode = billingPostalCode;
	}

	public String getBillingState()
	{
		return billingState;
	}

	public void setBillingState(String billingState)
	{
		this.billingState = billingState;
	}

	public long getChannel()
	{
		return channel;
	}

	public void setChannel(long channel)
	{
		this.channel = channel;
	}

	public String getCurrencyCode()
	{
		return currencyCode;
	}

	public void setCurrencyCode(String currencyCode)
	{
		this.currencyCode = currencyCode;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public String getLocale()
	{
		return locale;
	}

	public void setLocale(String locale)
	{
		this.locale = locale;
	}

	public long getMerchantId()
	{
		return merchantId;
	}

	public void setMerchantId(long merchantId)
	{
		this.merchantId = merchantId;
	}

	public long getOutletId()
	{
		return outletId;
	}

	public void setOutletId(long outletId)
	{
		this.outletId = outletId;
	}

	public String getReferenceNo()
	{
		return referenceNo;
	}

	public void setReferenceNo(String referenceNo)
	{
		this.referenceNo = referenceNo;
	}

	public String getResponseURL()
	{
		return responseURL;
	}

	public void setResponseURL(String responseURL)
	{
		this.responseURL = responseURL;
	}

	public String getShippingAddress()
	{
		return shippingAddress;
	}

	public void setShippingAddress(String shippingAddress)
	{
		this.shippingAddress = shippingAddress;
	}

	public String getShippingCity()
	{
		return shippingCity;
	}

	public void setShippingCity(String shippingCity)
	{
		this.shippingCity = shippingCity;
	}

	public String getShippingContactName()
	{
		return shippingContactName;
	}

	public void setShippingContactName(String shippingContactName)
	{
		this.shippingContactName = shippingContactName;
	}

	public String getShippingCountry()
	{
		return shippingCountry;
	}

	public void setShippingCountry(String shippingCountry)
	{
		this.shippingCountry = shippingCountry;
	}

	public String getShippingEmail()
	{
		return shippingEmail;
	}

	public void setShippingEmail(String shippingEmail)
	{
		this.shippingEmail = shippingEmail;
	}

	public String getShippingPhone()
	{
		return shippingPhone;
	}

	public void setShippingPhone(String shippingPhone)
	{
		this.shippingPhone = shippingPhone;
	}

	public String getShippingPostalCode()
	{
		return shippingPostalCode;
	}

	public void setShippingPostalCode(String shippingPostalCode)
	{
		this.shippingPostalCode = shippingPostalCode;
	}

	public String getShippingState()
	{
		return shippingState;
	}

	public void setShippingState(String shippingState)
	{
		this.shippingState = shippingState;
	}

	public String getSecureHash()
	{
		return secureHash;
	}

	public void setSecureHash(String secureHash)
	{
		this.secureHash = secureHash;
	}
}
