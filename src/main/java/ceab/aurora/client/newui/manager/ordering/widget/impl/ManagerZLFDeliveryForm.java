/*
 * Builds a two-part form from ordering model descriptors: a header object widget above an item
 * grid, with titles taken from the Glossary. createUi creates each widget, registers it as a child
 * node, stores its node name in a static field and places it in a BorderLayout, then marks the UI
 * as created. makeDirector returns a ManagerZLFDeliveryFormDirector, which looks the widgets up by
 * those names.
 */
package ceab.aurora.client.newui.manager.ordering.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.manager.ordering.data.model.OrderingModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GridWidget;
import ceab.aurora.client.service.Glossary;

import java.awt.BorderLayout;

public class ManagerZLFDeliveryForm extends GenericForm {
    private GridObjectWidget headerWidget;
    /**
     * This static name is shared by all instances and is set only by createUi. The director must
     * therefore be constructed after createUi has run, or its lookup uses null.
     */
    public static String HEADER_WIDGET_NAME;
    private GridWidget centerWidget;
    public static String CENTER_WIDGET_NAME;

    public ManagerZLFDeliveryForm(String formName, UiNode parent, Object param, String rootLevelName) {
        super(formName, parent, param, rootLevelName);
    }

    public void createUi() throws Exception {

        headerWidget = new GridObjectWidget(Glossary.get(Glossary.WIDGET_MANAGERZLFDELIVERYFORM_HEADERWIDGET), this, OrderingModelDescriptorsFactory.createTableDescriptor("MANAGERZLFDELIVERYHEADERMODEL_MODEL_DS"), true, GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
        headerWidget.enableHeader(true);
        addChildNode(headerWidget);
        HEADER_WIDGET_NAME = headerWidget.getNodeName();

        centerWidget = new GridWidget(Glossary.get(Glossary.WIDGET_MANAGERZLFDELIVERYFORM_CENTERWIDGET), this, OrderingModelDescriptorsFactory.createTableDescriptor("MANAGERZLFDELIVERYITEMMODEL_MODEL_DS"), true, false, GenericWidget.Side.LEFT, GenericWidget.Side.TOP,  GenericWidget.Side.RIGHT);
        centerWidget.enableHeader(true);
        addChildNode(centerWidget);
        CENTER_WIDGET_NAME = centerWidget.getNodeName();

        getContentPanel().setLayout(new BorderLayout());
        getContentPanel().add(headerWidget.getComponent(), BorderLayout.NORTH);
        getContentPanel().add(centerWidget.getComponent(), BorderLayout.CENTER);

        // The flag is set only after both widgets have been added to the content panel.
        isUiCreated = true;
    }

    @Override
    protected WidgetDirector makeDirector() {
        return new ManagerZLFDeliveryFormDirector(this, paramToDirector);
    }
}
