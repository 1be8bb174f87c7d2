/*
 * Shows bookmarked words as rows, each with a toggle that writes the bookmark flag to the database
 * held on MainActivity and a speaker icon that reads the word aloud through MainActivity's shared
 * text-to-speech engine. resultList is what the list displays, and arraylist is the unfiltered
 * source that filter rebuilds resultList from. A toggle replaces both lists with a fresh bookmark
 * list from the database and redraws. filter narrows resultList in place, so it relies on
 * arraylist holding the current bookmarks.
 */
package draroza.english.dictionary.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import draroza.english.dictionary.MainActivity;
import draroza.english.dictionary.R;
import draroza.english.dictionary.model.WordsUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CustomFavAdapter extends BaseAdapter {
    /**
     * These are the rows on screen, read by getCount and getView. It starts as the very list
     * object the caller passed in, so filter's clear and add also change the caller's list until a
     * toggle swaps in a new list.
     */
    public List<WordsUtils> resultList;
    Context context;
    /**
     * The field is static, so each new adapter replaces the inflater that every instance uses.
     */
    private static LayoutInflater inflater = null;
    private ArrayList<WordsUtils> arraylist;

    public CustomFavAdapter(Context mainActivity, List<WordsUtils> listWords) {
        resultList = listWords;
        context = mainActivity;
        // Separate copy, taken here and again after each toggle's reload, so clearing resultList in
        // filter never loses the source words.
        arraylist = new ArrayList<WordsUtils>();
        arraylist.addAll(listWords);
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public class Holder {
        TextView tv;
        ImageView img;
        public ToggleButton toggleButton_rate;
    }

    @Override
    public int getCount() {
        return resultList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the WordsUtils at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressLint("ViewHolder")
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = new Holder();
        View rowView;
        // A new row is inflated on every call and convertView is not reused, so each row gets
        // fresh views and listeners; the ViewHolder lint suppression covers this.
        rowView = inflater.inflate(R.layout.fav_row_list, null);

        holder.tv = rowView.findViewById(R.id.tv_word);
        holder.img = rowView.findViewById(R.id.img_sound);
        holder.toggleButton_rate =  rowView.findViewById(R.id.toggleButton_rate);
        final WordsUtils util = resultList.get(position);
        holder.tv.setText(util.getWord());
        // A fav value of 1 means bookmarked; any other value shows the toggle off.
        if (util.getFav() == 1) {
            holder.toggleButton_rate.setChecked(true);
        } else {
            holder.toggleButton_rate.setChecked(false);
        }



        // The listener is attached after setChecked, so showing the initial state above does not
        // fire it and write to the database.
        holder.toggleButton_rate.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {

                    MainActivity.db.updateBookMark(util.getId(), 1);


                } else {

                    MainActivity.db.updateBookMark(util.getId(), 0);


                }
                // Reload bookmarks so that removed ones disappear from the list
                resultList = MainActivity.db.getBookMarksList();
                // The copy is taken after the reload so that a later filter searches the current
                // bookmarks rather than the list from construction time.
                arraylist = new ArrayList<WordsUtils>(resultList);
                notifyDataSetChanged();

            }
        });






        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // QUEUE_FLUSH stops whatever is being spoken and starts this word at once.
                MainActivity.textToSpeech.speak(util.getWord(), TextToSpeech.QUEUE_FLUSH, null);
            }
        });

        return rowView;
    }

    // Keeps only the words containing the given text
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        resultList.clear();
        if (charText.length() == 0) {
            resultList.addAll(arraylist);
        } else {
            // For example, with the words "apple" and "maple" and the text "PL", the text becomes
            // "pl" and both words match, because the match can be anywhere in the word.
            for (WordsUtils l : arraylist) {
                if (l.getWord().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    resultList.add(l);
                }
            }
        }
        notifyDataSetChanged();
    }


}
