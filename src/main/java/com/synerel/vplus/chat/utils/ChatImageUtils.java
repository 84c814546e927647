/*
 * Image helpers for chat messages: fitting bitmaps into thumbnail bounds, shrinking them to a
 * maximum size, decoding files and saving them as JPEG, loading the current user's avatar and
 * naming local image files. scaleToThumbnail reads the four thumbnail bounds from dimension
 * resources on first use and passes them to cropAndScale. cropAndScale scales the source and
 * center-crops it so the result lands inside those bounds. The file paths come from FileUtils, so
 * FileUtils.initDirs must run before originalFilePath or thumbnailFilePath.
 */
package com.synerel.vplus.chat.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Log;
import android.widget.ImageView;

import com.hyphenate.util.ImageUtils;
import com.synerel.vplus.R;
import com.synerel.vplus.common.ImageLoader;
import com.synerel.vplus.session.UserManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ChatImageUtils extends ImageUtils {

    /**
     * A minWidth of -1 means the bounds are not loaded yet. These statics are shared and are
     * filled from the first Context passed in.
     */
    private static int minWidth = -1;
    private static int maxWidth;
    private static int minHeight;
    private static int maxHeight;

    public static Bitmap scaleToThumbnail(Context context, Bitmap bitmap) {
        if (minWidth < 0) {
            minWidth = context.getResources().getDimensionPixelSize(R.dimen.image_thumbnail_min_width);
            maxWidth = context.getResources().getDimensionPixelSize(R.dimen.image_thumbnail_max_width);
            minHeight = context.getResources().getDimensionPixelSize(R.dimen.image_thumbnail_min_height);
            maxHeight = context.getResources().getDimensionPixelSize(R.dimen.image_thumbnail_max_height);
        }

        return cropAndScale(bitmap, minWidth, maxWidth, minHeight, maxHeight);
    }

    /**
     * Scales down uniformly so both sides fit, and never scales up. A bitmap already inside the
     * limits is returned as is. Example: a 2000x1000 bitmap with limits of 1000x1000 gets scale
     * 0.5 and becomes 1000x500.
     */
    public static Bitmap limitSize(Bitmap bitmap, int maxWidth, int maxHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width <= maxWidth && height <= maxHeight) {
            return bitmap;
        }

        float scale = 1.0f;
        if (width > maxWidth) {
            scale = (1f * maxWidth) / width;
        }

        if (height > maxHeight) {
            // Taking the smaller factor keeps the tighter side in bounds. Example: a 1200x3000
            // bitmap with limits of 1000x1000 gets min(0.833, 0.333), which is 0.333.
            scale = Math.min(scale, (1f * maxHeight) / height);
        }

        Log.d("ChatImageUtils", String.format("width=%d,height=%d,scale=%f", width, height, scale));

        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    // 缩放并居中裁剪到缩略图的宽高区间内
    private static Bitmap cropAndScale(Bitmap bitmap, int minWidth, int maxWidth, int minHeight, int maxHeight) {
        // Bounds below 1 are clamped to 1 so the ratios stay finite and the scale factors stay
        // nonzero.
        if (minWidth < 1) {
            minWidth = 1;
        }

        if (maxWidth < 1) {
            maxWidth = 1;
        }

        if (minHeight < 1) {
            minHeight = 1;
        }

        if (maxHeight < 1) {
            maxHeight = 1;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // minRate and maxRate are the narrowest and widest aspect ratios a thumbnail can have.
        // Example: bounds of 100..200 for both width and height give 0.5 and 2.0.
        float rate = (float) width / height; // 源图片aspect rate
        float minRate = (float) minWidth / maxHeight; // 目标图片最小aspect rate
        float maxRate = (float) maxWidth / minHeight; // 目标图片最大aspect rate

        int targetWidth = maxWidth;
        int targetHeight = maxHeight;

        float scale = 1.0f;
        int scaledWidth = width;
        int scaledHeight = height;
        // The image is too tall for the bounds, so the width is fixed at minWidth and the height
        // is capped at maxHeight, with the excess cropped from the middle. Example with bounds of
        // 100..200: a 100x1000 source gets scale 1, a scaled size of 100x1000, a target of 100x200
        // and a crop that starts 400 pixels down.
        if (rate < minRate) { // 长图，按minWidth缩放，并取不超过maxHeight的部分
            scale = 1f * minWidth / width;
            scaledWidth = minWidth;
            scaledHeight = (int) (scale * height);
            targetWidth = minWidth;
            if (scaledHeight > maxHeight) {
                targetHeight = maxHeight;
            } else {
                targetHeight = scaledHeight;
            }
        } else if (rate > maxRate) { // 扁图，按minHeight缩放，并取不超过maxWidth的部分
            scale = 1f * minHeight / height;
            scaledHeight = minHeight;
            scaledWidth = (int) (scale * width);
            targetHeight = minHeight;
            if (scaledWidth > maxWidth) {
                targetWidth = maxWidth;
            } else {
                targetWidth = scaledWidth;
            }
        } else { // 长宽调整到目标区间内：[minWidth, maxWidth], [minHeight, maxHeight]
            // The aspect ratio is in range. First the width is scaled into [minWidth, maxWidth],
            // then a height correction overrides that scale if the height falls outside its range,
            // and the target is capped at the maxima. Example with bounds of 100..200: a 400x300
            // source gets 0.5 from the width, its height of 150 fits, and the result is 200x150
            // with no crop.
            if (width < minWidth) {
                scale = 1f * minWidth / width;
            } else if (width > maxWidth) {
                scale = 1f * maxWidth / width;
            }
            scaledHeight = (int) (scale * height);
            if (scaledHeight < minHeight) {
                scale = 1f * minHeight / height;
            } else if (scaledHeight > maxHeight) {
                scale = 1f * maxHeight / height;
            }
            scaledWidth = (int) (scale * width);
            scaledHeight = (int) (scale * height);
            if (scaledWidth > maxWidth) {
                targetWidth = maxWidth;
            } else {
                targetWidth = scaledWidth;
            }
            if (scaledHeight > maxHeight) {
                targetHeight = maxHeight;
            } else {
                targetHeight = scaledHeight;
            }
        }

        // Each offset is half the overflow, which keeps the kept window centered. The offsets are
        // in scaled pixels and are converted back to source pixels in the createBitmap call below.
        int cropWidth = Math.abs(scaledWidth - targetWidth);
        int cropHeight = Math.abs(scaledHeight - targetHeight);
        int x = cropWidth / 2;
        int y = cropHeight / 2;

        Log.d("ChatImageUtils", String.format("scale=%f,scaledWidth=%d,scaledHeight=%d,targetWidth=%d,targetHeight=%d", scale, scaledWidth, scaledHeight, targetWidth, targetHeight));

        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);

        // The source rectangle is the target size divided by scale, and the matrix maps it to the
        // target size. The original bitmap is returned only when the target equals the source size
        // and there is no offset.
        if (x != 0 || y != 0 || targetWidth != width || targetHeight != height) {
            return Bitmap.createBitmap(bitmap, (int) (1f * x * width / scaledWidth), (int) (1f * y * height / scaledHeight), (int) (targetWidth / scale), (int) (targetHeight / scale), matrix, true);
        } else {
            return bitmap;
        }
    }

    /**
     * Decodes at full size in ARGB_8888. BitmapFactory returns null when the file cannot be
     * decoded.
     */
    public static Bitmap loadBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Always writes JPEG at the given quality (0-100), whatever the path's extension. I/O errors
     * are logged, not thrown.
     */
    public static void saveBitmap(Bitmap bitmap, String path, int quality) {
        File file = new File(path);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.flush();
        } catch (IOException e) {
            Log.e("ChatImageUtils", "save bitmap file error", e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    Log.w("ChatImageUtils", "close file error", e);
                }
            }
        }
    }

    /**
     * Shows the current profile's avatar, with ic_chat_default_user_avatar as the error image.
     */
    public static void loadAvatar(ImageView view) {
        ImageLoader.displayImageWithError(view.getContext(), view, UserManager.getInstance().getProfile().avatar, R.drawable.ic_chat_default_user_avatar);
    }

    /**
     * Only the extension of url is used. The result is a fresh name in the image directory with
     * the prefix o_, built from a timestamp and a random number on each call.
     */
    public static String originalFilePath(String url) {
        return FileUtils.buildImagePath("o_", FileUtils.getFileExtension(url, true));
    }

    /**
     * Same as originalFilePath, but with the prefix t_.
     */
    public static String thumbnailFilePath(String url) {
        return FileUtils.buildImagePath("t_", FileUtils.getFileExtension(url, true));
    }
}
