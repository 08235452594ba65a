/*
 * Runs the sold-to dialog built by ManagerMatDetControlRawEditForSoldToForm. It creates a SoldTo
 * transformer, takes the grid the form registered under OBJECT_WIDGET_NAME, binds the OK and
 * Cancel buttons to the Ok and Close commands, and refreshes the grid once loading is done.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.ManagerMatDetControlRawEditForSoldToFormTransformer;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.commands.impl.ManagerMatDetControlRawEditForSoldToFormCommands;
import ceab.aurora.client.newui.widget.AbstractForm;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.PrefilterDialogForm;

/**
 * Widget director for widget 'Manager Mat Det Control Raw Edit For SoldTo Form'.
 */
public class ManagerMatDetControlRawEditForSoldToFormDirector extends WidgetDirector {
	/**
	 * Header widget of form.
	 */
	private GridObjectWidget gridObjectWidget;

	/**
	 * Constructor.
	 * @param formNode widget node
	 * @param paramToTransformer paramToTransformer
	 */
	protected ManagerMatDetControlRawEditForSoldToFormDirector(final UiNode formNode, final Object paramToTransformer) {
		super(formNode, paramToTransformer);
		// Requires appNode to be a MainApplet, because the transformer is given that applet's
		// application.
		transformer = new ManagerMatDetControlRawEditForSoldToFormTransformer(((MainApplet)this.appNode).getApplication(),
																			    paramToTransformer);
		// The static name is shared by every instance of the form and is set in createUi, so that
		// method must run before this director is constructed.
		gridObjectWidget = (GridObjectWidget)formNode.getChildrens().get(ManagerMatDetControlRawEditForSoldToForm.OBJECT_WIDGET_NAME);
	}

	/**
	 * Register actions of widget.
	 */
	@Override
	public void setupActions() {
		// Adding these commands before the bind calls lets getAction find them under OK and
		// CANCEL.
		addAction(new ManagerMatDetControlRawEditForSoldToFormCommands.Ok(this));
		addAction(new ManagerMatDetControlRawEditForSoldToFormCommands.Close(this));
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
		// The refresh runs after loading, and each call gets a new EmptyFilterStub.
		gridObjectWidget.refresh(new EmptyFilterStub());
	}
}
