/*
 * Adds an action that exports the data held by the form's transformer to an Excel file in a folder
 * the user picks. beforeDoing checks the transformer for unsaved edits. If there are any, it warns
 * the user that only saved data is exported and passes their answer to setDoAnyway. doIt asks for
 * a target directory, builds an ExportThread from the transformer, the export page size and the
 * chosen path, and shows it in a modal dialog.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.commands.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.importexport.ExportThread;
import ceab.aurora.client.newui.importexport.widget.impl.ImportExportDialogForm;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.AvailableMaterialsFormTransformer;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.impl.AvailableMaterialsForm;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.FormDirector;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.impl.NotifyDialogForm;
import ceab.aurora.client.service.Glossary;

import core.aurora.service.ParamStorage;

import javax.swing.JFileChooser;
import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class AvailableMaterialsFormCommands {

	/**
	 * Action key handed to the BaseAction constructor as the command name.
	 */
	public static final String EXPORT = "EXPORT";

	/**
	 *  Экспорт текущей формы в Excel.
	 */
	public static class Export extends BaseAction {

		/**
		 * Read once in the constructor, it serves as the source of both the unsaved-changes check
		 * and the export data.
		 */
		private final AvailableMaterialsFormTransformer transformer;

		public Export(Director director) {
			super(EXPORT, Glossary.get(Glossary.BUTTON_AVAILABLEMATERIALSFORM_ACTIVEMATERIALMODEL_EXPORT),
					UiUtils.createDefaultIcon(FontAwesome.FILE_EXCEL_O, 11, UIManager.getColor("Widget.headerTextColor")),
					Glossary.get(Glossary.TOOLTIP_AVAILABLEMATERIALSFORM_ACTIVEMATERIALMODEL_EXPORT),
					null, null, director);

			// The casts require director to be a WidgetDirector whose transformer is an
			// AvailableMaterialsFormTransformer; any other type fails construction with
			// ClassCastException.
			transformer = (AvailableMaterialsFormTransformer) ((WidgetDirector) director).getTransformer();
		}

		@Override
		protected void beforeDoing() throws Exception {
			// With nothing changed no dialog appears and setDoAnyway receives true directly.
			if (!transformer.isDataChanged()) {
				setDoAnyway(true);
			} else {
				// несохраненные изменения не попадут в экспорт, предупреждаем пользователя.
				NotifyDialogForm.OnOkAction onOkAction = new NotifyDialogForm.OnOkAction("Экспортировать в Excel", FontAwesome.SIGN_OUT);
				NotifyDialogForm.OnCancelAction onCancelAction = new NotifyDialogForm.OnCancelAction("Отмена", null);

				NotifyDialogForm.DialogActions result = ((FormDirector) ((MainApplet)appNode).getFormDirector()).showMessageBox(
						"Внимание! Только ранее сохраненные данные будут экспортированы.\n\n" +
						"Если необходимо экспортировать последние изменения,\n" +
						"сохраните их перед экспортом.", formNode, NotifyDialogForm.Type.WARNING,
						onCancelAction, onOkAction);

				// Only the OK answer gives true; any other result, such as the cancel button,
				// gives false.
				setDoAnyway(result.equals(NotifyDialogForm.DialogActions.RESULT_OK));
			}

		}

		@Override
		protected void doIt() throws Exception {
			JFileChooser fc = new JFileChooser();
			fc.setApproveButtonText("Select");
			fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

			// A cancelled chooser returns here, so no thread or dialog is created.
			if (fc.showOpenDialog(((AvailableMaterialsForm)formNode).getComponent()) != JFileChooser.APPROVE_OPTION) return;

			// The page size is parsed from a string parameter; a missing or non-numeric value
			// makes Integer.parseInt throw before any export object exists.
			ExportThread exportThread = new ExportThread(transformer,
					Integer.parseInt(ParamStorage.getParam("aurora.client.pagination.items_per_page_to_export")),
					fc.getSelectedFile().getAbsolutePath());
						
			exportThread.setCreateNewFolder(false);
			exportThread.setMakeUniqueFilePath(true);

			// The dialog gets the thread and the form's node name, and createUi, initialize and
			// showModal are called in that order.
			ImportExportDialogForm form = new ImportExportDialogForm("Экспорт Excel-файла", formNode, exportThread, formNode.getNodeName());
			form.createUi();
			form.initialize();
			form.showModal();
		}
	}
}
