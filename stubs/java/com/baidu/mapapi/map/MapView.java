// Stand-in for the map SDK: a plain view drawing a grid and each marker relative to the map centre and zoom.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class MapView extends View {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Empty, as is onPause, whereas the real MapView resumes and pauses its map rendering with the
     * activity.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    private static double mercatorY(double lat) {
        return Math.toDegrees(Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        float density = getResources().getDisplayMetrics().density;
        canvas.drawColor(Color.rgb(242, 239, 233));
        paint.setColor(Color.rgb(220, 216, 208));
        paint.setStrokeWidth(density);
        float step = 32 * density;
        for (float x = w / 2f % step; x < w; x += step) {
            canvas.drawLine(x, 0, x, h, paint);
        }
        for (float y = h / 2f % step; y < h; y += step) {
            canvas.drawLine(0, y, w, y, paint);
        }
        // pixels per degree: 256 px world tile at zoom 0
        double scale = 256 * density * Math.pow(2, map.zoom) / 360;
        LatLng c = map.center;
        for (Overlay o : map.overlays) {
            if (!(o.options instanceof MarkerOptions) || ((MarkerOptions) o.options).position == null) {
                continue;
            }
            MarkerOptions m = (MarkerOptions) o.options;
            float x = (float) (w / 2f + (m.position.longitude - c.longitude) * scale);
            float y = (float) (h / 2f - (mercatorY(m.position.latitude) - mercatorY(c.latitude)) * scale);
            Bitmap b = m.icon == null ? null : m.icon.bitmap;
            if (b != null) {
                canvas.drawBitmap(b, x - b.getWidth() / 2f, y - b.getHeight(), null);
            } else {
                paint.setColor(Color.RED);
                canvas.drawCircle(x, y, 8 * density, paint);
            }
        }
    }
}
