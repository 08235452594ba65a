/*
 * Lays out the form that creates or edits a direct-delivery list; both the Create and Edit
 * commands open it. A header object widget sits on top, and below it are a single-selection grid
 * of shipping storage locations and a checked group grid of products. Each widget's node name goes
 * into a static field for ManagerDirectDeliveryCreateFormDirector. As in the assign form, createUi
 * builds its own BorderLayout and sets isUiCreated instead of calling super.createUi.
 */
package ceab.aurora.client.newui.manager.ordering.directdelivery.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.manager.ordering.directdelivery.data.model.DirectdeliveryModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.CheckedGroupGridWidget;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GridWidget;

import core.aurora.client.newui.AuColor;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

public class ManagerDirectDeliveryCreateForm extends GenericForm {
    private GridObjectWidget headerWidget;
    /**
     * These static fields are overwritten on every createUi call, so they always name the most
     * recently built form's widgets.
     */
    public static String HEADER_WIDGET_NAME;

    private GridWidget centerWidget;
    public static String CENTER_WIDGET_NAME;

    private CheckedGroupGridWidget bottomWidget;
    public static String BOTTOM_WIDGET_NAME;

    public ManagerDirectDeliveryCreateForm(String formName, UiNode parent, Object param, String rootLevelName) {
        super(formName, parent, param, rootLevelName);
    }

    @Override
    public void createUi() throws Exception {
        headerWidget = new GridObjectWidget("Создание списка", this,
                DirectdeliveryModelDescriptorsFactory.createTableDescriptor("DDHEADERMODEL_MODEL_DS"),
                true, GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
        headerWidget.enableHeader(true);
        addChildNode(headerWidget);
        HEADER_WIDGET_NAME = headerWidget.getNodeName();

        centerWidget = new GridWidget("Склады отгрузки", this,
                DirectdeliveryModelDescriptorsFactory.createTableDescriptor("STORAGELOCATIONMODEL_MODEL_DS"),
                true, true, GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
        centerWidget.enableHeader(true);
        // Only one storage location can be selected at a time.
        centerWidget.getGrid().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        addChildNode(centerWidget);
        CENTER_WIDGET_NAME = centerWidget.getNodeName();

        bottomWidget = new CheckedGroupGridWidget("Продукты", this,
                DirectdeliveryModelDescriptorsFactory.createTableDescriptor("PRODUCTMODEL_MODEL_DS"), null,
                true, GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.BOTTOM, GenericWidget.Side.RIGHT);
        bottomWidget.enableHeader(true);
        // The last product column absorbs width changes.
        bottomWidget.getGrid().setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        addChildNode(bottomWidget);
        BOTTOM_WIDGET_NAME = bottomWidget.getNodeName();

        getContentPanel().setLayout(new BorderLayout());
        getContentPanel().add(headerWidget.getComponent(), BorderLayout.NORTH);

        // The nested panel places storage locations at its NORTH edge at their preferred height
        // and lets the products grid fill the rest. The whole panel sits under the header in the
        // content area.
        JPanel centerPanel = new JPanel(new BorderLayout());
        // The panel's background is set to the application's back color.
        centerPanel.setBackground(AuColor.COLOR_BACK);
        centerPanel.add(centerWidget.getComponent(), BorderLayout.NORTH);
        centerPanel.add(bottomWidget.getComponent(), BorderLayout.CENTER);
        getContentPanel().add(centerPanel, BorderLayout.CENTER);

        // Set by hand because super.createUi is not called.
        isUiCreated = true;
    }

    @Override
    protected WidgetDirector makeDirector() {
        // Hands paramToDirector to the director; it holds the filter model the list commands
        // passed in.
        return new ManagerDirectDeliveryCreateFormDirector(this, paramToDirector);
    }
}
