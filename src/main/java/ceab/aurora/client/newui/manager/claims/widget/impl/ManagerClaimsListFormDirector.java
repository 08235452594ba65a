/*
 * Wires the manager's claims-list form. The constructor builds the form's transformer and takes
 * the header and center widgets from the form's children by name. setupActions registers five
 * commands and puts a menu button for each on the center grid. setupEvents hooks the grid's
 * selection. After loading, both widgets are filled with an empty filter and action rights are
 * checked, and the grid listener repeats that check on each selection.
 */
package ceab.aurora.client.newui.manager.claims.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.claims.data.impl.ManagerClaimsListFormTransformer;
import ceab.aurora.client.newui.manager.claims.widget.commands.impl.ManagerClaimsListFormCommands;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.events.WidgetEvent;
import ceab.aurora.client.newui.widget.events.WidgetListener;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GroupGridWidget;

import jiconfont.icons.FontAwesome;

public class ManagerClaimsListFormDirector extends WidgetDirector
{
	private GridObjectWidget headerWidget;
	private GroupGridWidget centerWidget;
	
	protected ManagerClaimsListFormDirector(UiNode formNode, Object paramToTransformer)
	{
		super(formNode, paramToTransformer);
		
		// The application is reached by casting appNode to MainApplet, so a different root node
		// type fails here with a cast error; the constructor parameter goes on to the transformer
		// unchanged.
		transformer = new ManagerClaimsListFormTransformer(((MainApplet) appNode).getApplication(), paramToTransformer);
		
		// Widgets are found by the node names held in static fields of ManagerClaimsListForm, so
		// those names must already be set when this constructor runs.
		headerWidget = (GridObjectWidget)formNode.getChildrens().get(ManagerClaimsListForm.HEADER_WIDGET_NAME);
		centerWidget = (GroupGridWidget)formNode.getChildrens().get(ManagerClaimsListForm.CENTER_WIDGET_NAME);
	}
	
	//Методы, наследуемые от предка WidgetDirector
	@Override
	public void setupActions()
	{
		// Each button fetches the action just added by its name, so every addAction has to come
		// before the matching getAction; the refresh command also receives the header widget,
		// while the other commands get only the grid.
		addAction(new ManagerClaimsListFormCommands.RefreshList(this, headerWidget, centerWidget));
		centerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Обновить", FontAwesome.CHECK, getAction("REFRESHLIST")));
		
		addAction(new ManagerClaimsListFormCommands.OpenClaim(this, centerWidget));
		centerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Открыть", FontAwesome.LIST_ALT, getAction("OPENCLAIM")));
		
		addAction(new ManagerClaimsListFormCommands.MakeEditable(this, centerWidget));
		centerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Сделать редактируемой", FontAwesome.PENCIL_SQUARE_O, getAction("MAKE_EDITABLE")));
		
		addAction(new ManagerClaimsListFormCommands.Delete(this, centerWidget));
		centerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Удалить", FontAwesome.TIMES, getAction("DELETE")));
		
		addAction(new ManagerClaimsListFormCommands.Documents(this, centerWidget));
		centerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Документы по претензии", FontAwesome.CHECK, getAction("DOCUMENTS")));
	}
	
	@Override
	protected void setupEvents()
	{
		centerWidget.addWidgetListener(new ClaimsListWidgetListener());
	}

	@Override
	public void destroy()
	{

	}

	@Override
	public void stopWidgetsEdition()
	{

	}

	@Override
	public void afterLoading() throws Exception
	{
		// Both widgets load without filtering, and rights are checked only after the data is in
		// place.
		headerWidget.refresh(new EmptyFilterStub());
		centerWidget.refresh(new EmptyFilterStub());
		
		checkActionRights();
	}
	
	private class ClaimsListWidgetListener implements WidgetListener
	{

		@Override
		public void onUpdate(WidgetEvent event) throws Exception {}

		@Override
		public void onSelection(WidgetEvent event) throws Exception
		{
			// Each selection in the grid reruns the rights check; updates, multiple selection and
			// double clicks are ignored.
			checkActionRights();
		}

		@Override
		public void onMultipleSelection(WidgetEvent event) throws Exception {}

		@Override
		public void onDoubleClick(WidgetEvent event) throws Exception {}
		
	}
}
