/*
 * Wires the ship-to dialog to its transformer and its OK and Cancel commands, then fills the grid.
 * The grid is found in the constructor under the form's static name, so it depends on the form's
 * createUi having run first.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.ManagerMatDetControlRawCreateForShipToFormTransformer;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.commands.impl.ManagerMatDetControlRawCreateForShipToFormCommands;
import ceab.aurora.client.newui.widget.AbstractForm;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.PrefilterDialogForm;

public class ManagerMatDetControlRawCreateForShipToFormDirector extends WidgetDirector {

	private GridObjectWidget gridObjectWidget;

	protected ManagerMatDetControlRawCreateForShipToFormDirector(UiNode formNode, Object paramToTransformer) {
		super(formNode, paramToTransformer);

		// Uses the application of the app node, which must be a MainApplet, and the same parameter
		// given to this director.
		transformer = new ManagerMatDetControlRawCreateForShipToFormTransformer(
				(((MainApplet) appNode).getApplication()), paramToTransformer);

		gridObjectWidget = (GridObjectWidget) formNode.getChildrens()
				.get(ManagerMatDetControlRawCreateForShipToForm.OBJECT_WIDGET_NAME);

	}

	@Override
	public void setupActions() {

		// Order matters: the button bindings below look these actions up by the names "OK" and
		// "CANCEL".
		addAction(new ManagerMatDetControlRawCreateForShipToFormCommands.Ok(this));
		addAction(new ManagerMatDetControlRawCreateForShipToFormCommands.Close(this));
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
		// Fills the grid after loading, handing it a new EmptyFilterStub as the filter.
		gridObjectWidget.refresh(new EmptyFilterStub());
	}
}
