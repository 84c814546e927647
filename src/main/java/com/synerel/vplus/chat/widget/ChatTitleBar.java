/*
 * Title bar for the chat screen with a back button, a user-center button and a logo image. The
 * host supplies click handlers through the two setters, and startLoading passes the logo ImageView
 * to ChatImageUtils.loadAvatar.
 */
package com.synerel.vplus.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.synerel.vplus.R;
import com.synerel.vplus.chat.utils.ChatImageUtils;

public class ChatTitleBar extends RelativeLayout {

    private View backButton;
    private View userCenterButton;
    private ImageView logoImage;

    public ChatTitleBar(Context context) {
        super(context);
        initViews(context, null);
    }

    public ChatTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public ChatTitleBar(Context context, AttributeSet attrs, int defStyle) {
        // defStyle is ignored; the layout is inflated once through the two-argument constructor.
        this(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.widget_chat_title_bar, this);

        backButton = findViewById(R.id.btn_back);

        logoImage = (ImageView) findViewById(R.id.image_title);
        userCenterButton = findViewById(R.id.tv_usercenter);
    }

    public void startLoading() {
        ChatImageUtils.loadAvatar(logoImage);
    }

    /**
     * Both setters use views found in initViews, so the layout must contain btn_back and
     * tv_usercenter.
     */
    public void setBackButtonClickListener(View.OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }

    public void setUserCenterButtonClickListener(View.OnClickListener listener) {
        userCenterButton.setOnClickListener(listener);
    }

}
