/*
 * Lays out a quota import form with save options on top and a grid of imported quota items under
 * them. createUi builds both widgets from ordering model descriptors, registers them as child
 * nodes, writes their node names into static fields and places them NORTH and CENTER in a
 * BorderLayout. makeDirector returns a QuotaImportFormDirector, which finds the widgets by those
 * names. The form matches ManagerQuotaImportForm except that the header keeps its default field
 * title widths.
 */
package ceab.aurora.client.newui.manager.ordering.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.manager.ordering.data.model.OrderingModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GridWidget;

import java.awt.BorderLayout;

/**
 * Form definitions.
 */
public class QuotaImportForm extends GenericForm {

    private GridObjectWidget headerWidget;
    /**
     * Because this name is static, a second instance's createUi overwrites the name the first one
     * stored.
     */
    public static String HEADER_WIDGET_NAME;
    private GridWidget centerWidget;
    public static String CENTER_WIDGET_NAME;

    public QuotaImportForm(String formName, UiNode parent, Object param, String rootLevelName) {
        super(formName, parent, param, rootLevelName);
    }


    @Override
    public void createUi() throws Exception {

        headerWidget = new GridObjectWidget("Опции сохранения", this, OrderingModelDescriptorsFactory.createTableDescriptor("SAVEOPTIONSMODEL_MODEL_DS"), true, GenericWidget.Side.LEFT , GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
        headerWidget.enableHeader(true);
        addChildNode(headerWidget);
        HEADER_WIDGET_NAME = headerWidget.getNodeName();

        centerWidget = new GridWidget("Квоты", this, OrderingModelDescriptorsFactory.createTableDescriptor("IMPORTEDQUOTAITEMMODEL_MODEL_DS"), true, false, GenericWidget.Side.LEFT, GenericWidget.Side.TOP,  GenericWidget.Side.RIGHT);
        centerWidget.enableHeader(true);
        addChildNode(centerWidget);
        CENTER_WIDGET_NAME = centerWidget.getNodeName();

        getContentPanel().setLayout(new BorderLayout());
        getContentPanel().add(headerWidget.getComponent(), BorderLayout.NORTH);
        getContentPanel().add(centerWidget.getComponent(), BorderLayout.CENTER);

        // Set last, once both widgets are built and placed.
        isUiCreated = true;
    }

    @Override
    protected WidgetDirector makeDirector() {
        return new QuotaImportFormDirector(this, paramToDirector);
    }
}
