/*
 * Thread that runs AppMgr's module sync for one module and page offset, with results reported
 * through the given callback.
 */
package com.welraren.classic.request;

import com.welraren.MainLogic.Common;
import com.welraren.classic.AppMgr;

import org.json.JSONException;

public class KRunnable extends Thread implements Common {
    CallbackRequest callback;
    Integer skip;
    String module;

    public KRunnable() {
    }

    public KRunnable(String module, CallbackRequest callback, Integer skip) {
        this.module = module;
        this.callback = callback;
        this.skip = skip;
    }

    @Override
    public void run() {
        try {
            AppMgr.performSyncProcessModules(module, callback, skip);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the offset to 0 for the new module and runs the sync on the calling thread rather
     * than starting a new thread.
     */
    public void nextModule(String module) {
        this.module = module;
        skip = 0;
        run();
    }

    /**
     * Keeps the current module and runs the sync synchronously with the new offset.
     */
    public void nextPage(Integer skip) {
        this.skip = skip;
        run();
    }

}
