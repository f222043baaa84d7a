/*
 * Drives the launcher through three launches on Robolectric. With the static
 * LauncherActivity.launched flag cleared, the launcher hands off to LoaderActivity. A second
 * launch in the same test is expected to go straight to MainActivity. With no active network, a
 * third launch shows the no-connection dialog, and its OK button finishes the activity.
 */
package com.bribetor.catvpnfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.bribetor.catvpnfree.activity.LauncherActivity;
import com.bribetor.catvpnfree.activity.LoaderActivity;
import com.bribetor.catvpnfree.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void firstLaunchLoadsThenOpensMainAndOfflineOkCloses() throws Exception {
        // The flag is static, so it keeps its value from one launch to the next; clearing it makes
        // the first launch take the loader path.
        LauncherActivity.launched = false;
        assertEquals(LoaderActivity.class.getName(), shadowOf(Host.launch()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), shadowOf(Host.launch()).getNextStartedActivity().getComponent().getClassName());

        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the next launch is expected to show the no-connection dialog.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity offline = Host.launch();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(offline.getString(R.string.message_no_connection), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Drains what the click posted to the main looper before the finishing check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(offline.isFinishing());
    }
}
