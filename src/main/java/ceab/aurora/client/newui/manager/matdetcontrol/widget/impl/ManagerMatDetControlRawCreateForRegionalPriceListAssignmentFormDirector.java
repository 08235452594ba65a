/*
 * Drives the regional price list assignment dialog. It builds the transformer, takes the dialog's
 * grid from the form's child nodes under the name the form stored statically, binds OK and Cancel
 * to commands, and fills the grid after loading. The grid lookup works only if the form has
 * already built its UI.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.ManagerMatDetControlRawCreateForRegionalPriceListAssignmentFormTransformer;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.commands.impl.ManagerMatDetControlRawCreateForRegionalPriceListAssignmentFormCommands;
import ceab.aurora.client.newui.widget.AbstractForm;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.PrefilterDialogForm;

public class ManagerMatDetControlRawCreateForRegionalPriceListAssignmentFormDirector extends WidgetDirector {

	private GridObjectWidget gridObjectWidget;

	protected ManagerMatDetControlRawCreateForRegionalPriceListAssignmentFormDirector(UiNode formNode,
			Object paramToTransformer) {
		super(formNode, paramToTransformer);

		// The app node must be a MainApplet or this cast throws; the transformer gets the same
		// parameter the director received.
		transformer = new ManagerMatDetControlRawCreateForRegionalPriceListAssignmentFormTransformer(
				(((MainApplet) appNode).getApplication()), paramToTransformer);

		gridObjectWidget = (GridObjectWidget) formNode.getChildrens().get(
				ManagerMatDetControlRawCreateForRegionalPriceListAssignmentForm.OBJECT_WIDGET_NAME);

	}

	@Override
	public void setupActions() {

		// The commands are added before binding because each button is bound by looking up an
		// action under "OK" or "CANCEL".
		addAction(new ManagerMatDetControlRawCreateForRegionalPriceListAssignmentFormCommands.Ok(this));
		addAction(new ManagerMatDetControlRawCreateForRegionalPriceListAssignmentFormCommands.Close(this));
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
		// Called after loading; it fills the grid, passing a new EmptyFilterStub as the filter.
		gridObjectWidget.refresh(new EmptyFilterStub());
	}
}
