/*
 * Callback for a tap on a view, with the tap's position in that view's coordinates.
 */
package com.synerel.vplus.chat.widget.photoview;

import android.view.View;

public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
