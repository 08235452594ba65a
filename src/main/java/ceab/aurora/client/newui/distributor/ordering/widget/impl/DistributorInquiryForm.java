/*
 * Lays out an inquiry view from two widgets, a header grid on top and a grouped item grid in the
 * centre, each built from a named table descriptor. createUi records each widget's node name in a
 * static field and registers both widgets as children. The director made by makeDirector looks the
 * widgets up by those names, so createUi must run before the director is constructed.
 */
package ceab.aurora.client.newui.distributor.ordering.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.model.ModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GroupGridWidget;

import java.awt.BorderLayout;

public class DistributorInquiryForm extends GenericForm {

    GridObjectWidget inquiryHeaderWidget;
    GroupGridWidget inquiryBodyWidget;

    /**
     * These are static and overwritten by each createUi call; DistributorInquiryFormDirector reads
     * them in its constructor.
     */
    public static String INQUIRY_HEADER_WIDGET_NAME;
    public static String INQUIRY_BODY_WIDGET_NAME;

    public DistributorInquiryForm(String formName, UiNode parent, Object param, String rootLevelName) {
        super(formName, parent, param, rootLevelName);
    }

    @Override
    public void createUi() throws Exception{

        inquiryHeaderWidget = new GridObjectWidget("Заявка",
                this,
                ModelDescriptorsFactory.createTableDescriptor("DISTRIBUTOR_INQUIRY_HEADER_MODEL_DS"),
                true
                ,GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
        inquiryHeaderWidget.enableHeader(true);
        INQUIRY_HEADER_WIDGET_NAME = inquiryHeaderWidget.getNodeName();

        // Takes one descriptor for the item rows and a second for the total-item rows.
        inquiryBodyWidget = new GroupGridWidget("Состав заявки",
                this,
                ModelDescriptorsFactory.createTableDescriptor("DISTRIBUTOR_INQUIRY_ITEM_MODEL_DS"),
                ModelDescriptorsFactory.createTableDescriptor("DISTRIBUTOR_INQUIRY_TOTAL_ITEM_DS"),
                true
                , new GenericWidget.Side[]{GenericWidget.Side.LEFT, GenericWidget.Side.RIGHT}
        );
        inquiryBodyWidget.enableHeader(true);
        INQUIRY_BODY_WIDGET_NAME = inquiryBodyWidget.getNodeName();

        // Registering the widgets as children makes them reachable through the form's
        // getChildrens() map under the names stored above.
        addChildNode(inquiryHeaderWidget);
        addChildNode(inquiryBodyWidget);

        // The header goes north and the item grid takes the BorderLayout centre.
        getContentPanel().add(inquiryHeaderWidget.getComponent(), BorderLayout.NORTH);
        getContentPanel().add(inquiryBodyWidget.getComponent(), BorderLayout.CENTER);

        // Validation is switched on only for the item grid, after both widgets are placed.
        inquiryBodyWidget.enableValidation();

        // Set last, once both widgets are built, registered and placed.
        isUiCreated = true;
    }

    @Override
    protected WidgetDirector makeDirector() {
        return new DistributorInquiryFormDirector(this, paramToDirector);
    }
}
