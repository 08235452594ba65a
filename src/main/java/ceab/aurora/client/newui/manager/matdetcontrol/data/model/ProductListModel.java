/*
 * Holds one product as a SAP code and a name, two Strings with plain accessors and no checks; both
 * stay null until set, and the id goes unchanged to DataModel.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model;

import core.aurora.client.newui.data.model.DataModel;

/**
 * Product of a rep code, filled from the product by POJOProductListDescriptor.
 */
public class ProductListModel extends DataModel {

    private String sapCode;
    private String name;

    public ProductListModel(int id) {
        super(id);
    }

    public String getSapCode() {
        return sapCode;
    }

    public void setSapCode(String sapCode) {
        this.sapCode = sapCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
