package ceab.aurora.client.newui.manager.matdetcontrol.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;

/*
 * This is a model for the editable fields in the matdetcontrolEdit dialog
 * and references for the translations of the strings table
 * 
 * 
 */
public class ManagerMatDetControlEditModel extends DataModel implements IManagerMatDetControlModel {

    /**
     * Implements IManagerMatDetControlModel for reading only. The setters and
     * conditionRecordNumber exist only on this class, so code holding the interface type can
     * neither change values nor see the record number.
     */
    private String salesOrg;
    private String repCode;
    /**
     * grdCode and grdString are stored separately. Setting the code never updates the string, and
     * nothing keeps them matched.
     */
    private String grdCode;
    private String grdString;
    private AuDate startDate;
    private AuDate finishDate;
    /**
     * Boolean wrappers start as null, and getPallets, getLayers and getCases return null until
     * set. Unboxing that result into boolean throws NullPointerException.
     */
    private Boolean pallets;
    private Boolean layers;
    private Boolean cases;
	private String level;
	private String materialName;
    /**
     * This capitalised field shares its name with the setter parameter. Without the this
     * qualifier, setDistributionChannel would assign only to the parameter.
     */
    private String DistributionChannel;
	private String plant;
    private String priceList;
    private String client;
	/**
	 * address has a setter but there is no address code field. getAddressCode returns null
	 * whatever address holds.
	 */
	private String address;	
	private String conditionRecordNumber;

    public ManagerMatDetControlEditModel(int id) {
        super(id);
    }
    
    /**
     * Not declared in IManagerMatDetControlModel; null until set.
     */
    public String getConditionRecordNumber() {
        return conditionRecordNumber;
    }

    /**
     * @param conditionRecordNumber the conditionRecordNumber to set
     */
    public void setConditionRecordNumber(String conditionRecordNumber) {
        this.conditionRecordNumber = conditionRecordNumber;
    }

    /**
     * @return the salesOrg
     */
    @Override
    public String getSalesOrg() {
        return salesOrg;
    }

    /**
     * @param salesOrgCode the salesOrgCode to set
     */
    public void setSalesOrg(String salesOrgCode) {
        this.salesOrg = salesOrgCode;
    }

    /**
     * @return the repCode
     */
    @Override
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
    @Override
    public String getGrdCode() {
        return grdCode;
    }

    /**
     * @param grdString the grdString to set
     */
    public void setGrdString(String grdString) {
        this.grdString = grdString;
    }
    
    /**
     * @return the grdString
     */
    @Override
    public String getGrdString() {
        return grdString;
    }

    /**
     * @param grdCode the grdCode to set
     */
    public void setGrdCode(String grdCode) {
        this.grdCode = grdCode;
    }	

    /**
     * @return the startDate
     */
    @Override
    public AuDate getStartDate() {
        return startDate;
    }

    /**
     * @param startDate the startDate to set
     */
    public void setStartDate(AuDate startDate) {
        // No check against finishDate is made; any order, or null, is stored.
        this.startDate = startDate;
    }

    /**
     * @return the finishDate
     */
    @Override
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
    @Override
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
    @Override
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
    @Override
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
    @Override
    public String getLevel() {
        return level;
    }

    /**
     * @param level the level to set
     */
    public void setLevel(String level) {
        this.level = level;
    }
	
	/**
     * @return the materialName
     */
    @Override
    public String getMaterialName() {
        return materialName;
    }

    /**
     * @param materialName the materialName to set
     */
    public void setMaterialName(String materialName) {
        this.materialName = materialName;

    }
	
	
	@Override
	public String getDistributionChannel() {
        return DistributionChannel;
    }

    public void setDistributionChannel(String DistributionChannel) {
        this.DistributionChannel = DistributionChannel;

    }

    @Override
    public String getPlant() {
        return plant;
    }

    public void setPlant(String plant) {
        this.plant = plant;

    }

    @Override
    public String getPriceList() {
        return priceList;
    }

    public void setPriceList(String priceList) {
        this.priceList = priceList;

    }

    @Override
    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;

    }
	
	
	/**
     * @return the address
     */
	@Override
	public String getAddress() {
         return address;
    }
	
	/**
     * @return always null, no address code is held by this model
     */
	@Override
	public String getAddressCode() {
         return null;
    }

    /**
     * @param address the address to set
     */
    public void setAddress(String address) {
        this.address = address;

    }
	
	

}
