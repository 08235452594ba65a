/*
 * Holds one row of plain values keyed to a distributor: sales org, distributor code and name,
 * address and address code, rep code, grd code, material name, a date range, pallet, layer and
 * case flags, and a level. Setters store each value and getters return it unchanged. Through
 * IManagerMatDetControlModel the row reports its address, address code, dates, flags and level. It
 * returns a fixed null for grd string, distribution channel, plant, price list and client. Unlike
 * the sold-to row, the client getter does not fall back to the distributor code.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;

public class ManagerMatDetControlRawCreateForShipToModel extends DataModel implements IManagerMatDetControlModel
{
    private String salesOrg;
    private String distributorSapCode;
    private String distributorName;
    private String address;
    private String repCode;
    private String grdCode;
    private String materialName;
    private AuDate startDate;
    private AuDate finishDate;
    private Boolean pallets;
    private Boolean layers;
    private Boolean cases;
    private String level;
    /**
     * Among these row models, only this one keeps an address code; all the others return null from
     * getAddressCode.
     */
    private String addressCode;

    /**
     * The id goes unchanged to DataModel, and every field reads null until its setter is called.
     */
    public ManagerMatDetControlRawCreateForShipToModel(int id)
    {
        super(id);
    }

    public String getSalesOrg()
    {
        return salesOrg;
    }

    public void setSalesOrg(String salesOrg)
    {
        this.salesOrg = salesOrg;
    }

    public String getDistributorSapCode()
    {
        return distributorSapCode;
    }

    public void setDistributorSapCode(String distributorSapCode)
    {
        this.distributorSapCode = distributorSapCode;
    }

    public String getDistributorName()
    {
        return distributorName;
    }

    public void setDistributorName(String distributorName)
    {
        this.distributorName = distributorName;
    }

    public String getAddress()
    {
        return address;
    }

    /**
     * Returns the stored code, so setAddressCode directly changes what interface callers see.
     */
    public String getAddressCode() { return addressCode; }

    public void setAddressCode(String addressCode) { this.addressCode = addressCode; }

    public void setAddress(String address)
    {
        this.address = address;
    }

    public String getRepCode()
    {
        return repCode;
    }

    public void setRepCode(String repCode)
    {
        this.repCode = repCode;
    }

    public String getGrdCode()
    {
        return grdCode;
    }

    /**
     * Constant null, since this row stores only grdCode.
     */
    @Override
    public String getGrdString() { return null; }

    public void setGrdCode(String grdCode)
    {
        this.grdCode = grdCode;
    }

    public String getMaterialName()
    {
        return materialName;
    }

    @Override
    public String getDistributionChannel() { return null; }

    /**
     * Constant null, because the row has no plant field.
     */
    @Override
    public String getPlant() { return null; }

    @Override
    public String getPriceList() { return null; }

    /**
     * Null even when distributorSapCode is set. The sold-to row instead returns its distributor
     * code here, so the two rows answer getClient differently.
     */
    @Override
    public String getClient() { return null; }

    public void setMaterialName(String materialName)
    {
        this.materialName = materialName;
    }

    @Override
    public AuDate getStartDate()
    {
        return startDate;
    }

    /**
     * Kept as passed, with no null check and no ordering check against finishDate.
     */
    public void setStartDate(AuDate startDate)
    {
        this.startDate = startDate;
    }

    @Override
    public AuDate getFinishDate()
    {
        return finishDate;
    }

    public void setFinishDate(AuDate finishDate)
    {
        this.finishDate = finishDate;
    }

    /**
     * Boxed flag that stays null until set; unboxing it then throws NullPointerException.
     */
    @Override
    public Boolean getPallets()
    {
        return pallets;
    }

    public void setPallets(Boolean pallets)
    {
        this.pallets = pallets;
    }

    @Override
    public Boolean getLayers()
    {
        return layers;
    }

    public void setLayers(Boolean layers)
    {
        this.layers = layers;
    }

    @Override
    public Boolean getCases()
    {
        return cases;
    }

    public void setCases(Boolean cases)
    {
        this.cases = cases;
    }

    @Override
    public String getLevel()
    {
        return level;
    }

    public void setLevel(String level)
    {
        this.level = level;
    }
}
