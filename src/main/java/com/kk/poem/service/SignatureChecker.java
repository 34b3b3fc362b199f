package com.kk.poem.service;

import android.app.Activity;
import android.content.Context;
import android.content.pm.Signature;

import com.kk.poem.util.SignatureUtils;

/**
 * Signing-certificate check of the installed package.
 */
public class SignatureChecker {

    /**
     * Lower-case hex MD5 of the first signing certificate, or "" when there is none.
     */
    public static String getSignatureMd5(Context context) {
        Signature[] signatures = SignatureUtils.getSignatures(context, context.getPackageName());
        if (signatures == null || signatures.length == 0) {
            return "";
        }
        return SignatureUtils.digest(signatures[0].toByteArray());
    }

    /**
     * Closes every screen of the task and ends the process.
     */
    public static void forceExit(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).finishAffinity();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
