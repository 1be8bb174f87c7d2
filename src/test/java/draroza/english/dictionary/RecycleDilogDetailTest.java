/*
 * Opens detail screens the way MainActivity does: it clicks a word's position in the main list and
 * starts RecycleDilogDetail with the resulting intent. It then checks the cards, the
 * part-of-speech menu, the bookmark toggle and the speakers. RecyclerView creates no child views
 * until it is measured and laid out, so open and every menu switch call layOut before any card is
 * read by child index. MainActivity is started before each test because the detail screen reads
 * its static database and speech engine.
 */
package draroza.english.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecycleDilogDetailTest {
    private MainActivity main;
    private RecycleDilogDetail detail;
    private RecyclerView cards;

    @Before
    public void startMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Opens the word as the main screen does, by tapping its row. */
    private void open(String word) {
        ListView list = main.findViewById(R.id.list_words);
        int position = 0;
        // Walks main.words until the word matches; the search box is empty, so this is the full
        // alphabetical list.
        while (!main.words.get(position).getWord().equals(word)) {
            position++;
        }
        // A null view is enough here because MainActivity's click listener uses only the position.
        list.performItemClick(null, position, position);
        Intent intent = shadowOf(main).getNextStartedActivity();
        detail = Robolectric.buildActivity(RecycleDilogDetail.class, intent).setup().get();
        cards = detail.findViewById(R.id.recycler_view);
        layOut();
    }

    private void layOut() {
        // A fixed 480 by 4000 pixel area, tall enough that every card of the words used here is
        // laid out as a child.
        cards.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        cards.layout(0, 0, 480, 4000);
    }

    private String text(int card, int id) {
        // card is a child index, and it equals the adapter position only while every card fits,
        // which layOut provides.
        return ((TextView) cards.getChildAt(card).findViewById(id)).getText().toString();
    }

    @Test
    public void cardsShowTheWordsSensesAndOnlyFilledSections() {
        open("play");
        assertEquals("play", ((TextView) detail.findViewById(R.id.tv_word)).getText().toString());
        // play has three senses.
        assertEquals(3, cards.getChildCount());
        assertEquals("Definition 1.", text(0, R.id.tv_def_number));
        // A card shows its definition after its category label in brackets.
        assertEquals("(Noun) a dramatic work intended for performance by actors on a stage", text(0, R.id.tv_definition));
        // Synonyms are joined by a comma, two spaces and a line break.
        assertEquals("drama,  \nstage play", text(0, R.id.tv_synonym));
        assertEquals(View.VISIBLE, cards.getChildAt(0).findViewById(R.id.linear_synonym).getVisibility());
        assertEquals("(Verb) participate in games or sport", text(1, R.id.tv_definition));
        // A section with nothing to show is GONE, not just left empty.
        assertEquals(View.GONE, cards.getChildAt(1).findViewById(R.id.linear_synonym).getVisibility());
        assertEquals(View.GONE, cards.getChildAt(1).findViewById(R.id.linear_antonym).getVisibility());
    }

    @Test
    public void aSenseOutsideTheFourCategoriesShowsNoLabel() {
        SQLiteDatabase file = SQLiteDatabase.openDatabase(main.getDatabasePath("dictionary.sqlite").getPath(), null,
                SQLiteDatabase.OPEN_READWRITE);
        // Only play's noun sense is moved to category s, in the copied file that MainActivity's
        // helper already has open; the next query sees the change.
        file.execSQL("UPDATE description SET category = 's' WHERE category = 'n' AND definition LIKE 'a dramatic%'");
        file.close();
        open("play");
        // A sense whose category is not one of the four known ones is shown without a label.
        assertEquals("a dramatic work intended for performance by actors on a stage", text(0, R.id.tv_definition));
    }

    @Test
    public void partOfSpeechMenuKeepsOnlyThatCategory() {
        open("fast");
        // fast has four senses spread over several categories.
        assertEquals(4, cards.getChildCount());
        shadowOf(detail).clickMenuItem(R.id.menu_verb);
        // Each menu choice sets a new adapter, so the cards are laid out again before they are
        // read.
        layOut();
        assertEquals(1, cards.getChildCount());
        assertEquals("(Verb) abstain from eating", text(0, R.id.tv_definition));
        shadowOf(detail).clickMenuItem(R.id.menu_adverb);
        layOut();
        assertEquals("(Adverb) quickly or rapidly", text(0, R.id.tv_definition));
    }

    @Test
    public void bookmarkToggleShowsAndWritesTheBookmark() {
        open("house");
        ToggleButton toggle = detail.findViewById(R.id.toggleButton_rate);
        // house is not bookmarked in the copied dictionary.
        assertFalse(toggle.isChecked());
        toggle.performClick();
        assertEquals("house", MainActivity.db.getBookMarksList().get(0).getWord());

        // Opening the word again builds a new detail screen, which loads the stored flag back into
        // the toggle.
        open("house");
        toggle = detail.findViewById(R.id.toggleButton_rate);
        assertTrue(toggle.isChecked());
        toggle.performClick();
        assertTrue(MainActivity.db.getBookMarksList().isEmpty());
    }

    @Test
    public void speakersAndCardTapsSpeakTheDefinition() {
        open("water");
        detail.findViewById(R.id.img_sound).performClick();
        // The header speaker speaks the word itself.
        assertEquals("water", shadowOf(MainActivity.textToSpeech).getLastSpokenText());
        cards.getChildAt(0).findViewById(R.id.img_sound).performClick();
        // A card's own speaker speaks the bare definition of that sense.
        assertEquals("binary compound that occurs at room temperature as a clear colorless odorless tasteless liquid",
                shadowOf(MainActivity.textToSpeech).getLastSpokenText());
        // A tap on the card body goes through RecycleDilogDetail.myOnClickListener and speaks the
        // sense of card 1.
        cards.getChildAt(1).performClick();
        assertEquals("supply with water, as with channels or ditches or streams",
                shadowOf(MainActivity.textToSpeech).getLastSpokenText());
    }
}
