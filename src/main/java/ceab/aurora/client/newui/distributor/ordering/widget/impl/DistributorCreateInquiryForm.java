/*
 * Lays out the inquiry editing form as three stacked widgets: a header grid on top, a grouped item
 * grid in the middle built from an item descriptor and a totals descriptor, and a totals panel at
 * the bottom. Each widget's node name is published in a static field and the widget is added as a
 * child node. That is how DistributorCreateInquiryFormDirector finds the widgets by name in its
 * constructor, and makeDirector creates that director.
 */
package ceab.aurora.client.newui.distributor.ordering.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.model.ModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GroupGridWidget;
import ceab.aurora.client.newui.widget.impl.InquiryTotalsCustomWidget;

import java.awt.BorderLayout;

public class DistributorCreateInquiryForm extends GenericForm {

    GridObjectWidget inquiryHeaderWidget;
    GroupGridWidget inquiryBodyWidget;
    InquiryTotalsCustomWidget inquiryTotalsCustomWidget;

    /**
     * These fields are static, so each holds the name from the most recently built form. They are
     * set in createUi and must be set before the director is constructed.
     */
    public static String INQUIRY_HEADER_WIDGET_NAME;
    public static String INQUIRY_BODY_WIDGET_NAME;
    public static String INQUIRY_TOTALS_WIDGET_NAME;

    public DistributorCreateInquiryForm(String name, UiNode parent, Object param, String module) {
        super(name, parent, param, module);
    }

    @Override
    public void createUi() throws Exception {

        inquiryHeaderWidget = new GridObjectWidget("Заявка", this, ModelDescriptorsFactory.createTableDescriptor("DISTRIBUTOR_CREATE_INQUIRY_HEADER_MODEL_DS"), true, GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
        inquiryHeaderWidget.enableHeader(true);

        INQUIRY_HEADER_WIDGET_NAME = inquiryHeaderWidget.getNodeName();

        inquiryBodyWidget = new  GroupGridWidget("Состав заявки", this, ModelDescriptorsFactory.createTableDescriptor("DISTRIBUTOR_CREATE_INQUIRY_ITEM_MODEL_DS"),
                                                                        ModelDescriptorsFactory.createTableDescriptor("DISTRIBUTOR_CREATE_INQUIRY_TOTAL_ITEM_DS"), true,
                                                                        new GenericWidget.Side[]{GenericWidget.Side.LEFT, GenericWidget.Side.RIGHT});
        inquiryBodyWidget.enableHeader(true);

        INQUIRY_BODY_WIDGET_NAME = inquiryBodyWidget.getNodeName();

        inquiryTotalsCustomWidget = new InquiryTotalsCustomWidget(this,ModelDescriptorsFactory.createTableDescriptor("DISTRIBUTOR_CREATE_INQUIRY_TOTALS_DS"));
        inquiryTotalsCustomWidget.enableWidget();

        INQUIRY_TOTALS_WIDGET_NAME = inquiryTotalsCustomWidget.getNodeName();

        // Registering the children lets the director look them up through getChildrens by the
        // names stored above.
        addChildNode(inquiryHeaderWidget);
        addChildNode(inquiryBodyWidget);
        addChildNode(inquiryTotalsCustomWidget);

        // The content panel is filled by BorderLayout position: header north, item grid center,
        // totals south.
        getContentPanel().add(inquiryHeaderWidget.getComponent(), BorderLayout.NORTH);
        getContentPanel().add(inquiryBodyWidget.getComponent(), BorderLayout.CENTER);
        getContentPanel().add(inquiryTotalsCustomWidget.getComponent(), BorderLayout.SOUTH);

        // Validation is switched on only for the item grid, after it has been placed on the panel.
        inquiryBodyWidget.enableValidation();

        // This flag is set last, so the form counts as built only after every widget has been
        // created, named, added and placed.
        isUiCreated = true;
    }

    @Override
    protected WidgetDirector makeDirector() {
        return new DistributorCreateInquiryFormDirector(this, paramToDirector);
    }
}
