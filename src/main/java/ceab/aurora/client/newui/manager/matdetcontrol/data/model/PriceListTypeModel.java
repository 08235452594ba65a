/*
 * Holds a price list type as a name and a SAP code, two independent Strings that stay null until
 * their setters run; the id goes to DataModel unchanged.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model;

import core.aurora.client.newui.data.model.DataModel;

/**
 * Price list type row, filled by POJOPriceListTypeModelDescriptor.
 */
public class PriceListTypeModel extends DataModel {

    private String name;
    private String sapCode;

    public PriceListTypeModel(int id) {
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
}
