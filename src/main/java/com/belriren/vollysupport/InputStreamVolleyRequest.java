/*
 * Fetches a response body as raw bytes through Volley: parsing passes the data through unchanged,
 * and delivery hands those bytes to the caller's listener.
 */
package com.belriren.vollysupport;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.Map;

public class InputStreamVolleyRequest extends Request<byte[]> {
    private Response.Listener<byte[]> mListener;
    private Map<String, String> responseHeaders;
    private RetryPolicy retryPolicy;

    public InputStreamVolleyRequest(int method, String mUrl ,Response.Listener<byte[]> listener, Response.ErrorListener errorListener) {
        super(method, mUrl, errorListener);
        // Sets a 300000 ms timeout, one retry and a backoff multiplier of 1, so the retry's
        // timeout grows to 300000 + 300000 × 1 = 600000 ms. Caching is off, so each call goes to
        // the network.
        this.retryPolicy = new DefaultRetryPolicy(300000,1,1f);
        setShouldCache(false);
        this.mListener = listener;
        setRetryPolicy(retryPolicy);
    }


    @Override
    protected void deliverResponse(byte[] response) {
        mListener.onResponse(response);
    }

    @Override
    protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
        responseHeaders = response.headers;
        // A cache entry is still parsed from the headers, though setShouldCache(false) keeps
        // Volley from storing it.
        return Response.success(response.data,
                HttpHeaderParser.parseCacheHeaders(response));
    }
}
