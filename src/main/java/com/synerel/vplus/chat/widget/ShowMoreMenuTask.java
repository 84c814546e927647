/*
 * Delayed task that opens the closed bottom panel on the more grid: it hides attach, restores
 * more's alpha, then grows the panel to moreOffset over hideDuration.
 */
package com.synerel.vplus.chat.widget;

import android.view.View;

import com.synerel.vplus.chat.utils.AnimatorSetBuilder;

class ShowMoreMenuTask implements Runnable {
    final ChatInputMenu menu;

    ShowMoreMenuTask(ChatInputMenu menu) {
        this.menu = menu;
    }

    @Override
    public void run() {
        menu.attachMenu.setVisibility(View.GONE);
        // Needed because an earlier swap to the attach grid can leave more faded to 0.
        menu.moreMenu.setAlpha(1);
        new AnimatorSetBuilder().setInterpolator(menu.interpolator)
                .addAnimator(AnimatorSetBuilder.createHeightAnimator(menu.bottomPanel, menu.moreOffset))
                .start(menu.hideDuration, menu.bottomPanel, menu.moreMenu);
    }
}
