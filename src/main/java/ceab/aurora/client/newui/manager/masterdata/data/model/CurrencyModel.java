/*
 * Stores a currency's display name and its SAP code as two independent strings, each null until
 * set and returned unchanged by its getter.
 */
package ceab.aurora.client.newui.manager.masterdata.data.model;

import core.aurora.client.newui.data.model.DataModel;

/**
 * Currency row, filled by POJOCurrencyModelDescriptor.
 */
public class CurrencyModel extends DataModel {

    private String name;
    private String sapCode;

    /**
     * The id is forwarded to DataModel untouched.
     */
    public CurrencyModel(int id) {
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
