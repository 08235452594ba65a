/*
 * Defines the actions of the manager's order details form: confirming delivery, withdrawing that
 * confirmation, deleting a delivery note, and reloading the form. Each public action is enabled
 * only when exactly one row is selected and the form's transformer allows the operation. Its doIt
 * opens a dialog or asks a yes/no question, and the Yes handler runs a private background action
 * that closes the question dialog and calls the transformer. That background action keeps its
 * outcome in fields, which the handler reads after invokeManually. A returned status is handed to
 * Reload, which refreshes the header and center widgets and rechecks action rights.
 */
package ceab.aurora.client.newui.manager.ordering.widget.commands.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.ordering.data.impl.ManagerOrderDetailsFormTransformer;
import ceab.aurora.client.newui.manager.ordering.data.model.OrderDetailsHeaderModel;
import ceab.aurora.client.newui.manager.ordering.data.model.OrderStatusModel;
import ceab.aurora.client.newui.manager.ordering.widget.impl.ManagerDeliveryConfirmDialog;
import ceab.aurora.client.newui.manager.ordering.widget.impl.ManagerOrderDetailsForm;
import ceab.aurora.client.newui.manager.ordering.widget.impl.ManagerOrderListForm;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.FormDirector;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.ActionCheckerImpl;
import ceab.aurora.client.newui.widget.commands.BackgroundAction;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.commands.WidgetDataSelectionChecker;
import ceab.aurora.client.newui.widget.commands.impl.CommandSwitchForm;
import ceab.aurora.client.newui.widget.impl.DialogForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GridWidget;
import ceab.aurora.client.newui.widget.impl.NotifyDialogForm;

import core.aurora.service.AuDbException;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;
import java.util.concurrent.ExecutionException;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class ManagerOrderDetailsFormCommands {

    public static final String CONFIRMDELIVERY = "CONFIRMDELIVERY";
    /**
     * Opens the delivery confirmation dialog for the selected order header and, when the dialog
     * yields a status, reloads the form with it and reports success.
     */
    public static class ConfirmDelivery extends BaseAction{
        private GenericWidget widget;

        public ConfirmDelivery(Director director, GenericWidget widget) {
            super(CONFIRMDELIVERY, "Подтвердить доставку",
                    UiUtils.createDefaultIcon(FontAwesome.CHECK,11, UIManager.getColor("Widget.headerTextColor")),
                    "Подтвердить доставку", null, null, director);
            setActionCode(8);
            this.widget = widget;
            // Checks for action allowed
            ActionCheckerImpl actionChecker = new ActionCheckerImpl();
            // super.check() runs first, and && short-circuits, so the transformer is asked only
            // when exactly one row is selected.
            actionChecker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, widget) {
                @Override
                public boolean check() throws Exception {
                    // The director must be a WidgetDirector whose transformer is a
                    // ManagerOrderDetailsFormTransformer, or these casts throw ClassCastException
                    // when the check runs.
                    return super.check() && ((ManagerOrderDetailsFormTransformer)((WidgetDirector)director).getTransformer()).confirmDeliveryIsAllowed();
                }
            });
            setChecker(actionChecker);

        }

        @Override
        protected void doIt() throws Exception {
            // The selected object must be an OrderDetailsHeaderModel, and its id tells the dialog
            // which order it works on.
            OrderDetailsHeaderModel model = (OrderDetailsHeaderModel) widget.getSelectedObject();
            ManagerDeliveryConfirmDialog dialog = new ManagerDeliveryConfirmDialog(
                    "Дополнительная информация",
                    this.formNode,
                    model.getId(),
                    "");
            // createUi and initialize are called before showModal, and the value showModal returns
            // is treated as the dialog's result.
            dialog.createUi();
            dialog.initialize();
            Object result = dialog.showModal();
            LoggerContainer.error("RESULT="+result);

            // A null result means the dialog produced no status, so nothing is reloaded and no
            // message is shown.
            if(result != null){
                // A non-null result must be an OrderStatusModel, and Reload is invoked with it
                // before the success message appears.
                Reload action = new Reload(this.director, (OrderStatusModel)result);
                action.invokeManually();
                ((FormDirector)((MainApplet)appNode).getFormDirector()).
                        showMessageBox("Доставка заказа подтверждена", formNode, NotifyDialogForm.Type.SUCCESS, NotifyDialogForm.DialogActions.RESULT_OK);
            }
        }
    }


    public static final String ASK_UNCONFIRM_DELIVERY = "ASK_UNCONFIRM_DELIVERY";
    /**
     * Asks whether to withdraw the delivery confirmation of the selected order, and does the work
     * in UnconfirmDelivery only when the user answers Yes.
     */
    public static class AskUnconfirmDelivery extends BaseAction{
        private GenericWidget widget;

        public AskUnconfirmDelivery(Director director, GenericWidget widget) {
            super(ASK_UNCONFIRM_DELIVERY, "Отменить подтверждение",
                    UiUtils.createDefaultIcon(FontAwesome.TIMES,11, UIManager.getColor("Widget.headerTextColor")),
                    "Отменить подтверждение доставки", null, null, director);
            setActionCode(0);
            this.widget = widget;
            // Checks for action allowed
            ActionCheckerImpl actionChecker = new ActionCheckerImpl();
            // This is the same gating as ConfirmDelivery, but the transformer is asked through
            // unconfirmDeliveryIsAllowed.
            actionChecker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, widget) {
                @Override
                public boolean check() throws Exception {
                    return super.check() && ((ManagerOrderDetailsFormTransformer)((WidgetDirector)director).getTransformer()).unconfirmDeliveryIsAllowed();
                }
            });
            setChecker(actionChecker);

        }

        @Override
        protected void doIt() throws Exception {
            ((FormDirector)((MainApplet)appNode).getFormDirector()).
                    showMessageBox("Отменить подтверждение доставки заказа " +
                    ((OrderDetailsHeaderModel)widget.getSelectedObject()).getSapCode()+"?",formNode , NotifyDialogForm.Type.QUESTION,
                            new NotifyDialogForm.OnCancelAction("Нет", null),
                            new NotifyDialogForm.OnOkAction("Да", null) {
                                @Override
                                public void actionPerformed(ActionEvent e) {
                                    // form, the dialog that owns the Yes button, is passed so
                                    // UnconfirmDelivery can close it before calling the
                                    // transformer.
                                    UnconfirmDelivery action = new UnconfirmDelivery(AskUnconfirmDelivery.this.director, form);
                                    action.invokeManually();
                                    // A null status from the transformer skips both the reload and
                                    // the success message.
                                    if(action.getStatus() != null){
                                        Reload reload = new Reload(AskUnconfirmDelivery.this.director, action.getStatus());
                                        reload.invokeManually();

                                        ((FormDirector)((MainApplet)AskUnconfirmDelivery.this.appNode).getFormDirector()).
                                            showMessageBox("Подтверждение доставки отменено", AskUnconfirmDelivery.this.formNode, NotifyDialogForm.Type.SUCCESS, NotifyDialogForm.DialogActions.RESULT_OK);
                                    }
                                }
                            });
        }
    }
    public static final String UNCONFIRM_DELIVERY = "UNCONFIRM_DELIVERY";

    /**
     * Background step that closes the question dialog with RESULT_OK, then asks the transformer to
     * withdraw the confirmation and keeps the status it returns.
     */
    private static class UnconfirmDelivery extends BackgroundAction{

        private DialogForm form;
        /**
         * This stays null until doIt has stored the transformer's answer, and callers read it
         * through getStatus.
         */
        private OrderStatusModel status;

        public UnconfirmDelivery(Director director, DialogForm form) {
            super(UNCONFIRM_DELIVERY, "Отменить подтверждение",
                    UiUtils.createDefaultIcon(FontAwesome.TIMES,11, UIManager.getColor("Widget.headerTextColor")),
                    "Отменить подтверждение доставки", null, null, director);
            setActionCode(0);
            this.form = form;
        }

        @Override
        protected void doIt() throws Exception {
            // The dialog is closed before the transformer call, so it is gone even if that call
            // throws.
            form.destroyModal(NotifyDialogForm.DialogActions.RESULT_OK);
            // The transformer is reached through formNode, which must be a
            // ManagerOrderDetailsForm, not through the action's own director.
            status = ((ManagerOrderDetailsFormTransformer)((ManagerOrderDetailsForm)
                    formNode).getWidgetDirector().getTransformer()).unconfirmDelivery();
        }

        public OrderStatusModel getStatus() {
            return status;
        }
    }


    public static final String ASK_DELETE_DELIVERY_NOTE = "ASK_DELETE_DELIVERY_NOTE";
    /**
     * Asks before deleting the delivery note of the selected status row, reports either the error
     * code or success, and after a successful delete switches to the order list form.
     */
    public static class AskDeleteDeliveryNote extends BaseAction{
        private GenericWidget widget;

        public AskDeleteDeliveryNote(Director director, GenericWidget widget) {
            super(ASK_DELETE_DELIVERY_NOTE, "Удалить товарную накладную",
                    UiUtils.createDefaultIcon(FontAwesome.STICKY_NOTE_O,11, UIManager.getColor("Widget.headerTextColor")),
                    "Удалить товарную накладную", null, null, director);
            setActionCode(400);
            this.widget = widget;
            // Checks for action allowed
            ActionCheckerImpl actionChecker = new ActionCheckerImpl();
            actionChecker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, widget) {
                @Override
                public boolean check() throws Exception {
                    // Unlike the other checks, this one passes the selected data to the
                    // transformer, so permission is judged for that particular row.
                    return super.check() && ((ManagerOrderDetailsFormTransformer)((WidgetDirector)director).getTransformer()).deleteDeliveryNoteIsAllowed(getData());
                }
            });
            setChecker(actionChecker);
        }

        @Override
        protected void doIt() throws Exception {
            // Here the selection is an OrderStatusModel, not a header. It is captured before the
            // question is shown, so the Yes handler acts on the row that was selected when the
            // question was asked.
            OrderStatusModel selectedModel = (OrderStatusModel) widget.getSelectedObject();
            ((FormDirector)((MainApplet)appNode).getFormDirector()).
                    showMessageBox("Вы уверены, что хотите удалить товарную накладную "+ selectedModel.getDeliveryNoteSapCode()+"?",
                    formNode , NotifyDialogForm.Type.QUESTION,
                            new NotifyDialogForm.OnCancelAction("Нет", null),
                            new NotifyDialogForm.OnOkAction("Да", null) {
                                @Override
                                public void actionPerformed(ActionEvent e) {
                                    DeleteDeliveryNote action = new DeleteDeliveryNote(
                                            AskDeleteDeliveryNote.this.director, AskDeleteDeliveryNote.this.widget, form);
                                    // The model has to be set before invokeManually, because doIt
                                    // hands it to deleteDeliveryNote.
                                    action.setSelectedModel(selectedModel);
                                    action.invokeManually();
                                    Integer result = action.getResult();
                                    // A non-null result is a database error code; otherwise the
                                    // delete went through only if it is marked deleted.
                                    if (result != null) {
                                        // Check error codes
                                        String errorMsg;
                                        // For example, code 1403 gives the missing-note message
                                        // and 20650 the cannot-delete-confirmed message. Any other
                                        // value, such as 1, gives the generic message with the
                                        // number after a line break.
                                        switch (result) {
                                            case 1403:{
                                                errorMsg = "При удалении возникла ошибка. Отсутствует товарная накладная.";
                                            }break;
                                            case 20650:{
                                                errorMsg = "Невозможно удалить подтвержденную товарную накладную";
                                            }break;
                                            default:{
                                                 errorMsg = "При удалении возникла ошибка. Код ошибки: \n" + result.intValue();
                                            }break;
                                        };
                                        ((FormDirector)((MainApplet)AskDeleteDeliveryNote.this.appNode).getFormDirector()).
                                                showMessageBox(errorMsg, AskDeleteDeliveryNote.this.formNode, NotifyDialogForm.Type.ERROR, NotifyDialogForm.DialogActions.RESULT_OK);

                                    }else if (action.isDeleted()){
                                        ((FormDirector)((MainApplet)AskDeleteDeliveryNote.this.appNode).getFormDirector()).
                                                showMessageBox("Товарная накладная успешно удалена", AskDeleteDeliveryNote.this.formNode, NotifyDialogForm.Type.SUCCESS, NotifyDialogForm.DialogActions.RESULT_OK);

                                        // The target form is named by the class name, a "#" and
                                        // its caption, and it is placed under the given root level
                                        // name.
                                        CommandSwitchForm commandSwitchForm = new CommandSwitchForm(AskDeleteDeliveryNote.this.director, AskDeleteDeliveryNote.this.formNode);
                                        commandSwitchForm.putParameter("param_form_name", ManagerOrderListForm.class.getName()+"#"+"Список заказов");
                                        commandSwitchForm.putParameter("param_root_level_name", "Заявки и заказы");
                                        commandSwitchForm.actionPerformed(null);
                                    }
                                }
                            });
        }

    }

    public static final String DELETE_DELIVERY_NOTE = "DELETE_DELIVERY_NOTE";
    /**
     * Background delete that records either a database error code in result or success in deleted.
     * deleted is set only after the transformer call returns normally, so a captured code and
     * deleted=true never occur together.
     */
    private static class DeleteDeliveryNote extends BackgroundAction{

        private DialogForm form;
        private OrderStatusModel selectedModel;
        /**
         * This is null unless an AuDbException error code was captured, and a null value is how
         * the caller tells there was no database error.
         */
        private Integer result;
        private boolean deleted;
        public DeleteDeliveryNote(Director director, GenericWidget widget, DialogForm form) {
            super(DELETE_DELIVERY_NOTE, "Удалить товарную накладную",
                    UiUtils.createDefaultIcon(FontAwesome.TIMES,11, UIManager.getColor("Widget.headerTextColor")),
                    "Удалить товарную накладную", null, null, director);
            setActionCode(0);
            this.form = form;
        }

        @Override
        protected void doIt() throws Exception {
            // The question dialog is closed first, so it is gone before the transformer call and
            // any failure it raises.
            form.destroyModal(NotifyDialogForm.DialogActions.RESULT_OK);

            // The error code arrives in one of two ways: an AuDbException thrown directly, or one
            // wrapped as the cause of an ExecutionException. An ExecutionException with any other
            // cause is rethrown, and other exception types propagate unchanged.
            try {
                ((ManagerOrderDetailsFormTransformer)((ManagerOrderDetailsForm)
                        formNode).getWidgetDirector().getTransformer()).deleteDeliveryNote(selectedModel);
                deleted = true;
            }catch (ExecutionException ee){
                // Try to extract error code from exception
                if(ee.getCause() instanceof AuDbException){
                    // The database exception may arrive wrapped in an ExecutionException. Any
                    // other cause is rethrown.
                    result = ((AuDbException)ee.getCause()).getErrorCode();
                }else{
                    throw ee;
                }
            }catch (AuDbException dbe){
                result = dbe.getErrorCode();
            }
        }

        public void setSelectedModel(OrderStatusModel selectedModel) {
            this.selectedModel = selectedModel;
        }

        public Integer getResult() {
            return result;
        }

        public boolean isDeleted() {
            return deleted;
        }
    }

    public static final String RELOAD = "RELOAD";
    /**
     * Pushes the given status into the transformer under the header widget's datasource name,
     * refreshes the center grid with no filter, and then rechecks action rights.
     */
    public static class Reload extends BackgroundAction{
        private OrderStatusModel statusModel;
        private GridWidget centerWidget;

        public Reload(Director director, OrderStatusModel statusModel) {
            super(RELOAD, director);
            setActionCode(0);
            this.statusModel = statusModel;
        }

        @Override
        protected void doIt() throws Exception {
            ManagerOrderDetailsForm detailsForm = (ManagerOrderDetailsForm)formNode;
            // The child widgets are looked up by the form's name constants. The header must be a
            // GridObjectWidget and the center a GridWidget, or these casts fail.
            GridObjectWidget headerWidget = (GridObjectWidget) detailsForm.getChildrens().get(ManagerOrderDetailsForm.HEADER_WIDGET_NAME);
            centerWidget = (GridWidget) detailsForm.getChildrens().get(ManagerOrderDetailsForm.CENTER_WIDGET_NAME);

            ((WidgetDirector)director).getTransformer().reload(headerWidget.getDatasource().getName(), statusModel);
            // An EmptyFilterStub refreshes the center grid without applying any filter.
            centerWidget.refresh(new EmptyFilterStub());
            // После релоада обновляем права
            ((WidgetDirector) director).checkActionRights();
        }
    }

}
