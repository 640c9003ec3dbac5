/*
 * Holds the chosen play settings in one stored record: the round count, the level, and the
 * vibration, sound, seven-trump and notification switches, with an accessor pair for each.
 */
package com.game.doteenpanch.model;

import com.orm.SugarRecord;

/*
 * This Model for store Selected Level Round from Setting
 * */

public class GameLevelAndRoundndSelectionModel extends SugarRecord{

    private int rounds;
    private int level;
    private boolean vibration;
    private boolean sound;
    private boolean sevenTrump;
    private boolean notification;

    /**
     * Leaves rounds and level at 0 and every switch false.
     */
    public GameLevelAndRoundndSelectionModel() {
    }

    public int getRounds() {
        return rounds;
    }

    public void setRounds(int rounds) {
        this.rounds = rounds;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }


    /**
     * Sets only rounds and level. Vibration, sound, sevenTrump and notification stay false, so a
     * record built this way has every switch off unless setters follow.
     */
    public GameLevelAndRoundndSelectionModel(int rounds, int level) {
        this.rounds = rounds;
        this.level = level;
    }

    public boolean isVibration() {
        return vibration;
    }

    public void setVibration(boolean vibration) {
        this.vibration = vibration;
    }

    public boolean isSound() {
        return sound;
    }

    public void setSound(boolean sound) {
        this.sound = sound;
    }

    public boolean isSevenTrump() {
        return sevenTrump;
    }

    public void setSevenTrump(boolean sevenTrump) {
        this.sevenTrump = sevenTrump;
    }

    public boolean isNotification() {
        return notification;
    }

    public void setNotification(boolean notification) {
        this.notification = notification;
    }

    /**
     * Sets all six values at once; use this form when every switch must be stored as chosen.
     */
    public GameLevelAndRoundndSelectionModel(int rounds, int level, boolean vibration, boolean sound, boolean sevenTrump, boolean notification) {
        this.rounds = rounds;
        this.level = level;
        this.vibration = vibration;
        this.sound = sound;
        this.sevenTrump = sevenTrump;
        this.notification = notification;
    }
}
