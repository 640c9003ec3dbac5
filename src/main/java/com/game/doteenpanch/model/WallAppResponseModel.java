/*
 * Describes the shape of a JSON response that Gson maps onto these fields by their @SerializedName
 * keys: ad flags, a status code, a message and a nested meta_values object with update,
 * ad-position, rate-us and card-exchange settings. Several Java names differ from their JSON keys
 * (message becomes msg, is_update becomes update_app), so renaming a field must keep its
 * annotation value.
 */
package com.game.doteenpanch.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class WallAppResponseModel implements Serializable {
    @SerializedName("disabled_ad")
    public int disabled_ad;
    @SerializedName("show_ad")
    public String show_ad;
    @SerializedName("statuscode")
    public int statuscode;
    @SerializedName("message")
    public String msg;
    @SerializedName("meta_values")
    public MetaValues meta_values;

    /**
     * Inner class, so each MetaValues holds a reference to its enclosing response, and serializing
     * one also writes that response.
     */
    public class MetaValues implements Serializable {
        @SerializedName("is_update")
        public int  update_app;
        @SerializedName("update_app_url")
        public String update_url;
        /**
         * Each field's Java type decides how Gson reads its value: counts and version codes are
         * ints, while the ad positions and show_ad_after_days are Strings.
         */
        @SerializedName("current_app_version")
        public int current_version_code;
        @SerializedName("direct_position")
        public String direct_position;
        @SerializedName("interstitial_position")
        public String interstitial_position;
        @SerializedName("show_ad_after_days")
        public String show_ad_after_days;
        @SerializedName("rate_us_count")
        public int rate_us_count;
        @SerializedName("rotate_position")
        public String rotate_position;
        @SerializedName("rotate_data")
        public int rotate_data;
        @SerializedName("show_progress")
        public int show_progress;
        @SerializedName("exchange_tries")
        public int exchange_tries;
        @SerializedName("exchange_cards")
        public int exchange_cards;
        @SerializedName("exchange_days")
        public int exchange_days;
        @SerializedName("exchange_if_less_than")
        public int exchange_if_less_than;
    }
}
