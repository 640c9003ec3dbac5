/*
 * Holds the parsed form of a JSON reply whose "data" key is a single object mapped to
 * UserDetailModel, plus "msg" text and a "statuscode" number, each filled by Gson from the key in
 * its @SerializedName.
 */
package com.game.doteenpanch.apimodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DefaultAPIModel {

    /**
     * Null when the reply lacks a "data" object.
     */
    @SerializedName("data")
    @Expose
    private UserDetailModel data;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("statuscode")
    @Expose
    private Integer statuscode;

    public UserDetailModel getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public Integer getStatuscode() {
        return statuscode;
    }

    public void setData(UserDetailModel data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatuscode(Integer statuscode) {
        this.statuscode = statuscode;
    }

}
