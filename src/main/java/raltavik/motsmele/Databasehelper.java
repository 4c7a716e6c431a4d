/*
 * Copies the bundled word database from assets into the app's database folder, then opens that
 * copy read-only. createDatabase must run before openDatabase, which leaves the handle in
 * myDataBase for callers to query.
 */
package raltavik.motsmele;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;

/**
 * The word database ships in assets; it is copied once to the app's database folder and opened
 * read-only from there.
 */
public class Databasehelper {
	private static final String DB_NAME = "word.db";
	private Context myContext;
	public SQLiteDatabase myDataBase;

	public Databasehelper(Context context) {
		myContext = context;
	}

	public void createDatabase() throws IOException {
		File dbFile = myContext.getDatabasePath(DB_NAME);
		// An existing file is kept as it is, so the asset is copied only while no file exists at
		// that path.
		if (dbFile.exists()) {
			return;
		}
		dbFile.getParentFile().mkdirs();
		InputStream in = myContext.getAssets().open(DB_NAME);
		OutputStream out = new FileOutputStream(dbFile);
		byte[] buffer = new byte[4096];
		int length;
		// read returns -1 at the end of the stream, which ends the copy.
		while ((length = in.read(buffer)) > 0) {
			out.write(buffer, 0, length);
		}
		out.close();
		in.close();
	}

	public void openDatabase() throws SQLException {
		myDataBase = SQLiteDatabase.openDatabase(myContext.getDatabasePath(DB_NAME).getPath(),
				null, SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
	}
}
