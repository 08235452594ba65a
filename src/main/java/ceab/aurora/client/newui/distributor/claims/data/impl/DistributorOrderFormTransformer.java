/*
 * Loads an order for read-only display, switching to the posted form when the order has invoices,
 * and rebuilds its inquiry against the product catalog and a price list. Two datasources then
 * convert that order: the header through a generic wrapper with a POJO descriptor, and the items
 * through a group-based wrapper. init must run before refresh, since order is null until then.
 */
package ceab.aurora.client.newui.distributor.claims.data.impl;

import ceab.aurora.business.Inquiry;
import ceab.aurora.business.Order;
import ceab.aurora.business.OrderBO;
import ceab.aurora.business.PostedOrder;
import ceab.aurora.business.PriceList;
import ceab.aurora.business.ProductList;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.distributor.claims.data.DistributorOrderItemBOWrapper;
import ceab.aurora.client.newui.distributor.claims.data.model.OrderHeaderModel;
import ceab.aurora.client.newui.distributor.claims.data.model.OrderItemModelList;
import ceab.aurora.client.newui.distributor.claims.data.model.descriptors.OrderItemModelDescriptor;
import ceab.aurora.client.newui.distributor.claims.data.model.pojodescriptors.POJOOrderHeaderModelDescriptor;
import ceab.aurora.client.ui.Application;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;
import core.aurora.service.OID;

public class DistributorOrderFormTransformer extends AbstractTransformer {
	
	/**
	 * Holds either a plain Order or, after init, a PostedOrder when invoices exist.
	 */
	private Order order; 
	
	public DistributorOrderFormTransformer(Application application, Object param) {
		super(application, param);
	}

	@Override
	public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {

		GenericDatasource datasource = null;
		
		// Any other descriptor name registers nothing and returns null.
		if (descriptor.getDescriptorName().equalsIgnoreCase("ORDERHEADERMODEL_MODEL_DS")) {
			datasource = new GenericDatasource(null, descriptor, this);

			GenericAuroraBOWrapper headerWrapper = new GenericAuroraBOWrapper();			
			headerWrapper.setDescriptor(new POJOOrderHeaderModelDescriptor());
			datasource.setWrapper(headerWrapper);

			putDatasource(datasource);

		} else if (descriptor.getDescriptorName().equalsIgnoreCase("ORDERITEMMODEL_MODEL_DS")) {
			datasource = new GenericDatasource(null, descriptor, this);
			
			DistributorOrderItemBOWrapper centerWrapper = new DistributorOrderItemBOWrapper();
			
			datasource.setWrapper(centerWrapper);

			putDatasource(datasource);
		}
		
		return datasource; 
	}

	@Override
	public void refresh(String dataSourceName, Object param) throws Exception {
		Datasource datasource = getDatasource(dataSourceName);
		
		if (datasource.getName().equalsIgnoreCase("ORDERHEADERMODEL_MODEL_DS")) {
			OrderHeaderModel model = (OrderHeaderModel) datasource.getWrapper().convertToDataModel(
					order,
					OrderHeaderModel.class.getName());				
			datasource.setData(model);
		}
		// Item groups are converted from the order, and the last column group is titled
		// "Отгружено" for a posted order, otherwise "Подтверждено".
		if (datasource.getName().equalsIgnoreCase("ORDERITEMMODEL_MODEL_DS")) {
			OrderItemModelList modelList = (OrderItemModelList) ((DistributorOrderItemBOWrapper)datasource.getWrapper()).convertGroupsToDataModelList(order);
			((OrderItemModelDescriptor) datasource.getDescriptor()).setLastColumnsGroupName(order instanceof PostedOrder ? "Отгружено" : "Подтверждено");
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
	
	public Order getOrder(){
		return order;
	}

	@Override
	public void init(Object param) throws Exception {
		// A null param keeps the previously stored param, which the cast below then uses
		// as the criteria.
		if (param != null) {
			this.param = param;
		}
		
		AuCriteria criteria = (AuCriteria) this.param;
		order = (Order) application.getObjectStorage().get(Order.class.getName(), criteria);
		// An order with at least one invoice is fetched again as a PostedOrder using the same
		// criteria, and that replaces the plain order.
		if (order.getInvoices().size() > 0) {
			PostedOrder postedOrder = (PostedOrder) application.getObjectStorage()
					.get(PostedOrder.class.getName(), criteria);
			order = postedOrder;
		}
		
		ProductList catalog = (ProductList) application.getObjectStorage().get(ProductList.class.getName(), OID.POSITIVE);
		// The price list is looked up by the order's distributor, the order's price list id and
		// the order's creation date together.
		AuCriteria priceListCriteria = new AuCriteria();
		priceListCriteria.setCriterion("DistributorId", order.getDistributor().getOid());
		priceListCriteria.setCriterion("OID", order.getPriceListId());
		priceListCriteria.setCriterion("Date", order.getCreatingDate());
		PriceList priceList = (PriceList) application.getObjectStorage().get(PriceList.class.getName(), priceListCriteria);								
		// With no inquiry on the order, a new empty Inquiry is set up instead.
		Inquiry inquiry = new Inquiry();
		if (order.getInquiry() != null) {
			// The stored inquiry is removed, then fetched again by the same OID.
			application.getObjectStorage().remove(Inquiry.class.getName(), order.getInquiry().getOid());
			inquiry = (Inquiry) application.getObjectStorage().get(Inquiry.class.getName(), order.getInquiry().getOid());
		}
		// The inquiry is set up and calculated before synchronizeItems, the order is calculated
		// only after synchronizing, and the inquiry is attached to the order last.
		inquiry.setup(catalog, priceList);
		inquiry.calculate();
		order.setup(catalog, priceList);
		OrderBO.synchronizeItems(order, inquiry);
		order.calculate();
		order.setInquiry(inquiry);
	}
}
