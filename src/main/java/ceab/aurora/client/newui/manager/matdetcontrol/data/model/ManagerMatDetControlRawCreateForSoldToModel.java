/*
 * Holds one row of plain values keyed to a distributor: sales org, distributor code and name, rep
 * code, grd code, material name, start and finish dates, pallet, layer and case flags, and a
 * level. Setters store each value unchanged and getters read it back. Through
 * IManagerMatDetControlModel the row reports its client as the distributor code. It returns a
 * constant null for grd string, distribution channel, plant, price list, address and address code.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;

public class ManagerMatDetControlRawCreateForSoldToModel extends DataModel implements IManagerMatDetControlModel
{
    private String salesOrg;
    /**
     * Also serves as the interface client, so changing it changes what getClient returns.
     */
    private String distributorSapCode;
    private String distributorName;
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
     * The id is passed unchanged to DataModel; all fields start null until set.
     */
    public ManagerMatDetControlRawCreateForSoldToModel(int id)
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
     * Constant null, because only grdCode is stored on this row.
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
     * This getter and getPriceList are fixed at null, since the row has neither field.
     */
    @Override
    public String getPlant() { return null; }

    @Override
    public String getPriceList() { return null; }

    /**
     * Derived from distributorSapCode: after setDistributorSapCode("X"), getClient returns "X",
     * and with no code set both return null. The ship-to row returns null here instead.
     */
    @Override
    public String getClient() { return distributorSapCode; }

    /**
     * Address and address code are both fixed null, because this row has no address fields.
     */
    @Override
    public String getAddress() { return null; }

    @Override
    public String getAddressCode() { return null; }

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
     * Stored as passed, null included, without comparison to finishDate.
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
     * Boxed flag, null until set; unboxing null throws NullPointerException.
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
