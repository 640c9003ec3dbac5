package com.game.doteenpanch.model;

import ka.JsonExposed;
import ka.JsonName;

/**
 * Response body carrying a message and a status code, read from JSON keys "msg" and "statuscode".
 */
public class DefaultModel {

    @JsonName("msg")
    @JsonExposed
    private String msg;
    /**
     * Boxed Integer, so a missing key leaves null rather than 0; unboxing it unchecked throws.
     */
    @JsonName("statuscode")
    @JsonExposed
    private Integer statuscode;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Integer getStatuscode() {
        return statuscode;
    }

    public void setStatuscode(Integer statuscode) {
        this.statuscode = statuscode;
    }

}
