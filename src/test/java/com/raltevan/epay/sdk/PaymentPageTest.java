/*
 * Drives PaymentPage directly from a hand-built intent carrying the request, secretKey and
 * response extras, with no server call. One test feeds an unreadable verify reply. The other walks
 * link handling, back presses, the exit dialog and a load error on one page.
 */
package com.raltevan.epay.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import com.raltevan.epay.vo.RequestResponseVO;
import com.raltevan.epay.vo.RequestVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PaymentPageTest
{
	private static final String TERMS = "http://www.gateway.example/terms-conditions/";

	private static PaymentPage page()
	{
		RequestVO request = new RequestVO();
		request.setResponseURL("http://127.0.0.1/epay/sale/redirect");
		RequestResponseVO response = new RequestResponseVO();
		response.setRedirectURL("http://127.0.0.1/epay/pay/0");
		Intent intent = new Intent().putExtra("request", request).putExtra("secretKey", MerchantSide.KEY).putExtra("response", response);
		return Robolectric.buildActivity(PaymentPage.class, intent).setup().get();
	}

	@Test
	public void unreadableVerifyReplyEndsThePage() throws Exception
	{
		MerchantSide merchant = new MerchantSide();
		// Only constructs an order and sends nothing; the test relies on that alone making this
		// merchant's handler the one PaymentPage's error reaches.
		merchant.order(MerchantSide.KEY, 150, "R-verify");
		PaymentPage page = page();
		page.getSuccessData("{");
		assertEquals(OrderCreation.ERROR_MESSAGE, merchant.next().what);
		assertTrue(page.isFinishing());
	}

	@Test
	public void linksBackExitDialogAndLoadErrors()
	{
		PaymentPage page = page();
		WebView main = MerchantSide.webView(page, 0);
		WebView temp = MerchantSide.webView(page, 1);

		// A terms link is handled (true) by opening it in the second WebView and hiding the main
		// one; the first back press swaps them back.
		assertTrue(shadowOf(main).getWebViewClient().shouldOverrideUrlLoading(main, TERMS));
		assertEquals(View.VISIBLE, temp.getVisibility());
		assertEquals(View.GONE, main.getVisibility());
		assertEquals(TERMS, shadowOf(temp).getLastLoadedUrl());
		page.onBackPressed();
		assertEquals(View.GONE, temp.getVisibility());
		assertEquals(View.VISIBLE, main.getVisibility());

		// With the main view showing, back opens a dialog: NO only dismisses it, while YES
		// finishes the page.
		page.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		button(dialog.getWindow().getDecorView(), "NO").performClick();
		assertFalse(dialog.isShowing());
		assertFalse(page.isFinishing());
		page.onBackPressed();
		button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "YES").performClick();
		assertTrue(page.isFinishing());

		// A load error shows a toast of "Oh no! " followed by the description.
		shadowOf(main).getWebViewClient().onReceivedError(main, -2, "net down", TERMS);
		assertEquals("Oh no! net down", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Depth-first search of the view tree for a Button whose text equals text exactly; null when
	 * none does.
	 */
	private static Button button(View view, String text)
	{
		if (view instanceof Button && text.equals(((Button) view).getText().toString()))
			return (Button) view;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
		{
			Button found = button(((ViewGroup) view).getChildAt(i), text);
			if (found != null)
				return found;
		}
		return null;
	}
}
