/*
 * Holds a price list header, meaning currency, list type, sales organization and date, as plain
 * strings on a data model whose id goes to the DataModel constructor; no value is validated or
 * parsed.
 */
package ceab.aurora.client.newui.manager.masterdata.data.model;

import core.aurora.client.newui.data.model.DataModel;

public class PriceListHeaderModel extends DataModel {

    private String currency;
    private String priceListType;
    private String salesOrganization;
    /**
     * Kept as text, so whatever format the caller sets comes back unchanged and no date checks or
     * ordering apply.
     */
    private String date;

    public PriceListHeaderModel(int id) {
        super(id);
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getPriceListType() {
        return priceListType;
    }

    public void setPriceListType(String priceListType) {
        this.priceListType = priceListType;
    }

    public String getSalesOrganization() {
        return salesOrganization;
    }

    public void setSalesOrganization(String salesOrganization) {
        this.salesOrganization = salesOrganization;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
