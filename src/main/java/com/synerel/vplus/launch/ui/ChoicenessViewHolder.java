/*
 * Holds the views of one featured row. ChoicenessAdapter.onCreateViewHolder fills them in after
 * construction, so binding never searches the view tree.
 */
package com.synerel.vplus.launch.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.synerel.vplus.commonui.view.clickable.ClickableFrameLayout;

public class ChoicenessViewHolder extends RecyclerView.ViewHolder
{

    ClickableFrameLayout layout;
    ImageView backgroundView;
    ImageView iconView;
    TextView titleView;

    public ChoicenessViewHolder(View view)
    {
        super(view);
    }
}
