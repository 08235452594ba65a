package ceab.aurora.client.newui.manager.matdetcontrol.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;

/**
 * Holds the same core fields as ManagerMatDetControlEditModel but does not implement
 * IManagerMatDetControlModel. It cannot be used where that interface is expected.
 */
public class ManagerMatDetControlEditForPlantModel extends DataModel {
	
	
	private String salesOrg;
    private String repCode;
    private String grdCode;
    private String materialName;
    /**
     * Dates are stored as passed; no check keeps finishDate after startDate, and null is accepted.
     */
    private AuDate startDate;	
	private AuDate finishDate;
	/**
	 * pallets, layers and cases are Boolean wrappers and start as null. Unboxing a getter result
	 * into boolean throws NullPointerException until a value is set.
	 */
	private Boolean pallets;
	private Boolean layers;
	private Boolean cases;	
	private String level;	



    public ManagerMatDetControlEditForPlantModel(int id) {
        super(id);
    }

    /**
     * @return the salesOrg
     */
    public String getSalesOrg() {
        return salesOrg;
    }

    /**
     * @param salesOrgCode the salesOrgCode to set
     */
    public void setSalesOrg(String salesOrgCode) {
        // The parameter is named salesOrgCode but is stored in salesOrg. No conversion between
        // code and name happens.
        this.salesOrg = salesOrgCode;
    }

    /**
     * @return the repCode
     */
    public String getRepCode() {
        return repCode;
    }

    /**
     * @param repCode the repCode to set
     */
    public void setRepCode(String repCode) {
        this.repCode = repCode;
    }

    /**
     * @return the grdCode
     */
    public String getGrdCode() {
        return grdCode;
    }

    /**
     * @param grdCode the grdCode to set
     */
    public void setGrdCode(String grdCode) {
        this.grdCode = grdCode;
    }

    /**
     * @return the materialName
     */
    public String getMaterialName() {
        return materialName;
    }

    /**
     * @param materialName the materialName to set
     */
    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }
    
    /**
     * @return the startDate
     */
    public AuDate getStartDate() {
        return startDate;
    }

    /**
     * @param startDate the startDate to set
     */
    public void setStartDate(AuDate startDate) {
        this.startDate = startDate;
    }

    /**
     * @return the finishDate
     */
    public AuDate getFinishDate() {
        return finishDate;
    }

    /**
     * @param finishDate the finishDate to set
     */
    public void setFinishDate(AuDate finishDate) {
        this.finishDate = finishDate;
    }

    /**
     * @return the pallets
     */
    public Boolean getPallets() {
        return pallets;
    }

    /**
     * @param pallets the pallets to set
     */
    public void setPallets(Boolean pallets) {
    	this.pallets = pallets;
    }

    /**
     * @return the layers
     */
    public Boolean getLayers() {
        return layers;
    }

    /**
     * @param layers the layers to set
     */
    public void setLayers(Boolean layers) {
    	this.layers = layers;
    }

    /**
     * @return the cases
     */
    public Boolean getCases() {
        return cases;
    }

    /**
     * @param cases the cases to set
     */
    public void setCases(Boolean cases) {
        this.cases = cases;
    }

    /**
     * @return the level
     */
    public String getLevel() {
        return level;
    }

    /**
     * @param level the level to set
     */
    public void setLevel(String level) {
        this.level = level;
    }	

	

}
