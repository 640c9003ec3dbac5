/*
 * Stores three long timings through SugarRecord: a turn time, an overall time and a maximum turn
 * time, each set and read through plain accessors.
 */
package com.game.doteenpanch.model;

import com.orm.SugarRecord;

public class UserTurnTimeModel extends SugarRecord {

    /**
     * No constructor is declared, so the implicit one leaves all three timings at 0.
     */
    long turnTime;
    long overallTime;
    long maxTurnTime;

    public long getMaxTurnTime() {
        return maxTurnTime;
    }

    public long getOverallTime() {
        return overallTime;
    }

    public long getTurnTime() {
        return turnTime;
    }

    public void setMaxTurnTime(long maxTurnTime) {
        this.maxTurnTime = maxTurnTime;
    }

    public void setOverallTime(long overallTime) {
        this.overallTime = overallTime;
    }

    public void setTurnTime(long turnTime) {
        this.turnTime = turnTime;
    }
}
