/*
 * Picks one word at random from the full list, shows it and lists its definitions through
 * NotificationListAdapter. It opens its own DBHelper through MainActivity.openDatabase and does
 * not use MainActivity.db. Its speech engine is kept in a static field, and NotificationTest
 * checks that field for what a definition row spoke.
 */
package draroza.english.dictionary;

import android.app.Activity;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.widget.ListView;
import android.widget.TextView;

import draroza.english.dictionary.adapter.NotificationListAdapter;
import draroza.english.dictionary.bd.DBHelper;
import draroza.english.dictionary.model.WordsUtils;

import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Opened from the word-of-the-day notification: a random word and its definitions. It opens its
 * own database and speech engine, since the rest of the app may not be running.
 */
public class NotificationActivity extends Activity {

    public static TextToSpeech textToSpeech;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        // US English is set only if the engine reports SUCCESS.
        textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    textToSpeech.setLanguage(Locale.US);
                }
            }
        });

        DBHelper db = MainActivity.openDatabase(this);

        List<WordsUtils> words = db.getAllKeyWord();
        // nextInt(size) gives an index from 0 to size - 1, and a bound of 0 is rejected, so the
        // keys table must hold at least one word.
        WordsUtils word = words.get(new Random().nextInt(words.size()));
        TextView tvWord = findViewById(R.id.tv_word);
        tvWord.setText(word.getWord());
        ListView listView = findViewById(R.id.list_definitions);
        listView.setAdapter(new NotificationListAdapter(this, db.getSearchedWord(word.getId())));
    }
}
