package ceab.aurora.client.newui.manager.matdetcontrol.data.model;

import core.aurora.client.newui.data.model.DataModel;

/**
 * Rep code and the SAP code of the material it stands for, as entered in a permission dialog.
 */
public class ManagerMatDetControlRepCodeModel extends DataModel {

    /**
     * The two codes are set separately. Nothing here checks that sapCode belongs to repCode, and
     * both start as null.
     */
    private String repCode;
    private String sapCode;

    public ManagerMatDetControlRepCodeModel(int id) {
        super(id);
    }

    public String getRepCode() {
        return repCode;
    }

    public void setRepCode(String repCode) {
        this.repCode = repCode;
    }

    public String getSapCode() {
        return sapCode;
    }

    public void setSapCode(String sapCode) {
        this.sapCode = sapCode;
    }
}
