/*
 * Gives access to a prebuilt dictionary SQLite file shipped in the app assets. createDatabase
 * copies the file into the app's database folder once, and openDataBase opens it read-write into
 * the shared db field. The query methods then read words from the keys table, definitions from the
 * description table and lookups from the history table. Most queries use db as it stands, so
 * openDataBase, or a bookmark or history write that reassigns db from the OpenHelper, must run
 * first. Every query also stores its cursor in the shared field c, replacing the previous
 * reference.
 */
package draroza.english.dictionary.bd;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import draroza.english.dictionary.model.HistoryUtils;
import draroza.english.dictionary.model.Utility;
import draroza.english.dictionary.model.WordsUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class DBHelper {

	/**
	 * Default location only; the constructor overwrites it with the context's database folder.
	 * Being static, it is shared by all instances.
	 */
	private static String DB_PATH = "/data/data/draroza.english.dictionary/databases/";
	private static String DB_NAME = "dictionary.sqlite";

	/**
	 * In the description table, _id is matched against a word id and may repeat, since
	 * getSearchedWord collects every row that has one id.
	 */
	public static final String ID = "_id";
	private static final String DESCRIPTION = "description";
	private static final String HISTORY = "history";
	private static final String KEYS = "keys";
	/**
	 * Column of keys holding the bookmark flag; getBookMarksList treats fav=1 as bookmarked.
	 */
	private String BOOKMARKED = "fav";
	/**
	 * Column in history that holds the word text.
	 */
	private String WORDKEY = "string";
	/**
	 * Column in history that holds the keys row id of a looked-up word.
	 */
	private String CODE = "code";
	


	private SQLiteDatabase db;
	Cursor c;
	private final Context myContext;
	OpenHelper helper;

	/**
	 * Constructor Takes and keeps a reference of the passed context in order to
	 * access to the application assets and resources.
	 */
	public DBHelper(Context context) {
		helper = new OpenHelper(context);
		this.myContext = context;
		// Builds the folder from getDatabasePath, so DB_PATH + DB_NAME names the same file that
		// OpenHelper opens by name.
		DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
	}

	
	public class OpenHelper extends SQLiteOpenHelper {

		public OpenHelper(Context context) {
			// Version 47 with empty onCreate and onUpgrade: the helper never builds or migrates
			// tables, so every table comes from the copied asset.
			super(context, DB_NAME, null, 47);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {

		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	public void close() {
		db.close();
	}

	/**
	 * Returns whether the file existed before the call, so true means nothing was copied. A failed
	 * copy surfaces as an Error, not an IOException.
	 */
	public boolean createDatabase() throws IOException {
		boolean dbExist = checkDataBase();

		if (!dbExist) {
			// Opening through the helper first creates the databases folder and a file, which
			// copyDataBase then overwrites with the asset. The helper is closed first, so no
			// connection or journal of the empty file outlives the copy.
			this.helper.getReadableDatabase();
			this.helper.close();
			try {
				copyDataBase();
			} catch (IOException e) {
				throw new Error("Error copying database");
			}
		}
		return dbExist;
	}

	/**
	 * Check if the database already exists to avoid re-copying the file each
	 * time you open the application.
	 * 
	 * @return true if it exists, false if it doesn't
	 */
	private boolean checkDataBase() {
		SQLiteDatabase checkDB = null;
		try {
			String myPath = DB_PATH + DB_NAME;
			// Any open failure reported as SQLiteException counts as a missing file, which leads
			// createDatabase to copy the asset over that path.
			checkDB = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READWRITE);
		} catch (SQLiteException e) {
			// database does't exist yet.
		}
		if (checkDB != null) {

			checkDB.close();
		}
		return checkDB != null;
	}

	/**
	 * Copies your database from your local assets-folder to the just created
	 * empty database in the system folder, from where it can be accessed and
	 * handled. This is done by transferring bytestream.
	 */
	private void copyDataBase() throws IOException {
		InputStream myInput = myContext.getAssets().open(DB_NAME);
		String outFileName = DB_PATH + DB_NAME;
		OutputStream myOutput = new FileOutputStream(outFileName);
		// Copies in 1024-byte chunks until read returns -1 at end of stream; the loop also stops
		// on a zero-length read.
		byte[] buffer = new byte[1024];
		int length;
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}
		myOutput.flush();
		myOutput.close();
		myInput.close();

	}

	/**
	 * Open database to read and write into it.
	 * 
	 * @throws SQLException
	 */
	public void openDataBase() throws SQLException {
		// Opens by path rather than through the helper, so no version check or onUpgrade runs
		// here.
		db = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null,
				SQLiteDatabase.OPEN_READWRITE);
	}

	/**
	 * Returns the cursor already moved to its first row; the caller owns it.
	 */
	public Cursor fetchItemsByDesc(String inputText) throws SQLException {
		Cursor mCursor = null;
		String selectQuery = "SELECT  * FROM  "+KEYS+" WHERE "+KEYS+".string LIKE ?";
		// Prefix match: input "cat" becomes the pattern "cat%". A "%" or "_" in the input also
		// acts as a wildcard, and SQLite LIKE ignores ASCII case by default.
		mCursor = db.rawQuery(selectQuery, new String[] { inputText + "%" });
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}
	
	public List<WordsUtils> getSearchedKeyWord(String word) {
		List<WordsUtils> listBook = new ArrayList<WordsUtils>();
		String selectQuery = "SELECT  * FROM  "+KEYS+" WHERE "+KEYS+".string LIKE ?";
		c = db.rawQuery(selectQuery, new String[] { word + "%" });

		if (c.moveToFirst()) {
			do {
				WordsUtils object = new WordsUtils();
				// Columns are read by position, so keys must keep the column order _id, string,
				// fav.
				object.setId(c.getLong(0));
				object.setWord(c.getString(1));
				object.setFav(c.getInt(2));
				listBook.add(object);
			} while (c.moveToNext());
		}
		return listBook;
	}
	/**
	 * Reads the whole keys table with no ORDER BY, so rows come in SQLite's scan order.
	 */
	public List<WordsUtils> getAllKeyWord() {
		List<WordsUtils> listBook = new ArrayList<WordsUtils>();
		String selectQuery = "SELECT  * FROM  "+KEYS;
		c = db.rawQuery(selectQuery, null);

		if (c.moveToFirst()) {
			do {
				WordsUtils object = new WordsUtils();
				object.setId(c.getLong(0));
				object.setWord(c.getString(1));
				object.setFav(c.getInt(2));
				listBook.add(object);
			} while (c.moveToNext());
		}
		return listBook;
	}
	/**
	 * With no matching row this returns a WordsUtils with default fields; with several rows the
	 * last one read wins.
	 */
	public WordsUtils getKeyWord(int id) {
		WordsUtils object =new WordsUtils();
		String selectQuery = "SELECT  * FROM  "+KEYS+" WHERE "+KEYS+"._id="+id;
		c = db.rawQuery(selectQuery, null);

		if (c.moveToFirst()) {
			do {
				object.setId(c.getLong(0));
				object.setWord(c.getString(1));
				object.setFav(c.getInt(2));
			} while (c.moveToNext());
		}
		return object;
	}
	/**
	 * Returns only noun definitions (category 'n') for the word id.
	 */
	public List<Utility> getSearchedWordNoun(long id) {
		List<Utility> listBook = new ArrayList<Utility>();
		String selectQuery = "SELECT  * FROM "+DESCRIPTION+" WHERE "+DESCRIPTION+"."+ID+"="+id+" And "+DESCRIPTION+".category='n'  ORDER BY category" ;
		c = db.rawQuery(selectQuery, null);

		if (c.moveToFirst()) {
			do {
				Utility object = new Utility();
				// Positions 0 to 18 map the description columns in table order, so a reordered
				// column would land in the wrong field.
				object.setId(c.getLong(0));
				object.setDefinition(c.getString(1));
				object.setCategory(c.getString(2));
				object.setSynonym(c.getString(3));
				object.setHyponym(c.getString(4));
				object.setInstanceHyponym(c.getString(5));
				object.setHypernym(c.getString(6));
				object.setInstanceHypernym(c.getString(7));
			
				object.setPartHolonyms(c.getString(8));
				object.setMemberHoloNyms(c.getString(9));
				object.setSubstanceHolonyms(c.getString(10));
				object.setPartMeronyms(c.getString(11));
				object.setMemberMeronym(c.getString(12));
				object.setSubstanceMeronyms(c.getString(13));
				object.setExamples(c.getString(14));
				object.setAntoNyms(c.getString(15));
				object.setSimilar(c.getString(16));
				object.setAlso(c.getString(17));
				object.setMembers(c.getString(18));
				listBook.add(object);
			} while (c.moveToNext());
		}
		return listBook;
	}
	/**
	 * Same mapping as getSearchedWordNoun, restricted to verbs (category 'v').
	 */
	public List<Utility> getSearchedWordVerb(long id) {
		List<Utility> listBook = new ArrayList<Utility>();
		String selectQuery = "SELECT  * FROM "+DESCRIPTION+" WHERE "+DESCRIPTION+"."+ID+"="+id+" And "+DESCRIPTION+".category='v'  ORDER BY category" ;
		c = db.rawQuery(selectQuery, null);

		if (c.moveToFirst()) {
			do {
				Utility object = new Utility();
				object.setId(c.getLong(0));
				object.setDefinition(c.getString(1));
				object.setCategory(c.getString(2));
				object.setSynonym(c.getString(3));
				object.setHyponym(c.getString(4));
				object.setInstanceHyponym(c.getString(5));
				object.setHypernym(c.getString(6));
				object.setInstanceHypernym(c.getString(7));
			
				object.setPartHolonyms(c.getString(8));
				object.setMemberHoloNyms(c.getString(9));
				object.setSubstanceHolonyms(c.getString(10));
				object.setPartMeronyms(c.getString(11));
				object.setMemberMeronym(c.getString(12));
				object.setSubstanceMeronyms(c.getString(13));
				object.setExamples(c.getString(14));
				object.setAntoNyms(c.getString(15));
				object.setSimilar(c.getString(16));
				object.setAlso(c.getString(17));
				object.setMembers(c.getString(18));
				listBook.add(object);
			} while (c.moveToNext());
		}
		return listBook;
	}

	/**
	 * Same mapping as getSearchedWordNoun, restricted to adverbs (category 'r').
	 */
	public List<Utility> getSearchedWordAdverb(long id) {
		List<Utility> listBook = new ArrayList<Utility>();
		String selectQuery = "SELECT  * FROM "+DESCRIPTION+" WHERE "+DESCRIPTION+"."+ID+"="+id+" And "+DESCRIPTION+".category='r'  ORDER BY category" ;
		c = db.rawQuery(selectQuery, null);

		if (c.moveToFirst()) {
			do {
				Utility object = new Utility();
				object.setId(c.getLong(0));
				object.setDefinition(c.getString(1));
				object.setCategory(c.getString(2));
				object.setSynonym(c.getString(3));
				object.setHyponym(c.getString(4));
				object.setInstanceHyponym(c.getString(5));
				object.setHypernym(c.getString(6));
				object.setInstanceHypernym(c.getString(7));
			
				object.setPartHolonyms(c.getString(8));
				object.setMemberHoloNyms(c.getString(9));
				object.setSubstanceHolonyms(c.getString(10));
				object.setPartMeronyms(c.getString(11));
				object.setMemberMeronym(c.getString(12));
				object.setSubstanceMeronyms(c.getString(13));
				object.setExamples(c.getString(14));
				object.setAntoNyms(c.getString(15));
				object.setSimilar(c.getString(16));
				object.setAlso(c.getString(17));
				object.setMembers(c.getString(18));
				listBook.add(object);
			} while (c.moveToNext());
		}
		return listBook;
	}


	/**
	 * Same mapping as getSearchedWordNoun, restricted to adjectives (category 'a').
	 */
	public List<Utility> getSearchedWordAdjective(long id) {
		List<Utility> listBook = new ArrayList<Utility>();
		String selectQuery = "SELECT  * FROM "+DESCRIPTION+" WHERE "+DESCRIPTION+"."+ID+"="+id+" And "+DESCRIPTION+".category='a'  ORDER BY category" ;
		c = db.rawQuery(selectQuery, null);

		if (c.moveToFirst()) {
			do {
				Utility object = new Utility();
				object.setId(c.getLong(0));
				object.setDefinition(c.getString(1));
				object.setCategory(c.getString(2));
				object.setSynonym(c.getString(3));
				object.setHyponym(c.getString(4));
				object.setInstanceHyponym(c.getString(5));
				object.setHypernym(c.getString(6));
				object.setInstanceHypernym(c.getString(7));
			
				object.setPartHolonyms(c.getString(8));
				object.setMemberHoloNyms(c.getString(9));
				object.setSubstanceHolonyms(c.getString(10));
				object.setPartMeronyms(c.getString(11));
				object.setMemberMeronym(c.getString(12));
				object.setSubstanceMeronyms(c.getString(13));
				object.setExamples(c.getString(14));
				object.setAntoNyms(c.getString(15));
				object.setSimilar(c.getString(16));
				object.setAlso(c.getString(17));
				object.setMembers(c.getString(18));
				listBook.add(object);
			} while (c.moveToNext());
		}
		return listBook;
	}


	public List<Utility> getSearchedWord(long id) {
		List<Utility> listBook = new ArrayList<Utility>();
		// Returns every category, grouped by ORDER BY category: rows with 'a' come before 'n',
		// then 'r', then 'v'.
		String selectQuery = "SELECT  * FROM "+DESCRIPTION+" WHERE "+DESCRIPTION+"."+ID+"="+id+" ORDER BY category" ;
		c = db.rawQuery(selectQuery, null);

		if (c.moveToFirst()) {
			do {
				Utility object = new Utility();
				object.setId(c.getLong(0));
				object.setDefinition(c.getString(1));
				object.setCategory(c.getString(2));
				object.setSynonym(c.getString(3));
				object.setHyponym(c.getString(4));
				object.setInstanceHyponym(c.getString(5));
				object.setHypernym(c.getString(6));
				object.setInstanceHypernym(c.getString(7));
			
				object.setPartHolonyms(c.getString(8));
				object.setMemberHoloNyms(c.getString(9));
				object.setSubstanceHolonyms(c.getString(10));
				object.setPartMeronyms(c.getString(11));
				object.setMemberMeronym(c.getString(12));
				object.setSubstanceMeronyms(c.getString(13));
				object.setExamples(c.getString(14));
				object.setAntoNyms(c.getString(15));
				object.setSimilar(c.getString(16));
				object.setAlso(c.getString(17));
				object.setMembers(c.getString(18));
				listBook.add(object);
			} while (c.moveToNext());
		}
		return listBook;
	}



	/**
	 * Returns the fav value of the keys row, or 0 when no row matches or any exception is raised
	 * while reading it.
	 */
	public int checkBookMark(long id) {
		int bookValue = 0;
		// Replaces db with the helper's writable connection to the same file, so later queries use
		// that connection.
		db = helper.getWritableDatabase();
		c = db.rawQuery("SELECT * FROM "+KEYS+" where _id=" + id, null);
		try {
			if (c.moveToFirst()) {
				do {
					bookValue = c.getInt(c.getColumnIndex(BOOKMARKED));
				} while (c.moveToNext());
			}
		} catch (Exception e) {

		}
		return bookValue;
	}

	public int updateBookMark(long id, int value) {
		db = helper.getWritableDatabase();
		ContentValues con = new ContentValues();
		con.put(BOOKMARKED, value);
		// Returns the number of rows changed, which is 0 when no keys row has this id.
		return db.update(KEYS, con, ID + " ='" + id + "'", null);
	}

	/**
	 * Returns the stored code when history already contains the id and 0 otherwise, so callers can
	 * test for presence. It uses db as it stands, without reopening it.
	 */
	public long checkHistory(long id) {
		long bookValue = 0;
		c = db.rawQuery("SELECT * FROM "+HISTORY+" where "+CODE+"=" + id, null);
		try {
			if (c.moveToFirst()) {
				do {
					bookValue = c.getInt(c.getColumnIndex(CODE));
				} while (c.moveToNext());
			}
		} catch (Exception e) {

		}
		return bookValue;
	}

	/**
	 * Adds one history row and returns the new row id, or -1 if SQLite rejects the insert. It does
	 * not skip duplicates itself; checkHistory is the check for that.
	 */
	public long insertHistory(WordsUtils wordsUtils) {
		db = helper.getWritableDatabase();
		ContentValues con = new ContentValues();
		con.put(CODE, wordsUtils.getId());
		con.put(WORDKEY, wordsUtils.getWord());
		return db.insert(HISTORY, null, con);
	}
	

	public List<HistoryUtils> getHistoryList() {

		List<HistoryUtils> listBook = new ArrayList<HistoryUtils>();
		String selectQuery = "SELECT  * FROM  "+HISTORY;
		c = db.rawQuery(selectQuery, null);

		if (c.moveToFirst()) {
			do {
				HistoryUtils object = new HistoryUtils();
				object.setId(c.getLong(0));
				// History columns are read by position: row id, code, then word.
				object.setCode(c.getInt(1));
				object.setWord(c.getString(2));
				listBook.add(object);
			} while (c.moveToNext());
		}
		return listBook;
	}
	public List<WordsUtils> getBookMarksList() {

		List<WordsUtils> listBook = new ArrayList<WordsUtils>();
		// Lists only bookmarked words, using the same positional mapping as getSearchedKeyWord.
		String selectQuery = "SELECT  * FROM  "+KEYS+" where fav=1";
		c = db.rawQuery(selectQuery, null);

		if (c.moveToFirst()) {
			do {
				WordsUtils object = new WordsUtils();
				object.setId(c.getLong(0));
				object.setWord(c.getString(1));
				object.setFav(c.getInt(2));
				listBook.add(object);
			} while (c.moveToNext());
		}
		return listBook;
	}

	
	/**
	 * Deletes every history row; returns false only when execSQL throws an SQLException.
	 */
	public boolean clearHistory() {
		try {
			db.execSQL("delete from "+HISTORY);
			return true;
		} catch (SQLException e) {
			return false;
		}
	}
}
