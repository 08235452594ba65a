/*
 * Bean of display values for the header of a material-determination list. It holds the level, the
 * address sap code, and names for the address, distributor, distributor type, region, plant,
 * channel and sales org. It has no logic beyond plain getters and setters.
 */
package ceab.aurora.business;

import ceab.aurora.client.ui.manager.matdet.MatDetLevel;

import core.aurora.business.BusinessObjectBean;

public class MatDetListHeader extends BusinessObjectBean {

	/**
	 * Fixed version id for Java serialization of this bean.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Spelled matdetLevel, so its accessors are getMatdetLevel and setMatdetLevel, unlike MatDet's
	 * getMatDetLevel.
	 */
	private MatDetLevel matdetLevel;
	
	private String addressName;
	
	/**
	 * The only code value here; every other text field holds a name.
	 */
	private String addressSapCode;

	private String distrName;
	
	private String distrTypeName;

	private String regionName;

	private String plantName;
	
	private String channelName;

	private String salesOrgName;

	public String getAddressName() {
		return addressName;
	}

	public void setAddressName(String addressName) {
		this.addressName = addressName;
	}

	public String getAddressSapCode() {
		return addressSapCode;
	}

	public void setAddressSapCode(String addressSapCode) {
		this.addressSapCode = addressSapCode;
	}

	public String getDistrName() {
		return distrName;
	}

	public void setDistrName(String distrName) {
		this.distrName = distrName;
	}

	public String getDistrTypeName() {
		return distrTypeName;
	}

	public void setDistrTypeName(String distrTypeName) {
		this.distrTypeName = distrTypeName;
	}

	public String getRegionName() {
		return regionName;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}

	public String getPlantName() {
		return plantName;
	}

	public void setPlantName(String plantName) {
		this.plantName = plantName;
	}

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public String getSalesOrgName() {
		return salesOrgName;
	}

	public void setSalesOrgName(String salesOrgName) {
		this.salesOrgName = salesOrgName;
	}

	public MatDetLevel getMatdetLevel() {
		return matdetLevel;
	}

	public void setMatdetLevel(MatDetLevel matdetLevel) {
		this.matdetLevel = matdetLevel;
	}

}
