/*
 * A TextView that shows 0.6 alpha while pressed and clickable, then restores the alpha last set
 * through setAlpha once released.
 */
package com.synerel.vplus.commonui.view.clickable;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class ClickableTextView extends TextView {

	private float baseAlpha = 1F;

	public ClickableTextView(Context context) {
		super(context);
	}

	public ClickableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ClickableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	@TargetApi(21)
	public ClickableTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	public void setAlpha(float alpha) {
		// A call made while pressed takes effect immediately, replacing the dim until the next
		// press change.
		super.setAlpha(alpha);
		baseAlpha = alpha;
	}

	@Override
	public void setPressed(boolean pressed) {
		if (pressed == isPressed()) return;

		super.setPressed(pressed);
		
		if (isClickable()) {
			// Going through super keeps baseAlpha from being replaced by the pressed value.
			super.setAlpha(pressed ? 0.6F : baseAlpha);
		}
	}

}
