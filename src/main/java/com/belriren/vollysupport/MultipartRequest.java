/*
 * Uploads one file as a multipart POST through Volley and returns the server's reply as a string.
 * Each constructor builds the multipart entity once, from the file plus fileType and uploadType
 * text parts. getBody serializes that entity to bytes, getBodyContentType reports its multipart
 * type with boundary, and parseNetworkResponse decodes the reply using the charset from its
 * headers. Only the longer constructor adds the session key as the x-api-key header.
 */
package com.belriren.vollysupport;

import app.common.SessionManager;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

public class MultipartRequest extends Request<String> {

    private static final String FILE_PART_NAME = "file";
    private static final String STRING_PART_NAME = "category";
    private static final String FILE_TYPE = "fileType";
    private static final String UPLOAD_TYPE = "uploadType";


    private HttpEntity entity;
    MultipartEntityBuilder builder = MultipartEntityBuilder.create();


    private final Response.Listener<String> mListener;
    private final File mFilePart;
    private final String mStringPart;

    private HashMap<String, String> headers = new HashMap<>();


    private String mFileType;
    private String mUploadType;


    /**
     * The Uri argument is accepted but never stored or read.
     */
    public MultipartRequest(String url, Response.ErrorListener errorListener,
                            Response.Listener<String> listener, File file,String stringPart, String Uri, String mFileType,String mUploadType) {
        super(Request.Method.POST, url, errorListener);

        // The key is read once, at construction, so a key changed afterwards does not reach this
        // request.
        String access_token = SessionManager.getInstance().getSessionKey();
        headers.put("x-api-key", access_token);

        mListener = listener;
        mFilePart = file;
        mStringPart = stringPart;
        this.mFileType = mFileType;
        this.mUploadType = mUploadType;
        buildMultipartEntity();
    }



    /**
     * Sets no header, so getHeaders then returns an empty map, and the two type fields stay unset
     * when the entity is built.
     */
    public MultipartRequest(String url, Response.ErrorListener errorListener, Response.Listener<String> listener, File file, String stringPart) {
        super(Request.Method.POST, url, errorListener);
        mListener = listener;
        mFilePart = file;
        mStringPart = stringPart;
        buildMultipartEntity();
    }

    private void buildMultipartEntity() {
        builder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);

        File file = mFilePart;
        // The file's own name becomes the part's filename. Its bytes are read when the entity is
        // written in getBody, not here.
        builder.addPart(FILE_PART_NAME, new FileBody(file, ContentType.MULTIPART_FORM_DATA, file.getName()));
        builder.addPart(FILE_TYPE, new StringBody(mFileType,ContentType.TEXT_PLAIN));
        builder.addPart(UPLOAD_TYPE, new StringBody(mUploadType,ContentType.TEXT_PLAIN));

        // Built once per request, so getBody and getBodyContentType share the same generated
        // boundary, which must match for the server to split the parts.
        entity = builder.build();
    }


    @Override
    protected void deliverResponse(String response) {
        mListener.onResponse(response);
    }


    @Override
    public byte[] getBody() {

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            // Copies the whole file into memory, since Volley takes the body as a single byte
            // array.
            entity.writeTo(bos);
        } catch (IOException e) {
            // The exception is logged and rethrown so that no partial body is sent.
            VolleyLog.e("IOException writing to ByteArrayOutputStream");
            throw new RuntimeException(e);
        }
        return bos.toByteArray();
    }

    @Override
    public String getBodyContentType() {
        // The returned value carries the boundary chosen at build time, the same one getBody
        // writes between parts.
        return entity.getContentType().getValue();
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // HttpHeaderParser takes the charset from the Content-Type header; an unsupported name
            // lands in the catch and the platform default charset is used instead.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        // getCacheEntry returns this request's own stored entry, not one parsed from the reply's
        // headers.
        return Response.success(parsed, getCacheEntry());
    }
}
