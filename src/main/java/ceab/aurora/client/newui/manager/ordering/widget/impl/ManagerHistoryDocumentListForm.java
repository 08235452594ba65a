/*
 * Builds the change-history list form: one grid fills the content panel, and its node name goes
 * into a static field that ManagerHistoryDocumentListFormDirector reads to find it. makeDirector
 * creates that director with the form's parameter.
 */
package ceab.aurora.client.newui.manager.ordering.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.manager.ordering.data.model.OrderingModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GridWidget;

import java.awt.BorderLayout;

public class ManagerHistoryDocumentListForm extends GenericForm {
    public ManagerHistoryDocumentListForm(String formName, UiNode parent, Object param, String rootLevelName) {
        super(formName, parent, param, rootLevelName);
    }
    
    public static String HEADER_WIDGET_NAME;   
    private GridWidget centerWidget;
    /**
     * Static and shared across instances, so the last createUi call wins.
     */
    public static String CENTER_WIDGET_NAME;
  
    @Override
    public void createUi() throws Exception {
        // Rows come from the history document object list model descriptor, and the title reads as
        // change history.
        centerWidget = new GridWidget("История изменений", this, OrderingModelDescriptorsFactory.createTableDescriptor("HISTORYDOCUMENTOBJECTLISTMODEL_MODEL_DS"), true, true, GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
        centerWidget.enableHeader(true);
        this.addChildNode(centerWidget);
        CENTER_WIDGET_NAME = centerWidget.getNodeName();

        getContentPanel().setLayout(new BorderLayout());
        // The grid sits in the center of a BorderLayout and takes the whole panel.
        getContentPanel().add(centerWidget.getComponent(), BorderLayout.CENTER);
        
        // Marked created only once the grid is attached.
        this.isUiCreated = true;
    }

    @Override
    protected WidgetDirector makeDirector() {
        return new ManagerHistoryDocumentListFormDirector(this, paramToDirector);
    }
}
