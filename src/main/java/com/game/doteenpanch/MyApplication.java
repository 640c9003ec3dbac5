/*
 * On app start, runs a one-time migration that adds sync-date and sync-flag columns to three
 * tables. It then stores a string preference so the migration is skipped on later launches.
 */
package com.game.doteenpanch;

import android.database.sqlite.SQLiteDatabase;

import com.game.doteenpanch.util.GameUtils2;
import com.game.doteenpanch.util.LogUtil;
import com.orm.SugarApp;

import database.DatabaseHelper;

public class MyApplication extends SugarApp {

    public String databasePath = "/data/data/com.game.doteenpanch/databases/235MainDB.db", emptyString = "";

    @Override
    public void onCreate() {

        super.onCreate();

        try {
            // The flag is stored as the text "true" or "false", and a missing preference reads as
            // "false", so the migration runs.
            String changedVersion = GameUtils2.getStringPref(getApplicationContext(), "changedVersion", "false");

            // One-time schema migration adding the sync columns
            if (changedVersion.equals("false")) {

                LogUtil.log("**hello", "hiii");
                SQLiteDatabase db = new DatabaseHelper(getApplicationContext()).getDatabase();
                try {
                // All four ALTER statements share one transaction. If any fails, endTransaction
                // rolls them all back because setTransactionSuccessful was never reached. The
                // exception then reaches the outer catch, so the flag stays "false" and the
                // migration is tried again on the next launch.
                db.beginTransaction();
                try {
                db.execSQL("ALTER TABLE GAMEDTS_LEADER_BOARD_API_MODEL ADD COLUMN GAME_SYNC_DATE TEXT");
                db.execSQL("ALTER TABLE GAME_DATA_ACHIEVEMENT_MODEL ADD COLUMN ACH_SYNC_DATE TEXT");
                // SQLite only allows adding a NOT NULL column if it has a default, so existing
                // rows get 1.
                db.execSQL("ALTER TABLE REWARDS_MODEL ADD COLUMN IS_SYNC INTEGER DEFAULT 1 NOT NULL");
                db.execSQL("ALTER TABLE REWARDS_MODEL ADD COLUMN REWARD_SYNC_DATE TEXT");
                db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                } finally {
                    // The database is closed whether or not the transaction succeeded.
                    db.close();
                }

                // Written only after a successful commit, since any failure above jumps past this
                // line.
                GameUtils2.putStringPref(getApplicationContext(), "changedVersion", "true");

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
