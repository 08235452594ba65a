/*
 * Lays out a quota import form with a save options widget on top and a grid of imported quota
 * items below. createUi builds both widgets, registers them as child nodes, copies their node
 * names into static fields for ManagerQuotaImportFormDirector to look up, and places them in a
 * BorderLayout. makeDirector creates that director. Unlike QuotaImportForm, the header sizes its
 * field titles automatically.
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

public class ManagerQuotaImportForm extends GenericForm {

    private GridObjectWidget headerWidget;
    /**
     * createUi writes these static names, so every director reads the names of the latest
     * instance's widgets. They are null before any instance has built its UI.
     */
    public static String HEADER_WIDGET_NAME;
    private GridWidget centerWidget;
    public static String CENTER_WIDGET_NAME;

    public ManagerQuotaImportForm(String formName, UiNode parent, Object param, String rootLevelName) {
        super(formName, parent, param, rootLevelName);
    }


    @Override
    public void createUi() throws Exception {

        headerWidget = new GridObjectWidget("Опции сохранения", this, OrderingModelDescriptorsFactory.createTableDescriptor("SAVEOPTIONSMODEL_MODEL_DS"), true, GenericWidget.Side.LEFT , GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
        headerWidget.enableHeader(true);
        headerWidget.enableFieldsTitleWidthAuto();
        addChildNode(headerWidget);
        HEADER_WIDGET_NAME = headerWidget.getNodeName();

        centerWidget = new GridWidget("Квоты", this, OrderingModelDescriptorsFactory.createTableDescriptor("IMPORTEDQUOTAITEMMODEL_MODEL_DS"), true, false, GenericWidget.Side.LEFT, GenericWidget.Side.TOP,  GenericWidget.Side.RIGHT);
        centerWidget.enableHeader(true);
        addChildNode(centerWidget);
        CENTER_WIDGET_NAME = centerWidget.getNodeName();

        // NORTH gives the header its preferred height, and CENTER lets the grid fill all the
        // remaining space.
        getContentPanel().setLayout(new BorderLayout());
        getContentPanel().add(headerWidget.getComponent(), BorderLayout.NORTH);
        getContentPanel().add(centerWidget.getComponent(), BorderLayout.CENTER);

        isUiCreated = true;
    }

    @Override
    protected WidgetDirector makeDirector() {
        return new ManagerQuotaImportFormDirector(this, paramToDirector);
    }
}
