/*
 * Links the sold-to dialog with its transformer and its OK and Cancel commands, and fills the grid
 * once loading finishes. The constructor reads the grid under the name the form stored statically
 * in createUi, so the form's UI must be built before this director.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.ManagerMatDetControlRawCreateForSoldToFormTransformer;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.commands.impl.ManagerMatDetControlRawCreateForSoldToFormCommands;
import ceab.aurora.client.newui.widget.AbstractForm;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.PrefilterDialogForm;

public class ManagerMatDetControlRawCreateForSoldToFormDirector extends WidgetDirector {

	private GridObjectWidget gridObjectWidget;

	protected ManagerMatDetControlRawCreateForSoldToFormDirector(UiNode formNode, Object paramToTransformer) {
		super(formNode, paramToTransformer);

		// The app node is cast to MainApplet, so any other app node type throws here.
		transformer = new ManagerMatDetControlRawCreateForSoldToFormTransformer(
				(((MainApplet) appNode).getApplication()), paramToTransformer);
		gridObjectWidget = (GridObjectWidget) formNode.getChildrens()
				.get(ManagerMatDetControlRawCreateForSoldToForm.OBJECT_WIDGET_NAME);

	}

	@Override
	public void setupActions() {

		// Both commands must be present before the buttons are bound to the actions named "OK" and
		// "CANCEL".
		addAction(new ManagerMatDetControlRawCreateForSoldToFormCommands.Ok(this));
		addAction(new ManagerMatDetControlRawCreateForSoldToFormCommands.Close(this));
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
		// Called after loading; it refreshes the grid with a new EmptyFilterStub as the filter.
		gridObjectWidget.refresh(new EmptyFilterStub());
	}
}
