/*
 * Builds the version-detail form: a single grid titled as version details fills the content panel.
 * Its node name is published in a static field for ManagerHistoryDocumentFormDirector, which
 * makeDirector creates with the form's parameter.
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

public class ManagerHistoryDocumentForm extends GenericForm {
    public ManagerHistoryDocumentForm(String formName, UiNode parent, Object param, String rootLevelName) {
        super(formName, parent, param, rootLevelName);
    }
    
    private GridObjectWidget headerWidget;
    public static String HEADER_WIDGET_NAME;   
    private GridWidget centerWidget;
    /**
     * Static and shared, so each createUi overwrites it, and the director reads it in its
     * constructor.
     */
    public static String CENTER_WIDGET_NAME;
    
    @Override
    public void createUi() throws Exception {
        // Rows come from the history document field model descriptor.
        centerWidget = new GridWidget("Детали версии", this, OrderingModelDescriptorsFactory.createTableDescriptor("HISTORYDOCUMENTFIELDMODEL_MODEL_DS"), true, true, GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
        centerWidget.enableHeader(true);
        this.addChildNode(centerWidget);
        CENTER_WIDGET_NAME = centerWidget.getNodeName();

        // With the grid in the center of a BorderLayout, it takes the whole panel.
        getContentPanel().setLayout(new BorderLayout());
        getContentPanel().add(centerWidget.getComponent(), BorderLayout.CENTER);
        
        // Set only after the grid is attached and laid out.
        this.isUiCreated = true;
    }

    @Override
    protected WidgetDirector makeDirector() {
        return new ManagerHistoryDocumentFormDirector(this, paramToDirector);
    }
}
