/*
 * Drives the mat-det edit dialog. The constructor builds the transformer and looks up the form's
 * grid by OBJECT_WIDGET_NAME. setupActions registers three commands and binds them to the neutral,
 * OK and Cancel buttons by action name, and afterLoading loads the grid. Because the constructor
 * runs the lookup, the form's createUi must have run first.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.ManagerMatDetControlEditFormTransformer;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.commands.impl.ManagerMatDetControlEditFormCommands;
import ceab.aurora.client.newui.widget.AbstractForm;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.PrefilterDialogForm;

public class ManagerMatDetControlEditFormDirector extends WidgetDirector
{

	private GridObjectWidget gridObjectWidget;

	protected ManagerMatDetControlEditFormDirector(UiNode node, Object paramToTransformer)
	{
		super(node, paramToTransformer);
		//Create data transformer

		transformer = new ManagerMatDetControlEditFormTransformer(((MainApplet) appNode).getApplication(), paramToTransformer);

		//Find the grid widget of the form
		gridObjectWidget = (GridObjectWidget) node.getChildrens().get(
				ManagerMatDetControlEditForm.OBJECT_WIDGET_NAME);
	}

	@Override
	public void setupActions()
	{

		// CloseMatDet receives the grid found in the constructor, so the lookup has to succeed
		// before actions are set up.
		addAction(new ManagerMatDetControlEditFormCommands.CloseMatDet(this, gridObjectWidget));
		addAction(new ManagerMatDetControlEditFormCommands.Ok(this));
		// Buttons are bound by the names CLOSEMATDET, OK and CANCEL. These must match the names
		// the command classes register, or getAction has nothing matching to return.
		addAction(new ManagerMatDetControlEditFormCommands.Close(this));

		// Bind actions to buttons.
		((AbstractForm) formNode).bindActionToButton(
				PrefilterDialogForm.NEUTRAL_BUTTON_NAME,
				getAction("CLOSEMATDET"));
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

		// The grid is loaded once loading has finished, with an EmptyFilterStub in place of a real
		// filter.
		gridObjectWidget.refresh(new EmptyFilterStub());

	}

}
