/*
 * Stores one reward: a coin amount, a reason, a completion date string and a reward number, plus
 * two sync fields. It extends SugarRecord, so the fields are saved and loaded through that
 * library, and the getters and setters only read and write them.
 */
package com.game.doteenpanch.model;

import com.orm.SugarRecord;

public class RewardsModel extends SugarRecord {

    long coins;
    String completion_date;
    String reason;
    /**
     * Starts at 3 for every new instance, including ones built with the four-argument constructor,
     * which does not set it.
     */
    int isSync = 3;
    /**
     * Empty string rather than null until setRewardSyncDate is called.
     */
    String rewardSyncDate = "";
    int rwd_no;

    /**
     * Leaves coins and rwd_no at 0 and every string field except rewardSyncDate at null.
     */
    public RewardsModel() {
    }

    public RewardsModel(int rwd_no, long coins, String reason, String completion_date) {
        this.coins = coins;
        this.reason = reason;
        this.rwd_no = rwd_no;
        this.completion_date = completion_date;
    }

    public long getCoins() {
        return coins;
    }

    public String getCompletion_date() {
        return completion_date;
    }

    public int getIsSync() {
        return isSync;
    }

    public String getReason() {
        return reason;
    }

    public String getRewardSyncDate() {
        return rewardSyncDate;
    }

    public int getRwd_no() {
        return rwd_no;
    }

    public void setCoins(long coins) {
        this.coins = coins;
    }

    public void setCompletion_date(String completion_date) {
        this.completion_date = completion_date;
    }

    public void setIsSync(int isSync) {
        this.isSync = isSync;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRewardSyncDate(String rewardSyncDate) {
        this.rewardSyncDate = rewardSyncDate;
    }

    public void setRwd_no(int rwd_no) {
        this.rwd_no = rwd_no;
    }
}
