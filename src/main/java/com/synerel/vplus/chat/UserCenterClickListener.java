/*
 * Opens UserCenterActivity from the chat title bar's user-center button, using the fragment's
 * activity as the intent's context.
 */
package com.synerel.vplus.chat;

import android.content.Intent;
import android.view.View;

import com.synerel.vplus.usercenter.activity.UserCenterActivity;

class UserCenterClickListener implements View.OnClickListener {

    final ChatFragment fragment;

    UserCenterClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), UserCenterActivity.class);
        fragment.startActivity(intent);
    }

}
