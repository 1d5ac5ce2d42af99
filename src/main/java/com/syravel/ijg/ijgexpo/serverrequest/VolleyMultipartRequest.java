/*
 * Builds a multipart/form-data body by hand. Each getParams entry becomes a text part, each
 * getByteData entry becomes a file part with a filename and an optional Content-Type, and a
 * closing boundary ends the body. Callers supply the parts by overriding those two methods. The
 * response is passed to the listener as received, with only its cache headers parsed.
 */
package com.syravel.ijg.ijgexpo.serverrequest;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

/**
 * Sends getParams as text fields and getByteData as file parts of one multipart/form-data body,
 * and hands the raw response to the listener.
 */
public class VolleyMultipartRequest extends Request<NetworkResponse> {
    /**
     * One boundary per request, taken from the clock at construction. The same value must appear
     * in the content type and in every part head, which is why both read this field.
     */
    private final String boundary = "volley-" + System.currentTimeMillis();
    private final Response.Listener<NetworkResponse> listener;

    public VolleyMultipartRequest(int method, String url, Response.Listener<NetworkResponse> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    /**
     * Returns null here, so a request that does not override it sends text fields only.
     */
    protected Map<String, DataPart> getByteData() throws AuthFailureError {
        return null;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data;boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // Example with params {userId=7} and no files, where B is the boundary: the body is --B,
        // CRLF, the line Content-Disposition: form-data; name="userId", a blank line, then 7,
        // CRLF, and finally --B-- with CRLF.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            Map<String, String> params = getParams();
            // getParams may return null. In that case there are no text parts, and with no data
            // either, the body is only the closing boundary.
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    writeHead(out, "name=\"" + entry.getKey() + "\"", null);
                    out.write((entry.getValue() + "\r\n").getBytes("UTF-8"));
                }
            }
            Map<String, DataPart> data = getByteData();
            if (data != null) {
                for (Map.Entry<String, DataPart> entry : data.entrySet()) {
                    DataPart part = entry.getValue();
                    writeHead(out, "name=\"" + entry.getKey() + "\"; filename=\"" + part.fileName + "\"", part.type);
                    out.write(part.content);
                    // The CRLF after the raw bytes separates the file content from the next
                    // boundary line.
                    out.write("\r\n".getBytes("UTF-8"));
                }
            }
            out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return out.toByteArray();
    }

    private void writeHead(ByteArrayOutputStream out, String disposition, String type) throws IOException {
        String head = "--" + boundary + "\r\nContent-Disposition: form-data; " + disposition + "\r\n";
        // Text fields pass null and get no Content-Type line; a file part whose type is null gets
        // none either.
        if (type != null) {
            head += "Content-Type: " + type + "\r\n";
        }
        out.write((head + "\r\n").getBytes("UTF-8"));
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        // The body is not decoded, so the listener receives the status, headers and bytes as they
        // arrived.
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        listener.onResponse(response);
    }

    /**
     * One file part: the name sent as filename, the raw bytes, and the MIME type written into the
     * part's Content-Type line.
     */
    public static class DataPart {
        String fileName;
        byte[] content;
        String type;

        public DataPart(String fileName, byte[] content, String type) {
            this.fileName = fileName;
            this.content = content;
            this.type = type;
        }
    }
}
