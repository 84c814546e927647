/*
 * The chat input bar: a text field with a send/plus button pair, a voice toggle and an attach
 * button. It switches between text mode and voice mode only by swapping view visibility. Button
 * listeners such as AttachButtonClickListener reach the host through the inherited listener field,
 * checking it for null. The send button replaces the plus button whenever the trimmed text is
 * non-empty.
 */
package com.synerel.vplus.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.synerel.vplus.R;
import com.synerel.vplus.common.KeyboardHelper;

public class ChatPrimaryMenu extends BaseChatMenu {

    EditText inputText;
    private View keyboardButton;
    private View voiceSwitchButton;
    private View voiceButton;
    private View plusButton;
    private View sendButton;

    public ChatPrimaryMenu(Context context) {
        super(context);
        initViews(context);
    }

    public ChatPrimaryMenu(Context context, AttributeSet attrs) {
        // Routes through the three-argument constructor so initViews runs only once.
        this(context, attrs, 0);
    }

    public ChatPrimaryMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);

        inflater.inflate(R.layout.widget_chat_primary_menu, this);

        inputText = (EditText) findViewById(R.id.et_input);
        keyboardButton = findViewById(R.id.btn_toggle_keyboard);
        voiceSwitchButton = findViewById(R.id.btn_voice_switch);
        voiceButton = findViewById(R.id.btn_voice);

        inputText.setOnClickListener(new PrimaryEditClickListener(this));
        inputText.requestFocus();

        findViewById(R.id.btn_attach).setOnClickListener(new AttachButtonClickListener(this));

        plusButton = findViewById(R.id.btn_plus);
        plusButton.setOnClickListener(new MoreButtonClickListener(this));

        keyboardButton.setOnClickListener(new ToggleButtonClickListener(this));
        voiceSwitchButton.setOnClickListener(new VoiceSwitchClickListener(this));

        inputText.addTextChangedListener(new InputTextWatcher(this));

        voiceButton.setOnTouchListener(new VoiceTouchListener(this));

        sendButton = findViewById(R.id.btn_send);
        sendButton.setOnClickListener(new SendClickListener(this));

        // Sets the send/plus state for the field's starting text before any edit happens.
        updateSendButton();
    }

    final void updateSendButton() {
        // Whitespace-only input counts as empty: "  " trims to length 0, so plus shows and send
        // hides.
        if (inputText.getText().toString().trim().length() > 0) {
            sendButton.setVisibility(View.VISIBLE);
            plusButton.setVisibility(View.GONE);
        } else {
            sendButton.setVisibility(View.GONE);
            plusButton.setVisibility(View.VISIBLE);
        }
    }

    final void showVoiceMode() {
        // The keyboard is hidden before the text field is set GONE; rootView comes from the base
        // class.
        KeyboardHelper.hideKeyboard(rootView);
        keyboardButton.setVisibility(View.VISIBLE);
        voiceSwitchButton.setVisibility(View.GONE);
        voiceButton.setVisibility(View.VISIBLE);
        inputText.setVisibility(View.GONE);
    }

    final void showTextMode() {
        keyboardButton.setVisibility(View.GONE);
        voiceSwitchButton.setVisibility(View.VISIBLE);
        voiceButton.setVisibility(View.GONE);
        inputText.setVisibility(View.VISIBLE);
        // Focus returns to the text field each time text mode is shown; the keyboard itself is not
        // opened here.
        inputText.requestFocus();
    }
}
