/*
 * Adds only transactionId; the other fields, secureHash included, are inherited, so both requests
 * share one field set.
 */
package com.raltevan.epay.vo;

/**
 * A transaction-details request: a refund request's fields plus the transactionId.
 */
public class MerchantTransactionDetailsRequestVO extends MerchantRefundTransactionRequestVO
{
	private String transactionId;

	public String getTransactionId()
	{
		return transactionId;
	}

	public void setTransactionId(String transactionId)
	{
		this.transactionId = transactionId;
	}
}
