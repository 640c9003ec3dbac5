/*
 * Groups three PlayerData entries and two player numbers, the winner and the first player, into
 * one stored record. The constructor copies all five values as given, and no method checks them.
 */
package com.game.doteenpanch.model;

import com.orm.SugarRecord;

public class GameData  extends SugarRecord {
    /**
     * Holds the references that were passed in, not copies, so later changes made to those
     * PlayerData objects show through here.
     */
    public PlayerData player1;
    public PlayerData player2;
    public PlayerData player3;
    /**
     * Plain ints with no range check; which number means which player is left to callers.
     */
    public int winnerPlayer;
    public int firstPlayer;

    public GameData() {
    }

    public GameData(PlayerData player1, PlayerData player2, PlayerData player3, int winnerPlayer, int firstPlayer) {
        this.player1 = player1;
        this.player2 = player2;
        this.player3 = player3;
        this.winnerPlayer = winnerPlayer;
        this.firstPlayer = firstPlayer;
    }

    public int getFirstPlayer() {
        return firstPlayer;
    }

    public void setFirstPlayer(int firstPlayer) {
        this.firstPlayer = firstPlayer;
    }

    public PlayerData getPlayer1() {
        return player1;
    }

    public void setPlayer1(PlayerData player1) {
        this.player1 = player1;
    }

    public PlayerData getPlayer2() {
        return player2;
    }

    public void setPlayer2(PlayerData player2) {
        this.player2 = player2;
    }

    public PlayerData getPlayer3() {
        return player3;
    }

    public void setPlayer3(PlayerData player3) {
        this.player3 = player3;
    }

    public int getWinnerPlayer() {
        return winnerPlayer;
    }

    public void setWinnerPlayer(int winnerPlayer) {
        this.winnerPlayer = winnerPlayer;
    }
}
