/*
 * Holds the prefilter choices for the history list as five String fields, and derives a sales
 * organization label from the SAP code and name instead of storing one.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model;

import core.aurora.client.newui.data.model.DataModel;

public class ManagerMatDetControlHistoryListPrefilterModel extends DataModel {

    private String repCodes;
    private String grdCodes;
    private String soldTos;
    private String name;
    private String sapCode;

    public ManagerMatDetControlHistoryListPrefilterModel(int oid) {
        super(oid);
    }

    /**
     * Builds the label on each call by joining sapCode and name with a spaced hyphen: for example,
     * 1000 and North give "1000 - North". An unset part prints as null through string
     * concatenation, and there is no matching setter.
     */
    public String getSalesOrg() {
        return sapCode + " - " + name;
    }

    public String getRepCodes() {
        return repCodes;
    }

    public void setRepCodes(String repCodes) {
        this.repCodes = repCodes;
    }

    public String getGrdCodes() {
        return grdCodes;
    }

    public void setGrdCodes(String grdCodes) {
        this.grdCodes = grdCodes;
    }

    public String getSoldTos() {
        return soldTos;
    }

    public void setSoldTos(String soldTos) {
        this.soldTos = soldTos;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSapCode() {
        return sapCode;
    }

    public void setSapCode(String sapCode) {
        this.sapCode = sapCode;
    }

}
