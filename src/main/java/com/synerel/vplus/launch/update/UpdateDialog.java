/*
 * Dialog that offers an app update, downloads the APK and starts its installation. state moves
 * from 0 (initial) to 1 (downloading) and then to 2 (succeeded) or 3 (failed); the action button
 * starts a download in states 0 and 3 and installs otherwise. The request carries a per-dialog tag
 * so that dismiss and cancel can stop it. DownloadProgressListener drives the progress bar, and
 * ApkDownloadCallback ends in showResult. The static sShowing flag lets only one such dialog be on
 * screen across instances.
 */
package com.synerel.vplus.launch.update;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.synerel.vplus.R;
import com.synerel.vplus.base.BaseDialog;
import com.synerel.vplus.http.HttpRequest;
import com.synerel.vplus.launch.data.UpdateInfo;
import com.synerel.vplus.login.LoginManager;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

public class UpdateDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Shared by all instances; set in show and cleared on dismiss or detach.
     */
    private static boolean sShowing = false;

    private UpdateInfo updateInfo;
    private File apkFile;
    private TextView actionButton;
    private TextView cancelButton;
    private TextView statusText;
    private View upgradeLayout;
    private View downloadingLayout;
    private String cachedTag;
    ProgressBar progressBar;
    /**
     * 0 initial, 1 downloading, 2 downloaded, 3 failed; onClick reads it to choose between
     * downloading and installing.
     */
    private int state = 0;

    public UpdateDialog(Context context, UpdateInfo info) {
        super(context);
        updateInfo = info;
        // A forced update cannot be closed with back, and touches outside never close the dialog.
        // The views are set up before bindContent, which writes into them.
        setCancelable(!info.force);
        setCanceledOnTouchOutside(false);
        initViews();
        bindContent();
    }

    /**
     * 更新下载结果
     *
     * @param success 是否下载成功
     */
    final void showResult(boolean success) {
        // A success goes straight to installApk; if that rejects the file it calls back here with
        // false, which ends without further calls.
        state = success ? 2 : 3;
        downloadingLayout.setVisibility(View.INVISIBLE);
        statusText.setVisibility(View.VISIBLE);
        int iconId = success ? R.drawable.icon_upgrade_done : R.drawable.icon_upgrade_fail;
        statusText.setCompoundDrawablesWithIntrinsicBounds(0, iconId, 0, 0);
        int textId = success ? R.string.version_download_succeed : R.string.version_download_failed;
        statusText.setText(textId);
        actionButton.setText(success ? "安装" : "重新下载");
        actionButton.setEnabled(true);
        if (success) {
            installApk();
        }
    }

    // 初始化控件
    private void initViews() {
        setContentView(R.layout.dialog_update);

        upgradeLayout = findViewById(R.id.dialog_upgrade_layout);
        downloadingLayout = findViewById(R.id.dialog_downloading_layout);
        statusText = (TextView) findViewById(R.id.view_status);
        cancelButton = (TextView) findViewById(R.id.tv_cancel);
        actionButton = (TextView) findViewById(R.id.tv_ok);
        progressBar = (ProgressBar) findViewById(R.id.dialog_download_progress);

        actionButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    private void bindContent() {
        state = 0; // initial
        // A forced update offers exit, an optional one offers skip.
        cancelButton.setText(updateInfo.force ? "退出" : "错过");
        ((TextView) findViewById(R.id.tv_content)).setText(updateInfo.desc);
    }

    private void startDownloading() {
        state = 1;//downloading
        upgradeLayout.setVisibility(View.INVISIBLE);
        statusText.setVisibility(View.INVISIBLE);
        downloadingLayout.setVisibility(View.VISIBLE);
        // The action text switches to install in advance but stays disabled until showResult
        // enables it.
        cancelButton.setText(updateInfo.force ? "退出" : "取消");
        actionButton.setText("安装");
        actionButton.setEnabled(false);
        startDownload();
    }

    private File getApkFile() {
        if (apkFile != null) {
            return apkFile;
        }
        // External storage is used when mounted, otherwise the app's files dir. The APK goes in a
        // download subfolder and is named after the app, e.g. download/<app_name>.apk. The result
        // is cached, and it stays null if the folder cannot be made.
        File dir = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                ? Environment.getExternalStorageDirectory()
                : getContext().getFilesDir();
        File target = new File(dir, "download");
        if (target.exists() || target.mkdirs()) {
            apkFile = new File(target.getPath(), getContext().getString(R.string.app_name) + ".apk");
        }
        return apkFile;
    }

    // 开始下载
    private void startDownload() {
        String fromUrl = updateInfo.url;
        File target = getApkFile();
        // No URL or no target file fails at once and moves to state 3 without a request.
        if (TextUtils.isEmpty(fromUrl) || target == null) {
            showResult(false);
            return;
        }
        progressBar.setProgress(0);
        HttpRequest.get(fromUrl).setTag(getDialogTag())
                .setClientWrapper(new DownloadProgressListener(this))
                .execute(new ApkDownloadCallback(this, target));
    }

    private void cancelDownload() {
        HttpRequest.cancel(getDialogTag());
    }

    // 安装
    private void installApk() {
        File file = getApkFile();
        // A missing file, or one that fails the signature check, is deleted and the dialog shows
        // failure, so a retry downloads it again.
        if (file == null || !hasMatchingSignature(file)) {
            if (file != null) {
                file.delete();
            }
            showResult(false);
            return;
        }
        Uri uri = Uri.fromFile(file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        getContext().startActivity(intent);
    }

    private boolean hasMatchingSignature(File file) {
        PackageManager pm = getContext().getPackageManager();
        String packageName = getContext().getPackageName();
        // The check fails when the archive cannot be parsed, names another package or carries no
        // signatures.
        PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
        if (archive == null || !packageName.equals(archive.packageName)
                || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (installed.signatures == null) {
                return false;
            }
            // Compared as sets, so order does not matter, but every signature must be present on
            // both sides.
            return new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Built from this instance's hash code and cached, so the download and its cancel use the same
     * tag and different dialogs normally get different tags.
     */
    public String getDialogTag() {
        if (cachedTag == null) {
            cachedTag = "VersionUpdateDialog" + hashCode();
        }
        return cachedTag;
    }

    /**
     * Dismissing also stops any running download and frees the slot for another dialog.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        cancelDownload();
        sShowing = false;
    }

    @Override
    public void onClick(View v) {
        if (v == actionButton) {
            if (state == 0 || state == 3) {// initial or failed
                startDownloading();
            } else {
                installApk();
            }
        } else if (v == cancelButton) {
            cancelDownload();
            // For a forced update, the cancel button calls exitAppLater and does not close
            // the dialog.
            if (updateInfo.force) {
                LoginManager.exitAppLater();
            } else {
                cancel();
            }
        }
    }

    /**
     * Also clears sShowing when the dialog's window goes away.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        sShowing = false;
    }

    @Override
    public void show() {
        // Another update dialog already on screen makes this call do nothing.
        if (sShowing) {
            return;
        }
        super.show();
        sShowing = true;
    }
}
