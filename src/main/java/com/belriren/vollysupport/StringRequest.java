/*
 * Wraps a Volley request so that each outcome reaches a single callback as a text plus a status
 * code. A factory builds it with or without a JSON body, and addHeader fills the header map before
 * the request is queued. On success, parseNetworkResponse runs first, storing the HTTP status in a
 * field and decoding the body; deliverResponse then passes both on. On failure, deliverError
 * decodes the error body when the server answered, and otherwise reports the network message with
 * status 0.
 */
package com.belriren.vollysupport;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * A request whose answer is handed to one StringRequestResponse, exactly once and on the main
 * thread: the body and the HTTP status, the error body and its status for an HTTP error, or the
 * text "Network not available. Please try again." when no answer came. A JSON body, when given,
 * is sent as application/json.
 */
public class StringRequest extends Request<String> {
    public static final String NETWORK_ERROR_MESSAGE = "Network not available. Please try again.";

    public interface StringRequestResponse {
        void onResponse(String response, int statusCode);
    }

    private final StringRequestResponse listener;
    private final String jsonBody;
    private final Map<String, String> headers = new HashMap<>();
    /**
     * Written by parseNetworkResponse and read by deliverResponse, because Response<String>
     * carries only the body; it stays 0 until a response has been parsed.
     */
    private int statusCode;

    private StringRequest(int method, String url, StringRequestResponse listener, String jsonBody) {
        // The error listener is null because errors never reach Volley's listener path:
        // deliverError is overridden and reports through the same callback.
        super(method, url, null);
        this.listener = listener;
        this.jsonBody = jsonBody;
        // Each call goes to the network; a stored response from Volley's cache is never replayed.
        setShouldCache(false);
        // 300000 ms timeout with one retry and backoff 1, so Volley lets the retry wait 300000 +
        // 300000 × 1 = 600000 ms.
        setRetryPolicy(new DefaultRetryPolicy(300000, 1, 1f));
    }

    public static StringRequest getInstance(int method, String url, StringRequestResponse listener) {
        return new StringRequest(method, url, listener, null);
    }

    public static StringRequest getInstance(int method, String url, StringRequestResponse listener, String jsonBody) {
        return new StringRequest(method, url, listener, jsonBody);
    }

    public void addHeader(String name, String value) {
        // A repeated name replaces the earlier value; headers must be added before the queue sends
        // the request, since getHeaders returns this map as it is then.
        headers.put(name, value);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return headers;
    }

    @Override
    public String getBodyContentType() {
        // Without a JSON body the request keeps Volley's default form content type.
        return jsonBody != null ? "application/json; charset=utf-8" : super.getBodyContentType();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // A null body means nothing is written after the headers.
        return jsonBody != null ? jsonBody.getBytes(StandardCharsets.UTF_8) : null;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        statusCode = response.statusCode;
        return Response.success(bodyOf(response), HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        listener.onResponse(response, statusCode);
    }

    @Override
    public void deliverError(VolleyError error) {
        NetworkResponse response = error.networkResponse;
        // NoConnectionError and TimeoutError count as no answer even if they carry a response; any
        // other error with a response, for example a 404 with a body, hands that body and 404 to
        // the listener.
        if (response != null && !(error instanceof NoConnectionError) && !(error instanceof TimeoutError)) {
            listener.onResponse(bodyOf(response), response.statusCode);
        } else {
            listener.onResponse(NETWORK_ERROR_MESSAGE, 0);
        }
    }

    /**
     * The charset comes from the Content-Type header and defaults to UTF-8, so "text/plain;
     * charset=ISO-8859-1" decodes as Latin-1; missing data gives "".
     */
    private static String bodyOf(NetworkResponse response) {
        if (response.data == null) {
            return "";
        }
        return new String(response.data, java.nio.charset.Charset.forName(
                HttpHeaderParser.parseCharset(response.headers, "UTF-8")));
    }
}
