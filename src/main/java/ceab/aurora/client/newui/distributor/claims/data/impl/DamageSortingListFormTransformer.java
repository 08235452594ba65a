/*
 * Provides header and item data for a damage sorting list form. init loads the list and its claim
 * with the same criteria, sorts the items by SAP code, and fills in the claim's warehouse address
 * from its order when that address is empty. makeDatasource gives each binding a generic wrapper
 * with a header or item descriptor, and refresh converts the same list object into a header model
 * or an item model list.
 */
package ceab.aurora.client.newui.distributor.claims.data.impl;

import ceab.aurora.business.Order;
import ceab.aurora.business.claims.Claim;
import ceab.aurora.business.claims.DamageSortingList;
import ceab.aurora.business.claims.DamageSortingListItem;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.manager.claims.data.model.DamageSortingListHeaderModel;
import ceab.aurora.client.newui.distributor.claims.data.model.DamageSortingListItemModelList;
import ceab.aurora.client.newui.distributor.claims.data.model.pojodescriptors.POJODamageSortingListHeaderDescriptor;
import ceab.aurora.client.newui.distributor.claims.data.model.pojodescriptors.POJODamageSortingListItemDescriptor;
import ceab.aurora.client.ui.Application;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;
import core.aurora.service.OID;

public class DamageSortingListFormTransformer extends AbstractTransformer
{
	private DamageSortingList damageSortingList;

	public DamageSortingListFormTransformer(Application application, Object param)
	{
		super(application, param);
	}

	@Override
	public Datasource makeDatasource(TableModelDescriptor descriptor_) throws Exception
	{
		GenericDatasource ds_ = null;

		// The two name checks are separate ifs; the names differ, so at most one matches, and an
		// unknown name returns null.
		if (descriptor_.getDescriptorName().equalsIgnoreCase("DAMAGE_SORTING_LIST_HEADER_MODEL_DS"))
		{
			ds_ = new GenericDatasource(null, descriptor_, this);
			GenericAuroraBOWrapper wrapper = new GenericAuroraBOWrapper();
			wrapper.setDescriptor(new POJODamageSortingListHeaderDescriptor());
			ds_.setWrapper(wrapper);
			putDatasource(ds_);
		}

		if (descriptor_.getDescriptorName().equalsIgnoreCase("DAMAGE_SORTING_LIST_ITEM_MODEL_DS"))
		{
			ds_ = new GenericDatasource(null, descriptor_, this);
			GenericAuroraBOWrapper wrapper = new GenericAuroraBOWrapper();
			wrapper.setDescriptor(new POJODamageSortingListItemDescriptor());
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

			if (ds.getName().equalsIgnoreCase("DAMAGE_SORTING_LIST_HEADER_MODEL_DS"))
			{
				// Both bindings read the same list object: the header uses single-model conversion
				// and the items use list conversion.
				ds.setData(ds.getWrapper().convertToDataModel(damageSortingList, DamageSortingListHeaderModel.class.getName()));
			}

			if (ds.getName().equalsIgnoreCase("DAMAGE_SORTING_LIST_ITEM_MODEL_DS"))
			{
				ds.setData(ds.getWrapper().convertToDataModelList(damageSortingList, DamageSortingListItemModelList.class.getName()));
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
		// The same criteria are used for both lookups, so they must identify the list and its
		// claim.
		damageSortingList = (DamageSortingList) objectStorage.get(DamageSortingList.class.getName(), (AuCriteria) param_);

		// The claim must be attached before the address step, which reads it back through
		// getClaim.
		damageSortingList.setClaim((Claim) objectStorage.get(Claim.class.getName(), (AuCriteria) param_));

		// Items are reordered by the value of getSapCode, passing the getter name and the argument
		// 2 that resort expects.
		damageSortingList.resort(DamageSortingListItem.class.getName(), "getSapCode", 2);

		Claim claim = damageSortingList.getClaim();
		String address = claim.getDistributorWHAddress();
		// The order OID is read before the address check, so the claim must have an order even
		// when it already has an address.
		OID orderOid = claim.getOrder().getOid();

		// fall back to the order's address when the claim has no warehouse address
		if (address == null || address.isEmpty())
		{
			AuCriteria criteria = new AuCriteria();
			criteria.setCriterion("OID", orderOid.toString());
			Order order = (Order) objectStorage.get(Order.class.getName(), orderOid);

			// The address name of the order is written onto the claim object, which the header
			// conversion then reads through the list.
			claim.setDistributorWHAddress(order.getAddress().getAddressName());
		}
	}

	public DamageSortingList getDamageSortingList()
	{
		return damageSortingList;
	}
}
