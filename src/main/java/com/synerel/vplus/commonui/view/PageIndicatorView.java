/*
 * Draws a centred row of count solid dots. The dot at currentIndex gets the selected colour and
 * the rest get the normal gray. setIndicator stores both values and asks for a redraw.
 */
package com.synerel.vplus.commonui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.synerel.vplus.R;
import com.synerel.vplus.commonui.DensityUtil;

/**
 * 页面当前index Indicator
 */
public class PageIndicatorView extends View {

    private Paint paint;
    private int normalColor;
    private int selectedColor;
    /**
     * 当前Index
     */
    private int currentIndex;
    /**
     * Indicator数量
     */
    private int count;
    private float gap;
    private float radius;

    public PageIndicatorView(Context context) {
        super(context);
        initPaint(context);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public PageIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint(context);
    }

    private void initPaint(Context context) {
        paint = new Paint();
        paint.setDither(false);
        paint.setAntiAlias(true);
        selectedColor = ContextCompat
                .getColor(context, R.color.common_red);
        normalColor = ContextCompat
                .getColor(context, R.color.common_gray_cc);
        // Sizes derive from 10 dp: a 9 dp gap between dot edges and a 2.5 dp radius.
        float baseSize = DensityUtil.dip2px(context, 10f);
        gap = (9 * baseSize / 10);
        radius = (2.5f * baseSize / 10);
    }

    private void drawDots(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // Centre of the first dot, placed so the row is centred. With base 10 px, count 4 and
        // width 200, the row is 4*5 + 3*9 = 47 wide and the centres fall at 79, 93, 107 and 121.
        float left = (w / 2f - (count * 2 * radius + gap * (count - 1)) / 2f)
                + radius;
        // The radius terms cancel, leaving y = h/2.
        float top = h / 2f - radius + radius;
        for (int i = 0; i < count; i++) {
            // One Paint is shared, so its colour is set again for every dot. An out-of-range index
            // leaves all dots gray.
            if (i == currentIndex) {
                paint.setColor(selectedColor);
            } else {
                paint.setColor(normalColor);
            }
            canvas.drawCircle(left, top, radius, paint);
            left += gap + 2 * radius;
        }
    }

    public void setIndicator(int current, int count) {
        currentIndex = current;
        this.count = count;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawDots(canvas);
    }
}
