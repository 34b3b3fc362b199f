package com.kk.poem.util;

import java.io.File;

/**
 * Run when the main screen closes: removes the temporary pictures (picked or cropped for upload).
 */
public class AppCleaner {

    public static void clean() {
        if (StoragePaths.rootDir == null) {
            return;
        }
        File[] files = new File(StoragePaths.rootDir, "picturetemp").listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
