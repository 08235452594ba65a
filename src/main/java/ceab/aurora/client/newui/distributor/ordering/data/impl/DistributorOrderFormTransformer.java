/*
 * Loads an order for a form with a header datasource and a grouped item datasource. init fetches
 * the order with the stored criteria and uses a PostedOrder instead when the order has invoices.
 * It loads the catalog and the price list for the order's distributor, price-list OID and creation
 * date, and reloads the linked inquiry. It then sets up the inquiry and the order, synchronizes
 * their items, recalculates the order and attaches the inquiry. refresh converts that order into a
 * header model or grouped item models.
 */
package ceab.aurora.client.newui.distributor.ordering.data.impl;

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
import ceab.aurora.client.newui.distributor.ordering.data.DistributorOrderItemBOWrapper;
import ceab.aurora.client.newui.distributor.ordering.data.model.OrderHeaderModel;
import ceab.aurora.client.newui.distributor.ordering.data.model.OrderItemModelList;
import ceab.aurora.client.newui.distributor.ordering.data.model.descriptors.OrderItemModelDescriptor;
import ceab.aurora.client.newui.distributor.ordering.data.model.pojodescriptors.POJOOrderHeaderModelDescriptor;
import ceab.aurora.client.ui.Application;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;
import core.aurora.service.OID;

public class DistributorOrderFormTransformer extends AbstractTransformer {

    /**
     * Holds an Order, or a PostedOrder when the order has invoices; set by init.
     */
    private Order order;

    public DistributorOrderFormTransformer(Application application, Object param) {
        super(application, param);
    }

    /**
     * The header gets a generic wrapper with the POJO header descriptor, and the items get a
     * DistributorOrderItemBOWrapper; any other name returns null and registers nothing.
     */
    @Override
    public Datasource makeDatasource(TableModelDescriptor modelDescriptor) throws Exception {
        GenericDatasource dataSource = null;
        if (modelDescriptor.getDescriptorName().equalsIgnoreCase("ORDERHEADERMODEL_MODEL_DS")) {
            dataSource = new GenericDatasource(null, modelDescriptor, this);
            GenericAuroraBOWrapper headerWrapper = new GenericAuroraBOWrapper();
            headerWrapper.setDescriptor(new POJOOrderHeaderModelDescriptor());
            dataSource.setWrapper(headerWrapper);
            putDatasource(dataSource);
        } else if (modelDescriptor.getDescriptorName().equalsIgnoreCase("ORDERITEMMODEL_MODEL_DS")) {
            dataSource = new GenericDatasource(null, modelDescriptor, this);
            GenericAuroraBOWrapper centerWrapper = new DistributorOrderItemBOWrapper();
            dataSource.setWrapper(centerWrapper);
            putDatasource(dataSource);
        }
        return dataSource;
    }

    @Override
    public void refresh(String dataSourceName, Object param) throws Exception {
        Datasource dataSource = getDatasource(dataSourceName);
        if (dataSource.getName().equalsIgnoreCase("ORDERHEADERMODEL_MODEL_DS")) {
            OrderHeaderModel model = (OrderHeaderModel) dataSource.getWrapper().convertToDataModel(order, OrderHeaderModel.class.getName());
            dataSource.setData(model);
        }
        // Besides the grouped item models, this sets the title of the descriptor's last column
        // group, with one text for a PostedOrder and another for any other order.
        if (dataSource.getName().equalsIgnoreCase("ORDERITEMMODEL_MODEL_DS")) {
            DistributorOrderItemBOWrapper oItemWrapper = (DistributorOrderItemBOWrapper) dataSource.getWrapper();
            OrderItemModelList modelList = (OrderItemModelList) oItemWrapper.convertGroupsToDataModelList(this.order);
            ((OrderItemModelDescriptor) dataSource.getDescriptor()).setLastColumnsGroupName(order instanceof PostedOrder
                    ? "\u041e\u0442\u0433\u0440\u0443\u0436\u0435\u043d\u043e"
                    : "\u041f\u043e\u0434\u0442\u0432\u0435\u0440\u0436\u0434\u0435\u043d\u043e");
            dataSource.setData(modelList);
        }
    }

    /**
     * Reload, validate and send are empty for this form.
     */
    @Override
    public void reload(String dataSourceName, Object param) throws Exception {
    }

    @Override
    public void validate(String dataSourceName) throws Exception {
    }

    @Override
    public void send(String dataSourceName) throws Exception {
    }

    public Order getOrder() {
        return order;
    }

    @Override
    public void init(Object param) throws Exception {
        // A null param keeps the criteria from an earlier call.
        if (param != null) {
            this.param = param;
        }
        AuCriteria criteria = (AuCriteria) this.param;
        this.order = (Order) application.getObjectStorage().get(Order.class.getName(), criteria);
        // Any invoice switches the form to a PostedOrder loaded with the same criteria.
        if (order.getInvoices().size() > 0) {
            PostedOrder postedOrder = (PostedOrder) application.getObjectStorage().get(PostedOrder.class.getName(), criteria);
            this.order = postedOrder;
        }

        ProductList catalog = (ProductList) application.getObjectStorage().get(ProductList.class.getName(), OID.POSITIVE);
        AuCriteria priceListCriteria = new AuCriteria();
        // Unlike the inquiry transformer, these criteria are set with the OID and date objects
        // rather than strings.
        priceListCriteria.setCriterion("DistributorId", order.getDistributor().getOid());
        priceListCriteria.setCriterion("OID", order.getPriceListId());
        priceListCriteria.setCriterion("Date", order.getCreatingDate());
        PriceList priceList = (PriceList) application.getObjectStorage().get(PriceList.class.getName(), priceListCriteria);

        // Without a linked inquiry, an empty Inquiry is set up, synchronized and attached.
        Inquiry inquiry = new Inquiry();
        if (this.order.getInquiry() != null) {
            // The linked inquiry is removed from storage and then fetched again by its OID.
            application.getObjectStorage().remove(Inquiry.class.getName(), this.order.getInquiry().getOid());
            inquiry = (Inquiry) application.getObjectStorage().get(Inquiry.class.getName(), this.order.getInquiry().getOid());
        }

        // The inquiry is set up and calculated, and the order set up, before synchronizeItems; the
        // order is calculated only after the sync.
        inquiry.setup(catalog, priceList);
        inquiry.calculate();
        order.setup(catalog, priceList);
        OrderBO.synchronizeItems(this.order, inquiry);
        order.calculate();
        order.setInquiry(inquiry);
    }
}
