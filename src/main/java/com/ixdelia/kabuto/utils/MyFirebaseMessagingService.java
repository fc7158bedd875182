/*
 * Turns each incoming message's data map into a notification whose tap opens a link through a view
 * intent. onMessageReceived passes the map's string form to sendNotification, which picks the link
 * out of that text, wraps the intent in a one-shot PendingIntent and posts the notification.
 */
package com.ixdelia.kabuto.utils;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ixdelia.kabuto.R;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        Log.d(TAG, "Notification Message Body: " + remoteMessage.getData().toString());
        // Only the data payload is read, as its map string, for example {msg=Get it Download Here
        // abc, id=7}.
        sendNotification(remoteMessage.getData().toString());

    }

    private void sendNotification(String messageBody) {
        Log.d(TAG, "Notification Message Body: " + messageBody);

        Intent intent = new Intent(Intent.ACTION_VIEW);

        String dataSent = "";
        // An empty map prints as "{}" and gets fixed text plus the fallback link.
        if (messageBody.equals("{}")){
            messageBody = "Download from here http://appmaker.example";
            dataSent = "http://appmaker.example";
        }else {
            // The link follows the " Download Here " marker in the payload
            String dataLink[] = messageBody.split(" Download Here ");
            // Takes the link after the first marker, up to a second marker, a space or the end of
            // the map's entry (", " or "}"). Without the marker the fallback link is used.
            dataSent = dataLink.length > 1 ? dataLink[1].split(",?\\s|\\}", 2)[0] : "http://appmaker.example";
        }
        // For the example, the marker split leaves "abc, id=7}" and the pattern cuts at ", ",
        // giving "abc".
        intent.setData(Uri.parse(dataSent));

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // FLAG_ONE_SHOT lets this PendingIntent be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Log.i("check notif","Notification Message Body: " + messageBody);

        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Otherwise the body shown is the whole map string, keys and braces included.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("New Update Available !")
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Every post uses id 0, so a new message replaces any notification still shown.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }
}
