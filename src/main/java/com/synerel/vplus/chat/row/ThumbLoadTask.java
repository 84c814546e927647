package com.synerel.vplus.chat.row;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.synerel.vplus.chat.model.MessageStatus;
import com.synerel.vplus.chat.utils.BitmapCache;
import com.synerel.vplus.chat.utils.ChatImageUtils;
import com.synerel.vplus.chat.utils.FileUtils;
import com.synerel.vplus.common.ClipboardUtil;

/**
 * Loads or builds the thumbnail in doInBackground, then binds it in onPostExecute. tryDownload
 * says whether a failed load may fall back to a download.
 */
class ThumbLoadTask extends AsyncTask {
    final ImageRow row;
    final boolean tryDownload;

    ThumbLoadTask(ImageRow row, boolean tryDownload) {
        super();
        this.row = row;
        this.tryDownload = tryDownload;
    }

    /**
     * True when a download URL exists, receiving has not failed and the row's activity is still
     * alive.
     */
    private boolean hasRemoteSource() {
        return (!TextUtils.isEmpty(row.message.url) && row.message.status != MessageStatus.RECEIVE_FAIL) && ClipboardUtil.isActivityAlive(row.activity);
    }

    /**
     * Prefers an existing thumbnail file at thumbPath. Otherwise it scales the local full image,
     * saves it at thumbPath with quality 70 and returns it. Returns null when neither file exists
     * or an error was logged.
     */
    protected Bitmap createThumbnail(Object... params) {
        Bitmap bitmap = null;
        if (FileUtils.fileExists(row.message.thumbPath)) {
            try {
                bitmap = ChatImageUtils.loadBitmap(row.message.thumbPath);
            } catch (Exception e) {
                Log.e("ChatRow", "read thumb image error", e);
            }
        } else if (FileUtils.fileExists(row.message.localPath)) {
            try {
                Bitmap fullImage = ChatImageUtils.loadBitmap(row.message.localPath);
                Bitmap thumbnail;
                try {
                    thumbnail = ChatImageUtils.scaleToThumbnail(row.context, fullImage);
                    ChatImageUtils.saveBitmap(thumbnail, row.message.thumbPath, 70);
                } finally {
                    // The full-size bitmap is recycled even when scaling or saving throws; only
                    // the thumbnail is kept.
                    fullImage.recycle();
                }
                bitmap = thumbnail;
            } catch (Exception e) {
                Log.e("ChatRow", "create thumb image error", e);
            }
        }
        return bitmap;
    }

    protected void applyThumb(Bitmap bitmap) {
        if (bitmap != null) {
            row.imageView.setImageBitmap(bitmap);
            BitmapCache.getInstance().putBitmap(row.message.thumbPath, bitmap);
        } else if (!hasRemoteSource() || !tryDownload) {
            row.showFailureIcon();
        } else {
            row.downloadImage();
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return createThumbnail(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        applyThumb((Bitmap) result);
    }
}
