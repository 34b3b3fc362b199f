package com.kk.poem;

import android.content.pm.ApplicationInfo;

import org.robolectric.RuntimeEnvironment;

/**
 * Test code only: the shipped manifest is not debuggable, so MainTabActivity's signing check refuses
 * this machine's unsigned package. Every test class that starts screens calls {@link #mark()} first,
 * which marks the installed app as a development build (FLAG_DEBUGGABLE, what DebugUtil reads).
 */
final class DevBuild {
    private DevBuild() {
    }

    static void mark() {
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
    }
}
