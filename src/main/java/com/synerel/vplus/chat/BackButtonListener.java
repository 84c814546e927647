/*
 * Closes the activity hosting ChatFragment when the title bar's back button is clicked.
 */
package com.synerel.vplus.chat;

import android.view.View;

class BackButtonListener implements View.OnClickListener {

    final ChatFragment fragment;

    BackButtonListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }

}
