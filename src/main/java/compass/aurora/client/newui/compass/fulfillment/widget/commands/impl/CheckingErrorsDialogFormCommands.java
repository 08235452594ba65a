/*
 * Supplies the two buttons of the checking-errors dialog, both built on BaseAction with action
 * code 502. Ok closes the modal dialog and returns no result. Close is registered under the CANCEL
 * command, but it lets the user pick a directory. It then exports the transformer's model list
 * from there, running an ExportThread inside a modal import/export dialog.
 */
package compass.aurora.client.newui.compass.fulfillment.widget.commands.impl;

import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.compass.fulfillment.ErrorsExportDatasource;
import compass.aurora.client.newui.compass.fulfillment.data.impl.CheckingErrorsDialogFormTransformer;
import compass.aurora.client.newui.compass.fulfillment.widget.impl.CheckingErrorsDialogForm;
import compass.aurora.client.newui.compass.importexport.ExportThread;
import compass.aurora.client.newui.compass.importexport.widget.impl.ImportExportDialogForm;
import compass.aurora.client.newui.widget.Director;
import compass.aurora.client.newui.widget.WidgetDirector;
import compass.aurora.client.newui.widget.commands.BaseAction;
import compass.aurora.client.newui.widget.impl.DialogForm;
import compass.aurora.client.service.Glossary;

import core.aurora.service.ParamStorage;

import javax.swing.JFileChooser;
import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class CheckingErrorsDialogFormCommands {

    /**
     * Command names passed to BaseAction. The Close action registers under CANCEL.
     */
    public static final String CANCEL="CANCEL";
    public static final String OK="OK";

    public static class Ok extends BaseAction {

        public Ok(Director director){
            super(OK, Glossary.get("glossary.button.ok"), UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 11f,
                            UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get("glossary.button.ok"), null, null, director);
            setActionCode(502);
        }
        /**
         * Closes the modal dialog with a null result. formNode must be a DialogForm, or the cast
         * throws ClassCastException.
         */
        @Override
        protected void doIt() throws Exception {
           ((DialogForm)formNode).destroyModal(null);
       }
    }
    public static class Close extends BaseAction {
        public Close(Director director) {
            super(CANCEL, Glossary.get(Glossary.COMPASS_BUTTON_EXPORT_ERRORS),
                    UiUtils.createDefaultIcon(FontAwesome.SIGN_OUT, 14f, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get(Glossary.COMPASS_BUTTON_EXPORT_ERRORS),
                    null, null,director);
            setActionCode(502);
        }

        @Override
        protected void doIt() throws Exception {
            // The chooser accepts directories only, and the export is written into the chosen
            // directory.
            JFileChooser fc = new JFileChooser();
            fc.setApproveButtonText("Select");
            fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            int returnVal = fc.showOpenDialog(((CheckingErrorsDialogForm)formNode).getComponent());
            // Any outcome other than approve, such as cancel or an error, ends the action without
            // exporting anything.
            if (returnVal != JFileChooser.APPROVE_OPTION) {
                return;
            }
            // The director must be a WidgetDirector whose transformer is a
            // CheckingErrorsDialogFormTransformer. Its model list is the data that gets exported.
            CheckingErrorsDialogFormTransformer transformer = (CheckingErrorsDialogFormTransformer) ((WidgetDirector)director).getTransformer();
            // The page size comes from a stored parameter. If that parameter is missing or not
            // numeric, Integer.parseInt throws NumberFormatException before any dialog opens.
            ExportThread exportThread = new ExportThread(new ErrorsExportDatasource(transformer.getModelList()),
                    Integer.parseInt(ParamStorage.getParam("aurora.client.pagination.items_per_page_to_export")),
                    fc.getSelectedFile().getAbsolutePath());
            // The progress dialog must go through createUi, then initialize, then showModal, in
            // that order. It uses the current form as its parent and the form's node name.
            ImportExportDialogForm form = new ImportExportDialogForm("Export", formNode,
                    exportThread, formNode.getNodeName());
            form.createUi();
            form.initialize();
            form.showModal();
        }
    }



}
