/*
 * Defines the button actions of the calendar-date editing dialog. Each is a BaseAction built with
 * a glossary label and tooltip, a FontAwesome icon tinted with the look-and-feel header text
 * color, and action code 500. All of them reach the dialog's transformer by casting the director
 * to WidgetDirector. Ok saves and closes the modal with the transformer's model, and Close closes
 * it with null. Add, Delete and SortListAndRefresh change or reload the transformer's data and
 * then refresh the grid stored under EditCompassCalendarDateModelDialog.OBJECT_WIDGET_NAME.
 */
package compass.aurora.client.newui.compass.masterdata.widget.commands.impl;

import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.compass.masterdata.data.impl.EditCompassCalendarDateModelDialogTransformer;
import compass.aurora.client.newui.compass.masterdata.widget.impl.EditCompassCalendarDateModelDialog;
import compass.aurora.client.newui.data.impl.EmptyFilterStub;
import compass.aurora.client.newui.widget.Director;
import compass.aurora.client.newui.widget.WidgetDirector;
import compass.aurora.client.newui.widget.commands.BaseAction;
import compass.aurora.client.newui.widget.impl.DialogForm;
import compass.aurora.client.newui.widget.impl.GridWidget;
import compass.aurora.client.service.Glossary;

import core.aurora.client.newui.data.model.DataModel;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class EditCompassCalendarDateModelDialogCommands {
	/**
	 * Command keys passed as the first BaseAction constructor argument; SORT_AND_REFRESH belongs
	 * to the one action built without a label or icon.
	 */
	public static final String CANCEL = "CANCEL";
 public static final String OK = "OK";
	public static final String ADD = "ADD";
	public static final String DELETE = "DELETE";
	public static final String SORT_AND_REFRESH = "SORT_AND_REFRESH";

	public static class Ok extends BaseAction {
		private GridWidget gridWidget;

		public Ok(Director director) {
			super(OK, Glossary.get("glossary.button.ok"),
				UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 11f, UIManager.getColor("Widget.headerTextColor")),
				Glossary.get("glossary.button.ok"), null, null, director);
			setActionCode(500);
		}

		@Override
		protected void doIt() throws Exception {
			// Ok looks the grid up when it runs, whereas Add, Delete and SortListAndRefresh
			// resolve it once in their constructors.
			gridWidget = (GridWidget)
				formNode.getChildrens().get(EditCompassCalendarDateModelDialog.OBJECT_WIDGET_NAME);
			WidgetDirector wd = (WidgetDirector) director;
			EditCompassCalendarDateModelDialogTransformer tr =
				(EditCompassCalendarDateModelDialogTransformer)wd.getTransformer();
			DataModel dm = (DataModel) gridWidget.getSelectedObject();
			// Saving comes before getModel, so the value handed to destroyModal is the model as it
			// stands after the save; if save throws, doIt stops there and the dialog stays open.
			tr.save("");
			Object val = tr.getModel();
			((DialogForm) formNode).destroyModal(val);
		}
	}

	public static class Close extends BaseAction {
		public Close(Director director) {
			super(CANCEL, Glossary.get("glossary.button.cancel"),
				UiUtils.createDefaultIcon(FontAwesome.TIMES, 14, UIManager.getColor("Widget.headerTextColor")),
				Glossary.get("glossary.button.cancel"), null, null, director);
			setActionCode(500);
		}

		/**
		 * Passes null as the modal result, whereas Ok passes the transformer's model.
		 */
		@Override
		protected void doIt() throws Exception {
			((DialogForm) formNode).destroyModal(null);
		}
	}

	public static class Add extends BaseAction {
		private GridWidget gridWidget;

		public Add(Director director) {
			super(ADD, Glossary.get("glossary.button.add"), UiUtils.createDefaultIcon(FontAwesome.PLUS, 11f,
				UIManager.getColor("Widget.headerTextColor")),
				Glossary.get("glossary.button.add"), null, null, director);
			setActionCode(500);
			// Read right after super(...) returns, so formNode must already be set by the
			// BaseAction constructor; the same reference is reused by every later onSuccess.
			gridWidget = (GridWidget) formNode.getChildrens().get(EditCompassCalendarDateModelDialog.OBJECT_WIDGET_NAME);
		}

		@Override
		protected void doIt() throws Exception {
			EditCompassCalendarDateModelDialogTransformer tr = (EditCompassCalendarDateModelDialogTransformer) ((WidgetDirector) director).getTransformer();
			// Only the transformer's data changes here; the new row appears in the grid once
			// onSuccess refreshes it.
			tr.add();
		}

		@Override
		protected void onSuccess(Object module) throws Exception {
			// Redraws the grid from the transformer's changed data, passing a fresh
			// EmptyFilterStub as the filter.
			gridWidget.refresh(new EmptyFilterStub());
		}
	}

	public static class Delete extends BaseAction {
		private GridWidget gridWidget;

		public Delete(Director director) {
			super(DELETE, Glossary.get("glossary.button.delete"), UiUtils.createDefaultIcon(FontAwesome.MINUS, 11f,
				UIManager.getColor
					("Widget.headerTextColor")),
				Glossary.get("glossary.button.delete"), null, null, director);
			setActionCode(500);
			gridWidget = (GridWidget) formNode.getChildrens().get(EditCompassCalendarDateModelDialog.OBJECT_WIDGET_NAME);
		}

		@Override
		protected void doIt() throws Exception {
			// Takes whatever object the grid reports as selected when the action runs and casts it
			// to DataModel before handing it to the transformer.
			DataModel dm = (DataModel) gridWidget.getSelectedObject();
			EditCompassCalendarDateModelDialogTransformer tr = (EditCompassCalendarDateModelDialogTransformer)((WidgetDirector) director).getTransformer();
			tr.delete(dm);
		}

		@Override
		protected void onSuccess(Object module) throws Exception {
			gridWidget.refresh(new EmptyFilterStub());
		}
	}

	public static class SortListAndRefresh extends BaseAction {
		private GridWidget gridWidget;

		public SortListAndRefresh(Director director) {
			// Uses the short BaseAction constructor, passing only the command key and the director
			// with no label, tooltip or icon.
			super(SORT_AND_REFRESH, director);
			setActionCode(500);
			gridWidget = (GridWidget)formNode.getChildrens().get(EditCompassCalendarDateModelDialog.OBJECT_WIDGET_NAME);
		}

		@Override
		protected void doIt() throws Exception {
			EditCompassCalendarDateModelDialogTransformer tr = (EditCompassCalendarDateModelDialogTransformer)((WidgetDirector) director).getTransformer();
			// Reloads the transformer's data with an empty string and a new EmptyFilterStub;
			// onSuccess then refreshes the grid so it shows the reloaded list.
			tr.reload("", new EmptyFilterStub());
		}

		@Override
		protected void onSuccess(Object module) throws Exception {
			gridWidget.refresh(new EmptyFilterStub());
		}
	}
}
