/*
 * Drives the sold-to edit dialog. The constructor creates the data transformer and finds the
 * form's grid by the name the form published. setupActions registers the OK and Close commands and
 * binds them to the dialog buttons, and afterLoading fills the grid. The grid lookup only finds
 * the grid if the form's createUi has already set OBJECT_WIDGET_NAME.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.ManagerMatDetControlEditForSoldToFormTransformer;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.commands.impl.ManagerMatDetControlEditForSoldToFormCommands;
import ceab.aurora.client.newui.widget.AbstractForm;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.PrefilterDialogForm;

public class ManagerMatDetControlEditForSoldToFormDirector extends WidgetDirector
{

	private GridObjectWidget gridObjectWidget;

	protected ManagerMatDetControlEditForSoldToFormDirector(UiNode node, Object paramToTransformer)
	{
		super(node, paramToTransformer);
		//Create data transformer

		transformer = new ManagerMatDetControlEditForSoldToFormTransformer(((MainApplet) appNode).getApplication(), paramToTransformer);

		//Find the grid widget of the form
		gridObjectWidget = (GridObjectWidget) node.getChildrens().get(
				ManagerMatDetControlEditForSoldToForm.OBJECT_WIDGET_NAME);
	}

	@Override
	public void setupActions()
	{

		addAction(new ManagerMatDetControlEditForSoldToFormCommands.Ok(this));
		// Buttons are bound by action name, so the Cancel button gets whichever command is
		// registered as CANCEL. These strings must match the names the command classes register.
		addAction(new ManagerMatDetControlEditForSoldToFormCommands.Close(this));

		// Bind actions to buttons.
		((AbstractForm) formNode).bindActionToButton(
				PrefilterDialogForm.OK_BUTTON_NAME, getAction("OK"));
		((AbstractForm) formNode).bindActionToButton(
				PrefilterDialogForm.CANCEL_BUTTON_NAME,
				getAction("CANCEL"));

	}

	/**
	 * The director has nothing of its own to release, so this override is empty.
	 */
	@Override
	public void destroy()
	{
	}

	/**
	 * No widget editing is stopped here; the override is empty.
	 */
	@Override
	public void stopWidgetsEdition()
	{
	}

	@Override
	public void afterLoading() throws Exception
	{

		// The grid is loaded once loading has finished, with an EmptyFilterStub passed in place of
		// a real filter.
		gridObjectWidget.refresh(new EmptyFilterStub());

	}

}
