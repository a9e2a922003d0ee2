/*
 * Callback that receives a request's response body, HTTP status code, error text and module name.
 */
package com.welraren.classic.request;

public interface CallbackRequest {
    public void onRequestComplete(String response, int statusCode,String error,String module);
}
