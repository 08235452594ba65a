/*
 * Holds one row of plain values for a price list and plant assignment: sales org, rep code, grd
 * code and grd string, distribution channel, plant, price list, client, address, material name, a
 * date range, pallet, layer and case flags, a level and a condition record number. Each value
 * enters through its setter and is returned unchanged by its getter. Through
 * IManagerMatDetControlModel every getter answers from a stored field except getAddressCode, which
 * is fixed at null. This differs from the plant, ship-to and sold-to rows, which return null for
 * several of those getters.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;

public class ManagerMatDetControlRawCreateForPriceListPlantAssignmentModel extends DataModel implements IManagerMatDetControlModel
{
    private String salesOrg;
    private String repCode;
    private String grdCode;
    private String grdString;
    private String distributionChannel;
    private String plant;
    private AuDate startDate;
    private AuDate finishDate;
    private Boolean pallets;
    private Boolean layers;
    private Boolean cases;
    private String level;
    private String materialName;
    private String priceList;
    private String client;
    private String address;
    /**
     * A primitive int, so it can never be null and reads 0 until setConditionRecordNumber runs.
     */
    private int conditionRecordNumber;

    public ManagerMatDetControlRawCreateForPriceListPlantAssignmentModel(int id)
    {
        // The id goes unchanged to DataModel; every other field keeps its default, which is null,
        // or 0 for conditionRecordNumber.
        super(id);
    }

    public int getConditionRecordNumber()
    {
        return conditionRecordNumber;
    }

    public void setConditionRecordNumber(int conditionRecordNumber)
    {
        this.conditionRecordNumber = conditionRecordNumber;
    }

    public String getSalesOrg()
    {
        return salesOrg;
    }

    public void setSalesOrg(String salesOrg)
    {
        this.salesOrg = salesOrg;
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

    public void setGrdCode(String grdCode)
    {
        this.grdCode = grdCode;
    }

    public void setGrdString(String grdString)
    {
        this.grdString = grdString;
    }

    public String getGrdString()
    {
        return grdString;
    }

    public String getDistributionChannel()
    {
        return distributionChannel;
    }

    public void setDistributionChannel(String distributionChannel)
    {
        this.distributionChannel = distributionChannel;
    }

    public String getPriceList()
    {
        return priceList;
    }

    public void setPriceList(String priceList)
    {
        this.priceList = priceList;
    }

    /**
     * Answers the inherited getPlant from the stored field; the ship-to and sold-to rows return
     * null instead.
     */
    public String getPlant() { return plant; }

    public void setPlant(String plant)
    {
        this.plant = plant;
    }

    @Override
    public AuDate getStartDate()
    {
        return startDate;
    }

    /**
     * Kept exactly as passed, null included; nothing compares it with finishDate.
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
     * Boxed Boolean: null until set, and unboxing that null throws NullPointerException.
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

    public String getMaterialName()
    {
        return materialName;
    }

    public void setMaterialName(String materialName)
    {
        this.materialName = materialName;
    }

    /**
     * Returns whatever setClient stored. The sold-to row instead derives its client from the
     * distributor code.
     */
    public String getClient()
    {
        return client;
    }

    public void setClient(String client)
    {
        this.client = client;
    }

    public String getAddress()
    {
        return address;
    }

    /**
     * Always null. This row keeps an address but no address code, so callers asking for the code
     * get null even after setAddress.
     */
    @Override
    public String getAddressCode() { return null; }

    public void setAddress(String address)
    {
        this.address = address;
    }
}
