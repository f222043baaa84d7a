/*
 * Delivers push messages to MyFirebaseMessagingService the way the platform would, then checks
 * what each payload causes. A notification body is posted as a notification that opens
 * MainActivity. A "server" data entry runs MyJobService through WorkScheduler. A message with
 * neither only logs. Log output read through ShadowLog shows whether scheduled work ran.
 */
package com.bribetor.catvpnfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.bribetor.catvpnfree.activity.MainActivity;
import com.bribetor.catvpnfree.service.MyFirebaseMessagingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import scheduling.WorkScheduler;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager =
            (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Before
    public void setUp() {
        // Assertions count log lines per tag, so entries from an earlier test must not remain.
        ShadowLog.clear();
    }

    /** Starts the service as the manifest declares it, with a MESSAGING_EVENT intent carrying the extras. */
    private void deliver(Intent extras) throws Exception {
        // The service is found by the same action and package the manifest registers, so a broken
        // declaration fails the assertNotNull before anything is started.
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName())
                .putExtras(extras).putExtra("from", "sender");
        assertNotNull(app.getPackageManager().resolveService(intent, 0));
        // create() and then startCommand hand the intent to the service as a start command with
        // start id 1.
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
        // The scheduler's executor runs one task at a time: once this one ran, all earlier work has.
        WorkScheduler.getInstance(app).taskExecutor.submit(() -> { }).get(10, TimeUnit.SECONDS);
    }

    private List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void bodyIsPostedAsNotificationOpeningMain() throws Exception {
        deliver(new Intent().putExtra("gcm.notification.body", "Servers updated"));

        // The notification is posted with id 0 on the channel named by R.string.ID. That channel
        // must have been created, and the notification cancels itself when tapped.
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals(app.getString(R.string.fcm_message), shadowOf(notification).getContentTitle().toString());
        assertEquals("Servers updated", shadowOf(notification).getContentText().toString());
        assertEquals(app.getString(R.string.ID), notification.getChannelId());
        assertNotNull(manager.getNotificationChannel(app.getString(R.string.ID)));
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        // The pending intent's saved intent shows that a tap opens MainActivity.
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(logs(WorkScheduler.TAG).isEmpty());
    }

    @Test
    public void dataRunsMyJobServiceInTheBackground() throws Exception {
        deliver(new Intent().putExtra("server", "refresh"));

        // One log line from the job and two from the scheduler, one on scheduling and one on a
        // SUCCESS result, show the work both started and finished.
        assertEquals(List.of("Performing long running task in scheduled job"), logs("MyJobService"));
        List<String> scheduler = logs(WorkScheduler.TAG);
        assertEquals(2, scheduler.size());
        assertTrue(scheduler.get(0).startsWith("Scheduling work "));
        assertTrue(scheduler.get(1).startsWith("Worker result SUCCESS for "));
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void messageWithNeitherPostsAndSchedulesNothing() throws Exception {
        deliver(new Intent());

        assertEquals(0, shadowOf(manager).size());
        assertTrue(logs(WorkScheduler.TAG).isEmpty());
        assertTrue(logs("MyJobService").isEmpty());
        // The service still logs about the message, even though nothing is posted or scheduled.
        assertFalse(logs("MyFirebaseMsgService").isEmpty());
    }
}
