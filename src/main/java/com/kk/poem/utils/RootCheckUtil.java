/*
 * Two separate probes that share no state: checkRootFiles tests a fixed list of paths for
 * existence, and checkSuCommand runs which and reads its output. Neither calls the other, so a
 * caller combines them.
 */
package com.kk.poem.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

/**
 * Looks for the su binary where rooted Android devices keep it.
 */
public class RootCheckUtil {
    /**
     * Any one of these paths existing makes checkRootFiles return true; the list holds the
     * Superuser.apk and su at several locations.
     */
    private static final String[] SU_PATHS = {"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su",
            "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"};

    public static boolean checkRootFiles() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Asks the device's which for su; true when it names a path.
     */
    public static boolean checkSuCommand() {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            // which prints a path only when it finds su, so one line is enough; null means the
            // output ended empty, i.e. not found.
            return in.readLine() != null;
        } catch (Exception e) {
            // Any failure, such as the which binary not existing at that path, counts as no su.
            return false;
        } finally {
            if (process != null) {
                // Done in finally so the child process is ended whether or not a line was read.
                process.destroy();
            }
        }
    }
}
