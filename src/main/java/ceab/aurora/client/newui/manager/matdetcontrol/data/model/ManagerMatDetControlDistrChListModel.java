package ceab.aurora.client.newui.manager.matdetcontrol.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;

/*
 * It also include as well all the properties to create the management of the Dynamic Table
  For the mat det
 */
public class ManagerMatDetControlDistrChListModel extends DataModel {
	
	    /**
	     * Not an IManagerMatDetControlModel: getPallets, getLayers and getCases return primitive
	     * boolean here, not Boolean. UserName, Activitylevel and DistributionChannel share their
	     * names with their setter parameters, so the this qualifier is what makes each assignment
	     * reach the field.
	     */
	    private String UserName;
	    /**
	     * Activitylevel and level are separate values; setting one leaves the other unchanged.
	     */
	    private String Activitylevel;
	    private String level;
	    private String repCode;
	    /**
	     * sapCode and repCode are also held separately, with nothing relating one to the other.
	     */
	    private String sapCode;
	    private String materialName;
	    private String DistributionChannel;
	    private String plant;
	    private String priceList;
	    private String client;
	    private String address;
	    /**
	     * Dates are stored as passed, with no ordering check. A finishDate before startDate, or
	     * null, is accepted.
	     */
	    private AuDate startDate;    
	    private AuDate finishDate;
	    /**
	     * These are primitive booleans defaulting to false, so their getters never return null,
	     * unlike the Boolean fields of ManagerMatDetControlEditModel.
	     */
	    private boolean pallets;
	    private boolean layers;
	    private boolean cases;					
		

	    public ManagerMatDetControlDistrChListModel(int id) {
	        // The id is passed unchanged to DataModel.
	        super(id);
	    }

	    /**
	     * @return the UserName
	     */
	    public String getUserName() {
	        return UserName;
	    }

	    /**
	     * @param UserName the UserName to set
	     */
	    public void setUserName(String UserName) {
	        this.UserName = UserName;
	    }
	    
	     /**
	     * @return the Activitylevel
	     */
	    public String getActivitylevel() {
	        return Activitylevel;
	    }

	    /**
	     * @param Activitylevel the Activitylevel to set
	     */
	    public void setActivitylevel(String Activitylevel) {
	        this.Activitylevel = Activitylevel;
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
	     * @return the sapCode
	     */
	    public String getSapCode() {
	        return sapCode;
	    }

	    /**
	     * @param sapCode the sapCode to set
	     */
	    public void setSapCode(String sapCode) {
	        this.sapCode = sapCode;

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
	     * @return the DistributionChannel
	     */
	    public String getDistributionChannel() {
	        return DistributionChannel;
	    }

	    /**
	     * @param DistributionChannel the DistributionChannel to set
	     */
	    public void setDistributionChannel(String DistributionChannel) {
	        this.DistributionChannel = DistributionChannel;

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
	     * @return the priceList
	     */
	    public String getPriceList() {
	        return priceList;
	    }
	
	    /**
	     * @param priceList the priceList to set
	     */
	    public void setPriceList(String priceList) {
	        this.priceList = priceList;

	    }
	
	    /**
	     * @return the client
	     */
	    public String getClient() {
	        return client;
	    }

	    /**
	     * @param client the client to set
	     */
	    public void setClient(String client) {
	        this.client = client;

	    }
	
		/**
	     * @return the address
	     */
		public String getAddress() {
	         return address;
	    }

	    /**
	     * @param address the address to set
	     */
	    public void setAddress(String address) {
	        this.address = address;

	    }
	    
	    
	    public AuDate getStartDate() {
	        return startDate;
	    }

	    public void setStartDate(AuDate startDate) {
	        this.startDate = startDate;
	    }
	    
	    public AuDate getFinishDate() {
	        return finishDate;
	    }

	    public void setFinishDate(AuDate finishDate) {
	        this.finishDate = finishDate;
	    }


	    public boolean getPallets() {
	        return pallets;
	    }

	    public void setPallets(boolean pallets) {
	        this.pallets = pallets;

	    }
	    public boolean getLayers() {
	        return layers;
	    }

	    public void setLayers(boolean layers) {
	        this.layers = layers;

	    }
	    public boolean getCases() {
	        return cases;
	    }

	    public void setCases(boolean cases) {
	        this.cases = cases;

	    }		
		
}
