/*
 * Holds the header values of a sold-to assignment screen as seven String properties on a
 * DataModel, each read and written through a plain getter and setter pair with no checks,
 * conversion or derived values.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model;

import core.aurora.client.newui.data.model.DataModel;

public class ManagerMatDetControlForSoldToAssignmentHeaderModel extends DataModel {

    private String salesOrganization;
    private String repItemCode;
    private String matDetLevelCode;
    private String matDetLevel;
    private String distributorSapCode;
    private String disrtChannel;
    private String distributorName;

    /**
     * The oid goes to the DataModel constructor unchanged, and every field here starts as null
     * until its setter is called, so reading a header before filling it gives null back.
     */
    public ManagerMatDetControlForSoldToAssignmentHeaderModel(int oid) {
        super(oid);
    }

    /**
     * Getters return the same reference last set, so a null or empty string passed to a setter
     * comes back as it was given.
     */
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


}
