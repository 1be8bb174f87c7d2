/*
 * Runs MainActivity under Robolectric on the bundled dictionary and checks what its list shows
 * after searches, menu switches and taps, and what those taps start and write to the database.
 * Rows are built directly from the current adapter's getView, so the checks read the adapter's
 * data and not a laid-out screen. tap finds a word among the rows now shown and clicks that
 * position, then returns the intent the click started.
 */
package draroza.english.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private ListView list;

    @Before
    public void start() {
        // setup runs create, start and resume, so the database, speech engine and alarm exist
        // before each test.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = activity.findViewById(R.id.list_words);
    }

    private View row(int position) {
        // A null convertView makes the adapter inflate a fresh row on every call.
        return list.getAdapter().getView(position, null, list);
    }

    private List<String> shownWords() {
        List<String> words = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            words.add(((TextView) row(i).findViewById(R.id.tv_word)).getText().toString());
        }
        return words;
    }

    private void search(String text) {
        ((EditText) activity.findViewById(R.id.edit_search)).setText(text);
    }

    /** Taps the shown row with this word; returns the intent it started. */
    private Intent tap(String word) {
        // The position comes from the rows as currently filtered, which matches how onItemClick
        // indexes the adapter's list.
        int position = shownWords().indexOf(word);
        list.performItemClick(row(position), position, position);
        // The intent is removed when it is read, so each tap returns only the activity it started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstStartListsEveryWord() {
        // All 13 dictionary words, in alphabetical order.
        assertEquals(List.of("apple", "book", "bright", "cold", "dark", "fast", "happy", "house", "light",
                "play", "quickly", "run", "water"), shownWords());
    }

    @Test
    public void searchKeepsWordsStartingWithTheText() {
        // B keeps book and bright, so case is ignored; ight then keeps nothing even though bright
        // and light contain it, so only the start of a word matches; empty text brings back all
        // 13.
        search("B");
        assertEquals(List.of("book", "bright"), shownWords());
        search("ight");
        assertTrue(shownWords().isEmpty());
        search("");
        assertEquals(13, shownWords().size());
    }

    @Test
    public void rowSpeakerSpeaksItsWord() {
        // Row 1 is book in the alphabetical list.
        row(1).findViewById(R.id.img_sound).performClick();
        assertEquals("book", shadowOf(MainActivity.textToSpeech).getLastSpokenText());
    }

    @Test
    public void tapOpensTheWordAndRecordsItOnce() {
        long id = MainActivity.db.getSearchedKeyWord("light").get(0).getId();
        Intent intent = tap("light");
        assertEquals(RecycleDilogDetail.class.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getLongExtra(RecycleDilogDetail.EXTRA_ID, -1));
        // The second tap finds the history row left by the first, so no row is added.
        tap("light");
        assertEquals(1, MainActivity.db.getHistoryList().size());
    }

    @Test
    public void bookmarksListFilterAndUncheckRemoves() {
        MainActivity.db.updateBookMark(MainActivity.db.getSearchedKeyWord("happy").get(0).getId(), 1);
        MainActivity.db.updateBookMark(MainActivity.db.getSearchedKeyWord("light").get(0).getId(), 1);
        // Bookmarks are read from the database when the menu item is chosen, so the two written
        // above appear.
        shadowOf(activity).clickMenuItem(R.id.menu_bookmarks);
        assertEquals(List.of("happy", "light"), shownWords());
        assertEquals(MainActivity.db.getSearchedKeyWord("happy").get(0).getId(),
                tap("happy").getLongExtra(RecycleDilogDetail.EXTRA_ID, -1));

        // IGH keeps light even though it lies inside the word, so the bookmark list matches
        // anywhere in a word, unlike the word list.
        search("IGH");
        assertEquals(List.of("light"), shownWords());
        // Unchecking the toggle in light's row removes its bookmark; the list then expects happy,
        // even with IGH still in the box.
        row(0).findViewById(R.id.toggleButton_rate).performClick();
        assertEquals("happy", MainActivity.db.getBookMarksList().get(0).getWord());
        assertEquals(List.of("happy"), shownWords());
        search("");
        assertEquals(List.of("happy"), shownWords());
    }

    @Test
    public void historyListsOpenedWordsFiltersAndClears() {
        tap("water");
        tap("light");
        shadowOf(activity).clickMenuItem(R.id.menu_history);
        // History is listed in the order the words were opened.
        assertEquals(List.of("water", "light"), shownWords());
        assertEquals(MainActivity.db.getSearchedKeyWord("light").get(0).getId(),
                tap("light").getLongExtra(RecycleDilogDetail.EXTRA_ID, -1));

        // AT keeps water by a match inside the word, as in the bookmark list.
        search("AT");
        assertEquals(List.of("water"), shownWords());

        // Clearing falls through to showing history, so the list and the history table are both
        // empty.
        shadowOf(activity).clickMenuItem(R.id.menu_clear_history);
        assertTrue(shownWords().isEmpty());
        assertTrue(MainActivity.db.getHistoryList().isEmpty());
    }
}
