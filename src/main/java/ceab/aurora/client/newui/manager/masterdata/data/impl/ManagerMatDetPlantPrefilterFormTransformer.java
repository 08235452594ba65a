/*
 * Feeds a two-part prefilter form, sales organization and plant, from lists loaded once by init.
 * makeDatasource builds one datasource per recognised descriptor name, each with a generic wrapper
 * and the matching POJO descriptor, and registers it. refresh then fills a datasource by name from
 * the lists and default selections that init cached, so init must run before any refresh. The
 * filter-list datasources show the whole cached list, while the single-model datasources show
 * either the default first entry or the object passed in.
 */
package ceab.aurora.client.newui.manager.masterdata.data.impl;

import ceab.aurora.business.Plant;
import ceab.aurora.business.PlantList;
import ceab.aurora.business.SalesOrganization;
import ceab.aurora.business.SalesOrganizationList;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.data.model.PlantModel;
import ceab.aurora.client.newui.data.model.PlantModelList;
import ceab.aurora.client.newui.data.model.SalesOrgModel;
import ceab.aurora.client.newui.data.model.SalesOrgModelList;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJOPlantModelDescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJOSalesOrgModelDescriptor;
import ceab.aurora.client.ui.Application;

import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.OID;

public class ManagerMatDetPlantPrefilterFormTransformer extends AbstractTransformer{

	/**
	 * Both list fields hold what init fetched from object storage with OID.POSITIVE as the key;
	 * they back the filter-list datasources and refresh never reloads them.
	 */
	private BusinessObjectList salesOrganizationList;
	/**
	 * Default selections, the first element of each cached list, used when a model datasource is
	 * refreshed with an EmptyFilterStub.
	 */
	private SalesOrganization selectedSalesOrg;
	private Plant seletedPlant;
	private BusinessObjectList plantList;
	
	public ManagerMatDetPlantPrefilterFormTransformer(Application app, Object plabel) {
		super(app, plabel);
	}

	/**
	 * Descriptor names are compared ignoring case; a name matching none of the four branches gets
	 * null and no datasource is registered. Each branch creates its own wrapper, so the two sales
	 * organization datasources share a descriptor type but not a wrapper.
	 */
	public Datasource makeDatasource(TableModelDescriptor tmd)  throws Exception {
		
		if(tmd.getDescriptorName().equalsIgnoreCase("SALESORGMODEL_MODEL_DS")){
			GenericDatasource gd = new GenericDatasource(null, tmd, this);
			GenericAuroraBOWrapper salesOrgWrapper = new GenericAuroraBOWrapper();
			
			salesOrgWrapper.setDescriptor(new POJOSalesOrgModelDescriptor());
			gd.setWrapper(salesOrgWrapper);
			putDatasource(gd);
			return gd;
		}
		
		if(tmd.getDescriptorName().equalsIgnoreCase("SALESORG_FILTER_SEARCH_LIST_DS")){
			GenericDatasource gd = new GenericDatasource(null, tmd, this);
			GenericAuroraBOWrapper salesOrgFilterListWrapper = new GenericAuroraBOWrapper();
			
			salesOrgFilterListWrapper.setDescriptor(new POJOSalesOrgModelDescriptor());
			gd.setWrapper(salesOrgFilterListWrapper);
			putDatasource(gd);
			return gd;
		}
		
		if(tmd.getDescriptorName().equalsIgnoreCase("PLANTMODEL_MODEL_DS")){
			GenericDatasource gd = new GenericDatasource(null, tmd, this);
			GenericAuroraBOWrapper plantWrapper = new GenericAuroraBOWrapper();
			
			plantWrapper.setDescriptor(new POJOPlantModelDescriptor());
			gd.setWrapper(plantWrapper);
			putDatasource(gd);
			return gd;
		}
		
		if(tmd.getDescriptorName().equalsIgnoreCase("PLANT_FILTER_SEARCH_LIST_DS")){    
			GenericDatasource gd = new GenericDatasource(null, tmd, this);
			GenericAuroraBOWrapper plantFilterListWrapper = new GenericAuroraBOWrapper();
			
			plantFilterListWrapper.setDescriptor(new POJOPlantModelDescriptor());
			gd.setWrapper(plantFilterListWrapper);
			putDatasource(gd);
			return gd;
		}
		
		return null;
	}

	public void refresh(String dsName, Object param)  throws Exception {

		// A null param skips every datasource, so callers must pass a non-null value, such as an
		// EmptyFilterStub, even for the list datasources, whose content does not depend on param.
		if(param == null)
			return;
		Datasource ds =getDatasource(dsName);
		
		if (ds.getName().equalsIgnoreCase("SALESORG_FILTER_SEARCH_LIST_DS")) {
			SalesOrgModelList salesOrgModelList = (SalesOrgModelList)ds.getWrapper().
				convertToDataModelList(salesOrganizationList, SalesOrgModelList.class.getName());
			ds.setData(salesOrgModelList);
		}
			
		if (ds.getName().equalsIgnoreCase("SALESORGMODEL_MODEL_DS")) {
			// An EmptyFilterStub means no choice has been made yet, so the default first sales
			// organization is converted; any other param is taken as a ready model and stored
			// without conversion.
			if(param instanceof EmptyFilterStub){
				SalesOrgModel salesOrgModel = (SalesOrgModel)ds.getWrapper().
					convertToDataModel(selectedSalesOrg, SalesOrgModel.class.getName());
				ds.setData(salesOrgModel);
			} else 
				ds.setData(param);			
		}

		if (ds.getName().equalsIgnoreCase("PLANT_FILTER_SEARCH_LIST_DS")) {
			PlantModelList plantModelList = (PlantModelList)ds.getWrapper().
				convertToDataModelList(plantList, PlantModelList.class.getName());
			ds.setData(plantModelList);
		}
			
		if (ds.getName().equalsIgnoreCase("PLANTMODEL_MODEL_DS")) {
			if(param instanceof EmptyFilterStub){
				PlantModel plantModel = (PlantModel)ds.getWrapper().
					convertToDataModel(seletedPlant, PlantModel.class.getName());
				ds.setData(plantModel);
			} else 
				ds.setData(param);			
		}
	}

	/**
	 * reload, validate and send do nothing here; this form only supplies filter values and writes
	 * nothing back.
	 */
	public void reload(String dsName, Object param)  throws Exception {	
	}

	public void validate(String dsName) throws Exception {
	}

	public void send(String dsName) throws Exception {		
	}

	public void init(Object param) throws Exception {
		// get(0) expects each list to hold at least one entry, and the first sales organization
		// and first plant become the defaults that refresh falls back to.
		SalesOrganizationList salesOrganizationList = (SalesOrganizationList)objectStorage.get(SalesOrganizationList.class.getName(), OID.POSITIVE);
		this.salesOrganizationList = salesOrganizationList;
		selectedSalesOrg = (SalesOrganization)this.salesOrganizationList.get(0);
		
		PlantList plantList =(PlantList) objectStorage.get(PlantList.class.getName(), OID.POSITIVE);
		this.plantList = plantList;
		seletedPlant = (Plant)this.plantList.get(0);
	}

}
