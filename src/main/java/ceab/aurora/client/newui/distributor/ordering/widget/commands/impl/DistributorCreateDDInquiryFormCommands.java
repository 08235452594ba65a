/*
 * Swing actions for the distributor inquiry form's toolbar: save, send, full/partial list toggle,
 * print, text-file export and import, and viewing excluded positions. Each action reaches the
 * inquiry through the director's DistributorCreateDDInquiryTransformer, so all of them work on the
 * same inquiry object the form edits. Save and Send first commit any cell still being edited in
 * the inquiry body grid, then delegate to the transformer. Send's result changes other actions:
 * success disables Save, and an excluded-materials failure enables ExcludedPositions. Export and
 * import both switch the form to the full list before running, and import switches back
 * afterwards.
 */
package ceab.aurora.client.newui.distributor.ordering.widget.commands.impl;

import ceab.aurora.business.Inquiry;
import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.distributor.ordering.data.impl.DistributorCreateDDInquiryTransformer;
import ceab.aurora.client.newui.distributor.ordering.widget.impl.BadItemsForm;
import ceab.aurora.client.newui.distributor.ordering.widget.impl.DistributorCreateDDInquiryForm;
import ceab.aurora.client.newui.distributor.ordering.widget.impl.DistributorCreateDDInquiryFormDirector;
import ceab.aurora.client.newui.distributor.ordering.widget.impl.DistributorCreateInquiryForm;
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

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * Обработчики действий.
 */
public class DistributorCreateDDInquiryFormCommands {
	
	/**
	 * Action keys passed to each base constructor; other actions look actions up by these keys,
	 * e.g. Send disables the one registered under SAVE and enables the one under
	 * EXCLUDED_POSITIONS.
	 */
	public final static String SAVE = "SAVE";
	public final static String SEND = "SEND";
	public final static String SWITCH_LIST = "SWITCH_LIST";
	public final static String PRINT = "PRINT";
	public final static String EXPORTTOEXCEL = "EXPORTTOEXCEL";
    public final static String IMPORT_FROM_FILE = "IMPORT_FROM_FILE";
    public final static String EXCLUDED_POSITIONS = "EXCLUDED_POSITIONS";


    /**
     * Saves the current inquiry through the transformer in the background and keeps a local copy
     * until a save succeeds.
     */
    public static class Save extends LocalSavingBackgroundAction {

        public Save(Director director) {
            super(SAVE, Glossary.get("glossary.button.inquiry_save"),
                    UiUtils.createDefaultIcon(FontAwesome.FLOPPY_O, 11, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get("glossary.button.inquiry_save"),
                    null, null, director);
            // Save uses action code 3, while Send and SwitchList both use 4.
            setActionCode(3);
        }

        @Override
        protected void doIt() throws Exception {
            // The inquiry body grid is found in the form's children by the constant name the DD
            // form defines.
            GroupGridWidget groupGridWidget = (GroupGridWidget) formNode.getChildrens().get(DistributorCreateDDInquiryForm.INQUIRY_BODY_WIDGET_NAME);
            // An open cell editor still holds its value, so editing is stopped first to push that
            // value into the grid before the transformer saves it.
            if (groupGridWidget.getGrid().isEditing()) {
                groupGridWidget.getGrid().getCellEditor().stopCellEditing();
            }
            ((WidgetDirector) director).getTransformer().save("");
        }

        @Override
        public void onSuccess(Object result) {
            // When the base class has recorded an error, the flag is only reset and no success
            // message is shown, so the next run starts clean.
            if (wasError()) {
                clearWasErrorFlag();
            }
            else {
                ((FormDirector) ((MainApplet) appNode).getFormDirector())
                        .showMessageBox("Заявка сохранена успешно!",
                                formNode,
                                NotifyDialogForm.Type.SUCCESS);
                // The local copy is removed only after a save with no recorded error.
                deleteLocal();
            }
        }

        @Override
        protected void onError(Exception e) {
            // An InquiryWasSentException cause means the inquiry was already sent from another
            // application; the user is warned and the news view opened through the "open_news"
            // command instead of the generic error handling.
            if (e.getCause() instanceof DistributorCreateDDInquiryTransformer.InquiryWasSentException) {
                ((FormDirector) ((MainApplet) appNode).getFormDirector())
                        .showMessageBox("Заявка уже была отправлена пользователем с другого приложения.\nПожалуйста, создайте новую заявку.",
                                formNode,
                                NotifyDialogForm.Type.WARNING);
                (new NewsCommands(director)).getCommand("open_news").invokeManually();
            } else {
                super.onError(e);
            }
        }

        /**
         * Supplies the transformer's current inquiry as the business object the local-saving base
         * class works with.
         */
        @Override
        protected BusinessObject getBO() {
            return ((DistributorCreateDDInquiryTransformer) ((WidgetDirector) director).getTransformer()).getInquiry();
        }

        /**
         * Returns true only for InquiryValidationException and ConcurrencyException; every other
         * exception type gives false.
         */
        @Override
        protected boolean errorHandling(Exception e) {
            return e instanceof DistributorCreateDDInquiryTransformer.InquiryValidationException || e instanceof ConcurrentTransformer.ConcurrencyException;
        }
    }

    /**
     * Sends the inquiry after one or two confirmations, then locks the form and moves to the
     * editable inquiry list.
     */
    public static class Send extends LocalSavingBackgroundAction {

        public Send(Director director) {
            super(SEND,
                    Glossary.get("glossary.button.inquiry_send"),
                    UiUtils.createDefaultIcon(FontAwesome.PAPER_PLANE, 11, UIManager.getColor("Widget.headerTextColor")),
                    Glossary.get("glossary.button.inquiry_send"),
                    null, null, director);
            setActionCode(4);
        }

        /**
         * Sets doAnyway to true only when the user agrees to send: without a flavour warning only
         * the confirmation question is asked; with a warning the user must first choose to send
         * despite it and then confirm.
         */
        @Override
        protected void beforeDoing() throws Exception {
            // Commits a pending grid edit before the inquiry is read and sent, for the same reason
            // as in Save.doIt.
            GroupGridWidget groupGridWidget = (GroupGridWidget) formNode.getChildrens().get(DistributorCreateDDInquiryForm.INQUIRY_BODY_WIDGET_NAME);
            if (groupGridWidget.getGrid().isEditing()) {
                groupGridWidget.getGrid().getCellEditor().stopCellEditing();
            }  
            Inquiry inquiry = ((DistributorCreateDDInquiryTransformer) ((WidgetDirector) director).getTransformer()).getInquiry();
            // In the flavour dialog the cancel button is the one labelled for sending and the ok
            // button the one for fixing, so RESULT_CANCEL is the answer that lets sending go on;
            // the dialog also lists the absorber and emitter PE and CS values.
            setDoAnyway(
                    !inquiry.getFlavourWarning() ||
                            (inquiry.getFlavourWarning() && ((FormDirector) ((MainApplet) appNode).getFormDirector()).showMessageBox(
                            "<p>Заявка не удовлетворяет правилам совместной перевозки<br>впитывающих и распространяющих запахи продуктов.</p>" +
                                    "<table style=\"width:100%\"><tr><td>Впитывающие</td><td>Распространяющие</td></tr>" +
                                    "<tr><td>PE " + inquiry.getAbsorbersPE() + " CS " + inquiry.getAbsorbersCS() + "</td><td>\u0420E " + inquiry.getEmittersPE() + " CS " + inquiry.getEmittersCS() + "</td></tr></table>",
                            formNode,
                            NotifyDialogForm.Type.INFO,
                            new NotifyDialogForm.OnCancelAction("Отправить", null),
                            new NotifyDialogForm.OnOkAction("Исправить", FontAwesome.CHECK))
                            .equals(NotifyDialogForm.DialogActions.RESULT_CANCEL))
            );
            // The final question is asked only when the flavour check passed; doAnyway ends true
            // only for RESULT_OK.
            if (isDoAnyway()) {
                setDoAnyway(
                        ((FormDirector) ((MainApplet) appNode).getFormDirector())
                                .showMessageBox("После отсылки заявка перестанет быть редактируемой.\nОтослать заявку?",
                                        formNode,
                                        NotifyDialogForm.Type.QUESTION,
                                        NotifyDialogForm.DialogActions.RESULT_OK,
                                        NotifyDialogForm.DialogActions.RESULT_CANCEL)
                                .equals(NotifyDialogForm.DialogActions.RESULT_OK)
                );
            }
        }

        @Override
        protected void doIt() throws Exception {
            ((WidgetDirector) director).getTransformer().send("");
        }

        @Override
        public void onSuccess(Object result) {
            // A recorded error here is reported as a connection failure, and the automatic move to
            // the inquiry list is skipped.
            if (wasError()) {
                ((FormDirector) ((MainApplet) appNode).getFormDirector()).showMessageBox(
                        "Во время отправки заявки был обнаружен сбой соединения, \n" +
                                "поэтому автоматический переход к списку заявок сделан не будет. \n" +
                                "Дождитесь восстановления связи.",
                        formNode,
                        NotifyDialogForm.Type.INFO);
                clearWasErrorFlag();
            } else {
                ((FormDirector) ((MainApplet) appNode).getFormDirector())
                        .showMessageBox("Заявка отправлена успешно!",
                                formNode,
                                NotifyDialogForm.Type.SUCCESS);
                // After a successful send both Send and Save are disabled, so the sent inquiry
                // cannot be saved or sent again from this form.
                setEnabled(false);
                director.getAction(SAVE).setEnabled(false);
                // The local copy is dropped before the "get_edit_inquiry_list" action on the form
                // director is invoked to leave the form.
                deleteLocal();
                ((BaseAction)((MainApplet) appNode).getFormDirector().getAction("get_edit_inquiry_list")).invokeManually();
            }
        }

        /**
         * Checks run in a fixed order: already-sent cause, excluded-materials cause, an integrity
         * violation anywhere in the cause chain, then a concurrency cause; super.onError(e) runs
         * after whichever branch is taken.
         */
        @Override
        protected void onError(Exception e) {
            // ExceptionUtils.indexOfThrowable returns -1 when no throwable of exactly that class
            // is in the chain; the index is reused below to fetch the same throwable from the
            // chain list.
            int integrityExceptionIndex = ExceptionUtils.indexOfThrowable(e, SQLIntegrityConstraintViolationException.class);
            if (e.getCause() instanceof DistributorCreateDDInquiryTransformer.InquiryWasSentException) {
                ((FormDirector) ((MainApplet) appNode).getFormDirector())
                        .showMessageBox("Заявка уже была отправлена пользователем с другого приложения.\nПожалуйста, создайте новую заявку.",
                                formNode,
                                NotifyDialogForm.Type.WARNING);
                (new NewsCommands(director)).getCommand("open_news").invokeManually();
            } else if (e.getCause() instanceof DistributorCreateDDInquiryTransformer.ExcludedMaterialsException) {
                // Shows the excluded-items notice modally, so the following steps run only after
                // the user closes it.
                try {
                    ExcludeBadItemsNotificationForm badItemsForm = new ExcludeBadItemsNotificationForm(formNode);
                    badItemsForm.createUi();
                    badItemsForm.initialize();
                    badItemsForm.showModal();
                    ((WidgetDirector) director).afterLoading();
                    // Enabling this action lets the user open the excluded positions list
                    // afterwards.
                    director.getAction(EXCLUDED_POSITIONS).setEnabled(true);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // A failure while showing the notice is passed to the base handler, and the
                    // original exception is still handled once the chain ends.
                    super.onError(ex);
                }
            } else if (integrityExceptionIndex != -1) {
                List<Throwable> throwables = ExceptionUtils.getThrowableList(e);
                SQLIntegrityConstraintViolationException integrityConstraintViolationException =
                        (SQLIntegrityConstraintViolationException) throwables.get(integrityExceptionIndex);
                // Only error code 1 produces the already-sent warning and the news view; other
                // codes get just the base handling.
                if (integrityConstraintViolationException.getErrorCode() == 1) {
                    ((FormDirector) ((MainApplet) appNode).getFormDirector())
                            .showMessageBox("Заявка уже была отправлена пользователем с другого приложения.\nПожалуйста, создайте новую заявку.",
                                    formNode,
                                    NotifyDialogForm.Type.WARNING);
                    (new NewsCommands(director)).getCommand("open_news").invokeManually();
                }
            } else if (e.getCause() instanceof ConcurrentTransformer.ConcurrencyException) {
                // On a concurrency conflict the inquiry body grid is reloaded with an empty filter
                // before the base handler runs.
                GroupGridWidget inquiryBodyWidget = (GroupGridWidget) formNode.getChildrens().get(DistributorCreateInquiryForm.INQUIRY_BODY_WIDGET_NAME);
                inquiryBodyWidget.refresh(new EmptyFilterStub());
            }
            super.onError(e);
        }

        @Override
        protected BusinessObject getBO() {
            return ((DistributorCreateDDInquiryTransformer) ((WidgetDirector) director).getTransformer()).getInquiry();
        }

        @Override
        protected boolean errorHandling(Exception e) {
            return e instanceof DistributorCreateDDInquiryTransformer.InquiryValidationException || e instanceof ConcurrentTransformer.ConcurrencyException;
        }
    }


    /**
     * Toggles the form between the full and the partial item list.
     */
    public static class SwitchList extends BaseAction {

        public SwitchList(Director director) {
            super(SWITCH_LIST,
                    "Полный/неполный список",
                    UiUtils.createDefaultIcon(FontAwesome.LIST, 11, UIManager.getColor("Widget.headerTextColor")),
                    "Переключение списка",
                    null, null, director);
            setActionCode(4);
        }

        @Override
        protected void doIt() throws Exception {
            // Does nothing when the director is not a DistributorCreateDDInquiryFormDirector.
            if (director instanceof DistributorCreateDDInquiryFormDirector)
                ((DistributorCreateDDInquiryFormDirector)director).switchList();
        }
    }


    /**
     * Prints the current inquiry through the generic print command.
     */
    public static class Print extends CommandPrint {

        public Print(Director director) {
            super(director, PRINT);
        }

        @Override
        protected void doIt() throws Exception {
            Inquiry inquiry = ((DistributorCreateDDInquiryTransformer) ((WidgetDirector) director).getTransformer()).getInquiry();
            // The delegate and the "OID" application property must be set before super.doIt(),
            // which runs the print with them.
            this.businessObjectDelegate = new InquiryDelegate(inquiry, InquiryPrintableForm.class.getName());
            ((MainApplet)appNode).getApplication().putProperty("OID", inquiry.getOid());
            super.doIt();
        }
    }


    /**
     * Exports the inquiry to a text file; the list is switched to full first, and it stays full
     * after the export.
     */
    public static class ExportToExcel extends CommandExport {

        public ExportToExcel(Director director) {
            super(EXPORTTOEXCEL,
                    "Экспорт в файл txt",
                    UiUtils.createDefaultIcon(FontAwesome.FILE_O, 11, UIManager.getColor("Widget.headerTextColor")),
                    "Экспорт в файл txt",
                    null, null, director);
            setActionCode(0);
       }

        @Override
        protected void doIt() throws Exception {
            DistributorCreateDDInquiryTransformer transformer = (DistributorCreateDDInquiryTransformer) ((WidgetDirector) director).getTransformer();
            // A new SwitchList is invoked only when the inquiry currently shows the partial list.
            if (!transformer.getInquiry().getFullList()) {
                (new SwitchList(director)).invokeManually();
            }
            // The base export reads the business object from bo, so it is set just before
            // delegating.
            this.bo = transformer.getInquiry();
            super.doIt();
        }
    }

    /**
     * Import from file
     */
    public static class ImportFromFile extends CommandImport {

        /**
         * Static, so one value is shared by all ImportFromFile instances; it carries the list
         * state seen before import from doIt to afterDoing.
         */
        static boolean currentFullList;

        public ImportFromFile(Director director) {
            super(IMPORT_FROM_FILE,
                    "Импорт из файла txt",
                    UiUtils.createDefaultIcon(FontAwesome.FILE_O, 11, UIManager.getColor("Widget.headerTextColor")),
                    "Импорт из файла txt",
                    null, null, director);
            setActionCode(0);
        }

        /**
         * Imports into the full list: records whether the list was full, switches to full if not,
         * runs the base import, and leaves the switch back to afterDoing.
         */
        @Override
        protected void doIt() throws Exception {

            // beforeImport runs before the inquiry or its list state is examined.
            super.beforeImport();

            LoggerContainer.debug("before Inquiry Import Action");

            DistributorCreateDDInquiryTransformer transformer = (DistributorCreateDDInquiryTransformer) ((WidgetDirector) director).getTransformer();

            this.bo = transformer.getInquiry();

            Inquiry inquiry = (Inquiry) bo;
            boolean isFullList;
            // If the list flag cannot be read, the error is logged and the action returns without
            // importing.
            try {
                isFullList = inquiry.getFullList();
            }catch (Exception ex){
                LoggerContainer.error(ex);
                return;
            }

            currentFullList = isFullList;

            // A partial list is switched to full so the import can reach every position.
            if(!isFullList){
                switchInquiryList();
                LoggerContainer.debug("Change to FULL List");
            }

            // import
            super.doIt();

            LoggerContainer.debug("after Inquiry Import Action");

            if(!currentFullList && isFullList != currentFullList){
                switchInquiryList();
                LoggerContainer.debug("Change to Not FULL List");
            }

        }

        /**
         * Restores the partial list: when the list was partial before import and the inquiry now
         * reports full, the list is toggled once more.
         */
        @Override
        protected void afterDoing() throws Exception {
            LoggerContainer.debug("after Inquiry Import Action");

            // Read again here, since the flag may have changed after doIt switched the list.
            boolean isFullList = ((Inquiry)bo).getFullList();

            if(!currentFullList && isFullList != currentFullList){
                switchInquiryList();
                LoggerContainer.debug("Change to Not FULL List");
            }

            super.afterDoing();
        }

        /**
         * Calls SwitchList.doIt directly rather than invokeManually; any failure is logged and
         * swallowed so the import goes on.
         */
        private void switchInquiryList(){
            SwitchList action = new SwitchList(director);
            try{
                action.doIt();
            }catch (Exception e){
                LoggerContainer.error(e);
            }
        }

        /**
         * Provide check file name before import
         * @return false if name is incorrect otherwise true.
         */
        @Override
        protected boolean checkFileName(StringBuilder errLog) {

            // Checks the chosen file name against the inquiry pattern, appending an HTML list item
            // to errLog for each mismatch so every problem is reported at once.
            String fileName = (String) application.getProperty("import-filename");

            LoggerContainer.debug("IMPORT_FILENAME_PATTERN=" + CommandImport.IMPORT_FILENAME_PATTERN_INQUIRY.toString());

            // The pattern's group 1 is the client code, group 2 the delivery address code and
            // group 3 the object type name.
            Matcher m = CommandImport.IMPORT_FILENAME_PATTERN_INQUIRY.matcher(fileName);

            boolean result;
            // A file name that matches starts as valid, and each failed check below sets result to
            // false.
            if (m.matches()) {
                result = true;
                try {
                    // The client code is compared ignoring case; if getSapCode throws, the name is
                    // rejected without an errLog entry.
                    if (!m.group(1).equalsIgnoreCase(LocalObjectBroker.getSapCode(application, bo))) {
                        errLog.append("<li>Неверный код клиента (<b>").append(m.group(1)).append("</b>)");
                        result = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    result = false;
                }
                Inquiry inquiry = (Inquiry) bo;
                // The delivery address is compared with equals, so case must match exactly.
                if (!inquiry.getAddressSapCode().equals(m.group(2))) {
                    errLog.append("<li>Неверный адрес доставки (<b>").append(m.group(2)).append("</b>),<br>")
                            .append(" адрес должен быть <b>").append(inquiry.getAddressSapCode()).append("</b>");
                    result = false;
                }
                // The type must equal the business object's simple class name ignoring case: for
                // an Inquiry, a group 3 of "inquiry" or "INQUIRY" passes.
                if (!bo.getClass().getSimpleName().equalsIgnoreCase(m.group(3))) {
                    errLog.append("<li>Неверный тип объекта (<b>").append(m.group(3)).append("</b>),<br>")
                            .append(" имя файла должно содержать <b>").append(bo.getClass().getSimpleName()).append("</b>");
                    result = false;
                }
            } else {
                // A name that does not match the pattern gets only this one message; none of the
                // field checks run.
                errLog.append("<li>Неверный формат имени файла.\n");
                result = false;
            }
            return result;
        }
    }

    /**
     * Opens the list of positions that were excluded from the inquiry; Send enables this action
     * after an excluded-materials error.
     */
    public static class ExcludedPositions extends BaseAction {

        public ExcludedPositions(Director director) {
            super(
                    EXCLUDED_POSITIONS,
                    "Исключенные позиции",
                    UiUtils.createDefaultIcon(FontAwesome.LIST, 11, UIManager.getColor("Widget.headerTextColor")),
                    "Исключенные позиции",
                    null, null, director
            );
            setActionCode(0);
        }

        @Override
        protected void doIt() throws Exception {
            BadItemsForm badItemsForm = new BadItemsForm(formNode);
            badItemsForm.createUi();
            badItemsForm.initialize();
            // Uses show rather than showModal, unlike the notice in Send.onError, so the action
            // returns without waiting for the form to close.
            badItemsForm.show();
        }

    }
}
