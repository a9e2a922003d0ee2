/*
 * Enumerates the two dex roles, master and slave.
 */
package com.welraren.classic.dex.models;

public enum DexRole {
    master,
    slave
}
