/*
 * Base for the table wrappers: it holds the shared database handle and rejects one that is closed
 * or read-only.
 */
package app.db.table;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public abstract class BaseTable {
	public SQLiteDatabase database;

    public BaseTable(Context context, SQLiteDatabase database) {
		if (!database.isOpen() || database.isReadOnly()) {
			throw new IllegalArgumentException("Database is closed or is read-only.");
		}
		this.database = database;
	}
}
