package com.game.doteenpanch.model;

import java.io.Serializable;

import ka.c_2;

public class WallAppResponseModel implements Serializable {
    /**
     * Some annotation keys differ from the field names: "message" sits on msg, "is_update" on
     * update_app, "current_app_version" on current_version_code.
     */
    @c_2("disabled_ad")
    public int disabled_ad;
    @c_2("show_ad")
    public String show_ad;
    @c_2("statuscode")
    public int statuscode;
    @c_2("message")
    public String msg;
    @c_2("meta_values")
    public MetaValues meta_values;

    /**
     * Non-static inner class, so an instance needs an enclosing WallAppResponseModel.
     */
    public class MetaValues {
        @c_2("is_update")
        public int  update_app;
        @c_2("update_app_url")
        public String update_url;
        @c_2("current_app_version")
        public int current_version_code;
        @c_2("direct_position")
        public String direct_position;
        @c_2("interstitial_position")
        public String interstitial_position;
        /**
         * show_ad_after_days is a String, while exchange_days is an int.
         */
        @c_2("show_ad_after_days")
        public String show_ad_after_days;
        @c_2("rate_us_count")
        public int rate_us_count;
        @c_2("rotate_position")
        public String rotate_position;
        @c_2("rotate_data")
        public int rotate_data;
        @c_2("show_progress")
        public int show_progress;
        @c_2("exchange_tries")
        public int exchange_tries;
        @c_2("exchange_cards")
        public int exchange_cards;
        @c_2("exchange_days")
        public int exchange_days;
        @c_2("exchange_if_less_than")
        public int exchange_if_less_than;
    }
}
