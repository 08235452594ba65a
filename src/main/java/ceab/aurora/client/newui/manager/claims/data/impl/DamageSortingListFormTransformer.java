/*
 * Backs the damage sorting list form with two datasources over one DamageSortingList. The header
 * datasource gets a single DamageSortingListHeaderModel and the item datasource a
 * DamageSortingListItemModelList, each through its own GenericAuroraBOWrapper set up with a
 * matching POJO descriptor. init loads the list and its claim using the same criteria, re-sorts
 * the items, and fills a missing warehouse address from the claim's order. It must run before
 * refresh, which reads the loaded list.
 */
package ceab.aurora.client.newui.manager.claims.data.impl;

import ceab.aurora.business.Order;
import ceab.aurora.business.claims.Claim;
import ceab.aurora.business.claims.DamageSortingList;
import ceab.aurora.business.claims.DamageSortingListItem;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.manager.claims.data.model.DamageSortingListHeaderModel;
import ceab.aurora.client.newui.manager.claims.data.model.DamageSortingListItemModelList;
import ceab.aurora.client.newui.manager.claims.data.model.pojodescriptors.POJODamageSortingListHeaderDescriptor;
import ceab.aurora.client.newui.manager.claims.data.model.pojodescriptors.POJODamageSortingListItemDescriptor;
import ceab.aurora.client.ui.Application;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;
import core.aurora.service.OID;

public class DamageSortingListFormTransformer extends AbstractTransformer {
	private DamageSortingList damageSortingList;

	public DamageSortingListFormTransformer(Application application, Object obj) {
		super(application, obj);
	}

	@Override
	public Datasource makeDatasource(TableModelDescriptor tableModelDescriptor) throws Exception {
		GenericDatasource ds = null;
		// The two names differ, so at most one branch runs per call; an unknown name returns null.
		if (tableModelDescriptor.getDescriptorName().equalsIgnoreCase("DAMAGE_SORTING_LIST_HEADER_MODEL_DS")) {
			ds = new GenericDatasource(null, tableModelDescriptor, this);
			GenericAuroraBOWrapper wrapper = new GenericAuroraBOWrapper();
			wrapper.setDescriptor(new POJODamageSortingListHeaderDescriptor());
			ds.setWrapper(wrapper);
			putDatasource(ds);
		}
		
		if (tableModelDescriptor.getDescriptorName().equalsIgnoreCase("DAMAGE_SORTING_LIST_ITEM_MODEL_DS")) {
			ds = new GenericDatasource(null, tableModelDescriptor, this);
			GenericAuroraBOWrapper wrapper = new GenericAuroraBOWrapper();
			wrapper.setDescriptor(new POJODamageSortingListItemDescriptor());
			ds.setWrapper(wrapper);
			putDatasource(ds);
		}
		return ds;
	}

	@Override
	public void refresh(String dataSourceName, Object sender) throws Exception {
		// A null sender leaves both datasources unchanged.
		if (sender != null) {
			Datasource ds = getDatasource(dataSourceName);
			if (ds.getName().equalsIgnoreCase("DAMAGE_SORTING_LIST_HEADER_MODEL_DS")) {
				ds.setData(ds.getWrapper().convertToDataModel(damageSortingList, DamageSortingListHeaderModel.class.getName()));
			}
			if (ds.getName().equalsIgnoreCase("DAMAGE_SORTING_LIST_ITEM_MODEL_DS")) {
				ds.setData(ds.getWrapper().convertToDataModelList(damageSortingList,
						DamageSortingListItemModelList.class.getName()));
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
		// obj must be an AuCriteria; the same criteria select both the list and its claim.
		damageSortingList = (DamageSortingList) objectStorage.get(DamageSortingList.class.getName(), (AuCriteria) obj);
		damageSortingList.setClaim((Claim) objectStorage.get(Claim.class.getName(), ((AuCriteria) obj)));
		// Items are re-sorted by their getSapCode values here, so every later refresh sees that
		// order.
		damageSortingList.resort(DamageSortingListItem.class.getName(), "getSapCode", 2);

		Claim claim = damageSortingList.getClaim();
		
		String address = claim.getDistributorWHAddress();
		// The order OID is read even when the address is present, so the claim must always have an
		// order.
		OID orderOid = claim.getOrder().getOid();
		
		// Fall back to the order's delivery address when the claim has none
		if (address == null || address.isEmpty()) {
			AuCriteria crit = new AuCriteria();
			crit.setCriterion("OID", orderOid.toString());
			// The order is fetched by OID, and its address name is written onto the claim, so
			// later reads of the claim return it.
			Order order =(Order) objectStorage.get(Order.class.getName(), orderOid);
			claim.setDistributorWHAddress(order.getAddress().getAddressName());
		}
	}

	/**
	 * Null until init has run.
	 */
	public DamageSortingList getDamageSortingList() {
		return damageSortingList;
	}
}
