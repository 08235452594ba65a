/*
 * Runs the regional price list assignment dialog. The constructor attaches a transformer and
 * fetches the form's grid child, setupActions wires the OK and Cancel buttons to the Ok and Close
 * commands, and afterLoading fills the grid.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.ManagerMatDetControlRawEditForRegionalPriceListAssignmentFormTransformer;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.commands.impl.ManagerMatDetControlRawEditForRegionalPriceListAssignmentFormCommands;
import ceab.aurora.client.newui.widget.AbstractForm;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.PrefilterDialogForm;

/**
 * Widget director for 'ManagerMatDetControlRawEditForRegionalPriceListAssignmentForm' widget of 'Manager Mat Det Control Raw Edit For RegionalPriceList Assignment Form'.
 */
public class ManagerMatDetControlRawEditForRegionalPriceListAssignmentFormDirector extends WidgetDirector {
	private GridObjectWidget gridObjectWidget;

	protected ManagerMatDetControlRawEditForRegionalPriceListAssignmentFormDirector(UiNode formNode, Object paramToTransformer) {
		super(formNode, paramToTransformer);
		// The transformer gets the application through a cast of appNode to MainApplet, so
		// building this director under any other app node throws ClassCastException.
		transformer = new ManagerMatDetControlRawEditForRegionalPriceListAssignmentFormTransformer(((MainApplet)this.appNode).getApplication(),
																									paramToTransformer);
		// Finds the grid through the form's static OBJECT_WIDGET_NAME, so the form must set that
		// name and register the grid before this runs; otherwise the field is null and refresh
		// fails.
		gridObjectWidget = (GridObjectWidget)formNode.getChildrens().get(ManagerMatDetControlRawEditForRegionalPriceListAssignmentForm.OBJECT_WIDGET_NAME);
	}

	@Override
	public void setupActions() {
		// Both commands are added before the getAction lookups below, because those lookups find
		// them by the names OK and CANCEL.
		addAction(new ManagerMatDetControlRawEditForRegionalPriceListAssignmentFormCommands.Ok(this));
		addAction(new ManagerMatDetControlRawEditForRegionalPriceListAssignmentFormCommands.Close(this));
		((AbstractForm)formNode).bindActionToButton(PrefilterDialogForm.OK_BUTTON_NAME, getAction("OK"));
		((AbstractForm)formNode).bindActionToButton(PrefilterDialogForm.CANCEL_BUTTON_NAME, getAction("CANCEL"));
	}

	@Override
	public void destroy() {

	}

	@Override
	public void stopWidgetsEdition() {
	}

	@Override
	public void afterLoading() throws Exception {
		// Loads the grid only after loading ends, passing a new EmptyFilterStub as its filter.
		gridObjectWidget.refresh(new EmptyFilterStub());
	}
}
