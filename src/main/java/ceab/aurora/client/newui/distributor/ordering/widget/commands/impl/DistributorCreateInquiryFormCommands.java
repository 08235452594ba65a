/*
 * Builds the Swing actions for the distributor's inquiry-creation form: saving, sending, switching
 * the full or partial list, printing, exporting, importing and showing excluded positions. Each
 * action reaches the inquiry through the director's transformer, cast to
 * DistributorCreateInquiryTransformer, and shows results through the applet's FormDirector message
 * boxes. Save and Send both commit any open grid cell edit before they run. A failed send can
 * enable the EXCLUDED_POSITIONS action. Import switches the inquiry to its full list while the
 * import runs and restores the partial list afterwards, using a static flag shared by both import
 * actions.
 */
package ceab.aurora.client.newui.distributor.ordering.widget.commands.impl;

import ceab.aurora.business.Inquiry;
import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.distributor.ordering.data.impl.DistributorCreateInquiryTransformer;
import ceab.aurora.client.newui.distributor.ordering.widget.impl.BadItemsForm;
import ceab.aurora.client.newui.distributor.ordering.widget.impl.DistributorCreateInquiryForm;
import ceab.aurora.client.newui.distributor.ordering.widget.impl.DistributorCreateInquiryFormDirector;
import ceab.aurora.client.newui.distributor.ordering.widget.impl.ExcludeBadItemsNotificationForm;
import ceab.aurora.client.newui.print.impl.InquiryDelegate;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.FormDirector;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.commands.LocalSavingBackgroundAction;
import ceab.aurora.client.newui.widget.commands.impl.CommandExport;
import ceab.aurora.client.newui.widget.commands.impl.CommandImport;
import ceab.aurora.client.newui.widget.commands.impl.CommandPrint;
import ceab.aurora.client.newui.widget.commands.impl.NewsCommands;
import ceab.aurora.client.newui.widget.impl.GroupGridWidget;
import ceab.aurora.client.newui.widget.impl.NotifyDialogForm;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.service.localstore.LocalObjectBroker;
import ceab.aurora.client.ui.inquiry.print.InquiryPrintableForm;

import core.aurora.business.BusinessObject;
import core.aurora.client.newui.data.impl.ConcurrentTransformer;
import core.aurora.service.log.LoggerContainer;

import java.sql.SQLIntegrityConstraintViolationException;
import java.util.List;
import java.util.regex.Matcher;

import javax.swing.Icon;
import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * Groups the action classes and the command keys they register under; other actions look each
 * other up by these keys, as Send does with SAVE and EXCLUDED_POSITIONS.
 */
public class DistributorCreateInquiryFormCommands {

    public final static String SAVE = "SAVE";
    public final static String SEND = "SEND";
    public final static String SWITCH_LIST = "SWITCH_LIST";
    public final static String PRINT = "PRINT";
    public final static String EXPORTTOEXCEL = "EXPORTTOEXCEL";
    public final static String EXPORTTOTXT = "EXPORTTOTXT";
    public final static String IMPORT_FROM_EXCEL = "MPORT_FROM_EXCEL";
    public final static String IMPORT_FROM_TXT = "IMPORT_FROM_TXT";

    public final static String EXCLUDED_POSITIONS = "EXCLUDED_POSITIONS";

    /**
     * Saves the edited inquiry through the transformer in the background;
     * LocalSavingBackgroundAction supplies the local-saving, error-flag and business-object hooks
     * that the overrides below plug into.
     */
    public static class Save extends LocalSavingBackgroundAction {
        private final GroupGridWidget groupGridWidget;

        public Save(Director director, GroupGridWidget groupGridWidget) {
            super(
                    SAVE,
                    Glossary.get("glossary.button.inquiry_save"),
                    UiUtils.createDefaultIcon(FontAwesome.FLOPPY_O, 11, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get("glossary.button.inquiry_save"),
                    null, null, director);
            setActionCode(2);
            this.groupGridWidget = groupGridWidget;
        }

        protected void doIt() throws Exception {
            // A cell still in edit mode has not written its value to the grid model, so stopping
            // the editor first makes the save include the last typed value.
            if (groupGridWidget.getGrid().isEditing()) {
                groupGridWidget.getGrid().getCellEditor().stopCellEditing();
            }
            ((WidgetDirector)director).getTransformer().save("");
        }

        @Override
        public void onSuccess(Object result) {
            // If the base action recorded an error, the flag is reset and the method returns
            // before the success message and deleteLocal, so these run only on the error-free
            // path.
            if (wasError()) {
                clearWasErrorFlag();
                return;
            }

            ((FormDirector)((MainApplet) appNode).getFormDirector())
                    .showMessageBox("Заявка сохранена успешно!", formNode, NotifyDialogForm.Type.SUCCESS);

            deleteLocal();
        }

        @Override
        protected void onError(Exception e) {
            // Tests the cause, not the exception itself, because the transformer's signal that the
            // inquiry was already sent arrives wrapped; the user is warned and the news command is
            // opened instead of the generic error handling.
            if (e.getCause() instanceof DistributorCreateInquiryTransformer.InquiryWasSentException)   {
                ((FormDirector)((MainApplet) appNode).getFormDirector())
                        .showMessageBox("Заявка уже была отправлена пользователем с другого приложения.\n" +
                                "Пожалуйста, создайте новую заявку.",formNode, NotifyDialogForm.Type.WARNING);
                new NewsCommands(director).getCommand("open_news").invokeManually();
            } else {
                super.onError(e);
            }
        }

        /**
         * Supplies the current inquiry from the transformer as the business object the
         * LocalSavingBackgroundAction base works on.
         */
        @Override
        protected BusinessObject getBO() {
            return ((DistributorCreateInquiryTransformer)((WidgetDirector)director).getTransformer()).getInquiry();
        }

        @Override
        protected boolean errorHandling(Exception e) {
            // Unlike onError, this tests the exception itself: validation and concurrency
            // exceptions from the transformer make it return true, and anything else returns
            // false.
            return e instanceof DistributorCreateInquiryTransformer.InquiryValidationException
                    || e instanceof ConcurrentTransformer.ConcurrencyException;
        }
    }

    /**
     * Sends the inquiry through the transformer after up to two confirmations, then locks the form
     * and returns to the inquiry list; failures are sorted by cause in onError.
     */
    public static class Send extends LocalSavingBackgroundAction {
        private final GroupGridWidget groupGridWidget;

        public Send(Director director, GroupGridWidget groupGridWidget) {
            super(
                    SEND,
                    Glossary.get("glossary.button.inquiry_send"),
                    UiUtils.createDefaultIcon(FontAwesome.PAPER_PLANE, 11, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get("glossary.button.inquiry_send"),
                    null, null, director);
            this.groupGridWidget = groupGridWidget;
            setActionCode(4);
        }

        @Override
        protected void beforeDoing() throws Exception {
            if (groupGridWidget.getGrid().isEditing()) {
                groupGridWidget.getGrid().getCellEditor().stopCellEditing();
            }

            Inquiry inquiry = ((DistributorCreateInquiryTransformer) ((WidgetDirector) director).getTransformer()).getInquiry();
            // Decides whether to go on. With no flavour warning the value is true. With a warning,
            // a dialog shows the absorber and emitter counts for PE and CS; the "send" button is
            // wired as the cancel action, so choosing it returns RESULT_CANCEL and gives true,
            // while the OK ("fix") button gives false and stops the send.
            setDoAnyway( !(inquiry.getFlavourWarning() && !((FormDirector) ((MainApplet) appNode).getFormDirector())
                    .showMessageBox(
                            "<p>Заявка не удовлетворяет правилам совместной перевозки<br>впитывающих и распространяющих запахи продуктов.</p>" +
                                    "<table style=\"width:100%\">" +
                                    "<tr><td>Впитывающие</td><td>Распространяющие</td></tr>" +
                                    "<tr><td>PE " + inquiry.getAbsorbersPE() + " CS " + inquiry.getAbsorbersCS() + "</td><td>\u0420E " + inquiry.getEmittersPE() + " CS " + inquiry.getEmittersCS() + "</td></tr>" +
                                    "</table>",
                            formNode, NotifyDialogForm.Type.INFO,
                            new NotifyDialogForm.OnCancelAction("Отправить", null),
                            new NotifyDialogForm.OnOkAction("Исправить", FontAwesome.CHECK))
                    .equals(NotifyDialogForm.DialogActions.RESULT_CANCEL)) );
            // The final confirmation, which says a sent inquiry can no longer be edited, appears
            // only if the flavour check passed; only OK keeps doAnyway true.
            if (isDoAnyway()) {
                setDoAnyway(((FormDirector) ((MainApplet) appNode).getFormDirector())
                        .showMessageBox("После отсылки заявка перестанет быть редактируемой.\n" +
                                "Отослать заявку?", formNode, NotifyDialogForm.Type.QUESTION,
                                NotifyDialogForm.DialogActions.RESULT_OK,
                                NotifyDialogForm.DialogActions.RESULT_CANCEL).equals(NotifyDialogForm.DialogActions.RESULT_OK));
            }
        }

        protected void doIt() throws Exception {
            ((WidgetDirector)director).getTransformer().send("");
        }

        public void onSuccess(Object result) {
            // After a connection failure the user is told that the automatic move to the inquiry
            // list will not happen, and the flag is cleared so the next run starts clean.
            if (wasError()) {
                ((FormDirector)((MainApplet) appNode).getFormDirector())
                        .showMessageBox("Во время отправки заявки был обнаружен сбой соединения, \n" +
                                        "поэтому автоматический переход к списку заявок сделан не будет. \n" +
                                        "Дождитесь восстановления связи.", formNode, NotifyDialogForm.Type.INFO);
                clearWasErrorFlag();
            } else {
                ((FormDirector)((MainApplet) appNode).getFormDirector())
                        .showMessageBox("Заявка отправлена успешно!", formNode, NotifyDialogForm.Type.SUCCESS);
                // A sent inquiry may not be edited, so both Send and the Save action found by its
                // key are disabled before deleteLocal and the move to the edit-inquiry list.
                setEnabled(false);
                director.getAction(DistributorCreateInquiryFormCommands.SAVE).setEnabled(false);

                deleteLocal();
                ((BaseAction) ((MainApplet) appNode).getFormDirector().getAction("get_edit_inquiry_list")).invokeManually();
            }
        }

        @Override
        protected void onError(Exception e) {

            // Searches the whole cause chain for an integrity violation, since it may be nested
            // deeper than the direct cause; -1 means none was found.
            int integrityExceptionIndex = ExceptionUtils.indexOfThrowable(e, SQLIntegrityConstraintViolationException.class);
            // The branches are tried in order: already-sent cause, excluded-materials cause,
            // integrity violation anywhere in the chain, concurrency cause. super.onError(e) still
            // runs after whichever branch matched.
            if (e.getCause() instanceof DistributorCreateInquiryTransformer.InquiryWasSentException)   {
                ((FormDirector)((MainApplet) appNode).getFormDirector())
                        .showMessageBox("Заявка уже была отправлена пользователем с другого приложения.\n" +
                                "Пожалуйста, создайте новую заявку.",formNode, NotifyDialogForm.Type.WARNING);
                new NewsCommands(director).getCommand("open_news").invokeManually();
            } else if (e.getCause() instanceof DistributorCreateInquiryTransformer.ExcludedMaterialsException) {
                // For excluded materials, a modal notification is built and shown; afterLoading
                // then runs on the director, and the EXCLUDED_POSITIONS action is enabled so the
                // user can review the items.
                try {
                    ExcludeBadItemsNotificationForm badItemsForm = new ExcludeBadItemsNotificationForm(formNode);
                    badItemsForm.createUi();
                    badItemsForm.initialize();
                    badItemsForm.showModal();
                    ((WidgetDirector)director).afterLoading();
                    director.getAction(DistributorCreateInquiryFormCommands.EXCLUDED_POSITIONS).setEnabled(true);
                } catch (Exception exception) {
                    // If showing the notification fails, that exception also goes to the base
                    // handler before super.onError(e) runs for the original one.
                    exception.printStackTrace();
                    super.onError(exception);
                }
            } else if (integrityExceptionIndex != -1) {
                List<Throwable> throwables = ExceptionUtils.getThrowableList(e);
                SQLIntegrityConstraintViolationException integrityConstraintViolationException = (SQLIntegrityConstraintViolationException) throwables.get(integrityExceptionIndex);
                // Only this error code is treated as an already-sent inquiry with the same warning
                // and news redirect; other integrity violations fall through to the base handler
                // alone.
                if (integrityConstraintViolationException.getErrorCode() == 1) {
                    ((FormDirector)((MainApplet) appNode).getFormDirector())
                            .showMessageBox("Заявка уже была отправлена пользователем с другого приложения.\n" +
                                    "Пожалуйста, создайте новую заявку.",formNode, NotifyDialogForm.Type.WARNING);
                    new NewsCommands(director).getCommand("open_news").invokeManually();
                }
            } else if (e.getCause() instanceof ConcurrentTransformer.ConcurrencyException) {
                // On a concurrency conflict the inquiry body grid, found among the form's children
                // by its widget name, is reloaded with an empty filter before the base handler
                // reports the error.
                GroupGridWidget inquiryBodyWidget = (GroupGridWidget) formNode.getChildrens().get(DistributorCreateInquiryForm.INQUIRY_BODY_WIDGET_NAME);
                inquiryBodyWidget.refresh(new EmptyFilterStub());
            }
            super.onError(e);
        }

        @Override
        protected BusinessObject getBO() {
            return ((DistributorCreateInquiryTransformer)((WidgetDirector)director).getTransformer()).getInquiry();
        }

        @Override
        protected boolean errorHandling(Exception e) {
            return e instanceof DistributorCreateInquiryTransformer.InquiryValidationException
                    || e instanceof ConcurrentTransformer.ConcurrencyException;
        }
    }

    /**
     * Toggles the inquiry between its full and partial position list; used directly by the user
     * and internally by export and import.
     */
    public static class SwitchList extends BaseAction {
        public SwitchList(Director director) {
            super(
                    SWITCH_LIST,
                    "Полный/неполный список",
                    UiUtils.createDefaultIcon(
                            FontAwesome.LIST, 11, UIManager.getColor("Widget.headerTextColor")),
                    "Переключение списка",
                    null,
                    null,
                    director);
            setActionCode(4);
        }

        @Override
        protected void doIt() throws Exception {
            // Does nothing when the director is of any other type, so invoking this action can
            // never fail on a cast.
            if (director instanceof DistributorCreateInquiryFormDirector) {
                ((DistributorCreateInquiryFormDirector)director).switchList();
            }
        }
    }

    /**
     * Prints the export form of the inquiry using the inherited print flow.
     */
    public static class Print extends CommandPrint {

        public Print(Director director) {
            super(director, PRINT);
        }

        @Override
        protected void doIt() throws Exception {
            // The delegate pairs the export inquiry with the printable form class name, and its
            // OID is stored as an application property before super.doIt runs the base print
            // command.
            Inquiry inquiry = ((DistributorCreateInquiryTransformer) ((WidgetDirector) director).getTransformer()).getInquiryForExport();
            businessObjectDelegate = new InquiryDelegate(inquiry, InquiryPrintableForm.class.getName());
            ((MainApplet)appNode).getApplication().putProperty("OID", inquiry.getOid());
            super.doIt();
        }
    }

    /**
     * Exports the inquiry to a txt file; passes false as the last constructor argument, while
     * ExportToExcel passes true.
     */
    public static class ExportToTxt extends CommandExport {

        public ExportToTxt(Director director) {
            super(
                    EXPORTTOTXT,
                    "Экспорт в файл txt",
                    UiUtils.createDefaultIcon(FontAwesome.FILE_O, 11, UIManager.getColor("Widget.headerTextColor")),
                    "Экспорт в файл txt",
                    null,
                    null,
                    director,
                    false);
            setActionCode(0);
        }

        protected void doIt() throws Exception {
            DistributorCreateInquiryTransformer transformer = (DistributorCreateInquiryTransformer)((WidgetDirector)director).getTransformer();
            // A partial list is switched to the full one first, so the export sees every position;
            // the list is not switched back afterwards.
            if (!transformer.getInquiry().getFullList()) new SwitchList(director).invokeManually();
            bo = transformer.getInquiry();
            super.doIt();
        }
    }

    public static class ExportToExcel extends CommandExport {

        public ExportToExcel(Director director) {
            super(
                    EXPORTTOEXCEL,
                    "Экспорт в Excel",
                    UiUtils.createDefaultIcon(FontAwesome.FILE_EXCEL_O, 11, UIManager.getColor("Widget.headerTextColor")),
                    "Экспорт в Excel",
                    null,
                    null,
                    director,
                    true);
            setActionCode(0);
        }

        protected void doIt() throws Exception {
            // Unlike the txt export, this takes getInquiryForExport and leaves the list mode
            // alone.
            bo = ((DistributorCreateInquiryTransformer)((WidgetDirector)director).getTransformer()).getInquiryForExport();
            super.doIt();
        }
    }

    /**
     * Txt variant of the shared import flow; passes false as the useNew flag.
     */
    public static class ImportFromTxt extends ImportFromFile {
        public ImportFromTxt(Director director) {
            super(
                    IMPORT_FROM_TXT,
                    "Импортировать из файла txt",
                    UiUtils.createDefaultIcon(FontAwesome.FILE_O, 11, UIManager.getColor("Widget.headerTextColor")),
                    "Импортировать из файла txt",
                    false, director);
        }
    }

    /**
     * Excel variant of the shared import flow; passes true as the useNew flag.
     */
    public static class ImportFromExcel extends ImportFromFile {
        public ImportFromExcel(Director director) {
            super(
                    IMPORT_FROM_EXCEL,
                    "Импортировать из файла Excel",
                    UiUtils.createDefaultIcon(FontAwesome.FILE_EXCEL_O, 11, UIManager.getColor("Widget.headerTextColor")),
                    "Импортировать из файла Excel",
                    true, director);
        }
    }

    /**
     * Shared import logic that forces the full list during import and validates the chosen file
     * name against the inquiry.
     */
    private static abstract class ImportFromFile extends CommandImport {

        /**
         * Static, so the txt and Excel import actions share one value; it carries the list mode
         * from doIt to afterDoing and is overwritten by each import.
         */
        static boolean currentFullList;

        public ImportFromFile(String command, String name, Icon icon, String tooltip, boolean useNew, Director director) {
            super(
                    command,
                    name,
                    icon,
                    tooltip,
                    null,
                    null,
                    director,
                    useNew);
            setActionCode(0);
        }

        protected void doIt() throws Exception {
            // beforeImport runs before the inquiry is read, and the import stops early if its list
            // mode cannot be read.
            super.beforeImport();

            LoggerContainer.debug("before Inquiry Import Action");

            bo = ((DistributorCreateInquiryTransformer) ((WidgetDirector) director).getTransformer()).getInquiry();
            Inquiry inquiry = (Inquiry) bo;

            boolean isFullList;
            try {
                isFullList = inquiry.getFullList();
            } catch (Exception e) {
                LoggerContainer.error(e);
                return;
            }

            // Records the mode the user had before the switch, so afterDoing can tell whether the
            // list must be restored.
            currentFullList = isFullList;

            if (!isFullList) {
                switchInquiryList();
                LoggerContainer.debug("Change to FULL List");
            }

            super.doIt();

            LoggerContainer.debug("after Inquiry Import Action");

            // Here isFullList still equals currentFullList, so the restore happens in afterDoing,
            // which reads the mode again after the import.
            if (!currentFullList && (isFullList != currentFullList)) {
                switchInquiryList();
                LoggerContainer.debug("Change to Not FULL List");
            }

        }

        @Override
        protected void afterDoing() throws Exception {
            LoggerContainer.debug("after Inquiry Import Action");
            // Worked case: a partial inquiry sets currentFullList to false, doIt switches it to
            // full, this read returns true, the values differ, and the list is switched back to
            // partial. A full inquiry leaves currentFullList true and nothing is switched.
            boolean isFullList = ((Inquiry) bo).getFullList();
            if (!currentFullList && (isFullList != currentFullList)) {
                switchInquiryList();
                LoggerContainer.debug("Change to Not FULL List");
            }
            super.afterDoing();
        }

        /**
         * Calls doIt directly instead of invokeManually, so the toggle happens inside the running
         * import; a failure is only logged and the import goes on.
         */
        private void switchInquiryList() {
            SwitchList action = new SwitchList(director);
            try {
                action.doIt();
            } catch (Exception e) {
                LoggerContainer.error(e);
            }
        }

        @Override
        protected boolean checkFileName(StringBuilder errLog) {
            // The file name comes from the "import-filename" application property and must match
            // the inherited pattern; its three groups are checked against the client code,
            // delivery address and object type.
            String fileName = (String) application.getProperty("import-filename");
            LoggerContainer.debug("IMPORT_FILENAME_PATTERN=" + IMPORT_FILENAME_PATTERN_INQUIRY.toString());
            Matcher m = IMPORT_FILENAME_PATTERN_INQUIRY.matcher(fileName);
            boolean result;
            if (m.matches()) {
                // Matching only sets the starting result; each later check can clear it. Checks
                // are not short-circuited, so errLog collects every mismatch as an HTML list item.
                result = true; // Pattern match
                try {
                    // Group 1 is compared without regard to case with the client code from
                    // LocalObjectBroker; if looking it up throws, the check fails without an
                    // errLog entry.
                    if (!m.group(1).equalsIgnoreCase(LocalObjectBroker.getSapCode(application, bo))) {
                        errLog.append("<li>Неверный код клиента (<b>").append(m.group(1)).append("</b>)");
                        result = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    result = false;
                }

                Inquiry inquiry = (Inquiry) bo;
                // Group 2 must equal the inquiry's delivery address code exactly, case included,
                // and the expected value is quoted in the message.
                if (!inquiry.getAddressSapCode().equals(m.group(2))) {
                    errLog.append("<li>Неверный адрес доставки (<b>").append(m.group(2)).append("</b>),<br>")
                            .append(" адрес должен быть <b>").append(inquiry.getAddressSapCode()).append("</b>");
                    result = false;
                }

                // Group 3 must name the business object's class, e.g. "inquiry" passes for an
                // Inquiry object because case is ignored.
                if (!bo.getClass().getSimpleName().equalsIgnoreCase(m.group(3))) {
                    errLog.append("<li>Неверный тип объекта (<b>").append(m.group(3)).append("</b>),<br>")
                            .append(" имя файла должно содержать <b>").append(bo.getClass().getSimpleName()).append("</b>");
                    result = false;
                }

            } else {
                // A name that does not match the pattern at all fails with one format message and
                // none of the field checks.
                errLog.append("<li>Неверный формат имени файла.\n");
                result = false;
            }
            return result;
        }
    }

    /**
     * Opens the list of positions excluded from the inquiry; Send enables it after an
     * excluded-materials error.
     */
    public static class ExcludedPositions extends BaseAction {

        public ExcludedPositions(Director director) {
            super(
                    EXCLUDED_POSITIONS,
                    "Исключенные позиции",
                    UiUtils.createDefaultIcon(
                            FontAwesome.LIST, 11, UIManager.getColor("Widget.headerTextColor")),
                    "Исключенные позиции",
                    null,
                    null,
                    director);
            setActionCode(0);
        }

        @Override
        protected void doIt() throws Exception {
            BadItemsForm badItemsForm = new BadItemsForm(formNode);
            badItemsForm.createUi();
            badItemsForm.initialize();
            // Shown with show rather than showModal as in Send's notification, so the user can
            // keep using the form while the list is open.
            badItemsForm.show();
        }
    }

}
