/*
 * Mutable record holding one key's state, identifiers, log, raw and parsed dex text, and progress.
 */
package com.welraren.classic.dex.models;

public class DexItem {
    public KeyState state;
    public String uuid = "";
    public String serial = "";
    public String log = "";
    public String dex = "";
    public String parsedDex = "";
    public double progress = 0.0;
}
