/*
 * Lays out an editable inquiry screen from three stacked widgets, each built from a named table
 * descriptor: a header grid at the top, a grouped item grid in the centre and a totals panel at
 * the bottom. createUi stores each widget's node name in a static field and registers each widget
 * as a child. The director created by makeDirector finds the widgets through those names, so the
 * lookup works only after createUi has run. Only the item grid has validation switched on.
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

public class DistributorEditInquiryForm extends GenericForm {

    GridObjectWidget inquiryHeaderWidget;
    GroupGridWidget inquiryBodyWidget;
    InquiryTotalsCustomWidget inquiryTotalsCustomWidget;

    /**
     * These are static and overwritten by each createUi call, so they hold the names from the most
     * recently built form; the director's constructor reads them.
     */
    public static String INQUIRY_HEADER_WIDGET_NAME;
    public static String INQUIRY_BODY_WIDGET_NAME;
    public static String INQUIRY_TOTALS_WIDGET_NAME;

    public DistributorEditInquiryForm(String formName, UiNode parent, Object param, String rootLevelName) {
        super(formName, parent, param, rootLevelName);
    }

    @Override
    public void createUi() throws Exception{

        inquiryHeaderWidget = new GridObjectWidget("Заявка",
                this,
                ModelDescriptorsFactory.createTableDescriptor("DISTRIBUTOR_EDIT_INQUIRY_HEADER_MODEL_DS"),
                true
                ,GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
        inquiryHeaderWidget.enableHeader(true);

        INQUIRY_HEADER_WIDGET_NAME = inquiryHeaderWidget.getNodeName();

        // Unlike the header, this grid takes two descriptors: one for the item rows and one for
        // the total-item rows.
        inquiryBodyWidget = new GroupGridWidget("Состав заявки",
                this,
                ModelDescriptorsFactory.createTableDescriptor("DISTRIBUTOR_EDIT_INQUIRY_ITEM_MODEL_DS"),
                ModelDescriptorsFactory.createTableDescriptor("DISTRIBUTOR_EDIT_INQUIRY_TOTAL_ITEM_DS"),
                true
                , new GenericWidget.Side[]{GenericWidget.Side.LEFT, GenericWidget.Side.RIGHT}
        );

        inquiryBodyWidget.enableHeader(true);

        INQUIRY_BODY_WIDGET_NAME = inquiryBodyWidget.getNodeName();

        inquiryTotalsCustomWidget = new InquiryTotalsCustomWidget(
                this,
                ModelDescriptorsFactory.createTableDescriptor("DISTRIBUTOR_EDIT_INQUIRY_TOTALS_DS")
        );
        // Only the totals panel is enabled through enableWidget; the two grids get
        // enableHeader(true) instead.
        inquiryTotalsCustomWidget.enableWidget();

        INQUIRY_TOTALS_WIDGET_NAME = inquiryTotalsCustomWidget.getNodeName();

        // Adding the widgets as children is what lets the director's getChildrens().get(name)
        // lookups succeed.
        addChildNode(inquiryHeaderWidget);
        addChildNode(inquiryBodyWidget);
        addChildNode(inquiryTotalsCustomWidget);

        // In the BorderLayout the header is placed north and the totals south, while the item grid
        // in the centre takes the remaining space.
        getContentPanel().add(inquiryHeaderWidget.getComponent(), BorderLayout.NORTH);
        getContentPanel().add(inquiryBodyWidget.getComponent(), BorderLayout.CENTER);
        getContentPanel().add(inquiryTotalsCustomWidget.getComponent(), BorderLayout.SOUTH);

        // Validation is turned on for the item grid only, after all three widgets are placed.
        inquiryBodyWidget.enableValidation();

        // The flag is set last, once every widget has been built, registered and placed.
        isUiCreated = true;
    }

    @Override
    protected WidgetDirector makeDirector() {
        return new DistributorEditInquiryFormDirector(this, paramToDirector);
    }
}
