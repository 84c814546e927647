/*
 * Text view that centres a left drawable together with its text by shifting the canvas before the
 * normal draw.
 */
package com.synerel.vplus.commonui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class DrawableCenterTextView extends TextView {

    public DrawableCenterTextView(Context context) {
        super(context);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas){
        // Index 0 of the compound drawables is the left one; a view without it draws unchanged.
        Drawable drawableLeft = getCompoundDrawables()[0];
        if(drawableLeft != null){
            // The text is measured as a single line.
            float textWidth = getPaint().measureText(getText().toString());
            int drawablePadding  = getCompoundDrawablePadding();
            int drawableWidth =  drawableLeft.getIntrinsicWidth();
            float bodyWidth = textWidth + drawableWidth + drawablePadding;
            // The shift is half the free content width. Example: width 300, padding 10+10, text
            // 100, icon 24, drawable padding 6 gives body 130 and shift (280-130)/2 = 75.
            canvas.translate((getWidth() - getPaddingLeft() - getPaddingRight() - bodyWidth)/2f, 0);
        }
        super.onDraw(canvas);
    }
}
