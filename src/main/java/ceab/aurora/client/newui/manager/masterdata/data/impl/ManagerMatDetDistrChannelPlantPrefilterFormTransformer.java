/*
 * Builds and fills the datasources of a prefilter form that offers three choices: sales
 * organization, distribution channel and plant. For each entity, makeDatasource registers a
 * filter-list datasource and a single-model datasource, each backed by a GenericAuroraBOWrapper.
 * init loads the three business-object lists from objectStorage and keeps the first entry of each
 * as the default selection. refresh then reads that cached state: it converts a whole list for a
 * list datasource, and either the default or the passed object for a model datasource. init must
 * therefore run before refresh.
 */
package ceab.aurora.client.newui.manager.masterdata.data.impl;

import ceab.aurora.business.DistributionChannel;
import ceab.aurora.business.DistributionChannelList;
import ceab.aurora.business.Plant;
import ceab.aurora.business.PlantList;
import ceab.aurora.business.SalesOrganization;
import ceab.aurora.business.SalesOrganizationList;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.data.model.DistributionChannelModel;
import ceab.aurora.client.newui.data.model.DistributionChannelModelList;
import ceab.aurora.client.newui.data.model.PlantModel;
import ceab.aurora.client.newui.data.model.PlantModelList;
import ceab.aurora.client.newui.data.model.SalesOrgModel;
import ceab.aurora.client.newui.data.model.SalesOrgModelList;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJODistributionChannelModelDescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJOPlantModelDescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJOSalesOrgModelDescriptor;
import ceab.aurora.client.ui.Application;

import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.OID;

public class ManagerMatDetDistrChannelPlantPrefilterFormTransformer extends AbstractTransformer {
	 
	/**
	 * Set by init and converted into the sales-org filter list by refresh; it stays null until
	 * init runs.
	 */
	private BusinessObjectList salesOrganizationList;
	/**
	 * Index 0 of salesOrganizationList, fixed by init; no code here reassigns it afterwards.
	 */
	private SalesOrganization selectedSalesOrg;
	
	/**
	 * First distribution channel from init, used as the default in the channel model datasource.
	 */
	private DistributionChannel seletedChannel;
	private BusinessObjectList channelList;
	
	/**
	 * First plant from init, used as the default in the plant model datasource.
	 */
	private Plant seletedPlant;
	private BusinessObjectList plantList;

	public ManagerMatDetDistrChannelPlantPrefilterFormTransformer(
			Application application, Object context) {
		super(application, context);
	}

	/*
	 * (non-Javadoc)
	 * @see ceab.aurora.client.newui.data.AbstractTransformer#makeDatasource(core.aurora.client.newui.TableModelDescriptor)
	 */
	public Datasource makeDatasource(TableModelDescriptor descriptor)
			throws Exception {
		
		// Names are compared ignoring case. Each matching branch builds a datasource with a null
		// first argument and attaches a wrapper whose POJO descriptor fits the entity. It then
		// registers the datasource with putDatasource, so that refresh can later find it through
		// getDatasource.
		if (descriptor.getDescriptorName().equalsIgnoreCase("PLANTMODEL_MODEL_DS")){
			
			GenericDatasource datasource = new GenericDatasource(null, descriptor, this);
			GenericAuroraBOWrapper plantWrapper = new  GenericAuroraBOWrapper();
			plantWrapper.setDescriptor(new POJOPlantModelDescriptor());
			datasource.setWrapper(plantWrapper);
			
			putDatasource(datasource);
			return datasource;

		}
		
		// The list and single-model datasources of one entity use the same descriptor class; only
		// their names and the way refresh fills them differ.
		if (descriptor.getDescriptorName().equalsIgnoreCase("PLANT_FILTER_SEARCH_LIST_DS")){
			GenericDatasource datasource = new GenericDatasource(null, descriptor, this);
			GenericAuroraBOWrapper plantFilterListWrapper = new  GenericAuroraBOWrapper();
			plantFilterListWrapper.setDescriptor(new POJOPlantModelDescriptor());
			datasource.setWrapper(plantFilterListWrapper);
			
			putDatasource(datasource);
			return datasource;

		}
		
		
		if (descriptor.getDescriptorName().equalsIgnoreCase("SALESORGMODEL_MODEL_DS")){
			
			GenericDatasource datasource = new GenericDatasource(null, descriptor, this);
			GenericAuroraBOWrapper salesOrgWrapper = new  GenericAuroraBOWrapper();
			salesOrgWrapper.setDescriptor(new POJOSalesOrgModelDescriptor());
			datasource.setWrapper(salesOrgWrapper);
			
			putDatasource(datasource);
			return datasource;

		}
		
		if (descriptor.getDescriptorName().equalsIgnoreCase("SALESORG_FILTER_SEARCH_LIST_DS")){
			GenericDatasource datasource = new GenericDatasource(null, descriptor, this);
			GenericAuroraBOWrapper salesOrgFilterListWrapper = new  GenericAuroraBOWrapper();
			salesOrgFilterListWrapper.setDescriptor(new POJOSalesOrgModelDescriptor());
			datasource.setWrapper(salesOrgFilterListWrapper);
			
			putDatasource(datasource);
			return datasource;

		}
		
		if (descriptor.getDescriptorName().equalsIgnoreCase("DISTRIBUTIONCHANNELMODEL_MODEL_DS")){
			
			GenericDatasource datasource = new GenericDatasource(null, descriptor, this);
			GenericAuroraBOWrapper channelWrapper = new  GenericAuroraBOWrapper();
			channelWrapper.setDescriptor(new POJODistributionChannelModelDescriptor());
			datasource.setWrapper(channelWrapper);
			
			putDatasource(datasource);
			return datasource;

		}
		
		if (descriptor.getDescriptorName().equalsIgnoreCase("DISTR_CHANNEL_FILTER_SEARCH_LIST_DS")){
			GenericDatasource datasource = new GenericDatasource(null, descriptor, this);
			GenericAuroraBOWrapper channelFilterListWrapper = new  GenericAuroraBOWrapper();
			channelFilterListWrapper.setDescriptor(new POJODistributionChannelModelDescriptor());
			datasource.setWrapper(channelFilterListWrapper);
			
			putDatasource(datasource);
			return datasource;

		}
		
		// An unrecognised descriptor name gets no datasource, and nothing is registered.
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see ceab.aurora.client.newui.data.AbstractTransformer#refresh(java.lang.String, java.lang.Object)
	 */
	public void refresh(String dataSourceName, Object param) throws Exception {
		// A null param skips all work, even for the list datasources, whose branches otherwise
		// ignore param.
		if (param == null) {
			return;
		}
		
		// The branches below test datasource.getName(), not the argument. They are plain ifs
		// rather than else-ifs, but any one name matches at most one of them.
		Datasource datasource = getDatasource(dataSourceName);
		
		// The full cached list is converted on every call, whatever non-null param is passed.
		if (datasource.getName().equalsIgnoreCase("SALESORG_FILTER_SEARCH_LIST_DS")){
			SalesOrgModelList modelList = (SalesOrgModelList) datasource.getWrapper().convertToDataModelList(
					salesOrganizationList, SalesOrgModelList.class.getName()
				);
			datasource.setData(modelList);
		}
		
		if (datasource.getName().equalsIgnoreCase("SALESORGMODEL_MODEL_DS")){
			// An EmptyFilterStub means no object was supplied, so the default sales organization
			// from init is converted and shown. Any other param is stored as given, with no
			// conversion or type check.
			if (param instanceof EmptyFilterStub){
				SalesOrgModel model = (SalesOrgModel)datasource.getWrapper().convertToDataModel(
					selectedSalesOrg, SalesOrgModel.class.getName()
				);
				datasource.setData(model);
					
			}else{
				datasource.setData(param);
			}
		}
		
		if (datasource.getName().equalsIgnoreCase("DISTR_CHANNEL_FILTER_SEARCH_LIST_DS")){
			DistributionChannelModelList modelList = (DistributionChannelModelList) datasource.getWrapper().convertToDataModelList(
					channelList, DistributionChannelModelList.class.getName()
				);
			datasource.setData(modelList);
		}
		
		// Same default-or-given rule, with the first channel from init as the default.
		if (datasource.getName().equalsIgnoreCase("DISTRIBUTIONCHANNELMODEL_MODEL_DS")){
			if (param instanceof EmptyFilterStub){
				DistributionChannelModel model = (DistributionChannelModel)datasource.getWrapper().convertToDataModel(
					seletedChannel, DistributionChannelModel.class.getName()
				);
				datasource.setData(model);
					
			}else{
				datasource.setData(param);
			}
		}
		
		if (datasource.getName().equalsIgnoreCase("PLANT_FILTER_SEARCH_LIST_DS")){
			PlantModelList modelList = (PlantModelList) datasource.getWrapper().convertToDataModelList(
					plantList, PlantModelList.class.getName()
				);
			datasource.setData(modelList);
		}
		
		// Same rule again, with the first plant from init as the default.
		if (datasource.getName().equalsIgnoreCase("PLANTMODEL_MODEL_DS")){
			if (param instanceof EmptyFilterStub){
				PlantModel model = (PlantModel)datasource.getWrapper().convertToDataModel(
					seletedPlant, PlantModel.class.getName()
				);
				datasource.setData(model);
					
			}else{
				datasource.setData(param);
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * @see ceab.aurora.client.newui.data.AbstractTransformer#reload(java.lang.String, java.lang.Object)
	 */
	public void reload(String dataSourceName, Object param) throws Exception {
	}

	/*
	 * (non-Javadoc)
	 * @see ceab.aurora.client.newui.data.AbstractTransformer#validate(java.lang.String)
	 */
	public void validate(String dataSourceName) throws Exception {
	}

	/*
	 * (non-Javadoc)
	 * @see ceab.aurora.client.newui.data.AbstractTransformer#send(java.lang.String)
	 */
	public void send(String dataSourceName) throws Exception {
	}

	/*
	 * (non-Javadoc)
	 * @see ceab.aurora.client.newui.data.AbstractTransformer#init(java.lang.Object)
	 */
	public void init(Object param) throws Exception{

		// Each list is fetched from the inherited objectStorage by its class name with
		// OID.POSITIVE. Index 0 becomes the default selection, so every list needs at least one
		// entry here.
		SalesOrganizationList salesOrganizationList = 
			(SalesOrganizationList) objectStorage.get(SalesOrganizationList.class.getName(), OID.POSITIVE);
		this.salesOrganizationList = salesOrganizationList;
		this.selectedSalesOrg = (SalesOrganization) this.salesOrganizationList.get(0);
		
		
		// Channel list and its default, loaded the same way as the sales organizations.
		DistributionChannelList channelList = 
			(DistributionChannelList) objectStorage.get(DistributionChannelList.class.getName(), OID.POSITIVE);
		this.channelList = channelList;
		this.seletedChannel = (DistributionChannel) this.channelList.get(0);
		
		// Plant list and its default, loaded the same way.
		PlantList plantList = 
			(PlantList) objectStorage.get(PlantList.class.getName(), OID.POSITIVE);
		this.plantList = plantList;
		this.seletedPlant = (Plant) this.plantList.get(0);
	}
}
