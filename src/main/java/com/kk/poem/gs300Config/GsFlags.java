/*
 * Provides one public boolean constant, fixed at false, so callers can check a single on/off
 * switch.
 */
package com.kk.poem.gs300Config;

public final class GsFlags {
    public static final boolean enabled = false;
}
