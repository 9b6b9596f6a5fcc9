/*
 * Builds a multipart/form-data body in memory from the text params of getParams and the file parts
 * of getFileParams, then reports the response body decoded as a string. getBody writes every text
 * param and then every file part, each opened by the fixed boundary, and ends with the closing
 * boundary; getBodyContentType announces that same boundary. The response goes to each non-null
 * field among three listeners. The shown constructor leaves those listeners and fileParts unset.
 */
package app.net.request;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;

import com.android.volley.toolbox.HttpHeaderParser;

import app.net.listener.GenericListener;
import app.net.listener.ResponseListener;
import app.net.model.FilePart;
import app.net.util.NetworkConfig;
import app.net.util.RequestHeaders;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Map;
import java.util.Set;

public class MultipartRequest extends Request<String> {

    private Map<String, FilePart> fileParts;
    private ResponseListener<String> stringListener;
    private Response.Listener<String> volleyListener;
    private GenericListener responseCallback;

    /**
     * Writes one part in order: the boundary line, a Content-Disposition naming the field and the
     * file, an optional Content-Type, a blank line that ends the headers, the bytes, and a closing
     * CRLF.
     */
    private void writeFilePart(DataOutputStream dos, FilePart filePart, String paramName)
            throws IOException {
        // This delimiter must match the boundary declared in getBodyContentType(), or the parts cannot be split.
        dos.writeBytes("--*****\r\n");

        dos.writeBytes("Content-Disposition: form-data; name=\"" + paramName + "\"; filename=\""
                + filePart.getFileName() + "\"\r\n");

        // A null or blank content type leaves the header out rather than sending an empty one.
        if (filePart.getContentType() != null && !filePart.getContentType().trim()
                .isEmpty()) {
            dos.writeBytes("Content-Type: " + filePart.getContentType() + "\r\n");
        }
        dos.writeBytes("\r\n");

        //write the file
        ByteArrayInputStream fileInputStream = new ByteArrayInputStream(filePart.getData());
        int bytesAvailable = fileInputStream.available();

        // The buffer is the smaller of the data length and the configured maximum, so data is
        // copied in chunks; 10,000 bytes with a 4,096 maximum copy as 4,096, 4,096, then 1,808.
        int maxBufferSize = Math.min(bytesAvailable , NetworkConfig.getInstance().getMaxBufferSize());
        byte[] buffer = new byte[maxBufferSize];

        // read file and write it into form...
        int bytesRead = fileInputStream.read(buffer, 0, maxBufferSize);

        // Once the data is used up, the next read asks for zero bytes and returns 0, which ends
        // the loop. An empty file writes no content bytes.
        while (bytesRead > 0) {
            // ByteArrayInputStream fills the whole requested length while bytes remain, so
            // maxBufferSize equals bytesRead here.
            dos.write(buffer, 0, maxBufferSize);

            bytesAvailable = fileInputStream.available();
            maxBufferSize = Math.min(bytesAvailable , NetworkConfig.getInstance().getMaxBufferSize());
            bytesRead = fileInputStream.read(buffer, 0, maxBufferSize);
        }

        // CRLF ends the content so the next boundary starts on its own line.
        dos.writeBytes("\r\n");
    }

    /**
     * The name and value are written in the params encoding. writeBytes, used for the delimiters
     * and the file part headers, emits one byte per char, its low eight bits.
     */
    private void writeTextPart(DataOutputStream dos, String name, String value, String paramsEncoding)
            throws IOException {
        dos.writeBytes("--*****\r\n");
        dos.write(("Content-Disposition: form-data; name=\"" + name + "\"\r\n").getBytes(paramsEncoding));
        dos.writeBytes("\r\n");
        // The value and its CRLF; the next boundary or the closing delimiter follows directly.
        dos.write((value + "\r\n").getBytes(paramsEncoding));
    }

    private void writeFileParts(DataOutputStream dos, Map<String, FilePart> params) throws IOException {
        Set<Map.Entry<String, FilePart>> entries = params.entrySet();
        // Parts are written in the map's own iteration order.
        for (Map.Entry<String, FilePart> entry : entries) {
            writeFilePart(dos, entry.getValue(), entry.getKey());
        }
    }

    private void writeTextParams(DataOutputStream dos, Map<String, String> textParams, String paramsEncoding) throws IOException {
        try {
            for (Map.Entry<String, String> entry : textParams.entrySet()) {
                writeTextPart(dos, entry.getKey(), entry.getValue(), paramsEncoding);
            }
        } catch (UnsupportedEncodingException uee) {
            // UnsupportedEncodingException is an IOException, so it is rethrown unchecked to
            // escape getBody rather than become a null body there.
            throw new RuntimeException("Encoding not supported: " + paramsEncoding, uee);
        }
    }

    /**
     * Returns the fileParts field; null or empty means no file parts are written.
     */
    protected Map<String, FilePart> getFileParams() {
        return fileParts;
    }

    /**
     * A GET with a null url and listener; the listener fields start unset.
     */
    protected MultipartRequest() {
        super(Method.GET, null, null);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            // parseCharset without a default falls back to ISO-8859-1 when the header names no
            // charset.
            String parsed = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(String response) {
        // Each non-null listener gets the same string; if all three are null the response is
        // dropped.
        if (stringListener != null) {
            stringListener.onResponse(response);
        }

        if (volleyListener != null) {
            volleyListener.onResponse(response);
        }

        if (responseCallback != null) {
            responseCallback.onResponse(response);
        }

    }

    @Override
    public String getBodyContentType() {
        // Writers put "--" before this boundary to open a part and add "--" after it to close the
        // body.
        return "multipart/form-data;boundary=*****";
    }

    @Override
    public byte[] getBody() throws AuthFailureError {

        // text params first, then file parts, then the closing boundary
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);
        try {
            Map<String, String> params = getParams();
            // Volley's getParams returns null unless overridden, and then no text parts are
            // written.
            if (params != null && params.size() > 0) {
                writeTextParams(dos, params, getParamsEncoding());
            }

            Map<String, FilePart> files = getFileParams();
            if (files != null && files.size() > 0) {
                writeFileParts(dos, files);
            }
            // The closing delimiter is written even when no part precedes it.
            dos.writeBytes("--*****--\r\n");

            return bos.toByteArray();
        } catch (IOException e) {
            // Any other I/O failure while writing gives a null body.
            return null;
        }

    }


    @Override
    public Map<String, String> getHeaders() {
        return RequestHeaders.getInstance().getHeaders();
    }
}
