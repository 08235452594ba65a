/*
 * Defines the Import and Save actions of the quota import form. Both actions look up the header
 * and center child widgets of the form by name in `doIt`, and `onSuccess` later refreshes those
 * same widgets. Import loads the file into the transformer's imported-quota object. `afterDoing`
 * then stores the file name from an application property and clears the quota when the import
 * result is -1. Import errors ask the user whether to open the log file, trying Excel first and
 * falling back to Notepad. Save calls the transformer's `save` and then shows a success message.
 */
package ceab.aurora.client.newui.manager.ordering.widget.commands.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.ordering.data.impl.ManagerQuotaImportFormTransformer;
import ceab.aurora.client.newui.manager.ordering.widget.impl.ManagerQuotaImportForm;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.FormDirector;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.commands.impl.CommandImport;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GridWidget;
import ceab.aurora.client.newui.widget.impl.NotifyDialogForm;

import java.io.IOException;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class ManagerQuotaImportFormCommands {

    public static final String IMPORT = "IMPORT";
    public static final String SAVE = "SAVE";

    public static class Import extends CommandImport {

        /**
         * Assigned in `doIt` and read in `onSuccess`, so `onSuccess` relies on `doIt` having
         * already run.
         */
        private GridWidget gridWidget;
        private GridObjectWidget headerWidget;

        public Import(Director director) {
            super(IMPORT, "Импорт из файла", UiUtils.createDefaultIcon(FontAwesome.FILE_EXCEL_O, 11.0f, UIManager.getColor("Widget.headerTextColor")), "Импорт из файла", null, null, director);
            setActionCode(88);
        }

        @Override
        protected boolean checkFileName(StringBuilder errLog) {
            // Every file name passes this check, and nothing is written to `errLog`.
            return true;
        }

        @Override
        protected void doIt() throws Exception {
            super.beforeImport();

            // Both widgets are found by their names in the form's children map, and the casts
            // assume these form-defined names map to these widget types.
            headerWidget = (GridObjectWidget) formNode.getChildrens().get(ManagerQuotaImportForm.HEADER_WIDGET_NAME);
            gridWidget = (GridWidget) formNode.getChildrens().get(ManagerQuotaImportForm.CENTER_WIDGET_NAME);

            ManagerQuotaImportFormTransformer transformer = (ManagerQuotaImportFormTransformer)((WidgetDirector)director).getTransformer();
            // `bo` is set to the transformer's own imported-quota object, so the inherited import
            // fills the object that the form's widgets read from. The
            // clear-data-after-loading-form flag is switched off before `super.doIt()` runs.
            bo = transformer.getImportedQuota();
            transformer.setClearDataAfterLoadingForm(false);
            super.doIt();
        }

        @Override
        protected void afterDoing() throws Exception {
            ManagerQuotaImportFormTransformer transformer = (ManagerQuotaImportFormTransformer)((WidgetDirector)director).getTransformer();

            // The file name is read from the application's "import-filename-for-quota" property
            // and passed to the transformer whatever the import result turned out to be.
            String quotaFileName = (String)application.getProperty("import-filename-for-quota");
            transformer.setQuotaFileName(quotaFileName);
            // Only result -1 clears the transformer's quota, and every other result leaves the
            // imported data in place.
            switch (getImportResult()) {
                case -1:
                    transformer.clearQuota();
                    break;
            }
            // The transformer is updated first so the inherited `afterDoing` sees the stored file
            // name and, when cleared, the empty quota.
            super.afterDoing();
        }

        @Override
        protected void onSuccess(Object result) throws Exception {
            // Both widgets are refreshed so the grid and the header show the data that was just
            // imported.
            gridWidget.refresh(new EmptyFilterStub());
            headerWidget.refresh(new EmptyFilterStub());
        }

        @Override
        protected void showStandardErrorMessage(String message, String logFileName) throws IOException {
            // The dialog labels Cancel "Нет" and OK "Да", and only OK opens the log.
            if (formDirector.showMessageBox(message, formNode, NotifyDialogForm.Type.QUESTION,
                    new NotifyDialogForm.OnCancelAction("Нет", null), new NotifyDialogForm.OnOkAction("Да", null)) == NotifyDialogForm.DialogActions.RESULT_OK) {
                try {
                    // The log file is opened in Excel through `cmd start`, and if that call
                    // throws, the same file is opened with `notepad.exe` instead.
                    exec("cmd /c start EXCEL.EXE " + logFileName);
                } catch (Exception e) {
                    exec("notepad.exe " + logFileName);
                }
            }
        }
    }

    public static class Save extends BaseAction {

        private GridWidget gridWidget;
        private GridObjectWidget headerWidget;

        public Save(Director director) {
            super(SAVE, "Сохранить", UiUtils.createDefaultIcon(FontAwesome.FLOPPY_O, 11.0f, UIManager.getColor("Widget.headerTextColor")), "Сохранить", null, null, director);
            setActionCode(88);
        }

        @Override
        protected void doIt() throws Exception {
            // The widgets are resolved here so that `onSuccess` can refresh them after the save.
            gridWidget = (GridWidget) formNode.getChildrens().get(ManagerQuotaImportForm.CENTER_WIDGET_NAME);
            headerWidget = (GridObjectWidget) formNode.getChildrens().get(ManagerQuotaImportForm.HEADER_WIDGET_NAME);

            ManagerQuotaImportFormTransformer transformer = (ManagerQuotaImportFormTransformer)((WidgetDirector)director).getTransformer();
            transformer.save("");
        }

        @Override
        protected void onSuccess(Object result) throws Exception {
            ((FormDirector) ((MainApplet) appNode).getFormDirector()).showMessageBox("Данные сохранены успешно!", formNode, NotifyDialogForm.Type.SUCCESS);
            gridWidget.refresh(new EmptyFilterStub());
            headerWidget.refresh(new EmptyFilterStub());
        }
    }
}
