/*
 * Holds one user's profile as it is exchanged in JSON through Gson. Each field is matched to its
 * JSON key by SerializedName, and Expose lets it take part when the Gson instance is built to need
 * that annotation. The outer fields cover identity, won/lost/quit counts for easy, medium and hard
 * (all-time, daily, weekly and monthly), points, ranks, coins, setting flags, and lists whose
 * elements use the inner Game and Achievement types or AchievementsModel.Data. No method does more
 * than read or assign one field, so nothing checks ranges or keeps related counts consistent. Keys
 * missing from the JSON leave ints at 0 and references at null.
 */
package com.game.doteenpanch.apimodel;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so Java supplies a public no-argument one. A new instance has every
 * int at 0 and every String, Integer and List at null until a setter or Gson fills it. Example:
 * deserializing {"auth_token":"t1","easy_won":3} gives getAuthToken() "t1" and getEasy_won() 3,
 * while getHard_won() stays 0 and getGames() stays null.
 */
public class UserDetailModel {


    /**
     * Each field carries Expose and a SerializedName string. The string is written separately from the Java name
     * (here authToken against "auth_token"), so renaming a field leaves its string unchanged.
     */
    @Expose
    @SerializedName("auth_token")
    private String authToken;




    /**
     * Held as a String, so when the JSON carries a number under uid, Gson stores the number's
     * text. Any comparison of uid values is therefore textual: "10" sorts before "9".
     */
    @Expose
    @SerializedName("uid")
    private String uid;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("facebook_id")
    private String facebookId;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("avatar")
    private String avatar;
    /**
     * All-time easy count. Together with easy_lost and easy_quit it forms the first won/lost/quit
     * triple. The same triple repeats for medium and hard further down, and again under daily_,
     * weekly_ and monthly_ prefixes.
     */
    @Expose
    @SerializedName("easy_won")
    private int easy_won;

    /**
     * Returns the raw string read from the achievements key. It is separate from the four
     * Achievement lists, which come from other keys, so the two can hold different data and
     * neither is derived from the other.
     */
    public String getAchievements() {
        return achievements;
    }


    @Expose
    @SerializedName("easy_lost")
    private int easy_lost;
    @Expose
    @SerializedName("easy_quit")
    private int easy_quit;

    /**
     * Each period getter returns one stored count as it stands. Nothing sums easy, medium and
     * hard, or builds a weekly or monthly figure from daily ones, so a caller wanting a total adds
     * the fields itself.
     */
    public int getDaily_easy_won() {
        return daily_easy_won;
    }

    public int getDaily_easy_lost() {
        return daily_easy_lost;
    }

    public int getDaily_easy_quit() {
        return daily_easy_quit;
    }

    public int getDaily_medium_won() {
        return daily_medium_won;
    }

    public int getDaily_medium_lost() {
        return daily_medium_lost;
    }

    public int getDaily_medium_quit() {
        return daily_medium_quit;
    }

    public int getDaily_hard_won() {
        return daily_hard_won;
    }

    public int getDaily_hard_lost() {
        return daily_hard_lost;
    }

    public int getDaily_hard_quit() {
        return daily_hard_quit;
    }

    public int getWeekly_easy_won() {
        return weekly_easy_won;
    }

    public int getWeekly_easy_lost() {
        return weekly_easy_lost;
    }

    public int getWeekly_easy_quit() {
        return weekly_easy_quit;
    }

    public int getWeekly_medium_won() {
        return weekly_medium_won;
    }

    public int getWeekly_medium_lost() {
        return weekly_medium_lost;
    }

    public int getWeekly_medium_quit() {
        return weekly_medium_quit;
    }

    public int getWeekly_hard_won() {
        return weekly_hard_won;
    }

    public int getWeekly_hard_lost() {
        return weekly_hard_lost;
    }

    public int getWeekly_hard_quit() {
        return weekly_hard_quit;
    }

    public int getMonthly_easy_won() {
        return monthly_easy_won;
    }

    public int getMonthly_easy_lost() {
        return monthly_easy_lost;
    }

    public int getMonthly_easy_quit() {
        return monthly_easy_quit;
    }

    public int getMonthly_medium_won() {
        return monthly_medium_won;
    }

    public int getMonthly_medium_lost() {
        return monthly_medium_lost;
    }

    public int getMonthly_medium_quit() {
        return monthly_medium_quit;
    }

    public int getMonthly_hard_won() {
        return monthly_hard_won;
    }

    public int getMonthly_hard_lost() {
        return monthly_hard_lost;
    }

    public int getMonthly_hard_quit() {
        return monthly_hard_quit;
    }

    /**
     * Replaces the whole string. It does not touch dailyAchievement, weeklyAchievement,
     * monthlyAchievement or allTimeAchievement.
     */
    public void setAchievements(String achievements) {
        this.achievements = achievements;
    }

    /**
     * An int keeps 0 when its key is absent from the JSON. So a 0 in these daily counters cannot
     * tell a player who played nothing from a response that left the field out.
     */
    @Expose
    @SerializedName("daily_easy_won")
    private int daily_easy_won;
    @Expose
    @SerializedName("daily_easy_lost")
    private int daily_easy_lost;
    @Expose
    @SerializedName("daily_easy_quit")
    private int daily_easy_quit;
    @Expose
    @SerializedName("daily_medium_won")
    private int daily_medium_won;
    @Expose
    @SerializedName("daily_medium_lost")
    private int daily_medium_lost;
    @Expose
    @SerializedName("daily_medium_quit")
    private int daily_medium_quit;
    @Expose
    @SerializedName("daily_hard_won")
    private int daily_hard_won;
    @Expose
    @SerializedName("daily_hard_lost")
    private int daily_hard_lost;
    @Expose
    @SerializedName("daily_hard_quit")
    private int daily_hard_quit;
    /**
     * The weekly counters follow the same key pattern as the daily ones: prefix, then level, then
     * outcome. A misspelled key string would leave the field at 0 with no error.
     */
    @Expose
    @SerializedName("weekly_easy_won")
    private int weekly_easy_won;
    @Expose
    @SerializedName("weekly_easy_lost")
    private int weekly_easy_lost;
    @Expose
    @SerializedName("weekly_easy_quit")
    private int weekly_easy_quit;
    @Expose
    @SerializedName("weekly_medium_won")
    private int weekly_medium_won;
    @Expose
    @SerializedName("weekly_medium_lost")
    private int weekly_medium_lost;
    @Expose
    @SerializedName("weekly_medium_quit")
    private int weekly_medium_quit;
    @Expose
    @SerializedName("weekly_hard_won")
    private int weekly_hard_won;
    @Expose
    @SerializedName("weekly_hard_lost")
    private int weekly_hard_lost;
    @Expose
    @SerializedName("weekly_hard_quit")
    private int weekly_hard_quit;
    /**
     * Monthly counters complete the nine-per-period grid: three levels times won, lost and quit.
     */
    @Expose
    @SerializedName("monthly_easy_won")
    private int monthly_easy_won;
    @Expose
    @SerializedName("monthly_easy_lost")
    private int monthly_easy_lost;
    @Expose
    @SerializedName("monthly_easy_quit")
    private int monthly_easy_quit;
    @Expose
    @SerializedName("monthly_medium_won")
    private int monthly_medium_won;
    @Expose
    @SerializedName("monthly_medium_lost")
    private int monthly_medium_lost;
    @Expose
    @SerializedName("monthly_medium_quit")
    private int monthly_medium_quit;
    @Expose
    @SerializedName("monthly_hard_won")
    private int monthly_hard_won;
    @Expose
    @SerializedName("monthly_hard_lost")
    private int monthly_hard_lost;
    @Expose
    @SerializedName("monthly_hard_quit")
    private int monthly_hard_quit;


    /**
     * Read from its own key and kept apart from easy_won. The class never relates the two, so they
     * hold whatever the server sent or a setter last wrote.
     */
    @Expose
    @SerializedName("easy_won_count")
    private int easy_won_count;

    /**
     * Hard and medium getters return plain ints. A JSON null for an int field leaves Gson's
     * default of 0, so callers never see null here.
     */
    public int getHard_won() {
        return hard_won;
    }

    public int getHard_lost() {
        return hard_lost;
    }

    public int getHard_quit() {
        return hard_quit;
    }

    public int getHard_won_count() {
        return hard_won_count;
    }

    public int getMedium_won_count() {
        return medium_won_count;
    }

    public int getEasy_won_count() {
        return easy_won_count;
    }

    public int getMedium_won() {
        return medium_won;
    }

    public int getMedium_lost() {
        return medium_lost;
    }

    public int getMedium_quit() {
        return medium_quit;
    }

    public int getEasy_won() {
        return easy_won;
    }

    public int getEasy_lost() {
        return easy_lost;
    }

    public int getEasy_quit() {
        return easy_quit;
    }

    @Expose
    @SerializedName("medium_won")
    private int medium_won;
    @Expose
    @SerializedName("medium_lost")
    private int medium_lost;
    @Expose
    @SerializedName("medium_quit")
    private int medium_quit;
    @Expose
    @SerializedName("hard_won")
    private int hard_won;
    @Expose
    @SerializedName("hard_lost")
    private int hard_lost;
    @Expose
    @SerializedName("hard_quit")
    private int hard_quit;
    @Expose
    @SerializedName("medium_won_count")
    private int medium_won_count;
    @Expose
    @SerializedName("hard_won_count")
    private int hard_won_count;

    /**
     * Returns the flag as a raw int, not a boolean. Callers decide which values mean on.
     * isIs_seven_trump further down returns the same field.
     */
    public int getIs_seven_trump() {
        return is_seven_trump;
    }

    public void setIs_seven_trump(int is_seven_trump) {
        this.is_seven_trump = is_seven_trump;
    }

    /**
     * Like every setter in this class, it assigns without checks. Negative or inconsistent counts
     * are stored as given.
     */
    public void setHard_lost(int hard_lost) {
        this.hard_lost = hard_lost;
    }

    public void setHard_quit(int hard_quit) {
        this.hard_quit = hard_quit;
    }

    public void setHard_won_count(int hard_won_count) {
        this.hard_won_count = hard_won_count;
    }

    public void setMedium_won_count(int medium_won_count) {
        this.medium_won_count = medium_won_count;
    }

    public void setMedium_won(int medium_won) {
        this.medium_won = medium_won;
    }

    public void setMedium_lost(int medium_lost) {
        this.medium_lost = medium_lost;
    }

    public void setMedium_quit(int medium_quit) {
        this.medium_quit = medium_quit;
    }

    public void setHard_won(int hard_won) {
        this.hard_won = hard_won;
    }

    /**
     * Kept as one String under rewards. The numeric amount travels separately in reward_coins, and
     * nothing here keeps the two in step.
     */
    @Expose
    @SerializedName("rewards")
    private String rewards;
    @Expose
    @SerializedName("reward_coins")
    private int reward_coins;

    /**
     * An int so any value can be stored. The JSON must carry a number, or a numeric string that
     * Gson can read as one.
     */
    @Expose
    @SerializedName("is_seven_trump")
    private int is_seven_trump;

    /**
     * Coin totals are Strings, while the matching point totals are ints. Parse these before doing
     * arithmetic; a JSON number under overall_coin arrives as its digits in text.
     */
    public String getOverallCoin() {
        return overallCoin;
    }

    public String getMonthlyCoin() {
        return monthlyCoin;
    }

    public String getWeeklyCoin() {
        return weeklyCoin;
    }

    public String getDailyCoin() {
        return dailyCoin;
    }

    /**
     * Four coin totals, one per period, mirroring the four point and rank fields below. Each is
     * read independently.
     */
    @Expose
    @SerializedName("overall_coin")
    private String overallCoin;
    @Expose
    @SerializedName("monthly_coin")
    private String monthlyCoin;
    @Expose
    @SerializedName("weekly_coin")
    private String weeklyCoin;
    @Expose
    @SerializedName("daily_coin")
    private String dailyCoin;


    /**
     * Stored as received. Nothing here checks or builds the value.
     */
    @Expose
    @SerializedName("file_url")
    private String file_url;











    /**
     * A String, unlike rounds and the counters, so it is compared as text if compared at all.
     */
    @Expose
    @SerializedName("level")
    private String level;
    @Expose
    @SerializedName("rounds")
    private int rounds;


    /**
     * Point totals per period. They have setters and, apart from overall_point, getters next to
     * them. Nothing derives the overall value from the daily, weekly or monthly ones.
     */
    @Expose
    @SerializedName("overall_point")
    private int overall_point;
    @Expose
    @SerializedName("daily_point")
    private int daily_point;
    @Expose
    @SerializedName("weekly_point")
    private int weekly_point;
    @Expose
    @SerializedName("monthly_point")
    private int monthly_point;


    /**
     * Ranks per period as plain ints. The default 0 also appears when the key is missing, so 0 is
     * not a reliable rank.
     */
    @Expose
    @SerializedName("overall_rank")
    private int overall_rank;
    @Expose
    @SerializedName("daily_rank")
    private int daily_rank;
    @Expose
    @SerializedName("weekly_rank")
    private int weekly_rank;
    @Expose
    @SerializedName("monthly_rank")
    private int monthly_rank;
    /**
     * An int with no range enforced. Any bounds are up to the server and callers.
     */
    @Expose
    @SerializedName("progress")
    private int progress;







    /**
     * A counter held only as sent or set. No method here increments it, so a caller must read it,
     * add, and call setApp_open_count.
     */
    @Expose
    @SerializedName("app_open_count")
    private int app_open_count;
    /**
     * The three setting flags are ints with both getX and isX getters that read the same field.
     */
    @Expose
    @SerializedName("is_sound")
    private int is_sound;
    @Expose
    @SerializedName("is_vibration")
    private int is_vibration;
    @Expose
    @SerializedName("is_notification")
    private int is_notification;

    /**
     * A boxed Integer, unlike the int flags, so it stays null when is_on_old is missing. Assigning
     * getIsOnOld() to an int then throws NullPointerException, so check for null first; the same
     * holds for isOnNew.
     */
    @Expose
    @SerializedName("is_on_old")
    private Integer isOnOld;
    @Expose
    @SerializedName("is_on_new")
    private Integer isOnNew;

    /**
     * A plain String. No date parsing happens here, so the format is whatever the server sent.
     */
    @Expose
    @SerializedName("created_date")
    private String createdDate;

    @Expose
    @SerializedName("achievements")
    private String achievements;

    /**
     * The two timestamps are also raw Strings. Ordering them as text works only if the server uses
     * a sortable fixed-width format.
     */
    @Expose
    @SerializedName("last_played_time")
    private String last_played_time;
    @Expose
    @SerializedName("last_app_open_date")
    private String last_app_open_date;

    public int getApp_open_achievement() {
        return app_open_achievement;
    }

    public void setApp_open_achievement(int app_open_achievement) {
        this.app_open_achievement = app_open_achievement;
    }

    /**
     * Distinct from app_open_count, with its own key. The class does not link the two values.
     */
    @Expose
    @SerializedName("app_open_achievement")
    private int app_open_achievement;

    @Expose
    @SerializedName("game_type")
    private int game_type;

    public int getGame_type() {
        return game_type;
    }

    /**
     * A String, so compare versions with care: as text, "10" sorts before "9".
     */
    @Expose
    @SerializedName("app_version")
    private String app_version;

    public String getApp_version() {
        return app_version;
    }


    /**
     * Explicitly null, which is also Java's default. An absent games key leaves it null rather
     * than an empty list, so iterate only after a null check; the same holds for every list below.
     */
    @Expose
    @SerializedName("games")
    private List<Game> games = null;
    @Expose
    @SerializedName("daily_achievement")
    private List<Achievement> dailyAchievement = null;
    @Expose
    @SerializedName("weekly_achievement")
    private List<Achievement> weeklyAchievement = null;
    @Expose
    @SerializedName("monthly_achievement")
    private List<Achievement> monthlyAchievement = null;
    /**
     * The Java name differs from the key. The key achievement (singular) fills this list, while
     * the plural achievements fills the String field, so swapping the two strings would send an
     * array into a String field.
     */
    @Expose
    @SerializedName("achievement")
    private List<Achievement> allTimeAchievement = null;
    /**
     * These three history lists use AchievementsModel.Data as their element type. Any change there
     * changes how all three are read.
     */
    @Expose
    @SerializedName("game_history")
    private List<AchievementsModel.Data> gameHistory = null;
    @Expose
    @SerializedName("achievement_history")
    private List<AchievementsModel.Data> achievementHistory = null;


    public String getCreatedDate() {
        return createdDate;
    }

    public Integer getIsOnOld() {
        return isOnOld;
    }

    public Integer getIsOnNew() {
        return isOnNew;
    }

    public int getIs_sound() {
        return is_sound;
    }

    public int getIs_vibration() {
        return is_vibration;
    }

    public int getIs_notification() {
        return is_notification;
    }

    public int getApp_open_count() {
        return app_open_count;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public String getRewards() {
        return rewards;
    }

    public void setRewards(String rewards) {
        this.rewards = rewards;
    }

    public int getReward_coins() {
        return reward_coins;
    }

    public void setReward_coins(int reward_coins) {
        this.reward_coins = reward_coins;
    }

    public int getRounds() {
        return rounds;
    }

    public void setRounds(int rounds) {
        this.rounds = rounds;
    }

    public String getLast_played_time() {
        return last_played_time;
    }

    public void setLast_played_time(String last_played_time) {
        this.last_played_time = last_played_time;
    }

    /**
     * List setters store the given reference itself. Later changes to the caller's list show
     * through the matching getter, and the reverse also holds.
     */
    public List<Achievement> getDailyAchievement() {
        return dailyAchievement;
    }

    public void setDailyAchievement(List<Achievement> dailyAchievement) {
        this.dailyAchievement = dailyAchievement;
    }

    public List<Achievement> getWeeklyAchievement() {
        return weeklyAchievement;
    }

    public void setWeeklyAchievement(List<Achievement> weeklyAchievement) {
        this.weeklyAchievement = weeklyAchievement;
    }

    public List<Achievement> getMonthlyAchievement() {
        return monthlyAchievement;
    }

    public void setMonthlyAchievement(List<Achievement> monthlyAchievement) {
        this.monthlyAchievement = monthlyAchievement;
    }

    public List<Achievement> getAllTimeAchievement() {
        return allTimeAchievement;
    }

    public void setAllTimeAchievement(List<Achievement> allTimeAchievement) {
        this.allTimeAchievement = allTimeAchievement;
    }

    public List<AchievementsModel.Data> getGameHistory() {
        return gameHistory;
    }

    public void setGameHistory(List<AchievementsModel.Data> gameHistory) {
        this.gameHistory = gameHistory;
    }

    public List<AchievementsModel.Data> getAchievementHistory() {
        return achievementHistory;
    }

    public void setAchievementHistory(List<AchievementsModel.Data> achievementHistory) {
        this.achievementHistory = achievementHistory;
    }

    public List<AchievementsModel.Data> getRewardHistory() {
        return rewardHistory;
    }

    public void setRewardHistory(List<AchievementsModel.Data> rewardHistory) {
        this.rewardHistory = rewardHistory;
    }

    /**
     * Declared after its getter and setter. Field order does not affect Java access or the key
     * Gson matches.
     */
    @Expose
    @SerializedName("reward_history")
    private List<AchievementsModel.Data> rewardHistory = null;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public String getLast_app_open_date() {
        return last_app_open_date;
    }

    public void setLast_app_open_date(String last_app_open_date) {
        this.last_app_open_date = last_app_open_date;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }


    public List<Game> getGames() {
        return games;
    }

    public void setGames(List<Game> games) {
        this.games = games;
    }

    /**
     * Returns the token exactly as received. Serializing this object with Gson writes it back out
     * under auth_token, since Expose allows serialization by default.
     */
    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    /**
     * Point and rank getters below return ints directly. Setting one period's value does not touch
     * the others.
     */
    public int getDaily_point() {
        return daily_point;
    }




    public int getWeekly_point() {
        return weekly_point;
    }





    public int getMonthly_point() {
        return monthly_point;
    }

    public int getMonthly_rank() {
        return monthly_rank;
    }


    public int getProgress() {
        return progress;
    }





    public void setApp_open_count(int app_open_count) {
        this.app_open_count = app_open_count;
    }

    public void setIs_sound(int is_sound) {
        this.is_sound = is_sound;
    }

    public void setIs_vibration(int is_vibration) {
        this.is_vibration = is_vibration;
    }

    public void setIs_notification(int is_notification) {
        this.is_notification = is_notification;
    }

    public void setGame_type(int game_type) {
        this.game_type = game_type;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }




    public void setDaily_rank(int daily_rank) {
        this.daily_rank = daily_rank;
    }




    public int getDaily_rank() {
        return daily_rank;
    }




    public void setDaily_point(int daily_point) {
        this.daily_point = daily_point;
    }
    public int getWeekly_rank() {
        return weekly_rank;
    }



    /**
     * Coin setters take Strings, so a caller holding a number must convert it, for example
     * String.valueOf(120).
     */
    public void setOverallCoin(String overallCoin) {
        this.overallCoin = overallCoin;
    }

    public void setMonthlyCoin(String monthlyCoin) {
        this.monthlyCoin = monthlyCoin;
    }

    public void setWeeklyCoin(String weeklyCoin) {
        this.weeklyCoin = weeklyCoin;
    }

    public void setDailyCoin(String dailyCoin) {
        this.dailyCoin = dailyCoin;
    }





    /**
     * Updates only the overall figure. Daily, weekly and monthly points stay as they were.
     */
    public void setOverall_point(int overall_point) {
        this.overall_point = overall_point;
    }





    public void setWeekly_rank(int weekly_rank) {
        this.weekly_rank = weekly_rank;
    }




    public void setMonthly_rank(int monthly_rank) {
        this.monthly_rank = monthly_rank;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setOverall_rank(int overall_rank) {
        this.overall_rank = overall_rank;
    }

    public void setWeekly_point(int weekly_point) {
        this.weekly_point = weekly_point;
    }

    public void setMonthly_point(int monthly_point) {
        this.monthly_point = monthly_point;
    }

    /**
     * These setters overwrite a single counter each. Resetting a whole period means calling all
     * nine for it.
     */
    public void setDaily_easy_won(int daily_easy_won) {
        this.daily_easy_won = daily_easy_won;
    }

    public void setDaily_easy_lost(int daily_easy_lost) {
        this.daily_easy_lost = daily_easy_lost;
    }

    public void setDaily_easy_quit(int daily_easy_quit) {
        this.daily_easy_quit = daily_easy_quit;
    }

    public void setDaily_medium_won(int daily_medium_won) {
        this.daily_medium_won = daily_medium_won;
    }

    public void setDaily_medium_lost(int daily_medium_lost) {
        this.daily_medium_lost = daily_medium_lost;
    }

    public void setDaily_medium_quit(int daily_medium_quit) {
        this.daily_medium_quit = daily_medium_quit;
    }

    public void setDaily_hard_won(int daily_hard_won) {
        this.daily_hard_won = daily_hard_won;
    }

    public void setDaily_hard_lost(int daily_hard_lost) {
        this.daily_hard_lost = daily_hard_lost;
    }

    public void setDaily_hard_quit(int daily_hard_quit) {
        this.daily_hard_quit = daily_hard_quit;
    }

    public void setWeekly_easy_won(int weekly_easy_won) {
        this.weekly_easy_won = weekly_easy_won;
    }

    public void setWeekly_easy_lost(int weekly_easy_lost) {
        this.weekly_easy_lost = weekly_easy_lost;
    }

    public void setWeekly_easy_quit(int weekly_easy_quit) {
        this.weekly_easy_quit = weekly_easy_quit;
    }

    public void setWeekly_medium_won(int weekly_medium_won) {
        this.weekly_medium_won = weekly_medium_won;
    }

    public void setWeekly_medium_lost(int weekly_medium_lost) {
        this.weekly_medium_lost = weekly_medium_lost;
    }

    public void setWeekly_medium_quit(int weekly_medium_quit) {
        this.weekly_medium_quit = weekly_medium_quit;
    }

    public void setWeekly_hard_won(int weekly_hard_won) {
        this.weekly_hard_won = weekly_hard_won;
    }

    public void setWeekly_hard_lost(int weekly_hard_lost) {
        this.weekly_hard_lost = weekly_hard_lost;
    }

    public void setWeekly_hard_quit(int weekly_hard_quit) {
        this.weekly_hard_quit = weekly_hard_quit;
    }

    public void setMonthly_easy_won(int monthly_easy_won) {
        this.monthly_easy_won = monthly_easy_won;
    }

    public void setMonthly_easy_lost(int monthly_easy_lost) {
        this.monthly_easy_lost = monthly_easy_lost;
    }

    public void setMonthly_easy_quit(int monthly_easy_quit) {
        this.monthly_easy_quit = monthly_easy_quit;
    }

    public void setMonthly_medium_won(int monthly_medium_won) {
        this.monthly_medium_won = monthly_medium_won;
    }

    public void setMonthly_medium_lost(int monthly_medium_lost) {
        this.monthly_medium_lost = monthly_medium_lost;
    }

    public void setMonthly_medium_quit(int monthly_medium_quit) {
        this.monthly_medium_quit = monthly_medium_quit;
    }

    public void setMonthly_hard_won(int monthly_hard_won) {
        this.monthly_hard_won = monthly_hard_won;
    }

    public void setMonthly_hard_lost(int monthly_hard_lost) {
        this.monthly_hard_lost = monthly_hard_lost;
    }

    public void setMonthly_hard_quit(int monthly_hard_quit) {
        this.monthly_hard_quit = monthly_hard_quit;
    }

    /**
     * Accepts null. That restores the "absent" state that getIsOnNew reports as null.
     */
    public void setIsOnNew(Integer isOnNew) {
        this.isOnNew = isOnNew;
    }

    public void setIsOnOld(Integer isOnOld) {
        this.isOnOld = isOnOld;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setEasy_won(int easy_won) {
        this.easy_won = easy_won;
    }

    public void setEasy_lost(int easy_lost) {
        this.easy_lost = easy_lost;
    }

    public void setEasy_quit(int easy_quit) {
        this.easy_quit = easy_quit;
    }

    public void setEasy_won_count(int easy_won_count) {
        this.easy_won_count = easy_won_count;
    }
    /**
     * Reads the same field as getIs_sound and returns an int despite the is prefix. The pair
     * always agree because they share is_sound.
     */
    public int isIs_sound() {
        return is_sound;
    }

    public int isIs_vibration() {
        return is_vibration;
    }

    public int isIs_notification() {
        return is_notification;
    }

    public int isIs_seven_trump() {
        return is_seven_trump;
    }


    /**
     * Overall rank and point are read-only through these getters and written through
     * setOverall_rank and setOverall_point.
     */
    public int getOverall_rank() {
        return overall_rank;
    }

    public int getOverall_point() {
        return overall_point;
    }

    /**
     * A non-static inner class, so code outside a UserDetailModel must create one as model.new
     * Game(). Every field is a String, including coins and points, so numeric use needs parsing
     * first.
     */
    public class Game {

        @Expose
        @SerializedName("created_date")
        private String createdDate;
        @Expose
        @SerializedName("coins")
        private String coins;
        @Expose
        @SerializedName("points")
        private String points;
        /**
         * Held as an opaque String. Any structure inside it is decoded by callers, not here.
         */
        @Expose
        @SerializedName("game_data")
        private String gameData;
        @Expose
        @SerializedName("game_id")
        private String gameId;
        /**
         * Start and end are independent Strings. Nothing checks that end comes after start or that
         * either is present.
         */
        @Expose
        @SerializedName("start_date")
        private String startDate;
        @Expose
        @SerializedName("end_date")
        private String endDate;

        /**
         *
         * @return
         * The gameId
         */
        public String getGameId() {
            return gameId;
        }

        /**
         *
         * @param gameId
         * The game_id
         */
        public void setGameId(String gameId) {
            this.gameId = gameId;
        }

        /**
         *
         * @return
         * The gameData
         */
        public String getGameData() {
            return gameData;
        }

        /**
         *
         * @param gameData
         * The game_data
         */
        public void setGameData(String gameData) {
            this.gameData = gameData;
        }

        /**
         *
         * @return
         * The coins
         */
        public String getCoins() {
            return coins;
        }

        /**
         *
         * @param coins
         * The coins
         */
        public void setCoins(String coins) {
            this.coins = coins;
        }

        /**
         *
         * @return
         * The createdDate
         */
        public String getCreatedDate() {
            return createdDate;
        }

        /**
         *
         * @param createdDate
         * The created_date
         */
        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        /**
         *
         * @return
         * The points
         */
        public String getPoints() {
            return points;
        }

        /**
         *
         * @param points
         * The points
         */
        public void setPoints(String points) {
            this.points = points;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

    }

    /**
     * Also non-static, so it is created through an outer instance, such as model.new
     * Achievement(). It fills the elements of all four Achievement lists.
     */
    public class Achievement {

        @Expose
        @SerializedName("completion_date")
        private String completionDate;
        /**
         * The identifier is a String even if numeric. Comparing two achievement numbers with
         * equals is textual, so "07" and "7" differ.
         */
        @Expose
        @SerializedName("ach_no")
        private String achNo;

        /**
         *
         * @return
         * The completionDate
         */
        public String getCompletionDate() {
            return completionDate;
        }

        /**
         *
         * @param completionDate
         * The completion_date
         */
        public void setCompletionDate(String completionDate) {
            this.completionDate = completionDate;
        }

        /**
         *
         * @return
         * The achNo
         */
        public String getAchNo() {
            return achNo;
        }

        /**
         *
         * @param achNo
         * The ach_no
         */
        public void setAchNo(String achNo) {
            this.achNo = achNo;
        }

    }

}
