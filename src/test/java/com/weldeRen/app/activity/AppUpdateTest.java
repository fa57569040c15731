/*
 * Drives the update path from the splash screen. The server reports a newer version, the dialog's
 * yes button is clicked, and the test waits for a VIEW intent. That intent must carry the
 * package-archive type and a file-provider URI that ends in the version-named package in public
 * Downloads. The package must be non-empty and the download dialog's bar must stand at 100.
 */
package com.weldeRen.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.weldeRen.app.R;
import com.weldeRen.app.support.AppTest;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.concurrent.Callable;

/** Job 2: the update dialog's "yes" downloads the package and hands it to the installer. */
public class AppUpdateTest extends AppTest {

    /**
     * Resets the newest version to 130 after each test, so a raised version does not carry into
     * other tests that use the same server.
     */
    @After
    public void resetVersion() {
        server.setNewestVersion(130, false);
    }

    @Test
    public void splashUpdateDownloadsAndInstalls() {
        server.setNewestVersion(131, false);
        SplashActivity splash = start(SplashActivity.class);
        downloadAndInstall(splash, shownDialog(), "1.3.1");
    }

    private static void downloadAndInstall(Activity activity, Dialog found, String version) {
        found.findViewById(R.id.tv_yes).performClick();
        Dialog download = ShadowDialog.getLatestDialog();
        Intent install = waitForAction(activity, Intent.ACTION_VIEW);
        assertEquals(100, ((NumberProgressBar) download.findViewById(R.id.progressbar)).getProgress());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.weldeRen.app.fileprovider", install.getData().getAuthority());
        // The expected name joins the prefix, the version text and .apk; with "1.3.1" that gives
        // weldeRen1.3.1.apk.
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "weldeRen" + version + ".apk");
        assertTrue(apk.length() > 0);
        assertTrue(install.getData().getPath().endsWith("/" + apk.getName()));
    }

    private static Intent waitForAction(final Activity activity, final String action) {
        // The one-element array lets the anonymous Callable store the match, since captured locals
        // must be effectively final. Intents with other actions are ignored, and polling goes on.
        final Intent[] found = new Intent[1];
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent i = nextStarted(activity);
                if (i != null && action.equals(i.getAction())) {
                    found[0] = i;
                }
                return found[0] != null;
            }
        });
        return found[0];
    }
}
