package ceab.aurora.client.newui.manager.matdetcontrol.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;

/**
 * 
 * Distributor Pane Model for the available materials
 */
public class AvailableMaterialsDistributorModel extends DataModel{
    
    /**
     * Every field starts as null and stays so until its setter is called. No setter checks or
     * converts its argument, so null and empty strings are stored as given.
     */
    private String distributorCode;
    private String distributorName;
    /**
     * salesOrgSapCode and salesOrg are independent fields. Setting one never updates the other,
     * and nothing here keeps the pair in step.
     */
    private String salesOrgSapCode;
    private String salesOrg;
    private String distrChannelShort;
    private String plant;
    /**
     * priceListSapCode and priceListName are likewise two separate values with no link between
     * them.
     */
    private String priceListSapCode;
    private String priceListName;
    private AuDate date;
    /**
     * addressName and addressSapCode follow the same pattern: both are set separately by the
     * caller.
     */
    private String addressName;
    private String addressSapCode;
    
    public AvailableMaterialsDistributorModel(int id) {
        // The id is handed to DataModel unchanged; this class adds no check on it.
        super(id);
    }

    /**
     * @return the distributorCode
     */
    public String getDistributorCode() {
        return distributorCode;
    }

    /**
     * @param distributorCode the distributorCode to set
     */
    public void setDistributorCode(String distributorCode) {
        this.distributorCode = distributorCode;
    }

    /**
     * @return the distributorName
     */
    public String getDistributorName() {
        return distributorName;
    }

    /**
     * @param distributorName the distributorName to set
     */
    public void setDistributorName(String distributorName) {
        this.distributorName = distributorName;
    }

    /**
     * @return the salesOrgSapCode
     */
    public String getSalesOrgSapCode() {
        return salesOrgSapCode;
    }

    /**
     * @param salesOrgSapCode the salesOrgSapCode to set
     */
    public void setSalesOrgSapCode(String salesOrgSapCode) {
        this.salesOrgSapCode = salesOrgSapCode;
    }

    /**
     * @return the salesOrg
     */
    public String getSalesOrg() {
        return salesOrg;
    }

    /**
     * @param salesOrg the salesOrg to set
     */
    public void setSalesOrg(String salesOrg) {
        this.salesOrg = salesOrg;
    }

    /**
     * @return the distrChannelShort
     */
    public String getDistrChannelShort() {
        return distrChannelShort;
    }

    /**
     * @param distrChannelShort the distrChannelShort to set
     */
    public void setDistrChannelShort(String distrChannelShort) {
        this.distrChannelShort = distrChannelShort;
    }

    /**
     * @return the plant
     */
    public String getPlant() {
        return plant;
    }

    /**
     * @param plant the plant to set
     */
    public void setPlant(String plant) {
        this.plant = plant;
    }

    /**
     * @return the priceListSapCode
     */
    public String getPriceListSapCode() {
        return priceListSapCode;
    }

    /**
     * @param priceListSapCode the priceListSapCode to set
     */
    public void setPriceListSapCode(String priceListSapCode) {
        this.priceListSapCode = priceListSapCode;
    }

    /**
     * @return the priceListName
     */
    public String getPriceListName() {
        return priceListName;
    }

    /**
     * @param priceListName the priceListName to set
     */
    public void setPriceListName(String priceListName) {
        this.priceListName = priceListName;
    }

    /**
     * @return the date
     */
    public AuDate getDate() {
        return date;
    }

    /**
     * @param date the date to set
     */
    public void setDate(AuDate date) {
        // The AuDate reference is stored as passed, without a copy. Passing null clears the date.
        this.date = date;
    }

    /**
     * @return the addressName
     */
    public String getAddressName() {
        return addressName;
    }

    /**
     * @param addressName the addressName to set
     */
    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    /**
     * @return the addressSapCode
     */
    public String getAddressSapCode() {
        return addressSapCode;
    }

    /**
     * @param addressSapCode the addressSapCode to set
     */
    public void setAddressSapCode(String addressSapCode) {
        this.addressSapCode = addressSapCode;
    }

}
