/*
 * Stores one game's result: points, status, dates, bet and coins won, game type, turn times, round
 * count, continue and seven-trump flags, and winners, plus sync and internet markers. Several
 * accessors differ from their field names: getCoins and setCoins use coins_won, isSevenAsTrump and
 * setSevenAsTrump use is_seven_trump, and isSync returns an int.
 */
package com.game.doteenpanch.model;

import com.orm.SugarRecord;

public class GamedtsLeaderBoardAPIModel extends SugarRecord {

    /**
     * Starts at 0 in every instance. As an int, it comes back from isSync() as whatever number
     * setSync stored.
     */
    int isSync = 0;
    /**
     * Starts as an empty string rather than null until setGameSyncDate replaces it.
     */
    String gameSyncDate = "";

    int points;
    String status;
    String start_date;
    String end_date;
    /**
     * Held as a long here, although the seven-argument constructor receives it as text and parses
     * it.
     */
    long bet_amount;
    long coins_won;
    int game_type;
    long max_turn_time;
    long avg_turn_time;
    int no_of_round;
    boolean is_continue_game;
    boolean is_seven_trump;
    int game_winners;

    /**
     * An int marker rather than a boolean, which stays 0 unless setIsInternet changes it.
     */
    int isInternet;


    public GamedtsLeaderBoardAPIModel() {
    }

    /**
     * Only the two dates come from the arguments. Status and every other field keep their defaults
     * of null, 0, false or the empty sync date.
     */
    public GamedtsLeaderBoardAPIModel(String start_date, String end_date) {
        this.status = status;
        this.start_date = start_date;
        this.end_date = end_date;
    }


    /**
     * bet_amount goes through Long.parseLong, so "250" becomes 250L, while null, empty or
     * non-numeric text such as "2.5" throws NumberFormatException and no object is made. The coins
     * argument fills coins_won, and the turn times, round count, flags and winners stay at their
     * defaults.
     */
    public GamedtsLeaderBoardAPIModel(int points, String status, String start_date, String end_date, long coins, String bet_amount, int game_type) {
        this.points = points;
        this.status = status;
        this.start_date = start_date;
        this.end_date = end_date;
        this.coins_won = coins;
        this.bet_amount = Long.parseLong(bet_amount);
        this.game_type = game_type;
    }

    public long getBet_amount() {
        return bet_amount;
    }

    public void setBet_amount(long bet_amount) {
        this.bet_amount = bet_amount;
    }

    /**
     * Reads coins_won, since the class has no separate coins field.
     */
    public long getCoins() {
        return coins_won;
    }

    public void setCoins(long coins) {
        this.coins_won = coins;
    }

    public int getGame_type() {
        return game_type;
    }

    public void setGame_type(int game_type) {
        this.game_type = game_type;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int isSync() {
        return isSync;
    }

    public void setSync(int sync) {
        isSync = sync;
    }

    public String getGameSyncDate() {
        return gameSyncDate;
    }

    public void setGameSyncDate(String gameSyncDate) {
        this.gameSyncDate = gameSyncDate;
    }

    public long getMax_turn_time() {
        return max_turn_time;
    }

    public void setMax_turn_time(long max_turn_time) {
        this.max_turn_time = max_turn_time;
    }

    public long getAvg_turn_time() {
        return avg_turn_time;
    }

    public void setAvg_turn_time(long avg_turn_time) {
        this.avg_turn_time = avg_turn_time;
    }

    public boolean isIs_continue_game() {
        return is_continue_game;
    }

    public void setIs_continue_game(boolean is_continue_game) {
        this.is_continue_game = is_continue_game;
    }

    /**
     * Reads is_seven_trump under a differently named accessor pair.
     */
    public boolean isSevenAsTrump() {
        return is_seven_trump;
    }

    public void setSevenAsTrump(boolean sevenAsTrump) {
        this.is_seven_trump = sevenAsTrump;
    }

    public int getNo_of_round() {
        return no_of_round;
    }

    public void setNo_of_round(int no_of_round) {
        this.no_of_round = no_of_round;
    }

    public int getGame_winners() {
        return game_winners;
    }

    public void setGame_winners(int game_winners) {
        this.game_winners = game_winners;
    }

    public int getIsInternet() {
        return isInternet;
    }

    public void setIsInternet(int isInternet) {
        this.isInternet = isInternet;
    }
}
