/*
 * Opens the same dictionary.sqlite through SQLiteAssetHelper, which copies it from the app assets
 * on first open and tracks version 5.
 */
package draroza.english.dictionary.bd;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DatabaseOpenHelper extends SQLiteAssetHelper {

	private static final String DATABASE_NAME = "dictionary.sqlite";
	private static final int DATABASE_VERSION = 5;

	public DatabaseOpenHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

}
