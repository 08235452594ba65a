/*
 * Controls the login dialog. It creates an AuthDialogTransformer for the application found at the
 * tree root and locates the credentials grid by the name AuthDialogForm published. It registers
 * Login and Cancel commands and binds them to the dialog's OK and Cancel buttons. After loading,
 * it refreshes the grid and wires Enter in its fields to the login command.
 */
package compass.aurora.client.newui.widget.impl;

import compass.aurora.client.newui.MainApplet;
import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.apptree.impl.AppTreeHelper;
import compass.aurora.client.newui.data.impl.AuthDialogTransformer;
import compass.aurora.client.newui.data.impl.EmptyFilterStub;
import compass.aurora.client.newui.widget.AbstractForm;
import compass.aurora.client.newui.widget.WidgetDirector;
import compass.aurora.client.newui.widget.commands.BaseAction;
import compass.aurora.client.newui.widget.commands.impl.AuthDialogCommands;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

public class AuthDialogDirector extends WidgetDirector {
	/**
	 * Package-private and resolved in the constructor, so AuthDialogForm.createUi must already
	 * have set AUTH_GRID_OBJECT_WIDGET.
	 */
	GridObjectWidget authWidget;
	
	public AuthDialogDirector(UiNode formNode)
	{
		super(formNode);
		
		UiNode.App app = (UiNode.App) AppTreeHelper.getTreeRoot(formNode);
		transformer = new AuthDialogTransformer(((MainApplet) app).getApplication());
		authWidget = (GridObjectWidget) formNode.getChildrens().get(AuthDialogForm.AUTH_GRID_OBJECT_WIDGET);
	}

	@Override
	public void setupActions() {
		// Login receives the grid's node name; the bindings below fetch both commands back by the
		// keys "login" and "cancel".
		addAction(new AuthDialogCommands.Login(this, authWidget.getNodeName()));
		addAction(new AuthDialogCommands.Cancel(this));

		
		((AbstractForm) formNode).bindActionToButton(PrefilterDialogForm.OK_BUTTON_NAME, getAction("login"));
		((AbstractForm) formNode).bindActionToButton(PrefilterDialogForm.CANCEL_BUTTON_NAME, getAction("cancel"));
	}

	@Override
	public void stopWidgetsEdition() {
	}
	
	@Override
	public void afterLoading() throws Exception {
		authWidget.refresh(new EmptyFilterStub());
		
		// Enter in any field triggers the login action
		for (Component comp : authWidget.getNamesToFieldsMap().values())
			comp.addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER)
						((BaseAction) getAction("login")).invokeManually(); 
				}
			});
	}

	@Override
	public void destroy() {
	}

}
