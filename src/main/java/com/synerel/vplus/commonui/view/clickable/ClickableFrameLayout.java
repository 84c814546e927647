/*
 * A FrameLayout that dims itself while pressed. setPressed switches the drawn alpha between
 * pressedAlpha and baseAlpha, the last value passed to setAlpha, so the caller's opacity returns
 * on release. Dimming happens only while the view is clickable.
 */
package com.synerel.vplus.commonui.view.clickable;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ClickableFrameLayout extends FrameLayout {
	
	private float pressedAlpha = 0.6F;
	private float baseAlpha = 1F;

	public ClickableFrameLayout(Context context) {
		super(context);
	}

	public ClickableFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ClickableFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	@TargetApi(21)
	public ClickableFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	public void setAlpha(float alpha) {
		super.setAlpha(alpha);
		baseAlpha = alpha;
	}
	
	/**
	 * Takes effect on the next press; a view that is already pressed keeps its current alpha until
	 * it is released.
	 */
	public void setAlphaPressed(float alpha) {
		pressedAlpha = alpha;
	}

	@Override
	public void setPressed(boolean pressed) {
		if (pressed == isPressed()) return;

		super.setPressed(pressed);

		if (isClickable()) {
			// super.setAlpha bypasses this class's override, so baseAlpha keeps the resting value
			// instead of taking the pressed one.
			super.setAlpha(pressed ? pressedAlpha : baseAlpha);
		}
	}
}
