/*
 * Hosts a single ChatFragment built from the launch intent's extras, and forwards back presses and
 * later intents to it. A static flag is true only while an instance is resumed; ChatMessageHandler
 * reads it to decide whether a new message also needs a notification. Each resume also restarts
 * ReceiveService's keep-alive.
 */
package com.synerel.vplus.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.synerel.vplus.R;
import com.synerel.vplus.base.BaseSwipeActivity;
import com.synerel.vplus.common.KeyboardHeightFixer;

public class ChatActivity extends BaseSwipeActivity {

    /**
     * Static, so it is shared by every instance; set true in onResume and false in onPause.
     */
    public static boolean sVisible = false;

    private ChatFragment chatFragment;

    public static ChatIntentBuilder openChatWindow(Context context) {
        return new ChatIntentBuilder(context);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the fragment alone decides whether the activity
        // closes.
        chatFragment.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v_chat_container);
        KeyboardHeightFixer.assistActivity(this);

        chatFragment = new ChatFragment();
        chatFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction()
                .add(R.id.chat_container, chatFragment)
                .commit();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        chatFragment.handleArguments(intent.getExtras());
    }

    @Override
    protected void onPause() {
        super.onPause();
        sVisible = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        sVisible = true;
        ReceiveService.startKeepAlive(getApplicationContext());
    }
}
