/*
 * Delayed task that opens the closed bottom panel on the attach grid: it makes attach fully
 * opaque, hides more, then animates the panel height to attachOffset over hideDuration.
 */
package com.synerel.vplus.chat.widget;

import android.view.View;

import com.synerel.vplus.chat.utils.AnimatorSetBuilder;

class ShowAttachMenuTask implements Runnable {
    final ChatInputMenu menu;

    ShowAttachMenuTask(ChatInputMenu menu) {
        this.menu = menu;
    }

    @Override
    public void run() {
        // Needed because an earlier swap to the more grid can leave attach faded to 0.
        menu.attachMenu.setAlpha(1);
        menu.moreMenu.setVisibility(View.GONE);
        new AnimatorSetBuilder().setInterpolator(menu.interpolator)
                .addAnimator(AnimatorSetBuilder.createHeightAnimator(menu.bottomPanel, menu.attachOffset))
                .start(menu.hideDuration, menu.bottomPanel, menu.attachMenu);
    }
}
