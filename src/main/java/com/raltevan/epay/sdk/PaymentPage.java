/*
 * Runs a payment gateway page inside the app and reports how the payment ended. onCreate POSTs to
 * the redirect URL from the starting intent in a main WebView. A second, hidden WebView shows the
 * terms and privacy pages and is swapped in and out by closeTemporaryWebView and onBackPressed.
 * When the main view first finishes loading the merchant's response URL, setUrlRequestBody builds
 * a verification request signed with the secret key, and callVolleyService sends it.
 * getSuccessData checks the hash in the reply and posts SUCCESS, FAIL or ERROR_MESSAGE to
 * OrderCreation.handler before finishing. The verifyStarted flag limits verification to one call
 * per activity.
 */
package com.raltevan.epay.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.raltevan.epay.security.GenerateSHA512;
import com.raltevan.epay.services.GenericServiceRequest;
import com.raltevan.epay.utils.ObjectMapperUtil;
import com.raltevan.epay.utils.UtilManager;
import com.raltevan.epay.vo.MerchantVerificationTransactionRequestVO;
import com.raltevan.epay.vo.PaymentResponseVO;
import com.raltevan.epay.vo.RequestResponseVO;
import com.raltevan.epay.vo.RequestVO;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * <p>
 * The Class PaymentPage is a activity loads payment page submitted by the merchant.
 *  
 */
public class PaymentPage extends Activity {
	/** The web view. */
	private WebView webView;
	
	/** The web view temp. */
	private WebView webViewTemp;

	/** The request vo. */
	private RequestVO requestVO;
	
	/** The request response vo. */
	private RequestResponseVO requestResponseVO;
	
	/** The secret key. */
	private String secretKey;
	
	/** Whether the response URL has started the verify call. */
	private boolean verifyStarted;
	
	/** The context. */
	Context context;
	
	/**
	 * The m redirected count.
	 */
	private int mRedirectedCount = 0;
	
	/** The alert. */
	private AlertDialog alert;
	
	/** The is error. */
	private boolean isError;
	
	/** The progress bar. */
	private ProgressBar progressBar;

	/** The layout. */
	private LinearLayout layout;

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" }) @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		progressBar = new ProgressBar(this);
		layout = new LinearLayout(this);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		layout.setLayoutParams(layoutParams);
		layout.setOrientation(LinearLayout.VERTICAL);
		// Both web views go into the same vertical layout. Only one is ever VISIBLE at a time, so
		// the visible one fills the screen.
		webView = new WebView(this);
		webViewTemp =new WebView(this);
		LinearLayout.LayoutParams progressBarLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		progressBar.setLayoutParams(progressBarLayoutParams);
		// A height of 0 with weight 1 gives the view all the height left over in the vertical
		// layout. A GONE sibling takes no share of that height.
		LinearLayout.LayoutParams webViewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,0, 1);
		webView.setLayoutParams(webViewLayoutParams);
		webViewTemp.setLayoutParams(webViewLayoutParams);
		layout.addView(webView);
		layout.addView(webViewTemp);
		// The temporary view stays hidden until shouldOverrideUrlLoading sends a terms or privacy
		// link to it.
		webViewTemp.setVisibility(View.GONE);
		setContentView(layout);
		context = this;
		// The extras "request", "response" and "secretKey" come from the starting intent. A
		// missing "response" fails inside the try below and closes the page with ERROR_MESSAGE.
		requestVO = (RequestVO) getIntent().getSerializableExtra("request");
		requestResponseVO = (RequestResponseVO) getIntent().getSerializableExtra("response");
		// The same key signs the outgoing verify request in setUrlRequestBody and checks the reply
		// hash in getSuccessData.
		secretKey = (String) getIntent().getSerializableExtra("secretKey");
		webView.getSettings().setJavaScriptEnabled(true);
		// Page scripts in both web views can call processHTML through the name HTMLOUT, passing
		// page HTML as a string.
		class MyJavaScriptInterface
		{
			@SuppressWarnings("unused")
			@JavascriptInterface
			public void processHTML(String html)
			{
				// process the html as needed by the app
				String status = null;

				// The checks run in order, so the first match wins. A page that contains both
				// "Failure" and "Success" is classed as declined, and one with neither "Failure"
				// nor "Success" but with "Aborted" is classed as cancelled.
				if (html.indexOf("Failure") != -1) {
					status = "Transaction Declined!";
				} else if (html.indexOf("Success") != -1) {
					status = "Transaction Successful!";
				} else if (html.indexOf("Aborted") != -1) {
					status = "Transaction Cancelled!";
				} else {
					status = "Status Not Known!";
				}
			}

		}
		// Only methods marked @JavascriptInterface are reachable from the page's JavaScript under
		// this name.
		webView.addJavascriptInterface(new MyJavaScriptInterface(), "HTMLOUT");
		// LOAD_NO_CACHE makes each gateway page load from the network rather than from a stored
		// copy.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setDomStorageEnabled(true);
		// The alert override only hands off to the default handling, so JavaScript alerts behave
		// as in a plain WebChromeClient.
		webView.setWebChromeClient(new WebChromeClient(){
			@Override
			public boolean onJsAlert(WebView view, String url, String message,
					JsResult result) {
				return super.onJsAlert(view, url, message, result);
			}
        });
		
		webView.setWebViewClient(new WebViewClient(){
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Verification starts once, when the finished page is first the merchant's response
				// URL, compared ignoring case. Every other page load does nothing here.
				if(!verifyStarted && requestVO.getResponseURL().equalsIgnoreCase(url)){
					verifyStarted = true;
					setUrlRequestBody();
				}
			}
			
			@Deprecated
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				// A load error only shows a short toast with the WebView's description. The page
				// stays open, and nothing is sent to OrderCreation.handler.
				Toast.makeText(PaymentPage.this, "Oh no! " + description, Toast.LENGTH_SHORT).show();
			}
			
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				progressBar.setVisibility(View.VISIBLE);
				// terms and privacy pages open in the temporary web view
				if(url.equalsIgnoreCase("http://www.gateway.example/terms-conditions/")||url.equalsIgnoreCase("http://www.gateway.example/privacy-policy/")){
					try {
						// The main view is hidden, not cleared, so closing the temporary view
						// returns to the payment page as it was.
						webView.setVisibility(View.GONE);
						webViewTemp.setVisibility(View.VISIBLE);
						webViewTemp.loadUrl(url);
					} catch (Exception e) {
						e.printStackTrace();
						OrderCreation.handler.sendMessage(Message.obtain(OrderCreation.handler, OrderCreation.ERROR_MESSAGE, "Page connection failed. Try agian."));
						closeTemporaryWebView();
					}
					// Returning true stops the main view from loading the link itself.
					return true;
				}
				// The main view's history is dropped on each link it loads, then false lets it
				// navigate to the URL as normal.
				webView.clearHistory();
				return false;
			}

		});
		try {
			// The redirect URL is POSTed with no body. On failure, ERROR_MESSAGE with a text message is
			// sent to OrderCreation.handler and the activity finishes.
			webView.postUrl(requestResponseVO.getRedirectURL(),null);
		} catch (Exception e) {
			e.printStackTrace();
			OrderCreation.handler.sendMessage(Message.obtain(OrderCreation.handler, OrderCreation.ERROR_MESSAGE, "Payment page connection failed. Try agian."));
			PaymentPage.this.finish();
		}
		
		// The temporary view gets the same JavaScript, cache and DOM storage settings as the main
		// view. Its client returns false for every link, so all navigation stays inside it.
		webViewTemp.getSettings().setJavaScriptEnabled(true);
		webViewTemp.addJavascriptInterface(new MyJavaScriptInterface(), "HTMLOUT");
		webViewTemp.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webViewTemp.getSettings().setDomStorageEnabled(true);
		webViewTemp.setWebViewClient(new WebViewClient(){
			@Override
			@SuppressWarnings("unused")
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}
			
			@Override
			@SuppressWarnings("deprecation")
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				Toast.makeText(PaymentPage.this, "Oh no! " + description, Toast.LENGTH_SHORT).show();
			}
			
			@Override
			@SuppressWarnings("unused")
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
	            return false;
			}

		});
	}
	
	@SuppressLint("NewApi") @SuppressWarnings("unused")
	protected void closeTemporaryWebView() {
		webViewTemp.setVisibility(View.GONE);
		webView.setVisibility(View.VISIBLE);
		webViewTemp.loadUrl("about:blank");
		webViewTemp.clearHistory();
		webViewTemp.clearCache(true);

		setFocusToWebView();
	}
	
	/**
	 * Sets the url request body to a post request to backend.
	 */
	private void setUrlRequestBody() {
		// The order reference and merchant id come from the merchant's request. The amount comes
		// from the gateway's earlier response.
		MerchantVerificationTransactionRequestVO merchantVerificationTransactionRequestVO = new MerchantVerificationTransactionRequestVO();
		merchantVerificationTransactionRequestVO.setOrderRefNo(requestVO.getReferenceNo());
		merchantVerificationTransactionRequestVO.setTransactionDate("");
		merchantVerificationTransactionRequestVO.setAmount(requestResponseVO.getAmount());
		merchantVerificationTransactionRequestVO.setMerchantId(requestVO.getMerchantId());
		// A TreeMap iterates its keys in sorted order: amount, merchantId, orderRefNo,
		// transactionDate. The hash is computed over this map, not over the VO.
		Map<String, Object> verifyRequestDataMap = new TreeMap<String, Object>();
		verifyRequestDataMap.put("orderRefNo", merchantVerificationTransactionRequestVO.getOrderRefNo());
		verifyRequestDataMap.put("transactionDate",merchantVerificationTransactionRequestVO.getTransactionDate());
		verifyRequestDataMap.put("amount",merchantVerificationTransactionRequestVO.getAmount());
		verifyRequestDataMap.put("merchantId",merchantVerificationTransactionRequestVO.getMerchantId());
		String secureHash = null;
		// If either checked exception is thrown, the stack trace is printed, secureHash stays
		// null, and the request is still built and sent.
		try {
			secureHash = GenerateSHA512.getEpaySecureHash(verifyRequestDataMap, secretKey);
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		merchantVerificationTransactionRequestVO.setSecureHash(secureHash);
		// The VO, with its hash set, is turned into a JSON string and POSTed to the host URL
		// joined with the VERIFY_REQUEST path.
		String requestBody = ObjectMapperUtil.convertObjectToJSONString(merchantVerificationTransactionRequestVO);
		callVolleyService(UtilManager.getHostURL()+UtilManager.VERIFY_REQUEST,requestBody);
	}

	/**
	 * Call volley service for the payment confirmation service.
	 *
	 * @param url the url
	 * @param requestBody the request body
	 */
	private void callVolleyService(String url,String requestBody) {
		  // The success listener passes the raw reply string to getSuccessData, which decides the
		  // outcome. Volley delivers both listeners on the main thread by default, so they can
		  // finish the activity directly.
		  GenericServiceRequest jsonObjReq = new GenericServiceRequest<String>(url,requestBody, new Response.Listener<String>() {
		        @Override
		        public void onResponse(String result) {
		        	getSuccessData(result);
		        }
		    }, new Response.ErrorListener() {
		        @Override
		        public void onErrorResponse(VolleyError error) {
		        	// Any Volley error is reported as ERROR_MESSAGE and ends the payment page.
		        	OrderCreation.handler.sendMessage(Message.obtain(OrderCreation.handler, OrderCreation.ERROR_MESSAGE,error.getMessage()));
		        	finish();
		        }
		    });
		  // A new queue is made for each call. stopWhenFinished is registered before the request
		  // is added, so the request is already covered when it completes.
		  RequestQueue mRequestQueue = Volley.newRequestQueue(this); 
		  // The queue serves this one request and is stopped once it finishes.
		  UtilManager.stopWhenFinished(mRequestQueue);
		  mRequestQueue.add(jsonObjReq);

		
	}

	/**
	 * Gets the success data from the backend.
	 *
	 * @param response the response
	 */
	protected void getSuccessData(String response) {
		// Checks that the reply was signed with the same secret key, then maps it to one of three
		// outcomes. Any parse or hashing exception falls to the catch and is reported as service
		// unavailable.
		try {
			ObjectMapper mapper = new ObjectMapper();
			Map<String, Object> dataMap = mapper.readValue(response.getBytes(), Map.class);
			// The server's hash is taken out of the map before rehashing, so the local hash covers
			// only the other fields. For a reply {"amount":…, "responseMessage":…,
			// "secureHash":"H"}, the hash of the remaining fields must equal "H".
			String serverSecureHash =(String) dataMap.remove("secureHash");
			String generatedSecureHash=	GenerateSHA512.getEpaySecureHash(dataMap, secretKey);
			// A reply with no secureHash field, or a hash that differs, is reported as "Data
			// mismatch".
			if(serverSecureHash!=null&&serverSecureHash.equals(generatedSecureHash)){
				PaymentResponseVO paymentResponseVO=new PaymentResponseVO();
				// The same bytes are parsed a second time, now into PaymentResponseVO, to read the
				// response message.
				paymentResponseVO = (PaymentResponseVO) ObjectMapperUtil.convertJSONToObject(response.getBytes(), paymentResponseVO);
				if(paymentResponseVO !=null){
					// The match is exact and case-sensitive. Only "Success" sends SUCCESS; any
					// other message sends FAIL. Both carry the raw response JSON.
					if("Success".equals(paymentResponseVO.getResponseMessage())){
						OrderCreation.handler.sendMessage(Message.obtain(OrderCreation.handler, OrderCreation.SUCCESS,response));
					   finish();
					}else{
						OrderCreation.handler.sendMessage(Message.obtain(OrderCreation.handler, OrderCreation.FAIL,response));
						finish();
					}
				}else{
					// A null VO from the converter is reported with the same service-unavailable
					// text as an exception.
					OrderCreation.handler.sendMessage(Message.obtain(OrderCreation.handler, OrderCreation.ERROR_MESSAGE,"Sorry for inconvience! temporarily Service was not available. Try after few minutes."));
					finish();
				}
			}else{
				OrderCreation.handler.sendMessage(Message.obtain(OrderCreation.handler, OrderCreation.ERROR_MESSAGE,"Data mismatch"));
				PaymentPage.this.finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
			OrderCreation.handler.sendMessage(Message.obtain(OrderCreation.handler, OrderCreation.ERROR_MESSAGE,"Sorry for inconvience! temporarily Service was not available. Try after few minutes."));
			finish();
		}
	}
	
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onBackPressed()
	 */
	@SuppressLint("NewApi") @Override
	public void onBackPressed() {
		// Back navigates inside the temporary view while it is shown. Otherwise it asks whether to
		// leave the payment page, and the activity is never closed directly from here.
		if(webViewTemp.getVisibility()==View.VISIBLE){
			try {
				if(webViewTemp.canGoBack()){
					
		            /* Get the web view back list */
		            WebBackForwardList mWebBackForwardList = webViewTemp.copyBackForwardList();

		            /* Get the previous web page back list index */
		            WebHistoryItem mPreviousWebHistoryItem = mWebBackForwardList.getItemAtIndex(
		            		mWebBackForwardList.getCurrentIndex() - 1);
		          
		            String url = mPreviousWebHistoryItem.getUrl();
		            // Reaching about:blank means the previous entry is the blank page left by
		            // closeTemporaryWebView, so the view is closed instead.
		            if(url.equalsIgnoreCase("about:blank")){
						closeTemporaryWebView();
					
					}else{
						
						/* Load the previous web page from history in web view */
						webViewTemp.goBack();
		            }
				}else{
					closeTemporaryWebView();
				}
	           
			} catch (Exception e) {
				// An exception is only printed, so that back press leaves both views as they were.
				e.printStackTrace();
			}
			
		}else{
			// Focus goes back to the payment page before the exit dialog opens over it.
			setFocusToWebView();
			alertdialog();
		}
	}

	
	/**
	 * Sets the focus to web view.
	 */
	private void setFocusToWebView() {
		// Making the view focusable in touch mode lets requestFocus succeed while the user is
		// touching the screen.
		webView.setFocusableInTouchMode(true);
		webView.requestFocus();
	}
	
	
	/**
	 * Show alert.
	 */
	protected void showAlert() {
		final Dialog alert = new Dialog(this);	
		LinearLayout layout= new LinearLayout(this);
		LinearLayout buttonsLayout= new LinearLayout(this);
		buttonsLayout.setGravity(Gravity.CENTER);
		buttonsLayout.setOrientation(LinearLayout.HORIZONTAL);
		TextView tvMessage= new TextView(this);
		 Button noButton = new Button(this);
		 Button yesButton = new Button(this);
		 noButton.setBackgroundColor(Color.parseColor("#EC3EE2"));
		 yesButton.setBackgroundColor(Color.parseColor("#EC3EE2"));
	    noButton.setText("NO");
	    yesButton.setText("YES");
		buttonsLayout.addView(yesButton);
		buttonsLayout.addView(noButton);
	    TextView title=new TextView(this);
	    title.setText("Alert");
	    title.setBackgroundColor(Color.parseColor("#CF0E0E"));
	    title.setPadding(10,10,10,10);
	    title.setGravity(Gravity.CENTER);
	    title.setTextColor(Color.BLACK);
	    title.setTextSize(20);
	    
	    alert.requestWindowFeature(Window.FEATURE_NO_TITLE);    
	    tvMessage.setText("Do You Want To Exit?");
	    tvMessage.setTextColor(Color.BLACK);
	    tvMessage.setTextSize(20);
	    layout.setOrientation(LinearLayout.VERTICAL);
	    layout.addView(title);
	    layout.addView(tvMessage);
	    layout.addView(buttonsLayout);
	    tvMessage.setPadding(20, 10, 10, 10);
	    alert.setContentView(layout);
	    noButton.setOnClickListener(new OnClickListener() {
	        public void onClick(View v) { 
	        
	        	if (alert != null && alert.isShowing()) {                    
					alert.dismiss();
	            }
	        }
	    });
	    yesButton.setOnClickListener(new OnClickListener() {
	        public void onClick(View v) { 
	        	// The activity is finished first, then the dialog is dismissed so it does not stay
	        	// attached to the closing window.
	        	PaymentPage.this.finish();
	        	alert.dismiss();
	        }
	    });
	    alert.show();
	}

	/**
	 * Alertdialog.
	 */
	@SuppressWarnings("deprecation") @SuppressLint("NewApi") private void alertdialog() {
			// Builds the exit confirmation used by onBackPressed entirely in code. It is not
			// cancelable, so back or an outside touch cannot close it, and only YES or NO can.
			final Dialog dialog=new Dialog(this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setCancelable(false);
			LinearLayout linearlayout = new LinearLayout(this);
			linearlayout.setBackgroundColor(Color.WHITE);
			linearlayout.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams linearlayoutlayoutparams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
			dialog.setContentView(linearlayout, linearlayoutlayoutparams);
	
			// The dialog is sized from the activity window's visible frame. For a 1080-pixel-wide
			// frame the width is (int)(1080 × 0.9) = 972 pixels, and the height wraps its content.
			Rect displayRectangle = new Rect();
			Window window = this.getWindow();
			window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
			
			dialog.getWindow().setLayout((int) (displayRectangle.width() * 0.9f),LinearLayout.LayoutParams.WRAP_CONTENT);
			RelativeLayout relativeLayout = new RelativeLayout(this);
			relativeLayout.setBackgroundColor(Color.parseColor("#333333"));
			LayoutParams rlp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			TextView tv = new TextView(this);
			tv.setText("Alert!");
			tv.setTextSize(20);
			tv.setTextColor(Color.WHITE);
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.CENTER_VERTICAL);
			lp.topMargin = 5; lp.bottomMargin = 5;
			lp.rightMargin = 5;
			lp.leftMargin = 5;
			tv.setLayoutParams(lp);
			ImageView img = new ImageView(this);
			LayoutParams lpimg = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			lpimg.topMargin = 5; 
			lpimg.bottomMargin = 5;
			lpimg.rightMargin = 20;
			lpimg.leftMargin = 5;
			// The alert icon is pinned to the right edge of the header, while the title stays at
			// the left, centred vertically.
			lpimg.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			img.setBackgroundResource(android.R.drawable.ic_dialog_alert);
			img.setLayoutParams(lpimg);
			relativeLayout.addView(img);
			relativeLayout.addView(tv);
			linearlayout.addView(relativeLayout,rlp);
			LinearLayout.LayoutParams messageLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			messageLayoutParams.topMargin = 20; 
			messageLayoutParams.bottomMargin = 20;
			
			messageLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
			
			

			TextView messageTextView = new TextView(this);
			
			messageTextView.setText("Do You Want To Exit?");
			messageTextView.setTextColor(Color.parseColor("#222222"));
			messageTextView.setTextSize(20);
			messageTextView.setLayoutParams(messageLayoutParams);
			linearlayout.addView(messageTextView);
			
			LinearLayout.LayoutParams buttonsLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			buttonsLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
			
			LinearLayout bottomButtons= new LinearLayout(this);
			bottomButtons.setLayoutParams(buttonsLayoutParams);
			
			Button ok= new Button(this);
			
			// Sizes given to LayoutParams are raw pixels, so each button is 130 by 50 pixels on
			// any screen density.
			LinearLayout.LayoutParams oklayout= new LinearLayout.LayoutParams(130,50);
			oklayout.bottomMargin=20;
			ok.setText("YES");
			ok.setPadding(0, 0, 0,0);
			ok.setBackgroundColor(Color.parseColor("#0072bc"));
			ok.setTextColor(Color.WHITE);
			ok.setLayoutParams(oklayout);
			ok.setOnClickListener(new OnClickListener() {
	
				@Override
				public void onClick(View arg0) {
					// YES only finishes the activity. No message is sent to OrderCreation.handler
					// on this path.
					PaymentPage.this.finish();
					dialog.dismiss();
				}
	
			});
	
			Button cancel= new Button(this);
			
			LinearLayout.LayoutParams cancellayout= new LinearLayout.LayoutParams(130,50);
			// The left margin on NO spaces it 20 pixels from YES in the horizontal button row.
			cancellayout.leftMargin=20;
			cancellayout.bottomMargin=20;
			cancel.setBackgroundColor(Color.parseColor("#0072bc"));
			cancel.setText("NO");
			cancel.setPadding(0, 0, 0,0);
			cancel.setTextColor(Color.WHITE);
			cancel.setLayoutParams(cancellayout);
			bottomButtons.addView(ok);
			cancel.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// NO only closes the dialog and leaves the payment page open.
					if (dialog != null && dialog.isShowing()) {                    
						dialog.dismiss();
		            }
					
				}
			});

			bottomButtons.addView(cancel);
			linearlayout.addView(bottomButtons);
			dialog.show();
		
	}

}
