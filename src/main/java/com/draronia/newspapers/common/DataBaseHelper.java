/*
 * Opens a SQLite database whose file name comes from the given package. The first time the file is
 * created, it fills the database by running each statement of the newspapers.sql asset.
 * openDataBase must run before getValueList or RunQuery, because both use the handle it stores.
 */
package com.draronia.newspapers.common;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's newspaper database, named after the package. On first open it is created from the
 * SQL script that ships in assets/newspapers.sql; later changes, such as favorite flags, stay.
 */
public class DataBaseHelper extends SQLiteOpenHelper {
	private final Context myContext;
	private SQLiteDatabase myDataBase;

	public DataBaseHelper(Context context, String packageName) {
		// Version 1 with no cursor factory. The file name is the package plus .db, for example
		// com.draronia.newspapers.in.db, as the tests open it.
		super(context, packageName + ".db", null, 1);
		this.myContext = context;
	}

	public void openDataBase() throws SQLException {
		myDataBase = getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try (InputStream in = myContext.getAssets().open("newspapers.sql")) {
			String script = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			// Splits where a semicolon is followed by whitespace ending in a newline, so a
			// semicolon inside a line does not split a statement. Blank pieces, such as what
			// follows the last semicolon, are skipped.
			for (String statement : script.split(";\\s*\n")) {
				if (statement.trim().length() > 0) {
					db.execSQL(statement);
				}
			}
		} catch (IOException e) {
			// Wraps the read failure in the unchecked SQLException, since onCreate cannot declare
			// IOException, so opening the database fails.
			throw new SQLException("Cannot read the newspapers script", e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** Returns the first column of each row, in the query's order. */
	public Object[] getValueList(String query) {
		Cursor cursor = myDataBase.rawQuery(query, null);
		// getCount sizes the array up front, and getPosition, which runs from 0 to count-1,
		// indexes it. An empty result gives an empty array, and every value is read with
		// getString.
		Object[] values = new Object[cursor.getCount()];
		while (cursor.moveToNext()) {
			values[cursor.getPosition()] = cursor.getString(0);
		}
		cursor.close();
		return values;
	}

	public void RunQuery(String query) {
		myDataBase.execSQL(query);
	}
}
