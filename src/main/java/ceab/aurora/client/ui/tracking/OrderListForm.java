/*
 * Lists orders in a sortable single-selection table and enables toolbar buttons according to the
 * selected row. OrderBOListForm supplies the surrounding form and the selection hook. This class
 * supplies the list class name, the columns, the double-click action and the buttons. resume first
 * disables every row-dependent button, then reselects the order stored in TrackingProperty if
 * there is one.
 */
package ceab.aurora.client.ui.tracking;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.Order;
import ceab.aurora.business.OrderList;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.AuObjectListView;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.AuTable;
import ceab.aurora.client.ui.actions.AuAction;
import ceab.aurora.client.ui.renderers.AuDateRenderer;
import ceab.aurora.client.ui.renderers.AuSimpleRenderer;
import ceab.aurora.client.ui.tracking.actions.TrackingActions;
import ceab.aurora.client.ui.util.AlphanumComparator;

import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.Directory;
import core.aurora.service.log.LoggerContainer;

import javax.swing.AbstractButton;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableRowSorter;

public class OrderListForm extends OrderBOListForm {
    /**
     * These four buttons stay null until initButtons runs. resume checks each one before using it.
     */
    protected AbstractButton bGetOrderInquiry;
    protected AbstractButton bConfirm;
    protected AbstractButton bDetails;
    protected AbstractButton bGetOrder;

    public OrderListForm(AuPane pane) {
        this(pane,Glossary.get("glossary.title.order_list"));
    }
    
    public OrderListForm(AuPane pane, String name) {
        super(pane, name);
    }

    @Override
    public void resume() throws Exception {
        super.resume();
        
        // Buttons are disabled before reselection, so they never keep the state from a previous
        // selection.
        if (bGetOrderInquiry != null) bGetOrderInquiry.setEnabled(false);
        if (bConfirm != null) bConfirm.setEnabled(false);
        if (bDetails != null) bDetails.setEnabled(false);
        if (bGetOrder != null) bGetOrder.setEnabled(false);
        Order order = TrackingProperty.getOrder();
        if (order != null) {
            orderBOListView.setSelectedObject(order.getOid());
        }
        revalidate();
    }
    
    /**
     * A double-click on a row runs the same action as the Details button.
     */
    @Override
    protected AuAction getDoubleClickActionForList() {
        return getActionContainer().get(TrackingActions.GET_ORDER_DETAILS);
    }

    @Override
    protected String getOrderBOListClassName() {
        return OrderList.class.getName();
    }

    @Override
    protected void initButtons() throws Exception {
        createToolBarButton(Glossary.get("glossary.button.refresh"), TrackingActions.GET_ORDER_LIST); 
        bDetails = createToolBarButton(TrackingActions.GET_ORDER_DETAILS);
        bGetOrder = createToolBarButton(TrackingActions.GET_ORDER);
        bGetOrderInquiry  = createToolBarButton(TrackingActions.GET_ORDER_INQUIRY);
        bConfirm = createToolBarButton(TrackingActions.CONFIRM_DELIVERY);
        
        // Details and Get Order need any selected order. The inquiry button also needs a non-null
        // inquiry. Confirm uses the same rule as the details form, except that distr is not
        // checked for null. With a null distributor, distr.isICB() throws, and the catch below
        // disables the button.
        addListSelectinonListener(new ListSelectionListener(){
            @Override
            public void valueChanged(ListSelectionEvent e) {
                Order order = (Order) orderBOListView.getSelectedObject();
                Distributor distr = TrackingProperty.getDistributor();
                
                bDetails.setEnabled(order != null);
                bGetOrder.setEnabled(order != null);
                bGetOrderInquiry.setEnabled(order != null && order.getInquiry() != null);
                // Any exception while evaluating confirm is logged and leaves the button disabled
                // instead of escaping from the listener. This includes exceptions from
                // checkRights, a null distributor or a missing last status.
                try {
                    bConfirm.setEnabled(order != null && order.isConfirmable() && !order.isLocked() && ((AuAction)bConfirm.getAction()).checkRights() &&
                            (!distr.isICB() ||
                                    order.getLastStatus().getOperation().getCode() >= Directory.OPERATION.CREATE_DELIVERY.getCode()
                             ));
                } catch (Exception ex) {
                    LoggerContainer.error(ex);
                    bConfirm.setEnabled(false);
                }
            }});
        
    }

    /**
     * Builds the order table. The inquiry number and SAP code columns are right-aligned, and the
     * last status date uses the same day.month.year hours:minutes pattern as the details form.
     */
    @Override
    protected AuObjectListView generateOrderBOListView() {
        return new AuObjectListView("Orders") {
            @Override
            public void init() {
                getDescriptor().addColumn(new AuTableColumn(
                    Glossary.get("glossary.inquiry.number"), Order.InquiryNumber_OA, 80), 
                    new AuSimpleRenderer(SwingConstants.RIGHT));
                getDescriptor().addColumn(new AuTableColumn(
                    Glossary.get("glossary.order.sapcode"), Order.SapCode_OA, 80), 
                    new AuSimpleRenderer(true, SwingConstants.RIGHT));
                getDescriptor().addColumn(new AuTableColumn(
                        Glossary.get("glossary.last_status.date"), Order.LastStatusDate_OA, 100), 
                        new AuDateRenderer("dd.MM.yyyy HH:mm"));
                getDescriptor().addColumn(new AuTableColumn(
                        Glossary.get("glossary.last_status.name"), Order.LastStatusName_OA, 150));
                getDescriptor().addColumn(new AuTableColumn(
                        Glossary.get("glossary.remark"), Order.Remark_OA, 200));
            }
            @Override
            protected void renderTable(AuTable table) {
                super.renderTable(table);
                table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
                // The cast assumes the table's row sorter is a TableRowSorter. Indexes 0 and 1 are
                // the inquiry number and SAP code columns in the order init adds them, so
                // reordering those columns needs matching changes here.
                TableRowSorter<?> sorter = (TableRowSorter<?>)table.getRowSorter();
                sorter.setComparator(0, new AlphanumComparator());
                sorter.setComparator(1, new AlphanumComparator());
            }
        };  
    }
}
