/*
 * Keeps one stored record of the player's progress. Other code reads it, changes it through the
 * setters and saves it through the inherited SugarRecord methods. The six-argument constructor
 * seeds a fresh record: it takes the coin balance, first-login flag, last open date, open count
 * and welcome-coin flag from its caller. It then resets every other counter and achievement flag
 * to zero or false. Two fields hold serialized text rather than plain values: completedDatesArray
 * holds a Gson JSON array, and achievementsNew starts as an empty string.
 */
package com.game.doteenpanch.model;

import com.game.doteenpanch.util.GameUtils;
import com.google.gson.Gson;

import com.orm.SugarRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Saved player state: coin balance, app-open tracking, and per-difficulty win counters and
 * achievement flags. It extends SugarRecord like the other stored models.
 */
public class CoinsAchievementModel  extends SugarRecord {

    /**
     * The coin balance is a long, but the seeding constructor takes an int, so a starting value
     * above Integer.MAX_VALUE cannot be passed there; setCoins accepts the full long range.
     */
    public long coins;
    public boolean fbLoginFstTime;
    /**
     * The last open date is kept as text that the model never parses or formats, so every caller
     * that compares it must write it in one shared format.
     */
    public String lastAppOpenDate;
    /**
     * The model never updates the open count or its achievement level itself. The seeding
     * constructor takes the count from its caller but always starts appOpenAchievement at 0.
     */
    public int appOpenCount;
    public int appOpenAchievement;
    /**
     * Package-private, unlike its neighbours, so code outside this package reaches it only through
     * getScore and setScore.
     */
    int score;
    /**
     * Per-difficulty win counters that the seeding constructor zeroes; any increment or reset is
     * done by callers through the setters.
     */
    public int appConGameWonCountEasy, appConGameWonCountMedium, appConGameWonCountHard;
    /**
     * Of these flags, only isWelcomeCoin comes from a constructor argument. The first-win and 3-,
     * 5- and 10-win flags for each difficulty all start false.
     */
    public boolean isWelcomeCoin,wonfirstGameEasy, wonfirstGameMedium, wonfirstGameHard, won3ConGameEasy, won3ConGameMedium, won3ConGameHard, won5ConGameEasy, won5ConGameMedium, won5ConGameHard, won10ConGameEasy, won10ConGameMedium, won10ConGameHard;
    /**
     * These per-difficulty counts are separate from the appConGameWonCount fields above, and both
     * sets start at 0.
     */
    public int wonGameCountEasy, wonGameCountMedium, wonGameCountHard;
    public boolean fullHouseEasy, fullHouseMedium, fullHouseHard;
    /**
     * Set false by the seeding constructor; nothing in this class ever sets it true.
     */
    public boolean sync;
    /**
     * A Gson-encoded JSON array of strings. A fresh record holds 37 empty entries, so callers that
     * decode it can index positions 0 to 36 until a setter replaces the text.
     */
    public String completedDatesArray;

    /**
     * A fresh record from the seeding constructor starts this as an empty string, but the
     * no-argument constructor leaves it null.
     */
    public String achievementsNew;

    public String getAchievementsNew() {
        return achievementsNew;
    }

    public void setAchievementsNew(String achievementsNew) {
        this.achievementsNew = achievementsNew;
    }

    /**
     * Leaves every field at its Java default (0, false or null), so completedDatesArray and
     * achievementsNew are null here, unlike after the seeding constructor. SugarRecord subclasses
     * need this no-argument form so that loaded rows can be instantiated.
     */
    public CoinsAchievementModel() {
    }

    /**
     * The int coins argument widens into the long field; for example, 500 is stored as 500L.
     */
    public CoinsAchievementModel(GameUtils gameUtils, int coins, boolean fbLoginFstTime,String lastAppOpenDate, int appOpenCount, boolean welcomeCoin) {
        this.coins = coins;
        this.fbLoginFstTime = fbLoginFstTime;
        this.isWelcomeCoin= welcomeCoin;
        this.lastAppOpenDate = lastAppOpenDate;
        this.appOpenCount = appOpenCount;
        this.appOpenAchievement = 0;
        this.score = 0;

        appConGameWonCountEasy = 0;
        appConGameWonCountMedium = 0;
        appConGameWonCountHard = 0;
        wonfirstGameEasy = false;
        wonfirstGameMedium = false;
        wonfirstGameHard = false;
        won3ConGameEasy = false;
         won3ConGameMedium= false;
         won3ConGameHard= false;
        won5ConGameEasy= false;
        won5ConGameMedium= false;
        won5ConGameHard= false;
        won10ConGameEasy= false;
        won10ConGameMedium= false;
        won10ConGameHard= false;
        wonGameCountEasy = 0;
        wonGameCountMedium = 0;
        wonGameCountHard = 0;
        fullHouseEasy  = false;
        fullHouseMedium = false;
        fullHouseHard = false;
        sync = false;

        // Fills 37 placeholder slots so that the encoded array has its full length from the start.
        List<String> listDate = new ArrayList<>();
        for (int i = 0; i < 37; i++) {
            listDate.add("");
        }
        // Gson writes the list as a JSON array, so the stored text is ["","",...] with 37
        // empty-string items, and decoding it gives back a 37-element list.
        completedDatesArray = new Gson().toJson(listDate);
        achievementsNew = "";
    }

    public String getCompletedDatesArray() {
        return completedDatesArray;
    }

    public void setCompletedDatesArray(String completedDatesArray) {
        this.completedDatesArray = completedDatesArray;
    }

    public int getAppOpenAchievement() {
        return appOpenAchievement;
    }

    public void setAppOpenAchievement(int appOpenAchievement) {
        this.appOpenAchievement = appOpenAchievement;
    }

    public String getLastAppOpenDate() {
        return lastAppOpenDate;
    }

    public void setLastAppOpenDate(String lastAppOpenDate) {
        this.lastAppOpenDate = lastAppOpenDate;
    }

    public int getAppOpenCount() {
        return appOpenCount;
    }

    public void setAppOpenCount(int appOpenCount) {
        this.appOpenCount = appOpenCount;
    }

    public boolean isFbLoginFstTime() {
        return fbLoginFstTime;
    }

    public void setFbLoginFstTime(boolean fbLoginFstTime) {
        this.fbLoginFstTime = fbLoginFstTime;
    }

    public long getCoins() {
        return coins;
    }

    /**
     * Replaces the balance outright, so a caller that adds or subtracts must first read getCoins
     * and compute the new total itself.
     */
    public void setCoins(long coins) {
        this.coins = coins;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getAppConGameWonCountEasy() {
        return appConGameWonCountEasy;
    }

    public void setAppConGameWonCountEasy(int appConGameWonCountEasy) {
        this.appConGameWonCountEasy = appConGameWonCountEasy;
    }

    public int getAppConGameWonCountMedium() {
        return appConGameWonCountMedium;
    }

    public void setAppConGameWonCountMedium(int appConGameWonCountMedium) {
        this.appConGameWonCountMedium = appConGameWonCountMedium;
    }

    public int getAppConGameWonCountHard() {
        return appConGameWonCountHard;
    }

    public void setAppConGameWonCountHard(int appConGameWonCountHard) {
        this.appConGameWonCountHard = appConGameWonCountHard;
    }

    public boolean isWonfirstGameEasy() {
        return wonfirstGameEasy;
    }

    public void setWonfirstGameEasy(boolean wonfirstGameEasy) {
        this.wonfirstGameEasy = wonfirstGameEasy;
    }

    public boolean isWonfirstGameMedium() {
        return wonfirstGameMedium;
    }

    public void setWonfirstGameMedium(boolean wonfirstGameMedium) {
        this.wonfirstGameMedium = wonfirstGameMedium;
    }

    public boolean isWonfirstGameHard() {
        return wonfirstGameHard;
    }

    public void setWonfirstGameHard(boolean wonfirstGameHard) {
        this.wonfirstGameHard = wonfirstGameHard;
    }

    public boolean isWon3ConGameEasy() {
        return won3ConGameEasy;
    }

    public void setWon3ConGameEasy(boolean won3ConGameEasy) {
        this.won3ConGameEasy = won3ConGameEasy;
    }

    public boolean isWon3ConGameMedium() {
        return won3ConGameMedium;
    }

    public void setWon3ConGameMedium(boolean won3ConGameMedium) {
        this.won3ConGameMedium = won3ConGameMedium;
    }

    public boolean isWon3ConGameHard() {
        return won3ConGameHard;
    }

    public void setWon3ConGameHard(boolean won3ConGameHard) {
        this.won3ConGameHard = won3ConGameHard;
    }

    public boolean isWon5ConGameEasy() {
        return won5ConGameEasy;
    }

    public void setWon5ConGameEasy(boolean won5ConGameEasy) {
        this.won5ConGameEasy = won5ConGameEasy;
    }

    public boolean isWon5ConGameMedium() {
        return won5ConGameMedium;
    }

    public void setWon5ConGameMedium(boolean won5ConGameMedium) {
        this.won5ConGameMedium = won5ConGameMedium;
    }

    public boolean isWon5ConGameHard() {
        return won5ConGameHard;
    }

    public void setWon5ConGameHard(boolean won5ConGameHard) {
        this.won5ConGameHard = won5ConGameHard;
    }

    public boolean isWon10ConGameEasy() {
        return won10ConGameEasy;
    }

    public void setWon10ConGameEasy(boolean won10ConGameEasy) {
        this.won10ConGameEasy = won10ConGameEasy;
    }

    public boolean isWon10ConGameMedium() {
        return won10ConGameMedium;
    }

    public void setWon10ConGameMedium(boolean won10ConGameMedium) {
        this.won10ConGameMedium = won10ConGameMedium;
    }

    public boolean isWon10ConGameHard() {
        return won10ConGameHard;
    }

    public void setWon10ConGameHard(boolean won10ConGameHard) {
        this.won10ConGameHard = won10ConGameHard;
    }

    public int getWonGameCountEasy() {
        return wonGameCountEasy;
    }

    public void setWonGameCountEasy(int wonGameCountEasy) {
        this.wonGameCountEasy = wonGameCountEasy;
    }

    public int getWonGameCountMedium() {
        return wonGameCountMedium;
    }

    public void setWonGameCountMedium(int wonGameCountMedium) {
        this.wonGameCountMedium = wonGameCountMedium;
    }

    public int getWonGameCountHard() {
        return wonGameCountHard;
    }

    public void setWonGameCountHard(int wonGameCountHard) {
        this.wonGameCountHard = wonGameCountHard;
    }

    public boolean isFullHouseEasy() {
        return fullHouseEasy;
    }

    public void setFullHouseEasy(boolean fullHouseEasy) {
        this.fullHouseEasy = fullHouseEasy;
    }

    public boolean isFullHouseMedium() {
        return fullHouseMedium;
    }

    public void setFullHouseMedium(boolean fullHouseMedium) {
        this.fullHouseMedium = fullHouseMedium;
    }

    public boolean isFullHouseHard() {
        return fullHouseHard;
    }

    public void setFullHouseHard(boolean fullHouseHard) {
        this.fullHouseHard = fullHouseHard;
    }

    public boolean isSync() {
        return sync;
    }

    public void setSync(boolean sync) {
        this.sync = sync;
    }
}
