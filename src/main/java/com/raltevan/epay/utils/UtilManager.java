/*
 * Supplies shared pieces for the service calls: the host and paths that request URLs are built
 * from, decoding of error bodies when a call fails with status 500, and shutdown of request
 * queues.
 */
package com.raltevan.epay.utils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.raltevan.epay.vo.ErrorVO;
import com.raltevan.exception.ServiceCallException;

public class UtilManager {

	public static String ORDER_REQUEST = "/payment/request";
	public static String REFUND_REQUEST = "/payment/refund/";
	public static String ORDER_DETAILS_REQUEST = "/payment/status";
	public static String REDIRECT_REQUEST = "/sale/redirect";
	public static String VERIFY_REQUEST = "/payment/verify";

	public static String errorMessage(byte[] response) throws ServiceCallException
	{
        ErrorVO errorVO =new ErrorVO();
        errorVO = (ErrorVO) ObjectMapperUtil.convertJSONToObject(response, errorVO);
        // An ErrorVO with code E1 and developer message Bad amount yields "E1:Bad amount".
        String errorMessage = errorVO.getErrorCode()+":"+errorVO.getDeveloperMessage();
        return errorMessage;
    }

	public static String getHostURL(){

		// The epay.host system property overrides the built-in sandbox address.
		return System.getProperty("epay.host", "http://mpos.sandbox.payments.example:8080/epay");
	}

	/** Stops a queue made for one request once that request finishes, so its threads end. */
	public static void stopWhenFinished(final RequestQueue requestQueue){
		requestQueue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<Object>() {
			@Override
			public void onRequestFinished(Request<Object> request) {
				// Stops on the first finished request, so the queue must carry only that one
				// request.
				requestQueue.stop();
			}
		});
	}
}
