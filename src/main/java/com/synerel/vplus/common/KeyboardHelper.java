/*
 * Hides the soft keyboard for a view's window, or for an activity's focused view; a null activity,
 * or one without focus, is left alone.
 */
package com.synerel.vplus.common;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardHelper {
    public static void hideKeyboard(Activity activity) {
        if (activity != null && activity.getCurrentFocus() != null) {
            hideKeyboard(activity.getCurrentFocus());
        }
    }

    public static void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags 0 put no restriction on the hide, so a keyboard that was shown explicitly is
        // hidden too.
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
