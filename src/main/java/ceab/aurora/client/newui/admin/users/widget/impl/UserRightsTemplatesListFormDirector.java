/*
 * Controls the rights-templates form: it finds the form's single grid and attaches Create, Delete
 * and Open actions to it as menu buttons. The actions' rights are re-checked whenever the grid
 * selection changes. After loading, the grid is filled without any filter through EmptyFilterStub.
 */
package ceab.aurora.client.newui.admin.users.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.admin.users.data.impl.UserRightsTemplatesListFormTransformer;
import ceab.aurora.client.newui.admin.users.widget.commands.impl.UserRightsTemplatesListFormCommands;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.events.WidgetEvent;
import ceab.aurora.client.newui.widget.events.WidgetListener;
import ceab.aurora.client.newui.widget.impl.GroupGridWidget;

import jiconfont.icons.FontAwesome;

/**
 * Контроллер формы шаблонов прав пользователей
 *
 */
public class UserRightsTemplatesListFormDirector extends WidgetDirector {
	
	private GroupGridWidget centerWidget;

	protected UserRightsTemplatesListFormDirector(UiNode formNode, Object paramToTransformer) {
		super(formNode, paramToTransformer);
		
		// The application node must be a MainApplet for this cast to succeed.
		transformer = new UserRightsTemplatesListFormTransformer(((MainApplet) appNode).getApplication(), paramToTransformer);
		
		// This lookup depends on CENTER_WIDGET_NAME, which the form's createUi sets, so the form's
		// UI must be built first.
		centerWidget = (GroupGridWidget) formNode.getChildrens().get(UserRightsTemplatesListForm.CENTER_WIDGET_NAME);
	}
	
	@Override
	public void setupActions() {
		
		// Each command is added before getAction fetches it for the button, and the key strings
		// must match the keys the commands register.
		addAction(new UserRightsTemplatesListFormCommands.Create(this, centerWidget));
		centerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Создать новый", FontAwesome.PLUS, getAction("CREATE")));

		addAction(new UserRightsTemplatesListFormCommands.Delete(this, centerWidget));
		centerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Удалить", FontAwesome.TRASH, getAction("DELETE")));
		
		addAction(new UserRightsTemplatesListFormCommands.Open(this, centerWidget));
		centerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Просмотреть/Изменить", FontAwesome.PENCIL, getAction("OPEN")));

		// Reload is not added as an action and gets no button. Instead it receives this director
		// through a static setter, so it is shared across all instances.
		UserRightsTemplatesListFormCommands.Reload.setWidgetDirector(this);
		
  	}

	@Override
	public void setupEvents() {
        centerWidget.addWidgetListener(new WidgetListener() {
			@Override
			public void onUpdate(WidgetEvent event){}

			@Override
			public void onSelection(WidgetEvent event) throws Exception {
				// Selecting a row is the only grid event that re-checks the actions' rights.
				checkActionRights();
			}

			@Override
			public void onMultipleSelection(WidgetEvent event){}

			@Override
			public void onDoubleClick(WidgetEvent event){}
		});	
        
 
	}

	@Override
	public void destroy() {
		
	}

	@Override
	public void stopWidgetsEdition() {
		
	}

	@Override
	public void afterLoading() throws Exception {
		
		// EmptyFilterStub is passed as the refresh parameter, so the grid loads without any filter
		// criteria.
		centerWidget.refresh(new EmptyFilterStub());
	}
}
