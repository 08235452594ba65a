/*
 * Controls the users filter dialog: it registers the OK and Cancel actions and binds them to the
 * dialog's buttons. The filter tree is filled through the afterLoading overload that takes a
 * FiltersGroupModel, not through the standard afterLoading, which does nothing.
 */
package ceab.aurora.client.newui.admin.users.widget.impl;

import ceab.aurora.client.newui.FiltersGroupModel;
import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.admin.users.data.impl.UsersFilterFormTransformer;
import ceab.aurora.client.newui.admin.users.widget.commands.impl.UsersFilterFormCommands;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.widget.AbstractForm;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.PrefilterDialogForm;
import ceab.aurora.client.newui.widget.impl.TreeWidget;

/**
 * Контроллер формы фильтрации пользователей.
 * 
 */
public class UsersFilterFormDirector extends WidgetDirector {

	private TreeWidget treeWidget;

	protected UsersFilterFormDirector(UiNode formNode, Object paramToTransformer) {
		super(formNode, paramToTransformer);
		
		// The application node must be a MainApplet for this cast to succeed.
		transformer = new UsersFilterFormTransformer(((MainApplet) appNode).getApplication(), paramToTransformer);

		// The tree is found through the static name that UsersFilterForm sets in createUi.
		treeWidget = (TreeWidget)formNode.getChildrens().get(UsersFilterForm.TREE_WIDGET_NAME);
	}

	@Override
	public void setupActions() {
        
       	addAction(new UsersFilterFormCommands.Ok(this));
		// Both actions have to be registered before they are bound by key to buttons named by
		// PrefilterDialogForm's constants, "OK" and "CANCEL".
		addAction(new UsersFilterFormCommands.Close(this));

		((AbstractForm)formNode).bindActionToButton(PrefilterDialogForm.OK_BUTTON_NAME, getAction("OK"));
		((AbstractForm)formNode).bindActionToButton(PrefilterDialogForm.CANCEL_BUTTON_NAME, getAction("CANCEL"));
	}

	@Override
	public void destroy() {
		
	}
	
	@Override
	public void stopWidgetsEdition() {
		
	}

	@Override
	public void afterLoading() throws Exception {
		
	}

	public void afterLoading(FiltersGroupModel filtersGroupModel) {
    	// The given filter model is passed straight to the tree as its refresh argument.
    	treeWidget.refresh(filtersGroupModel);
   }
}
