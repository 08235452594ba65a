/*
 * Defines the toolbar actions of the claim creation form, each a nested action class bound to the
 * director that owns the form. Every action is registered under one of the string keys declared
 * below, and Send uses those keys to find and disable its sibling Save and Documents actions
 * through director.getAction. Save and Send call save or send on the director's transformer.
 * Print, Documents and AddProduct cast that transformer to DistributorCreateClaimTransformer, and
 * AddProduct also casts the director to DistributorCreateClaimFormDirector. Save and Send extend
 * BackgroundAction and report their outcome through message boxes shown by the applet's form
 * director.
 */
package ceab.aurora.client.newui.distributor.claims.widget.commands.impl;

import ceab.aurora.business.claims.Claim;
import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.distributor.claims.data.impl.DistributorCreateClaimTransformer;
import ceab.aurora.client.newui.distributor.claims.widget.impl.AddClaimItemForm;
import ceab.aurora.client.newui.distributor.claims.widget.impl.ClaimDocsListForm;
import ceab.aurora.client.newui.distributor.claims.widget.impl.DistributorCreateClaimFormDirector;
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

public class DistributorCreateClaimFormCommands {

    /**
     * Action keys. SAVE and DOCUMENTS are also looked up by Send.onSuccess, so renaming a key
     * means changing both the registration and that lookup.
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
            // Every action here builds its icon the same way: a FontAwesome glyph at size 11,
            // tinted with the look-and-feel colour Widget.headerTextColor so it matches the widget
            // header text.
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
         * Delegates to the transformer's save with an empty argument. Only success is overridden,
         * so a failure goes to the inherited error handling.
         */
        @Override
        protected void doIt() throws Exception {
            ((WidgetDirector)director).getTransformer().save("");
        }

        /**
         * The message box is anchored to formNode and obtained from the MainApplet's form
         * director, which requires appNode to be a MainApplet.
         */
        @Override
        public void onSuccess(Object result) {
            ((FormDirector)(((MainApplet)appNode).getFormDirector())).showMessageBox("Претензия сохранена успешно!", formNode, NotifyDialogForm.Type.SUCCESS);
        }

    }

    public static class Send extends BackgroundAction {

        public Send(Director director) {
            super(SEND, "Отослать", UiUtils.createDefaultIcon(FontAwesome.PAPER_PLANE, 11, UIManager.getColor("Widget.headerTextColor")), "Отослать", null, null, director);
            setActionCode(0);
        }

        @Override
        protected void beforeDoing() {
            // Asks for confirmation with No and Yes buttons. The result is compared with
            // RESULT_OK, so any outcome other than OK yields false.
            Boolean doSend = ((FormDirector)(((MainApplet)appNode).getFormDirector())).showMessageBox("Вы хотите отослать претензию?", formNode, NotifyDialogForm.Type.QUESTION,
                new NotifyDialogForm.OnCancelAction("Нет", null),
                new NotifyDialogForm.OnOkAction("Да", NotifyDialogForm.BUTTON_OK_ICON)).equals(NotifyDialogForm.DialogActions.RESULT_OK);
            // The answer is handed to the base class through setDoAnyway. beforeDoing itself never
            // calls send.
            setDoAnyway(doSend);
        }

        @Override
        protected void doIt() throws Exception {
            ((WidgetDirector)director).getTransformer().send("");
        }

        @Override
        public void onSuccess(Object result) {
            // After a successful send, Send, Save and Documents are disabled, so this form offers
            // no further save, resend or document switch for the sent claim.
            setEnabled(false);
            director.getAction(SAVE).setEnabled(false);
            director.getAction(DOCUMENTS).setEnabled(false);
            FormDirector fd = (FormDirector)(((MainApplet)appNode).getFormDirector());
            fd.showMessageBox("Претензия отправлена успешно!", formNode, NotifyDialogForm.Type.SUCCESS);
            // The form director's claims-list action is run by hand. If it reports the list as not
            // opened, the news action is run instead.
            final DistributorCommands.OpenClaimsList act = (DistributorCommands.OpenClaimsList)fd.getAction("open_claims_list");
            act.invokeManually();
            if (!act.isOpened()) ((BaseAction)fd.getAction("open_news")).invokeManually();
        }

        /**
         * The text shown is the message of the exception's cause, not of ex itself, placed after a
         * fixed prefix.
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
            // The print delegate is rebuilt on every print from the transformer's current claim,
            // paired with the PrintableClaimForm class name. It is then read by the inherited doIt
            // through businessObjectDelegate.
            Claim claim = ((DistributorCreateClaimTransformer)((WidgetDirector)director).getTransformer()).getClaim();
            businessObjectDelegate = new ClaimDelegate(claim, PrintableClaimForm.class.getName());
            super.doIt();
        }
    }

    public static class Documents extends BaseAction {

        public Documents(Director director) {
            super(DOCUMENTS, "Документы по претензии", UiUtils.createDefaultIcon(FontAwesome.FILES_O, 11, UIManager.getColor("Widget.headerTextColor")), "Документы по претензии", null, null, director);
            setActionCode(0);
        }

        @Override
        protected void doIt() throws Exception {
            DistributorCreateClaimTransformer trf = ((DistributorCreateClaimTransformer) (((WidgetDirector) director).getTransformer()));
            // The transformer is told the form is being left before the switch starts. If anything
            // below throws, onError calls returnToThisForm to reverse that step.
            trf.exitToDocsForm();
            CommandSwitchForm csf = new CommandSwitchForm(director, formNode);
            // The form-name parameter joins the documents list class name and its caption with a
            // '#' separator.
            csf.putParameter("param_form_name", ClaimDocsListForm.class.getName() + "#" + "Документы по претензии  ");
            // Limits the documents list to rows whose ClaimId equals this claim's OID, wrapped
            // from the claim's getOid value.
            AuCriteria filter = new AuCriteria("ClaimId", new OID(trf.getClaim().getOid()));
            csf.putParameter("param_filter", filter);
            csf.putParameter("param_root_level_name", "Претензии");
            // Performs the switch immediately. A null event is passed because no Swing event
            // triggered it.
            csf.actionPerformed(null);
        }

        @Override
        protected void onError(Exception ex) {
            // The base error handling runs first, then the transformer is returned to this form.
            super.onError(ex);
            ((DistributorCreateClaimTransformer)((WidgetDirector)director).getTransformer()).returnToThisForm();
        }

    }

    public static class SwitchList extends BaseAction {
        public SwitchList(Director director) {
            super(SWITCHLIST, "Полный/неполный список", UiUtils.createDefaultIcon(FontAwesome.LIST, 11, UIManager.getColor("Widget.headerTextColor")), "Полный/неполный список", null, null, director);
            setActionCode(0);
        }

        @Override
        protected void doIt() throws Exception {
            // With any other director type the action does nothing.
            if (director instanceof DistributorCreateClaimFormDirector) ((DistributorCreateClaimFormDirector)director).switchList();
        }
    }

    public static class AddProduct extends BaseAction {
        public AddProduct(Director director) {
            super(ADDPRODUCT, "Добавить продукт", UiUtils.createDefaultIcon(FontAwesome.PLUS, 11, UIManager.getColor("Widget.headerTextColor")), "Добавить продукт", null, null, director);
            setActionCode(0);
        }

        @Override
        protected void doIt() throws Exception {
            // Builds the product picker, calls createUi and then initialize, and only then
            // showModal, whose return value is read as the selection.
            AddClaimItemForm addForm = new AddClaimItemForm("Добавление продуктов в претензию", formNode, null, "");
            addForm.createUi();
            addForm.initialize();
            Object result = addForm.showModal();
            // A null or non-list result ends the action with no change. An empty list likewise
            // adds nothing and skips the refresh.
            if (!(result instanceof List)) return;
            List resultsList = (List)result;
            if (!resultsList.isEmpty()) {
                // The chosen items go to the transformer as an array, then the director refreshes
                // so the form shows them. Unlike SwitchList, this cast is not guarded by a type
                // check.
                DistributorCreateClaimFormDirector dir = ((DistributorCreateClaimFormDirector) director);
                ((DistributorCreateClaimTransformer) dir.getTransformer()).addProductsToClaim(resultsList.toArray());
                dir.refresh();
            }
        }
    }

}
