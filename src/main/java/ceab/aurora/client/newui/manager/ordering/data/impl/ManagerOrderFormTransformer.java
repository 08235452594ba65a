/*
 * Backs the manager's order form with a header datasource and an item-list datasource, both built
 * from one order. init loads the order by the stored criteria and switches to its PostedOrder form
 * when it has invoices. It then loads the product catalog and the matching price list, rebuilds
 * the order's inquiry, and synchronizes and recalculates the order's items against that inquiry.
 * refresh converts that order for the named datasource, while reload, validate and send do
 * nothing.
 */
package ceab.aurora.client.newui.manager.ordering.data.impl;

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
import ceab.aurora.client.newui.manager.ordering.data.ManagerOrderItemBOWrapper;
import ceab.aurora.client.newui.manager.ordering.data.model.OrderHeaderModel;
import ceab.aurora.client.newui.manager.ordering.data.model.OrderItemModelList;
import ceab.aurora.client.newui.manager.ordering.data.model.descriptors.OrderItemModelDescriptor;
import ceab.aurora.client.newui.manager.ordering.data.model.pojodescriptors.POJOOrderHeaderModelDescriptor;
import ceab.aurora.client.ui.Application;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;
import core.aurora.service.OID;

public class ManagerOrderFormTransformer extends AbstractTransformer {

	private Order order;

	public ManagerOrderFormTransformer(Application application, Object param) {
		super(application, param);
	}

	@Override
	public Datasource makeDatasource(final TableModelDescriptor descriptor)
			throws Exception {
		GenericDatasource datasource = null;
		// Items use the ordering-specific wrapper, while the header uses the generic wrapper
		// driven by a POJO descriptor.
		if (descriptor.getDescriptorName().equalsIgnoreCase("ORDERITEMMODEL_MODEL_DS")) {
			datasource = new GenericDatasource(null,
					descriptor, this);
			datasource.setWrapper(new ManagerOrderItemBOWrapper());
			putDatasource(datasource);
		} else
		if (descriptor.getDescriptorName().equalsIgnoreCase("ORDERHEADERMODEL_MODEL_DS")) {
			datasource = new GenericDatasource(null,
					descriptor, this);
			GenericAuroraBOWrapper headerWrapper = new GenericAuroraBOWrapper();
			headerWrapper.setDescriptor(new POJOOrderHeaderModelDescriptor());
			datasource.setWrapper(headerWrapper);
			putDatasource(datasource);
		}
		
		return datasource;
	}

	@Override
	public void refresh(final String dataSourceName, final Object param) throws Exception {
		final Datasource datasource = getDatasource(dataSourceName);

		if (datasource.getName().equalsIgnoreCase("ORDERHEADERMODEL_MODEL_DS")) {
			OrderHeaderModel model = (OrderHeaderModel) datasource.getWrapper().convertToDataModel(order,OrderHeaderModel.class.getName());
			datasource.setData(model);
		}
		if (datasource.getName().equalsIgnoreCase("ORDERITEMMODEL_MODEL_DS")) {
			// Items are converted group by group; the title of the last column group depends on
			// whether init replaced the order with a PostedOrder.
			OrderItemModelList modelList = (OrderItemModelList) ((ManagerOrderItemBOWrapper) datasource.getWrapper()).convertGroupsToDataModelList(order);
			((OrderItemModelDescriptor)datasource.getDescriptor()).setLastColumnsGroupName(order instanceof PostedOrder ? "Отгружено" : "Подтверждено");
			datasource.setData(modelList);
		}
	}

	@Override
	public void reload(final String dataSourceName, final Object param) throws Exception {
	}

	@Override
	public void validate(final String dataSourceName) throws Exception {
		
	}


	@Override
	public void send(final String dataSourceName) throws Exception {
		
	}

	public Order getOrder() {
		return order;
	}

	@Override
	public void init(Object param) throws Exception {
		if (param != null) {
			this.param = param;
		}
		AuCriteria criteria = (AuCriteria) this.param;
		order = (Order) application.getObjectStorage().get(Order.class.getName(),criteria);
		// Any invoice makes init reload the same criteria as a PostedOrder, which replaces the
		// plain order.
		if (order.getInvoices().size() > 0) {
			PostedOrder postedOrder = (PostedOrder) application.getObjectStorage().get(PostedOrder.class.getName(),criteria);
			order = postedOrder;
		}
		
        ProductList catalog = (ProductList)application.getObjectStorage().get(ProductList.class.getName(),OID.POSITIVE);
        AuCriteria criteria1 = new AuCriteria();
        // The price list is selected by the order's distributor, its price-list id and its
        // creation date.
        criteria1.setCriterion("DistributorId", order.getDistributor().getOid());
        criteria1.setCriterion("OID", order.getPriceListId());
        criteria1.setCriterion("Date", order.getCreatingDate());
        PriceList priceList = (PriceList)application.getObjectStorage().get(PriceList.class.getName(),criteria1);
        Inquiry inquiry = new Inquiry();
        // Without an existing inquiry a new empty Inquiry is used; otherwise remove is called for
        // its OID and the inquiry is taken from the following get.
        if (order.getInquiry() != null) {
        	application.getObjectStorage().remove(Inquiry.class.getName(), order.getInquiry().getOid());
        	inquiry = (Inquiry)application.getObjectStorage().get(Inquiry.class.getName(), order.getInquiry().getOid());
        }
        // Inquiry and order are set up with the same catalog and price list before synchronizing.
        // The order is calculated only after synchronization so its totals use the synchronized
        // items.
        inquiry.setup(catalog, priceList);
        inquiry.calculate();
        order.setup(catalog, priceList);
        OrderBO.synchronizeItems(order, inquiry);
        order.calculate();
        order.setInquiry(inquiry);
	}
}
