package com.welraren.classic.request;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Holds the one Volley request queue that WHttp adds its requests to. The queue is created on first
 * use from the application context, so it outlives the activity that asked for it.
 */
public class APIMgr {
    private static APIMgr instance;
    private final Context context;
    private RequestQueue requestQueue;

    private APIMgr(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized APIMgr getInstance(Context context) {
        if (instance == null) {
            instance = new APIMgr(context);
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        return requestQueue;
    }
}
