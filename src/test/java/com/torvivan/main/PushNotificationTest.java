/*
 * Feeds FirebasePushService two messages. One has no notification fields and must post nothing.
 * The other has a title and body and must post a notification on channel 121212, whose tap opens
 * Splash in a new task.
 */
package com.torvivan.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;
import com.torvivan.Host;
import com.torvivan.MarathiKidsApp.Splash;
import com.torvivan.educationapp.R;
import com.torvivan.utils.push_service.FirebasePushService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    @Before
    public void setUp() {
        Host.prepare();
    }

    @Test
    public void messagePostsNotificationWhoseTapOpensTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowNotificationManager shadowNm = shadowOf(app.getSystemService(NotificationManager.class));
        // setupService creates the service and calls its onCreate.
        FirebasePushService service = Robolectric.setupService(FirebasePushService.class);

        // An empty bundle has no notification part, so nothing is posted.
        service.onMessageReceived(new RemoteMessage(new Bundle()));
        assertEquals(0, shadowNm.size());

        Bundle data = new Bundle();
        // The gcm.notification keys are where RemoteMessage reads a notification's title and body.
        data.putString("gcm.notification.title", "नवीन खेळ");
        data.putString("gcm.notification.body", "आज नवीन चित्रे पाहा");
        service.onMessageReceived(new RemoteMessage(data));

        assertEquals(1, shadowNm.size());
        Notification n = shadowNm.getAllNotifications().get(0);
        assertEquals("121212", n.getChannelId());
        // The channel itself must have been created as well.
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("121212"));
        assertEquals("नवीन खेळ", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("आज नवीन चित्रे पाहा", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(R.drawable.bell_icon, n.getSmallIcon().getResId());

        // Sending the content intent and idling the looper delivers the start, which the
        // application shadow records. NEW_TASK is the flag that starting an activity from outside
        // an activity requires.
        n.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Splash.class.getName(), opened.getComponent().getClassName());
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
