/*
 * Checks the order list transformer, which fills a header and an item list for one distributor and
 * period. The first test expects each row to take the order's SAP code as its number, plus its
 * inquiry's number and id. It also expects the row's status to be the one with the latest date
 * among the order's statuses. The second test passes a delivery confirmation to reload and expects
 * it to become the order's latest status once refresh rebuilds the rows.
 */
package ceab.aurora.client.newui.manager.ordering.data.impl;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.Inquiry;
import ceab.aurora.business.Order;
import ceab.aurora.business.OrderList;
import ceab.aurora.business.OrderStatus;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.manager.StubApplication;
import ceab.aurora.client.newui.manager.ordering.data.model.OrderListHeaderModel;
import ceab.aurora.client.newui.manager.ordering.data.model.OrderListItemModel;
import ceab.aurora.client.newui.manager.ordering.data.model.OrderListItemModelList;
import ceab.aurora.client.newui.manager.ordering.data.model.OrderStatusModel;
import ceab.aurora.client.newui.manager.ordering.data.model.OrderingModelDescriptorsFactory;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuCriteria;
import core.aurora.service.Directory;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * Orders of a distributor: the list shows the period asked for and each order with its inquiry
 * and its latest status.
 */
public class ManagerOrderListFormTransformerTest {

    private static final String HEADER = OrderingModelDescriptorsFactory.ORDERLISTHEADERMODEL_MODEL_DS;
    /**
     * Header and item datasource names from the descriptor factory constants.
     */
    private static final String ITEMS = OrderingModelDescriptorsFactory.ORDERLISTITEMMODEL_MODEL_DS;

    @Test
    public void ordersAreListedWithInquiryAndLatestStatus() throws Exception {
        Inquiry inquiry = new Inquiry(new OID(70));
        inquiry.setNumber("INQ-70");
        Order order = new Order(new OID(71));
        order.setSapCode("4500071");
        // The order points to inquiry 70, whose number and id both appear in the row.
        order.setInquiry(inquiry);
        OrderStatus created = new OrderStatus(new OID(1));
        created.setOperation(Directory.OPERATION.CREATE);
        created.setStatusDate(new AuDate("01.02.2027"));
        order.addStatus(created);
        OrderStatus posted = new OrderStatus(new OID(2));
        posted.setOperation(Directory.OPERATION.POST);
        posted.setStatusDate(new AuDate("03.02.2027"));
        // Two statuses: CREATE on 01.02.2027 and POST on 03.02.2027; the row must show POST, the
        // later one.
        order.addStatus(posted);
        OrderList orders = new OrderList(new OID(1));
        orders.add(order);
        Map<String, BusinessObject> stored = new HashMap<>();
        stored.put(Distributor.class.getName(), new Distributor(new OID(42), "D-42", "Distributor 42"));
        stored.put(OrderList.class.getName(), orders);

        ManagerOrderListFormTransformer transformer = new ManagerOrderListFormTransformer(StubApplication.with(stored), null);
        transformer.makeDatasource(OrderingModelDescriptorsFactory.createTableDescriptor(HEADER));
        transformer.makeDatasource(OrderingModelDescriptorsFactory.createTableDescriptor(ITEMS));
        // Here the distributor id is given as a DistributorId string criterion, not through the
        // OID constructor used by the inquiry list.
        AuCriteria criteria = new AuCriteria("DistributorId", "42");
        criteria.setCriterion("DateFrom", "01.02.2027");
        criteria.setCriterion("DateTo", "28.02.2027");
        transformer.init(criteria);
        transformer.refresh(HEADER, null);
        transformer.refresh(ITEMS, null);

        OrderListHeaderModel header = (OrderListHeaderModel) ((GenericDatasource) transformer.getDatasource(HEADER)).getData();
        assertEquals("Distributor 42", header.getClientName());
        // Header dates here are the strings from the criteria, not date objects as in the inquiry
        // list header.
        assertEquals("01.02.2027", header.getDateFrom());
        assertEquals("28.02.2027", header.getDateTo());
        OrderListItemModelList rows = (OrderListItemModelList) ((GenericDatasource) transformer.getDatasource(ITEMS)).getData();
        assertEquals(1, rows.size());
        OrderListItemModel row = (OrderListItemModel) rows.get(0);
        assertEquals("4500071", row.getOrderNumber());
        assertEquals("INQ-70", row.getInquiryNumber());
        assertEquals(Integer.valueOf(70), row.getInquiryId());
        // Status is compared by operation display name, and the date by the day of that latest
        // status.
        assertEquals(Directory.OPERATION.POST.getName(), row.getOrderStatus());
        assertEquals("03.02.2027", row.getLastChangeDate().format("dd.MM.yyyy"));
    }

    @Test
    public void aConfirmedDeliveryShowsInTheList() throws Exception {
        Order order = new Order(new OID(71));
        order.setSapCode("4500071");
        order.setInquiry(new Inquiry(new OID(70)));
        OrderStatus posted = new OrderStatus(new OID(2));
        posted.setOperation(Directory.OPERATION.POST);
        posted.setStatusDate(new AuDate("03.02.2027"));
        order.addStatus(posted);
        OrderList orders = new OrderList(new OID(1));
        orders.add(order);
        Map<String, BusinessObject> stored = new HashMap<>();
        stored.put(Distributor.class.getName(), new Distributor(new OID(42), "D-42", "Distributor 42"));
        stored.put(OrderList.class.getName(), orders);

        ManagerOrderListFormTransformer transformer = new ManagerOrderListFormTransformer(StubApplication.with(stored), null);
        // Only the item datasource is created; this test reads no header.
        transformer.makeDatasource(OrderingModelDescriptorsFactory.createTableDescriptor(ITEMS));
        AuCriteria criteria = new AuCriteria("DistributorId", "42");
        criteria.setCriterion("DateFrom", "01.02.2027");
        criteria.setCriterion("DateTo", "28.02.2027");
        transformer.init(criteria);
        // The confirmation is not yet stored, hence id -1. orderId 71 points it at the only order,
        // and its date 05.02.2027 is two days after POST.
        OrderStatusModel confirmation = new OrderStatusModel(-1);
        confirmation.setOrderId(71);
        confirmation.setStatusDate(new AuDate("05.02.2027"));
        confirmation.setRemark("");
        // The confirmation is handed to reload before refresh. The row then shows
        // CONFIRM_DELIVERY, although the model itself sets no operation.
        transformer.reload(ITEMS, confirmation);
        transformer.refresh(ITEMS, null);

        OrderListItemModel row = (OrderListItemModel) ((OrderListItemModelList) ((GenericDatasource) transformer.getDatasource(ITEMS)).getData()).get(0);
        assertEquals(Directory.OPERATION.CONFIRM_DELIVERY.getName(), row.getOrderStatus());
        // The last change date moves to the confirmation's 05.02.2027.
        assertEquals("05.02.2027", row.getLastChangeDate().format("dd.MM.yyyy"));
    }
}
