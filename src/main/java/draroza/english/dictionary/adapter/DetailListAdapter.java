/*
 * Shows the definitions of one word as numbered rows. Each row gives the part of speech, the
 * definition text, whichever of synonyms, antonyms, hyponyms, hypernyms and examples the entry
 * has, and a speaker icon that reads the definition aloud. getView reuses row views through a
 * Holder stored as the view's tag, and setview fills in the optional sections. Because rows are
 * reused, setview sets each section to visible or gone on every call, so a row never keeps a
 * section from the entry it showed before.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import draroza.english.dictionary.MainActivity;
import draroza.english.dictionary.R;
import draroza.english.dictionary.model.Utility;

import java.util.List;

public class DetailListAdapter extends BaseAdapter {
    public List<Utility> resultList;
    Context context;
    /**
     * The field is static and is replaced by each new adapter's constructor.
     */
    private static LayoutInflater inflater = null;
    boolean noun = false;
    boolean verb = false;
    boolean adjective = false;
    boolean adverb = false;

    public DetailListAdapter(Context mainActivity, List<Utility> listBook) {
        resultList = listBook;
        context = mainActivity;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);


    }

    public class Holder {
        TextView tv_def_number;
        TextView tv_synonym;
        TextView tv_antonym;
        TextView tv_hyponym;
        TextView tv_hypernym;
        TextView tv_example;
        TextView tv_definition;
        LinearLayout linear_synonym;
        LinearLayout linear_antonym;
        LinearLayout linear_hyponym;
        LinearLayout linear_hypernym;
        LinearLayout linear_example;
        ImageView img_sound;
    }

    @Override
    public int getCount() {
        return resultList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the Utility entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressLint("ViewHolder")
    public View getView(int position, View convertView, ViewGroup parent) {
        final Utility util = resultList.get(position);
        Holder holder;
        // Views are looked up only when a new row is inflated; a reused row gets its Holder back
        // from the tag, which saves repeated findViewById calls while scrolling.
        if (convertView == null) {
            holder = new Holder();
            convertView = inflater.inflate(R.layout.row_dilog, null);
            holder.linear_synonym = convertView.findViewById(R.id.linear_synonym);
            holder.linear_antonym = convertView.findViewById(R.id.linear_antonym);
            holder.linear_hyponym = convertView.findViewById(R.id.linear_hyponym);
            holder.linear_hypernym = convertView.findViewById(R.id.linear_hypernym);
            holder.linear_example = convertView.findViewById(R.id.linear_example);
            holder.tv_def_number = convertView.findViewById(R.id.tv_def_number);
            holder.tv_definition = convertView.findViewById(R.id.tv_definition);
            holder.tv_synonym = convertView.findViewById(R.id.tv_synonym);
            holder.tv_antonym = convertView.findViewById(R.id.tv_antonym);
            holder.tv_hyponym = convertView.findViewById(R.id.tv_hyponym);
            holder.tv_hypernym = convertView.findViewById(R.id.tv_hypernym);
            holder.tv_example = convertView.findViewById(R.id.tv_example);
            holder.img_sound = convertView.findViewById(R.id.img_sound);
            convertView.setTag(holder);
        } else
            holder = (Holder) convertView.getTag();

        // Numbering starts at 1, so position 0 shows "Definition 1.".
        int pos = position;
        pos++;
        String gramerCategory = "";
        holder.tv_def_number.setText("Definition " + pos + ".");

        // Maps the one-letter category to a label. Any other code leaves the prefix empty, so only
        // the definition shows.
        if (util.getCategory().equals("n"))
            gramerCategory = "(Noun) ";
        else if (util.getCategory().equals("v"))
            gramerCategory = "(Verb) ";
        else if (util.getCategory().equals("a"))
            gramerCategory = "(Adjective) ";
        else if (util.getCategory().equals("r"))
            gramerCategory = "(Adverb) ";

        holder.tv_definition.setText(gramerCategory + util.getDefinition());
        // This runs on every call, for new and reused rows alike, because it also hides sections
        // that were left visible for the previous entry.
        setview(util,holder);
        // The listener is replaced on each call, so the icon speaks the definition of the entry
        // now shown, not one from an earlier use of the row.
        holder.img_sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Speaks the definition rather than the word; QUEUE_FLUSH cuts off any speech in
                // progress.
                MainActivity.textToSpeech.speak(util.getDefinition(), TextToSpeech.QUEUE_FLUSH, null);

            }
        });

        return convertView;
    }

    /**
     * Each section is shown only when its text is non-empty, and the text's newline-separated
     * items get punctuation added before each line break.
     */
    private void setview(final Utility util, final Holder holder) {
        if (util.getSynonym().length() > 0) {
            holder.linear_synonym.setVisibility(View.VISIBLE);
            // For example, "big\nlarge" becomes "big,  \nlarge", so each item stays on its own
            // line with a trailing comma. Synonyms get two spaces after the comma and the other
            // lists get one.
            String syn = util.getSynonym().replaceAll("\n", ",  \n");

            holder.tv_synonym.setText(syn);
        } else
            holder.linear_synonym.setVisibility(View.GONE);

        if (util.getAntoNyms().length() > 0) {
            holder.linear_antonym.setVisibility(View.VISIBLE);
            String ant = util.getAntoNyms().replaceAll("\n", ", \n");
            holder.tv_antonym.setText(ant);
        } else
            holder.linear_antonym.setVisibility(View.GONE);
        if (util.getHyponym().length() > 0) {
            holder.linear_hyponym.setVisibility(View.VISIBLE);
            String hypo = util.getHyponym().replaceAll("\n", ", \n");
            holder.tv_hyponym.setText(hypo);
        } else
            holder.linear_hyponym.setVisibility(View.GONE);
        if (util.getHypernym().length() > 0) {
            holder.linear_hypernym.setVisibility(View.VISIBLE);
            String hyp = util.getHypernym().replaceAll("\n", ", \n");
            holder.tv_hypernym.setText(hyp);
        } else
            holder.linear_hypernym.setVisibility(View.GONE);
        if (util.getExamples().length() > 0) {
            holder.linear_example.setVisibility(View.VISIBLE);
            // Examples end with full stops instead: "a\nb" becomes "a. \nb", and the line below
            // makes it "a. \nb.".
            String exam = util.getExamples().replaceAll("\n", ". \n");
            exam += ".";
            holder.tv_example.setText(exam);
        } else
            holder.linear_example.setVisibility(View.GONE);
    }


}
