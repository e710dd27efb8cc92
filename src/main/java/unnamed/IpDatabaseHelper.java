/*
 * Opens the SQLite file for an IpDatabase and, when the file is first created, hands table
 * creation back to that IpDatabase through its static createTables. On a version change it only
 * logs, so existing tables are kept unchanged.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class IpDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Kept so onCreate can pass the owning IpDatabase to createTables.
     */
    final IpDatabase store;

    public IpDatabaseHelper(IpDatabase ipData, Context context, String dbName,
        SQLiteDatabase.CursorFactory factory, int version) {
        super(context, dbName, factory, version);
        store = ipData;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        PayBuyController.logInfo("APIPDatabase", "onCreate");
        IpDatabase.createTables(store, db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        PayBuyController.logInfo("APIPDatabase", "onUpgrade");
    }
}
