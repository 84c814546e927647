/*
 * Starts MoreServiceActivity from the clicked view's context; no new-task flag is added, so that
 * context needs to be an activity.
 */
package com.synerel.vplus.launch.ui;

import android.content.Intent;
import android.view.View;

import com.synerel.vplus.launch.activity.MoreServiceActivity;

/**
 * The banner's footer opens the more-services screen.
 */
class MoreServiceClickListener implements View.OnClickListener
{
    @Override
    public void onClick(View v)
    {
        v.getContext().startActivity(new Intent(v.getContext(), MoreServiceActivity.class));
    }
}
