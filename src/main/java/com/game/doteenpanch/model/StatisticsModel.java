/*
 * Stores one game type's tallies of games played, won, lost and quit through SugarRecord, and only
 * holds and exposes these counts.
 */
package com.game.doteenpanch.model;

import com.orm.SugarRecord;

public class StatisticsModel extends SugarRecord {


    int gameType;
    int lost;
    int played;
    int quit;
    int won;

    /**
     * Leaves every count at 0.
     */
    public StatisticsModel() {
    }


    /**
     * The argument order differs from the field order: callers pass gameType, played, won, lost,
     * quit.
     */
    public StatisticsModel(int gameType, int played, int won, int lost, int quit, int i) {
        this.gameType = gameType;
        this.played = played;
        this.won = won;
        this.lost = lost;
        this.quit = quit;
    }


    public int getGameType() {
        return gameType;
    }

    public int getLost() {
        return lost;
    }

    public int getPlayed() {
        return played;
    }

    public int getQuit() {
        return quit;
    }

    public int getWon() {
        return won;
    }

    public void setGameType(int gameType) {
        this.gameType = gameType;
    }

    public void setLost(int lost) {
        this.lost = lost;
    }

    public void setPlayed(int played) {
        this.played = played;
    }

    public void setQuit(int quit) {
        this.quit = quit;
    }

    public void setWon(int won) {
        this.won = won;
    }
}
