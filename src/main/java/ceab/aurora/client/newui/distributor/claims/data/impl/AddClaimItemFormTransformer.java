/*
 * Supplies the product groups and the products of the selected group to a form that adds items to
 * a claim. init loads the stored product list and price list, builds a copy of the group and
 * product tree that keeps only products found in the price list, and selects the first group.
 * makeDatasource attaches a generic wrapper with a group or product descriptor to each binding,
 * and refresh turns the selected group, the group list or that group's products into data models.
 * refresh reads fields that init sets, so init has to run first.
 */
package ceab.aurora.client.newui.distributor.claims.data.impl;

import ceab.aurora.business.PriceList;
import ceab.aurora.business.Product;
import ceab.aurora.business.ProductGroup;
import ceab.aurora.business.ProductGroupList;
import ceab.aurora.business.ProductList;
import ceab.aurora.business.claims.Claim;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.distributor.claims.data.model.ProductGroupModel;
import ceab.aurora.client.newui.distributor.claims.data.model.ProductGroupModelList;
import ceab.aurora.client.newui.distributor.claims.data.model.ProductListModelList;
import ceab.aurora.client.newui.distributor.claims.data.model.pojodescriptors.POJOProductGroupDescriptor;
import ceab.aurora.client.newui.distributor.claims.data.model.pojodescriptors.POJOProductListDescriptor;
import ceab.aurora.client.ui.Application;

import core.aurora.business.BusinessObjectList;
import core.aurora.business.Group;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;
import core.aurora.service.OID;
import core.aurora.service.ObjectNotFoundException;

public class AddClaimItemFormTransformer extends AbstractTransformer
{
	/**
	 * Flat list of the groups in the filtered copy; it feeds the group-list binding and is where
	 * setCurrentSelection looks up a group by OID.
	 */
	private ProductGroupList groups;
	/**
	 * Currently selected group; it decides what the selection binding shows and which products the
	 * product binding lists.
	 */
	private ProductGroup     group;

	/**
	 * Once init finishes, this holds the filtered copy, not the list read from storage.
	 */
	private ProductList      products;
	/**
	 * Built only while still null, so a later init call reuses the copy and filters it again
	 * against the price list it loads.
	 */
	private ProductList      tempProductList;

	public AddClaimItemFormTransformer(Application application, Object param)
	{
		super(application, param);
	}

	@Override
	public Datasource makeDatasource(TableModelDescriptor descriptor_) throws Exception
	{
		GenericDatasource ds_ = null;

		// Both group bindings use the same group descriptor, and each call registers a new
		// datasource; a name that matches no branch returns null.
		if (descriptor_.getDescriptorName().equalsIgnoreCase("GROUPS_LIST_SELECTION_MODEL_DS") || descriptor_.getDescriptorName().equalsIgnoreCase("GROUPS_LIST_ITEM_MODEL_DS"))
		{
			ds_ = new GenericDatasource(null, descriptor_, this);
			GenericAuroraBOWrapper gmdl = new GenericAuroraBOWrapper();
			gmdl.setDescriptor(new POJOProductGroupDescriptor());
			ds_.setWrapper(gmdl);

			putDatasource(ds_);
		}

		if (descriptor_.getDescriptorName().equalsIgnoreCase("PRODUCTS_LIST_ITEM_MODEL_DS"))
		{
			ds_ = new GenericDatasource(null, descriptor_, this);
			GenericAuroraBOWrapper gmdl = new GenericAuroraBOWrapper();
			gmdl.setDescriptor(new POJOProductListDescriptor());
			ds_.setWrapper(gmdl);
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

			if (ds.getName().equalsIgnoreCase("GROUPS_LIST_SELECTION_MODEL_DS"))
			{
				if (param_ instanceof ProductGroupModel)
				{
					// The selection changes only for a group model; any other non-null parameter
					// just republishes the current group.
					setCurrentSelection(new OID(Integer.valueOf((((ProductGroupModel) param_).getId()))));
				}
				ds.setData(ds.getWrapper().convertToDataModel(group, ProductGroupModel.class.getName()));
			}

			if (ds.getName().equalsIgnoreCase("GROUPS_LIST_ITEM_MODEL_DS"))
			{
				ds.setData(ds.getWrapper().convertToDataModelList(groups, ProductGroupModelList.class.getName()));
			}

			if (ds.getName().equalsIgnoreCase("PRODUCTS_LIST_ITEM_MODEL_DS"))
			{
				// Products come from the filtered copy, found by the OID of the selected group.
				ds.setData(ds.getWrapper().convertToDataModelList(new BusinessObjectList(products.getGroup(group.getOid())), ProductListModelList.class.getName()));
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
		try
		{
			// Uses the product list already in storage; on ObjectNotFoundException it fetches one
			// with OID.POSITIVE.
			products = (ProductList) this.objectStorage.get(ProductList.class.getName());
		}
		catch (ObjectNotFoundException e)
		{
			products = (ProductList) this.objectStorage.get(ProductList.class.getName(), OID.POSITIVE);
		}

		if (tempProductList == null)
		{
			// Change notification is off while items are added and is turned back on per group and
			// then for the whole list, so no events fire during the build.
			tempProductList = new ProductList();
			tempProductList.setFireOnChange(false);

			for (Group group : products.getGroups())
			{
				// OIDs of groups and products are kept so that price-list lookups and selection by
				// OID still match; only name, SAP code, group id and pieces per case are copied,
				// and the national name is set from the plain name.
				ProductGroup newGroup = new ProductGroup(group.getOid());
				newGroup.setFireOnChange(false);
				newGroup.setNationalName(group.getName());
				newGroup.setName(group.getName());
				tempProductList.addGroup(newGroup);

				for (int i = 0; i < group.size(); i++)
				{
					Product product = (Product) group.getItem(i);
					Product newProduct = new Product(product.getOid());
					newProduct.setGroupId(product.getGroupId());
					newProduct.setName(product.getName());
					newProduct.setSapCode(product.getSapCode());
					newProduct.setPiecePerCase(product.getPiecePerCase());
					newGroup.add(newProduct);
				}
				newGroup.setFireOnChange(true);
			}
			tempProductList.setFireOnChange(true);
		}

		PriceList priceList = null;
		try
		{
			priceList = (PriceList) this.objectStorage.get(PriceList.class.getName());
		}
		catch (ObjectNotFoundException e)
		{
			// Fallback: the price list is fetched by the distributor id of the claim in storage.
			priceList = (PriceList) this.objectStorage.get(PriceList.class.getName(), new AuCriteria("DistributorId", ((Claim) this.objectStorage.get(Claim.class.getName())).getDistributorId()));
		}

		// drop products that are not in the price list
		for (Group group : tempProductList.getGroups())
		{
			int i = 0;
			// The index advances only when an item is kept, because a removal shifts later items
			// left; for A, B, C with B missing from the price list, A is kept (i=1), B is removed,
			// and C, now at 1, is checked next.
			while (i < group.size())
			{
				Product product = (Product) group.getItem(i);
				if (priceList.getBO(product.getOid()) == null)
					group.removeItem(product);
				else
					i++;
			}
		}
		products = tempProductList;
		// The group list takes the OID of the filtered product list.
		this.groups = new ProductGroupList(products.getOid());

		for (Object object : products.getGroups())
			this.groups.add(object);

		// The first group is selected by default, so the product binding has a group before the
		// user picks one.
		setCurrentSelection(this.groups.getBO(0).getOid());
	}

	private void setCurrentSelection(OID oid)
	{
		group = (ProductGroup) groups.getBO(oid);
	}

}
