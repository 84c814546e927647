/*
 * Chat input area: a primary text/voice bar above a bottom panel that holds two alternative grids,
 * attach and more. Bar buttons reach showAttachMenu and showMoreMenu through
 * ChatInputMenuPrimaryListener. Each one opens a closed panel after a 50 ms delay, closes the
 * panel if the requested grid is already showing, or animates a swap between the grids. initMenus
 * must run once the grids are filled, because it binds their adapters and installs the bar
 * listener. Text sends and voice touches go to the external ChatInputMenuListener.
 */
package com.synerel.vplus.chat.widget;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import com.synerel.vplus.R;
import com.synerel.vplus.chat.utils.AnimatorSetBuilder;
import com.synerel.vplus.common.ThreadUtils;

public class ChatInputMenu extends LinearLayout {
    private BaseChatMenu primaryMenu;
    View bottomPanel;
    ChatExtendMenu attachMenu;
    ChatExtendMoreMenu moreMenu;
    /**
     * Duration in ms for collapsing the panel, and also used by ShowAttachMenuTask and
     * ShowMoreMenuTask when opening it from closed.
     */
    int hideDuration = 100;
    /**
     * Used only when swapping between the attach and more grids while the panel is already open.
     */
    private int showDuration = 50;
    TimeInterpolator interpolator;
    ChatInputMenuListener listener;
    private boolean initialized;

    /**
     * Panel heights in pixels, read from dimension resources and passed as targets to
     * createHeightAnimator for bottomPanel.
     */
    int moreOffset;
    int attachOffset;

    public ChatInputMenu(Context context) {
        super(context);
        initViews(context, null);
    }

    public ChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public ChatInputMenu(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {

        // In the layout editor nothing is inflated, so every child field stays null and the menu
        // methods must not be called.
        if (isInEditMode()) {
            return;
        }

        interpolator = new DecelerateInterpolator();

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.widget_chat_input_menu, this);

        // The cast requires the primary_menu view in the layout to be a ChatPrimaryMenu, although
        // the field is typed BaseChatMenu.
        primaryMenu = (ChatPrimaryMenu) findViewById(R.id.primary_menu);
        bottomPanel = findViewById(R.id.bottom_panel);
        attachMenu = (ChatExtendMenu) findViewById(R.id.attach_panel);
        moreMenu = (ChatExtendMoreMenu) findViewById(R.id.more_panel);

        attachOffset = context.getResources().getDimensionPixelSize(R.dimen
                .attach_menu_offset);
        moreOffset = context.getResources().getDimensionPixelSize(R.dimen
                .more_menu_offset);
    }

    final void showAttachMenu() {
        if (bottomPanel.getVisibility() == View.GONE) {
            // Panel closed: reset the bar first, then open the attach grid 50 ms later through a
            // posted task.
            resetPrimaryMenu();
            ThreadUtils.postDelayed(50, new ShowAttachMenuTask(this));
        } else if (attachMenu.getVisibility() == View.VISIBLE) {
            hideBottomPanel(true);
        } else {
            // Panel open on the more grid: resize it to attachOffset, fade attach in and more out,
            // and set more to GONE when the animation ends.
            new AnimatorSetBuilder().setInterpolator(interpolator)
                    .addAnimator(AnimatorSetBuilder.createHeightAnimator(bottomPanel, attachOffset))
                    .addAnimator(AnimatorSetBuilder.createAlphaAnimator(attachMenu, 1.0F))
                    .addAnimator(AnimatorSetBuilder.createAlphaAnimator(moreMenu, 0.0F))
                    .setEndVisibility(View.GONE, new View[]{moreMenu})
                    .start(showDuration, bottomPanel, attachMenu, moreMenu);
        }
    }

    /**
     * Mirror of showAttachMenu, with the two grids and their offsets swapped.
     */
    final void showMoreMenu() {
        if (bottomPanel.getVisibility() == View.GONE) {
            resetPrimaryMenu();
            ThreadUtils.postDelayed(50, new ShowMoreMenuTask(this));
        } else if (moreMenu.getVisibility() == View.VISIBLE) {
            hideBottomPanel(true);
        } else {
            new AnimatorSetBuilder().setInterpolator(interpolator)
                    .addAnimator(AnimatorSetBuilder.createHeightAnimator(bottomPanel, moreOffset))
                    .addAnimator(AnimatorSetBuilder.createAlphaAnimator(attachMenu, 0.0F))
                    .addAnimator(AnimatorSetBuilder.createAlphaAnimator(moreMenu, 1.0F))
                    .setEndVisibility(View.GONE, new View[]{attachMenu})
                    .start(showDuration, bottomPanel, attachMenu, moreMenu);
        }
    }

    private void resetPrimaryMenu() {
        primaryMenu.reset();
    }

    public void initMenus() {
        if (!initialized) {
            attachMenu.bindAdapter();
            moreMenu.bindAdapter();
            primaryMenu.setChatPrimaryMenuListener(new ChatInputMenuPrimaryListener(this));
            initialized = true;
        }
    }

    public void hideBottomPanel(boolean hasAnimation) {
        if (hasAnimation) {
            new AnimatorSetBuilder().setInterpolator(interpolator)
                    .addAnimator(AnimatorSetBuilder.createHeightAnimator(bottomPanel, 0))
                    .setEndVisibility(View.GONE, new View[]{bottomPanel})
                    .start(hideDuration, bottomPanel);
        } else {
            // Without animation only the visibility changes; the current height is left as it is.
            bottomPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Returns false when the press was used to close a visible panel, and true when the caller
     * should handle back itself.
     */
    public boolean onBackPressed() {
        boolean notConsumed = true;
        if (bottomPanel.getVisibility() == View.VISIBLE) {
            hideBottomPanel(true);
            notConsumed = false;
        }
        return notConsumed;
    }

    public ChatExtendMenu getAttachMenu() {
        return attachMenu;
    }

    public ChatExtendMoreMenu getMoreMenu() {
        return moreMenu;
    }


    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }
}
