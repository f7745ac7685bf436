/*
 * Test helper holding a Robolectric Activity and a main-looper Handler that copies each Message it
 * gets into received. Tests read replies with next and a started PaymentPage intent with
 * startedPaymentPage. Both go through await, which idles the main looper, because a Message posted
 * there is handled only while the looper runs. pay builds on these to finish a payment and return
 * the verify reply.
 */
package com.raltevan.epay.sdk;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.raltevan.epay.vo.RequestResponseVO;
import com.raltevan.epay.vo.RequestVO;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.function.Supplier;

import org.robolectric.Robolectric;

/**
 * Plays, under Robolectric, the merchant's app (an Activity and a Handler) and the payer's
 * browser around the SDK. The merchant is the first one in the gateway stand-in's file.
 */
public class MerchantSide
{
	public static final long MERCHANT;
	public static final String KEY;

	static
	{
		// Loaded once, when the class loads, from a path relative to the working directory; a
		// missing file fails class initialisation with IllegalStateException.
		Properties merchants = new Properties();
		try (FileInputStream in = new FileInputStream("stubs/merchants.properties"))
		{
			merchants.load(in);
		}
		catch (IOException e)
		{
			throw new IllegalStateException(e);
		}
		// Takes whichever id the name set yields first, with its value as KEY; an empty file makes
		// next() throw NoSuchElementException.
		String id = merchants.stringPropertyNames().iterator().next();
		MERCHANT = Long.parseLong(id);
		KEY = merchants.getProperty(id);
	}

	public final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	public final List<Message> received = new ArrayList<Message>();
	public final Handler handler = new Handler(getMainLooper())
	{
		@Override
		public void handleMessage(Message msg)
		{
			// Copied because the looper recycles the original Message once handleMessage returns.
			received.add(Message.obtain(msg));
		}
	};

	/** An order with the billing details filled in. */
	public OrderCreation order(String secretKey, double amount, String referenceNo)
	{
		OrderCreation order = new OrderCreation(activity, handler, MERCHANT, secretKey, amount, referenceNo, "Two books", 1);
		order.setBillingDetails("Asha Rao", "12 MG Road", "Bengaluru", "Karnataka", "560001", "IND", "asha@example.com", "9800000000");
		return order;
	}

	/** Runs the main looper, where Volley delivers its replies, until what gives a value (20 s at most). */
	public <T> T await(Supplier<T> what) throws InterruptedException
	{
		long end = System.currentTimeMillis() + 20000;
		T value;
		// The supplier is checked before each idle, so a value already waiting returns at once. It
		// is also checked once more after the deadline.
		while ((value = what.get()) == null && System.currentTimeMillis() < end)
		{
			shadowOf(getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertNotNull("nothing came in time", value);
		return value;
	}

	public Message next() throws InterruptedException
	{
		return await(() -> received.isEmpty() ? null : received.remove(0));
	}

	public Intent startedPaymentPage() throws InterruptedException
	{
		return await(() -> shadowOf(activity).getNextStartedActivity());
	}

	/**
	 * Starts PaymentPage with the intent and does the browser's part: POSTs to the redirectURL
	 * (when the payer pays), then the page finishes loading the responseURL. Gives the verify result.
	 */
	public Message pay(Intent paymentPage, boolean payFirst) throws Exception
	{
		PaymentPage page = Robolectric.buildActivity(PaymentPage.class, paymentPage).setup().get();
		if (payFirst)
		{
			// The POST makes the gateway take the payment; reading the response code is what makes
			// the request actually go out.
			String redirectURL = ((RequestResponseVO) paymentPage.getSerializableExtra("response")).getRedirectURL();
			HttpURLConnection browser = (HttpURLConnection) new URL(redirectURL).openConnection();
			browser.setRequestMethod("POST");
			browser.getResponseCode();
			browser.disconnect();
		}
		WebView webView = webView(page, 0);
		shadowOf(webView).getWebViewClient().onPageFinished(webView, ((RequestVO) paymentPage.getSerializableExtra("request")).getResponseURL());
		return next();
	}

	/** PaymentPage's main WebView (0) or its second one (1). */
	public static WebView webView(PaymentPage page, int index)
	{
		// Depends on PaymentPage's layout: the content view's first child must be a ViewGroup
		// holding the WebViews at 0 and 1, or these casts fail.
		return (WebView) ((ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(index);
	}
}
