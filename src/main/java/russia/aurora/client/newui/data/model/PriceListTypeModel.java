package russia.aurora.client.newui.data.model;

import core.aurora.client.newui.data.model.DataModel;

/**
 * Row model of a price list type: its name and SAP code.
 */
public class PriceListTypeModel extends DataModel {

    private String name;
    private String sapCode;

    /**
     * The id is handed to DataModel unchanged; both strings stay null until their setters run.
     */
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
