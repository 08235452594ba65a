/*
 * Director for the password change dialog that builds a transformer from the application node and
 * the dialog parameter, and finds the grid by the name ChangePasswordForm recorded. It binds the
 * OK and Cancel commands to the buttons and lets callers toggle the cancel command's logoff
 * option.
 */
package russia.aurora.client.newui.widget.impl;

import javax.swing.Action;

import russia.aurora.client.newui.MainApplet;
import russia.aurora.client.newui.apptree.UiNode;
import russia.aurora.client.newui.data.impl.ChangePasswordFormTransformer;
import russia.aurora.client.newui.data.impl.EmptyFilterStub;
import russia.aurora.client.newui.widget.AbstractForm;
import russia.aurora.client.newui.widget.WidgetDirector;
import russia.aurora.client.newui.widget.commands.impl.ChangePasswordFormCommands;

public class ChangePasswordFormDirector extends WidgetDirector {

	private GridObjectWidget gridObjectWidget;

	protected ChangePasswordFormDirector(UiNode formNode, Object paramToTransformer) {
		super(formNode, paramToTransformer);
		// appNode must be a MainApplet for this cast to work.
		transformer = new ChangePasswordFormTransformer(((MainApplet) appNode).getApplication(), paramToTransformer);
		gridObjectWidget = (GridObjectWidget) formNode.getChildrens().get(ChangePasswordForm.OBJECT_WIDGET_NAME);
	}

	@Override
	public void setupActions() {
		addAction(new ChangePasswordFormCommands.Ok(this));
		addAction(new ChangePasswordFormCommands.Cancel(this));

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
		// The transformer's data set is reloaded before the grid is refreshed; both use an empty
		// filter.
		transformer.refresh("CHANGEPASSWORDMODEL_MODEL_DS", new EmptyFilterStub());
		gridObjectWidget.refresh(new EmptyFilterStub());
	}

	public void setEnableLogoff(boolean enableLogoff) {
		Action cancelAction = this.getAction("CANCEL");
		// A missing action, or one of another type, fails instanceof, so the call then does
		// nothing.
		if (cancelAction instanceof ChangePasswordFormCommands.Cancel) {
			((ChangePasswordFormCommands.Cancel) cancelAction).setEnableLogoff(enableLogoff);
		}
	}
}
