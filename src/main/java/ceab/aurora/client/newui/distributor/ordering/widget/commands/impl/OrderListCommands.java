/*
 * Defines the actions of a distributor order list: a new search, opening the details, order,
 * inquiry or claim-creation form for the selected order, confirming delivery, and reloading the
 * grid after a status change. The form-opening actions share one pattern. Each builds a
 * CommandSwitchForm and puts in the target form name, an AuCriteria filter on the selected order's
 * id (or its inquiry id) and a root level name, then invokes it. ConfirmOrderDelivery and
 * CreateClaim combine single selection with a transformer check. After a confirmed delivery,
 * ConfirmOrderDelivery runs Reload with the returned status. Reload refreshes the grid found by
 * name in the order list form and re-evaluates action rights.
 */
package ceab.aurora.client.newui.distributor.ordering.widget.commands.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.distributor.claims.widget.impl.DistributorCreateClaimForm;
import ceab.aurora.client.newui.distributor.ordering.data.impl.DistributorOrderListTransformer;
import ceab.aurora.client.newui.distributor.ordering.data.model.OrderModel;
import ceab.aurora.client.newui.distributor.ordering.data.model.OrderStatusModel;
import ceab.aurora.client.newui.distributor.ordering.widget.impl.DistributorDeliveryConfirmDialog;
import ceab.aurora.client.newui.distributor.ordering.widget.impl.DistributorInquiryForm;
import ceab.aurora.client.newui.distributor.ordering.widget.impl.DistributorOrderDetailsForm;
import ceab.aurora.client.newui.distributor.ordering.widget.impl.DistributorOrderForm;
import ceab.aurora.client.newui.distributor.ordering.widget.impl.DistributorOrderListForm;
import ceab.aurora.client.newui.distributor.ordering.widget.impl.DistributorOrderListFormDirector;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.FormDirector;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.ActionCheckerImpl;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.commands.WidgetDataSelectionChecker;
import ceab.aurora.client.newui.widget.commands.impl.CommandSwitchForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GridWidget;
import ceab.aurora.client.newui.widget.impl.NotifyDialogForm;
import ceab.aurora.client.service.Glossary;

import core.aurora.service.AuCriteria;
import core.aurora.service.OID;
import core.aurora.service.log.LoggerContainer;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class OrderListCommands {

    /**
     * Command identifiers given as the first argument to each action's base constructor.
     */
    public static final String REFRESH_ORDER_LIST = "refresh_order_list";
    public static final String GET_ORDER_DETAIL = "get_order_detail";
    public static final String GET_ORDER = "get_order";
    public static final String GET_INQUIRY = "get_inquiry";
    public static final String CONFIRM_ORDER_DELIVERY = "confirm_order_delivery";
    public static final String RELOAD = "RELOAD";
    public static final String CREATE_CLAIM = "create_claim";

    /**
     * Re-runs the order search through the list form director. It has no selection checker, so its
     * enabled state does not depend on a selected row.
     */
    public static class RefreshOrderList extends BaseAction {

        public RefreshOrderList(Director director) {
            super(
                    REFRESH_ORDER_LIST,
                    "Новый поиск заказов",
                    UiUtils.createDefaultIcon(
                            FontAwesome.SEARCH,
                            11f,
                            UIManager.getColor("Widget.headerTextColor")
                    ),
                    "Изменить фильтр поиска заказов",
                    null,
                    null,
                    director
            );
            this.setActionCode(0);
        }

        @Override
        protected void beforeDoing() throws Exception {
            // The director must be a DistributorOrderListFormDirector, otherwise this cast fails.
            // beforeLoading gets an empty filter stub before the load starts.
            DistributorOrderListFormDirector directorOld = (DistributorOrderListFormDirector) this.director;
            directorOld.beforeLoading(new EmptyFilterStub());
        }

        @Override
        protected void doIt() throws Exception {
            DistributorOrderListFormDirector directorOld = (DistributorOrderListFormDirector) this.director;
            // Loading happens in doIt, after beforeDoing has prepared the director. afterLoading
            // follows loadData in the same step, so it always sees the freshly loaded data.
            directorOld.loadData();
            directorOld.afterLoading();
        }
    }

    /**
     * Opens the details form for the selected order.
     */
    public static class GetOrderDetail extends BaseAction {
        private GenericWidget widget;

        public GetOrderDetail(Director director, GenericWidget widget) {
            super(
                    GET_ORDER_DETAIL,
                    Glossary.get("glossary.button.order_details"),
                    UiUtils.createDefaultIcon(
                            FontAwesome.SEARCH_PLUS,
                            11f,
                            UIManager.getColor("Widget.headerTextColor")),
                    "Детали заказа",
                    null,
                    null,
                    director);
            this.setActionCode(6);
            this.widget = widget;
            ActionCheckerImpl actionChecker = new ActionCheckerImpl();
            actionChecker.addChecker(new WidgetDataSelectionChecker(
                    WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION,
                    widget
            ));
            this.setChecker(actionChecker);
        }

        @Override
        protected void doIt() throws Exception {
            CommandSwitchForm commandSwitchForm = new CommandSwitchForm(
                    this.director,
                    formNode
            );

            commandSwitchForm.putParameter(
                    "param_form_name",
                    DistributorOrderDetailsForm.class.getName()
                            + "#Детали"
            );
            // The selected row is cast to OrderModel, so the widget must hold order rows.
            OrderModel selectedModel = (OrderModel) widget.getSelectedObject();
            AuCriteria criteria = new AuCriteria(new OID(selectedModel.getId()));
            // Besides the order id, the filter carries a "Status" criterion with the value
            // "OrderStatusList". The other form-opening actions in this file do not set it.
            criteria.setCriterion("Status", "OrderStatusList");
            commandSwitchForm.putParameter("param_filter", criteria);
            commandSwitchForm.putParameter("param_root_level_name", "Заказ");

            // Unlike EditInquiry, which uses actionPerformed(null), the switch here is started
            // with invokeManually.
            commandSwitchForm.invokeManually();
        }
    }

    /**
     * Opens the order view form for the selected order, filtered only by the order id.
     */
    public static class GetOrder extends BaseAction {
        private GenericWidget widget;

        public GetOrder(Director director, GenericWidget widget) {
            super(
                    GET_ORDER,
                    Glossary.get("glossary.button.order"),
                    UiUtils.createDefaultIcon(
                            FontAwesome.FILE_TEXT,
                            11f,
                            UIManager.getColor("Widget.headerTextColor")
                    ),
                    "Просмотр заказа",
                    null,
                    null,
                    director);
            this.setActionCode(5);
            this.widget = widget;
            ActionCheckerImpl actionChecker = new ActionCheckerImpl();
            actionChecker.addChecker(new WidgetDataSelectionChecker(
                    WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION,
                    widget
            ));
            this.setChecker(actionChecker);
        }

        @Override
        protected void doIt() throws Exception {
            CommandSwitchForm commandSwitchForm = new CommandSwitchForm(
                    this.director,
                    formNode
            );

            commandSwitchForm.putParameter(
                    "param_form_name",
                    DistributorOrderForm.class.getName()
                            + "#Просмотр заказа"
            );
            OrderModel selectedModel = (OrderModel) widget.getSelectedObject();
            AuCriteria criteria = new AuCriteria(new OID(selectedModel.getId()));
            commandSwitchForm.putParameter("param_filter", criteria);
            commandSwitchForm.putParameter("param_root_level_name", "Заказ");

            commandSwitchForm.invokeManually();
        }
    }

    /**
     * Opens the inquiry that the selected order came from, using the order's inquiry id rather
     * than its own id.
     */
    public static class GetInquiry extends BaseAction {
        private GenericWidget widget;

        public GetInquiry(Director director, GenericWidget widget) {
            super(
                    GET_INQUIRY,
                    Glossary.get("glossary.button.inquiry"),
                    UiUtils.createDefaultIcon(
                            FontAwesome.FILE_TEXT_O,
                            11f,
                            UIManager.getColor("Widget.headerTextColor")
                    ),
                    "Просмотр заявки",
                    null,
                    null,
                    director
            );
            this.setActionCode(1);
            this.widget = widget;
            ActionCheckerImpl actionChecker = new ActionCheckerImpl();
            actionChecker.addChecker(new WidgetDataSelectionChecker(
                    WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION,
                    widget
            ));
            this.setChecker(actionChecker);
        }

        @Override
        protected void doIt() throws Exception {
            CommandSwitchForm commandSwitchForm = new CommandSwitchForm(
                    this.director,
                    formNode
            );

            commandSwitchForm.putParameter(
                    "param_form_name",
                    DistributorInquiryForm.class.getName()
                            + "#Просмотр заявки "
            );

            OrderModel selectedModel = (OrderModel) widget.getSelectedObject();

            // An order may have no inquiry id. In that case no form is opened and the user gets a
            // warning message box instead.
            Integer inquiryId = selectedModel.getInquiryId();
            if (inquiryId != null) {
                // The id is read again from the model here. It is the same value that was just
                // checked for null.
                AuCriteria criteria = new AuCriteria(new OID(selectedModel.getInquiryId()));
                commandSwitchForm.putParameter("param_filter", criteria);
                commandSwitchForm.putParameter("param_root_level_name", "Список заказов");
                commandSwitchForm.invokeManually();
            } else {
                // The form director is looked up only on this branch, by casting appNode to
                // MainApplet.
                FormDirector formDirector = (FormDirector) ((MainApplet)appNode).getFormDirector();
                formDirector.showMessageBox(
                        "Заказ не содержит заявку",
                        formNode,
                        NotifyDialogForm.Type.WARNING
                );
            }
        }
    }

    /**
     * Confirms delivery of the selected order through a modal dialog. If the dialog returns a
     * status, the list is reloaded with that status.
     */
    public static class ConfirmOrderDelivery extends BaseAction {

        private GenericWidget widget;

        public ConfirmOrderDelivery(Director director, GenericWidget widget) {
            super(
                    CONFIRM_ORDER_DELIVERY,
                    Glossary.get("glossary.button.confirm_delivery"),
                    UiUtils.createDefaultIcon(
                            FontAwesome.CHECK, 11f,
                            UIManager.getColor("Widget.headerTextColor")
                    ),
                    "Подтверждение доставки заказа",
                    null,
                    null,
                    director);
            this.setActionCode(0);
            this.widget = widget;
            ActionCheckerImpl actionChecker = new ActionCheckerImpl();
            // The anonymous checker adds a transformer rule on top of single selection. Because of
            // &&, confirmDeliveryIsAllowed is consulted only when exactly one row is selected, and
            // it receives the checker's data.
            actionChecker.addChecker(new WidgetDataSelectionChecker(
                    WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION,
                    widget
            ) {
                @Override
                public boolean check() throws Exception {
                    return super.check() &&
                            ((DistributorOrderListTransformer) ((WidgetDirector) director).getTransformer())
                                    .confirmDeliveryIsAllowed(getData());
                }
            });
            this.setChecker(actionChecker);
        }

        @Override
        protected void doIt() throws Exception {
            OrderModel model = (OrderModel) widget.getSelectedObject();
            // The dialog gets the selected order's id and an empty string as its last argument.
            DistributorDeliveryConfirmDialog dialog = new DistributorDeliveryConfirmDialog(
                    "Дополнительная информация",
                    formNode,
                    model.getId(),
                    ""
            );
            // The dialog is built with createUi, then initialize, then showModal. showModal blocks
            // until the dialog closes and returns its result.
            dialog.createUi();
            dialog.initialize();
            Object result = dialog.showModal();
            // The dialog result is logged whatever its value, before the null check.
            LoggerContainer.error("RESULT=" + result);
            // A null result means no status came back from the dialog. In that case nothing is
            // reloaded and no message is shown.
            if (result != null) {
                // A non-null result must be an OrderStatusModel. It is passed to Reload and
                // applied before the success message appears.
                new Reload(this.director, (OrderStatusModel) result).invokeManually();
                FormDirector formDirector = (FormDirector) ((MainApplet)appNode).getFormDirector();
                formDirector.showMessageBox(
                        "Доставка заказа подтверждена",
                        formNode,
                        NotifyDialogForm.Type.SUCCESS,
                        NotifyDialogForm.DialogActions.RESULT_OK
                );
            }
        }
    }

    /**
     * Refreshes the order grid after a status change; ConfirmOrderDelivery invokes it
     * programmatically. It uses the two-argument base constructor, so it has no label, icon or
     * checker of its own.
     */
    public static class Reload extends BaseAction {

        /**
         * Status passed to the transformer's reload together with the grid's datasource name.
         */
        private OrderStatusModel statusModel;

        /**
         * Assigned in doIt rather than in the constructor, so it is null until the action has run
         * once.
         */
        private GridWidget centerWidget;

        public Reload(Director director, OrderStatusModel statusModel) {
            super(RELOAD, director);
            this.setActionCode(0);
            this.statusModel = statusModel;
        }

        @Override
        protected void doIt() throws Exception {
            // formNode must be a DistributorOrderListForm, otherwise this cast fails. The grid is
            // looked up among its children by ORDER_LIST_GRID_WIDGET_NAME.
            DistributorOrderListForm distributorOrderListForm =
                    (DistributorOrderListForm) formNode;
            this.centerWidget = (GridWidget) distributorOrderListForm
                    .getChildrens()
                    .get(DistributorOrderListForm.ORDER_LIST_GRID_WIDGET_NAME);
            ((WidgetDirector) director).getTransformer().reload(centerWidget.getDatasource().getName(), statusModel);
            // The transformer is reloaded first, using the grid's datasource name and the status,
            // and the grid is then refreshed with an empty filter. Action rights are re-checked
            // last, so that checkers such as confirmDeliveryIsAllowed see the updated rows.
            centerWidget.refresh(new EmptyFilterStub());
            ((WidgetDirector) director).checkActionRights();
        }
    }

    /**
     * Opens the claim-creation form for the selected order, after the user confirms.
     */
    public static class CreateClaim extends BaseAction {

        private GenericWidget widget;

        public CreateClaim(Director director, GenericWidget widget) {
            super(
                    CREATE_CLAIM,
                    "Создать претензию",
                    UiUtils.createDefaultIcon(
                            FontAwesome.LIST_ALT,
                            11f,
                            UIManager.getColor("Widget.headerTextColor")
                    ),
                    "Создать претензию по выделенному заказу",
                    null,
                    null,
                    director);
            this.setActionCode(61);
            this.widget = widget;
            ActionCheckerImpl actionChecker = new ActionCheckerImpl();
            // As in ConfirmOrderDelivery, the transformer's claimCreationIsAllowed is evaluated
            // only when single selection already holds.
            actionChecker.addChecker(new WidgetDataSelectionChecker(
                    WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION,
                    widget
            ) {
                @Override
                public boolean check() throws Exception {
                    return super.check() &&
                            ((DistributorOrderListTransformer) ((WidgetDirector) director).getTransformer())
                                    .claimCreationIsAllowed(getData());
                }
            });
            this.setChecker(actionChecker);
        }
        @Override
        protected void beforeDoing() {
            OrderModel selectedModel = (OrderModel) widget.getSelectedObject();
            FormDirector formDirector = (FormDirector) ((MainApplet)appNode).getFormDirector();
            // The prompt names the order by its SAP code and offers buttons labelled "Нет" and
            // "Да". The flag passed to setDoAnyway is true only when the dialog returns RESULT_OK.
            setDoAnyway(formDirector
                    .showMessageBox(
                            "Вы хотите создать претензию по заказу " + selectedModel.getSapCode() + "?",
                            formNode,
                            NotifyDialogForm.Type.QUESTION,
                            new NotifyDialogForm.OnCancelAction("Нет", null),
                            new NotifyDialogForm.OnOkAction("Да", null)
                    ).equals(NotifyDialogForm.DialogActions.RESULT_OK)
            );
        }
        @Override
        protected void doIt() throws Exception {
            CommandSwitchForm commandSwitchForm = new CommandSwitchForm(
                    this.director,
                    formNode
            );

            commandSwitchForm.putParameter(
                    "param_form_name",
                    DistributorCreateClaimForm.class.getName()
                            + "#Создать претензию"
            );
            OrderModel selectedModel = (OrderModel) widget.getSelectedObject();
            // The claim form is filtered by the order id. Like the edit inquiry form, it is told
            // to ask before closing.
            AuCriteria criteria = new AuCriteria(new OID(selectedModel.getId()));
            commandSwitchForm.putParameter("param_filter", criteria);
            commandSwitchForm.putParameter("param_ask_when_closing", true);
            commandSwitchForm.putParameter("param_root_level_name", "Претензии");

            commandSwitchForm.invokeManually();
        }
    }

}
