/*
 * show builds a padded white-text button inside a focusable PopupWindow and places it above the
 * anchor. Tapping the button calls onAction and then dismisses, which leads to onDismiss; a touch
 * outside dismisses without onAction.
 */
package com.synerel.vplus.commonui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A one-button popup above an anchor view. A tap runs the action and dismisses; every dismiss
 * reports onDismiss.
 */
public class ActionPopup {
    public static void show(String actionText, Context context, View anchor, final CopyCallback callback) {
        TextView button = new TextView(context);
        button.setText(actionText);
        button.setTextColor(Color.WHITE);
        int padding = DensityUtil.dip2px(context, 10);
        button.setPadding(padding * 2, padding, padding * 2, padding);
        final PopupWindow popup = new PopupWindow(button, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The background drawable, together with outside touch, lets a touch outside close the
        // popup; alpha 0xE0 makes the dark grey nearly opaque.
        popup.setBackgroundDrawable(new ColorDrawable(0xE0333333));
        popup.setOutsideTouchable(true);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                callback.onDismiss();
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onAction();
                popup.dismiss();
            }
        });
        // At density 2 the padding is 20 px, so a 100 px anchor gives a yoff of -200, which puts
        // the popup's top 100 px above the anchor's top.
        popup.showAsDropDown(anchor, anchor.getWidth() / 3, -anchor.getHeight() - padding * 5);
    }
}
