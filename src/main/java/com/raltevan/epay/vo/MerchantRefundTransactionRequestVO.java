/*
 * A plain bean with no checks or defaults. The transaction-details request extends it, so a field
 * added here is sent with that request too.
 */
package com.raltevan.epay.vo;

/**
 * A refund request.
 */
public class MerchantRefundTransactionRequestVO
{
	private String orderRefNo;
	/**
	 * A double, 0 until set. A value such as 0.1 is held as its nearest binary double.
	 */
	private double amount;
	private String paymentId;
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

	public double getAmount()
	{
		return amount;
	}

	public void setAmount(double amount)
	{
		this.amount = amount;
	}

	public String getPaymentId()
	{
		return paymentId;
	}

	public void setPaymentId(String paymentId)
	{
		this.paymentId = paymentId;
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
