/*
 * Abstract Swing form that shows a header with the tracked distributor, address and date interval
 * above a list of order business objects, with a row count underneath. The constructor gets the
 * list view from the subclass; prepare then wires buttons and the double-click action, registers
 * the form as the list's selection listener and lays out the panels; resume fills the header from
 * TrackingProperty and loads the list from object storage. Selection events from the list are
 * passed on to listeners added through addListSelectinonListener. Subclasses supply the list view,
 * buttons, storage key and double-click action.
 */
package compass.aurora.client.ui.tracking;

import compass.aurora.business.Address;
import compass.aurora.business.Distributor;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.AuGridView;
import compass.aurora.client.ui.AuObjectListView;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.UiUtils;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.actions.AuAction;

import core.aurora.business.BusinessObjectList;
import core.aurora.business.SingleBusinessObject;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.AuErrorException;
import core.aurora.service.CollectionUtil;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public abstract class OrderBOListForm extends AuForm implements ListSelectionListener {
    /**
     * Header grid showing the distributor's code and name; it is bound to the TrackingProperty
     * distributor in resume.
     */
    protected AuGridView distributorView = new AuGridView(2, 1) {
        @Override
        public void init() {
            getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.distributor.sapcode"),"DistributorCode",Distributor.DistributorCode_OA));
            getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.distributor.name"),"Name",Distributor.Name_OA));
            setLabelSize(120);
        }
    };
    protected AuGridView addressView = new AuGridView(1, 1) {
        @Override
        public void init() {
            getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.address.name"),"Address",Address.NameSAP_OA));
            // The tail column is the address column added just above, so only it gets the
            // multi-line setting.
            getDescriptor().getTailColumn().setMultiLineDescription(50,true);
            setLabelSize(120);
        }
    };
    protected AuGridView datesView = new AuGridView(1, 1) {
        @Override
        public void init() {
            // The accessor ignores the object it is given and reads both dates from
            // TrackingProperty, which is why resume binds this view to an empty
            // SingleBusinessObject.
            getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.interval"), new ObjectAccessor() {
                    public Object getValue(Object obj) throws Exception {
                        AuDate fromDate = TrackingProperty.getStartDate();
                        AuDate toDate = TrackingProperty.getFinishDate();
                        // If either date is missing, the cell shows nothing rather than half an
                        // interval.
                        if (fromDate == null || toDate == null) {
                            return null;
                        }
                        // Both dates are formatted as dd.MM.yyyy and joined with " - ".
                        return fromDate.format("dd.MM.yyyy") + " - " + toDate.format("dd.MM.yyyy");
                    }
            }));
            setLabelSize(120);
        }
    };

    protected AuObjectListView orderBOListView;
    private JLabel numberOf = UiUtils.createLabel();
    private List<ListSelectionListener> listSelectionListeners;

    public OrderBOListForm(AuPane pane) {
        this(pane, Glossary.get("glossary.title.inquiryorder_list"), false);
    }

    public OrderBOListForm(AuPane pane, String title) {
        this(pane, title, false);
    }

    public OrderBOListForm(AuPane pane, String title, boolean showVMIConfirmationFlagColumn) {
        super(pane, title);
        resumeForm = false;
        // The subclass hook runs from this constructor, before the subclass's own field
        // initializers, so an implementation must not rely on them.
        orderBOListView = generateOrderBOListView(showVMIConfirmationFlagColumn);
    }

    public void prepare() throws Exception {
        initButtons();

        // The hook is called twice, so it should return the same action each time; a null result
        // leaves the list without a double-click action.
        if (getDoubleClickActionForList() != null) {
            orderBOListView.setDoubleClickAction(getDoubleClickActionForList());
        }

        // Registering the form here is what lets valueChanged forward list selections to the
        // form's own listeners.
        orderBOListView.addListSelectionListener(this);
        JPanel panel = UiUtils.createPanel(new BorderLayout());
        panel.add(distributorView, "North");
        panel.add(addressView, "Center");
        panel.add(datesView, "South");
        JPanel numberPanel = UiUtils.createPanel(new FlowLayout(FlowLayout.RIGHT));
        numberPanel.add(numberOf);
        // The header panel goes on top, the list fills the centre and the row count sits
        // bottom-right.
        getForm().add(panel, "North");
        getForm().add(orderBOListView, "Center");
        getForm().add(numberPanel, "South");
    }

    public void resume() throws Exception {
        Distributor distributors = TrackingProperty.getDistributor();
        
        // A distributor is required, but the address below is passed on without a null check.
        if (distributors == null) {
        	throw new AuErrorException("Distributor should be init as app.property");
        }
        
        distributorView.setBusinessObject(distributors);

        Address address = TrackingProperty.getAddress();

        addressView.setBusinessObject(address);
        datesView.setBusinessObject(new SingleBusinessObject());

        // Object storage must already hold a list under the subclass's key, because its size is
        // read straight away for the counter.
        BusinessObjectList boList = (BusinessObjectList) getObjectStorage().get(getOrderBOListClassName());
        orderBOListView.setBusinessObject(boList);
        // The counter text is the glossary prefix followed by the size; for example, a list of 12
        // orders ends the label with "12".
        numberOf.setText(Glossary.get("glossary.number_of_rows") + boList.size());
        revalidate();
    }

    public View getMainView() throws Exception {
        return orderBOListView;
    }
    
    protected abstract AuObjectListView generateOrderBOListView(boolean showVMIConfirmationFlagColumn);

    protected abstract void initButtons()  throws Exception;

    protected abstract String getOrderBOListClassName();

    protected abstract AuAction getDoubleClickActionForList();

    /**
     * Creates the synchronized list lazily on the first call, and skips listeners that
     * CollectionUtil.containsTheSame reports as already present.
     */
    public void addListSelectinonListener(ListSelectionListener listener) {
        if (listSelectionListeners == null) {
            listSelectionListeners = Collections.synchronizedList(new ArrayList<ListSelectionListener>());
        }
        if (!CollectionUtil.containsTheSame(listSelectionListeners, listener)) {
            listSelectionListeners.add(listener);
        }
    }

    public void valueChanged(ListSelectionEvent e) {
        // No listeners have been added yet, so there is nothing to forward.
        if (listSelectionListeners == null) {
            return;
        }
        // Forward the selection event; a failing listener must not stop the others
        for (ListSelectionListener listener : listSelectionListeners) {
            try {
                listener.valueChanged(e);
            } catch (Exception ex) {
                LoggerContainer.error(ex);
            }
        }
    }
}
