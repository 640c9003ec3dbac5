/*
 * Stores the user's profile through SugarRecord: a display name, a picture, a Facebook flag and
 * URL, an email, a file URL, an auth token and a sync flag. The fields are public, so code can set
 * them directly as well as through the setters.
 */
package com.game.doteenpanch.model;

import com.orm.SugarRecord;

public class UserDataModel extends SugarRecord {


    public String authToken;


    public String fbEmail;
    /**
     * fbUrl and name start as empty strings, while the other string fields stay null until
     * something sets them.
     */
    public String fbUrl = "";
    public String fileUrl;
    public boolean isFb = false;
    public boolean isSync;
    public String name = "";
    public String pic;

    public UserDataModel() {
    }

    /**
     * Sets authToken to an empty string and isSync to false, so a new profile has a non-null
     * token; fbEmail and fileUrl stay null.
     */
    public UserDataModel(String name, String pic, boolean isFb, String fbUrl) {
        this.name = name;
        this.pic = pic;
        this.isFb = isFb;
        this.fbUrl = fbUrl;
        authToken = "";
        isSync = false;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getFbEmail() {
        return fbEmail;
    }

    public String getFbUrl() {
        return fbUrl;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    /**
     * The boolean accessors use the bean style: isFb() and setFb work on the isFb field, and
     * isSync() and setSync work on isSync.
     */
    public boolean isFb() {
        return isFb;
    }

    public boolean isSync() {
        return isSync;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setFb(boolean fb) {
        isFb = fb;
    }

    public void setFbEmail(String fbEmail) {
        this.fbEmail = fbEmail;
    }

    public void setFbUrl(String fbUrl) {
        this.fbUrl = fbUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setSync(boolean sync) {
        isSync = sync;
    }
}
