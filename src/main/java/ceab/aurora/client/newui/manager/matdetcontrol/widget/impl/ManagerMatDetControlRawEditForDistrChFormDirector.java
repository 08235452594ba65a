/*
 * Connects a raw-edit dialog to its data and buttons: the constructor installs a form-specific
 * transformer and finds the grid, setupActions ties the Ok and Close commands to the dialog's OK
 * and cancel buttons, and afterLoading fills the grid.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.ManagerMatDetControlRawEditForDistrChFormTransformer;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.commands.impl.ManagerMatDetControlRawEditForDistrChFormCommands;
import ceab.aurora.client.newui.widget.AbstractForm;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.PrefilterDialogForm;

public class ManagerMatDetControlRawEditForDistrChFormDirector extends WidgetDirector {

    private GridObjectWidget gridObjectWidget;

    protected ManagerMatDetControlRawEditForDistrChFormDirector(UiNode formNode, Object paramToTransformer) {
        super(formNode, paramToTransformer);
        // Replaces the inherited transformer. The cast needs appNode to be a MainApplet, and the
        // caller's parameter is passed on unchanged.
        this.transformer = new ManagerMatDetControlRawEditForDistrChFormTransformer(((MainApplet) appNode).getApplication(), paramToTransformer);
        // The key is the static name that ManagerMatDetControlRawEditForDistrChForm sets, so this
        // lookup relies on that form having built its UI first.
        this.gridObjectWidget = (GridObjectWidget) formNode.getChildrens().get(ManagerMatDetControlRawEditForDistrChForm.OBJECT_WIDGET_NAME);
    }

    @Override
    public void setupActions() {
    	// Both commands are added before the binding below, because the binding fetches them back
    	// by the names OK and CANCEL.
    	addAction(new ManagerMatDetControlRawEditForDistrChFormCommands.Ok(this));
    	addAction(new ManagerMatDetControlRawEditForDistrChFormCommands.Close(this));

		((AbstractForm) formNode).bindActionToButton(PrefilterDialogForm.OK_BUTTON_NAME, getAction("OK"));
		((AbstractForm) formNode).bindActionToButton(PrefilterDialogForm.CANCEL_BUTTON_NAME, getAction("CANCEL"));
    }

    @Override
    public void destroy() {
    	
    }
    

    @Override
    public void stopWidgetsEdition() {
    	
    }

    @Override
    public void afterLoading() throws Exception {
        // Loads the grid's rows using a new EmptyFilterStub as the filter.
        gridObjectWidget.refresh(new EmptyFilterStub());
    }
}
