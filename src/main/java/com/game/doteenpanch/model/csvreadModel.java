package com.game.doteenpanch.model;

/**
 * One row of the computer players' CSV: a name and a gender.
 */
public class csvreadModel {

    String name;
    String gender;

    public csvreadModel(String name, String gender) {
        this.name = name;
        this.gender = gender;
    }

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }
}
