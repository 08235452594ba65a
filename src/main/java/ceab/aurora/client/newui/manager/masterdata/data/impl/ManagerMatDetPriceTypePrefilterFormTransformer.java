/*
 * Backs a prefilter form that picks a sales organization and a price list type. init loads one
 * PriceListHeaderList and defaults to its first sales organization and to that organization's
 * first price list type. refresh then fills four datasources, either from these fields or from the
 * object passed in. Refreshing PRICELISTTYPEMODEL_MODEL_DS with a SalesOrgModel replaces the
 * cached type list and the current type. PRICELIST_TYPE_FILTER_SEARCH_LIST_DS therefore shows that
 * organization's types only when it is refreshed afterwards. send, reload and validate do nothing
 * here.
 */
package ceab.aurora.client.newui.manager.masterdata.data.impl;

import ceab.aurora.business.PriceListType;
import ceab.aurora.business.SalesOrganization;
import ceab.aurora.business.block.PriceListHeaderList;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.data.model.PriceListTypeModel;
import ceab.aurora.client.newui.data.model.PriceListTypeModelList;
import ceab.aurora.client.newui.data.model.SalesOrgModel;
import ceab.aurora.client.newui.data.model.SalesOrgModelList;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJOPriceListTypeModelDescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJOSalesOrgModelDescriptor;
import ceab.aurora.client.ui.Application;

import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.OID;

/**
 * Трансформер для формы 'ПРЕФИЛЬТР ДЛЯ НАИМЕНОВАНИЯ ГРУППИРОВОК ДЛЯ ПРАЙС-ВИДА'.<br>
 */
public class ManagerMatDetPriceTypePrefilterFormTransformer extends AbstractTransformer {

	/**
	 * Source of both the organization list and the per-organization type lists; init loads it
	 * once.
	 */
	private PriceListHeaderList priceListHeaderList;
	/**
	 * Holds every sales organization in the header list, not just a selection, and feeds the
	 * organization search list.
	 */
	private BusinessObjectList selectedSalesOrganizationList;
	/**
	 * Types for the currently chosen organization; replaced whenever refresh receives a
	 * SalesOrgModel for the type datasource.
	 */
	private BusinessObjectList selectedPricelistTypeList;
	/**
	 * Default organization, the first in the list, shown when the organization datasource is
	 * refreshed with an EmptyFilterStub.
	 */
	private SalesOrganization selectedSalesOrg;
	/**
	 * Current type, reset to the first type of an organization whenever that organization's types
	 * are reloaded.
	 */
	private PriceListType selectedPriceListType;
	
    public ManagerMatDetPriceTypePrefilterFormTransformer(Application app, Object arg) {
        super(app, arg);
    }

	@Override
	/**
	 * Создание DS
	 */
	public Datasource makeDatasource(TableModelDescriptor d) throws Exception {
		
		
		// Both organization datasources use the same descriptor class, and so do both type
		// datasources. Names match ignoring case, and an unknown name returns null.
		if (d.getDescriptorName().equalsIgnoreCase("SALESORGMODEL_MODEL_DS")) {
			GenericDatasource ds = new GenericDatasource(null, d, this);
			GenericAuroraBOWrapper w = new GenericAuroraBOWrapper();
			w.setDescriptor(new POJOSalesOrgModelDescriptor());
			ds.setWrapper(w);
			this.putDatasource(ds);
	        return ds;
		} else if (d.getDescriptorName().equalsIgnoreCase("SALESORG_FILTER_SEARCH_LIST_DS")) {
			GenericDatasource ds = new GenericDatasource(null, d, this);
	        GenericAuroraBOWrapper w = new GenericAuroraBOWrapper();
	        w.setDescriptor(new POJOSalesOrgModelDescriptor());
	        ds.setWrapper(w);        
			this.putDatasource(ds);
	        return ds;
		} else if (d.getDescriptorName().equalsIgnoreCase("PRICELISTTYPEMODEL_MODEL_DS")) {
			GenericDatasource ds = new GenericDatasource(null, d, this);
	        GenericAuroraBOWrapper w = new GenericAuroraBOWrapper();
	        w.setDescriptor(new POJOPriceListTypeModelDescriptor());
	        ds.setWrapper(w);        
			this.putDatasource(ds);
	        return ds;
		} else if (d.getDescriptorName().equalsIgnoreCase("PRICELIST_TYPE_FILTER_SEARCH_LIST_DS")) {
			GenericDatasource ds = new GenericDatasource(null, d, this);
	        GenericAuroraBOWrapper w = new GenericAuroraBOWrapper();
	        w.setDescriptor(new POJOPriceListTypeModelDescriptor());
	        ds.setWrapper(w);        
			this.putDatasource(ds);
	        return ds;
		}
		return null;		
	}

	@Override
	/**
	 * Загрузка данных в data source
	 */
	public void refresh(String dsName, Object arg) throws Exception {
		// A null arg leaves every datasource as it was.
		if (arg == null)
			return;
		
		Datasource ds = getDatasource(dsName);
		if (ds.getName().equalsIgnoreCase("SALESORG_FILTER_SEARCH_LIST_DS")) {
			SalesOrgModelList salesOrgList = (SalesOrgModelList) ds.getWrapper().convertToDataModelList(this.selectedSalesOrganizationList,SalesOrgModelList.class.getName());
			ds.setData(salesOrgList);			
		}
		
		if (ds.getName().equalsIgnoreCase("SALESORGMODEL_MODEL_DS")) {
			// An EmptyFilterStub means no choice was made, so the default organization is shown;
			// any other arg is stored in the datasource as is.
			if (arg instanceof EmptyFilterStub) {
				SalesOrgModel salesOrgModel = (SalesOrgModel) ds.getWrapper().convertToDataModel(this.selectedSalesOrg, SalesOrgModel.class.getName());
				ds.setData(salesOrgModel);
			}
			else
				ds.setData(arg);
		}
		
		if (ds.getName().equalsIgnoreCase("PRICELISTTYPEMODEL_MODEL_DS")) {
			// A chosen type model is stored as given and skips the conversion below.
			if (arg instanceof PriceListTypeModel) {
				ds.setData(arg);
				return;
			} else if (arg instanceof SalesOrgModel) {  
				SalesOrgModel selectedSalesOrg = (SalesOrgModel) arg;
				// The organization model's id is turned into an OID to look up that organization's
				// types, and the first of them becomes the current type. For example, an id of 5
				// selects the types listed under OID 5.
				this.selectedPricelistTypeList = this.priceListHeaderList.getPriceListTypeList(new OID(Integer.valueOf(selectedSalesOrg.getId())));
				this.selectedPriceListType = (PriceListType)selectedPricelistTypeList.get(0);
			}
			// Reached for a SalesOrgModel or for any other arg, such as an EmptyFilterStub; in the
			// latter case the current type is shown unchanged.
			PriceListTypeModel priceListType = (PriceListTypeModel) ds.getWrapper().convertToDataModel(selectedPriceListType, PriceListTypeModel.class.getName());
			ds.setData(priceListType);
		}
		
		if (ds.getName().equalsIgnoreCase("PRICELIST_TYPE_FILTER_SEARCH_LIST_DS")) {
			// Shows whatever type list is cached at this moment, so it follows the last
			// organization handled in the branch above.
			PriceListTypeModelList priceListTypeList = (PriceListTypeModelList) ds.getWrapper().convertToDataModelList(this.selectedPricelistTypeList,PriceListTypeModelList.class.getName());
			ds.setData(priceListTypeList);			
		}
	}

	@Override
	public void reload(String dsName, Object arg) throws Exception {
	}

	@Override
	public void validate(String dsName) throws Exception {
	}

	/**
	 * The prefilter saves nothing.
	 */
	@Override
	public void send(String dsName) throws Exception {
	}

	@Override
	public void init(Object arg) throws Exception {		
		// Loaded once; all later organization and type lists come from this object rather than
		// from further storage calls.
		PriceListHeaderList priceListHeaderList = (PriceListHeaderList) objectStorage
				.get(PriceListHeaderList.class.getName(), OID.POSITIVE);		
		this.priceListHeaderList = priceListHeaderList;
				
		/*************** Заполняем список сбытовых организаций **************************/
		this.selectedSalesOrganizationList = priceListHeaderList.getSalesOrganizationList();
		// The first organization becomes the default, and its own types fill the initial type list
		// and the default type.
		this.selectedSalesOrg = (SalesOrganization)this.selectedSalesOrganizationList.get(0);
			
		/*************** Заполняем список прайс-листов **************************/
		this.selectedPricelistTypeList = priceListHeaderList.getPriceListTypeList( this.selectedSalesOrg.getOid());
		this.selectedPriceListType = (PriceListType)this.selectedPricelistTypeList.get(0);
	}
}
