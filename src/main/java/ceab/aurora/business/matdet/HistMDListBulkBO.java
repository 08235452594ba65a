/*
 * Distributes history items into the product groups of a catalog. setup keeps the item list and
 * catalog, then for each catalog group clears this object's group with the same OID and fills it
 * with the items whose productId equals a product's OID. Each placed item is first re-linked to
 * its product through repairProduct, and its sales org is recorded in salesOrgs, which serves as a
 * set of keys with empty values.
 */
package ceab.aurora.business.matdet;

import ceab.aurora.business.Product;
import ceab.aurora.business.ProductBaseBO;
import ceab.aurora.business.ProductGroup;
import ceab.aurora.business.ProductList;

import core.aurora.business.BusinessObject;
import core.aurora.business.Group;
import core.aurora.service.OID;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;

public class HistMDListBulkBO extends ProductBaseBO
{
	private HistMDItemList mdItemList;
	private ProductList productList;
	private HashMap<String, String> salesOrgs = new HashMap<String, String>();
	private HashMap<String, ArrayList<HistMDItem>> errorItems = new HashMap<String, ArrayList<HistMDItem>>();

	public HistMDListBulkBO()
	{
		super(OID.POSITIVE);
	}
	
	/**
	 * Scans the whole item list on each call, so setup costs products times items; an empty result
	 * means the product has no history items.
	 */
	private ArrayList<HistMDItem> getMdItemByProductId(int productId)
	{
		ArrayList<HistMDItem> result = new ArrayList<HistMDItem>();
		for (BusinessObject item : getMdItemList().getItems()) 
		{
			HistMDItem mdItem = (HistMDItem)item;
			if (mdItem.getProductId() == productId)
				result.add(mdItem);
		}
		
		return result;
	}
	
	public void setup(HistMDItemList mdList, ProductList catalog)
	{
		setMdItemList(mdList);
		setProductList(catalog);
		
		ArrayList allItems = new ArrayList();

		Collections.addAll(allItems, mdList.getItems());
		
		Collection<Group> groups = new ArrayList<Group>(getProductList().getGroups());
		// Groups are read from a copy of the catalog's group collection; a product listed in
		// several groups has its items added to each of them.
		for (Object groupObject : groups)
		{
			ProductGroup pg = (ProductGroup)groupObject;
			Group group = getGroup(pg.getOid());
			group.clear();
			for (int j=0; j < pg.size(); j++)
			{
				Product product = (Product)pg.getItem(j);

				ArrayList<HistMDItem> mdItems = null;
				
				if (getMdItemList()!=null)
					mdItems = getMdItemByProductId(product.getOidAsInt());
				
				if (mdItems==null || mdItems.size()==0)
					continue;

				for(HistMDItem mdItem : mdItems)  
				{
					mdItem.repairProduct(product);
					group.addItem(mdItem);
					salesOrgs.put(mdItem.getSalesOrg(), "");
				}
			}
		}
	}
	

	
	@Override
	protected Group createGroup(OID oid, String name)
	{
		return new ProductGroup(oid, name);
	}

	public HistMDItemList getMdItemList()
	{
		return mdItemList;
	}

	public void setMdItemList(HistMDItemList mdItemList)
	{
		this.mdItemList = mdItemList;
	}

	public HashMap<String, String> getSalesOrgs()
	{
		return salesOrgs;
	}
	
	
	public ArrayList<HistMDItem> getErrors(String key)
	{
		return errorItems.get(key);
	}
}
