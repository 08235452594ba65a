/*
 * Builds the inquiry form from two stacked widgets: a header object widget for the inquiry itself
 * at the top, and a grouped grid of its items, with a totals descriptor, in the center. Each
 * widget's node name goes into a static field so that ManagerInquiryFormDirector, created by
 * makeDirector, can look the widgets up. This requires createUi to run before the director is
 * built.
 */
package ceab.aurora.client.newui.manager.ordering.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.manager.ordering.data.model.OrderingModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GroupGridWidget;

import java.awt.BorderLayout;

public class ManagerInquiryForm extends GenericForm {
    public ManagerInquiryForm(String formName, UiNode parent, Object param, String rootLevelName) {
        super(formName, parent, param, rootLevelName);
    }
    
    private GridObjectWidget headerWidget;
    /**
     * Static, shared by every instance and overwritten by each createUi.
     */
    public static String HEADER_WIDGET_NAME;   
    private GroupGridWidget centerWidget;
    public static String CENTER_WIDGET_NAME;
    
    @Override
    public void createUi() throws Exception {
        // Built from the inquiry header model descriptor and titled as the inquiry.
        headerWidget = new GridObjectWidget("Заявка", this, OrderingModelDescriptorsFactory.createTableDescriptor("INQUIRYHEADERMODEL_MODEL_DS"), true, GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
        headerWidget.enableHeader(true);
        this.addChildNode(headerWidget);
        HEADER_WIDGET_NAME = headerWidget.getNodeName();
        
        // Takes the item model descriptor for rows and a separate descriptor for totals.
        centerWidget = new GroupGridWidget("Состав заявки", this, OrderingModelDescriptorsFactory.createTableDescriptor("INQUIRYITEMMODEL_MODEL_DS"), OrderingModelDescriptorsFactory.createTableDescriptor("INQUIRYITEMTOTAL_MODEL_DS"), true, GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
        centerWidget.enableHeader(true);
        this.addChildNode(centerWidget);
        CENTER_WIDGET_NAME = centerWidget.getNodeName();

        // NORTH keeps the header at its preferred height, while CENTER gives the items grid the
        // remaining space.
        getContentPanel().setLayout(new BorderLayout());
        getContentPanel().add(headerWidget.getComponent(), BorderLayout.NORTH);
        getContentPanel().add(centerWidget.getComponent(), BorderLayout.CENTER);
        
        // Set only after both widgets are attached and laid out.
        this.isUiCreated = true;
    }

    @Override
    protected WidgetDirector makeDirector() {
        return new ManagerInquiryFormDirector(this, paramToDirector);
    }
}
