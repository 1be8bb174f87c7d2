/*
 * Binds a word's definitions to card rows in a RecyclerView. Each card shows the numbered
 * definition with its part of speech, the optional synonym, antonym, hyponym, hypernym and example
 * sections, and a speaker icon. onCreateViewHolder inflates a card, and MyViewHolder looks up its
 * views once. onBindViewHolder then fills them for the entry at a position, and RecyclerView
 * reuses holders across positions. A card's own click handler is the static listener on
 * RecycleDilogDetail, read at the moment each card is created.
 */
package draroza.english.dictionary.adapter;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import draroza.english.dictionary.MainActivity;
import draroza.english.dictionary.R;
import draroza.english.dictionary.RecycleDilogDetail;
import draroza.english.dictionary.model.Utility;

import java.util.List;

public class DilogCardviewAdapter extends RecyclerView.Adapter<DilogCardviewAdapter.MyViewHolder> {
    Context context;

    private List<Utility> dataSet;

    /**
     * Holds a card's views so that binding does not search the layout again each time the card is
     * reused.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {


        LinearLayout linear_synonym;
        LinearLayout linear_antonym;
        LinearLayout linear_hyponym;
        LinearLayout linear_hypernym;
        LinearLayout linear_example;
        TextView tv_def_number;
        TextView tv_definition;
        TextView tv_synonym;
        TextView tv_antonym;
        TextView tv_hyponym;
        TextView tv_hypernym;
        TextView tv_example;
        ImageView img_sound;


        public MyViewHolder(View itemView) {
            super(itemView);
            this.linear_synonym = itemView.findViewById(R.id.linear_synonym);
            this.linear_antonym = itemView.findViewById(R.id.linear_antonym);
            this.linear_hyponym = itemView.findViewById(R.id.linear_hyponym);
            this.linear_hypernym = itemView.findViewById(R.id.linear_hypernym);
            this.linear_example = itemView.findViewById(R.id.linear_example);
            this.tv_def_number = itemView.findViewById(R.id.tv_def_number);
            this.tv_definition = itemView.findViewById(R.id.tv_definition);
            this.tv_synonym = itemView.findViewById(R.id.tv_synonym);
            this.tv_antonym = itemView.findViewById(R.id.tv_antonym);
            this.tv_hyponym = itemView.findViewById(R.id.tv_hyponym);
            this.tv_hypernym = itemView.findViewById(R.id.tv_hypernym);
            this.tv_example = itemView.findViewById(R.id.tv_example);
            this.img_sound = itemView.findViewById(R.id.img_sound);


        }
    }

    /**
     * Keeps the caller's list by reference; getItemCount and onBindViewHolder read it directly, so
     * changes to it appear only after the adapter is notified.
     */
    public DilogCardviewAdapter(List<Utility> data,Context context) {
        this.dataSet = data;
        this.context = context;

    }

    private static final int ITEM = 0, NATIVE_AD = 1;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent so its layout parameters apply, but with attachToRoot false,
        // because RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_dilog_cardview, parent, false);

        // Every card shares this one listener, taken from RecycleDilogDetail when the card is
        // made, so cards created earlier keep whatever value it had then.
        view.setOnClickListener(RecycleDilogDetail.myOnClickListener);
        return new MyViewHolder(view);

    }


    @Override
    public void onBindViewHolder(final MyViewHolder viewHolder, final int listPosition) {

        final Utility util = dataSet.get(listPosition);

        // Numbering starts at 1, so position 0 shows "Definition 1.".
        int pos = listPosition + 1;
        String gramerCategory = "";
        viewHolder.tv_def_number.setText("Definition " + pos + ".");

        // Maps the one-letter category to a label; any other code leaves the prefix empty.
        if (util.getCategory().equals("n"))
            gramerCategory = "(Noun) ";
        else if (util.getCategory().equals("v"))
            gramerCategory = "(Verb) ";
        else if (util.getCategory().equals("a"))
            gramerCategory = "(Adjective) ";
        else if (util.getCategory().equals("r"))
            gramerCategory = "(Adverb) ";

        viewHolder.tv_definition.setText(gramerCategory + util.getDefinition());
        // Each section is set to either visible or gone on every bind, because a reused holder may
        // still show a section from its previous entry.
        if (util.getSynonym().length() > 0) {
            viewHolder.linear_synonym.setVisibility(View.VISIBLE);
            // For example, "big\nlarge" becomes "big,  \nlarge", which keeps one item per line
            // with a trailing comma; synonyms get two spaces after the comma and the other lists
            // get one.
            String syn = util.getSynonym().replaceAll("\n", ",  \n");

            viewHolder.tv_synonym.setText(syn);
        } else
            viewHolder.linear_synonym.setVisibility(View.GONE);

        if (util.getAntoNyms().length() > 0) {
            viewHolder.linear_antonym.setVisibility(View.VISIBLE);
            String ant = util.getAntoNyms().replaceAll("\n", ", \n");
            viewHolder.tv_antonym.setText(ant);
        } else
            viewHolder.linear_antonym.setVisibility(View.GONE);
        if (util.getHyponym().length() > 0) {
            viewHolder.linear_hyponym.setVisibility(View.VISIBLE);
            String hypo = util.getHyponym().replaceAll("\n", ", \n");
            viewHolder.tv_hyponym.setText(hypo);
        } else
            viewHolder.linear_hyponym.setVisibility(View.GONE);
        if (util.getHypernym().length() > 0) {
            viewHolder.linear_hypernym.setVisibility(View.VISIBLE);
            String hyp = util.getHypernym().replaceAll("\n", ", \n");
            viewHolder.tv_hypernym.setText(hyp);
        } else
            viewHolder.linear_hypernym.setVisibility(View.GONE);
        if (util.getExamples().length() > 0) {
            viewHolder.linear_example.setVisibility(View.VISIBLE);
            // Examples end with full stops: "a\nb" becomes "a. \nb" and then "a. \nb.".
            String exam = util.getExamples().replaceAll("\n", ". \n");
            exam += ".";
            viewHolder.tv_example.setText(exam);
        } else
            viewHolder.linear_example.setVisibility(View.GONE);

         // The listener is reassigned on each bind, so a reused card speaks the definition it
         // shows now. QUEUE_FLUSH cuts off any speech in progress.
         viewHolder.img_sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MainActivity.textToSpeech.speak(util.getDefinition(), TextToSpeech.QUEUE_FLUSH, null);
            }
        });

    }
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);


    }

    @Override
    public int getItemCount() {
         // The count comes straight from the caller's list, which onBindViewHolder indexes by the
         // same positions.
         return dataSet.size();

    }
}
