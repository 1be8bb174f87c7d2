/*
 * Lists history entries as rows that show the word and a speaker icon, which reads the word aloud
 * through MainActivity's shared text-to-speech engine. The list passed in is displayed directly as
 * resultList, while a copy in arraylist keeps every entry so that filter can rebuild resultList
 * from it on each call. filter changes resultList in place and then redraws the list.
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
import draroza.english.dictionary.model.HistoryUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CustomHistoryAdapter extends BaseAdapter {
    /**
     * This is the same object the caller passed in, so filter's clear and add also change the
     * caller's list.
     */
    public List<HistoryUtils> resultList;
    Context context;
    private static LayoutInflater inflater = null;
    public ArrayList<HistoryUtils> arraylist;

    public CustomHistoryAdapter(Context mainActivity, List<HistoryUtils> listWords) {
        resultList = listWords;
        context = mainActivity;
        // The copy is taken once, here; filter rebuilds resultList only from it, so clearing
        // resultList never loses entries. Entries added to the caller's list later are not in it.
        arraylist = new ArrayList<HistoryUtils>();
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
        // Returns the position itself, not the HistoryUtils entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressLint("ViewHolder")
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = new Holder();
        View rowView;
        // A fresh row is inflated on every call and convertView is not reused.
        rowView = inflater.inflate(R.layout.row_list, null);
        holder.tv = rowView.findViewById(R.id.tv_word);
        holder.img = rowView.findViewById(R.id.img_sound);

        final HistoryUtils util = resultList.get(position);
        holder.tv.setText(util.getWord());
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
            // Both sides are lowercased with the default locale, so the text "Tea" keeps both
            // "steam" and "tea".
            for (HistoryUtils l : arraylist) {
                if (l.getWord().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    resultList.add(l);
                }
            }
        }
        notifyDataSetChanged();
    }


}
