/*
 * Decodes an image file at the given size on a background thread and shows it in an EasePhotoView,
 * trading the progress bar for the image. onPreExecute shows the progress bar only when the file
 * reports a nonzero rotation degree. doInBackground calls decodeImage and onPostExecute calls
 * showResult, which caches the decoded bitmap in BitmapCache under the url or shows default_image
 * when decoding returned null.
 */
package com.synerel.vplus.chat.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import com.hyphenate.util.ImageUtils;
import com.synerel.vplus.R;
import com.synerel.vplus.chat.widget.photoview.EasePhotoView;

public class ImageLoadTask extends AsyncTask<Void, Void, Bitmap> {

    private Context context;
    private String url;
    private EasePhotoView photoView;
    private ProgressBar progressBar;
    private int width;
    private int height;

    public ImageLoadTask(Context context, String url, EasePhotoView photoView, ProgressBar progressBar, int width, int height) {
        this.context = context;
        this.url = url;
        this.photoView = photoView;
        this.progressBar = progressBar;
        this.width = width;
        this.height = height;
    }

    protected Bitmap decodeImage(Void... params) {
        return ImageUtils.decodeScaleImage(this.url, this.width, this.height);
    }

    protected void showResult(Bitmap bitmap) {
        super.onPostExecute(bitmap);

        this.progressBar.setVisibility(View.INVISIBLE);
        this.photoView.setVisibility(View.VISIBLE);

        // Only a decoded bitmap is cached. The fallback image is not, so a later task decodes the
        // file again.
        if (bitmap != null) {
            BitmapCache.getInstance().putBitmap(this.url, bitmap);
        } else {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.default_image);
        }

        this.photoView.setImageBitmap(bitmap);
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        return decodeImage(params);
    }

    protected void onPostExecute(Bitmap bitmap) {
        showResult(bitmap);
    }

    protected void onPreExecute() {
        super.onPreExecute();

        int degree = ImageUtils.readPictureDegree(this.url);
        if (degree != 0) {
            this.progressBar.setVisibility(View.VISIBLE);
            this.photoView.setVisibility(View.INVISIBLE);
        } else {
            this.progressBar.setVisibility(View.INVISIBLE);
            this.photoView.setVisibility(View.VISIBLE);
        }
    }
}
