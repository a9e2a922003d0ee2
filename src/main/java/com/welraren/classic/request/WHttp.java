/*
 * Builds one Volley string request from public fields set by the caller, queues it on the shared
 * request queue, and reports the outcome to callbackRequest together with module. Before execute,
 * callers set method, urlPath, callbackRequest and module, plus either isXML with XmlString or a
 * JSON body. The success and error listeners both pass the body, status code and error message.
 * parseNetworkResponse stores the status code before the success listener runs, which is how
 * success callbacks carry the real code.
 */
package com.welraren.classic.request;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.toolbox.StringRequest;
import com.welraren.MainLogic.Common;
import com.welraren.classic.AppMgr;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class WHttp implements Common {
    public CallbackRequest callbackRequest;
    public String module;
    public int method;
    public String urlPath;
    /**
     * When true, the body, body content type and header all switch to XML, taken from XmlString.
     */
    public boolean isXML;
    public String XmlString;
    public Map<String, String> headers = new HashMap<>();
    /**
     * Taken from the response on success or from the error response on failure; stays at its
     * previous value, 0 at first, if the error has no response.
     */
    private int statusCode;
    /**
     * Assigned only on success, so an error callback passes whatever an earlier execute left here,
     * or null.
     */
    private String StringResponse;
    private String errorMessage;

    public boolean isERPNext = false;
    /**
     * JSON payload; must be non-null when isXML is false because getBody serializes it.
     */
    public JSONObject body;

    public void execute() {
        StringRequest stringRequest = new StringRequest(this.method, this.urlPath, response -> {
            this.StringResponse = response;
            callbackRequest.onRequestComplete(this.StringResponse, this.statusCode, this.errorMessage, module);
        }, error -> {
            System.out.println("ERROR MESSAGE  " + error.getMessage());
            this.errorMessage = error.getMessage();
            NetworkResponse networkResponse = error.networkResponse;
            if (error.networkResponse != null) {
                System.out.println("ERROR CODE " + error.networkResponse.statusCode);
                this.statusCode = error.networkResponse.statusCode;
            }
            // For a server error with a response, the Volley message is replaced by a fixed text
            // and the status code is kept.
            if (error instanceof ServerError && networkResponse != null) {
                this.statusCode = error.networkResponse.statusCode;
                this.errorMessage = "Server error";
            }
            callbackRequest.onRequestComplete(this.StringResponse, this.statusCode, this.errorMessage, module);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                // Only XML requests get a content-type header; JSON requests send no extra
                // headers.
                Map<String, String> headers = new HashMap<>();
                if (isXML) {
                    headers.put("Content-type", "application/xml");
                }
                return headers;
            }

            @Override
            public byte[] getBody() {
                if (isXML) return XmlString.getBytes(StandardCharsets.UTF_8);
                // JSON text is encoded with the platform default charset, unlike the XML branch,
                // which uses UTF-8.
                return body.toString().getBytes();
            }

            @Override
            public String getBodyContentType() {
                if (isXML) {
                    return "application/xml; charset=utf-8";
                }
                return "application/json; charset=utf-8";
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                // Runs before the success listener fires, so statusCode already holds the real
                // code when onRequestComplete is called.
                statusCode = response.statusCode;
                return super.parseNetworkResponse(response);
            }

            @Override
            public Response.ErrorListener getErrorListener() {
                return super.getErrorListener();
            }
        };
        // Allows 15 seconds per attempt, with Volley's default retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy((int)TimeUnit.SECONDS.toMillis(15), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        AppMgr.ApiMgr.getRequestQueue().add(stringRequest);
    }
}
