/*
 * Runs the ship-to dialog built by ManagerMatDetControlRawEditForShipToForm. The constructor pairs
 * a ShipTo transformer with the form's single grid, setupActions maps the OK and Cancel buttons to
 * the Ok and Close commands, and afterLoading refreshes that grid.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.ManagerMatDetControlRawEditForShipToFormTransformer;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.commands.impl.ManagerMatDetControlRawEditForShipToFormCommands;
import ceab.aurora.client.newui.widget.AbstractForm;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.PrefilterDialogForm;

/**
 * Widget director for widget 'Manager Mat Det Control Raw Edit For ShipTo Form'.
 */
public class ManagerMatDetControlRawEditForShipToFormDirector extends WidgetDirector {
	/**
	 * Header widget of form.
	 */
	private GridObjectWidget gridObjectWidget;

	/**
	 * Constructor.
	 * @param formNode widget node
	 * @param paramToTransformer paramToTransformer
	 */
	protected ManagerMatDetControlRawEditForShipToFormDirector(final UiNode formNode, final Object paramToTransformer) {
		super(formNode, paramToTransformer);
		// The application is read from appNode cast to MainApplet and passed to the transformer
		// together with paramToTransformer.
		transformer = new ManagerMatDetControlRawEditForShipToFormTransformer(((MainApplet)this.appNode).getApplication(),
																			    paramToTransformer);
		// The key is the node name that the form's createUi copies into the static
		// OBJECT_WIDGET_NAME just before it adds the grid as a child. If createUi has not run, the
		// key is still null and the lookup is unlikely to find the grid.
		gridObjectWidget = (GridObjectWidget)formNode.getChildrens().get(ManagerMatDetControlRawEditForShipToForm.OBJECT_WIDGET_NAME);
	}

	/**
	 * Register actions of widget.
	 */
	@Override
	public void setupActions() {
		// Ok and Close are registered here so that the two getAction calls below can resolve OK
		// and CANCEL.
		addAction(new ManagerMatDetControlRawEditForShipToFormCommands.Ok(this));
		addAction(new ManagerMatDetControlRawEditForShipToFormCommands.Close(this));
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
		// The grid is refreshed with a new EmptyFilterStub each time loading finishes.
		gridObjectWidget.refresh(new EmptyFilterStub());
	}
}
