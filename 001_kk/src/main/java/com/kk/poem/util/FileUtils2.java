package com.kk.poem.util;

import java.io.File;

/**
 * File helpers of the poem dictionary.
 */
public class FileUtils2 {

    /**
     * Size in bytes, 0 when the file does not exist.
     */
    public static long getFileSize(String path) {
        File file = new File(path);
        return file.isFile() ? file.length() : 0;
    }
}
