/*
 * Stores a date string with won and lost amounts as longs in one SugarRecord row. The constructor
 * copies all three values, and each setter replaces its value outright.
 */
package com.game.doteenpanch.model;

import com.orm.SugarRecord;

public class ManageNotiModel extends SugarRecord {

     /**
      * Package-private fields, so code outside this package uses the accessors.
      */
     String date;
     long won;
     long lost;

    public ManageNotiModel() {
    }

    public ManageNotiModel(String date, long won, long lost) {
        this.date = date;
        this.won = won;
        this.lost = lost;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getWon() {
        return won;
    }

    public void setWon(long won) {
        this.won = won;
    }

    public long getLost() {
        return lost;
    }

    public void setLost(long lost) {
        this.lost = lost;
    }
}
