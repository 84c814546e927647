/*
 * Shows one chat image full screen, with the source chosen from the launch extras in onCreate. A
 * file URI is shown from the bitmap cache or loaded in the background. A remote URL is downloaded
 * under a progress dialog. With neither, a placeholder appears. The tap listener and both download
 * helpers receive this activity.
 */
package com.synerel.vplus.chat;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.ProgressBar;

import com.synerel.vplus.R;
import com.synerel.vplus.base.BaseActivity;
import com.synerel.vplus.chat.utils.BitmapCache;
import com.synerel.vplus.chat.utils.ImageLoadTask;
import com.synerel.vplus.chat.widget.photoview.EasePhotoView;
import com.synerel.vplus.http.HttpRequest;

import java.io.File;

/**
 * Full-screen image of a chat message: a local file (extra file_uri), or a remote one (remote_url)
 * downloaded to local_path with progress. A tap closes it.
 */
public class ShowImageActivity extends BaseActivity {
    ProgressDialog progressDialog;
    EasePhotoView imageView;
    /**
     * Drawable shown when the intent carries neither a file URI nor a remote URL.
     */
    int placeholderRes = R.drawable.default_image;
    String imagePath;
    Bitmap bitmap;
    boolean imageLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_image);
        imageView = (EasePhotoView) findViewById(R.id.image);
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        // setOnViewTapListener also makes the view clickable, which EasePhotoView needs before any
        // tap is reported.
        imageView.setOnViewTapListener(new PhotoTapFinishListener(this));

        Uri uri = getIntent().getParcelableExtra("file_uri");
        String remoteUrl = getIntent().getStringExtra("remote_url");
        // Read up front. A file URI replaces it with that URI's path, and the download branch
        // builds its temporary file name from it, so remote_url needs local_path.
        imagePath = getIntent().getStringExtra("local_path");
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        if (uri != null) {
            imagePath = uri.getPath();
            // The cache is keyed by file path. A hit is shown at once; a miss is decoded by
            // ImageLoadTask, bounded by the screen's width and height in pixels.
            bitmap = BitmapCache.getInstance().getBitmap(imagePath);
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            } else {
                new ImageLoadTask(this, imagePath, imageView, progressBar, metrics.widthPixels,
                        metrics.heightPixels).execute();
            }
        } else if (!TextUtils.isEmpty(remoteUrl)) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.laod_big_img_tip));
            progressDialog.show();
            // Downloaded next to imagePath first; DownloadSuccessRunnable moves it into place.
            String tempPath = imagePath + ".tmp";
            HttpRequest.get(remoteUrl).setClientWrapper(new ShowImageProgressListener(this))
                    .execute(new ImageDownloadCallback(this, new File(tempPath), tempPath));
        } else {
            imageView.setImageResource(placeholderRes);
        }
    }
}
