/*
 * Builds a card list: each MainModel is a pair of a card type and a card number, and setAllData
 * returns a new list of 30 such pairs in a fixed order.
 */
package com.game.doteenpanch.model;

import com.game.doteenpanch.GameLogic;

import java.util.ArrayList;
import java.util.List;

/**
 * Main Card Deck Model
 */
public class MainModel {

    int cardType;
    int cardNumber;

public MainModel(){
}

/**
 * Returns a new list on every call and never changes this instance, so it can be called on an
 * object made with the no-argument constructor. This method does no shuffling.
 */
public List<MainModel> setAllData(){
    List<MainModel> mainModelList = new ArrayList<>();
    // Reads the static GameLogic.sevenTrump at call time. When it is true, the type-3 seven is
    // numbered 15 and, further down, the type-6 seven is numbered 16; when it is false, both stay
    // 7. A list built before the flag changes keeps its old numbers.
    if(GameLogic.sevenTrump){
        mainModelList.add(new MainModel(3, 15));
    }else {
        mainModelList.add(new MainModel(3, 7));
    }
    // Count check: types 3 and 6 get eight cards each, numbered 7 to 14 with the seven possibly
    // renumbered, and types 4 and 5 get seven cards each, numbered 8 to 14, for 30 in total.
    mainModelList.add(new MainModel(3, 8));
    mainModelList.add(new MainModel(5, 8));
    mainModelList.add(new MainModel(4, 12));
    mainModelList.add(new MainModel(3, 9));
    mainModelList.add(new MainModel(6, 10));
    mainModelList.add(new MainModel(6, 13));
    mainModelList.add(new MainModel(5, 14));
    mainModelList.add(new MainModel(3, 10));
    mainModelList.add(new MainModel(4, 14));
    mainModelList.add(new MainModel(3, 11));
    mainModelList.add(new MainModel(4, 8));
    if(GameLogic.sevenTrump){
        mainModelList.add(new MainModel(6, 16));
    }else {
        mainModelList.add(new MainModel(6, 7));
    }
    mainModelList.add(new MainModel(3, 12));
    mainModelList.add(new MainModel(3, 13));
    mainModelList.add(new MainModel(3, 14));
    mainModelList.add(new MainModel(5, 9));
    mainModelList.add(new MainModel(5, 10));
    mainModelList.add(new MainModel(5, 11));
    mainModelList.add(new MainModel(4, 10));
    mainModelList.add(new MainModel(5, 12));
    mainModelList.add(new MainModel(5, 13));
    mainModelList.add(new MainModel(4, 9));
    mainModelList.add(new MainModel(4, 11));
    mainModelList.add(new MainModel(4, 13));
    mainModelList.add(new MainModel(6, 8));
    mainModelList.add(new MainModel(6, 9));
    mainModelList.add(new MainModel(6, 11));
    mainModelList.add(new MainModel(6, 12));
    mainModelList.add(new MainModel(6, 14));
    return mainModelList;
}

    public MainModel(int cardType, int cardNumber) {
        this.cardType = cardType;
        this.cardNumber = cardNumber;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public int getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(int cardNumber) {
        this.cardNumber = cardNumber;
    }
}
