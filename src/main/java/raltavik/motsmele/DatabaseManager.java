/*
 * Gives shared access to the word database and returns random words from its "words" table. The
 * first getInstance call builds the single manager, which asks the helper to create and then open
 * the database; later calls return that instance and ignore their context. Both query methods read
 * the helper's database directly.
 */
package raltavik.motsmele;

import android.content.Context;
import android.database.Cursor;

import java.io.IOException;
import java.sql.SQLException;

import ui.word;

public class DatabaseManager {
	private Context mContext = null;
	private static DatabaseManager instance = null;
	public Databasehelper databaseHelper;
	private static final String DB_NAME = "word.db";

	public static DatabaseManager getInstance(Context c) {
		if (instance == null)
			instance = new DatabaseManager(c);
		return instance;
	}

	private DatabaseManager(Context c) {

		mContext = c;
		databaseHelper = new Databasehelper(mContext);

		try {
			databaseHelper.createDatabase();
		} catch (IOException ioe) {

			// Construction aborts with an Error, so getInstance throws and instance stays null.
			throw new Error("Unable to create database");
		}

		try {
			databaseHelper.openDatabase();
		} catch (SQLException sqle) {
			// a failure to open the database is ignored
		}
	}

	public word[] getDivers(int limite) {
		// Sized to limite even when fewer rows come back, leaving trailing null entries.
		word[] liste = new word[limite];
		Cursor c = databaseHelper.myDataBase.query(true, "words",
				new String[] { "word" }, null, null, null, null, "RANDOM()",
				"" + limite);
		int i = 0;
		while (c.moveToNext()) {
			String mot = c.getString(c.getColumnIndex("word"));
			liste[i] = new word(mot);
			++i;
		}
		c.close();
		return liste;
	}

	public word[] getByCategorie(int idcategorie, int limite) {
		Cursor c = databaseHelper.myDataBase.query(true, "words",
				new String[] { "word" }, "idcategorie =" + idcategorie, null, null,
				null, "RANDOM()", "" + limite);
		word[] liste;
		// Sized from the row count, so no entry is null.
		liste = new word[c.getCount()];
		int i = 0;
		while (c.moveToNext()) {
			String mot = c.getString(c.getColumnIndex("word"));
			liste[i] = new word(mot);
			++i;
		}
		c.close();
		return liste;
	}

}
