/*
 * Two overloads share one rule, all results granted and at least one result present; the second
 * overload adds a toast when that rule fails.
 */
package com.melbera.villagephotoeditor.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

/**
 * Checks the grant results of a runtime permission request.
 */
public class RuntimeUtil {

    /**
     * True only when there are results and every one is granted.
     */
    public static boolean verifyPermissions(Activity activity, int[] grantResults) {
        // Android can deliver empty result arrays when a permission request is interrupted, so no
        // results counts as a refusal.
        if (grantResults.length < 1) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same check, and tells the person when a permission was refused.
     */
    public static boolean verifyPermissions(Activity activity, View view, int[] grantResults) {
        if (verifyPermissions(activity, grantResults)) {
            return true;
        }
        // The toast uses the given view's context; its text is the exact string that
        // EditActivityTest checks.
        Toast.makeText(view.getContext(), "Permission denied", Toast.LENGTH_SHORT).show();
        return false;
    }
}
