/*
 * Provides the toolbar actions of the material-determination reconciliation form, and each works
 * through the ManagerMatDetReconciliationFormTransformer obtained from its WidgetDirector. Load,
 * reconcile and delete each call one transformer operation, move the transformer to a new State
 * and then call afterLoading on the director. Import ends in the LOAD_FROM_FILE state and
 * refreshes the given widget. The two export actions first ask for levels in a modal dialog and
 * then hand a transformer list to CommandExport through the inherited bo field, as import does
 * with its own object.
 */
package ceab.aurora.client.newui.manager.masterdata.widget.commands.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.manager.masterdata.data.impl.ManagerMatDetReconciliationFormTransformer;
import ceab.aurora.client.newui.manager.masterdata.widget.impl.ManagerMDExportPrefilterForm;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.FormDirector;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.BackgroundAction;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.commands.impl.CommandExport;
import ceab.aurora.client.newui.widget.commands.impl.CommandImport;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.NotifyDialogForm;

import core.aurora.service.AuWarningException;

import java.io.IOException;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class ManagerMatDetReconciliationFormCommands {

    /**
     * Action identifiers given to each action's superclass constructor, one per nested class.
     */
    public static final String EXPORTMDLIST = "EXPORTMDLIST";
    public static final String DORECONCILIATION = "DORECONCILIATION";
    public static final String LOADACTIVEMDLIST = "LOADACTIVEMDLIST";
    public static final String EXPORTACTIVEMDLIST = "EXPORTACTIVEMDLIST";
    public static final String DELETEMDLIST = "DELETEMDLIST";
    public static final String IMPORTMDLIST = "IMPORTMDLIST";

    public static class ExportMDList extends CommandExport {

        public ExportMDList(Director director) {
            super(EXPORTMDLIST,
                    "Экспорт разрешений",
                    UiUtils.createDefaultIcon(FontAwesome.CHECK, 11.0f, UIManager.getColor("Widget.headerTextColor")),
                    "Экспорт разрешений",
                    null,
                    null,
                    director
            );
            // Code 336 is shared by both export actions and the import action; the other actions
            // use 333, 335 and 337.
            setActionCode(336);
        }

        @Override
        protected void beforeDoing() throws Exception {
            ManagerMDExportPrefilterForm f =
                    new ManagerMDExportPrefilterForm("Выбор уровней", formNode, null, "");
            f.createUi();
            f.initialize();

            // There are three outcomes. A null result skips the action through setDoAnyway(false)
            // without running the inherited preparation, an Integer[] continues with it, and any
            // other object raises a warning instead.
            Object result = f.showModal();
            if (result != null) {
                if (result instanceof Integer[]) {
                    super.beforeDoing();
                } else
                    throw new AuWarningException("Необходимо выбрать уровень для экспорта");
            } else {
                setDoAnyway(false);
            }
        }

        @Override
        protected void doIt() throws Exception {
            // The director's transformer must be a ManagerMatDetReconciliationFormTransformer, or
            // this cast throws ClassCastException.
            ManagerMatDetReconciliationFormTransformer t =
                    (ManagerMatDetReconciliationFormTransformer) ((WidgetDirector)director).getTransformer();
            // Points the inherited bo at the transformer's imported list so that CommandExport's
            // doIt exports it; this must come before super.doIt.
            bo = t.getImportedMDList();
            super.doIt();
        }
    }

    public static class DoReconciliation extends BaseAction {
        public DoReconciliation(Director director) {
            super(DORECONCILIATION,
                    "Провести сверку",
                    UiUtils.createDefaultIcon(FontAwesome.CHECK, 11.0f, UIManager.getColor("Widget.headerTextColor")),
                    "Провести сверку",
                    null,
                    null,
                    director
            );
            setActionCode(337);
        }

        protected void doIt() throws Exception {
            ManagerMatDetReconciliationFormTransformer t =
                    (ManagerMatDetReconciliationFormTransformer) ((WidgetDirector)director).getTransformer();
            // Reconciles first, then marks the transformer CLEARING; afterLoading is called last,
            // so it runs with the new state already set.
            t.reconciliation();
            t.setState(ManagerMatDetReconciliationFormTransformer.State.CLEARING);
            ((WidgetDirector)director).afterLoading();
        }
    }

    /**
     * Runs as a BackgroundAction, like the delete action, whereas reconcile is a plain BaseAction.
     */
    public static class LoadActiveMDList extends BackgroundAction {
        public LoadActiveMDList(Director director) {
            super(LOADACTIVEMDLIST,
                    "Загрузить активные разрешения",
                    UiUtils.createDefaultIcon(FontAwesome.CHECK, 11.0f, UIManager.getColor("Widget.headerTextColor")),
                    "Загрузить активные разрешения",
                    null,
                    null,
                    director
            );
            setActionCode(333);
        }

        protected void doIt() throws Exception {
            ManagerMatDetReconciliationFormTransformer t =
                    (ManagerMatDetReconciliationFormTransformer) ((WidgetDirector)director).getTransformer();
            // Loads the active list and marks the transformer LOAD_FROM_AURORA before
            // afterLoading, in the same order as reconcile.
            t.loadActiveMD();
            t.setState(ManagerMatDetReconciliationFormTransformer.State.LOAD_FROM_AURORA);
            ((WidgetDirector)director).afterLoading();
        }
    }

    public static class ExportActiveMDList extends CommandExport {

        public ExportActiveMDList(Director director) {
            super(EXPORTACTIVEMDLIST,
                    "Экспорт активных разрешений",
                    UiUtils.createDefaultIcon(FontAwesome.CHECK, 11.0f, UIManager.getColor("Widget.headerTextColor")),
                    "Экспорт активных разрешений",
                    null,
                    null,
                    director
            );
            setActionCode(336);
        }

        /**
         * Same level-selection flow as the export of the imported list: null cancels, an Integer[]
         * proceeds, anything else warns.
         */
        @Override
        protected void beforeDoing() throws Exception {
            ManagerMDExportPrefilterForm f =
                    new ManagerMDExportPrefilterForm("Выбор уровней", formNode, null, "");
            f.createUi();
            f.initialize();

            Object result = f.showModal();
            if (result != null) {
                if (result instanceof Integer[]) {
                    super.beforeDoing();
                } else
                    throw new AuWarningException("Необходимо выбрать уровень для экспорта");
            } else {
                setDoAnyway(false);
            }
        }

        @Override
        protected void doIt() throws Exception {
            ManagerMatDetReconciliationFormTransformer t =
                    (ManagerMatDetReconciliationFormTransformer) ((WidgetDirector)director).getTransformer();
            // Exports the active list instead of the imported one; otherwise the same as
            // ExportMDList.doIt.
            bo = t.getActiveMDList();
            super.doIt();
        }
    }

    public static class DeleteMDList extends BackgroundAction {
        public DeleteMDList(Director director) {
            super(DELETEMDLIST,
                    "Удалить разрешения",
                    UiUtils.createDefaultIcon(FontAwesome.CHECK, 11.0f, UIManager.getColor("Widget.headerTextColor")),
                    "Удалить разрешения",
                    null,
                    null,
                    director
            );
            setActionCode(335);
        }

        @Override
        protected void doIt() throws Exception {
            // Asks for confirmation in a question box offering OK and Cancel, opened through the
            // applet's form director over this form.
            NotifyDialogForm.DialogActions action = ((FormDirector) ((MainApplet) appNode).getFormDirector()).showMessageBox(
                    "Данная операция приведёт к закрытию разрешений. Хотите продолжить? ",
                    formNode,
                    NotifyDialogForm.Type.QUESTION,
                    NotifyDialogForm.DialogActions.RESULT_OK,
                    NotifyDialogForm.DialogActions.RESULT_CANCEL);
            // Only an explicit Cancel result stops here, and any other result goes on to delete;
            // nothing on the transformer changes before this check.
            if (action.equals(NotifyDialogForm.DialogActions.RESULT_CANCEL)) return;

            ManagerMatDetReconciliationFormTransformer t =
                    (ManagerMatDetReconciliationFormTransformer) ((WidgetDirector)director).getTransformer();
            // After deleting, the transformer returns to BEFORE_LOAD_ALL, and then afterLoading is
            // called as in the other actions.
            t.delete();
            t.setState(ManagerMatDetReconciliationFormTransformer.State.BEFORE_LOAD_ALL);
            ((WidgetDirector)director).afterLoading();
        }
    }

    public static class ImportMDList extends CommandImport {
        /**
         * Widget refreshed with the tag "IMPORTED" once the import finishes; it is set once in the
         * constructor.
         */
        private GenericWidget widget;

        public ImportMDList(Director director, GenericWidget widget) {
            super(IMPORTMDLIST,
                    "Импортировать разрешения",
                    UiUtils.createDefaultIcon(FontAwesome.CHECK, 11.0f, UIManager.getColor("Widget.headerTextColor")),
                    "Импортировать разрешения",
                    null,
                    null,
                    director
            );
            setActionCode(336);
            this.widget = widget;
        }

        @Override
        protected void doIt() throws Exception {
            ManagerMatDetReconciliationFormTransformer t =
                    (ManagerMatDetReconciliationFormTransformer) ((WidgetDirector)director).getTransformer();
            // Sets bo to the transformer's import object before CommandImport's doIt runs, the
            // same hand-off the export actions use.
            bo = t.getMDObjectForImport();
            super.doIt();
        }

        @Override
        protected boolean checkFileName(StringBuilder errLog) {
            // Always accepts the file name and leaves errLog untouched, so no name check blocks
            // the import.
            return true;
        }

        /**
         * Выполняется после завершения основной логики
         */
        @Override
        protected void afterDoing() throws Exception {
            // Runs after the main logic: it sets LOAD_FROM_FILE, rechecks action rights through
            // the director, then refreshes the widget, in that order.
            ManagerMatDetReconciliationFormTransformer t =
                    (ManagerMatDetReconciliationFormTransformer) ((WidgetDirector)director).getTransformer();
            t.setState(ManagerMatDetReconciliationFormTransformer.State.LOAD_FROM_FILE);
            ((WidgetDirector)director).checkActionRights();
            widget.refresh("IMPORTED");
        }

        /**
         * Show standard import error message.
         *
         * @throws IOException Some io exception while working with the log file
         */
        @Override
        protected void showStandardErrorMessage() throws IOException {
            // With a log file name, the message gains a second line that points to that file, and
            // the name is also passed on; with null, only the header line is shown and null is
            // passed.
            String logFileName = getLogFileName();
            super.showStandardErrorMessage("Импорт выполнен с ошибками.\n" +
                            (logFileName == null ?
                                    "" : ("Подробная информация в файле лога\n" + logFileName)),
                    logFileName);
        }
    }
}
