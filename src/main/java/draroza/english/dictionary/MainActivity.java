/*
 * Shows the dictionary's words in one ListView that switches between three adapters (all words,
 * bookmarks and history) and passes the search box text to whichever one is showing. onCreate
 * opens the database and the speech engine into static fields, and RecycleDilogDetail reads them
 * through this class, so this activity must be created first in the process. Every row tap goes
 * through openWord, which records history and starts the detail screen with the word's id. Each
 * onCreate also registers a daily repeating alarm that broadcasts to NotificationReceiver.
 */
package draroza.english.dictionary;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import draroza.english.dictionary.adapter.CustomFavAdapter;
import draroza.english.dictionary.adapter.CustomHistoryAdapter;
import draroza.english.dictionary.adapter.CustomListAdapter;
import draroza.english.dictionary.bd.DBHelper;
import draroza.english.dictionary.model.WordsUtils;
import draroza.english.dictionary.receiver.NotificationReceiver;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * The launcher: the word list with its search box, bookmarks and history. It opens the shared
 * database and speech engine that the adapters and the detail screen use.
 */
public class MainActivity extends Activity {

    /**
     * Static so RecycleDilogDetail can reach it without being handed it; each onCreate replaces it
     * with a freshly opened helper.
     */
    public static DBHelper db;
    public static TextToSpeech textToSpeech;

    EditText editSearch;
    ListView listView;
    /**
     * The adapters filter the very lists they are given, so a tapped row is read from them.
     */
    List<WordsUtils> words;
    CustomListAdapter wordAdapter;
    CustomFavAdapter favAdapter;
    CustomHistoryAdapter historyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        db = openDatabase(this);

        // The language is set only when the engine reports SUCCESS; on any other status it is left
        // as the engine's default.
        textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    textToSpeech.setLanguage(Locale.US);
                }
            }
        });

        editSearch = findViewById(R.id.edit_search);
        listView = findViewById(R.id.list_words);
        // The word adapter is built over this same list and kept for the life of the activity, so
        // switching back to words reuses it instead of querying again.
        words = db.getAllKeyWord();
        wordAdapter = new CustomListAdapter(this, words);
        show(wordAdapter);

        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including setText calls, and refilters whichever adapter
                // is showing.
                filter();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The current adapter decides where the word comes from: the bookmark adapter's
                // own list, a history row looked up by its code, or the word list.
                ListAdapter adapter = listView.getAdapter();
                if (adapter == favAdapter) {
                    openWord(favAdapter.resultList.get(position));
                } else if (adapter == historyAdapter) {
                    // A history row carries only the word id in code, so the full word is fetched
                    // from the database before opening.
                    openWord(db.getKeyWord(historyAdapter.resultList.get(position).getCode()));
                } else {
                    openWord(words.get(position));
                }
            }
        });

        // The word of the day: a daily broadcast to NotificationReceiver.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(this, 0,
                new Intent(this, NotificationReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
        // The same request code 0 and the same intent give an equal PendingIntent each time, so
        // this alarm replaces one set by an earlier onCreate instead of adding another; the first
        // delivery comes one day after this call.
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, alarmIntent);
    }

    /**
     * Copies the dictionary on first start and opens it.
     */
    static DBHelper openDatabase(Context context) {
        DBHelper helper = new DBHelper(context);
        try {
            // The result of createDatabase is ignored here; only an IOException stops start-up,
            // and it is rethrown as an Error so the app does not run without a dictionary.
            helper.createDatabase();
        } catch (IOException e) {
            throw new Error("Unable to create database");
        }
        helper.openDataBase();
        return helper;
    }

    /**
     * Shows the adapter, keeping only what the search box holds.
     */
    private void show(ListAdapter adapter) {
        listView.setAdapter(adapter);
        // Filtering right after the adapter is set makes a newly shown list obey any text already
        // in the box.
        filter();
    }

    private void filter() {
        String text = editSearch.getText().toString();
        ListAdapter adapter = listView.getAdapter();
        // Each adapter does its own matching: MainActivityTest expects prefix matches in the word
        // list but matches anywhere in the word for bookmarks and history, all ignoring case.
        if (adapter == favAdapter) {
            favAdapter.filter(text);
        } else if (adapter == historyAdapter) {
            historyAdapter.filter(text);
        } else {
            wordAdapter.filter(text);
        }
    }

    /**
     * Records the word in history the first time it is opened, then shows its definitions.
     */
    private void openWord(WordsUtils word) {
        // A result of 0 means the word has no history row yet, so opening a word twice leaves one
        // row.
        if (db.checkHistory(word.getId()) == 0) {
            db.insertHistory(word);
        }
        Intent intent = new Intent(this, RecycleDilogDetail.class);
        // Only the id is passed; the detail screen reads the word back from the shared database.
        intent.putExtra(RecycleDilogDetail.EXTRA_ID, word.getId());
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_words:
                show(wordAdapter);
                return true;
            case R.id.menu_bookmarks:
                // Rebuilt from the database on every choice, so bookmarks changed on the detail
                // screen appear.
                favAdapter = new CustomFavAdapter(this, db.getBookMarksList());
                show(favAdapter);
                return true;
            case R.id.menu_clear_history:
                db.clearHistory();
                // fall through: the emptied history is shown
            case R.id.menu_history:
                // Also rebuilt every time, so it includes words opened since it was last shown and
                // is empty right after a clear.
                historyAdapter = new CustomHistoryAdapter(this, db.getHistoryList());
                show(historyAdapter);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
