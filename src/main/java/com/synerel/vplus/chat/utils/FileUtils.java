/*
 * Path helpers for chat media: extracting names and extensions from paths, choosing cache and
 * storage directories, and generating unique file names. initDirs must run first, because it sets
 * cacheDir and creates the voice and image directories that createTempFilePath's fallback and
 * buildImagePath rely on.
 */
package com.synerel.vplus.chat.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.Random;

public final class FileUtils {

    private static File voiceDir = null;
    private static File imageDir = null;

    private static String cacheDir = null;

    private static Random random = new Random(System.currentTimeMillis());

    public static String getFileName(String filePath) {
        if (filePath != null) {
            // Without a '/', index + 1 is 0 and the whole string is returned.
            int index = filePath.lastIndexOf("/");
            return filePath.substring(index + 1);
        }

        return "";
    }

    /**
     * Prefers a platform temp file, which already exists on disk when this returns. If creating it
     * fails, the method falls back to a generated name in cacheDir and does not create that file.
     */
    public static String createTempFilePath(String prefix, String suffix) {
        String path = null;
        try {
            path = File.createTempFile(prefix, suffix).getAbsolutePath();
        } catch (Exception e) {
            path = buildUniquePath(cacheDir + File.separator + prefix, suffix);
        }

        return path;
    }

    /**
     * The extension is taken from the last dot in the file name, not in the directory part.
     * Example: "a.b/c.JPG" gives ".JPG" with includeDot and "JPG" without it. A name with no dot
     * gives "".
     */
    public static String getFileExtension(String filePath, boolean includeDot) {
        if (filePath != null) {
            String fileName = getFileName(filePath);
            int index = fileName.lastIndexOf(".");
            if (index >= 0) {
                return fileName.substring(index + (includeDot ? 0 : 1));
            }
        }

        return "";
    }

    public static void initDirs(Context context) {
        String path = "/Android/data/" + context.getPackageName() + File.separator;
        File root = getStorageRoot(context);

        cacheDir = getCacheDirPath(context);

        voiceDir = new File(root, path + "/voice/");
        if (!voiceDir.exists()) {
            voiceDir.mkdirs();
        }

        imageDir =  new File(root, path + "/imgUrl/");
        if (!imageDir.exists()) {
            imageDir.mkdirs();
        }
    }

    /**
     * Uses the app's external cache directory when external storage is mounted or not removable
     * and that directory is available. Otherwise it uses the internal cache directory.
     */
    public static String getCacheDirPath(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            File cacheDir = context.getExternalCacheDir();
            if (cacheDir != null) {
                return cacheDir.getPath();
            }
        }

        return context.getCacheDir().getPath();
    }

    public static String buildImagePath(String prefix, String extension) {
        return buildUniquePath(imageDir.getAbsolutePath() + File.separator + prefix, extension);
    }

    public static boolean fileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    private static File getStorageRoot(Context context) {
        File externalDir = Environment.getExternalStorageDirectory();
        if (!externalDir.exists()) {
            return context.getFilesDir();

        }

        return externalDir;
    }

    /**
     * Appends the current time in milliseconds, an underscore and a random number from 0 to 999998
     * to the prefix, then the extension. Example: "/x/o_" and ".jpg" give
     * "/x/o_<millis>_<random>.jpg".
     */
    private static String buildUniquePath(String prefix, String extension) {
        return prefix + System.currentTimeMillis() + "_" + random.nextInt(999999) + extension;
    }

}
