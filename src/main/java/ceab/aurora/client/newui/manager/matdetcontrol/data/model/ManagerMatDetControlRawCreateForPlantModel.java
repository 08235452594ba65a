/*
 * Holds one row of plain values scoped to a plant: sales org, rep code, grd code, material name,
 * plant, a start and finish date, pallet, layer and case flags, and a level. Setters store each
 * value as given and getters return it unchanged, with no checks or derived values. Through
 * IManagerMatDetControlModel the row reports its plant, dates, flags and level. It returns a
 * constant null for grd string, distribution channel, price list, client, address and address
 * code, because it has no fields for them.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;

public class ManagerMatDetControlRawCreateForPlantModel extends DataModel implements IManagerMatDetControlModel
{
    private String salesOrg;
    private String repCode;
    private String grdCode;
    private String materialName;
    private String plant;
    private AuDate startDate;
    private AuDate finishDate;
    /**
     * Boxed flags read null until set, and unboxing a null flag into a boolean throws
     * NullPointerException.
     */
    private Boolean pallets;
    private Boolean layers;
    private Boolean cases;
    private String level;

    /**
     * The id is handed unchanged to DataModel; no field is set here, so every value reads null
     * until its setter runs.
     */
    public ManagerMatDetControlRawCreateForPlantModel(int id)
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
     * Constant null for interface callers, since this row stores only grdCode and no grd string.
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

    public void setMaterialName(String materialName)
    {
        this.materialName = materialName;
    }

    /**
     * Returns the stored plant. The ship-to and sold-to rows return null from this getter.
     */
    @Override
    public String getPlant() { return plant; }

    /**
     * This and the next three getters return a fixed null, so no setter on this row can change
     * what they report.
     */
    @Override
    public String getPriceList() { return null; }

    @Override
    public String getClient() { return null; }

    @Override
    public String getAddress() { return null; }

    @Override
    public String getAddressCode() { return null; }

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
     * Stored as given, with no null check and no comparison against finishDate.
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
