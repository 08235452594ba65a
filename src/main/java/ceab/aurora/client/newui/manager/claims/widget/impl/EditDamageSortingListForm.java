/*
 * Lays out a form with a header grid across the top and a grouped item grid filling the remaining
 * space, each built from its own table descriptor. Control then passes to
 * EditDamageSortingListFormDirector. createUi stores both widgets' node names in static fields
 * that the director reads to find them, so createUi must run before the director is made.
 */
package ceab.aurora.client.newui.manager.claims.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.manager.claims.data.model.ClaimsModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GroupGridWidget;

import java.awt.BorderLayout;

public class EditDamageSortingListForm extends GenericForm {
    
    private GridObjectWidget headerWidget;
    /**
     * The static name fields are shared by all instances and overwritten by each createUi call.
     */
    public static String HEADER_WIDGET_NAME;
    private GroupGridWidget centerWidget;
    public static String CENTER_WIDGET_NAME;
    
    public EditDamageSortingListForm(String formName, UiNode parent, Object param, String rootLevelName) {
        super(formName, parent, param, rootLevelName);
    }

    @Override
    public void createUi() throws Exception {    
        
        headerWidget  = new GridObjectWidget("Акт разбраковки", this, ClaimsModelDescriptorsFactory.createTableDescriptor("EDIT_DAMAGE_SORTING_LIST_HEADER_MODEL_DS"), true,
                GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
        headerWidget.enableHeader(true);
        
        addChildNode(headerWidget);
        HEADER_WIDGET_NAME = headerWidget.getNodeName();
        
        // No second descriptor is given here (null), whereas the discount request form passes a
        // totals descriptor in this position.
        centerWidget = new GroupGridWidget("", this, ClaimsModelDescriptorsFactory.createTableDescriptor("EDIT_DAMAGE_SORTING_LIST_ITEM_MODEL_DS"), null, false, new GenericWidget.Side[]{GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT});
        centerWidget.enableHeader(true);
        
        addChildNode(centerWidget);
        CENTER_WIDGET_NAME = centerWidget.getNodeName();
        
        // In BorderLayout the NORTH header keeps its preferred height and the CENTER item grid
        // takes whatever space is left.
        getContentPanel().setLayout(new BorderLayout());
        getContentPanel().add(headerWidget.getComponent(), BorderLayout.NORTH);
        getContentPanel().add(centerWidget.getComponent(), BorderLayout.CENTER);      
        // This createUi does not call super.createUi and marks the UI as created itself.
        this.isUiCreated = true;
    }

    @Override
    protected WidgetDirector makeDirector() {
        
        return new EditDamageSortingListFormDirector(this, this.paramToDirector);
    }

    @Override
    public void destroy() throws Exception {
        // Removing the form from the application tree happens here, since the director's own
        // destroy is empty.
        removeLeafNodeForm();
    }

}
