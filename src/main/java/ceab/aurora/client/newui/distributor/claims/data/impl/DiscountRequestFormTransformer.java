/*
 * Feeds a discount request form with header, reasons and item data. One DiscountRequestBOWrapper
 * serves all three bindings: the header and reasons bindings both get a header model, and the
 * items binding gets an item model list. init loads the request and its claim with the same
 * criteria, sets the authorized user as the claim's distributor, and attaches the claim to the
 * request.
 */
package ceab.aurora.client.newui.distributor.claims.data.impl;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.claims.Claim;
import ceab.aurora.business.claims.DiscountRequest;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.distributor.claims.data.DiscountRequestBOWrapper;
import ceab.aurora.client.newui.manager.claims.data.model.DiscountRequestHeaderModel;
import ceab.aurora.client.newui.distributor.claims.data.model.DiscountRequestItemModelList;
import ceab.aurora.client.ui.Application;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;

public class DiscountRequestFormTransformer extends AbstractTransformer
{
	private DiscountRequest discountRequest;

	/**
	 * One wrapper instance, created with the transformer, is shared by every datasource made here.
	 */
	private DiscountRequestBOWrapper wrapper = new DiscountRequestBOWrapper();

	public DiscountRequestFormTransformer(Application application, Object param)
	{
		super(application, param);
	}

	@Override
	public Datasource makeDatasource(TableModelDescriptor descriptor_) throws Exception
	{
		GenericDatasource ds_ = null;

		// A null descriptor returns null before its name is read, which the other transformers
		// here don't check.
		if (descriptor_ == null)
			return null;
		if (descriptor_.getDescriptorName().equalsIgnoreCase("DISCOUNT_REQUEST_HEADER_MODEL_DS"))
		{
			ds_ = new GenericDatasource(null, descriptor_, this);
			ds_.setWrapper(wrapper);
			putDatasource(ds_);
		}
		if (descriptor_.getDescriptorName().equalsIgnoreCase("DISCOUNT_REQUEST_REASONS_MODEL_DS"))
		{
			ds_ = new GenericDatasource(null, descriptor_, this);
			ds_.setWrapper(wrapper);
			putDatasource(ds_);
		}
		if (descriptor_.getDescriptorName().equalsIgnoreCase("DISCOUNT_REQUEST_ITEM_MODEL_DS"))
		{
			ds_ = new GenericDatasource(null, descriptor_, this);
			ds_.setWrapper(wrapper);
			putDatasource(ds_);
		}

		return ds_;
	}

	@Override
	public void refresh(String bindingName_, Object param_) throws Exception
	{
		if (param_ != null)
		{
			Datasource ds = getDatasource(bindingName_);

			if (ds.getName().equalsIgnoreCase("DISCOUNT_REQUEST_HEADER_MODEL_DS"))
			{
				ds.setData(ds.getWrapper().convertToDataModel(discountRequest, DiscountRequestHeaderModel.class.getName()));
			}

			if (ds.getName().equalsIgnoreCase("DISCOUNT_REQUEST_REASONS_MODEL_DS"))
			{
				// The reasons binding is built from the same header model type as the header
				// binding, so both read one model shape.
				ds.setData(ds.getWrapper().convertToDataModel(discountRequest, DiscountRequestHeaderModel.class.getName()));
			}

			if (ds.getName().equalsIgnoreCase("DISCOUNT_REQUEST_ITEM_MODEL_DS"))
			{
				ds.setData(ds.getWrapper().convertToDataModelList(discountRequest, DiscountRequestItemModelList.class.getName()));
			}
		}
	}

	@Override
	public void reload(String bindingName_, Object param_) throws Exception
	{

	}

	@Override
	public void validate(String bindingName_) throws Exception
	{

	}

	@Override
	public void send(String bindingName_) throws Exception
	{

	}

	@Override
	public void init(Object param_) throws Exception
	{

		// param_ must be an AuCriteria that selects both the discount request and its claim.
		discountRequest = (DiscountRequest) objectStorage.get(DiscountRequest.class.getName(), (AuCriteria) param_);
		Claim claim = (Claim) objectStorage.get(Claim.class.getName(), (AuCriteria) param_);
		// The authorized user is cast to Distributor, so init expects the logged-in user object to
		// be one.
		claim.setDistributor((Distributor) objectStorage.getAuthorizedUser());
		// The request is given the claim that carries this distributor.
		discountRequest.setClaim(claim);
	}

	public DiscountRequest getDiscountRequest()
	{
		return discountRequest;
	}
}
