/*
 * Reacts to a broadcast by posting a notification that opens NotificationActivity, unless a stored
 * integer flag says to skip it. onReceive reads the flag "CALL" from the default shared
 * preferences and builds and posts the notification only when it is 0. It then writes 0 back in
 * every case, so a nonzero value suppresses just the next broadcast.
 */
package draroza.english.dictionary.receiver;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;

import draroza.english.dictionary.NotificationActivity;
import draroza.english.dictionary.R;

public class NotificationReceiver extends BroadcastReceiver {

    private static final String TAG = "BANANEALARM";
    NotificationManager notificationManager;
    Intent intent;
    PendingIntent pendingIntent;
    /**
     * Used as the notification id and incremented after each post; posting with an id that is
     * already showing replaces that notification instead of adding another.
     */
    private int MID = 1;

    @Override
    public void onReceive(Context context, Intent intent) {

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing key reads as 0, so notifications are shown by default.
        int flagForNotification = pref.getInt("CALL", 0);
        if (flagForNotification == 0) { //only notify while the CALL flag is unset

            long when = System.currentTimeMillis();
            final NotificationManager mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            //intent for launching the activity in notification
            Intent notificationIntent = new Intent(context, NotificationActivity.class);
            Bundle b = new Bundle();
            b.putString("test", "test");

            notificationIntent.putExtras(b);

            //ensure that same activity should not open again and again
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Request code 0 is reused every time, so FLAG_UPDATE_CURRENT keeps a single
            // PendingIntent and overwrites its extras with the latest ones.
            PendingIntent pendingNotificationIntent = PendingIntent.getActivity(context, 0,
                    notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            Resources res = context.getResources();

            // The vibration array alternates wait and vibrate times in milliseconds: wait 1000,
            // vibrate 1000, pause 1000, vibrate 1000, pause 1000. setAutoCancel removes the
            // notification once the user taps it.
            NotificationCompat.Builder mNotifyBuilder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setContentTitle(res.getString(R.string.notification_title))
                    .setContentText(res.getString(R.string.notification_subject))
                    .setSound(uri)
                    .setAutoCancel(true)
                    .setWhen(when)
                    .setContentIntent(pendingNotificationIntent)
                    .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});//to give vibrate alarm on notification
            mNM.notify(MID, mNotifyBuilder.build());
            MID++;
        }
        // This runs whether or not a notification was posted; apply() saves asynchronously, so the
        // reset may not yet be on disk when onReceive returns.
        SharedPreferences.Editor editor = pref.edit(); //edit shared preferences
        editor.putInt("CALL", 0); //update flag values
        editor.apply();
    }

}
