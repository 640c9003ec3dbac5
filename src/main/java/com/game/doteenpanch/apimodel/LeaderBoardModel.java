/*
 * Holds the parsed form of a JSON reply that carries a "data" array of UserDetailModel entries, a
 * "ranks" object, a "msg" string and a "statuscode" number. Gson maps each JSON key named in
 * @SerializedName to its field, turning each array element into a UserDetailModel and the "ranks"
 * object into one Ranks instance. Callers read the results through the getters, and nothing here
 * sorts, filters or checks the values.
 */
package com.game.doteenpanch.apimodel;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LeaderBoardModel {

    /**
     * Null when the reply has no "data" key, while an empty array gives an empty list, so callers
     * should handle both cases before reading entries.
     */
    @SerializedName("data")
    @Expose
    private List<UserDetailModel> data = null;
    /**
     * Null when the reply lacks a "ranks" object, in which case getRanks().getDailyRank() throws
     * NullPointerException.
     */
    @SerializedName("ranks")
    @Expose
    private Ranks ranks;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * Boxed, so a missing key leaves null and unboxing it throws.
     */
    @SerializedName("statuscode")
    @Expose
    private Integer statuscode;

    public List<UserDetailModel> getData() {
        return data;
    }

    public Ranks getRanks() {
        return ranks;
    }

    public String getMsg() {
        return msg;
    }

    public Integer getStatuscode() {
        return statuscode;
    }

    public void setData(List<UserDetailModel> data) {
        this.data = data;
    }

    public void setRanks(Ranks ranks) {
        this.ranks = ranks;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatuscode(Integer statuscode) {
        this.statuscode = statuscode;
    }

    /**
     * Every rank is held as a String, so ordering needs parsing first: compared as text, "10"
     * sorts before "9".
     */
    public class Ranks {

        @SerializedName("uid")
        @Expose
        private String uid;
        @SerializedName("overall_rank")
        @Expose
        private String overallRank;
        @SerializedName("monthly_rank")
        @Expose
        private String monthlyRank;
        @SerializedName("weekly_rank")
        @Expose
        private String weeklyRank;
        @SerializedName("daily_rank")
        @Expose
        private String dailyRank;

        public String getUid() {
            return uid;
        }

        public String getOverallRank() {
            return overallRank;
        }

        public String getMonthlyRank() {
            return monthlyRank;
        }

        public String getWeeklyRank() {
            return weeklyRank;
        }

        public String getDailyRank() {
            return dailyRank;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setOverallRank(String overallRank) {
            this.overallRank = overallRank;
        }

        public void setMonthlyRank(String monthlyRank) {
            this.monthlyRank = monthlyRank;
        }

        public void setWeeklyRank(String weeklyRank) {
            this.weeklyRank = weeklyRank;
        }

        public void setDailyRank(String dailyRank) {
            this.dailyRank = dailyRank;
        }
    }
}
