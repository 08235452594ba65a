/*
 * Builds an order screen from two stacked widgets: a header grid on top and a report-style item
 * grid with a totals model filling the rest. Each widget gets a descriptor from the order
 * fulfillment descriptor factory. createUi adds both widgets as child nodes and stores their node
 * names in static fields. The director created by makeDirector reads those fields, so the UI has
 * to exist before it is built.
 */
package compass.aurora.client.newui.compass.fulfillment.widget.impl;

import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.compass.fulfillment.data.model.OrderFulfillmentModelDescriptorsFactory;
import compass.aurora.client.newui.widget.WidgetDirector;
import compass.aurora.client.newui.widget.impl.GenericForm;
import compass.aurora.client.newui.widget.impl.GenericWidget;
import compass.aurora.client.newui.widget.impl.GridObjectWidget;
import compass.aurora.client.newui.widget.impl.GroupGridReportWidget;
import compass.aurora.client.service.Glossary;

import java.awt.BorderLayout;

public class CompassOrderForm extends GenericForm {

    private GridObjectWidget headerWidget;
    /**
     * Static, so each createUi call replaces it with the latest form's header widget name.
     */
    public static String HEADER_WIDGET_NAME;

    private GroupGridReportWidget centerWidget;
    /**
     * Read by the order director to find the center widget among the child nodes.
     */
    public static String CENTER_WIDGET_NAME;

    public CompassOrderForm(String name, UiNode appNode, Object paramToDirector, String rootLevelName) {
        super(name, appNode, paramToDirector, rootLevelName);
    }

    @Override
    public void createUi() throws Exception {

        headerWidget =
            new GridObjectWidget(Glossary.get(Glossary.WIDGET_ORDERFULFILLMENT_ORDER_FORM_ORDER_WIDGET), this,
                                 OrderFulfillmentModelDescriptorsFactory.createTableDescriptor("ORDERHEADERMODEL_MODEL_DS"), true,
                                 GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
        headerWidget.enableHeader(true);
        addChildNode(headerWidget);
        HEADER_WIDGET_NAME = headerWidget.getNodeName();

        // The report grid takes separate descriptors for the item rows and for the totals row.
        centerWidget =
            new GroupGridReportWidget(Glossary.get(Glossary.WIDGET_ORDERFULFILLMENT_ORDER_FORM_ORDER_CONTENT_WIDGET), this,
                                 OrderFulfillmentModelDescriptorsFactory.createTableDescriptor("ORDERITEMMODEL_MODEL_DS"),
                                 OrderFulfillmentModelDescriptorsFactory.createTableDescriptor("ORDERTOTALITEMMODEL_MODEL_DS"),
                                 true, GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
        centerWidget.enableHeader(true);
        centerWidget.setTotalRecordsLabel("Total records: ");
        addChildNode(centerWidget);
        CENTER_WIDGET_NAME = centerWidget.getNodeName();

        getContentPanel().setLayout(new BorderLayout());
        getContentPanel().add(headerWidget.getComponent(), BorderLayout.NORTH);
        getContentPanel().add(centerWidget.getComponent(), BorderLayout.CENTER);

        // Set last, once both widgets are laid out.
        isUiCreated = true;
    }

    @Override
    protected WidgetDirector makeDirector() {
        return new CompassOrderFormDirector(this, paramToDirector);
    }
}
