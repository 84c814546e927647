/*
 * Builds a footer from view_footer inside its own FrameLayout, with an icon, a title and an action
 * button wired to the caller's listener. setStyle swaps between two resource sets for the icon and
 * texts, and setContentVisible shows or removes the content area. updateState switches between a
 * loading look and a ready one, but only while the content shows.
 */
package com.synerel.vplus.launch.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.synerel.vplus.R;

public class FooterView
{

    private FrameLayout rootLayout;
    private View contentView;
    private ImageView iconView;
    private TextView titleView;
    private TextView actionView;

    public FooterView(Context context, View.OnClickListener actionListener)
    {
        rootLayout = new FrameLayout(context);
        View.inflate(context, R.layout.view_footer, rootLayout);
        contentView = rootLayout.findViewById(R.id.layout_item);
        iconView = (ImageView)rootLayout.findViewById(R.id.footer_icon);
        titleView = (TextView)rootLayout.findViewById(R.id.footer_title);
        actionView = (TextView)rootLayout.findViewById(R.id.view_action);
        actionView.setOnClickListener(actionListener);
        // Starts with the non-regular resources. The loading state then replaces the title and
        // hides the icon and the action.
        setStyle(false);
        updateState(true);
    }

    private boolean isContentVisible()
    {
        return contentView.getVisibility() == View.VISIBLE;
    }

    public View getView()
    {
        return rootLayout;
    }

    public void setContentVisible(boolean visible)
    {
        // Hidden content is GONE, so it takes no space.
        if (visible != isContentVisible())
            contentView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setStyle(boolean regular)
    {
        if (regular)
        {
            iconView.setImageResource(R.drawable.ic_exit);
            titleView.setText(R.string.exit_title);
            actionView.setText(R.string.btn_stay_in_app);
        } else
        {
            iconView.setImageResource(R.drawable.ic_exit_gray);
            titleView.setText(R.string.exit_title_gray);
            actionView.setText(R.string.btn_stay_in_app_gray);
        }
    }

    public void updateState(boolean loading)
    {
        // While the content is hidden this does nothing, so the look stays as it was last set
        // while visible.
        if (isContentVisible())
        {
            // Leaving the loading state does not restore the title; setStyle brings back the
            // style's title.
            if (loading)
                titleView.setText(R.string.exit_title_long);
            // INVISIBLE, so icon and action keep their space when hidden.
            iconView.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
            actionView.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
