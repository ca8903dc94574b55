/*
 * Opens one writable SQLite handle that is shared process-wide through a static field, makes sure
 * the TEC_DATA and USER_DATA tables exist, and wraps the handle in a TecDataTable. The constructor
 * opens the database only when no open handle exists, so later instances reuse it. The nested
 * DatabaseHelper supplies the table schemas and schema version 2.
 */
package app.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.db.table.TecDataTable;

import java.util.HashMap;
import java.util.Map;

public final class AppDatabase {

    /**
     * Static, so every AppDatabase instance shares the same handle; it is replaced only when it is
     * null or has been closed.
     */
    public static SQLiteDatabase database;

    public TecDataTable tecData;

    public Context context;

    public AppDatabase(Context context) {
        this.context = context;
        if (database == null || !database.isOpen()) {
            DatabaseHelper helper = new DatabaseHelper(this.context);
            database = helper.getWritableDatabase();
            // Called directly as well, so the existence check runs on every fresh open and not
            // only when the file is first created; it creates only the tables that are missing.
            helper.onCreate(database);

            if (!database.isOpen() || database.isReadOnly()) {
                throw new IllegalArgumentException("Database is closed or is read-only.");
            }
        }
        // Built on every construction, even when the handle was reused; its constructor inserts
        // the single working row if TEC_DATA is empty.
        tecData = new TecDataTable(context, database);
    }

    public TecDataTable getTecData() {
        return tecData;
    }

    /**
     * Database helper to manage database creation and version management
     */
    public class DatabaseHelper extends SQLiteOpenHelper {

        /**
         * Maps each table name to its CREATE TABLE statement; the map stays empty until onCreate
         * fills it.
         */
        public Map<String, String> tableSchemas;

        // database version
        private static final int DATABASE_VERSION = 2;

        public DatabaseHelper(Context context) {
            super(context, "MSeller.db", null, DATABASE_VERSION);
            tableSchemas = new HashMap<String, String>();
        }

        @Override
        public void onCreate(SQLiteDatabase database) {
            tableSchemas.put("TEC_DATA",
                    "CREATE TABLE TEC_DATA (_ID INTEGER PRIMARY KEY,prodCatalog TEXT,refData BLOB,profiles TEXT,seqNum INTEGER, timeLag INTEGER,printers TEXT)"
            );
            tableSchemas.put("USER_DATA",
                    "CREATE TABLE USER_DATA (userId INTEGER PRIMARY KEY,favorites BLOB,preferences TEXT)"
            );

            // Create tables only if they don't exist
            Cursor cursor;
            // For example, on a file that already holds only TEC_DATA, the TEC_DATA lookup returns
            // one row and is skipped, while the USER_DATA lookup returns zero rows and that table
            // is created.
            for (String tableName : tableSchemas.keySet()) {
                cursor = database.rawQuery(String.format("SELECT name FROM sqlite_master WHERE type='table' AND name='%s'",
                        tableName), null);
                try {
                    if (cursor.getCount() == 0) {
                        database.execSQL(tableSchemas.get(tableName));
                    }
                } finally {
                    cursor.close();
                }
            }
        }

        // called when DATABASE_VERSION is incremented
        @Override
        public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
            // Drops each table already named in tableSchemas, losing its rows, then calls onCreate
            // to recreate any table that is missing.
            for (String tableName : tableSchemas.keySet())
                database.execSQL("DROP TABLE IF EXISTS " + tableName);
            onCreate(database);
        }
    }
}
