/*
 * Converts dp to pixels, reads screen and system bar sizes from the display metrics and the
 * platform's dimen resources, and sets a view's height in pixels.
 */
package com.synerel.vplus.commonui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

public class DensityUtil {
    public static int dip2px(Context context, float dp) {
        // Adds 0.5 before truncating, which rounds positive values to the nearest pixel: 3 dp at
        // density 1.5 is 4.5, giving 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return getSystemDimen(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return getSystemDimen(context, "navigation_bar_height");
    }

    private static int getSystemDimen(Context context, String name) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier(name, "dimen", "android");
        // Yields 0 when the platform has no such dimen, so callers get no offset rather than an
        // exception.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static void setViewHeight(View view, int px) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view without params gets new ones with MATCH_PARENT width; existing params keep their
        // type and width.
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, px);
        }
        params.height = px;
        view.setLayoutParams(params);
    }

    public static void setHeight(View view, int px) {
        setViewHeight(view, px);
    }
}
