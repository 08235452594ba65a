/*
 * Shows one order as three stacked parts: a header table of order fields, a driver and vehicle
 * table filled from the shipment order, and the order's status history. prepare builds the layout.
 * resume reads the current order, distributor and shipment order from TrackingProperty, binds them
 * to the views and sets whether the confirm button is enabled. bConfirm stays null until
 * initButtons runs, and resume skips the button while it is null.
 */
package ceab.aurora.client.ui.tracking;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.Order;
import ceab.aurora.business.OrderBO;
import ceab.aurora.business.OrderStatus;
import ceab.aurora.business.ShipmentOrder;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.AuObjectListView;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.AuTable;
import ceab.aurora.client.ui.AuTableView;
import ceab.aurora.client.ui.AuTitledBorder;
import ceab.aurora.client.ui.TableModelDescriptor;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.actions.AuAction;
import ceab.aurora.client.ui.actions.SystemActions;
import ceab.aurora.client.ui.renderers.AuDateRenderer;
import ceab.aurora.client.ui.tracking.actions.TrackingActions;
import ceab.aurora.client.ui.util.ComponentHelper;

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
    /**
     * Holds headerView above middleView in a vertical box. It is created empty in the constructor,
     * filled in prepare, and has its size fixed again in resume after new data is bound.
     */
    private final Container headerPanel;
    
    /**
     * The title is looked up in Glossary, so each header column shows the localized label for the
     * key, not the key itself.
     */
    private static AuTableColumn createColumn(String title, ObjectAccessor accessor) {
        return new AuTableColumn(Glossary.get(title), accessor);
    }
    
    /**
     * Order header table. Its columns are set in an instance initializer, so they exist as soon as
     * the field is initialized, before the form's constructor body runs.
     */
    private final AuTableView headerView = new AuTableView(10, 1) {
        {
            TableModelDescriptor descriptor = getDescriptor();
            
            descriptor.addColumn(createColumn("glossary.distributor.sapcode",OrderBO.DistributorCode_OA));
            descriptor.addColumn(createColumn("glossary.distributor.name",OrderBO.DistributorName_OA));
            descriptor.addColumn(createColumn("glossary.order.sapcode",OrderBO.SapCode_OA));
            descriptor.addColumn(createColumn("glossary.inquiry",Order.InquiryDescription_OA));
            descriptor.addColumn(createColumn("glossary.weight_brutto",Order.TotalWeightRound_OA));
            descriptor.addColumn(createColumn("glossary.cost.without.discounts.vat",Order.TotalLowCostAndCurrency_OA));
            descriptor.addColumn(createColumn("glossary.address.name",OrderBO.Address_OA));
            descriptor.addColumn(createColumn("glossary.deliverynotes",Order.DeliveryNoteList_OA));
            descriptor.addColumn(createColumn("glossary.invoices",Order.InvoiceList_OA));
            // The raw date accessor is wrapped so the value is formatted as day.month.year
            // hours:minutes instead of being shown raw.
            descriptor.addColumn(createColumn("glossary.datetime_aad", new DateObjectAccessor(Order.Date_AAD_OA,"dd.MM.yyyy HH:mm")));
            
            setBorder(new AuTitledBorder("Информация о заказе", false));
            ComponentHelper.fixComponentSize(this);
        }
    };
    
    /**
     * Status history list bound to the order's status list. Its columns are added in init(),
     * unlike the two table views, which configure themselves in initializers.
     */
    protected final AuObjectListView statusListView = new AuObjectListView("Statuses") {
        @Override
        public void init() {
            TableModelDescriptor modelDescriptor = getDescriptor();
            
            // Date
            modelDescriptor.addColumn(new AuTableColumn(
                    Glossary.get("glossary.date"), OrderStatus.StatusDate_OA, 30),
                    new AuDateRenderer("dd.MM.yyyy HH:mm"));
            // Operation Name
            modelDescriptor.addColumn(new AuTableColumn(
                    Glossary.get("glossary.operation.name"), OrderStatus.OperationName_OA, 100));
            // Remark
            modelDescriptor.addColumn(new AuTableColumn(
                    Glossary.get("glossary.remark"), OrderStatus.Remark_OA, 300));
            
            ComponentHelper.fixComponentSize(this); 
        }
        @Override
        protected void renderTable(AuTable table) {
            super.renderTable(table);
            // Runs after the superclass has built the table, so the single-row selection mode is
            // not overwritten by the default setup.
            table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        }
    };
    
    /**
     * Driver and vehicle table bound to the ShipmentOrder. getTailColumn() returns the column
     * added just before it, so each setMaxLength call must directly follow its addColumn.
     */
    private final AuTableView middleView = new AuTableView(4, 1) {
        {
            TableModelDescriptor descriptor = getDescriptor();
            
            descriptor.addColumn(new AuTableColumn(Glossary.get("glossary.driver.name"),ShipmentOrder.DriverName_OA));
            descriptor.getTailColumn().setMaxLength(50);
            descriptor.addColumn(new AuTableColumn(Glossary.get("glossary.driver.mobilephone"),ShipmentOrder.DriverMobilePhone_OA));
            descriptor.getTailColumn().setMaxLength(20);
            descriptor.addColumn(new AuTableColumn(Glossary.get("glossary.branding.auto"),ShipmentOrder.Branding_OA));
            descriptor.getTailColumn().setMaxLength(50);
            descriptor.addColumn(new AuTableColumn(Glossary.get("glossary.branding.semitrailer"),ShipmentOrder.SemitrailerBranding_OA));
            descriptor.getTailColumn().setMaxLength(50);
            descriptor.getTailColumn().setMaxLength(50);

            setBorder(new AuTitledBorder("Информация о водителе и транспортном средстве", false));
            ComponentHelper.fixComponentSize(this); 
            // Pins the minimum size to the preferred size, so layouts that honor minimum size
            // cannot shrink this view below what its content needs.
            setMinimumSize(getPreferredSize());
        }
    }; 
    
    /**
     * Kept as a field because resume recomputes its enabled state each time the form is shown.
     */
    protected AbstractButton bConfirm; 
    
    /**
     * headerPanel is only created here. It gets its layout and child views in prepare.
     */
    public OrderDetailsForm(AuPane pane) {
        super(pane, Glossary.get("glossary.title.orderdetails"));       
        headerPanel = new JPanel();
        resumeForm = false;
    }
    
    @Override
    public void prepare() throws Exception {
        // Buttons are created before the views are added, so bConfirm exists by the time resume
        // runs.
        initButtons();      
        JPanel form = getForm();
        // The vertical box puts the order header above the driver block. The panel is added as
        // NORTH and the status list as CENTER under BorderLayout constraints, so the list gets the
        // remaining height.
        headerPanel.setLayout(new BoxLayout(headerPanel, BoxLayout.Y_AXIS));
        headerPanel.add(headerView);
        headerPanel.add(middleView);
        form.add(headerPanel,BorderLayout.NORTH);        
        form.add(statusListView,BorderLayout.CENTER);
    }

    /**
     * Обновление данных о заказе
     * @throws AuErrorException
     */
    @Override
    public void resume() throws Exception {
        // The order and the shipment order are required. If either is missing, AuErrorException is
        // thrown before any view is rebound, so the views keep their previous data. A null
        // distributor does not throw; it only disables confirm.
        Order order = TrackingProperty.getOrder();
        Distributor distr = TrackingProperty.getDistributor();
        
        if (order == null) {
            throw new AuErrorException("No TrackingProperty.ORDER found.");
        }
        
        ShipmentOrder shpOrdr = TrackingProperty.getShipmentOrder();
        if (shpOrdr == null) {
            throw new AuErrorException("No TrackingProperty.SHIPMENTORDER found.");
        }
        
        headerView.setBusinessObject(order);
        middleView.setBusinessObject(shpOrdr);
        statusListView.setBusinessObjectList(order.getOrderStatusList());
        // Fixes the panel size again after binding, so it follows the size of the newly bound
        // content.
        ComponentHelper.fixComponentSize(headerPanel);
        // The order of the && terms matters. distr is tested for null before distr.isICB() is
        // called. getLastStatus() is evaluated only for ICB distributors, so a non-ICB order never
        // reaches the status code comparison.
        if (bConfirm != null) {
        // Confirm is enabled only for a confirmable, unlocked order when the user holds the
        // action's rights. For an ICB distributor, the last status must also be at or past
        // CREATE_DELIVERY by operation code. A missing distributor disables the button, as in the
        // list form.
        bConfirm.setEnabled(order.isConfirmable() && !order.isLocked() && ((AuAction)bConfirm.getAction()).checkRights() && distr != null &&
                (!distr.isICB() ||
                        order.getLastStatus().getOperation().getCode() >= Directory.OPERATION.CREATE_DELIVERY.getCode()
                        ));
        }
    }
    
    /**
     * Back is created first, so it comes first on the toolbar. Only the confirm button is kept,
     * because it is the only one whose state changes.
     */
    protected void initButtons() throws Exception {
        createToolBarButton(SystemActions.BACK);
        bConfirm = createToolBarButton(TrackingActions.CONFIRM_DELIVERY);
    }
    
    /**
     * The header table is reported as the form's main view.
     */
    @Override
    public View getMainView() throws Exception {
        return headerView;
    }
   
}
