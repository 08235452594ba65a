/*
 * Feeds a three-part prefilter form, sales organization, price list type and plant, where the
 * offered price list types depend on the chosen sales organization. init loads a price list header
 * list and a plant list, and picks the first sales organization, that organization's first price
 * list type and the first plant as defaults. makeDatasource registers a single-model and a
 * filter-list datasource for each of the three choices. refresh fills a datasource by name from
 * these cached values; refreshing the price list type model with a SalesOrgModel replaces the
 * cached type list and default type, which later refreshes of the type filter list then show.
 */
package ceab.aurora.client.newui.manager.masterdata.data.impl;

import ceab.aurora.business.Plant;
import ceab.aurora.business.PlantList;
import ceab.aurora.business.PriceListType;
import ceab.aurora.business.SalesOrganization;
import ceab.aurora.business.block.PriceListHeaderList;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.data.model.PlantModel;
import ceab.aurora.client.newui.data.model.PlantModelList;
import ceab.aurora.client.newui.data.model.PriceListTypeModel;
import ceab.aurora.client.newui.data.model.PriceListTypeModelList;
import ceab.aurora.client.newui.data.model.SalesOrgModel;
import ceab.aurora.client.newui.data.model.SalesOrgModelList;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJOPlantModelDescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJOPriceListTypeModelDescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJOSalesOrgModelDescriptor;
import ceab.aurora.client.ui.Application;

import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.OID;

public class ManagerMatDetPricePlantPrefilterFormTransformer extends AbstractTransformer{

	/**
	 * Source of both the sales organization list and, per organization, the price list type list.
	 */
	private PriceListHeaderList priceListHeaderList;
	private BusinessObjectList selectedSalesOrganizationList;
	/**
	 * Price list types of the currently chosen sales organization; replaced in refresh when a
	 * SalesOrgModel arrives, and shown by the type filter-list datasource.
	 */
	private BusinessObjectList selectedPricelistTypeList;  
	private Plant seletedPlant;
	private BusinessObjectList plantList;
	private SalesOrganization selectedSalesOrg;
	/**
	 * Type converted when the type model is refreshed without a PriceListTypeModel; it is the
	 * first entry of selectedPricelistTypeList.
	 */
	private PriceListType selectedPriceListType;
	
	public ManagerMatDetPricePlantPrefilterFormTransformer(Application app, Object plabel) {
		super(app, plabel);
	}

	/**
	 * Names are compared ignoring case; an unrecognised one returns null and registers nothing.
	 * Each datasource gets its own wrapper, paired with the descriptor for its model type.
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
		
		if(tmd.getDescriptorName().equalsIgnoreCase("PRICELISTTYPEMODEL_MODEL_DS")){
			GenericDatasource gd = new GenericDatasource(null, tmd, this);
			GenericAuroraBOWrapper priceTypeWrapper = new GenericAuroraBOWrapper();
			
			priceTypeWrapper.setDescriptor(new POJOPriceListTypeModelDescriptor());
			gd.setWrapper(priceTypeWrapper);
			putDatasource(gd);
			return gd;
		}
		
		if(tmd.getDescriptorName().equalsIgnoreCase("PRICELIST_TYPE_FILTER_SEARCH_LIST_DS")){
			GenericDatasource gd = new GenericDatasource(null, tmd, this);
			GenericAuroraBOWrapper priceTypeFilterListWrapper = new GenericAuroraBOWrapper();
			
			priceTypeFilterListWrapper.setDescriptor(new POJOPriceListTypeModelDescriptor());
			gd.setWrapper(priceTypeFilterListWrapper);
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

		// A null param skips all datasources; the filter-list datasources otherwise ignore param,
		// so any non-null value refreshes them.
		if(param == null)
			return;
		Datasource ds =getDatasource(dsName);
		
		if (ds.getName().equalsIgnoreCase("SALESORG_FILTER_SEARCH_LIST_DS")) {
			SalesOrgModelList salesOrgModelList = (SalesOrgModelList)ds.getWrapper().
				convertToDataModelList(selectedSalesOrganizationList, SalesOrgModelList.class.getName());
			ds.setData(salesOrgModelList);
		}
			
		if (ds.getName().equalsIgnoreCase("SALESORGMODEL_MODEL_DS")) {
			// An EmptyFilterStub selects the default first sales organization; any other param is
			// stored directly as the model.
			if(param instanceof EmptyFilterStub){
				SalesOrgModel salesOrgModel = (SalesOrgModel)ds.getWrapper().
					convertToDataModel(selectedSalesOrg, SalesOrgModel.class.getName());
				ds.setData(salesOrgModel);
			} else 
				ds.setData(param);			
		}
		
		if (ds.getName().equalsIgnoreCase("PRICELISTTYPEMODEL_MODEL_DS")) {
			// A PriceListTypeModel is a direct choice, stored without touching the cached type
			// list.
			if (param instanceof PriceListTypeModel) {
				ds.setData(param);
				return;
			} else if(param instanceof SalesOrgModel){
				SalesOrgModel salesOrg = (SalesOrgModel)param;
				selectedPricelistTypeList = priceListHeaderList.getPriceListTypeList(new OID(Integer.valueOf(salesOrg.getId())));
				selectedPriceListType = (PriceListType)selectedPricelistTypeList.get(0);
			} 
				
			// Reached after a SalesOrgModel or with any other non-null param such as an
			// EmptyFilterStub; the latter keeps the current default type.
			PriceListTypeModel priceListTypeModel = (PriceListTypeModel) ds.getWrapper().
			convertToDataModel(selectedPriceListType, PriceListTypeModel.class.getName());
			ds.setData(priceListTypeModel);
		}
		
		// Shows the type list left by the last sales organization change, or the default
		// organization's types from init.
		if (ds.getName().equalsIgnoreCase("PRICELIST_TYPE_FILTER_SEARCH_LIST_DS")) {
			PriceListTypeModelList priceListTypeModelList = (PriceListTypeModelList)ds.getWrapper().
				convertToDataModelList(selectedPricelistTypeList, PriceListTypeModelList.class.getName());
			ds.setData(priceListTypeModelList);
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
	 * reload, validate and send do nothing here; this form only supplies filter values.
	 */
	public void reload(String dsName, Object param)  throws Exception {	
	}

	public void validate(String dsName) throws Exception {
	}

	public void send(String dsName) throws Exception {		
	}

	public void init(Object param) throws Exception {
		PriceListHeaderList priceListHeaderList = (PriceListHeaderList)objectStorage.get
											(PriceListHeaderList.class.getName(), OID.POSITIVE);
		this.priceListHeaderList = priceListHeaderList;
		// Sales organizations come from the price list header list rather than a separate storage
		// fetch, so only organizations held there can be chosen.
		selectedSalesOrganizationList = priceListHeaderList.getSalesOrganizationList();      
		selectedSalesOrg = (SalesOrganization)selectedSalesOrganizationList.get(0);
		
		// The default type list is looked up by the default organization's OID, the same lookup
		// refresh makes later for a chosen SalesOrgModel.
		selectedPricelistTypeList = priceListHeaderList.getPriceListTypeList(selectedSalesOrg.getOid());
		selectedPriceListType = (PriceListType)selectedPricelistTypeList.get(0);
		
		PlantList plantList =(PlantList) objectStorage.get		
											(PlantList.class.getName(), OID.POSITIVE);
		this.plantList = plantList;
		seletedPlant = (Plant)this.plantList.get(0);
	}

}
