/*
 * Provides one public boolean constant, fixed at false, so callers can check a single on/off
 * switch.
 */
package com.kk.poem.gzbbgsConfig;

public final class GzbbgsFlags {
    public static final boolean enabled = false;
}
