/*
 * A plain bean for the verify request, with no checks or defaults. Unlike the refund request it
 * has transactionDate and no paymentId, and it does not extend that class.
 */
package com.raltevan.epay.vo;

/**
 * The request that verifies a payment once the payment page reaches the response URL.
 */
public class MerchantVerificationTransactionRequestVO
{
	private String orderRefNo;
	/**
	 * Kept as text with no parsing here, so its format is whatever the caller sets.
	 */
	private String transactionDate;
	private double amount;
	private long merchantId;
	private String secureHash;

	public String getOrderRefNo()
	{
		return orderRefNo;
	}

	public void setOrderRefNo(String orderRefNo)
	{
		this.orderRefNo = orderRefNo;
	}

	public String getTransactionDate()
	{
		return transactionDate;
	}

	public void setTransactionDate(String transactionDate)
	{
		this.transactionDate = transactionDate;
	}

	public double getAmount()
	{
		return amount;
	}

	public void setAmount(double amount)
	{
		this.amount = amount;
	}

	public long getMerchantId()
	{
		return merchantId;
	}

	public void setMerchantId(long merchantId)
	{
		this.merchantId = merchantId;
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
