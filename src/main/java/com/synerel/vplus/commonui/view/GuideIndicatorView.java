/*
 * Draws a centred row of count dots in one colour. The dot at currentIndex is filled and the
 * others are drawn as outlines. setIndicator stores both values and asks for a redraw.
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
 * 圆点指示器 Indicator Indicator 引导页的指示器
 */
public class GuideIndicatorView extends View {

    private Paint paint;
    /**
     * 当前Index
     */
    private int currentIndex;
    /**
     * Indicator数量
     */
    private int count;
    /**
     * The gap between dot edges is 10 dp, and the radius is 0.33 of it, 3.3 dp.
     */
    private float gap;
    private float radius;

    public GuideIndicatorView(Context context) {
        super(context);
        initPaint(context);
    }

    public GuideIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public GuideIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint(context);
    }

    private void initPaint(Context context) {
        paint = new Paint();
        paint.setDither(false);
        paint.setAntiAlias(true);
        paint.setColor(ContextCompat.getColor(context, R.color.common_red));
        // Sets the outline thickness; with FILL_AND_STROKE the current dot also grows by half of
        // it.
        paint.setStrokeWidth(DensityUtil.dip2px(context, 1.1f));
        gap = DensityUtil.dip2px(context, 10f);
        radius = (gap * 3.3f / 10f);
    }

    private void drawDots(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // Centre of the first dot: half the width, minus half the row width, plus one radius. With
        // gap 10, radius 3.3, count 3 and width 100, the row is 39.8 wide and the centres fall at
        // 33.4, 50 and 66.6.
        float left = (w / 2f - (count * 2 * radius + gap * (count - 1)) / 2f)
                + radius;
        // The radius terms cancel, leaving y = h/2.
        float top = h / 2f - radius + radius;

        for (int i = 0; i < count; i++) {
            // An index outside 0..count-1 leaves every dot outlined; a count of 0 or less draws
            // nothing.
            if (i == currentIndex) {
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
            } else {
                paint.setStyle(Paint.Style.STROKE);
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
