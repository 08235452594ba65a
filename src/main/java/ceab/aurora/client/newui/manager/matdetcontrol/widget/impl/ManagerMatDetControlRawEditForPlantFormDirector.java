/*
 * Connects the plant raw-edit dialog to its data and buttons: the constructor installs a plant
 * transformer and finds the grid, setupActions ties the Ok and Close commands to the OK and cancel
 * buttons, and afterLoading fills the grid.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.ManagerMatDetControlRawEditForPlantFormTransformer;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.commands.impl.ManagerMatDetControlRawEditForPlantFormCommands;
import ceab.aurora.client.newui.widget.AbstractForm;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.PrefilterDialogForm;

public class ManagerMatDetControlRawEditForPlantFormDirector extends WidgetDirector{

	private GridObjectWidget gridObjectWidget;

	protected ManagerMatDetControlRawEditForPlantFormDirector(UiNode formNode, Object paramToTransformer) {
		super(formNode, paramToTransformer);
		// Replaces the inherited transformer. appNode must be a MainApplet for the cast, and the
		// parameter is passed through as given.
		this.transformer = new ManagerMatDetControlRawEditForPlantFormTransformer(((MainApplet) appNode).getApplication(),
				paramToTransformer);
		// Looks the grid up by the static name the form stores in createUi, so that method must
		// have run first.
		this.gridObjectWidget = (GridObjectWidget) formNode.getChildrens().get(ManagerMatDetControlRawEditForPlantForm.OBJECT_WIDGET_NAME);
	}

	@Override
	public void setupActions() {
		// Added before the binding below, which retrieves them by the names OK and CANCEL.
		addAction(new ManagerMatDetControlRawEditForPlantFormCommands.Ok(this));
		addAction(new ManagerMatDetControlRawEditForPlantFormCommands.Close(this));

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
        // Loads the grid's rows with a new EmptyFilterStub as the filter.
        gridObjectWidget.refresh(new EmptyFilterStub());
    }

}
