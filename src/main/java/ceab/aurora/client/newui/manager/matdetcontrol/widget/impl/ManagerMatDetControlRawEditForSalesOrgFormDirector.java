/*
 * Runs the sales org dialog built by ManagerMatDetControlRawEditForSalesOrgForm. It links a
 * SalesOrg transformer and the form's grid, binds the OK and Cancel buttons to the Ok and Close
 * commands, and refreshes the grid once loading completes.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.ManagerMatDetControlRawEditForSalesOrgFormTransformer;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.commands.impl.ManagerMatDetControlRawEditForSalesOrgFormCommands;
import ceab.aurora.client.newui.widget.AbstractForm;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.PrefilterDialogForm;

/**
 * Widget director for widget 'Manager Mat Det Control Raw Edit For Sales Org Form'.
 */
public class ManagerMatDetControlRawEditForSalesOrgFormDirector extends WidgetDirector {
	/**
	 * Header widget of form.
	 */
	private GridObjectWidget gridObjectWidget;

	/**
	 * Constructor.
	 * @param formNode widget node
	 * @param paramToTransformer paramToTransformer
	 */
	protected ManagerMatDetControlRawEditForSalesOrgFormDirector(final UiNode formNode, final Object paramToTransformer) {
		super(formNode, paramToTransformer);
		// The cast of appNode to MainApplet is required to reach getApplication; any other app
		// node type throws here.
		transformer = new ManagerMatDetControlRawEditForSalesOrgFormTransformer(((MainApplet)this.appNode).getApplication(),
																			    paramToTransformer);
		// The form's createUi stores the grid's node name in the static OBJECT_WIDGET_NAME and
		// adds the grid as a child. Because the field is static, it holds the value from the most
		// recent createUi of any instance of that form.
		gridObjectWidget = (GridObjectWidget)formNode.getChildrens().get(ManagerMatDetControlRawEditForSalesOrgForm.OBJECT_WIDGET_NAME);
	}

	/**
	 * Register actions of widget.
	 */
	@Override
	public void setupActions() {
		// Registration comes first because bindActionToButton receives whatever getAction returns
		// for OK and CANCEL.
		addAction(new ManagerMatDetControlRawEditForSalesOrgFormCommands.Ok(this));
		addAction(new ManagerMatDetControlRawEditForSalesOrgFormCommands.Close(this));
		((AbstractForm)formNode).bindActionToButton(PrefilterDialogForm.OK_BUTTON_NAME, getAction("OK"));
		((AbstractForm)formNode).bindActionToButton(PrefilterDialogForm.CANCEL_BUTTON_NAME, getAction("CANCEL"));
	}

	@Override
	public void destroy() {

	}

	/**
	 * Nothing to stop editing here.
	 */
	@Override
	public void stopWidgetsEdition() {
	}

	@Override
	public void afterLoading() throws Exception {
		// Called after loading, so the grid is filled with the data behind the transformer, using
		// a fresh EmptyFilterStub.
		gridObjectWidget.refresh(new EmptyFilterStub());
	}
}
