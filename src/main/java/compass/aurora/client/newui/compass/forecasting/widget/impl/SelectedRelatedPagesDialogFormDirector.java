/*
 * Drives a dialog form for choosing related pages. The constructor builds the form's transformer
 * from the application found at the tree root. After loading, the center grid reloads with an
 * empty filter, and the OK and Cancel buttons are bound to the OK and Close commands. A loading
 * failure is kept for callers to read later.
 */
package compass.aurora.client.newui.compass.forecasting.widget.impl;

import compass.aurora.client.newui.MainApplet;
import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.apptree.impl.AppTreeHelper;
import compass.aurora.client.newui.compass.forecasting.data.impl.SelectRelatedPagesDialogFormTransformer;
import compass.aurora.client.newui.compass.forecasting.widget.commands.impl.SelectRelatedPagesDialogFormCommands;
import compass.aurora.client.newui.data.impl.EmptyFilterStub;
import compass.aurora.client.newui.widget.AbstractForm;
import compass.aurora.client.newui.widget.WidgetDirector;
import compass.aurora.client.newui.widget.impl.GridObjectWidget;
import compass.aurora.client.newui.widget.impl.PrefilterDialogForm;

public class SelectedRelatedPagesDialogFormDirector extends WidgetDirector {
	private GridObjectWidget centerWidget;
	private Exception loadingException;

	protected SelectedRelatedPagesDialogFormDirector(UiNode formNode, Object paramToTransformer) {
		super(formNode, paramToTransformer);
		// The tree root is cast to the app node and then to MainApplet, so this form must sit
		// under a MainApplet root or the cast throws.
		UiNode.App app = (UiNode.App) AppTreeHelper.getTreeRoot(formNode);
		transformer = new SelectRelatedPagesDialogFormTransformer(((MainApplet) app).getApplication(), paramToTransformer);
		// The center grid is taken from the form's children by the dialog form's key, so the form
		// must already contain that child when the director is built.
		centerWidget = (GridObjectWidget) formNode.getChildrens().get(SelectRelatedPagesDialogForm.CENTER_WIDGET);
	}

	@Override
	public void afterLoading() throws Exception {
		// An empty filter stub makes the center grid reload its rows without any filtering.
		centerWidget.refresh(new EmptyFilterStub());
	}

	@Override
	public void setupActions() {
		// Both commands are added before the binding below, so getAction can find them by name
		// when the buttons are bound.
		addAction(new SelectRelatedPagesDialogFormCommands.Ok(this));
		addAction(new SelectRelatedPagesDialogFormCommands.Close(this));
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
	public void onLoadingFailure(Exception e) {
		// The failure is stored instead of rethrown; getLoadingException returns it, and the field
		// stays null until a failure is reported.
		loadingException = e;
	}

	public Exception getLoadingException() {
		return loadingException;
	}
}
