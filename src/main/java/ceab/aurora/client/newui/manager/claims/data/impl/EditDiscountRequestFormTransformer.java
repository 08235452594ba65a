/*
 * Backs the discount-request edit form. init loads a DiscountRequest and its Claim with the same
 * criteria and attaches the claim's Distributor. makeDatasource registers three named datasources
 * that share one EditDiscountRequestBOWrapper, and refresh fills each of them from the in-memory
 * request. Edits come back through update, which copies the header reasons or one item's quantity
 * and discount rate onto the request; save and send then pass the whole request to object storage.
 * init must run before any other call, because every other method reads the discountRequest field.
 */
package ceab.aurora.client.newui.manager.claims.data.impl;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.claims.Claim;
import ceab.aurora.business.claims.DiscountRequest;
import ceab.aurora.business.claims.DiscountRequestItem;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.manager.claims.data.EditDiscountRequestBOWrapper;
import ceab.aurora.client.newui.manager.claims.data.model.DiscountRequestHeaderModel;
import ceab.aurora.client.newui.manager.claims.data.model.DiscountRequestItemModel;
import ceab.aurora.client.newui.manager.claims.data.model.DiscountRequestItemModelList;
import ceab.aurora.client.ui.Application;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;
import core.aurora.service.OID;

import java.net.UnknownHostException;

public class  EditDiscountRequestFormTransformer extends AbstractTransformer
{
	private DiscountRequest discountRequest;
	/**
	 * This one wrapper instance is handed to every datasource, so all three datasources and
	 * switchList share the same wrapper state, including the full-list flag.
	 */
	private EditDiscountRequestBOWrapper wrapper = new EditDiscountRequestBOWrapper();

	public EditDiscountRequestFormTransformer(Application application, Object param)
	{
		super(application, param);
	}

	@Override
	public Datasource makeDatasource(TableModelDescriptor dataDescr) throws Exception
	{
		GenericDatasource dataSource = null;
		
		// A null descriptor returns null without registering anything. A name that matches none of
		// the three checks also returns null.
		if (dataDescr == null)
		{
			return null;
		}
		if (dataDescr.getDescriptorName().equalsIgnoreCase("EDIT_DISCOUNT_REQUEST_HEADER_MODEL_DS"))
		{
			dataSource = new GenericDatasource(null, dataDescr, this);
			dataSource.setWrapper(wrapper);
			putDatasource(dataSource);
		}
		if (dataDescr.getDescriptorName().equalsIgnoreCase("EDIT_DISCOUNT_REQUEST_REASONS_MODEL_DS"))
		{
			dataSource = new GenericDatasource(null, dataDescr, this);
			dataSource.setWrapper(wrapper);
			putDatasource(dataSource);
		}
		if (dataDescr.getDescriptorName().equalsIgnoreCase("EDIT_DISCOUNT_REQUEST_ITEM_MODEL_DS"))
		{
			dataSource = new GenericDatasource(null, dataDescr, this);
			dataSource.setWrapper(wrapper);
			putDatasource(dataSource);
		}

		return dataSource;
	}

	@Override
	public void refresh(String name, Object extraParam) throws Exception
	{
		// Nothing is rebuilt when extraParam is null; otherwise only its presence matters and its
		// value is not read.
		if (extraParam != null)
		{
			Datasource ds = getDatasource(name);

			if (ds.getName().equalsIgnoreCase("EDIT_DISCOUNT_REQUEST_HEADER_MODEL_DS"))
			{
				ds.setData(ds.getWrapper().convertToDataModel(discountRequest, DiscountRequestHeaderModel.class.getName()));
			}
			// The reasons datasource is converted into the same DiscountRequestHeaderModel class
			// as the header datasource, so both are built from the same request fields.
			if (ds.getName().equalsIgnoreCase("EDIT_DISCOUNT_REQUEST_REASONS_MODEL_DS"))
			{
				ds.setData(ds.getWrapper().convertToDataModel(discountRequest, DiscountRequestHeaderModel.class.getName()));
			}
			if (ds.getName().equalsIgnoreCase("EDIT_DISCOUNT_REQUEST_ITEM_MODEL_DS"))
			{
				// Items are converted as a list from the request itself, which is iterable over
				// its DiscountRequestItem entries.
				ds.setData(ds.getWrapper().convertToDataModelList(discountRequest, DiscountRequestItemModelList.class.getName()));
			}
		}
	}

	@Override
	public void reload(String name, Object extraParam) throws Exception
	{
	}

	@Override
	public void validate(String name) throws Exception
	{
	}

	@Override
	public void send(String name) throws Exception
	{
		objectStorage.sendBO(discountRequest);
	}

	@Override
	public void save(String name) throws Exception
	{
		objectStorage.saveBO(discountRequest);
	}

	@Override
	public void init(Object param) throws Exception
	{
		// The claim must be loaded before the distributor, because the distributor lookup is keyed
		// by claim.getDistributorId().
		discountRequest = (DiscountRequest) objectStorage.get(DiscountRequest.class.getName(), (AuCriteria)param);
		Claim claim = (Claim) objectStorage.get(Claim.class.getName(), (AuCriteria)param);
		claim.setDistributor((Distributor) objectStorage.get(Distributor.class.getName(), new AuCriteria(claim.getDistributorId())));
		discountRequest.setClaim(claim);
	}

	public DiscountRequest getDiscountRequest()
	{
		return discountRequest;
	}

	@Override
	public void update(String datasourceName, Object model) throws AuException, UnknownHostException {
		//update headers
		if (datasourceName.equals("EDIT_DISCOUNT_REQUEST_REASONS_MODEL_DS")) {
			DiscountRequestHeaderModel headerM = null;
			// A plain label string, either "Package damage" or "Freshness claim" (trimmed, any
			// case), makes the header values come from the datasource's current data instead of
			// the argument. Any other argument that is not a DiscountRequestHeaderModel throws
			// ClassCastException.
			if (model instanceof String && (((String) model).trim().equalsIgnoreCase("Package damage")
					                        || ((String) model).trim().equalsIgnoreCase("Freshness claim"))) {
				headerM = (DiscountRequestHeaderModel) ((GenericDatasource) getDatasource(datasourceName)).getData();
			} else {
				headerM = (DiscountRequestHeaderModel) model;
			}
			discountRequest.setPackageDamageClaim(headerM.getPackageDamageReason());
			discountRequest.setFreshnessClaim(headerM.getFreshnessClaim());
			discountRequest.setRequestReason(headerM.getUserReason());
		}

		//update items
		if (datasourceName.equals("EDIT_DISCOUNT_REQUEST_ITEM_MODEL_DS")) {
			DiscountRequestItemModel itemM = (DiscountRequestItemModel) model;
			// The item is found through an OID built from the model's id, so that id must match an
			// item already held by the request.
			DiscountRequestItem dri = (DiscountRequestItem) discountRequest.getBO(new OID(Integer.valueOf(itemM.getId())));
			dri.setQuantity(itemM.getQuantity());
			dri.setRateOfDiscount(itemM.getRateOfDiscount());
		}
	}

	private boolean areNotNullValues()
	{		
		// Returns true at the first item with a non-zero rate. A request with no items returns
		// false.
		for (Object item : discountRequest) 
		{
			DiscountRequestItem dri = (DiscountRequestItem) item;
			if (dri.getRateOfDiscount().doubleValue() != 0D) return true;
		}
		return false;
	}

	/**
	 * Toggles between the full and the reduced item list. The full list is kept
	 * while no item has a non-zero discount rate.
	 * @return true if the full list is shown afterwards
	 * @throws Exception
	 */
	public boolean switchList() throws Exception
	{
		// Example: the full list is shown and every rate is 0, so the method returns true and
		// changes nothing. If one item has rate 5, the flag flips to false, the request switches
		// to the reduced list and the method returns false.
		if (wrapper.isShowFullItemsList() && (!areNotNullValues()))
		{
			return true;
		}
		wrapper.setShowFullItemsList(!wrapper.isShowFullItemsList());
		discountRequest.switchList(wrapper.isShowFullItemsList());
		return wrapper.isShowFullItemsList();

	}
}
