/*
 * Connects the sales org dialog to its transformer and commands and fills its grid. The
 * constructor takes the grid from the form's child nodes under the static name set in the form's
 * createUi. The form's UI must therefore exist before this director is built.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.ManagerMatDetControlRawCreateForSalesOrgFormTransformer;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.commands.impl.ManagerMatDetControlRawCreateForSalesOrgFormCommands;
import ceab.aurora.client.newui.widget.AbstractForm;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.PrefilterDialogForm;

public class ManagerMatDetControlRawCreateForSalesOrgFormDirector extends WidgetDirector {

	private GridObjectWidget gridObjectWidget;

	protected ManagerMatDetControlRawCreateForSalesOrgFormDirector(UiNode formNode, Object paramToTransformer) {
		super(formNode, paramToTransformer);

		// The cast requires the app node to be a MainApplet; the form's parameter goes to the
		// transformer unchanged.
		transformer = new ManagerMatDetControlRawCreateForSalesOrgFormTransformer((((MainApplet) appNode).getApplication()), paramToTransformer);
		gridObjectWidget = (GridObjectWidget) formNode.getChildrens().get(ManagerMatDetControlRawCreateForSalesOrgForm.OBJECT_WIDGET_NAME);

	}

	@Override
	public void setupActions() {

		// Added before binding, since the buttons below find their actions by the names "OK" and
		// "CANCEL".
		addAction(new ManagerMatDetControlRawCreateForSalesOrgFormCommands.Ok(this));
		addAction(new ManagerMatDetControlRawCreateForSalesOrgFormCommands.Close(this));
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
		// Runs once loading is done and fills the grid, using a new EmptyFilterStub as the filter.
		gridObjectWidget.refresh(new EmptyFilterStub());
	}
}
