/*
 * Wires behaviour onto the widgets of CreateNewsForm. The constructor builds the data transformer
 * and fetches the four widgets by the names the form published. setupActions adds the save and
 * filter commands as menu buttons, and setupEvents attaches a listener to the tree and the header
 * grid. On load, the header, tree and filter pane are refreshed with an empty filter. The users
 * grid is filled only when a selection arrives, and every selection or update also reloads the
 * header grid.
 */
package ceab.aurora.client.newui.is.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.is.data.impl.CreateNewsFormTransformer;
import ceab.aurora.client.newui.is.widget.commands.impl.CreateNewsFormCommands;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.events.WidgetEvent;
import ceab.aurora.client.newui.widget.events.WidgetListener;
import ceab.aurora.client.newui.widget.impl.GenericTreeWidget2;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GridWidget;
import ceab.aurora.client.newui.widget.impl.TextPaneWidget;
import ceab.aurora.client.service.Glossary;

import jiconfont.icons.FontAwesome;

public class CreateNewsFormDirector extends WidgetDirector {
	private GenericTreeWidget2 		sideWidget;
	private GridObjectWidget		headerWidget;
	private GridWidget				centerWidget;
	private TextPaneWidget			predefinedFilterWidget;

	protected CreateNewsFormDirector(UiNode formNode, Object paramToTransformer) {
		super(formNode, paramToTransformer);
		// appNode is provided by the superclass; if it is not a MainApplet, this cast throws
		// ClassCastException.
		transformer = new CreateNewsFormTransformer(((MainApplet)appNode).getApplication(), paramToTransformer);

		// These names come from CreateNewsForm.createUi, so the form must be built first; a child
		// stored under the name with a different type makes the cast throw ClassCastException.
		sideWidget = (GenericTreeWidget2) formNode.getChildrens().get(CreateNewsForm.SIDE_WIDGET_NAME);
		headerWidget = (GridObjectWidget) formNode.getChildrens().get(CreateNewsForm.HEADER_WIDGET_NAME);
		centerWidget = (GridWidget) formNode.getChildrens().get(CreateNewsForm.CENTER_WIDGET_NAME);
		predefinedFilterWidget = (TextPaneWidget) formNode.getChildrens().get(CreateNewsForm.PREDEFINED_FILTER_WIDGET_NAME);
	}

	@Override
	public void setupActions() {
		//Header widget menu
		addAction(new CreateNewsFormCommands.Save(this));
		// getAction fetches the command by key, so each addAction must come before the getAction
		// that looks it up.
		headerWidget.addMenuButton(UiUtils.createWidgetMenuButton("\u0420\u040e\u0420\u0455\u0421\u2026\u0421\u0402\u0420\u00b0\u0420\u0405\u0420\u0451\u0421\u201a\u0421\u040a", FontAwesome.FLOPPY_O, getAction("SAVE")));

		//Predefined filter widget menu
		addAction(new CreateNewsFormCommands.EditFilter(this));
		// Only this label comes from the glossary; the other two button labels are fixed strings.
		predefinedFilterWidget.addMenuButton(UiUtils.createWidgetMenuButton(Glossary.get("glossary.button.edit"), FontAwesome.PENCIL, getAction("EDIT_FILTER")));
        addAction(new CreateNewsFormCommands.ResetFilter(this));
        predefinedFilterWidget.addMenuButton(UiUtils.createWidgetMenuButton("\u0420\u045b\u0421\u2021\u0420\u0451\u0421\u0403\u0421\u201a\u0420\u0451\u0421\u201a\u0421\u040a", FontAwesome.FILTER, getAction("RESET_FILTER")));
	}

	@Override
	protected void setupEvents() {
		// Two separate instances of a listener that keeps no state of its own, so the tree and the
		// header grid trigger the same refreshes.
		sideWidget.addWidgetListener(new NewsFormWidgetListener());
		headerWidget.addWidgetListener(new NewsFormWidgetListener());
	}

	@Override
	public void destroy() {}

	@Override
	public void stopWidgetsEdition() {}

	@Override
	public void afterLoading() throws Exception {
		// The users grid is left out on purpose; it stays empty until a selection event passes it
		// a parameter.
		headerWidget.refresh(new EmptyFilterStub());
		sideWidget.refresh(new EmptyFilterStub());
		predefinedFilterWidget.refresh(new EmptyFilterStub());
	}

	private class NewsFormWidgetListener implements WidgetListener {

		@Override
		public void onUpdate(WidgetEvent event) throws Exception {
			// Any update reported by the tree or the header grid reloads the header grid without a
			// filter.
			headerWidget.refresh(new EmptyFilterStub());
		}

		@Override
		public void onSelection(WidgetEvent event) throws Exception {
			// The selection's parameter is passed as the users grid's filter; the header grid is
			// reloaded afterwards, so it refreshes after the grid.
			centerWidget.refresh(event.getParam());
			headerWidget.refresh(new EmptyFilterStub());
		}

		@Override
		public void onMultipleSelection(WidgetEvent event) throws Exception {
		}

		@Override
		public void onDoubleClick(WidgetEvent event) throws Exception {

		}

	}
}
