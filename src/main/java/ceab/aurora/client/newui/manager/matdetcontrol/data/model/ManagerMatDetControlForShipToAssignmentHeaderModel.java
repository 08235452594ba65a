/*
 * Holds eight strings as a mutable header record on DataModel: the four shared with the other
 * header models in this package plus four more for a distributor, its channel, its name and an
 * address name. Each field has a getter and setter that store and return the value unchanged, with
 * no checks, and all stay null until set.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model;

import core.aurora.client.newui.data.model.DataModel;

public class ManagerMatDetControlForShipToAssignmentHeaderModel extends DataModel {

    /**
     * Declared before the fields, but the order has no effect: fields without initializers are
     * still null after this runs.
     */
    public ManagerMatDetControlForShipToAssignmentHeaderModel(int id) {
        super(id);
    }

    private String salesOrganization;
    private String repItemCode;
    private String matDetLevelCode;
    private String matDetLevel;
    private String distributorSapCode;
    /**
     * The getter and setter keep this spelling, getDisrtChannel and setDisrtChannel, so callers
     * must use it as written.
     */
    private String disrtChannel;
    private String distributorName;
    private String addressName;

    /* Getters & Setters */

    public String getSalesOrganization() {
        return salesOrganization;
    }

    public void setSalesOrganization(String salesOrganization) {
        this.salesOrganization = salesOrganization;
    }

    public String getRepItemCode() {
        return repItemCode;
    }

    public void setRepItemCode(String repItemCode) {
        this.repItemCode = repItemCode;
    }

    public String getMatDetLevelCode() {
        return matDetLevelCode;
    }

    public void setMatDetLevelCode(String matDetLevelCode) {
        this.matDetLevelCode = matDetLevelCode;
    }

    public String getMatDetLevel() {
        return matDetLevel;
    }

    public void setMatDetLevel(String matDetLevel) {
        this.matDetLevel = matDetLevel;
    }

    public String getDistributorSapCode() {
        return distributorSapCode;
    }

    public void setDistributorSapCode(String distributorSapCode) {
        this.distributorSapCode = distributorSapCode;
    }

    public String getDisrtChannel() {
        return disrtChannel;
    }

    public void setDisrtChannel(String disrtChannel) {
        this.disrtChannel = disrtChannel;
    }

    public String getDistributorName() {
        return distributorName;
    }

    public void setDistributorName(String distributorName) {
        this.distributorName = distributorName;
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }
}
