/*
 * One grid cell inflated from widget_chat_extend_menu_item, with an icon and a label that the
 * adapter fills for each position.
 */
package com.synerel.vplus.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.synerel.vplus.R;
import com.synerel.vplus.commonui.view.clickable.ClickableFrameLayout;

public class ExtendMenuItemView extends ClickableFrameLayout {

    private ImageView icon;
    private TextView label;

    public ExtendMenuItemView(Context context) {
        super(context);
        initViews(context, null);
    }

    private void initViews(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.widget_chat_extend_menu_item, this);
        icon = (ImageView) findViewById(R.id.image);
        label = (TextView) findViewById(R.id.text);

    }

    public void setImage(int resId) {
        // The drawable is set as the icon's background, not its image source, so it stretches to
        // the view's bounds.
        icon.setBackgroundResource(resId);
    }

    /**
     * Overload taking a string resource id; the adapter uses the String overload instead.
     */
    public void setText(int resId) {
        label.setText(resId);
    }

    public void setText(String itemName) {
        label.setText(itemName);
    }

}
