/*
 * Reads a word id from the starting intent and shows that word with a speaker and a bookmark
 * toggle. Its senses are listed as cards in a RecyclerView. It has no database or speech engine of
 * its own: every query, bookmark write and spoken text goes through MainActivity.db and
 * MainActivity.textToSpeech. The options menu replaces the cards with one category through show,
 * which keeps senses matched to the adapter so that a card's position indexes the list the cards
 * were built from.
 */
package draroza.english.dictionary;

import android.app.Activity;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import draroza.english.dictionary.adapter.DilogCardviewAdapter;
import draroza.english.dictionary.model.Utility;
import draroza.english.dictionary.model.WordsUtils;

import java.util.List;

/**
 * One word's definitions, with its bookmark toggle and a menu that keeps one part of speech.
 */
public class RecycleDilogDetail extends Activity {

    public static final String EXTRA_ID = "id";

    /**
     * Set on every card by DilogCardviewAdapter: a tap speaks that card's definition.
     */
    public static View.OnClickListener myOnClickListener;

    long id;
    RecyclerView recyclerView;
    List<Utility> senses;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // The id is 0 when the intent carries no id extra.
        id = getIntent().getLongExtra(EXTRA_ID, 0);

        // The id is narrowed to int for getKeyWord, while the sense and bookmark queries take the
        // long.
        final WordsUtils word = MainActivity.db.getKeyWord((int) id);
        TextView tvWord = findViewById(R.id.tv_word);
        tvWord.setText(word.getWord());
        findViewById(R.id.img_sound).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // QUEUE_FLUSH drops anything still being spoken, so quick taps speak only the
                // latest text.
                MainActivity.textToSpeech.speak(word.getWord(), TextToSpeech.QUEUE_FLUSH, null);
            }
        });

        // The stored state is shown before the listener is attached, so showing it writes nothing.
        ToggleButton toggleButton = findViewById(R.id.toggleButton_rate);
        // A result of 1 means bookmarked; any other value leaves the toggle off.
        toggleButton.setChecked(MainActivity.db.checkBookMark(id) == 1);
        toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each change the user makes is written at once as 1 or 0; the activity keeps no
                // copy of the flag.
                MainActivity.db.updateBookMark(id, isChecked ? 1 : 0);
            }
        });

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Set before show, so the listener exists when DilogCardviewAdapter attaches it to its
        // cards; because the field is static, a later detail screen overwrites it.
        myOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped card's adapter position picks its sense from senses; the spoken text
                // is the bare definition, without the label the card shows.
                int position = recyclerView.getChildAdapterPosition(v);
                MainActivity.textToSpeech.speak(senses.get(position).getDefinition(), TextToSpeech.QUEUE_FLUSH, null);
            }
        };
        show(MainActivity.db.getSearchedWord(id));
    }

    private void show(List<Utility> list) {
        // This must change together with the adapter, or a card tap would speak from a list of
        // another category.
        senses = list;
        recyclerView.setAdapter(new DilogCardviewAdapter(list, this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_all:
                show(MainActivity.db.getSearchedWord(id));
                return true;
            case R.id.menu_noun:
                show(MainActivity.db.getSearchedWordNoun(id));
                return true;
            case R.id.menu_verb:
                show(MainActivity.db.getSearchedWordVerb(id));
                return true;
            case R.id.menu_adjective:
                show(MainActivity.db.getSearchedWordAdjective(id));
                return true;
            case R.id.menu_adverb:
                show(MainActivity.db.getSearchedWordAdverb(id));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
