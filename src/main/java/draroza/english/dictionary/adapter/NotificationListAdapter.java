/*
 * Binds a list of Utility definition records to rows built from R.layout.row_dilog. getView
 * inflates a row only when no recycled view is given, caches its child views in a Holder stored as
 * the row's tag, and on every call rewrites the row. It sets the number label, the definition with
 * its category prefix, the five optional relation sections (through setview) and the sound
 * button's listener. The row count is read live from the public resultList, so changes to that
 * list show only after the adapter is notified. Tapping the sound icon reads the definition aloud
 * through the static text-to-speech engine on NotificationActivity.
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

import draroza.english.dictionary.NotificationActivity;
import draroza.english.dictionary.R;
import draroza.english.dictionary.model.Utility;

import java.util.List;

public class NotificationListAdapter extends BaseAdapter {
	Context context;
	/**
	 * Static, so it is shared by all instances, and each constructor call replaces it with the
	 * inflater of the latest context.
	 */
	private static LayoutInflater inflater = null;
	public List<Utility> resultList;
	boolean noun=false,verb=false,adjective=false,adverb=false;
	public NotificationListAdapter(Context mainActivity, List<Utility> listBook) {
		resultList = listBook;
		this.context = mainActivity;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return resultList.size();
	}

	/**
	 * Returns the position itself, not the Utility; code that needs the record reads resultList
	 * directly.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ViewHolder")
	public View getView(final int position, View convertView,
			ViewGroup parent) {
		Holder holder;
		// Declared final so the click listener below captures this row's record.
		final Utility util = resultList.get(position);
		// A recycled row already carries its Holder, so inflation and the view lookups happen once
		// per row view.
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
		String gramerCategory="";
		// Numbering is 1-based: position 0 shows "Definition 1.".
		holder.tv_def_number.setText("Definition "+(position+1)+".");
		// Maps the one-letter category code to a label; any other code leaves the prefix empty.
		// getCategory() must not return null, since equals is called on it.
		if(util.getCategory().equals("n")){
			gramerCategory="(Noun) ";
		}else if(util.getCategory().equals("v")){
			gramerCategory="(Verb) ";
		}else if(util.getCategory().equals("a")){
			gramerCategory="(Adjective) ";
		}else if(util.getCategory().equals("r")){
			gramerCategory="(Adverb) ";
		}
		holder.tv_definition.setText(gramerCategory+util.getDefinition());

		// Because rows are recycled, each section's visibility is set on every bind, not only when
		// it has text.
		setview(util,holder);
		// A fresh listener replaces the one from the row's previous binding, so a tap speaks the
		// record now shown.
		holder.img_sound.setOnClickListener(new View.OnClickListener() {
	
			@Override
			public void onClick(View v) {
				// QUEUE_FLUSH drops any utterance still playing or queued before speaking this
				// one.
				NotificationActivity.textToSpeech.speak(util.getDefinition(),
						TextToSpeech.QUEUE_FLUSH, null);
				
			}
		});
		return convertView;
	}



	/**
	 * Each of the five sections is shown with its text when the string is non-empty and set to
	 * GONE otherwise, so it takes no space. Every getter must return a non-null string, because
	 * length() is called on it.
	 */
	private void setview(Utility utility, Holder holder) {
		if(utility.getSynonym().length()>0){
			holder.linear_synonym.setVisibility(View.VISIBLE);
			holder.tv_synonym.setText(utility.getSynonym());
		}else{
			holder.linear_synonym.setVisibility(View.GONE);
		}
		if(utility.getAntoNyms().length()>0){
			holder.linear_antonym.setVisibility(View.VISIBLE);
			holder.tv_antonym.setText(utility.getAntoNyms());
		}else{
			holder.linear_antonym.setVisibility(View.GONE);
		}
		if(utility.getHyponym().length()>0){
			holder.linear_hyponym.setVisibility(View.VISIBLE);
			holder.tv_hyponym.setText(utility.getHyponym());
		}else{
			holder.linear_hyponym.setVisibility(View.GONE);
		}
		if(utility.getHypernym().length()>0){
			holder.linear_hypernym.setVisibility(View.VISIBLE);
			holder.tv_hypernym.setText(utility.getHypernym());
		}else{
			holder.linear_hypernym.setVisibility(View.GONE);
		}
		if(utility.getExamples().length()>0){
			holder.linear_example.setVisibility(View.VISIBLE);
			holder.tv_example.setText(utility.getExamples());
		}else{
			holder.linear_example.setVisibility(View.GONE);
		}
	}

	/**
	 * Caches the row's child views so that rebinding a recycled row needs no findViewById calls.
	 */
	public class Holder {
		LinearLayout linear_synonym,linear_antonym,linear_hyponym,linear_hypernym,linear_example;
		TextView tv_def_number,tv_definition,tv_synonym,tv_antonym,tv_hyponym,tv_hypernym,tv_example;
		ImageView img_sound;

	}
}
