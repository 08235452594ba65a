/*
 * Swing actions for a manager's order list form. Each nested action is built with a director and
 * usually the grid widget whose selected row it acts on. Most install a checker that needs exactly
 * one selected row, and some also ask the form's transformer whether that row's state allows the
 * step. The viewing actions (details, order, inquiry, history) put the selected id into an
 * AuCriteria and hand it, with a target form name, to a CommandSwitchForm. Confirming or
 * cancelling delivery yields a new OrderStatusModel, which goes to Reload; Reload pushes it into
 * the transformer, refreshes the center grid and rechecks action rights before a success message
 * is shown.
 */
package ceab.aurora.client.newui.manager.ordering.widget.commands.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.ordering.data.impl.ManagerOrderListFormTransformer;
import ceab.aurora.client.newui.manager.ordering.data.model.OrderListItemModel;
import ceab.aurora.client.newui.manager.ordering.data.model.OrderStatusModel;
import ceab.aurora.client.newui.manager.ordering.widget.impl.ManagerDeliveryConfirmDialog;
import ceab.aurora.client.newui.manager.ordering.widget.impl.ManagerHistoryDocumentListForm;
import ceab.aurora.client.newui.manager.ordering.widget.impl.ManagerInquiryForm;
import ceab.aurora.client.newui.manager.ordering.widget.impl.ManagerOrderDetailsForm;
import ceab.aurora.client.newui.manager.ordering.widget.impl.ManagerOrderForm;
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
import ceab.aurora.client.newui.widget.impl.GridWidget;
import ceab.aurora.client.newui.widget.impl.NotifyDialogForm;
import ceab.aurora.client.service.Glossary;

import core.aurora.service.AuCriteria;
import core.aurora.service.OID;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class ManagerOrderListFormCommands {

    /**
     * Command keys passed to each action's super constructor; UNCONFIRMDELIVERY is shared by
     * AskUnconfirmDelivery and UnconfirmDelivery.
     */
    public static final String REFRESHLIST = "REFRESHLIST";
    public static final String GET_ORDER_DETAIL = "get_order_detail";
    public static final String OPENORDER = "OPENORDER";
    public static final String OPENINQUIRY = "OPENINQUIRY";
    public static final String CONFIRMDELIVERY = "CONFIRMDELIVERY";
    public static final String UNCONFIRMDELIVERY = "UNCONFIRMDELIVERY";
    public static final String RELOAD = "RELOAD";
    public static String GETHISTORY = "GETHISTORY";

    /**
     * Background action with no checker, so it is offered whatever is selected; it re-fetches the
     * widget's own datasource with an empty filter.
     */
    public static class RefreshList extends BackgroundAction {

        private GenericWidget widget;

        public RefreshList(Director wd, GenericWidget widget) {
            super(REFRESHLIST,
                    "Обновить",
                    UiUtils.createDefaultIcon(FontAwesome.UNDO, 11.0F, UIManager.getColor("Widget.headerTextColor")),
                    "Обновить список",
                    null,
                    null,
                    wd
            );
            setActionCode(0);
            this.widget = widget;
        }

        @Override
        protected void doIt() throws Exception {
            // The datasource must be reloaded before refresh, otherwise the grid would redraw the
            // rows it already had.
            widget.getDatasource().reload(new EmptyFilterStub());
            widget.refresh(new EmptyFilterStub());
        }
    }

    /**
     * Opens ManagerOrderDetailsForm for the order in the selected grid row.
     */
    public static class GetOrderDetail extends BaseAction {

        private GenericWidget widget;

        public GetOrderDetail(Director widgetDirector, GenericWidget widget) {
            super(GET_ORDER_DETAIL,
                    Glossary.get("glossary.button.order_details"),
                    UiUtils.createDefaultIcon(FontAwesome.SEARCH_PLUS,
                            11.0F,
                            UIManager.getColor("Widget.headerTextColor")),
                    "Детали заказа",
                    null,
                    null,
                    widgetDirector
            );
            setActionCode(6);
            this.widget = widget;
            // SINGLE_SELECTION keeps the action disabled unless one row is selected, which is what
            // lets doIt cast getSelectedObject to a single OrderListItemModel.
            ActionCheckerImpl checker = new ActionCheckerImpl();
            checker.addChecker(new WidgetDataSelectionChecker(
                    WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION,
                    widget
                )
            );
            setChecker(checker);
        }

        @Override
        protected void doIt() throws Exception {
            CommandSwitchForm command = new CommandSwitchForm(director, formNode);
            // The target form is named by its class name, then "#", then a caption; the other
            // viewing actions use the same pattern.
            command.putParameter("param_form_name",
                    ManagerOrderDetailsForm.class.getName() + "#Детали");
            OrderListItemModel editableItem = (OrderListItemModel) widget.getSelectedObject();
            AuCriteria criteria = new AuCriteria(new OID(editableItem.getId()));
            // Unlike OpenOrder, the details criteria also carry a "Status" criterion set to
            // "OrderStatusList".
            criteria.setCriterion("Status", "OrderStatusList");
            command.putParameter("param_filter", criteria);
            command.putParameter("param_root_level_name", "Заказ");
            command.invokeManually();
        }
    }

    /**
     * Opens ManagerOrderForm in view mode for the selected order, keyed by an OID built from the
     * row's id.
     */
    public static class OpenOrder extends BaseAction {
        private GenericWidget widget;

        public OpenOrder(Director widgetDirector, GenericWidget widget) {
            super(OPENORDER,
                    "Просмотр заказа",
                    UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD,
                            11.0F,
                            UIManager.getColor("Widget.headerTextColor")
                    ),
                    "Отркыть заказ для просмотра",
                    null,
                    null,
                    widgetDirector
            );
            setActionCode(0);
            this.widget = widget;
            ActionCheckerImpl checker = new ActionCheckerImpl();
            checker.addChecker(new WidgetDataSelectionChecker(
                    WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION,
                    widget
                )
            );
            setChecker(checker);
        }

        @Override
        protected void doIt() throws Exception {
            CommandSwitchForm command = new CommandSwitchForm(director, formNode);
            command.putParameter("param_form_name",
                    ManagerOrderForm.class.getName() + "#Просмотр заказа");
            OrderListItemModel editableItem = (OrderListItemModel) widget.getSelectedObject();
            AuCriteria criteria = new AuCriteria(new OID(editableItem.getId()));
            command.putParameter("param_filter", criteria);
            command.putParameter("param_root_level_name", "Заказ");
            command.invokeManually();
        }
    }

    /**
     * Opens ManagerInquiryForm for the inquiry the selected order was created from.
     */
    public static class OpenInquiry extends BaseAction {
        private GenericWidget widget;

        public OpenInquiry(Director director, GenericWidget widget) {
            super(OPENINQUIRY,
                    "Просмотр заявки",
                    UiUtils.createDefaultIcon(FontAwesome.FILE_TEXT,
                            11.0F,
                            UIManager.getColor("Widget.headerTextColor")
                    ),
                    "Открыть для просмотра заявку, по которой создан заказ",
                    null,
                    null,
                    director
            );
            this.widget = widget;
            ActionCheckerImpl checker = new ActionCheckerImpl();
            checker.addChecker(new WidgetDataSelectionChecker(
                    WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION,
                    widget
                ) {
                    @Override
                    public boolean check() throws Exception {
                        // Adds a second rule to the selection check: the row must have an inquiry
                        // id, because doIt calls intValue() on it and a null id would throw there.
                        return super.check() && ((OrderListItemModel)getData()).getInquiryId() != null;
                    }
                }
            );
            setChecker(checker);
            setActionCode(7);
        }

        @Override
        protected void doIt() throws Exception {
            CommandSwitchForm command = new CommandSwitchForm(director, formNode);
            command.putParameter("param_form_name",
                    ManagerInquiryForm.class.getName() + "#Просмотр заявки ");
            OrderListItemModel editableItem = (OrderListItemModel) widget.getSelectedObject();
            editableItem.getInquiryId();
            AuCriteria criteria = new AuCriteria(new OID(editableItem.getInquiryId().intValue()));
            command.putParameter("param_filter", criteria);
            // The root level name here is the order list's name, not the "Заказ" that the other
            // viewing actions pass.
            command.putParameter("param_root_level_name", "Список заказов");
            command.invokeManually();
        }
    }

    /**
     * Confirms delivery of the selected order through a modal dialog, then reloads the list with
     * the status that the dialog returns.
     */
    public static class ConfirmDelivery extends BaseAction {

        private GenericWidget widget;

        public ConfirmDelivery(Director director, GenericWidget widget) {
            super(CONFIRMDELIVERY,
                    "Подтвердить доставку",
            UiUtils.createDefaultIcon(FontAwesome.CHECK,
                    11.0F,
                    UIManager.getColor("Widget.headerTextColor")
            ),
                    "Подтвердить доставку",
                    null,
                    null,
                    director
            );
            setActionCode(0);
            this.widget = widget;
            ActionCheckerImpl checker = new ActionCheckerImpl();
            checker.addChecker(new WidgetDataSelectionChecker(
                    WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION,
                    widget
            ) {
                @Override
                public boolean check() throws Exception {
                    // The director must be a WidgetDirector whose transformer is a
                    // ManagerOrderListFormTransformer, or the casts throw; the transformer decides
                    // from the row data whether confirming is allowed.
                    return super.check()
                            && ((ManagerOrderListFormTransformer)
                                ((WidgetDirector)director).getTransformer())
                                .confirmDeliveryIsAllowed(getData());
                }
            }
            );
            setChecker(checker);
        }

        @Override
        protected void doIt() throws Exception {
            OrderListItemModel item = (OrderListItemModel) widget.getSelectedObject();
            // The dialog gets the order id and an empty string, and it must be built with createUi
            // and then initialize before showModal blocks for the result.
            ManagerDeliveryConfirmDialog confirmDialog =
                    new ManagerDeliveryConfirmDialog("Дополнительная информация",
                            formNode, item.getId(), "");
            confirmDialog.createUi();
            confirmDialog.initialize();
            Object result = confirmDialog.showModal();
            LoggerContainer.error("RESULT=" + result);
            // A null result means the dialog closed without a status, so nothing is reloaded.
            // Otherwise the result is cast to the new OrderStatusModel and passed to Reload before
            // the success message.
            if(result != null) {
                new Reload(director, (OrderStatusModel)result).invokeManually();
                ((FormDirector)((MainApplet)appNode).getFormDirector()).showMessageBox(
                        "Доставка заказа подтверждена",
                        formNode,
                        NotifyDialogForm.Type.SUCCESS,
                        NotifyDialogForm.DialogActions.RESULT_OK
                );
            }
        }
    }

    /**
     * Asks a yes/no question naming the selected order's number; the cancellation itself runs only
     * from the "Да" button's handler.
     */
    public static class AskUnconfirmDelivery extends BaseAction {
        private GenericWidget widget;

        public AskUnconfirmDelivery(Director director, GenericWidget widget) {
            super(UNCONFIRMDELIVERY,
                    "Отменить подтверждение",
            UiUtils.createDefaultIcon(
                    FontAwesome.TIMES,
                    11.0F,
                    UIManager.getColor("Widget.headerTextColor")
            ),
                    "Отменить подтверждение доставки",
                    null,
                    null,
                    director
            );
            setActionCode(0);
            this.widget = widget;
            ActionCheckerImpl checker = new ActionCheckerImpl();
            checker.addChecker(new WidgetDataSelectionChecker(
                    WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION,
                    widget
            ) {
                @Override
                public boolean check() throws Exception {
                    return super.check()
                            && ((ManagerOrderListFormTransformer)
                                ((WidgetDirector)director).getTransformer())
                                .unconfirmDeliveryIsAllowed(getData());
                }
            }
            );
            setChecker(checker);
        }

        @Override
        protected void doIt() throws Exception {
            ((FormDirector)((MainApplet)appNode).getFormDirector()).showMessageBox(
                    "Отменить подтверждение доставки заказа " +  ((OrderListItemModel) widget.getSelectedObject()).getOrderNumber() + "?",
                    formNode,
                    NotifyDialogForm.Type.QUESTION,
                    new NotifyDialogForm.OnCancelAction("Нет", null),
                    new NotifyDialogForm.OnOkAction("Да", null) {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            // UnconfirmDelivery is given the form it must close, with this
                            // action's director and widget, and is run at once.
                            UnconfirmDelivery action = new UnconfirmDelivery(AskUnconfirmDelivery.this.director,
                                    AskUnconfirmDelivery.this.widget, form);
                            action.invokeManually();
                            // getStatus is read right after invokeManually; a null status skips
                            // both the reload and the success message.
                            if(action.getStatus() != null) {
                                new Reload(AskUnconfirmDelivery.this.director, action.getStatus()).invokeManually();
                                ((FormDirector)((MainApplet)AskUnconfirmDelivery.this.appNode).getFormDirector()).showMessageBox(
                                        "Подтверждение доставки отменено",
                                        AskUnconfirmDelivery.this.formNode,
                                        NotifyDialogForm.Type.SUCCESS,
                                        NotifyDialogForm.DialogActions.RESULT_OK
                                );
                            }
                        }
                    }
            );
        }
    }

    /**
     * Private worker run only from AskUnconfirmDelivery's OK handler; it keeps the status returned
     * by the transformer for the caller to read.
     */
    private static class UnconfirmDelivery extends BackgroundAction {
        private GenericWidget widget;
        private DialogForm form;
        private OrderStatusModel status;

        public UnconfirmDelivery(Director director, GenericWidget widget, DialogForm form) {
            super(UNCONFIRMDELIVERY,
                    "Отменить подтверждение",
                    UiUtils.createDefaultIcon(
                            FontAwesome.TIMES,
                            11.0F,
                            UIManager.getColor("Widget.headerTextColor")
                    ),
                    "Отменить подтверждение доставки",
                    null,
                    null,
                    director
            );
            setActionCode(0);
            this.widget = widget;
            this.form = form;
        }

        @Override
        protected void doIt() throws Exception {
            // The form is closed with RESULT_OK first. The transformer is then reached by casting
            // formNode to ManagerOrderListForm, not through the director as the checkers do.
            form.destroyModal(NotifyDialogForm.DialogActions.RESULT_OK);
            status = ((ManagerOrderListFormTransformer)((ManagerOrderListForm)formNode)
                    .getWidgetDirector()
                    .getTransformer()
            ).unconfirmDelivery(widget.getSelectedObject());
        }

        /**
         * Stays null until doIt has run, and afterwards holds whatever the transformer returned.
         */
        public OrderStatusModel getStatus() {
            return status;
        }
    }

    /**
     * Applies a status change to the list form: the transformer reloads the center grid's
     * datasource with the given status, and the grid and action rights are then refreshed.
     */
    public static class Reload extends BackgroundAction {

        private OrderStatusModel statusModel;
        /**
         * Looked up again on every run from the form's children by CENTER_WIDGET_NAME, so formNode
         * must be a ManagerOrderListForm.
         */
        private GridWidget centerWidget;

        public Reload(Director director, OrderStatusModel statusModel) {
            super(RELOAD, director);
            setActionCode(0);
            this.statusModel = statusModel;
        }

        @Override
        protected void doIt() throws Exception {
            ManagerOrderListForm managerOrderListForm = (ManagerOrderListForm) formNode;
            centerWidget =
                    (GridWidget) managerOrderListForm
                            .getChildrens()
                            .get(ManagerOrderListForm.CENTER_WIDGET_NAME);
            ((WidgetDirector)director).getTransformer().reload(centerWidget.getDatasource().getName(), statusModel);
            // The grid refresh comes after the transformer reload so that it shows the changed
            // row. checkActionRights then re-runs the checkers, so that confirming or cancelling
            // matches the new status.
            centerWidget.refresh(new EmptyFilterStub());
            ((WidgetDirector) director).checkActionRights();
        }
    }

    /**
     * Opens ManagerHistoryDocumentListForm with the change history of the selected order.
     */
    public static class GetHistory extends BaseAction {
        private GenericWidget widget;

        public GetHistory(Director wd, GenericWidget widget) {
            super(GETHISTORY,
                    "История изменений",
                    UiUtils.createDefaultIcon(FontAwesome.HISTORY, 11.0F, UIManager.getColor("Widget.headerTextColor")),
                    "История изменений",
                    null,
                    null,
                    wd
            );
            setActionCode(0);
            this.widget = widget;
            ActionCheckerImpl checker = new ActionCheckerImpl();
            checker.addChecker(new WidgetDataSelectionChecker(
                    WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION,
                    widget
                )
            );
            setChecker(checker);
        }

        @Override
        protected void doIt() throws Exception {
            CommandSwitchForm command = new CommandSwitchForm(director, formNode);
            command.putParameter("param_form_name",
                    ManagerHistoryDocumentListForm.class.getName() + "#Просмотр истории изменений заказа");
            OrderListItemModel editableItem = (OrderListItemModel) widget.getSelectedObject();
            // No OID here: the history is matched by an attribute value equal to the order id,
            // attribute name "ORDERID" and a comma-separated list of table names.
            AuCriteria criteria = new AuCriteria();
            criteria.setCriterion("ElasticAuroraAttrValue", Integer.valueOf(editableItem.getId()));
            criteria.setCriterion("ElasticAuroraAttrName", "ORDERID");
            criteria.setCriterion("ElasticArchTablesName", "TORDER,TORDERITEM,TORDERSTATUS");
            command.putParameter("param_filter", criteria);
            command.putParameter("param_root_level_name", "Заказ");
            // This command is fired through actionPerformed with a null event, where the other
            // viewing actions use invokeManually.
            command.actionPerformed(null);
        }
    }
}
