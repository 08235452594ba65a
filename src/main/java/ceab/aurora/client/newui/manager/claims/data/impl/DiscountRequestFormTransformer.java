/*
 * Backs the discount request form. init loads the DiscountRequest and its Claim with the same
 * criteria, attaches the claim's distributor, then sets the claim on the request. Three
 * datasources (header, reasons and items) share one wrapper and are filled from that request by
 * refresh. Header and reasons both convert to DiscountRequestHeaderModel, while items convert to
 * DiscountRequestItemModelList. init must run before refresh.
 */
package ceab.aurora.client.newui.manager.claims.data.impl;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.claims.Claim;
import ceab.aurora.business.claims.DiscountRequest;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.manager.claims.data.DiscountRequestBOWrapper;
import ceab.aurora.client.newui.manager.claims.data.model.DiscountRequestHeaderModel;
import ceab.aurora.client.newui.manager.claims.data.model.DiscountRequestItemModelList;
import ceab.aurora.client.ui.Application;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;

public class DiscountRequestFormTransformer extends AbstractTransformer {

	private DiscountRequest discountRequest;
	/**
	 * One instance serves all three datasources of this transformer.
	 */
	private DiscountRequestBOWrapper wrapper = new DiscountRequestBOWrapper();
	
	public DiscountRequestFormTransformer(Application application, Object obj) {
		super(application, obj);
	}

	@Override
	public Datasource makeDatasource(TableModelDescriptor tableModelDescriptor) throws Exception {
		GenericDatasource ds=null;
		// A null descriptor returns null without registering anything.
		if(null==tableModelDescriptor) return null;
		if (tableModelDescriptor.getDescriptorName().equalsIgnoreCase("DISCOUNT_REQUEST_HEADER_MODEL_DS")) {
			ds = new GenericDatasource(null, tableModelDescriptor, this);
			ds.setWrapper(wrapper);
			putDatasource(ds);
		}
		if (tableModelDescriptor.getDescriptorName().equalsIgnoreCase("DISCOUNT_REQUEST_REASONS_MODEL_DS")) {
			ds = new GenericDatasource(null, tableModelDescriptor, this);
			ds.setWrapper(wrapper);
			putDatasource(ds);
		}
		if (tableModelDescriptor.getDescriptorName().equalsIgnoreCase("DISCOUNT_REQUEST_ITEM_MODEL_DS")) {
			ds = new GenericDatasource(null, tableModelDescriptor, this);
			ds.setWrapper(wrapper);
			putDatasource(ds);
		}
		return ds;
	}

	@Override
	public void refresh(String dataSourceName, Object sender) throws Exception {
		// A null sender leaves the datasource unchanged.
		if (sender != null) {
			Datasource ds = getDatasource(dataSourceName);
			if (ds.getName().equalsIgnoreCase("DISCOUNT_REQUEST_HEADER_MODEL_DS")) {
				ds.setData(ds.getWrapper().convertToDataModel(discountRequest, DiscountRequestHeaderModel.class.getName()));
			}
			if (ds.getName().equalsIgnoreCase("DISCOUNT_REQUEST_REASONS_MODEL_DS")) {
				// Reasons use the same header model class, so both datasources hold a header model
				// built from the same request.
				ds.setData(ds.getWrapper().convertToDataModel(discountRequest, DiscountRequestHeaderModel.class.getName()));
			}

			if (ds.getName().equalsIgnoreCase("DISCOUNT_REQUEST_ITEM_MODEL_DS")) {
				ds.setData(ds.getWrapper().convertToDataModelList(discountRequest, DiscountRequestItemModelList.class.getName()));
			}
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
	public void init(Object obj) throws Exception {
		// obj must be an AuCriteria, used for both lookups.
		discountRequest = (DiscountRequest) objectStorage.get(DiscountRequest.class.getName(), (AuCriteria) obj);
		Claim claim = (Claim) objectStorage.get(Claim.class.getName(), ((AuCriteria) obj));
		// The distributor is fetched by the claim's distributor id, so the claim carries the full
		// Distributor before it is attached to the request.
		claim.setDistributor((Distributor) objectStorage.get(Distributor.class.getName(), new AuCriteria(claim.getDistributorId())));
		discountRequest.setClaim(claim);
	}

	/**
	 * Null until init has run.
	 */
	public DiscountRequest getDiscountRequest() {
		return discountRequest;
	}
}
