/*
 * Ties ManagerMatDetControlLockRepForShipToForm to its transformer and commands. The constructor
 * builds the transformer and locates the grid via the form's static OBJECT_WIDGET_NAME.
 * setupActions binds the Ok and Close commands to the OK and Cancel buttons, and afterLoading
 * loads the grid.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.ManagerMatDetControlLockRepForShipToFormTransformer;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.commands.impl.ManagerMatDetControlLockRepForShipToFormCommands;
import ceab.aurora.client.newui.widget.AbstractForm;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.PrefilterDialogForm;

public class ManagerMatDetControlLockRepForShipToFormDirector extends WidgetDirector{
	
	private GridObjectWidget gridObjectWidget;
	
	protected ManagerMatDetControlLockRepForShipToFormDirector(UiNode formNode, Object paramToTransformer) {
		super(formNode, paramToTransformer);
		
		// The cast fails with ClassCastException unless appNode is a MainApplet.
		transformer= new ManagerMatDetControlLockRepForShipToFormTransformer(((MainApplet)appNode).getApplication(), paramToTransformer);
		// This depends on createUi having stored the name and added the grid; if nothing is found,
		// afterLoading throws NullPointerException.
		gridObjectWidget= (GridObjectWidget) (formNode.getChildrens().get(ManagerMatDetControlLockRepForShipToForm.OBJECT_WIDGET_NAME));
	}

 	//-------------------------------------------------
	//				Sobreescritura de Métodos
	//-------------------------------------------------
	
	@Override
	public void setupActions() {
		addAction( new ManagerMatDetControlLockRepForShipToFormCommands.Ok(this));
		// Both commands must be added first, because the bindings that follow look them up by the
		// names "OK" and "CANCEL".
		addAction( new ManagerMatDetControlLockRepForShipToFormCommands.Close(this));
		
		((AbstractForm)formNode).bindActionToButton(PrefilterDialogForm.OK_BUTTON_NAME, getAction("OK"));
		((AbstractForm)formNode).bindActionToButton(PrefilterDialogForm.CANCEL_BUTTON_NAME, getAction("CANCEL"));
	}

	@Override
	public void destroy() {
		//NADA
	}

	//-------------------------------------------------
	//				  Callbacks de comandos
	//-------------------------------------------------
	@Override
	public void stopWidgetsEdition() {
		//NADA
	}
	
	/**
	 * Triggers the grid refresh with a fresh EmptyFilterStub rather than any criteria and lets any
	 * exception escape.
	 */
	@Override
	public void afterLoading() throws Exception{
		//Comenzar refresco de masterWidget
		gridObjectWidget.refresh(new EmptyFilterStub());
	}
	
}
