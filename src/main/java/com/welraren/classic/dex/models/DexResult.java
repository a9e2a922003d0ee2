/*
 * Immutable holder pairing dex text with its log and an error message, set once in the constructor
 * and read through getters.
 */
package com.welraren.classic.dex.models;

public class DexResult {
    private String dex;
    private String log;
    private String error;

    public DexResult(String dex, String log, String error) {
        this.dex = dex;
        this.log = log;
        this.error = error;
    }

    public String getDex() {
        return dex;
    }

    public String getLog() {
        return log;
    }

    public String getError() {
        return error;
    }
}
