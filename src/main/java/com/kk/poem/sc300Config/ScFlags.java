/*
 * Provides one public boolean constant, fixed at false, so callers can check a single on/off
 * switch.
 */
package com.kk.poem.sc300Config;

public final class ScFlags {
    public static final boolean enabled = false;
}
