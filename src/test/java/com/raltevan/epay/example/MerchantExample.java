/*
 * Runs one order through the SDK as a merchant app would. It sends the order, then either prints
 * the refusal or pays through PaymentPage, refunds the full amount and asks for transaction
 * details, printing each Message. The refund and details requests reuse the paymentId and
 * transactionId parsed from the payment reply, so a failed payment ends the run.
 */
package com.raltevan.epay.example;

import static com.raltevan.epay.sdk.MerchantSide.KEY;
import static com.raltevan.epay.sdk.MerchantSide.MERCHANT;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Message;

import com.raltevan.epay.sdk.MerchantSide;
import com.raltevan.epay.sdk.OrderCreation;
import com.raltevan.epay.utils.ObjectMapperUtil;
import com.raltevan.epay.vo.PaymentResponseVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A merchant's app using the SDK from end to end: order, payment, refund and details, printed.
 * Left out of the test run; the README runs it with -Damount, -DreferenceNo and -Depay.host.
 */
@RunWith(RobolectricTestRunner.class)
public class MerchantExample
{
	@Test
	public void run() throws Exception
	{
		MerchantSide merchant = new MerchantSide();
		// System properties override the defaults. The default referenceNo carries the clock, so
		// repeated runs don't hit a duplicate-reference refusal.
		double amount = Double.parseDouble(System.getProperty("amount", "150"));
		String referenceNo = System.getProperty("referenceNo", "ORDER-" + System.currentTimeMillis());
		merchant.order(KEY, amount, referenceNo).sendRequest();
		// Takes whichever comes first: a Message on the handler, meaning the order never reached
		// the payment page, or the started PaymentPage intent.
		Object reply = merchant.await(() -> merchant.received.isEmpty() ? shadowOf(merchant.activity).getNextStartedActivity() : merchant.received.remove(0));
		if (reply instanceof Message)
		{
			print("order", (Message) reply);
			return;
		}
		System.out.println("order: PaymentPage started for " + referenceNo);
		Message payment = merchant.pay((Intent) reply, true);
		print("payment", payment);
		if (payment.what != OrderCreation.SUCCESS)
			return;
		PaymentResponseVO paid = (PaymentResponseVO) ObjectMapperUtil.convertJSONToObject(((String) payment.obj).getBytes(), new PaymentResponseVO());
		new OrderCreation(merchant.activity, merchant.handler, KEY, referenceNo, amount, paid.getPaymentId(), MERCHANT).initiateRefund();
		print("refund", merchant.next());
		new OrderCreation(merchant.activity, merchant.handler, KEY, referenceNo, amount, paid.getPaymentId(), MERCHANT, paid.getTransactionId()).initiateTransactionDetails();
		print("details", merchant.next());
	}

	private static void print(String step, Message message)
	{
		System.out.println(step + ": what=" + message.what + " obj=" + message.obj);
	}
}
