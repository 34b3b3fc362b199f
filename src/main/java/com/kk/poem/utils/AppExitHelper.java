package com.kk.poem.utils;

import com.kk.common.utils.ActivityStackManager;

/**
 * Run when the user leaves the app with the second back press: closes the screens kept on the
 * activity stack (the phone sign-in flow) before the main screen finishes.
 */
public class AppExitHelper {
    public static void onExit() {
        ActivityStackManager.getInstance().finishAll();
    }
}
