package ceab.aurora.client.newui.manager.matdetcontrol.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;

/**
 * Carries the same fields as ManagerMatDetControlEditModel without implementing
 * IManagerMatDetControlModel. Code typed against that interface cannot accept it.
 */
public class ManagerMatDetControlEditForSoldToModel extends DataModel {
	
	
	private String salesOrg;
    private String repCode;
    private String grdCode;
    private String materialName;
    /**
     * No rule ties finishDate to startDate here; any order, and null, is stored as given.
     */
    private AuDate startDate;	
	private AuDate finishDate;
	/**
	 * These Boolean fields begin as null. A getter result unboxed into boolean throws
	 * NullPointerException until its setter has been called.
	 */
	private Boolean pallets;
	private Boolean layers;
	private Boolean cases;	
	private String level;		



    public ManagerMatDetControlEditForSoldToModel(int id) {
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
        // The salesOrgCode argument is kept in the salesOrg field as is, with no conversion
        // between code and name.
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
