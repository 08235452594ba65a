/*
 * Loads every product group, copies each into a NewProductGroup and shows the copies through one
 * datasource, PRODUCTGROUPMODEL_MODEL_DS. init builds the copied list, and refresh converts it
 * into a ProductGroupModelList with the generic wrapper. send, reload and validate do nothing, so
 * nothing is written back.
 */
package ceab.aurora.client.newui.manager.masterdata.data.impl;

import ceab.aurora.business.ProductGroup;
import ceab.aurora.business.ProductGroupList;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.data.business.NewProductGroup;
import ceab.aurora.client.newui.manager.masterdata.data.model.ProductGroupModelList;
import ceab.aurora.client.newui.manager.masterdata.data.model.pojodescriptors.POJOProductGroupModelDescriptor;
import ceab.aurora.client.ui.Application;

import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.OID;

public class ManagerProductGroupListFormTransformer extends
		AbstractTransformer {

		/**
		 * Holds the NewProductGroup copies built in init. It is null until init runs, and refresh
		 * reads it.
		 */
		private BusinessObjectList wrappingProductGroupList;

	public ManagerProductGroupListFormTransformer(Application application,
			Object param) {
		super(application, param);
	}

	@Override
	public Datasource makeDatasource(TableModelDescriptor descriptor)
			throws Exception {
		// Any descriptor other than PRODUCTGROUPMODEL_MODEL_DS returns null without registering a
		// datasource.
		GenericDatasource datasource = null;
		if (descriptor.getDescriptorName().equalsIgnoreCase(
				"PRODUCTGROUPMODEL_MODEL_DS")) {
			datasource = new GenericDatasource(null, descriptor, this);
			GenericAuroraBOWrapper productGroupListWrapper = new GenericAuroraBOWrapper();
			productGroupListWrapper.setDescriptor(new POJOProductGroupModelDescriptor());
			datasource.setWrapper(productGroupListWrapper);
			putDatasource(datasource);
		}
		return datasource;
	}

	@Override
	public void refresh(String dataSourceName, Object param) throws Exception {
		Datasource datasource = getDatasource(dataSourceName);

		// The conversion reads the copied list, so it relies on init having run. The name is
		// matched without regard to case.
		if (datasource.getName().equalsIgnoreCase("PRODUCTGROUPMODEL_MODEL_DS")) {
			ProductGroupModelList modelList = (ProductGroupModelList) datasource.getWrapper()
					.convertToDataModelList(wrappingProductGroupList, ProductGroupModelList.class.getName());
			datasource.setData(modelList);
		}

	}

	@Override
	public void reload(String dataSourceName, Object param) throws Exception {
	}

	@Override
	public void validate(String dataSourceName) throws Exception {
	}

	@Override
	public void send(String dataSourceName) throws Exception {
	}
		
	@Override
	public void init(Object param) throws Exception {
		// OID.POSITIVE is the lookup key passed to the storage for the full group list.
		ProductGroupList productGroupList = (ProductGroupList)
				objectStorage.get(ProductGroupList.class.getName(), OID.POSITIVE);
		// copy every loaded group into a NewProductGroup for the form
		wrappingProductGroupList = new ProductGroupList(new OID(productGroupList.getOid()));
		for (Object object : productGroupList) {
			ProductGroup nextProductGroup = (ProductGroup) object;
			// Each copy keeps the source group's OID, its international and national names and its
			// order number. No other field is copied.
			NewProductGroup wrapper = new NewProductGroup(nextProductGroup.getOid());
			wrapper.setInternationalName(nextProductGroup.getInternationalName());
			wrapper.setNationalName(nextProductGroup.getNationalName());
			wrapper.setOrderNum(nextProductGroup.getOrderNum());
			wrappingProductGroupList.add(wrapper);
		}
	}
}
