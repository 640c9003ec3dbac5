/*
 * Models one achievement row (text, unlocked flag, coin reward, current progress, target and
 * completion date) and builds the full list of them from stored records. addSentences reads the
 * CoinsAchievementModel row with id 1 and the StatisticsModel rows with ids 1, 2 and 3 through
 * SugarRecord. It works in two passes. The first appends entries in a fixed order, each with its
 * unlocked flag. The second replaces every index with a copy that adds progress, target and the
 * completion date taken from a JSON array of strings. Each entry is tied to the date at the same
 * position, so inserting or reordering an entry shifts every later pairing.
 */
package com.game.doteenpanch.model;

import android.util.Log;

import com.game.doteenpanch.util.LogUtil;
import com.google.gson.Gson;

import com.orm.SugarRecord;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.reflect.TypeToken;

/**
 * One row of the achievement list. Instances are built by addSentences, and the copy constructor
 * gives an instance its progress values and completion date.
 */
public class AchievementDataModel {
    /**
     * Text of the achievement. It is copied unchanged through the second pass of addSentences.
     */
    String data;
    /**
     * Unlocked flag, decided in the first pass of addSentences from the record's flags or
     * counters.
     */
    boolean status;
    /**
     * Coin reward for the achievement, for example 500 at index 0 and 500000 at index 36.
     */
    long coins;
    /**
     * Current count toward the target. It stays 0 unless the copy constructor sets it.
     */
    int progressStatus;
    /**
     * Target count that progressStatus is measured against. It is 0 for one-off achievements such
     * as indices 0, 1, 7–9 and 34–36.
     */
    int mainProgressStatus;
    /**
     * Date string taken from the parsed JSON array. It stays null for instances made by the
     * three-argument constructor.
     */
    String completionDate;

    /**
     * Leaves every field at its Java default: null strings, false flag and zero numbers.
     */
    public AchievementDataModel() {
    }

    /**
     * Returns a new list that is never null: 37 entries, one per slot of the stored completion
     * dates. If any step throws, the catch below swallows it and the entries added so far are
     * returned.
     */
    public List<AchievementDataModel> addSentences() {
        // Positions in this list come purely from append order. The set calls below address
        // entries by index, so the order of the add calls is part of the contract.
        List<AchievementDataModel> achivementDataModelList = new ArrayList<>();
        try {
            // This record supplies the flags and counters for almost every entry. Its getters are
            // called with no null check, so any exception from this record ends the method through
            // the catch.
            CoinsAchievementModel model = SugarRecord.findById(CoinsAchievementModel.class, 1L);

            // Ids 1, 2 and 3 feed the easy, medium and hard progress numbers at indices 19–33.
            // They are read only in the second pass.
            StatisticsModel statisticsModelEasy = SugarRecord.findById(StatisticsModel.class, 1L);
            StatisticsModel statisticsModelMedium = SugarRecord.findById(StatisticsModel.class, 2L);
            StatisticsModel statisticsModelHard = SugarRecord.findById(StatisticsModel.class, 3L);

            // Index 0 is unlocked unconditionally.
            achivementDataModelList.add(new AchievementDataModel("Joining bonus", true, 500));
            // Index 1 is unlocked exactly when isFbLoginFstTime returns true.
            achivementDataModelList.add(new AchievementDataModel("Connect with Facebook", model.isFbLoginFstTime(), 1000));

            // Indices 2–6 form a ladder on getAppOpenAchievement with thresholds 3, 5, 10, 15 and
            // 30. For a value of 12, the 3-, 5- and 10-day entries are unlocked and the 15- and
            // 30-day entries are not.
            if (model.getAppOpenAchievement()>=3)
                achivementDataModelList.add(new AchievementDataModel("Open app continue for 3 days", true, 1000));
            else
            achivementDataModelList.add(new AchievementDataModel("Open app continue for 3 days", false, 1000));

            if (model.getAppOpenAchievement()>=5){
                // At this point the list holds exactly three entries, so index 2 is the 3-day
                // entry added just above. The thresholds rise, so this set only rewrites an entry
                // that the earlier check already marked true.
                achivementDataModelList.set(2, new AchievementDataModel("Open app continue for 3 days", true, 1000));
                achivementDataModelList.add(new AchievementDataModel("Open app continue for 5 days", true, 3000));
            }
            else
                achivementDataModelList.add(new AchievementDataModel("Open app continue for 5 days", false, 3000));

            // Each higher threshold repeats the same set calls for all lower indices. Because any
            // value of at least 10 has also passed 3 and 5, these overwrites leave the flags
            // unchanged.
            if (model.getAppOpenAchievement()>=10){
                achivementDataModelList.set(2, new AchievementDataModel("Open app continue for 3 days", true, 1000));
                achivementDataModelList.set(3,new AchievementDataModel("Open app continue for 5 days", true, 3000));
                achivementDataModelList.add(new AchievementDataModel("Open app continue for 10 days", true, 10000));
            }
            else
            achivementDataModelList.add(new AchievementDataModel("Open app continue for 10 days", false, 10000));

            if (model.getAppOpenAchievement()>=15){
                achivementDataModelList.set(2, new AchievementDataModel("Open app continue for 3 days", true, 1000));
                achivementDataModelList.set(3,new AchievementDataModel("Open app continue for 5 days", true, 3000));
                achivementDataModelList.set(4,new AchievementDataModel("Open app continue for 10 days", true, 10000));
                achivementDataModelList.add(new AchievementDataModel("Open app continue for 15 days", true, 25000));
            }
            else
            achivementDataModelList.add(new AchievementDataModel("Open app continue for 15 days", false, 25000));

            // After this block the list holds 7 entries (indices 0–6), whichever branches were
            // taken.
            if (model.getAppOpenAchievement()>=30){
                achivementDataModelList.set(2, new AchievementDataModel("Open app continue for 3 days", true, 1000));
                achivementDataModelList.set(3,new AchievementDataModel("Open app continue for 5 days", true, 3000));
                achivementDataModelList.set(4,new AchievementDataModel("Open app continue for 10 days", true, 10000));
                achivementDataModelList.set(5,new AchievementDataModel("Open app continue for 15 days", true, 25000));
                achivementDataModelList.add(new AchievementDataModel("Open app continue for 30 days", true, 100000));
            }
            else
            achivementDataModelList.add(new AchievementDataModel("Open app continue for 30 days", false, 100000));


            // Parses the stored completion dates as a list of strings. The second pass reads
            // indices 0–36, so the array needs at least 37 elements. A shorter array throws inside
            // the second pass, and a null JSON string gives a null list. In either case the catch
            // returns the list with only some entries rewritten. If parsing itself throws, the
            // list stops at 7 entries.
            List<String> completionDates = new Gson().fromJson(model.getCompletedDatesArray(), new TypeToken<List<String>>(){}.getType());
            LogUtil.logError("**completedDatesss",model.getCompletedDatesArray());

            // Indices 7–9 are the first-win flags for easy, medium and hard, in that order.
            if (model.isWonfirstGameEasy())
                achivementDataModelList.add(new AchievementDataModel("Win first game in easy mode", true, 500));
            else
                achivementDataModelList.add(new AchievementDataModel("Win first game in easy mode", false, 500));

            if (model.isWonfirstGameMedium())
                achivementDataModelList.add(new AchievementDataModel("Win first game in medium mode", true, 1000));
            else
                achivementDataModelList.add(new AchievementDataModel("Win first game in medium mode", false, 1000));

            if (model.isWonfirstGameHard())
                achivementDataModelList.add(new AchievementDataModel("Win first game in hard mode", true, 2000));
            else
                achivementDataModelList.add(new AchievementDataModel("Win first game in hard mode", false, 2000));

            // Indices 10–12 hold the 3-consecutive-win flags, 13–15 the 5-consecutive flags and
            // 16–18 the 10-consecutive flags, each ordered easy, medium, hard. The second pass
            // fills their progress from getAppConGameWonCount per difficulty.
            if (model.isWon3ConGameEasy())
                achivementDataModelList.add(new AchievementDataModel("Win 3 consecutive games in easy mode", true, 2000));
            else
                achivementDataModelList.add(new AchievementDataModel("Win 3 consecutive games in easy mode", false, 2000));

            if (model.isWon3ConGameMedium())
                achivementDataModelList.add(new AchievementDataModel("Win 3 consecutive games in medium mode", true, 3000));
            else
                achivementDataModelList.add(new AchievementDataModel("Win 3 consecutive games in medium mode", false, 3000));

            if (model.isWon3ConGameHard())
                achivementDataModelList.add(new AchievementDataModel("Win 3 consecutive games in hard mode", true, 5000));
            else
                achivementDataModelList.add(new AchievementDataModel("Win 3 consecutive games in hard mode", false, 5000));

            if (model.isWon5ConGameEasy())
                achivementDataModelList.add(new AchievementDataModel("Win 5 consecutive games in easy mode", true, 5000));
            else
                achivementDataModelList.add(new AchievementDataModel("Win 5 consecutive games in easy mode", false, 5000));

            if (model.isWon5ConGameMedium())
                achivementDataModelList.add(new AchievementDataModel("Win 5 consecutive games in medium mode", true, 10000));
            else
                achivementDataModelList.add(new AchievementDataModel("Win 5 consecutive games in medium mode", false, 10000));

            if (model.isWon5ConGameHard())
                achivementDataModelList.add(new AchievementDataModel("Win 5 consecutive games in hard mode", true, 25000));
            else
                achivementDataModelList.add(new AchievementDataModel("Win 5 consecutive games in hard mode", false, 25000));

            if (model.isWon10ConGameEasy())
                achivementDataModelList.add(new AchievementDataModel("Win 10 consecutive games in easy mode", true, 50000));
            else
                achivementDataModelList.add(new AchievementDataModel("Win 10 consecutive games in easy mode", false, 50000));

            if (model.isWon10ConGameMedium())
                achivementDataModelList.add(new AchievementDataModel("Win 10 consecutive games in medium mode", true, 100000));
            else
                achivementDataModelList.add(new AchievementDataModel("Win 10 consecutive games in medium mode", false, 100000));

            if (model.isWon10ConGameHard())
                achivementDataModelList.add(new AchievementDataModel("Win 10 consecutive games in hard mode", true, 300000));
            else
                achivementDataModelList.add(new AchievementDataModel("Win 10 consecutive games in hard mode", false, 300000));

            // Logging only, with no effect on the list.
            LogUtil.logError("**coins achieve",model.wonGameCountEasy+"");

            // Indices 19–33 unlock on the model's wonGameCount fields, read directly rather than
            // through getters. They use thresholds 5, 10, 25, 50 and 100, with easy, medium and
            // hard entries for each threshold. A count of 30 in easy mode unlocks the 5-, 10- and
            // 25-game easy entries only.
            if (model.wonGameCountEasy>=5)
                achivementDataModelList.add(new AchievementDataModel("Win 5 games in easy mode", true, 2000));
            else
                achivementDataModelList.add(new AchievementDataModel("Win 5 games in easy mode", false, 2000));

            if (model.wonGameCountMedium>=5)
                achivementDataModelList.add(new AchievementDataModel("Win 5 games in medium mode", true, 3000));
            else
                achivementDataModelList.add(new AchievementDataModel("Win 5 games in medium mode", false, 3000));

            if (model.wonGameCountHard>=5)
                achivementDataModelList.add(new AchievementDataModel("Win 5 games in hard mode", true, 5000));
            else
                achivementDataModelList.add(new AchievementDataModel("Win 5 games in hard mode", false, 5000));

            // Indices 22–24 are the 10-win entries. Their target of 10 is set again at indices
            // 22–24 in the second pass.
            if (model.wonGameCountEasy>=10)
                achivementDataModelList.add(new AchievementDataModel("Win 10 games in easy mode", true, 5000));
            else
                achivementDataModelList.add(new AchievementDataModel("Win 10 games in easy mode", false, 5000));

            if (model.wonGameCountMedium>=10)
                achivementDataModelList.add(new AchievementDataModel("Win 10 games in medium mode", true, 10000));
            else
                achivementDataModelList.add(new AchievementDataModel("Win 10 games in medium mode", false, 10000));

            if (model.wonGameCountHard>=10)
                achivementDataModelList.add(new AchievementDataModel("Win 10 games in hard mode", true, 25000));
            else
                achivementDataModelList.add(new AchievementDataModel("Win 10 games in hard mode", false, 25000));

            if (model.wonGameCountEasy>=25)
                achivementDataModelList.add(new AchievementDataModel("Win 25 games in easy mode", true, 10000));
            else
                achivementDataModelList.add(new AchievementDataModel("Win 25 games in easy mode", false, 10000));

            if (model.wonGameCountMedium>=25)
                achivementDataModelList.add(new AchievementDataModel("Win 25 games in medium mode", true, 20000));
            else
                achivementDataModelList.add(new AchievementDataModel("Win 25 games in medium mode", false, 20000));

            if (model.wonGameCountHard>=25)
                achivementDataModelList.add(new AchievementDataModel("Win 25 games in hard mode", true, 50000));
            else
                achivementDataModelList.add(new AchievementDataModel("Win 25 games in hard mode", false, 50000));

            // Indices 28–30 are the 50-win entries. Their reward grows with difficulty: 50000,
            // 100000, 300000.
            if (model.wonGameCountEasy>=50)
                achivementDataModelList.add(new AchievementDataModel("Win 50 games in easy mode", true, 50000));
            else
                achivementDataModelList.add(new AchievementDataModel("Win 50 games in easy mode", false, 50000));

            if (model.wonGameCountMedium>=50)
                achivementDataModelList.add(new AchievementDataModel("Win 50 games in medium mode", true, 100000));
            else
                achivementDataModelList.add(new AchievementDataModel("Win 50 games in medium mode", false, 100000));

            if (model.wonGameCountHard>=50)
                achivementDataModelList.add(new AchievementDataModel("Win 50 games in hard mode", true, 300000));
            else
                achivementDataModelList.add(new AchievementDataModel("Win 50 games in hard mode", false, 300000));

            // Indices 31–33 are the 100-win entries, the last counter-based group before the
            // special ones.
            if (model.wonGameCountEasy>=100)
                achivementDataModelList.add(new AchievementDataModel("Win 100 games in easy mode", true, 100000));
            else
                achivementDataModelList.add(new AchievementDataModel("Win 100 games in easy mode", false, 100000));

            if (model.wonGameCountMedium>=100)
                achivementDataModelList.add(new AchievementDataModel("Win 100 games in medium mode", true, 200000));
            else
                achivementDataModelList.add(new AchievementDataModel("Win 100 games in medium mode", false, 200000));

            if (model.wonGameCountHard>=100)
                achivementDataModelList.add(new AchievementDataModel("Win 100 games in hard mode", true, 500000));
            else
                achivementDataModelList.add(new AchievementDataModel("Win 100 games in hard mode", false, 500000));


            //Special achievements
            if (model.isFullHouseEasy())
                achivementDataModelList.add(new AchievementDataModel("Full house in easy mode", true, 50000));
            else
                achivementDataModelList.add(new AchievementDataModel("Full house in easy mode", false, 50000));

            // The special group starts at index 34 with the easy full-house flag. This is index
            // 35, medium, and index 36, hard, follows.
            if (model.isFullHouseMedium())
                achivementDataModelList.add(new AchievementDataModel("Full house in medium mode", true, 100000));
            else
                achivementDataModelList.add(new AchievementDataModel("Full house in medium mode", false, 100000));

            if (model.isFullHouseHard())
                achivementDataModelList.add(new AchievementDataModel("Full house in hard mode", true, 500000));
            else
                achivementDataModelList.add(new AchievementDataModel("Full house in hard mode", false, 500000));

            // Logging only.
            LogUtil.logError("**addSentences", model.isFbLoginFstTime() + "");

            // get(36) succeeds here because the list now holds exactly 37 entries (7 + 3 + 9 + 15
            // + 3).
            LogUtil.logError("**ach size",achivementDataModelList.size()+" "+achivementDataModelList.get(36).getData());

            // Second pass: every index is replaced by a copy that keeps text, flag and coins and
            // adds progress, target and the date at the same position. Rows with no progress get 0
            // for both numbers.
            achivementDataModelList.set(0, new AchievementDataModel(achivementDataModelList.get(0), 0, 0, completionDates.get(0)));
            achivementDataModelList.set(1, new AchievementDataModel(achivementDataModelList.get(1), 0, 0, completionDates.get(1)));
            // Progress for indices 2–6 comes from getAppOpenCount, while the flags came from
            // getAppOpenAchievement. With an open count of 4, index 3 shows 4 toward a target of
            // 5.
            achivementDataModelList.set(2, new AchievementDataModel(achivementDataModelList.get(2),model.getAppOpenCount(), 3, completionDates.get(2)));
            achivementDataModelList.set(3, new AchievementDataModel(achivementDataModelList.get(3), model.getAppOpenCount(), 5, completionDates.get(3)));
            achivementDataModelList.set(4, new AchievementDataModel(achivementDataModelList.get(4), model.getAppOpenCount(), 10, completionDates.get(4)));
            achivementDataModelList.set(5, new AchievementDataModel(achivementDataModelList.get(5), model.getAppOpenCount(), 15, completionDates.get(5)));
            achivementDataModelList.set(6, new AchievementDataModel(achivementDataModelList.get(6), model.getAppOpenCount(), 30, completionDates.get(6)));
            achivementDataModelList.set(7, new AchievementDataModel(achivementDataModelList.get(7), 0, 0, completionDates.get(7)));
            achivementDataModelList.set(8, new AchievementDataModel(achivementDataModelList.get(8), 0, 0, completionDates.get(8)));
            achivementDataModelList.set(9, new AchievementDataModel(achivementDataModelList.get(9), 0, 0, completionDates.get(9)));
            // Indices 10–18 take the consecutive-win counts per difficulty. The targets 3, 5 and
            // 10 repeat in easy, medium, hard order and match the labels added in the first pass.
            achivementDataModelList.set(10, new AchievementDataModel(achivementDataModelList.get(10), model.getAppConGameWonCountEasy(), 3, completionDates.get(10)));
            achivementDataModelList.set(11, new AchievementDataModel(achivementDataModelList.get(11), model.getAppConGameWonCountMedium(), 3, completionDates.get(11)));
            achivementDataModelList.set(12, new AchievementDataModel(achivementDataModelList.get(12), model.getAppConGameWonCountHard(), 3, completionDates.get(12)));
            achivementDataModelList.set(13, new AchievementDataModel(achivementDataModelList.get(13), model.getAppConGameWonCountEasy(), 5, completionDates.get(13)));
            achivementDataModelList.set(14, new AchievementDataModel(achivementDataModelList.get(14), model.getAppConGameWonCountMedium(), 5, completionDates.get(14)));
            achivementDataModelList.set(15, new AchievementDataModel(achivementDataModelList.get(15), model.getAppConGameWonCountHard(), 5, completionDates.get(15)));
            achivementDataModelList.set(16, new AchievementDataModel(achivementDataModelList.get(16), model.getAppConGameWonCountEasy(), 10, completionDates.get(16)));
            achivementDataModelList.set(17, new AchievementDataModel(achivementDataModelList.get(17), model.getAppConGameWonCountMedium(), 10, completionDates.get(17)));
            achivementDataModelList.set(18, new AchievementDataModel(achivementDataModelList.get(18), model.getAppConGameWonCountHard(), 10, completionDates.get(18)));
            // Indices 19–33 take the won count from the statistics rows, not from the wonGameCount
            // fields that set the flags. The targets repeat the first-pass thresholds: 5, 10, 25,
            // 50 and 100.
            achivementDataModelList.set(19, new AchievementDataModel(achivementDataModelList.get(19), statisticsModelEasy.getWon(), 5, completionDates.get(19)));
            // Log statements interleaved with the set calls; they do not change any entry.
            Log.i("autolog","statisticsModelEasy.getWon(): "+statisticsModelEasy.getWon());
            achivementDataModelList.set(20, new AchievementDataModel(achivementDataModelList.get(20), statisticsModelMedium.getWon(), 5, completionDates.get(20)));
            Log.i("autolog","statisticsModelMedium.getWon(): "+statisticsModelMedium.getWon());
            achivementDataModelList.set(21, new AchievementDataModel(achivementDataModelList.get(21), statisticsModelHard.getWon(), 5, completionDates.get(21)));
            Log.i("autolog","statisticsModelHard.getWon(): "+statisticsModelHard.getWon());
            achivementDataModelList.set(22, new AchievementDataModel(achivementDataModelList.get(22), statisticsModelEasy.getWon(), 10, completionDates.get(22)));
            achivementDataModelList.set(23, new AchievementDataModel(achivementDataModelList.get(23), statisticsModelMedium.getWon(), 10, completionDates.get(23)));
            achivementDataModelList.set(24, new AchievementDataModel(achivementDataModelList.get(24), statisticsModelHard.getWon(), 10, completionDates.get(24)));
            achivementDataModelList.set(25, new AchievementDataModel(achivementDataModelList.get(25), statisticsModelEasy.getWon(), 25, completionDates.get(25)));
            achivementDataModelList.set(26, new AchievementDataModel(achivementDataModelList.get(26), statisticsModelMedium.getWon(), 25, completionDates.get(26)));
            achivementDataModelList.set(27, new AchievementDataModel(achivementDataModelList.get(27), statisticsModelHard.getWon(), 25, completionDates.get(27)));
            achivementDataModelList.set(28, new AchievementDataModel(achivementDataModelList.get(28), statisticsModelEasy.getWon(), 50, completionDates.get(28)));
            achivementDataModelList.set(29, new AchievementDataModel(achivementDataModelList.get(29), statisticsModelMedium.getWon(), 50, completionDates.get(29)));
            achivementDataModelList.set(30, new AchievementDataModel(achivementDataModelList.get(30), statisticsModelHard.getWon(), 50, completionDates.get(30)));
            achivementDataModelList.set(31, new AchievementDataModel(achivementDataModelList.get(31), statisticsModelEasy.getWon(), 100, completionDates.get(31)));
            achivementDataModelList.set(32, new AchievementDataModel(achivementDataModelList.get(32), statisticsModelMedium.getWon(), 100, completionDates.get(32)));
            achivementDataModelList.set(33, new AchievementDataModel(achivementDataModelList.get(33), statisticsModelHard.getWon(), 100, completionDates.get(33)));
            // The full-house entries have no counter, so their progress and target stay 0.
            achivementDataModelList.set(34, new AchievementDataModel(achivementDataModelList.get(34), 0, 0, completionDates.get(34)));
            achivementDataModelList.set(35, new AchievementDataModel(achivementDataModelList.get(35), 0, 0, completionDates.get(35)));
            achivementDataModelList.set(36, new AchievementDataModel(achivementDataModelList.get(36), 0, 0, completionDates.get(36)));


            // Logs each entry's date and text after both passes. It has no effect on the returned
            // list.
            for (int i=0;i<achivementDataModelList.size();i++){
                LogUtil.logError("**completedAchievement- ", achivementDataModelList.get(i).getCompletionDate()+" "+achivementDataModelList.get(i).getData());
            }



        } catch (Exception e) {
            // Any exception from the lookups, parsing or index access ends up here. The method
            // then returns whatever entries and rewrites it completed.
            e.printStackTrace();
        }
        return achivementDataModelList;
    }

    /**
     * Sets text, flag, reward and date, and leaves progress and target at 0.
     */
    public AchievementDataModel(String data, boolean status, long coins, String completionDate) {
        this.data=data;
        this.status=status;
        this.coins=coins;
        this.completionDate=completionDate;


    }

    /**
     * Used by the first pass of addSentences. The completion date stays null and both progress
     * numbers stay 0 until the copy constructor replaces the entry.
     */
    public AchievementDataModel(String data, boolean status, long coins) {
        this.data=data;
        this.status=status;
        this.coins=coins;


    }


    /**
     * Copies text, flag and coins from another instance through its getters and takes progress,
     * target and date from the arguments. The source instance is not modified, so addSentences
     * swaps the copy into the list with set.
     */
    public AchievementDataModel(AchievementDataModel achievementDataModel, int progressStatus, int mainProgressStatus, String completionDate) {

        this.data=achievementDataModel.getData();
        this.status=achievementDataModel.isStatus();
        this.coins=achievementDataModel.getCoins();
        this.progressStatus=progressStatus;
        this.mainProgressStatus=mainProgressStatus;
        this.completionDate=completionDate;
    }


    public long getCoins() {
        return coins;
    }

    public String getCompletionDate() {
        return completionDate;
    }

    public String getData() {
        return data;
    }

    /**
     * Target count, 0 for entries without progress tracking.
     */
    public int getMainProgressStatus() {
        return mainProgressStatus;
    }

    /**
     * Current count, which can exceed getMainProgressStatus. An easy won count of 30 gives
     * progress 30 against target 25 at index 25.
     */
    public int getProgressStatus() {
        return progressStatus;
    }

    public boolean isStatus() {
        return status;
    }

    /**
     * The setters below change an instance in place. addSentences never calls them and replaces
     * entries with new instances instead.
     */
    public void setCoins(long coins) {
        this.coins = coins;
    }

    public void setCompletionDate(String completionDate) {
        this.completionDate = completionDate;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setMainProgressStatus(int mainProgressStatus) {
        this.mainProgressStatus = mainProgressStatus;
    }

    public void setProgressStatus(int progressStatus) {
        this.progressStatus = progressStatus;
    }

    /**
     * Changes only this instance's flag. The stored records that addSentences reads are not
     * touched.
     */
    public void setStatus(boolean status) {
        this.status = status;
    }
}
