/*
 * Gson maps the msg and statuscode JSON keys of a reply onto these two fields.
 */
package com.game.doteenpanch.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DefaultModel {

    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("statuscode")
    @Expose
    private Integer statuscode;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Integer rather than int, so a reply without statuscode leaves it null, and unboxing that
     * null throws.
     */
    public Integer getStatuscode() {
        return statuscode;
    }

    public void setStatuscode(Integer statuscode) {
        this.statuscode = statuscode;
    }

}
