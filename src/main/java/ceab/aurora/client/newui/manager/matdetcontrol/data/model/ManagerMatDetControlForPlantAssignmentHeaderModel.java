/*
 * Carries four strings as a mutable header record on DataModel, each with a getter and setter that
 * store and return the value as given, with no checks. The id passed to the constructor is handed
 * to DataModel, and the four fields stay null until they are set.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model;

import core.aurora.client.newui.data.model.DataModel;

public class ManagerMatDetControlForPlantAssignmentHeaderModel extends DataModel {

    private String salesOrganization;
    private String repItemCode;
    private String matDetLevelCode;
    private String matDetLevel;

    /**
     * Sets no fields, so every getter returns null until its matching setter is called.
     */
    public ManagerMatDetControlForPlantAssignmentHeaderModel(int id) {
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
