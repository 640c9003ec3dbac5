/*
 * Groups one round's GameData list with two HandsDistribute lists, one for hands distributed and
 * one for hands done by players. The constructor and setters store the list references they are
 * given, and the getters return those same references, so a change made to a list elsewhere shows
 * through the record.
 */
package com.game.doteenpanch.model;

import com.orm.SugarRecord;

import java.util.ArrayList;
import java.util.List;

public class Round extends SugarRecord {

    public List<GameData> gameDatas;
    public List<HandsDistribute> handsDistributes;
    public List<HandsDistribute> HandsDoneByPlayers;

    public Round() {

    }

    public Round(List<GameData> gameDatas, List<HandsDistribute> handsDistributes, List<HandsDistribute> handsDoneByPlayers) {
        this.gameDatas = gameDatas;
        this.handsDistributes = handsDistributes;
        HandsDoneByPlayers = handsDoneByPlayers;
    }

    public List<GameData> getGameDatas() {
        return gameDatas;
    }

    public List<HandsDistribute> getHandsDistributes() {
        return handsDistributes;
    }

    public List<HandsDistribute> getHandsDoneByPlayers() {
        return HandsDoneByPlayers;
    }

    /**
     * The setters accept only ArrayList, although the fields and the constructor take any List.
     */
    public void setGameDatas(ArrayList<GameData> gameDatas) {
        this.gameDatas = gameDatas;
    }

    public void setHandsDistributes(ArrayList<HandsDistribute> handsDistributes) {
        this.handsDistributes = handsDistributes;
    }

    public void setHandsDoneByPlayers(ArrayList<HandsDistribute> handsDoneByPlayers) {
        HandsDoneByPlayers = handsDoneByPlayers;
    }
}
