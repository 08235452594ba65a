/*
 * Defines the OK, Cancel, Add and Delete actions of the calendar-interval editing dialog. Each is
 * a BaseAction with a glossary label and tooltip, a FontAwesome icon tinted with the header text
 * color, and action code 500, and each reaches the dialog's transformer by casting the director to
 * WidgetDirector. Ok saves and closes the modal with the transformer's model, and Close closes it
 * with null. Add and Delete change the transformer's data and then refresh the grid stored under
 * EditMasterDataCalendarIntervalModelDialog.OBJECT_WIDGET_NAME.
 */
package compass.aurora.client.newui.compass.masterdata.widget.commands.impl;

import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.compass.masterdata.data.impl.EditMasterDataCalendarIntervalModelDialogTransformer;
import compass.aurora.client.newui.compass.masterdata.widget.impl.EditMasterDataCalendarIntervalModelDialog;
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

public class EditMasterDataCalendarIntervalModelDialogCommands {
	public static final String  OK = "OK";
	public static final String  CANCEL = "CANCEL";
	public static final String ADD = "ADD";
	public static final String  DELETE = "DELETE";

	/**
	 * Ok keeps no grid reference; the modal result comes entirely from the transformer.
	 */
	public static class Ok extends BaseAction {
		public Ok(Director director) {
			super(OK,  Glossary.get("glossary.button.ok"),
				UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 11f, UIManager.getColor("Widget.headerTextColor")),
				Glossary.get("glossary.button.ok"),  null, null, director);
			setActionCode(500);
		}

		@Override
		protected void doIt() throws Exception {
			WidgetDirector wd = (WidgetDirector) director;
			EditMasterDataCalendarIntervalModelDialogTransformer tr = (EditMasterDataCalendarIntervalModelDialogTransformer)wd.getTransformer();
			// Save runs before getModel, so the returned model reflects the save; an exception
			// from save ends doIt before destroyModal, leaving the dialog open.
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
		 * Closes with null as the result, in contrast to Ok's saved model.
		 */
		@Override
		protected void doIt() throws Exception {
			((DialogForm) formNode).destroyModal(null);
		}
	}

	public static class Add extends BaseAction {
		/**
		 * Set once in the constructor after super(...) has run, which requires formNode to be
		 * available then; being final, it cannot be pointed at another grid later.
		 */
		private final GridWidget gridWidget;
		public Add(Director director) {
			super(ADD, Glossary.get("glossary.button.add"), UiUtils.createDefaultIcon(FontAwesome.PLUS, 11f,
				UIManager.getColor("Widget.headerTextColor")),
				Glossary.get("glossary.button.add"), null, null, director);
			setActionCode(500);
			gridWidget = (GridWidget) formNode.getChildrens().get(EditMasterDataCalendarIntervalModelDialog.OBJECT_WIDGET_NAME);
		}

		@Override
		protected void doIt() throws Exception {
			EditMasterDataCalendarIntervalModelDialogTransformer tr = (EditMasterDataCalendarIntervalModelDialogTransformer) ((WidgetDirector) director).getTransformer();
			// Adds through the transformer only; the grid is redrawn in onSuccess.
			tr.add();
		}

		@Override
		protected void onSuccess(Object module) throws Exception {
			// Refreshes with a fresh EmptyFilterStub so the grid reflects the added entry.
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
			gridWidget = (GridWidget) formNode.getChildrens().get(EditMasterDataCalendarIntervalModelDialog.OBJECT_WIDGET_NAME);
		}

		@Override
		protected void doIt() throws Exception {
			// Deletes the object the grid reports as selected at the moment the action runs, cast
			// to DataModel.
			DataModel dm = (DataModel) gridWidget.getSelectedObject();
			EditMasterDataCalendarIntervalModelDialogTransformer tr = (EditMasterDataCalendarIntervalModelDialogTransformer)((WidgetDirector) director).getTransformer();
			tr.delete(dm);
		}

		@Override
		protected void onSuccess(Object module) throws Exception {
			// Redraws the grid after the transformer's delete, again with a fresh EmptyFilterStub.
			gridWidget.refresh(new EmptyFilterStub());
		}
	}

}
