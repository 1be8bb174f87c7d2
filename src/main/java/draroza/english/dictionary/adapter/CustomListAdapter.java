/*
 * Shows the full word list, with a speaker icon on each row that reads the word aloud through
 * MainActivity's shared text-to-speech engine. resultList is the caller's list shown on screen,
 * and arraylist is a copy taken at construction that filter uses as its source. filter matches by
 * prefix, whereas the favourites and history adapters match anywhere in the word.
 */
package draroza.english.dictionary.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import draroza.english.dictionary.MainActivity;
import draroza.english.dictionary.R;
import draroza.english.dictionary.model.WordsUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CustomListAdapter extends BaseAdapter {
    /**
     * This is the caller's own list object, so filter's clear and add change it as well.
     */
    List<WordsUtils> resultList;
    Context context;
    private static LayoutInflater inflater = null;
    private ArrayList<WordsUtils> arraylist;

    public CustomListAdapter(Context mainActivity, List<WordsUtils> listWords) {
        resultList = listWords;
        context = mainActivity;
        // This copy is filter's source and holds every word given at construction.
        arraylist = new ArrayList<WordsUtils>();
        arraylist.addAll(listWords);
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public class Holder {
        TextView tv;
        ImageView img;
    }

    @Override
    public int getCount() {
        return resultList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the word.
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
        // A fresh row is inflated on every call and convertView is not reused.
        rowView = inflater.inflate(R.layout.row_list, null);

        holder.tv = rowView.findViewById(R.id.tv_word);
        holder.img = rowView.findViewById(R.id.img_sound);
        final WordsUtils util = resultList.get(position);

        holder.tv.setText(util.getWord());
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.textToSpeech.speak(util.getWord(), TextToSpeech.QUEUE_FLUSH, null);
            }
        });

        return rowView;
    }

    // Keeps only the words starting with the given text
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        resultList.clear();
        if (charText.length() == 0) {
            resultList.addAll(arraylist);
        } else {
            // Prefix match: the text "ap" keeps "apple" but drops "grape", even though "grape"
            // contains "ap". An empty text restores every word.
            for (WordsUtils l : arraylist) {
                if (l.getWord().toLowerCase(Locale.getDefault())
                        .startsWith(charText)) {
                    resultList.add(l);
                }
            }
        }
        notifyDataSetChanged();
    }
}
