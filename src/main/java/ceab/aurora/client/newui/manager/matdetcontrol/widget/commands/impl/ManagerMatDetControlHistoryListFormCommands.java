/*
 * Defines the Excel export button of the history list. beforeDoing lets the export start at once
 * when the transformer reports no unsaved changes. Otherwise it warns that only saved data will be
 * exported and proceeds only if the user confirms. doIt asks for a target directory, builds an
 * ExportThread over the same transformer with a page size read from ParamStorage, and shows it in
 * a modal ImportExportDialogForm.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.commands.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.importexport.ExportThread;
import ceab.aurora.client.newui.importexport.widget.impl.ImportExportDialogForm;
import ceab.aurora.client.newui.manager.matdetcontrol.data.impl.ManagerMatDetControlHistoryListFormTransformer;
import ceab.aurora.client.newui.manager.matdetcontrol.widget.impl.ManagerMatDetControlHistoryListForm;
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

public class ManagerMatDetControlHistoryListFormCommands {
    public static final String EXPORT = "EXPORT";

    public static class Export extends BaseAction {
        /**
         * Fetched once in the constructor and shared by the change check and the export thread, so
         * both work on the same data source.
         */
        private final ManagerMatDetControlHistoryListFormTransformer transformer;
        public Export(Director director) {
            super(EXPORT,
                  Glossary.get(Glossary.BUTTON_MANAGERMATDETCONTROLHISTORYLISTFORM_CENTERWIDGET_EXPORT),
                  UiUtils.createDefaultIcon(FontAwesome.FILE_EXCEL_O, 11, UIManager.getColor("Widget.headerTextColor")),
                  Glossary.get(Glossary.TOOLTIP_MANAGERMATDETCONTROLHISTORYLISTFORM_CENTERWIDGET_EXPORT),
                  null,
                  null,
                  director);

            this.setActionCode(333);
            // Requires a WidgetDirector whose transformer is a
            // ManagerMatDetControlHistoryListFormTransformer; otherwise construction fails.
            this.transformer = (ManagerMatDetControlHistoryListFormTransformer)((WidgetDirector) director).getTransformer();
        }

        protected void beforeDoing() throws Exception {
            // With no unsaved changes there is nothing to warn about, so the export proceeds
            // without a prompt.
            if (!this.transformer.isDataChanged()) {
                this.setDoAnyway(true);
            }
            else {
                // The dialog gets custom labels: an Excel export button and a cancel button. They
                // are passed as cancelAction, okAction in that order.
                NotifyDialogForm.OnOkAction okAction = new NotifyDialogForm.OnOkAction("Экспортировать в Excel", FontAwesome.SIGN_OUT);
                NotifyDialogForm.OnCancelAction cancelAction = new NotifyDialogForm.OnCancelAction("Отмена", null);
                        
                NotifyDialogForm.DialogActions result = ((FormDirector)(((MainApplet)appNode).getFormDirector())).showMessageBox("Внимание! Только ранее сохраненные данные будут экспортированы.\n\n"
                                                                                                                                 + "Если необходимо экспортировать последние изменения,\n"
                                                                                                                                 + "сохраните их перед экспортом.", 
                                                                                                                                 formNode, NotifyDialogForm.Type.WARNING, 
                                                                                                                                 cancelAction, okAction);
                // Only the OK choice allows the export; cancelling or closing the box leaves
                // doAnyway false.
                this.setDoAnyway(result.equals(NotifyDialogForm.DialogActions.RESULT_OK));
            }
        }


        protected void doIt() throws Exception {
            final JFileChooser fc = new JFileChooser();
            fc.setApproveButtonText("Select");
            // Only a directory is chosen, because the export itself produces the file name inside
            // it.
            fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

            // Cancelling the chooser ends the action quietly, with no export and no message.
            if (fc.showOpenDialog(((ManagerMatDetControlHistoryListForm) formNode).getComponent()) != JFileChooser.APPROVE_OPTION)
                return;

            // The page size comes from the parameter
            // aurora.client.pagination.items_per_page_to_export. A missing or non-numeric value
            // makes Integer.parseInt throw before any export starts.
            ExportThread fe = new ExportThread(transformer,
                                               Integer.parseInt(ParamStorage.getParam("aurora.client.pagination.items_per_page_to_export")),
                                               fc.getSelectedFile().getAbsolutePath());

            // The export writes straight into the chosen directory without a new folder and asks
            // ExportThread to make the file path unique.
            fe.setCreateNewFolder(false);
            fe.setMakeUniqueFilePath(true);

            ImportExportDialogForm exportForm = new ImportExportDialogForm("Экспорт Excel-файла",
                                                                       formNode,
                                                                       fe,
                                                                       formNode.getNodeName());            

            // The dialog is built, initialized and then shown modally, in that order, with the
            // export thread attached.
            exportForm.createUi();
            exportForm.initialize();
            exportForm.showModal();

        }
        /* No background processes */
    }

    
}
