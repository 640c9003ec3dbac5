package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.orm.util.ManifestHelper;

/**
 * Opens a writable connection of its own on the Sugar ORM database file (the manifest's DATABASE),
 * for raw SQL beside Sugar's. The caller closes it.
 */
public class DatabaseHelper {

    private final Context context;

    public DatabaseHelper(Context context) {
        this.context = context;
    }

    public SQLiteDatabase getDatabase() {
        String path = context.getDatabasePath(ManifestHelper.getDatabaseName(context)).getPath();
        return SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.CREATE_IF_NECESSARY);
    }
}
