/*
 * Keeps one sales organization's name, code and AuDate as plain properties over DataModel, with
 * the row id handed to the parent constructor.
 */
package russia.aurora.client.newui.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;

/**
 * Row model of a sales organization: its name, SAP code and date.
 */
public class SalesOrgModel extends DataModel {

    private String name;
    private String sapCode;
    private AuDate date;

    public SalesOrgModel(int id) {
        super(id);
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

    public AuDate getDate() {
        return date;
    }

    /**
     * Stores the given AuDate reference as it is; null clears it.
     */
    public void setDate(AuDate date) {
        this.date = date;
    }
}
