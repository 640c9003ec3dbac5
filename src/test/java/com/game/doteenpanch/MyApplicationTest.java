package com.game.doteenpanch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.game.doteenpanch.util.GameUtils2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import database.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void theMigrationAddsTheSyncColumnsToAnOlderDatabaseAndIsMarkedDone() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        SQLiteDatabase db = new DatabaseHelper(app).getDatabase();
        for (String table : new String[]{"GAMEDTS_LEADER_BOARD_API_MODEL", "GAME_DATA_ACHIEVEMENT_MODEL", "REWARDS_MODEL"}) {
            db.execSQL("DROP TABLE IF EXISTS " + table);
            // Each table is rebuilt with just an ID column, so every sync column has to come from
            // the migration.
            db.execSQL("CREATE TABLE " + table + " (ID INTEGER PRIMARY KEY)");
        }
        // Closed so onCreate opens the database itself.
        db.close();
        // "false" marks the migration as not yet done; onCreate must set it to "true".
        GameUtils2.putStringPref(app, "changedVersion", "false");

        app.onCreate();

        db = new DatabaseHelper(app).getDatabase();
        assertTrue(columns(db, "GAMEDTS_LEADER_BOARD_API_MODEL").contains("GAME_SYNC_DATE"));
        assertTrue(columns(db, "GAME_DATA_ACHIEVEMENT_MODEL").contains("ACH_SYNC_DATE"));
        assertTrue(columns(db, "REWARDS_MODEL").contains("IS_SYNC"));
        assertTrue(columns(db, "REWARDS_MODEL").contains("REWARD_SYNC_DATE"));
        db.close();
        assertEquals("true", GameUtils2.getStringPref(app, "changedVersion", "false"));
    }

    private static List<String> columns(SQLiteDatabase db, String table) {
        List<String> names = new ArrayList<>();
        // table_info returns one row per column, and its "name" field is the column name.
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(cursor.getColumnIndex("name")));
            }
        }
        return names;
    }
}
