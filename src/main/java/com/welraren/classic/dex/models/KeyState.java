/*
 * Lists six key states, from not discovered through linking, connection and dex outcomes.
 */
package com.welraren.classic.dex.models;

public enum KeyState {
    notDiscovered,
    notLinked,
    failedToConnect,
    dexInProgress,
    dexFailed,
    dexSuccess
}
