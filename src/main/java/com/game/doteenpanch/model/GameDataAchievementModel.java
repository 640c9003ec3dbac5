/*
 * Stores one earned achievement: its number, name, coin and point rewards, reason and completion
 * date. It also holds a sync marker and a sync date that the constructor leaves at their initial
 * values.
 */
package com.game.doteenpanch.model;

import com.orm.SugarRecord;

// This Model for Achievement
public class GameDataAchievementModel extends SugarRecord {

    /**
     * Starts at 0 under either constructor. It is an int rather than a boolean, so isSync()
     * returns whatever number setSync last stored.
     */
    int isSync = 0;
    /**
     * Starts as an empty string rather than null, so it can be compared without a null check
     * unless a setter passes null.
     */
    String achSyncDate = "";

    int ach_no;
    String name;
    long coins;
    int points;
    String reason;
    String completion_date;


    public GameDataAchievementModel() {
    }

    /**
     * The camel-case parameters achNo and completionDate are stored in the underscored fields that
     * getAch_no and getCompletion_date read.
     */
    public GameDataAchievementModel(int achNo, String name, long coins, int points, String reason, String completionDate) {
        this.ach_no = achNo;
        this.name = name;
        this.coins = coins;
        this.points = points;
        this.reason = reason;
        this.completion_date = completionDate;
    }

    public int getAch_no() {
        return ach_no;
    }

    public void setAch_no(int ach_no) {
        this.ach_no = ach_no;
    }

    public String getCompletion_date() {
        return completion_date;
    }

    public void setCompletion_date(String completion_date) {
        this.completion_date = completion_date;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public long getCoins() {
        return coins;
    }

    public void setCoins(long coins) {
        this.coins = coins;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int isSync() {
        return isSync;
    }

    public void setSync(int sync) {
        isSync = sync;
    }

    public String getAchSyncDate() {
        return achSyncDate;
    }

    public void setAchSyncDate(String achSyncDate) {
        this.achSyncDate = achSyncDate;
    }
}
