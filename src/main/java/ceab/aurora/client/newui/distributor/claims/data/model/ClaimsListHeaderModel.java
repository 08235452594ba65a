/*
 * Holds the header of a claims list: distributor code, channel and name, and a dates interval, all
 * as strings set by callers.
 */
package ceab.aurora.client.newui.distributor.claims.data.model;

import core.aurora.client.newui.data.model.DataModel;

public class ClaimsListHeaderModel extends DataModel {
    private String distributorCode;
    /**
     * Short channel value as text; no set of allowed values is enforced.
     */
    private String distrChannelShort;
    private String distributorName;
    /**
     * A single string rather than two dates, so this class offers no way to compare or validate
     * the range.
     */
    private String datesInterval;

    public ClaimsListHeaderModel(int id) {
        super(id);
    }

    public String getDistributorCode() {
        return distributorCode;
    }

    public void setDistributorCode(String distributorCode) {
        this.distributorCode = distributorCode;
    }

    public String getDistrChannelShort() {
        return distrChannelShort;
    }

    public void setDistrChannelShort(String distrChannelShort) {
        this.distrChannelShort = distrChannelShort;
    }

    public String getDistributorName() {
        return distributorName;
    }

    public void setDistributorName(String distributorName) {
        this.distributorName = distributorName;
    }

    public String getDatesInterval() {
        return datesInterval;
    }

    public void setDatesInterval(String datesInterval) {
        this.datesInterval = datesInterval;
    }
}
