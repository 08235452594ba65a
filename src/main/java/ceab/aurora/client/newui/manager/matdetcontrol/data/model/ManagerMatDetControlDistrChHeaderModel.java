/*
 * Holds the header values of the distribution channel permission list as five unrelated strings.
 * Each is null until its setter runs, and nothing here keeps the values consistent with one
 * another.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model;

import core.aurora.client.newui.data.model.DataModel;

/**
 * Header of the distribution channel permission list: the selected sales organisation, rep code and level.
 */
public class ManagerMatDetControlDistrChHeaderModel extends DataModel {

    private String salesOrg;
    private String sapCode;
    private String repCode;
    /**
     * levelCode and levelDescription are stored apart, so changing the code leaves the description
     * as it was; callers must set both to keep them in step.
     */
    private String levelCode;
    private String levelDescription;

    /**
     * Forwards the id to DataModel.
     */
    public ManagerMatDetControlDistrChHeaderModel(int id) {
        super(id);
    }

    public String getSalesOrg() {
        return salesOrg;
    }

    public void setSalesOrg(String salesOrg) {
        this.salesOrg = salesOrg;
    }

    public String getSapCode() {
        return sapCode;
    }

    public void setSapCode(String sapCode) {
        this.sapCode = sapCode;
    }

    public String getRepCode() {
        return repCode;
    }

    public void setRepCode(String repCode) {
        this.repCode = repCode;
    }

    public String getLevelCode() {
        return levelCode;
    }

    public void setLevelCode(String levelCode) {
        this.levelCode = levelCode;
    }

    public String getLevelDescription() {
        return levelDescription;
    }

    public void setLevelDescription(String levelDescription) {
        this.levelDescription = levelDescription;
    }
}
