/*
 * Stores another player's name, picture number, gender text and a called marker as one record,
 * with an accessor pair for each.
 */
package com.game.doteenpanch.model;

import com.orm.SugarRecord;

/**
 * Init for other user model
 */
public class OtherPlayerModel  extends SugarRecord {

    public String otherPlayerName;
    /**
     * An int rather than an image; which picture it selects is decided by callers.
     */
    public int otherPlayerPic;
    public String gender;
    /**
     * Text, not a boolean: isCalled() returns this String as stored, possibly null, so callers
     * must compare its content rather than test it as a flag.
     */
    private String iscalled;

    public OtherPlayerModel() {
    }

    public OtherPlayerModel(String otherPlayerName, int otherPlayerPic, String gender, String iscalled) {
        this.otherPlayerName = otherPlayerName;
        this.otherPlayerPic = otherPlayerPic;
        this.gender = gender;
        this.iscalled = iscalled;
    }

    public String getOtherPlayerName() {
        return otherPlayerName;
    }

    public void setOtherPlayerName(String otherPlayerName) {
        this.otherPlayerName = otherPlayerName;
    }

    public int getOtherPlayerPic() {
        return otherPlayerPic;
    }

    public void setOtherPlayerPic(int otherPlayerPic) {
        this.otherPlayerPic = otherPlayerPic;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String isCalled() {
        return iscalled;
    }

    public void setCalled(String iscalled) {
        this.iscalled = iscalled;
    }
}
