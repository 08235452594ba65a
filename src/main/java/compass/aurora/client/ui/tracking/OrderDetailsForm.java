/*
 * Shows one order's details as three stacked parts: a header table of order fields, a table of the
 * shipment's driver and vehicle data, and the order's status history, with Back and Confirm
 * Delivery toolbar buttons. prepare creates the buttons and lays out the parts, putting the header
 * panel (header and middle views) at the top and the status list in the centre. resume reads the
 * order, distributor and shipment order from TrackingProperty, binds them to the three views and
 * sets whether Confirm is enabled. resume relies on prepare having run first, since prepare is
 * what stores the Confirm button.
 */
package compass.aurora.client.ui.tracking;

import compass.aurora.business.Distributor;
import compass.aurora.business.Order;
import compass.aurora.business.OrderBO;
import compass.aurora.business.OrderStatus;
import compass.aurora.business.ShipmentOrder;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.AuObjectListView;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.AuTable;
import compass.aurora.client.ui.AuTableView;
import compass.aurora.client.ui.AuTitledBorder;
import compass.aurora.client.ui.TableModelDescriptor;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.actions.AuAction;
import compass.aurora.client.ui.actions.SystemActions;
import compass.aurora.client.ui.renderers.AuDateRenderer;
import compass.aurora.client.ui.tracking.actions.TrackingActions;
import compass.aurora.client.ui.util.ComponentHelper;

import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.AuErrorException;
import core.aurora.service.DateObjectAccessor;
import core.aurora.service.Directory;
import core.aurora.service.ObjectAccessor;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

public class OrderDetailsForm extends AuForm {

    private final Container headerPanel;
    /**
     * Builds a header column whose title is looked up in the Glossary by key and whose cell values
     * come from the given accessor.
     */
    private static AuTableColumn createColumn(String title, ObjectAccessor accessor)
    {
        return new AuTableColumn(Glossary.get(title), accessor);
    }

    /**
     * Holds single-object order fields; ten columns are added in the initializer, matching the
     * first constructor argument.
     */
    private final AuTableView headerView = new AuTableView(10, 1){
        {
            TableModelDescriptor descriptor = this.getDescriptor();
            descriptor.addColumn(createColumn("glossary.distributor.sapcode", OrderBO.DistributorCode_OA));
            descriptor.addColumn(createColumn("glossary.distributor.name", OrderBO.DistributorName_OA));
            descriptor.addColumn(createColumn("glossary.order.sapcode", OrderBO.SapCode_OA));
            descriptor.addColumn(createColumn("glossary.inquiry", Order.InquiryDescription_OA));
            descriptor.addColumn(createColumn("glossary.weight_brutto", Order.TotalWeightRound_OA));
            descriptor.addColumn(createColumn("glossary.cost.without.discounts.vat", Order.TotalLowCostAndCurrency_OA));
            descriptor.addColumn(createColumn("glossary.address.name", OrderBO.Address_OA));
            descriptor.addColumn(createColumn("glossary.deliverynotes", Order.DeliveryNoteList_OA));
            descriptor.addColumn(createColumn("glossary.invoices", Order.InvoiceList_OA));
            // Wraps the raw date accessor so the cell shows day, month, year, hours and minutes
            // rather than the raw date value.
            descriptor.addColumn(createColumn("glossary.datetime_aad", new DateObjectAccessor(Order.Date_AAD_OA, "dd.MM.yyyy HH:mm")));
            this.setBorder(new AuTitledBorder("Информация о заказе", false));
            ComponentHelper.fixComponentSize(this);
        }
    };

    /**
     * Lists every status of the current order; resume replaces its contents on each call.
     */
    protected final AuObjectListView statusListView = new AuObjectListView("Statuses") {
        @Override
        public void init() {
            TableModelDescriptor modelDescriptor = this.getDescriptor();
            // Only the date column gets a date renderer; the widths 30, 100 and 300 set the
            // relative column sizes.
            modelDescriptor.addColumn(new AuTableColumn(Glossary.get("glossary.date"), OrderStatus.StatusDate_OA, 30), new AuDateRenderer("dd.MM.yyyy HH:mm"));
            modelDescriptor.addColumn(new AuTableColumn(Glossary.get("glossary.operation.name"), OrderStatus.OperationName_OA, 100));
            modelDescriptor.addColumn(new AuTableColumn(Glossary.get("glossary.remark"), OrderStatus.Remark_OA, 300));
            ComponentHelper.fixComponentSize(this);
        }

        @Override
        protected void renderTable(AuTable table) {
            // Single selection is set after the base rendering so the base class cannot override
            // it.
            super.renderTable(table);
            table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        }
    };

    /**
     * Shows driver and vehicle fields of the shipment order rather than of the order itself.
     */
    private final AuTableView middleView = new AuTableView(4, 1){
        {
            TableModelDescriptor descriptor = this.getDescriptor();
            descriptor.addColumn(new AuTableColumn(Glossary.get("glossary.driver.name"), ShipmentOrder.DriverName_OA));
            // getTailColumn returns the column added last, so each setMaxLength call limits the
            // column added just before it.
            descriptor.getTailColumn().setMaxLength(50);
            descriptor.addColumn(new AuTableColumn(Glossary.get("glossary.driver.mobilephone"), ShipmentOrder.DriverMobilePhone_OA));
            descriptor.getTailColumn().setMaxLength(20);
            descriptor.addColumn(new AuTableColumn(Glossary.get("glossary.branding.auto"), ShipmentOrder.Branding_OA));
            descriptor.getTailColumn().setMaxLength(50);
            descriptor.addColumn(new AuTableColumn(Glossary.get("glossary.branding.semitrailer"), ShipmentOrder.SemitrailerBranding_OA));
            descriptor.getTailColumn().setMaxLength(50);
            descriptor.getTailColumn().setMaxLength(50);
            this.setBorder(new AuTitledBorder("Информация о водителе и транспортном средстве", false));
            ComponentHelper.fixComponentSize(this);
            // BoxLayout honours minimum sizes, so pinning the minimum to the preferred size keeps
            // the vertical box from squeezing this view.
            this.setMinimumSize(this.getPreferredSize());
        }
    };

    /**
     * Stays null until initButtons runs, which is why resume checks it.
     */
    protected AbstractButton bConfirm;

    /**
     * The header panel is created here because the field is final, but its layout and children are
     * only set in prepare.
     */
    public OrderDetailsForm(AuPane pane) {
        super(pane, Glossary.get("glossary.title.orderdetails"));
        headerPanel = new JPanel();
        resumeForm = false;
    }

    @Override
    public void prepare() throws Exception {
        initButtons();
        JPanel form = this.getForm();
        // A Y_AXIS BoxLayout stacks the header view above the driver view in the order they are
        // added.
        headerPanel.setLayout(new BoxLayout(headerPanel, BoxLayout.Y_AXIS));
        headerPanel.add(headerView);
        headerPanel.add(middleView);
        form.add(headerPanel, BorderLayout.NORTH);
        form.add(statusListView, BorderLayout.CENTER);
    }

    @Override
    public void resume() throws Exception {
        // The distributor is not checked for null here; the Confirm condition below handles a
        // missing one.
        Order order = TrackingProperty.getOrder();
        Distributor distr = TrackingProperty.getDistributor();
        // Both checks throw before any view is changed, so on a missing order or shipment order
        // the views keep what they showed before.
        if (order == null)
            throw new AuErrorException("No TrackingProperty.ORDER found.");
        ShipmentOrder shpOrdr = TrackingProperty.getShipmentOrder();
        if (shpOrdr == null)
            throw new AuErrorException("No TrackingProperty.SHIPMENTORDER found.");

        headerView.setBusinessObject(order);
        middleView.setBusinessObject(shpOrdr);
        // The status list comes from the order itself, not from a separate lookup.
        statusListView.setBusinessObjectList(order.getOrderStatusList());
        // Resized again on the container once both views hold their new objects.
        ComponentHelper.fixComponentSize(headerPanel);

        // Confirm delivery button state management
        if(bConfirm != null) {
            // Confirm is enabled only when the order is confirmable, not locked, and the action's
            // rights check passes; for an ICB distributor the last status operation code must also
            // be at least CREATE_DELIVERY. A missing distributor disables the button, as in the
            // list form.
            bConfirm.setEnabled(order.isConfirmable()
                    && !order.isLocked()
                    && ((AuAction)bConfirm.getAction()).checkRights()
                    && distr != null
                    && (!distr.isICB() || (order.getLastStatus().getOperation().getCode() >= Directory.OPERATION.CREATE_DELIVERY.getCode())));
        }
    }

    /**
     * Protected so subclasses can change the toolbar; it must keep assigning bConfirm for resume
     * to manage it.
     */
    protected void initButtons() throws Exception {
        createToolBarButton(SystemActions.BACK);
        bConfirm = createToolBarButton(TrackingActions.CONFIRM_DELIVERY);
    }

    /**
     * The header view, not the status list, is reported as the main view.
     */
    @Override
    public View getMainView() throws Exception {
        return headerView;
    }

}
