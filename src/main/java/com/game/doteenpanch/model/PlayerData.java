/*
 * Stores one player's played card as three ints: the player number, the card type and the played
 * card. The constructor copies them as given, with no range checks.
 */
package com.game.doteenpanch.model;

import com.orm.SugarRecord;

public class PlayerData extends SugarRecord {
    public int player_number;
    public int cardType;
    public int playedCard;

    public PlayerData(int player_number, int cardType, int playedCard) {
        this.player_number = player_number;
        this.cardType = cardType;
        this.playedCard = playedCard;
    }

    /**
     * Leaves all three ints at 0.
     */
    public PlayerData() {
    }

    public int getPlayer_number() {
        return player_number;
    }

    public void setPlayer_number(int player_number) {
        this.player_number = player_number;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public int getPlayedCard() {
        return playedCard;
    }

    public void setPlayedCard(int playedCard) {
        this.playedCard = playedCard;
    }
}
