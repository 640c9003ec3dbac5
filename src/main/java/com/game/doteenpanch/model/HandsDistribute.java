/*
 * Stores one pairing of a player number with an assigned hand number, both plain ints with no
 * range check, through SugarRecord.
 */
package com.game.doteenpanch.model;

import com.orm.SugarRecord;

public class HandsDistribute extends SugarRecord {

     public int player;
     public int assignHand;

    public HandsDistribute() {
    }

    public HandsDistribute(int player, int assignHand) {
        this.player = player;
        this.assignHand = assignHand;
    }

    public int getPlayer() {
        return player;
    }

    public void setPlayer(int player) {
        this.player = player;
    }

    public int getAssignHand() {
        return assignHand;
    }

    public void setAssignHand(int assignHand) {
        this.assignHand = assignHand;
    }
}
