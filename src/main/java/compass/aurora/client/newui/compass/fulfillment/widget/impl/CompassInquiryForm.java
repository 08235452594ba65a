/*
 * Builds an inquiry screen from two stacked grids: a header grid across the top and an item grid,
 * with its own totals model, filling the rest. Each grid gets a table descriptor from the order
 * fulfillment descriptor factory. createUi registers both widgets as child nodes and stores their
 * node names in static fields. The director made by makeDirector uses those names to find the
 * widgets, so the UI must be built before the director. The tab title adds a suffix taken from
 * that director.
 */
package compass.aurora.client.newui.compass.fulfillment.widget.impl;

import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.compass.fulfillment.data.model.OrderFulfillmentModelDescriptorsFactory;
import compass.aurora.client.newui.widget.WidgetDirector;
import compass.aurora.client.newui.widget.impl.GenericForm;
import compass.aurora.client.newui.widget.impl.GenericWidget;
import compass.aurora.client.newui.widget.impl.GridObjectWidget;
import compass.aurora.client.newui.widget.impl.GroupGridWidget;
import compass.aurora.client.service.Glossary;

import java.awt.BorderLayout;
import java.util.Collections;

import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class CompassInquiryForm extends GenericForm {

    /**
     * The header widget is also reachable through the child nodes under the name stored below.
     */
    private GridObjectWidget headerWidget;
    /**
     * Static, so every createUi call overwrites it with the newest form's header widget name; the
     * director reads it to look the widget up.
     */
    public static String HEADER_WIDGET_NAME;

    private GroupGridWidget centerWidget;
    public static String CENTER_WIDGET_NAME;

    public CompassInquiryForm(String name, UiNode appNode, Object paramToDirector, String rootLevelName) {
        super(name, appNode, paramToDirector, rootLevelName);
    }

    @Override
    public void createUi() throws Exception {

        headerWidget =
            new GridObjectWidget(Glossary.get(Glossary.WIDGET_ORDERFULFILLMENT_INQUIRY_FORM_INQUIRY_WIDGET), this,
                                 OrderFulfillmentModelDescriptorsFactory.createTableDescriptor("INQUIRYHEADERMODEL_MODEL_DS"), true,
                                 GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
        headerWidget.enableHeader(true);
        addChildNode(headerWidget);
        HEADER_WIDGET_NAME = headerWidget.getNodeName();

        // Takes two descriptors, one for the item rows and one for the totals model.
        centerWidget =
            new GroupGridWidget(Glossary.get(Glossary.WIDGET_ORDERFULFILLMENT_INQUIRY_FORM_INQUIRY_CONTENT_WIDGET), this,
                                 OrderFulfillmentModelDescriptorsFactory.createTableDescriptor("INQUIRYITEMMODEL_MODEL_DS"),
                                 OrderFulfillmentModelDescriptorsFactory.createTableDescriptor("INQUIRYITEMTOTAL_MODEL_DS"),
                                 true, GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
        centerWidget.enableHeader(true);
        centerWidget.setTotalRecordsLabel("Total records: ");
        addChildNode(centerWidget);
        CENTER_WIDGET_NAME = centerWidget.getNodeName();

        // Runs once the grid exists, so its column model can be read, and before the panel layout
        // is set.
        setItemsColumnWidths(centerWidget.getGrid().getColumnModel());

        getContentPanel().setLayout(new BorderLayout());
        getContentPanel().add(headerWidget.getComponent(), BorderLayout.NORTH);
        getContentPanel().add(centerWidget.getComponent(), BorderLayout.CENTER);

        isUiCreated = true;
    }

    /**
     * Gives every item column a preferred width of 30, then widens the column at index 16 to 300.
     * The item model must have at least 17 columns or getColumn fails.
     */
    private void setItemsColumnWidths(TableColumnModel itemsColumnModel) {
        for (TableColumn col : Collections.list(itemsColumnModel.getColumns())) {
            col.setPreferredWidth(30);
        }
        itemsColumnModel.getColumn(16).setPreferredWidth(300);
    }

    @Override
    public String getFormNameForTab() {
        // The cast relies on makeDirector, which builds a CompassInquiryFormDirector; with no
        // director yet the plain name is returned. Example: a base name Inquiry and a postfix "
        // A1" give "Inquiry A1".
        String name = super.getFormNameForTab();
        if(getWidgetDirector() != null) {
            CompassInquiryFormDirector director = (CompassInquiryFormDirector)getWidgetDirector();
            name = name + director.getFormNamePostfix();
        }
        return name;
    }

    @Override
    protected WidgetDirector makeDirector() {
        return new CompassInquiryFormDirector(this, paramToDirector);
    }
}
