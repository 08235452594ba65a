/*
 * Lists orders for tracking and drives the toolbar from the selected row. It supplies the base
 * list form with the list class name, the table columns and the double-click action, and adds
 * Refresh, Details, Get Order, Inquiry and Confirm Delivery buttons. A selection listener enables
 * each button for the chosen order, while resume first disables them and then reselects the order
 * stored in TrackingProperty. The Confirm rule matches the one in the order details form, with any
 * exception during its check ending in a disabled button.
 */
package compass.aurora.client.ui.tracking;

import compass.aurora.business.Distributor;
import compass.aurora.business.Order;
import compass.aurora.business.OrderList;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.AuObjectListView;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.AuTable;
import compass.aurora.client.ui.actions.AuAction;
import compass.aurora.client.ui.renderers.AuDateRenderer;
import compass.aurora.client.ui.renderers.AuSimpleRenderer;
import compass.aurora.client.ui.tracking.actions.TrackingActions;
import compass.aurora.client.ui.util.AlphanumComparator;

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
	 * These buttons are null until initButtons runs, so resume checks each one before use.
	 */
	protected AbstractButton bGetOrderInquiry;
    protected AbstractButton bConfirm;
    protected AbstractButton bDetails;
    protected AbstractButton bGetOrder;

    public OrderListForm(AuPane pane) {
        // The short constructors chain down, defaulting to the Glossary list title and no VMI
        // confirmation column.
        this(pane, false);
    }

    public OrderListForm(AuPane pane, boolean showVMIConfirmationFlagColumn) {
        this(pane, Glossary.get("glossary.title.order_list"), showVMIConfirmationFlagColumn);
    }
	
	public OrderListForm(AuPane pane, String name, boolean showVMIConfirmationFlagColumn) {
		super(pane, name, showVMIConfirmationFlagColumn);
	}
	
	public OrderListForm(AuPane pane, String name) {
		this(pane, name, false);
	}

    @Override
	public void resume() throws Exception {
		// The base resume runs first, before the buttons are disabled and the selection restored.
		super.resume();
		
		// All four buttons start disabled; only the selection listener enables them again, for the
		// selected order.
		if (bGetOrderInquiry != null) bGetOrderInquiry.setEnabled(false);
		if (bConfirm != null) bConfirm.setEnabled(false);
		if (bDetails != null) bDetails.setEnabled(false);
		if (bGetOrder != null) bGetOrder.setEnabled(false);
		
		Order order = TrackingProperty.getOrder();
        if (order != null) {
            // Restores the previously chosen order by its oid so returning to the list keeps the
            // same row selected.
            orderBOListView.setSelectedObject(order.getOid());
        }
		this.revalidate();
	}

    @Override
    protected AuAction getDoubleClickActionForList() {
        // Double-clicking a row runs the same action as the Details button.
        return this.getActionContainer().get(TrackingActions.GET_ORDER_DETAILS);
    }

    @Override
    protected String getOrderBOListClassName() {
        // The base form receives the list class by name rather than as a class object.
        return OrderList.class.getName();
    }

    @Override
	protected void initButtons() throws Exception {
		// The refresh button runs GET_ORDER_LIST under the Glossary refresh label.
		this.createToolBarButton(Glossary.get("glossary.button.refresh"), TrackingActions.GET_ORDER_LIST);
        bDetails = this.createToolBarButton(TrackingActions.GET_ORDER_DETAILS);
        bGetOrder = this.createToolBarButton(TrackingActions.GET_ORDER);
        bGetOrderInquiry = this.createToolBarButton(TrackingActions.GET_ORDER_INQUIRY);
        bConfirm = this.createToolBarButton(TrackingActions.CONFIRM_DELIVERY);

		this.addListSelectinonListener(new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent e) {
				// The selected object is cast to Order and is null when no row is selected; each
				// check below tests null first.
				Order order = (Order)orderBOListView.getSelectedObject();
                Distributor distr = TrackingProperty.getDistributor();
				bDetails.setEnabled(order != null);
				bGetOrder.setEnabled(order != null);
				// The inquiry button also needs the order to have an inquiry.
				bGetOrderInquiry.setEnabled(order != null && order.getInquiry() != null);
                try {
                    // The && chain short-circuits, so the later calls only run once the order is
                    // present; for an ICB distributor the last status operation code must be at
                    // least CREATE_DELIVERY's code, so a lower code disables the button.
                    bConfirm.setEnabled(order != null
                            && order.isConfirmable()
                            && !order.isLocked()
                            && ((AuAction)bConfirm.getAction()).checkRights()
                            && (!distr.isICB() || (order.getLastStatus().getOperation().getCode() >= Directory.OPERATION.CREATE_DELIVERY.getCode())));
                }
                catch(Exception ex){
                    // Any exception raised in the check, including one from a missing distributor
                    // or last status, is logged and leaves Confirm disabled while the other
                    // buttons keep the state set above.
                    LoggerContainer.error(ex);
                    bConfirm.setEnabled(false);
                }
			}
		});
	}

    @Override
    protected AuObjectListView generateOrderBOListView(final boolean showVMIConfirmationFlagColumn) {
        // Five columns are always added; the VMI confirmation column is appended last only when
        // the flag is set.
        return new AuObjectListView("Orders") {
            @Override
            public void init() {
                // The inquiry number and SAP code columns are right-aligned.
                this.getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.inquiry.number"), Order.InquiryNumber_OA, 80), new AuSimpleRenderer(SwingConstants.RIGHT));
                this.getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.order.sapcode"), Order.SapCode_OA, 80), new AuSimpleRenderer(true, SwingConstants.RIGHT));
                this.getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.last_status.date"), Order.LastStatusDate_OA, 100), new AuDateRenderer("dd.MM.yyyy HH:mm"));
                this.getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.last_status.name"), Order.LastStatusName_OA, 150));
                this.getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.remark"), Order.Remark_OA, 200));
                if (showVMIConfirmationFlagColumn) {
                    this.getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.vmi_confirmed"), Order.VMI_Confirmed_OA, 50));
                }
            }

            @Override
            protected void renderTable(AuTable table) {
                super.renderTable(table);
                table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
                // The cast assumes the base rendering installed a TableRowSorter; indices 0 and 1
                // are the inquiry number and SAP code columns, unchanged by the optional VMI
                // column because it comes last.
                TableRowSorter sorter = (TableRowSorter) table.getRowSorter();
                sorter.setComparator(0, new AlphanumComparator());
                sorter.setComparator(1, new AlphanumComparator());
            }
        };
    }
}
