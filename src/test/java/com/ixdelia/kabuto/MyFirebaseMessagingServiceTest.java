/*
 * Tests that the app's push service turns each data message into one update notification, whose
 * body and tap link come from the message. push() finds the service the manifest registers for the
 * messaging event, hands it a RemoteMessage built from a data map, and checks that one
 * notification with the update title was posted. text() reads the notification's body, and link()
 * reads the VIEW intent inside its content PendingIntent.
 */
package com.ixdelia.kabuto;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    /** Hands the message to the service that the app registers for push messages, as the push host does. */
    private static Notification push(Map<String, String> data) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // This is the action Firebase messaging services declare in the manifest, and setPackage
        // keeps the query to this app.
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(event, 0);
        assertEquals(1, services.size());
        // asSubclass throws ClassCastException if the declared class does not extend
        // FirebaseMessagingService.
        Class<? extends FirebaseMessagingService> service =
                Class.forName(services.get(0).serviceInfo.name).asSubclass(FirebaseMessagingService.class);
        // buildService(...).create() runs onCreate before the message is handed over, so the
        // service is set up first.
        Robolectric.buildService(service).create().get().onMessageReceived(new RemoteMessage("sender", data));
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // The second push in the first test still expects one notification, so this holds only if
        // the service reuses one notification id and tag, replacing the earlier one.
        assertEquals(1, posted.size());
        assertEquals("New Update Available !", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        return posted.get(0);
    }

    private static String text(Notification notification) {
        // toString throws NullPointerException if the notification has no body text.
        return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    private static String link(Notification notification) {
        // getSavedIntent gives the Intent the PendingIntent was made from, so the link can be read
        // without firing it.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        return open.getDataString();
    }

    @Test
    public void aMessageNotifiesTheUpdateAndOpensTheLinkAfterTheMarker() throws Exception {
        Map<String, String> data = Collections.singletonMap("message", "Version 2 Download Here http://localhost/belt Download Here ");
        Notification notification = push(data);
        // The body is the whole map's text, "{message=Version 2 Download Here ...}", not just the
        // message value. The link is what follows the first "Download Here", up to the next one
        // and without spaces.
        assertEquals(data.toString(), text(notification));
        assertEquals("http://localhost/belt", link(notification));

        Map<String, String> more = new TreeMap<>();
        more.put("message", "Version 2 Download Here http://localhost/belt");
        more.put("title", "Update");
        assertEquals("the link ends with its entry", "http://localhost/belt", link(push(more)));
    }

    @Test
    public void emptyDataOrNoMarkerOpensTheFallbackLink() throws Exception {
        // An empty map gives a fixed body, and its link is the fallback.
        Notification empty = push(Collections.<String, String>emptyMap());
        assertEquals("Download from here http://appmaker.example", text(empty));
        assertEquals("http://appmaker.example", link(empty));

        Notification plain = push(Collections.singletonMap("message", "Version 2 is out"));
        // With no marker, the body is still the map text, but the link falls back.
        assertEquals("{message=Version 2 is out}", text(plain));
        assertEquals("http://appmaker.example", link(plain));
    }
}
