/*
 * Holds the parsed form of a JSON reply whose "data" key is an array of records, alongside a "msg"
 * string and a numeric "statuscode". Gson fills each field from the JSON key named in its
 * @SerializedName. Because every field carries @Expose, the fields are still filled when the Gson
 * instance is built to skip unannotated fields. Each array element becomes one Data object, a flat
 * set of mostly text values for names, dates, coins, points and game settings. Nothing here
 * validates or converts values, so callers read them through the getters and parse them as needed.
 */
package com.game.doteenpanch.apimodel;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AchievementsModel {

    /**
     * Starts as null and stays null when the reply has no "data" key or sends it as null, so
     * callers must check before iterating; an empty JSON array yields an empty list instead.
     */
    @SerializedName("data")
    @Expose
    private List<Data> data = null;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * Boxed so a missing "statuscode" stays null rather than 0; comparing it with an int literal
     * unboxes it and throws NullPointerException when it is null.
     */
    @SerializedName("statuscode")
    @Expose
    private Integer statuscode;

    /**
     * Returns the held list itself, so changes made through the returned reference show up in this
     * model.
     */
    public List<Data> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public Integer getStatuscode() {
        return statuscode;
    }

    /**
     * Stores the given reference as it is, so later changes to the caller's list are seen here
     * too.
     */
    public void setData(List<Data> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatuscode(Integer statuscode) {
        this.statuscode = statuscode;
    }

    /**
     * Non-static inner class, so code that builds one by hand needs an enclosing model, as in
     * outer.new Data(); during parsing Gson creates these instances itself for each array element.
     */
    public class Data {

        /**
         * Every field in Data except is_seven_trump is a String, so numeric-looking values such as
         * coins, points or bet amounts are held as text and must be parsed before arithmetic, for
         * example Integer.parseInt("25") gives 25 and a null or non-numeric value throws.
         */
        @SerializedName("status")
        @Expose
        private String status;
        /**
         * Held as text, so any test of this value must use equals, since == on two Strings
         * compares references and not contents.
         */
        @SerializedName("is_continue_game")
        @Expose
        private String isContinueGame;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("id")
        @Expose
        private String id;
        /**
         * Dates here and in the completion, end and start fields are kept as raw strings in
         * whatever format the reply uses; nothing in this class parses or orders them.
         */
        @SerializedName("created_date")
        @Expose
        private String createdDate;
        @SerializedName("completion_date")
        @Expose
        private String completionDate;
        @SerializedName("end_date")
        @Expose
        private String endDate;
        @SerializedName("start_date")
        @Expose
        private String startDate;
        @SerializedName("reason")
        @Expose
        private String reason;
        @SerializedName("coins")
        @Expose
        private String coins;
        @SerializedName("points")
        @Expose
        private String points;
        @SerializedName("rwd_no")
        @Expose
        private String rwdNo;
        @SerializedName("ach_no")
        @Expose
        private String achNo;
        @SerializedName("rwd_id")
        @Expose
        private String rwdId;
        @SerializedName("ach_id")
        @Expose
        private String achId;
        @SerializedName("no_of_round")
        @Expose
        private String noOfRound;
        @SerializedName("bet_amount")
        @Expose
        private String betAmount;
        @SerializedName("avg_turn_time")
        @Expose
        private String avgTurnTime;
        @SerializedName("game_winners")
        @Expose
        private String gameWinners;
        @SerializedName("max_turn_time")
        @Expose
        private String maxTurnTime;
        /**
         * Like coins and points, kept as text and null when the key is missing, so it needs a null
         * check before parsing.
         */
        @SerializedName("coins_won")
        @Expose
        private String coins_won;

        @SerializedName("game_id")
        @Expose
        private String gameId;
        /**
         * Primitive int, so it reads 0 when the key is missing and a missing value cannot be told
         * apart from an explicit 0 in the reply.
         */
        @SerializedName("is_seven_trump")
        @Expose
        private int is_seven_trump;
        @SerializedName("game_type")
        @Expose
        private String gameType;

        public String getStatus() {
            return status;
        }

        public String getIsContinueGame() {
            return isContinueGame;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public String getCompletionDate() {
            return completionDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getReason() {
            return reason;
        }

        public String getCoins() {
            return coins;
        }

        public String getPoints() {
            return points;
        }

        public String getRwdNo() {
            return rwdNo;
        }

        public String getAchNo() {
            return achNo;
        }

        public String getRwdId() {
            return rwdId;
        }

        public String getAchId() {
            return achId;
        }

        public String getNoOfRound() {
            return noOfRound;
        }

        public String getBetAmount() {
            return betAmount;
        }

        public String getAvgTurnTime() {
            return avgTurnTime;
        }

        public String getGameWinners() {
            return gameWinners;
        }

        public String getMaxTurnTime() {
            return maxTurnTime;
        }

        public String getCoins_won() {
            return coins_won;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setIsContinueGame(String isContinueGame) {
            this.isContinueGame = isContinueGame;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public void setCompletionDate(String completionDate) {
            this.completionDate = completionDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setCoins(String coins) {
            this.coins = coins;
        }

        public void setPoints(String points) {
            this.points = points;
        }

        public void setRwdNo(String rwdNo) {
            this.rwdNo = rwdNo;
        }

        public void setAchNo(String achNo) {
            this.achNo = achNo;
        }

        public void setRwdId(String rwdId) {
            this.rwdId = rwdId;
        }

        public void setAchId(String achId) {
            this.achId = achId;
        }

        public void setNoOfRound(String noOfRound) {
            this.noOfRound = noOfRound;
        }

        public void setBetAmount(String betAmount) {
            this.betAmount = betAmount;
        }

        public void setAvgTurnTime(String avgTurnTime) {
            this.avgTurnTime = avgTurnTime;
        }

        public void setGameWinners(String gameWinners) {
            this.gameWinners = gameWinners;
        }

        public void setMaxTurnTime(String maxTurnTime) {
            this.maxTurnTime = maxTurnTime;
        }

        public void setCoins_won(String coins_won) {
            this.coins_won = coins_won;
        }

        public String getGameId() {
            return gameId;
        }

        /**
         * Returns the primitive directly, so unlike the String getters it never yields null.
         */
        public int getIs_seven_trump() {
            return is_seven_trump;
        }

        public String getGameType() {
            return gameType;
        }

        public void setGameId(String gameId) {
            this.gameId = gameId;
        }

        public void setIs_seven_trump(int is_seven_trump) {
            this.is_seven_trump = is_seven_trump;
        }

        public void setGameType(String gameType) {
            this.gameType = gameType;
        }
    }
}
