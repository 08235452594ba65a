/*
 * Connects one table datasource to the ImportedQuota held in the application's object storage.
 * init makes sure an ImportedQuota exists, makeDatasource builds and registers the datasource, and
 * reload fetches the ImportedQuota into a field. refresh converts that cached object into an
 * ImportedQuotaItemModelList for the table, while delete and update change storage and the cache
 * together. reload must run before delete or update, because both call methods on the cached
 * field.
 */
package ceab.aurora.client.newui.manager.ordering.data.impl;

import ceab.aurora.business.DistributorList;
import ceab.aurora.business.ProductList;
import ceab.aurora.business.RegionList;
import ceab.aurora.business.quota.imp.ImportedQuota;
import ceab.aurora.business.quota.imp.ImportedQuotaItem;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.manager.ordering.data.model.ImportedQuotaItemModelList;
import ceab.aurora.client.newui.manager.ordering.data.model.pojodescriptors.POJOImportedQuotaItemModelDescriptor;
import ceab.aurora.client.ui.Application;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;
import core.aurora.service.OID;
import core.aurora.service.ObjectNotFoundException;

public class QuotaImportFormTransformer extends AbstractTransformer {

	/**
	 * Cached ImportedQuota shared by refresh, delete and update; it stays null until reload
	 * assigns it.
	 */
	private ImportedQuota importedQuotaItemList;
	
	public QuotaImportFormTransformer(Application application, Object param) {
		super(application, param);
	}

	@Override
	public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
		GenericDatasource datasource = null;
		// The name comparison ignores case; any other descriptor creates no datasource, and null
		// is returned.
		if (descriptor.getDescriptorName().equalsIgnoreCase("IMPORTEDQUOTAITEMMODEL_MODEL_DS")) {
			datasource = new GenericDatasource(null, descriptor, this);
			GenericAuroraBOWrapper centerWrapper = new GenericAuroraBOWrapper();
			centerWrapper.setDescriptor(new POJOImportedQuotaItemModelDescriptor());
			datasource.setWrapper(centerWrapper);
			// Registering the datasource under its name lets getDatasource in refresh, reload and
			// update find it later.
			putDatasource(datasource);	
		}
		
		return datasource;
	}

	@SuppressWarnings("unchecked")	
	@Override
	public void refresh(String dataSourceName, Object param) throws Exception {
		Datasource datasource = getDatasource(dataSourceName);
		if (datasource.getName().equalsIgnoreCase("IMPORTEDQUOTAITEMMODEL_MODEL_DS")) {
			// Conversion reads only the cached field, so the table shows storage changes only
			// after reload or after the delete and update paths below.
			ImportedQuotaItemModelList modelList = (ImportedQuotaItemModelList) datasource.getWrapper().convertToDataModelList(importedQuotaItemList, ImportedQuotaItemModelList.class.getName());
			datasource.setData(modelList);
		}
	}
	
	public void delete(String dataSourceName, DataModel dataModel) throws AuException {
		if (dataModel == null) return;
		if(dataSourceName.equalsIgnoreCase("IMPORTEDQUOTAITEMMODEL_MODEL_DS")) {	/*ImportedQuotaItemModelList*/
			// The storage delete runs first; if it throws AuException, the cached list keeps the
			// item and still matches storage.
			application.getObjectStorage().delete(ImportedQuotaItem.class.getName(), new OID(Integer.valueOf(dataModel.getId())));
			importedQuotaItemList.removeOid(new OID(Integer.valueOf(dataModel.getId())));
		}
	}

	@Override
	public void reload(String dataSourceName, Object param) throws Exception {
		Datasource datasource = getDatasource(dataSourceName);
		if (datasource.getName().equalsIgnoreCase("IMPORTEDQUOTAITEMMODEL_MODEL_DS")) {
			// Replaces the cached reference with the ImportedQuota fetched using an empty
			// AuCriteria; refresh must follow for the table to show it.
			importedQuotaItemList = (ImportedQuota) application.getObjectStorage().get(ImportedQuota.class.getName(), new AuCriteria());
		}
	}
	
	@Override
	public void update(String dataSourceName, Object param) throws AuException {
		// param must be an Integer or null; another type throws ClassCastException, and null skips
		// the update.
		Integer id = (Integer) param;
		Datasource datasource = getDatasource(dataSourceName);
		if (datasource.getName().equalsIgnoreCase("IMPORTEDQUOTAITEMMODEL_MODEL_DS") && id!= null) {
			// Removing the old entry before adding the refetched one keeps a single copy per OID;
			// if the get below throws, the item stays out of the cache.
			importedQuotaItemList.removeOid(new OID(id));
			ImportedQuotaItem bo = (ImportedQuotaItem) application.getObjectStorage().get(ImportedQuotaItem.class.getName(), new OID(id));	
			importedQuotaItemList.addBO(bo);
		}
	}


	@Override
	public void validate(String dataSourceName) throws Exception {
		
	}


	@Override
	public void send(String dataSourceName) throws Exception {
		
	}


	@Override
	public void init(Object param) throws Exception {
		try {
			// Only ObjectNotFoundException leads to adding an empty ImportedQuota, so reload later
			// always has an object to fetch.
			application.getObjectStorage().get(ImportedQuota.class.getName());
		} catch (ObjectNotFoundException ex) {
			application.getObjectStorage().add(new ImportedQuota());
		}
		
		// Loads the product, distributor and region lists from storage; this class keeps none of
		// the returned objects.
		application.getObjectStorage().get(ProductList.class.getName(), OID.POSITIVE);
		application.getObjectStorage().get(DistributorList.class.getName(), OID.POSITIVE);
		application.getObjectStorage().get(RegionList.class.getName(), OID.POSITIVE);
	}
}
