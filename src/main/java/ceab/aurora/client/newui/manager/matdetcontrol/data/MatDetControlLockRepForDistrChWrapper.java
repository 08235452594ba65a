/*
 * Builds the single row used to lock a rep item at distribution channel level. The identifying
 * values come from the setters, and the level is always DISTR_CHANNEL. When a distribution channel
 * SAP code was supplied, that code is used with the item's own dates. Otherwise the channel comes
 * from the item or from the fallback DistributionChannel, and the dates run from today to the
 * fixed maxDate. The case, layer and pallet flags always start false.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data;

import ceab.aurora.business.DistributionChannel;
import ceab.aurora.business.matdet.MDItem;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlLockRepForDistrChModel;
import ceab.aurora.client.ui.manager.matdet.MatDetLevel;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.datatypes.AuDate;

import java.lang.reflect.InvocationTargetException;

public class MatDetControlLockRepForDistrChWrapper extends GenericAuroraBOWrapper {

	private String salesOrgSapCode;
	private String repItemCode;
	private String grdCode;
	private String materialName;
	/**
	 * If set, the row keeps the item's own dates; if null, the row starts from today.
	 */
	private String distributionChannelSapCode;
	/**
	 * Fallback channel, read only when distributionChannelSapCode is null and the item's channel
	 * is empty; it must be set in that case.
	 */
	private DistributionChannel distributionChannel;
	
	
	/**
	 * AuDate parses this as the finish date of a new lock.
	 */
	private final String maxDate = "31.12.9999";
	
	
	public DataModel convertToDataModel(BusinessObject bo,
			String dataModelClassName) throws ClassNotFoundException,
			NoSuchMethodException, IllegalAccessException,
			InvocationTargetException, InstantiationException {
		if(dataModelClassName.equalsIgnoreCase(ManagerMatDetControlLockRepForDistrChModel.class.getName())){
			// The cast happens after the name matches, ignoring case; a bo that is not an MDItem
			// throws ClassCastException.
			MDItem mdItem = (MDItem)bo;
			
			ManagerMatDetControlLockRepForDistrChModel model = new ManagerMatDetControlLockRepForDistrChModel(bo.getOidAsInt());
			model.setSalesOrg(salesOrgSapCode);
			model.setRepCode(repItemCode);
			model.setGrdCode(grdCode);
			model.setMaterialName(materialName);
			model.setLevel(MatDetLevel.DISTR_CHANNEL.toString());
			
			if(distributionChannelSapCode != null){
				model.setDistributionChannel(distributionChannelSapCode);
				model.setStartDate(mdItem.getStartDate());
				model.setFinishDate(mdItem.getFinishDate());
			}else{
				//si el material ya estaba bloqueado para este nivel, se muestra el canal de distr de ese material en lugar de los dto's disponibles
				if(mdItem.getDistrChannel().isEmpty()){
					model.setDistributionChannel(distributionChannel.getSapCode());
				}else{
					model.setDistributionChannel(mdItem.getDistrChannel());
				}
				// A new lock starts on the current date.
				model.setStartDate(AuDate.getCurrentDate());
				model.setFinishDate(new AuDate(maxDate));
			}
			
			// All three flags are set to false on both branches, whatever counts the item holds.
			model.setPallets(false);
			model.setLayers(false);
			model.setCases(false);
			
			return model;
		}

		
		return null;
	}
	
	public DataModelList convertToDataModelList(BusinessObjectList boList,
			String dataModelListClassName) throws ClassNotFoundException,
			NoSuchMethodException, IllegalAccessException,
			InvocationTargetException, InstantiationException {
		
		return null;
	}

	
	public void SetSalesOrgSapCode(String salesOrgSapCode) {
		this.salesOrgSapCode = salesOrgSapCode;
	}

	public void SetRepItemCode(String repItemCode) {
		this.repItemCode = repItemCode;				
	}

	public void SetDistributionChannel(DistributionChannel distributionChannel) {
		this.distributionChannel = distributionChannel;
	}
	
	public void SetDistributionChannelSapCode(String distributionChannelSapCode) {
		this.distributionChannelSapCode = distributionChannelSapCode;	
	}

	public void SetGrdCode(String grdCode) {
		this.grdCode = grdCode;
	}

	public void SetMaterialName(String materialName) {
		this.materialName = materialName;		
	}

}
