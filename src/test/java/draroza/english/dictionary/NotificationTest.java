/*
 * Checks the word-of-the-day chain from the alarm that MainActivity schedules. Firing the alarm
 * must post one notification, and tapping it opens NotificationActivity with a word and its
 * definitions. A CALL preference of 1 must suppress one posting. Later helpers reuse the database
 * file that MainActivity copied, so edits a test makes to that file are what NotificationActivity
 * reads.
 */
package draroza.english.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;
import draroza.english.dictionary.adapter.NotificationListAdapter;
import draroza.english.dictionary.model.Utility;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    private MainActivity main;
    private ShadowAlarmManager alarms;
    private NotificationManager notifications;

    @Before
    public void startMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        alarms = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE));
        notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private void fireAlarm() throws Exception {
        // Sends the scheduled PendingIntent directly and idles the main looper, so the broadcast
        // is delivered before the assertions run.
        alarms.peekNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dailyAlarmPostsTheNotificationThatOpensAWord() throws Exception {
        // The alarm repeats once a day, as MainActivity.onCreate sets it.
        assertEquals(AlarmManager.INTERVAL_DAY, alarms.peekNextScheduledAlarm().getIntervalMs());
        fireAlarm();
        assertEquals(1, shadowOf(notifications).size());
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(main.getString(R.string.notification_title), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(main.getString(R.string.notification_subject), notification.extras.getString(Notification.EXTRA_TEXT));

        NotificationActivity word = Robolectric.buildActivity(NotificationActivity.class,
                shadowOf(notification.contentIntent).getSavedIntent()).setup().get();
        String shown = ((TextView) word.findViewById(R.id.tv_word)).getText().toString();
        // The word shown is random, so the expected senses are looked up for whichever word
        // appears.
        List<Utility> senses = MainActivity.db.getSearchedWord(MainActivity.db.getSearchedKeyWord(shown).get(0).getId());
        ListView rows = word.findViewById(R.id.list_definitions);
        assertEquals(senses.size(), rows.getAdapter().getCount());
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.img_sound).performClick();
        // Row speakers use NotificationActivity's own engine, not MainActivity's.
        assertEquals(senses.get(0).getDefinition(), shadowOf(NotificationActivity.textToSpeech).getLastSpokenText());
    }

    @Test
    public void aSenseOutsideTheFourCategoriesShowsNoLabel() {
        SQLiteDatabase file = SQLiteDatabase.openDatabase(main.getDatabasePath("dictionary.sqlite").getPath(), null,
                SQLiteDatabase.OPEN_READWRITE);
        // Every sense is set to category s, so the first row shows an unknown category no matter
        // which word is drawn.
        file.execSQL("UPDATE description SET category = 's'");
        file.close();
        // No intent is needed, because NotificationActivity picks its own word.
        NotificationActivity word = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        ListView rows = word.findViewById(R.id.list_definitions);
        Utility sense = ((NotificationListAdapter) rows.getAdapter()).resultList.get(0);
        TextView definition = rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_definition);
        // The definition appears bare, with no part-of-speech label in front of it.
        assertEquals(sense.getDefinition(), definition.getText().toString());
    }

    @Test
    public void callPreferenceSkipsOneNotificationAndResets() throws Exception {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(main);
        // commit writes synchronously, so the value is stored before the alarm fires.
        preferences.edit().putInt("CALL", 1).commit();
        fireAlarm();
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        // Skipping the post also resets the flag to 0.
        assertEquals(0, preferences.getInt("CALL", -1));
    }
}
