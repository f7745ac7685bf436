/*
 * The tests fill this bean from JSON with ObjectMapperUtil.convertJSONToObject.
 * ObjectMapperUtilTest expects a property with no matching field here, such as "unknown", to throw
 * ServiceCallException.
 */
package com.raltevan.epay.vo;

/**
 * The gateway's reply to a verify, refund or transaction-details request.
 */
public class PaymentResponseVO
{
	private String orderRefNo;
	private double amount;
	/**
	 * Kept as text, so codes are compared as strings, not numbers.
	 */
	private String responseCode;
	private String responseMessage;
	/**
	 * MerchantExample reads paymentId and transactionId from the payment reply, because a later
	 * refund or transaction-details request must send them back.
	 */
	private String paymentId;
	private String transactionId;
	private String secureHash;

	public String getOrderRefNo()
	{
		return orderRefNo;
	}

	public void setOrderRefNo(String orderRefNo)
	{
		this.orderRefNo = orderRefNo;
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

	public String getPaymentId()
	{
		return paymentId;
	}

	public void setPaymentId(String paymentId)
	{
		this.paymentId = paymentId;
	}

	public String getTransactionId()
	{
		return transactionId;
	}

	public void setTransactionId(String transactionId)
	{
		this.transactionId = transactionId;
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
