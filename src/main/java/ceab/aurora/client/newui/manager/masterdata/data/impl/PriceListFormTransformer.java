/*
 * Builds the read-only view of one price list: a header datasource and a grouped item datasource,
 * both fed from a PriceListBulkBO. init loads all products and the price list matching the filter,
 * then combines them in the bulk object. refresh has each datasource's own convertBoToModel turn
 * that bulk object into models. send, reload and validate are empty, so the form saves nothing.
 */
package ceab.aurora.client.newui.manager.masterdata.data.impl;

import ceab.aurora.business.PriceBasedItem;
import ceab.aurora.business.PriceList;
import ceab.aurora.business.PriceListBulkBO;
import ceab.aurora.business.Product;
import ceab.aurora.business.ProductList;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.data.GroupDatasource;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.masterdata.data.model.PriceListGroupItemModel;
import ceab.aurora.client.newui.manager.masterdata.data.model.PriceListHeaderModel;
import ceab.aurora.client.newui.manager.masterdata.data.model.PriceListItemModel;
import ceab.aurora.client.ui.Application;

import core.aurora.business.Group;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.AuCriteria;
import core.aurora.service.OID;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PriceListFormTransformer extends AbstractTransformer {

	/**
	 * Null until init receives a real criteria filter. It stays null after an EmptyFilterStub,
	 * which makes refresh do nothing.
	 */
	private PriceListBulkBO bprp;
	
	public PriceListFormTransformer(Application application, Object param) {
		super(application, param);
	}

	@Override
	public Datasource makeDatasource(TableModelDescriptor descriptor)
			throws Exception {
		Datasource datasource;
		if (descriptor.getDescriptorName().equalsIgnoreCase("PRICE_LIST_HEADER_MODEL_DS")) {
			// Anonymous override that converts the bulk object into one PriceListHeaderModel. The
			// model passed to super has currency, date, price-list type and sales organisation,
			// each as a string.
			datasource = new GenericDatasource(null, descriptor, this){
				@Override
				public void convertBoToModel(Object sourceBo) {
					PriceListBulkBO bulkBO = (PriceListBulkBO) sourceBo;
					// The header model always gets id 0.
					PriceListHeaderModel model = new PriceListHeaderModel(0);
					model.setCurrency(bulkBO.getPriceList().getCurrencyName());
					model.setDate(bulkBO.getPriceList().getDate().toString());
					model.setPriceListType(bulkBO.getPriceList().getPriceListType().toString());
					model.setSalesOrganization(bulkBO.getPriceList().getSalesOrganization().toString());
					super.convertBoToModel(model);
				}
			};
			this.putDatasource(datasource);
			return datasource;
		} else if (descriptor.getDescriptorName().equalsIgnoreCase("PRICE_LIST_ITEM_MODEL_DS")) {
			// Anonymous override that flattens the bulk object's groups into one list of models,
			// where a group row is followed by its item rows.
			datasource = new GroupDatasource(null, descriptor, this, null) {
				@Override
				public void convertBoToModel(Object sourceBo) {
					PriceListBulkBO priceListBulkBO = (PriceListBulkBO) sourceBo;
					Collection<Group> itemGroups = priceListBulkBO.getGroups();
					List<DataModel> modelsList = new ArrayList<DataModel>();
					// Example: a group holding two products adds three models, the group row and
					// then two item rows. A group with no members adds none.
					for (Group group : itemGroups) {
						if (!group.isEmpty()) {
							PriceListGroupItemModel priceListGroupModel = new PriceListGroupItemModel(0);
							priceListGroupModel.setGroupName(group.getName());
							// The group row's id is the group's OID as an int.
							priceListGroupModel.setId(group.getOidAsInt());
							modelsList.add(priceListGroupModel);
							for (Object object : group) {
								// Each member of a group is cast both to Product and to
								// PriceBasedItem, so every member must be both. Price, income
								// price and VAT are stored as strings.
								Product item = (Product) object;
								PriceListItemModel itemModel = new PriceListItemModel(item.getOidAsInt());
								itemModel.setSapCode(item.getSapCode());
								itemModel.setRepItemCode(item.getRepItemCode());
								itemModel.setPriceRefMat(item.getPriceRefMat());
								itemModel.setName(item.getName());
								itemModel.setPrice(((PriceBasedItem)item).getPrice().toString());
								itemModel.setPriceIncome(((PriceBasedItem)item).getPriceIncome().toString());
								itemModel.setMuSapCode(((PriceBasedItem)item).getMuSapCode());
								itemModel.setVat(((PriceBasedItem)item).getVat().toString());
								itemModel.setActive(item.isActive());
								modelsList.add(itemModel);
							}
						}
					}
					super.convertBoToModel(modelsList);
				}
			};
			this.putDatasource(datasource);
			return datasource;
		}
		// Unknown descriptor names return null.
		return null;
	}

	@Override
	public void refresh(String dataSourceName, Object param) throws Exception {
		// Nothing was loaded for an empty filter stub, so the form stays empty.
		if (bprp == null) {
			return;
		}
		// Matching here uses equals, which is case-sensitive, while makeDatasource ignores case.
		// The exact upper-case names must therefore be passed.
		if ("PRICE_LIST_HEADER_MODEL_DS".equals(dataSourceName)) {
			Datasource priceListHeaderDatasource = getDatasource(dataSourceName);
			((GenericDatasource)priceListHeaderDatasource).convertBoToModel(bprp);
		}
		if ("PRICE_LIST_ITEM_MODEL_DS".equals(dataSourceName)) {
			Datasource priceListItemDatasource = getDatasource(dataSourceName);
			((GenericDatasource)priceListItemDatasource).convertBoToModel(bprp);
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
		// An EmptyFilterStub skips loading entirely and leaves bprp null. Any other param must be
		// an AuCriteria.
		if (param instanceof EmptyFilterStub) {
			return;
		}
		AuCriteria criteria = (AuCriteria) param;
		// The product list is fetched with OID.POSITIVE, and the price list is fetched with the
		// caller's criteria.
		ProductList products = (ProductList) application.getObjectStorage().get(ProductList.class.getName(), OID.POSITIVE);
		PriceList priceList = (PriceList) application.getObjectStorage().get(PriceList.class.getName(), criteria);
		this.bprp = new PriceListBulkBO();
		// The request date is set from the price list's date before setup combines products and
		// prices.
		bprp.setRequestDate(priceList.getDate());
		bprp.setup(products, priceList);
	}

	/**
	 * Returns null when init got an EmptyFilterStub or has not run yet.
	 */
	public PriceListBulkBO getBprp() {
		return bprp;
	}
}
