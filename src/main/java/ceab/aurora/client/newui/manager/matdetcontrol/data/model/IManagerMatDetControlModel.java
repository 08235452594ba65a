/*
 * Declares the read-only view that mat det control dialog models share;
 * ManagerMatDetControlEditModel implements it, and its getAddressCode always returns null.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model;

import core.aurora.service.datatypes.AuDate;

/**
 * 
 * Interface for Mat Det control Dialog Models
 */
public interface IManagerMatDetControlModel {
	
	int getId();
	String getSalesOrg();
	String getRepCode();
	String getGrdCode();
	String getGrdString();
	AuDate getStartDate();
	AuDate getFinishDate();
	/**
	 * Boxed Boolean return types let these flags be null, unlike the primitive boolean flags in
	 * the other models.
	 */
	Boolean getPallets();
	Boolean getLayers();
	Boolean getCases();
	String getLevel();
	String getMaterialName();
	String getDistributionChannel();
	String getPlant();
	String getPriceList();
	String getClient();
	String getAddress();
	String getAddressCode();
	

}
