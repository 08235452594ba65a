/*
 * Defines the toolbar actions of the claim editing form as nested action classes, each registered
 * with the form's director under one of the string keys below. Save and Send call save or send on
 * the director's transformer and report success or failure in message boxes through the
 * MainApplet's form director. After a successful send, Send disables itself together with Save and
 * Documents, which it finds by key. Print, Documents and AddProduct read or change the claim
 * through a DistributorEditClaimTransformer, and AddProduct and SwitchList act on a
 * DistributorEditClaimFormDirector.
 */
package ceab.aurora.client.newui.distributor.claims.widget.commands.impl;

import ceab.aurora.business.claims.Claim;
import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.distributor.claims.data.impl.DistributorEditClaimTransformer;
import ceab.aurora.client.newui.distributor.claims.widget.impl.AddClaimItemForm;
import ceab.aurora.client.newui.distributor.claims.widget.impl.ClaimDocsListForm;
import ceab.aurora.client.newui.distributor.claims.widget.impl.DistributorEditClaimFormDirector;
import ceab.aurora.client.newui.print.impl.ClaimDelegate;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.FormDirector;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.BackgroundAction;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.commands.impl.CommandPrint;
import ceab.aurora.client.newui.widget.commands.impl.CommandSwitchForm;
import ceab.aurora.client.newui.widget.commands.impl.DistributorCommands;
import ceab.aurora.client.newui.widget.impl.NotifyDialogForm;
import ceab.aurora.client.ui.distributor.claims.print.PrintableClaimForm;

import core.aurora.service.AuCriteria;
import core.aurora.service.OID;

import java.util.List;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class DistributorEditClaimFormCommands {

    /**
     * Action keys. Send.onSuccess looks up SAVE and DOCUMENTS through the director, so these
     * values must match the keys the actions are registered under.
     */
    public final static String HISTORY = "HISTORY";
    public final static String SAVE = "SAVE";
    public final static String SEND = "SEND";
    public final static String PRINT = "PRINT";
    public final static String DOCUMENTS = "DOCUMENTS";
    public final static String SWITCHLIST = "SWITCHLIST";
    public final static String ADDPRODUCT = "ADDPRODUCT";

    public static class History extends BaseAction {

        public History(Director director) {
            // Each icon is a FontAwesome glyph at size 11, tinted with the look-and-feel colour
            // Widget.headerTextColor.
            super(HISTORY, "История", UiUtils.createDefaultIcon(FontAwesome.REFRESH, 11, UIManager.getColor("Widget.headerTextColor")), "История", null, null, director);
            setActionCode(0);
        }

        @Override
        protected void doIt() throws Exception {

        }
    }

    public static class Save extends BackgroundAction {

        public Save(Director director) {
            super(SAVE, "Сохранить", UiUtils.createDefaultIcon(FontAwesome.FLOPPY_O, 11, UIManager.getColor("Widget.headerTextColor")), "Сохранить", null, null, director);
            setActionCode(0);
        }

        /**
         * Saves through the transformer with an empty argument, running in the background as a
         * BackgroundAction.
         */
        @Override
        protected void doIt() throws Exception {
            ((WidgetDirector)director).getTransformer().save("");
        }

        @Override
        public void onSuccess(Object result) {
            ((FormDirector)(((MainApplet)appNode).getFormDirector())).showMessageBox("Претензия сохранена успешно!", formNode, NotifyDialogForm.Type.SUCCESS);
        }

        /**
         * A save failure shows the message of the exception's cause after a fixed prefix, not the
         * message of ex itself.
         */
        @Override
        protected void onError(Exception ex) {
            ((FormDirector)(((MainApplet)appNode).getFormDirector())).showMessageBox("Ошибка сохранения претензии. " + ex.getCause().getMessage(), formNode, NotifyDialogForm.Type.ERROR);
        }

    }

    public static class Send extends BackgroundAction {

        public Send(Director director) {
            super(SEND, "Отослать", UiUtils.createDefaultIcon(FontAwesome.PAPER_PLANE, 11, UIManager.getColor("Widget.headerTextColor")), "Отослать", null, null, director);
            setActionCode(0);
        }

        @Override
        protected void beforeDoing() {
            // The question dialog offers No and Yes. Only a RESULT_OK outcome gives true; every
            // other result gives false.
            Boolean doSend = ((FormDirector)(((MainApplet)appNode).getFormDirector())).showMessageBox("Вы хотите отослать претензию?", formNode, NotifyDialogForm.Type.QUESTION,
                    new NotifyDialogForm.OnCancelAction("Нет", null),
                    new NotifyDialogForm.OnOkAction("Да", NotifyDialogForm.BUTTON_OK_ICON)).equals(NotifyDialogForm.DialogActions.RESULT_OK);
            // The answer goes to the base class through setDoAnyway. beforeDoing does not call
            // send itself.
            setDoAnyway(doSend);
        }

        @Override
        protected void doIt() throws Exception {
            ((WidgetDirector)director).getTransformer().send("");
        }

        @Override
        public void onSuccess(Object result) {
            // A sent claim leaves Send, Save and Documents disabled on this form.
            setEnabled(false);
            director.getAction(SAVE).setEnabled(false);
            director.getAction(DOCUMENTS).setEnabled(false);
            FormDirector fd = (FormDirector)(((MainApplet)appNode).getFormDirector());
            fd.showMessageBox("Претензия отправлена успешно!", formNode, NotifyDialogForm.Type.SUCCESS);
            // Runs the form director's claims-list action by hand and falls back to the news
            // action when that action reports it did not open.
            final DistributorCommands.OpenClaimsList act = (DistributorCommands.OpenClaimsList)fd.getAction("open_claims_list");
            act.invokeManually();
            if (!act.isOpened()) ((BaseAction)fd.getAction("open_news")).invokeManually();
        }

        /**
         * As with save, the text shown comes from the cause's message, after a fixed prefix.
         */
        @Override
        protected void onError(Exception ex) {
            ((FormDirector)(((MainApplet)appNode).getFormDirector())).showMessageBox("Ошибка отправки претензии. " + ex.getCause().getMessage(), formNode, NotifyDialogForm.Type.ERROR);
        }

    }

    public static class Print extends CommandPrint {

        public Print(Director director) {
            super(director, PRINT);
            setActionCode(0);
        }

        @Override
        protected void doIt() throws Exception {
            // The delegate is rebuilt on each print from the transformer's current claim and the
            // PrintableClaimForm class name. The inherited doIt then uses businessObjectDelegate.
            Claim claim = ((DistributorEditClaimTransformer)((WidgetDirector)director).getTransformer()).getClaim();
            businessObjectDelegate = new ClaimDelegate(claim, PrintableClaimForm.class.getName());
            super.doIt();
        }
    }

    public static class Documents extends BaseAction {

        public Documents(Director director) {
            super(DOCUMENTS, "Документы по претензии", UiUtils.createDefaultIcon(FontAwesome.FILES_O, 11, UIManager.getColor("Widget.headerTextColor")), "Документы по претензии", null, null, director);
            setActionCode(65);
        }

        @Override
        protected void doIt() throws Exception {
            // Switches straight to the documents list. The transformer is not notified before the
            // switch, and no error handler is overridden here.
            CommandSwitchForm csf = new CommandSwitchForm(director, formNode);
            // The form-name parameter is the documents list class name and its caption, joined by
            // '#'.
            csf.putParameter("param_form_name", ClaimDocsListForm.class.getName() + "#" + "Документы по претензии   ");
            // The filter keeps only documents whose ClaimId equals the OID built from the current
            // claim's getOid value.
            AuCriteria filter = new AuCriteria("ClaimId", new OID(((DistributorEditClaimTransformer)(((WidgetDirector)director).getTransformer())).getClaim().getOid()));
            csf.putParameter("param_filter", filter);
            csf.putParameter("param_root_level_name", "Претензии");
            // Runs the switch immediately, passing a null event because nothing in Swing triggered
            // it.
            csf.actionPerformed(null);
        }
    }

    public static class SwitchList extends BaseAction {
        public SwitchList(Director director) {
            super(SWITCHLIST, "Полный/неполный список", UiUtils.createDefaultIcon(FontAwesome.LIST, 11, UIManager.getColor("Widget.headerTextColor")), "Полный/неполный список", null, null, director);
            setActionCode(0);
        }

        @Override
        protected void doIt() throws Exception {
            // Any other director type makes this action a no-op.
            if (director instanceof DistributorEditClaimFormDirector) ((DistributorEditClaimFormDirector)director).switchList();
        }
    }

    public static class AddProduct extends BaseAction {
        public AddProduct(Director director) {
            super(ADDPRODUCT, "Добавить продукт", UiUtils.createDefaultIcon(FontAwesome.PLUS, 11, UIManager.getColor("Widget.headerTextColor")), "Добавить продукт", null, null, director);
            setActionCode(0);
        }

        @Override
        protected void doIt() throws Exception {
            // The picker is built, then createUi and initialize are called in that order before
            // showModal, whose return value is taken as the selection.
            AddClaimItemForm addForm = new AddClaimItemForm("Добавление продуктов в претензию", formNode, null, "");
            addForm.createUi();
            addForm.initialize();
            Object result = addForm.showModal();
            // A null or non-list result returns at once. An empty list passes this check but is
            // skipped below, so nothing is added or refreshed.
            if (!(result instanceof List)) return;
            List resultsList = (List)result;
            if (!resultsList.isEmpty()) {
                // The director is cast without a type check. The selection is added to the claim
                // as an array, then refresh redraws the form with the new items.
                DistributorEditClaimFormDirector dir = ((DistributorEditClaimFormDirector) director);
                ((DistributorEditClaimTransformer) dir.getTransformer()).addProductsToClaim(resultsList.toArray());
                dir.refresh();
            }
        }
    }

}
