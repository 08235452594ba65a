/*
 * Connects the price-list plant assignment dialog to its data and buttons: the constructor
 * installs a matching transformer and finds the grid, setupActions ties the Ok and Close commands
 * to the OK and cancel buttons, and afterLoading fills the grid.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.ManagerMatDetControlRawEditForPriceListPlantAssignmentFormTransformer;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.commands.impl.ManagerMatDetControlRawEditForPriceListPlantAssignmentFormCommands;
import ceab.aurora.client.newui.widget.AbstractForm;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.PrefilterDialogForm;

public class ManagerMatDetControlRawEditForPriceListPlantAssignmentFormDirector extends WidgetDirector{

	private GridObjectWidget gridObjectWidget;

	protected ManagerMatDetControlRawEditForPriceListPlantAssignmentFormDirector(UiNode formNode, Object paramToTransformer) {
		super(formNode, paramToTransformer);
		// Replaces the inherited transformer. The cast needs appNode to be a MainApplet, and the
		// caller's parameter is passed on unchanged.
		this.transformer = new ManagerMatDetControlRawEditForPriceListPlantAssignmentFormTransformer(((MainApplet) appNode).getApplication(),
				paramToTransformer);
		// The key is the static name set by the form's createUi, so this constructor relies on
		// that method having run.
		this.gridObjectWidget = (GridObjectWidget) formNode.getChildrens().get(ManagerMatDetControlRawEditForPriceListPlantAssignmentForm.OBJECT_WIDGET_NAME);
	}

	@Override
	public void setupActions() {
		// Registered before the binding below, which fetches the actions back by the names OK and
		// CANCEL.
		addAction(new ManagerMatDetControlRawEditForPriceListPlantAssignmentFormCommands.Ok(this));
		addAction(new ManagerMatDetControlRawEditForPriceListPlantAssignmentFormCommands.Close(this));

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
