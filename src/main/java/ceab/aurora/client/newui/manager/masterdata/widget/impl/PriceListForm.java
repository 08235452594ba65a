/*
 * Lays out a price list screen with a header grid on top and a grouped grid of price list items in
 * the center, described by PRICE_LIST_HEADER_MODEL_DS and PRICE_LIST_ITEM_MODEL_DS. Both widgets
 * are added as child nodes, and their names are published in static fields for
 * PriceListFormDirector. makeDirector creates that director with the form's parameter.
 */
package ceab.aurora.client.newui.manager.masterdata.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.manager.masterdata.data.model.MasterdataModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GroupGridWidget;

import java.awt.BorderLayout;

public class PriceListForm
    extends GenericForm {

    private GridObjectWidget headerWidget;
    /**
     * Static fields are shared by all instances, so the last createUi call decides which widget
     * names the director finds.
     */
    static public String HEADER_WIDGET_NAME;

    private GroupGridWidget centerWidget;
    static public String CENTER_WIDGET_NAME;

    public PriceListForm( String formName, UiNode parent, Object param, String rootLevelName ){
        super(formName, parent, param, rootLevelName );

    }

    @Override
    public void createUi()
            throws Exception {

        // The header grid gets an empty caption, while the item grid below is captioned.
        headerWidget = new GridObjectWidget("",this, MasterdataModelDescriptorsFactory.createTableDescriptor("PRICE_LIST_HEADER_MODEL_DS"), true, GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT );
        headerWidget.enableHeader(true);
        addChildNode(headerWidget);
        HEADER_WIDGET_NAME = headerWidget.getNodeName();

        centerWidget = new GroupGridWidget("Прайс-лист",this, MasterdataModelDescriptorsFactory.createTableDescriptor("PRICE_LIST_ITEM_MODEL_DS"),null,true, new GenericWidget.Side[]{GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT} );
        centerWidget.enableHeader(true);
        addChildNode(centerWidget);
        CENTER_WIDGET_NAME = centerWidget.getNodeName();

        getContentPanel().setLayout(new BorderLayout());

        getContentPanel().add(headerWidget.getComponent(), BorderLayout.NORTH);
        getContentPanel().add(centerWidget.getComponent(), BorderLayout.CENTER);

        // Set only after both widgets are registered and placed in the BorderLayout.
        isUiCreated = true;

    }

    @Override
    protected WidgetDirector makeDirector() {
        // PriceListFormDirector receives this form and paramToDirector.
        return new PriceListFormDirector(this, paramToDirector);
    }
}
