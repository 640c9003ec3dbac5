/*
 * Plain holder of eight ad settings, each exposed as a public field and a getter. The strings
 * start empty and testMode starts false, so an instance that is never filled in yields empty unit
 * ids.
 */
package com.example.adsmodule;

/**
 * The ad settings AppConfig.loadAdSettings copies into its static fields.
 */
public class AdConfig {
    public String shareText = "";
    public String adUnitId = "";
    public String secondaryAdUnitId = "";
    public String thirdAdUnitId = "";
    public String fourthAdUnitId = "";
    public boolean testMode = false;
    public String privacyPolicyUrl = "";
    public String contactEmail = "";

    public String getShareText() {
        return shareText;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getSecondaryAdUnitId() {
        return secondaryAdUnitId;
    }

    public String getThirdAdUnitId() {
        return thirdAdUnitId;
    }

    public String getFourthAdUnitId() {
        return fourthAdUnitId;
    }

    public boolean isTestMode() {
        return testMode;
    }

    public String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    public String getContactEmail() {
        return contactEmail;
    }
}
