/*
 * Builds the archived-quota form: one grouped grid, with a separate totals descriptor, fills the
 * content panel, and makeDirector pairs the form with ManagerArchiveQuotaFormDirector. createUi
 * publishes the grid's node name in a static field that the director reads to find the widget, so
 * createUi has to run before the director is constructed.
 */
package ceab.aurora.client.newui.manager.ordering.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.manager.ordering.data.model.OrderingModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GroupGridWidget;

import java.awt.BorderLayout;

import javax.swing.ListSelectionModel;

public class ManagerArchiveQuotaForm extends GenericForm {
    public ManagerArchiveQuotaForm(String formName, UiNode parent, Object param, String rootLevelName) {
        super(formName, parent, param, rootLevelName);
    }
    
    private GroupGridWidget centerWidget;
    /**
     * Static and shared by every instance, so each createUi call overwrites it with the newest
     * grid's node name.
     */
    public static String CENTER_WIDGET_NAME;   
          
    
    @Override
    public void createUi() throws Exception {
        // Takes one descriptor for the rows and another for the totals, and the title reads as a
        // list of archived quotas.
        centerWidget = new GroupGridWidget("Список архивных квот", this, OrderingModelDescriptorsFactory.createTableDescriptor("PERSONALARCHIVEQUOTAMODEL_MODEL_DS"), OrderingModelDescriptorsFactory.createTableDescriptor("PERSONALARCHIVEQUOTATOTAL_MODEL_DS"), true, GenericWidget.Side.LEFT, GenericWidget.Side.BOTTOM, GenericWidget.Side.RIGHT);
        centerWidget.enableHeader(true);
        // Only one row can be selected at a time.
        centerWidget.getGrid().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.addChildNode(centerWidget);
        CENTER_WIDGET_NAME = centerWidget.getNodeName();
        
        getContentPanel().setLayout(new BorderLayout());
        getContentPanel().add(centerWidget.getComponent(), BorderLayout.CENTER);
        
        // Marked created only after the grid is attached and laid out.
        this.isUiCreated = true;

    }

   

    @Override
    protected WidgetDirector makeDirector() {
        return new ManagerArchiveQuotaFormDirector(this, paramToDirector);
    }
}
