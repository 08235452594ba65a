/*
 * Holds the three text values for the claims list header, each with a plain getter and setter and
 * null until set.
 */
package ceab.aurora.client.newui.manager.claims.data.model;

import core.aurora.client.newui.data.model.DataModel;

/**
 * Data for the Claims List header
 */
public class ClaimsListHeaderModel extends DataModel {

    private String employee;
    /**
     * The interval and refresh time are preformatted strings, so the model parses no dates;
     * whatever text the caller sets is returned as is.
     */
    private String datesInterval;
    private String lastRefreshTime;

    public ClaimsListHeaderModel(int hashCode) {
        super(hashCode);
    }

    public String getEmployee() {
        return employee;
    }

    public void setEmployee(String employee) {
        this.employee = employee;
    }

    public String getDatesInterval() {
        return datesInterval;
    }

    public void setDatesInterval(String datesInterval) {
        this.datesInterval = datesInterval;
    }

    public String getLastRefreshTime() {
        return lastRefreshTime;
    }

    public void setLastRefreshTime(String lastRefreshTime) {
        this.lastRefreshTime = lastRefreshTime;
    }
}
