/*
 * Lays out the form that assigns direct-delivery lists to distributors. A grid of selected
 * distributors fills the center, and a grid of assigned lists sits below it. Each grid's node name
 * goes into a static field so that ManagerDirectDeliveryAssignFormDirector can look the grid up.
 * createUi does not call super.createUi; it builds the BorderLayout itself and sets isUiCreated at
 * the end.
 */
package ceab.aurora.client.newui.manager.ordering.directdelivery.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.manager.ordering.directdelivery.data.model.DirectdeliveryModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GridWidget;

import java.awt.BorderLayout;
import java.awt.Dimension;
import javax.swing.JTable;

public class ManagerDirectDeliveryAssignForm extends GenericForm {
    private GridWidget centerWidget;
    /**
     * Static fields, so they hold the names from the most recent createUi; both stay null until
     * then.
     */
    public static String CENTER_WIDGET_NAME;

    private GridWidget southWidget;
    public static String SOUTH_WIDGET_NAME;

    public ManagerDirectDeliveryAssignForm(String formName, UiNode parent, Object param, String rootLevelName) {
        super(formName, parent, param, rootLevelName);
    }

    @Override
    public void createUi() throws Exception {
        centerWidget = new GridWidget("Выбранные дистрибьюторы", this,
                DirectdeliveryModelDescriptorsFactory.createTableDescriptor("DIRECTDELIVERYDISTRIBUTORMODEL_MODEL_DS"),
                true, true, GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
        centerWidget.enableHeader(true);
        addChildNode(centerWidget);
        CENTER_WIDGET_NAME = centerWidget.getNodeName();
        // With AUTO_RESIZE_LAST_COLUMN, only the last column absorbs width changes.
        centerWidget.getGrid().setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);

        southWidget = new GridWidget("Назначенные списки", this,
                DirectdeliveryModelDescriptorsFactory.createTableDescriptor("DIRECTDELIVERYFILTERMODEL_MODEL_DS"),
                true, true, GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
        southWidget.enableHeader(true);
        // Keeps the current preferred width but fixes the height at 160 pixels. BorderLayout.SOUTH
        // gives the component its preferred height, so the distributors grid takes all the
        // remaining space.
        southWidget.getComponent().setPreferredSize(new Dimension(southWidget.getComponent().getPreferredSize().width,160));
        // Whole rows of the assigned-lists grid cannot be selected.
        southWidget.getGrid().setRowSelectionAllowed(false);
        addChildNode(southWidget);
        SOUTH_WIDGET_NAME = southWidget.getNodeName();

        getContentPanel().setLayout(new BorderLayout());
        getContentPanel().add(centerWidget.getComponent(), BorderLayout.CENTER);
        getContentPanel().add(southWidget.getComponent(), BorderLayout.SOUTH);

        // Set by hand because super.createUi is not called.
        isUiCreated = true;
    }

    @Override
    protected WidgetDirector makeDirector() {
        return new ManagerDirectDeliveryAssignFormDirector(this, paramToDirector);
    }
}
