/*
 * Stores the header text of a history list view in five String properties on a DataModel, each
 * with a getter and setter that only assign or return the value.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model;

import core.aurora.client.newui.data.model.DataModel;

public class ManagerMatDetControlHistoryListHeaderModel extends DataModel {

    private String salesOrg;
    /**
     * The date range is one String, not two dates, so this class parses and checks nothing about
     * its bounds.
     */
    private String dateFromTo;
    /**
     * repCodes, grdCodes and soldTos are also single Strings, and any separators inside them are
     * kept as given.
     */
    private String repCodes;
    private String grdCodes;
    private String soldTos;

    public ManagerMatDetControlHistoryListHeaderModel(int oid) {
        super(oid);
    }

    public String getSalesOrg() {
        return salesOrg;
    }

    public void setSalesOrg(String salesOrg) {
        this.salesOrg = salesOrg;
    }

    public String getDateFromTo() {
        return dateFromTo;
    }

    public void setDateFromTo(String dateFromTo) {
        this.dateFromTo = dateFromTo;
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

}
