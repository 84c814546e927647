/*
 * Base for every chat message row. It builds the layout in the constructor, and each bind fills
 * the common header (time, avatar, sender name), lets the subclass fill its content, and wires the
 * resend icon. While bound, the row listens on the default EventBus for assistant updates, message
 * changes and send or receive progress matching its message, and moves the resulting view work
 * onto the UI thread. Subclasses supply three hooks run in a fixed order: inflateLayout, findViews
 * after the common views are found, and bindContent during bind. Common views missing from a
 * subclass layout stay null and are skipped.
 */
package com.synerel.vplus.chat.row;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.res.ResourcesCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.synerel.vplus.R;
import com.synerel.vplus.chat.event.ChatMsgReceiveProgressEvent;
import com.synerel.vplus.chat.event.AssistantInfoUpdatedEvent;
import com.synerel.vplus.chat.event.ChatMsgSendProgressEvent;
import com.synerel.vplus.chat.event.ChatMsgChangedEvent;
import com.synerel.vplus.chat.support.TimeFormatter;
import com.synerel.vplus.chat.model.ChatMessage;
import com.synerel.vplus.chat.model.SenderType;
import com.synerel.vplus.chat.utils.AssistantUtils;
import com.synerel.vplus.chat.utils.ChatImageUtils;
import com.synerel.vplus.chat.widget.MessageItemClickListener;
import com.synerel.vplus.common.ThreadUtils;
import com.synerel.vplus.dao.DbAssistant;
import com.synerel.vplus.usercenter.activity.UserCenterActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class ChatRowView extends LinearLayout implements View.OnClickListener {
    private int position;
    private TextView timeText;
    /**
     * Tracks registration so unregister is called only while registered and register is never
     * called twice in a row.
     */
    private boolean registered = false;

    public ImageView avatarView;
    Context context;
    BaseAdapter adapter;
    LayoutInflater inflater;
    ChatMessage message;
    MessageItemClickListener rowListener;

    public TextView nameView;
    TextView progressText;
    ProgressBar progressBar;
    ImageView resendIcon;
    Activity activity;
    View contentView;

    /**
     * The context must be an Activity: it is cast here and later used for runOnUiThread and
     * toasts.
     */
    ChatRowView(Context context, ChatMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.context = context;
        this.activity = (Activity) context;
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        this.inflater = LayoutInflater.from(context);

        // Runs inside this constructor, before a subclass's own field initializers; subclass
        // fields set in findViews must therefore have no initializer, or it would overwrite them.
        initViews();
    }

    protected abstract void inflateLayout();

    protected abstract void findViews();

    protected abstract void bindContent();

    protected void showResendIcon() {
        if (resendIcon != null) {
            resendIcon.setVisibility(View.VISIBLE);
        }
    }

    protected void hideResendIcon() {
        if (resendIcon != null) {
            resendIcon.setVisibility(View.GONE);
        }
    }

    protected void showProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    protected void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        inflateLayout();

        // Any of these is null when the subclass layout lacks the id, which is why the helpers
        // check before use.
        timeText = (TextView) findViewById(R.id.time_text);
        avatarView = (ImageView) findViewById(R.id.im_msg_avatar);
        contentView = findViewById(R.id.msg_content);
        nameView = (TextView) findViewById(R.id.im_assistant_name);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        resendIcon = (ImageView) findViewById(R.id.resend_icon);

        findViews();
    }

    private void bindHeader() {
        // Header
        if (timeText != null) {
            // The first row always shows its time; each later row hides it when isWithinOneMinute
            // holds for its timestamp and the previous row's, so only the first of such a run
            // shows a time.
            if (position == 0) {
                timeText.setText(TimeFormatter.formatTime(message.timestamp));
                timeText.setVisibility(VISIBLE);
            } else {
                // Depends on the adapter's order: the row above is position minus one.
                ChatMessage previous = (ChatMessage) adapter.getItem(position - 1);
                if (previous != null && TimeFormatter.isWithinOneMinute(message.timestamp, previous.timestamp)) {
                    timeText.setVisibility(GONE);
                } else {
                    timeText.setText(TimeFormatter.formatTime(message.timestamp));
                    timeText.setVisibility(VISIBLE);
                }
            }
        }

        // Avatar & Name
        if (message.isFromMember()) {
            if (avatarView != null) {
                // Member avatars also respond to taps, which onClick turns into opening the user
                // center.
                ChatImageUtils.loadAvatar(avatarView);
                avatarView.setOnClickListener(this);
            }
        } else {
            if (message.sender == SenderType.System) {
                if (avatarView != null) {
                    avatarView.setImageDrawable(ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.select_image_default, null));
                }
                if (nameView != null) {
                    nameView.setText("系统");
                }
            } else {
                // A sender that is neither member nor System gets its assistant looked up by assistantId.
                AssistantUtils.bindAssistant(message.assistantId, this);
            }
        }

        // Assistant name
        if (nameView != null) {
            // Runs after the branch above, so only Assistant senders keep a visible name; for
            // System the text is set but then hidden.
            nameView.setVisibility(message.sender == SenderType.Assistant ? View.VISIBLE : View.GONE);
        }
    }

    private void bindResendClick() {
        if (resendIcon != null) {
            resendIcon.setOnClickListener(new ResendClickListener(this));
        }
    }

    private void updateProgress(int progress) {
        if (progressText != null) {
            // Event handlers run on the posting thread, so the text change is posted to the UI
            // thread; nothing is posted when the row has no progress text.
            ThreadUtils.runOnUiThread(new ProgressUpdateRunnable(this, progress));
        }
    }

    private void updateAssistant(DbAssistant assistant) {
        ThreadUtils.runOnUiThread(new AssistantUpdateRunnable(this, assistant));
    }

    final void notifyAdapter() {
        adapter.notifyDataSetChanged();
    }

    private void refreshOnUiThread() {
        // The toast and the adapter refresh both need the UI thread, and the change event may
        // arrive on another.
        activity.runOnUiThread(new SendFailToastRunnable(this));
    }

    private void unregisterEventBus() {
        if (registered) {
            EventBus.getDefault().unregister(this);
        }
        registered = false;
    }

    void registerEventBus() {
        // EventBus rejects registering the same subscriber twice, so any existing registration is
        // dropped first.
        if (registered) {
            unregisterEventBus();
        }

        EventBus.getDefault().register(this);
        registered = true;
    }

    public final void bind(ChatMessage messageData, int position, MessageItemClickListener listener) {
        // Stops event delivery while the message and position change and subscribes again after
        // binding, so a recycled row does not react to events for its previous message.
        unregisterEventBus();

        this.message = messageData;
        this.position = position;
        this.rowListener = listener;

        bindHeader();
        // A throw from bindContent, as ArticlesRowView does on bad content, skips the resend
        // wiring and the re-registration below.
        bindContent();
        bindResendClick();

        registerEventBus();
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onAssistantInfoUpdatedEvent(AssistantInfoUpdatedEvent event) {
        // Matches the event's assistantId field against this row's assistantId.
        if (event.assistantId == message.assistantId) {
            updateAssistant(event.assistant);
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onChatMsgChangedEvent(ChatMsgChangedEvent event) {
        if (event.messageId == message.id) {
            // Any change to this row's message leads to a toast if it failed to send, then a full
            // adapter refresh.
            refreshOnUiThread();
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onChatMsgReceiveProgressEvent(ChatMsgReceiveProgressEvent event) {
        // Receive progress is matched by msgId; send progress below is matched by id.
        if (event.msgId == message.msgId) {
            updateProgress(event.progress);
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onChatMsgSendProgressEvent(ChatMsgSendProgressEvent event) {
        if (event.messageId == message.id) {
            updateProgress(event.progress);
        }
    }

    @Override
    public void onClick(View v) {
        // Only member rows react, and only to the avatar, the one view bindHeader gives this
        // listener for member messages.
        if (message.isFromMember()) {
            if (v != null && v.getId() == R.id.im_msg_avatar) {
                getContext().startActivity(new Intent(getContext(), UserCenterActivity.class));
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A detached row stops receiving events and is no longer held by the bus; the next bind
        // registers it again.
        unregisterEventBus();

        super.onDetachedFromWindow();
    }
}
