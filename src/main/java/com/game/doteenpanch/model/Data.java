package com.game.doteenpanch.model;

import com.orm.SugarRecord;

/**
 * One played round stored as the JSON of its Round list, with the time it was saved.
 */
public class Data extends SugarRecord {

    String rounds;
    String date;

    public Data() {
    }

    public Data(String rounds, String date) {
        this.rounds = rounds;
        this.date = date;
    }

    public String getRounds() {
        return rounds;
    }
}
