package com.synerel.vplus.chat.row;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.synerel.vplus.R;
import com.synerel.vplus.chat.ShowImageActivity;
import com.synerel.vplus.chat.model.ChatMessage;
import com.synerel.vplus.chat.model.MessageStatus;
import com.synerel.vplus.chat.utils.BitmapCache;
import com.synerel.vplus.commonui.ToastHelper;
import com.synerel.vplus.common.ThreadUtils;

import java.io.File;

/**
 * Chat row for image messages. message.thumbPath serves as the thumbnail file path and the cache
 * key, message.url as the download URL and message.localPath as the full-size file.
 */
public class ImageRow extends SendStatusRowView {
    private View loadingView;
    ImageView imageView;

    public ImageRow(Context context, ChatMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    /**
     * A null thumbPath shows the failure icon. A cache hit binds at once; otherwise the thumbnail
     * is built off the UI thread. tryDownload is false after a finished download, so a second miss
     * does not download again.
     */
    final void loadThumb(boolean tryDownload) {
        if (message.thumbPath == null) {
            showFailureIcon();
        } else {
            Bitmap bitmap = BitmapCache.getInstance().getBitmap(message.thumbPath);
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            } else {
                new ThumbLoadTask(this, tryDownload).execute();
            }
        }
    }

    /**
     * Opens the full-size viewer. An existing local file is passed as a uri; otherwise the viewer
     * gets the remote url and the target path to fetch it itself.
     */
    final void showFullImage() {
        if (TextUtils.isEmpty(message.localPath)) {
            ToastHelper.showToast("图片加载失败");
        } else {
            File file = new File(message.localPath);
            Intent intent = new Intent(context, ShowImageActivity.class);
            if (file.exists()) {
                intent.putExtra("file_uri", Uri.fromFile(file));
            } else {
                intent.putExtra("remote_url", message.url);
                intent.putExtra("local_path", message.localPath);
            }
            context.startActivity(intent);
            ((Activity) getContext()).overridePendingTransition(R.anim.show_image_in, R.anim.show_image_out);
        }
    }

    /**
     * Starts the full image download on a background thread; its callback reloads the thumbnail.
     */
    final void downloadImage() {
        showProgress();
        ThreadUtils.runInBackground(new DownloadRunnable(this));
    }

    /**
     * The failure tip icon differs by side: green for own messages, white for received ones.
     */
    final void showFailureIcon() {
        int iconRes = message.isFromMember() ? R.drawable.ic_chat_failure_tip_green
                : R.drawable.ic_chat_failure_tip_white;
        imageView.setImageDrawable(ResourcesCompat.getDrawable(getResources(), iconRes, null));
    }

    @Override
    protected void inflateLayout() {
        inflater.inflate(message.isFromMember() ? R.layout.chat_message_send_image : R.layout.chat_message_received_image, this);
    }

    @Override
    protected void findViews() {
        loadingView = findViewById(R.id.download_progress_layout);
        progressText = (TextView) findViewById(R.id.progress_text);
        imageView = (ImageView) findViewById(R.id.image);
    }

    @Override
    protected void bindContent() {
        // Received images still RECEIVING or CREATE wait for status events; the rest drop the
        // progress view and load the thumbnail now. Own images load and show their send status.
        if (!message.isFromMember()) {
            if (message.status == MessageStatus.RECEIVING || message.status == MessageStatus.CREATE) {
                registerEventBus();
            } else {
                hideProgress();
                loadThumb(true);
            }
        } else {
            loadThumb(true);
            updateSendStatus();
        }
        contentView.setOnClickListener(new ImageClickListener(this));
    }

    @Override
    protected void showProgress() {
        super.showProgress();
        // Null check because findViewById returns null when the inflated layout lacks this view.
        if (loadingView != null) {
            loadingView.setVisibility(VISIBLE);
        }
    }

    @Override
    protected void hideProgress() {
        super.hideProgress();
        if (loadingView != null) {
            loadingView.setVisibility(GONE);
        }
    }
}
