/*
 * Subclasses the AndroidX FileProvider and adds no behavior of its own.
 */
package com.kk.poem.provider;

import androidx.core.content.FileProvider;

public class ShareFileProvider extends FileProvider {

    public ShareFileProvider() {
        super();
    }
}
