package com.kk.poem.activity;

import java.io.File;

/**
 * Deletes the cover picture the picker copied into the app's cache once the screen is gone.
 */
class CreateGroupDestroyThread extends Thread {
    final BBSCreateGroupActivity activity;

    CreateGroupDestroyThread(BBSCreateGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.coverUri != null && activity.coverUri.getPath() != null) {
            File file = new File(activity.coverUri.getPath());
            if (file.getParentFile() != null && file.getParentFile().equals(activity.getCacheDir())) {
                file.delete();
            }
        }
    }
}
