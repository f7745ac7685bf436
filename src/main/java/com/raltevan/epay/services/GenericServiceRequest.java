/*
 * Sends a POST with a JSON body through Volley and hands the raw response text to the listener.
 * All instances share one static header map that carries only the JSON content type. Retry
 * settings are forced to a 60-second timeout with no retries. HTTP errors are rewritten into
 * VolleyErrors: a status 500 gets the server's error code and developer message, and other
 * statuses get the text of a ServiceResponseCodeEnum constant.
 */
package com.raltevan.epay.services;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.raltevan.epay.enums.ServiceResponseCodeEnum;
import com.raltevan.epay.utils.UtilManager;
import com.raltevan.exception.ServiceCallException;

import java.util.HashMap;
import java.util.Map;

public class GenericServiceRequest<T> extends JsonRequest<T> {

    private final Response.Listener<T> responseListener;
    /**
     * Static and shared, so a change made to the map returned by getHeaders reaches every request.
     */
    private static Map<String, String> headers = new HashMap<>();
    public static final String CONTENT_TYPE = "Content-Type";
    public static final String APPLICATION_TYPE_JSON = "application/json";
    public static final int REQUEST_METHOD = Request.Method.POST;
    public static final int SERVICE_CONNECTION_TIMEOUT = 60000;
    public static final int NO_OF_ATTEMPTS = 0;
    public static final int BACK_OFF_MULTIPLIER = 1;

    static {
        headers.put(CONTENT_TYPE, APPLICATION_TYPE_JSON);
    }

    public GenericServiceRequest(String url, String requestBody, Response.Listener<T> responseListener, Response.ErrorListener errorListener) {
        super(REQUEST_METHOD, url, requestBody, responseListener, errorListener);
        this.responseListener = responseListener;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    protected void deliverResponse(T response) {
        responseListener.onResponse(response);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        // The body is decoded with the platform default charset and cast unchecked to T, so the
        // listener always receives a String.
        return (Response<T>) Response.success(new String(response.data), HttpHeaderParser.parseCacheHeaders(response));
    }

    /**
     * Ignores the given policy and always applies the fixed timeout, attempt count and back-off multiplier.
     */
    @Override
    public Request<?> setRetryPolicy(RetryPolicy retryPolicy) {
        retryPolicy = new DefaultRetryPolicy(SERVICE_CONNECTION_TIMEOUT, NO_OF_ATTEMPTS, BACK_OFF_MULTIPLIER);
        return super.setRetryPolicy(retryPolicy);
    }


    @Override
    public void deliverError(VolleyError error) {
        super.deliverError(error);
    }


    @Override
    protected VolleyError parseNetworkError(VolleyError volleyError) {

        NetworkResponse response = volleyError.networkResponse;
        if (response != null && response.data != null) {

            int code = response.statusCode;
            // A 500 body is parsed as ErrorVO JSON; if parsing fails, the parse error's own
            // message becomes the error text.
            if (code == 500) {
                try {
                    volleyError = new VolleyError(UtilManager.errorMessage(response.data));
                } catch (ServiceCallException e) {
                    e.printStackTrace();
                    volleyError = new VolleyError(e.getMessage());
                }
            } else {
                // Other statuses map to the constant "S" plus the code, so 404 looks up S404;
                // valueOf throws IllegalArgumentException when no such constant exists.
                ServiceResponseCodeEnum errorCode = ServiceResponseCodeEnum.valueOf("S" + response.statusCode);
                String errorMessage = errorCode.toString();
                volleyError = new VolleyError(errorMessage);
            }
        } else {
            // When there is no response or no body, as when the host cannot be reached, the
            // message is fixed.
            volleyError = new VolleyError("Unknown host exception");
        }
        return volleyError;
    }
}
