/*
 * Stores install-time data through SugarRecord: an installation date, a second date, a first-time
 * flag and a boot amount, each read and replaced through plain accessors.
 */
package com.game.doteenpanch.model;

import com.orm.SugarRecord;

public class FirstInstallModel extends SugarRecord {

    public String installationDate;
    public String newDate;
    public boolean isFirstTime;
    public long bootAmount;

    public FirstInstallModel() {
    }

    public FirstInstallModel(String installationDate, String newDate, boolean isFirstTime) {
        this.installationDate = installationDate;
        this.newDate = newDate;
        this.isFirstTime = isFirstTime;
        // Every record built by this constructor starts with a boot amount of 100, while the
        // no-argument constructor leaves it at 0 until a value is loaded or set.
        this.bootAmount = 100;
    }

    public String getInstallationDate() {
        return installationDate;
    }

    public void setInstallationDate(String installationDate) {
        this.installationDate = installationDate;
    }

    public String getNewDate() {
        return newDate;
    }

    public void setNewDate(String newDate) {
        this.newDate = newDate;
    }

    public boolean isFirstTime() {
        return isFirstTime;
    }

    /**
     * The setter name drops the "is" prefix, but the field keeps it.
     */
    public void setFirstTime(boolean firstTime) {
        isFirstTime = firstTime;
    }

    public long getBootAmount() {
        return bootAmount;
    }

    public void setBootAmount(long bootAmount) {
        this.bootAmount = bootAmount;
    }
}
