/*
 * Holds the two button actions of a modal dialog form backed by a
 * ManagerMatDetControlRawCreateForSoldToFormTransformer. Ok's beforeDoing checks the transformer's
 * items, and on failure it asks the user through a warning box whether to go on, storing the
 * answer via setDoAnyway. Ok's doIt has the transformer adjust existing rows, prepare and save the
 * result, and reload. It then closes the dialog with that result. Close closes it with null.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.commands.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.ManagerMatDetControlRawCreateForSoldToFormTransformer;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.MatDetControlCheckResult;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.FormDirector;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.BackgroundAction;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.impl.DialogForm;
import ceab.aurora.client.newui.widget.impl.NotifyDialogForm;
import ceab.aurora.client.service.Glossary;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class ManagerMatDetControlRawCreateForSoldToFormCommands {
	
	public static final String CANCEL = "CANCEL";

	public static final String OK = "OK";

	public static class Ok extends BackgroundAction {
		
		/**
		 * Taken from the MainApplet once; only beforeDoing uses it, for the warning box.
		 */
		private FormDirector formDirector;
		
		public Ok(Director director) {
			super(OK,
					Glossary.get("glossary.button.ok"),
					UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD,
							11f,
							UIManager.getColor("Widget.headerTextColor")),
					Glossary.get("glossary.button.ok"),
					null,
					null,
					director);
			setActionCode(0);
			// Needs appNode to hold a MainApplet by now; otherwise a ClassCastException is thrown.
			formDirector = (FormDirector) ((MainApplet) appNode).getFormDirector();
		}

		@Override
		protected void doIt() throws Exception {
			WidgetDirector containerDirector = (WidgetDirector) director;
			// The form's director must carry this sold-to transformer, or the cast throws
			// ClassCastException.
			ManagerMatDetControlRawCreateForSoldToFormTransformer transformer = (ManagerMatDetControlRawCreateForSoldToFormTransformer) containerDirector.getTransformer();
			transformer.adjustExistingMatDets();
			transformer.prepareResult();
			// A failure in adjust, prepare, save or reload leaves the dialog open, because
			// destroyModal is never reached.
			transformer.save(null);
			transformer.reloadMD();
			// Закрываем окно
			((DialogForm)(formNode)).destroyModal(transformer.getResult());	

		}
		
		@Override
		protected void beforeDoing() throws Exception {
			WidgetDirector containerDirector = (WidgetDirector) director;
			ManagerMatDetControlRawCreateForSoldToFormTransformer transformer = (ManagerMatDetControlRawCreateForSoldToFormTransformer) containerDirector.getTransformer();
			MatDetControlCheckResult checkResult = transformer.checkMDItems();
			if (checkResult.isFailure()) {
				// The text shown is the check message plus a question line. Picking RESULT_OK
				// yields true; cancel yields false.
				setDoAnyway(formDirector.showMessageBox(checkResult.getMessage() + "\nПродолжить?", formNode, NotifyDialogForm.Type.WARNING, NotifyDialogForm.DialogActions.RESULT_OK, NotifyDialogForm.DialogActions.RESULT_CANCEL).equals(NotifyDialogForm.DialogActions.RESULT_OK));
			} else {
				// A passing check skips the warning box entirely.
				setDoAnyway(true);
			}
		}
		
	}

	public static class Close extends BaseAction {
		public Close(Director director) {
			super(CANCEL,
					Glossary.get("glossary.button.cancel"),
					UiUtils.createDefaultIcon(FontAwesome.TIMES,
							14f,
							UIManager.getColor("Widget.headerTextColor")),
					Glossary.get("glossary.button.cancel"),
					null,
					null,
					director);
			setActionCode(0);
		}

		@Override
		protected void doIt() throws Exception {
			((DialogForm)(formNode)).destroyModal(null);	
		}
	}
	
}
