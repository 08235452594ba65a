/*
 * Shows an error dialog with a notification panel carrying the field label above a grid of errors,
 * plus a status line counting them. The constructor takes the error collection as its parameter
 * and keeps its size. createUi builds both parts, sizes them and swaps them into this form's main
 * panel before calling the superclass. pack sizes the dialog and then anchors it to the main
 * menu's "Order Fulfillment" item.
 */
package compass.aurora.client.newui.compass.search.widget.impl;

import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.compass.search.data.model.SelectListModelDescriptorFactory;
import compass.aurora.client.newui.widget.WidgetDirector;
import compass.aurora.client.newui.widget.impl.DialogForm;
import compass.aurora.client.newui.widget.impl.GenericWidget;
import compass.aurora.client.newui.widget.impl.GridWidget;
import compass.aurora.client.newui.widget.impl.NotifyDialogForm;

import core.aurora.service.AuErrorException;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseListener;
import java.util.Collection;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.JMenuItem;

import jiconfont.icons.FontAwesome;

public class SelectListErrorsDialogForm extends DialogForm {
    /**
     * Static, so all instances share it; each createUi call overwrites it with the node name of
     * the grid just built.
     */
    public static String GRID_WIDGET_NAME;
    public GridWidget gridWidget;
    private final String label;
    private final AbstractAction onOkAction;
    private final int errorCount;

    public SelectListErrorsDialogForm(
            String title,
            UiNode parent,
            Object param,
            String fieldLabel,
            AbstractAction onOkAction) {
        super(title, parent, param, null, true, false);
        this.onOkAction = onOkAction;
        this.label = fieldLabel;
        // The parameter must be a Collection: any other type throws ClassCastException here and
        // null throws NullPointerException, before any UI exists. The size is read once, so later
        // changes to the collection do not change the count.
        errorCount = ((Collection) param).size();
    }

    /**
     * The main panel is cleared and rebuilt before super.createUi runs, and isUiCreated is set
     * only if every step before it succeeded.
     */
    @Override
    public void createUi() throws Exception {
        NotifyDialogForm dialogForm = new NotifyDialogForm(label, this, NotifyDialogForm.Type.ERROR, NotifyDialogForm.DialogActions.RESULT_OK);
        customizeNotifyDialog(dialogForm);
        dialogForm.createUi();
        final GridWidget gridWidget = new GridWidget("Errors", this, SelectListModelDescriptorFactory.createTableDescriptor("SHIP_TO_ERROR_TABLE_DS"),
                false, false, new GenericWidget.Side[]{GenericWidget.Side.LEFT, GenericWidget.Side.BOTTOM, GenericWidget.Side.RIGHT});
        gridWidget.enableHeader(true);
        gridWidget.getGrid().setTableHeader(null);
        // For example, a collection of 3 errors shows "Total records: 3".
        gridWidget.lockStatusBar("Total records: " + errorCount, true);
        // Removes every mouse listener registered on the grid up to this point; listeners added
        // later are not affected.
        for (MouseListener ml : gridWidget.getGrid().getMouseListeners()) {
            gridWidget.getGrid().removeMouseListener(ml);
        }
        gridWidget.getComponent().setBackground(dialogForm.getComponent().getBackground());
        GRID_WIDGET_NAME = gridWidget.getNodeName();
        // Inside the BorderLayout set below, the 400 decides the grid's height while its width
        // follows the panel.
        gridWidget.getComponent().setPreferredSize(new Dimension(600, 400));
        addChildNode(gridWidget);
        // Init OK button
        initButtonOk("Ok", UiUtils.createDefaultIcon(FontAwesome.LIST_UL));
        // Drops whatever the main panel held, so it contains only the notification at NORTH and
        // the grid at SOUTH.
        getMainPanel().removeAll();
        getMainPanel().setLayout(new BorderLayout());
        getMainPanel().add(dialogForm.getMainPanel(), BorderLayout.NORTH);
        getMainPanel().add(gridWidget.getComponent(), BorderLayout.SOUTH);

        super.createUi();
        isUiCreated = true;
    }

    /**
     * Sets the panel's preferred height to the tallest preferred height among its direct children
     * and keeps its preferred width. For example, children preferring 40 and 120 give 120. With no
     * children the height stays -1 and nothing changes.
     */
    private static void customizeNotifyDialog(NotifyDialogForm dialog) {
        int height = -1;
        for (Component component : dialog.getMainPanel().getComponents()) {
            height = Math.max(component.getPreferredSize().height, height);
        }
        if (height != -1) {
            dialog.getMainPanel().setPreferredSize(new Dimension(dialog.getMainPanel().getPreferredSize().width, height));
        }
    }

    /**
     * Packs first so the size is settled before positioning. If the menu item is missing, the
     * exception is printed and the dialog keeps its current location.
     */
    @Override
    public void pack() {
        jDialog.pack();
        try {
            setDialogPosition(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected WidgetDirector makeDirector() {
        return new SelectListErrorsDialogDirector(this, paramToDirector);
    }

    /**
     * Returns the action given to the constructor; this class never invokes it.
     */
    public AbstractAction getOnOkAction() {
        return onOkAction;
    }

    /**
     * Checks only the main menu's direct components and takes the first JMenuItem whose text
     * equals "Order Fulfillment", ignoring case. It then places the dialog's top-left corner
     * relative to that item's bottom-left corner, offset by -8 and -1.
     */
    private static void setDialogPosition(SelectListErrorsDialogForm dialog) throws AuErrorException {
        AbstractButton orderFulfillmentMenuButton = null;
        for (Component c : dialog.getMainApplet().getMainMenu().getComponents()) {
            if (c instanceof JMenuItem) {
                JMenuItem mainMenuItem = (JMenuItem) c;
                if (mainMenuItem.getText().equalsIgnoreCase("Order Fulfillment")) {
                    orderFulfillmentMenuButton = mainMenuItem;
                    break;
                }
            }
        }
        if (orderFulfillmentMenuButton == null) {
            throw new AuErrorException("Order Fulfillment menu button wasn't found");
        }

        UiUtils.setDialogRelativeLocation(dialog.getComponent(), UiUtils.Corner.TOP_LEFT, orderFulfillmentMenuButton,
                UiUtils.Corner.BOTTOM_LEFT, -8, -1);
    }
}
