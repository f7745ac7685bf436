/*
 * Serializable because OrderCreationTest reads it back from the PaymentPage intent as the
 * "response" extra.
 */
package com.raltevan.epay.vo;

import java.io.Serializable;

/**
 * The gateway's reply to an order request.
 */
public class RequestResponseVO implements Serializable
{
	/**
	 * Fixed, so the serialized id doesn't change as fields change; a copy written under another id
	 * fails to read back.
	 */
	private static final long serialVersionUID = 1L;

	private String referenceNo;
	private double amount;
	private String responseCode;
	private String responseMessage;
	/**
	 * The page the payer is sent to; MerchantSide POSTs to it to take the payment.
	 */
	private String redirectURL;
	private String secureHash;

	public String getReferenceNo()
	{
		return referenceNo;
	}

	public void setReferenceNo(String referenceNo)
	{
		this.referenceNo = referenceNo;
	}

	public double getAmount()
	{
		return amount;
	}

	public void setAmount(double amount)
	{
		this.amount = amount;
	}

	public String getResponseCode()
	{
		return responseCode;
	}

	public void setResponseCode(String responseCode)
	{
		this.responseCode = responseCode;
	}

	public String getResponseMessage()
	{
		return responseMessage;
	}

	public void setResponseMessage(String responseMessage)
	{
		this.responseMessage = responseMessage;
	}

	public String getRedirectURL()
	{
		return redirectURL;
	}

	public void setRedirectURL(String redirectURL)
	{
		this.redirectURL = redirectURL;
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
