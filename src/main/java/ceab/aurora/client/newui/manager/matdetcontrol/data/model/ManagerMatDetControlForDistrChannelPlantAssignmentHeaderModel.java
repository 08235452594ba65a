package ceab.aurora.client.newui.manager.matdetcontrol.data.model;

import core.aurora.client.newui.data.model.DataModel;

/**
 * Four plain string fields, all null until set; no setter validates its input.
 */
public class ManagerMatDetControlForDistrChannelPlantAssignmentHeaderModel extends DataModel {
    
    private String salesOrganization ;
    private String repItemCode ;
    /**
     * matDetLevelCode and matDetLevel are independent. Setting one neither derives nor changes the
     * other, so a caller updating the level sets both to keep them paired.
     */
    private String matDetLevelCode ;
    private String matDetLevel ;
    
    public ManagerMatDetControlForDistrChannelPlantAssignmentHeaderModel(int id) {
        super(id);
    }

    /**
     * @return the salesOrganization
     */
    public String getSalesOrganization() {
        return salesOrganization;
    }

    /**
     * @param salesOrganization the salesOrganization to set
     */
    public void setSalesOrganization(String salesOrganization) {
        this.salesOrganization = salesOrganization;
    }

    /**
     * @return the repItemCode
     */
    public String getRepItemCode() {
        return repItemCode;
    }

    /**
     * @param repItemCode the repItemCode to set
     */
    public void setRepItemCode(String repItemCode) {
        this.repItemCode = repItemCode;
    }

    /**
     * @return the matDetLevelCode
     */
    public String getMatDetLevelCode() {
        return matDetLevelCode;
    }

    /**
     * @param matDetLevelCode the matDetLevelCode to set
     */
    public void setMatDetLevelCode(String matDetLevelCode) {
        this.matDetLevelCode = matDetLevelCode;
    }

    /**
     * @return the matDetLevel
     */
    public String getMatDetLevel() {
        return matDetLevel;
    }

    /**
     * @param matDetLevel the matDetLevel to set
     */
    public void setMatDetLevel(String matDetLevel) {
        this.matDetLevel = matDetLevel;
    }

}
