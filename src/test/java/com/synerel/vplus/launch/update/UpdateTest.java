package com.synerel.vplus.launch.update;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.view.View;

import com.synerel.vplus.Flows;
import com.synerel.vplus.launch.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import host.AppHost;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J5: a newer version opens the update dialog once a run; the package downloads, is checked and installed. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    @Test
    public void newerVersionPromptsOnceDownloadsAndInstalls() throws Exception {
        AppHost host = new AppHost();
        AppHost.server().setLatestVersion(2, false);
        Flows.loginByPhone(host, "13800000012");
        host.waitFor("update dialog", () -> AppHost.dialog() instanceof UpdateDialog);
        UpdateDialog dialog = (UpdateDialog) AppHost.dialog();
        View screen = dialog.getWindow().getDecorView();
        assertTrue(AppHost.texts(screen).contains("发现新版本（2），修复了一些问题"));

        // The stand-in package is no package of this app: it is refused.
        Flows.tap(Flows.find(screen, "立即更新"));
        host.waitFor("failure", () -> AppHost.texts(screen).contains("下载失败"));
        assertEquals(100, dialog.progressBar.getProgress());
        assertTrue(host.outside.isEmpty());

        // The device reads the next package as this app's, signed with its key.
        byte[] apk = new byte[64 * 1024];
        apk[1] = 7;
        AppHost.server().setApkBytes(apk);
        File file = new File(Environment.getExternalStorageDirectory(), "download/V+.apk");
        PackageInfo archive = new PackageInfo();
        archive.packageName = AppHost.app().getPackageName();
        archive.signatures = new Signature[] {new Signature("0102")};
        shadowOf(AppHost.app().getPackageManager()).setPackageArchiveInfo(file.getPath(), archive);
        shadowOf(AppHost.app().getPackageManager()).getInternalMutablePackageInfo(archive.packageName).signatures = archive.signatures;
        Flows.tap(Flows.find(screen, "重新下载"));
        assertEquals(0, dialog.progressBar.getProgress());
        host.waitFor("install", () -> !host.outside.isEmpty());
        assertEquals(100, dialog.progressBar.getProgress());
        Intent install = host.outside.get(0);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertArrayEquals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));

        // Closed, it does not come back on the next load of Home.
        Flows.tap(Flows.find(screen, "取消"));
        host.settle();
        assertFalse(dialog.isShowing());
        Flows.tap(host.top(), "更多服务");
        host.settle();
        host.top().onBackPressed();
        host.settle();
        assertTrue(host.top() instanceof HomeActivity);
        assertNull(AppHost.dialog());
    }
}
