/*
 * Connects CreateUserGroupForm's widgets to commands and events. The constructor creates the
 * transformer and fetches the four widgets by the names the form published. setupActions registers
 * save, edit-filter and reset-filter commands and binds each to a menu button. On load, the
 * header, tree and filter pane are refreshed with an empty filter. After that, only a selection in
 * the tree or the header grid does anything, and it reloads the users grid alone.
 */
package ceab.aurora.client.newui.is.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.is.data.impl.CreateUserGroupFormTransformer;
import ceab.aurora.client.newui.is.widget.commands.impl.CreateUserGroupFormCommands;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.events.WidgetEvent;
import ceab.aurora.client.newui.widget.events.WidgetListener;
import ceab.aurora.client.newui.widget.impl.GenericTreeWidget2;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GridWidget;
import ceab.aurora.client.newui.widget.impl.TextPaneWidget;
import ceab.aurora.client.service.Glossary;

import jiconfont.icons.FontAwesome;

public class CreateUserGroupFormDirector extends WidgetDirector {
	private GenericTreeWidget2 		sideWidget;
	private GridObjectWidget		headerWidget;
	private GridWidget				centerWidget;
	private TextPaneWidget			predefinedFilterWidget;

	protected CreateUserGroupFormDirector(UiNode formNode, Object paramToTransformer) {
		super(formNode, paramToTransformer);
		// The cast requires appNode, set by the superclass, to be a MainApplet, or it throws
		// ClassCastException.
		transformer = new CreateUserGroupFormTransformer(((MainApplet)appNode).getApplication(), paramToTransformer);

		// The lookups work only after CreateUserGroupForm.createUi has stored these names.
		sideWidget = (GenericTreeWidget2) formNode.getChildrens().get(CreateUserGroupForm.SIDE_WIDGET_NAME);
		headerWidget = (GridObjectWidget) formNode.getChildrens().get(CreateUserGroupForm.HEADER_WIDGET_NAME);
		centerWidget = (GridWidget) formNode.getChildrens().get(CreateUserGroupForm.CENTER_WIDGET_NAME);
		predefinedFilterWidget = (TextPaneWidget) formNode.getChildrens().get(CreateUserGroupForm.PREDEFINED_FILTER_WIDGET_NAME);
	}

	@Override
	public void setupActions() {
		//Header widget menu
		addAction(new CreateUserGroupFormCommands.Save(this));
		// getAction finds the Save command only because addAction registered it just above.
		headerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Сохранить", FontAwesome.FLOPPY_O, getAction("SAVE")));

		//Predefined filter widget menu
		addAction(new CreateUserGroupFormCommands.EditFilter(this));
		predefinedFilterWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get("glossary.button.edit"), FontAwesome.PENCIL, getAction("EDIT_FILTER")));
        addAction(new CreateUserGroupFormCommands.ResetFilter(this));
        // Registered before getAction fetches it by key, like the two commands above.
        predefinedFilterWidget.addMenuButton(UiUtils.createWidgetMenuButton("Очистить", FontAwesome.FILTER, getAction("RESET_FILTER")));
	}

	@Override
	protected void setupEvents() {
		// One listener instance per widget; they share only the enclosing director's widget
		// fields.
		sideWidget.addWidgetListener(new NewsFormWidgetListener());
		headerWidget.addWidgetListener(new NewsFormWidgetListener());
	}

	@Override
	public void destroy() {}

	@Override
	public void stopWidgetsEdition() {}

	@Override
	public void afterLoading() throws Exception {
		// The users grid is not refreshed here and stays empty until the first selection.
		headerWidget.refresh(new EmptyFilterStub());
		sideWidget.refresh(new EmptyFilterStub());
		predefinedFilterWidget.refresh(new EmptyFilterStub());
	}

	private class NewsFormWidgetListener implements WidgetListener {

		/**
		 * Updates are ignored; unlike the news director, this does not reload the header grid.
		 */
		@Override
		public void onUpdate(WidgetEvent event) throws Exception {
		}

		@Override
		public void onSelection(WidgetEvent event) throws Exception {
			// The selection parameter becomes the users grid's filter; the header grid is not
			// reloaded, so it keeps its current content.
			centerWidget.refresh(event.getParam());
		}

		@Override
		public void onMultipleSelection(WidgetEvent event) throws Exception {
		}

		@Override
		public void onDoubleClick(WidgetEvent event) throws Exception {

		}

	}
}
