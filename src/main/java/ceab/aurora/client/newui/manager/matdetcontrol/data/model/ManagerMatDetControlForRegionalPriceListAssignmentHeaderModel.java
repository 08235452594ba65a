/*
 * Carries four strings as a mutable header record on DataModel, each with a getter and setter that
 * store and return the value as received, without any check. The id goes to the DataModel
 * constructor, and all four fields stay null until their setters run.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model;

import core.aurora.client.newui.data.model.DataModel;

public class ManagerMatDetControlForRegionalPriceListAssignmentHeaderModel extends DataModel {
	private String salesOrganization;
    private String repItemCode;
    private String matDetLevelCode;
    private String matDetLevel;

    /**
     * Sets no fields, so each getter returns null until the matching setter is called.
     */
    public ManagerMatDetControlForRegionalPriceListAssignmentHeaderModel(int id) {
        super(id);
    }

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
    
}
