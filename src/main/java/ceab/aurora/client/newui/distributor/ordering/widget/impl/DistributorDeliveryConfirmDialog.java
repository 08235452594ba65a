/*
 * Builds a confirmation dialog that shows one grid of additional delivery-status information, with
 * OK and Cancel buttons, and hands control to its director. createUi builds the grid, publishes
 * the grid's node name through a static field, registers the grid as a child, sets up both buttons
 * and then calls the parent's createUi. makeDirector's director reads that static name to find the
 * grid, so createUi must run before the director is made.
 */
package ceab.aurora.client.newui.distributor.ordering.widget.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.distributor.ordering.data.model.OrderingModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.PrefilterDialogForm;
import ceab.aurora.client.service.Glossary;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class DistributorDeliveryConfirmDialog extends PrefilterDialogForm {
    /**
     * Static, so every dialog instance shares it and it holds the name from the most recent
     * createUi call; the director's constructor reads it to fetch the grid from the form's
     * children.
     */
    public static String OBJECT_WIDGET_NAME;
    public DistributorDeliveryConfirmDialog(String title, UiNode parent, Object param, String rootLevelName) throws Exception {
        super(title, parent, param, rootLevelName);
    }

    @Override
    public void createUi() throws Exception {
        gridObjectWidget = new GridObjectWidget("Дополнительная информация",
                this,
                OrderingModelDescriptorsFactory.createTableDescriptor("DELIVERYCONFIRMSTATUSMODEL_MODEL_DS"),
                false);
        initGridObjectWidget(gridObjectWidget);

        // Set before makeDirector can run, because the director looks the grid up by this name as
        // soon as it is constructed.
        OBJECT_WIDGET_NAME = gridObjectWidget.getNodeName();

        // Registering the grid as a child is what lets the director's
        // getChildrens().get(OBJECT_WIDGET_NAME) return it.
        addChildNode(gridObjectWidget);

        initButtonOk(
                Glossary.get("glossary.button.ok"),
                UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 14f, UIManager.getColor("Widget.headerTextColor"))
        );

        initButtonCancel(
                Glossary.get("glossary.button.cancel"),
                UiUtils.createDefaultIcon(FontAwesome.TIMES, 14f, UIManager.getColor("Widget.headerTextColor"))
        );

        // The parent's createUi is called only after the grid and both buttons exist.
        super.createUi();
    }

    @Override
    protected WidgetDirector makeDirector() {
        return new DistributorDeliveryConfirmDialogDirector(this, paramToDirector);
    }
}
