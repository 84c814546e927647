/*
 * Builds a header view from the view_guide layout and exposes its image view, so callers can load
 * a picture into it.
 */
package com.synerel.vplus.launch.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.synerel.vplus.R;

public class ZoomHeaderView
{

    private FrameLayout rootLayout;
    private ImageView imageView;

    /**
     * The layout is inflated into a wrapping FrameLayout; getView returns the wrapper, not the
     * inflated root.
     */
    public ZoomHeaderView(Context context)
    {
        rootLayout = new FrameLayout(context);
        View.inflate(context, R.layout.view_guide, rootLayout);
        // Null when the layout has no view_image id, so callers have to check before loading into
        // it.
        imageView = (ImageView)rootLayout.findViewById(R.id.view_image);
    }

    public View getView()
    {
        return rootLayout;
    }

    public ImageView getImageView()
    {
        return imageView;
    }
}
