/*
 * Commands for the distributor's order list form: rerunning the order search, opening the selected
 * order, and starting a claim against it. RefreshOrderList gives the list director an
 * EmptyFilterStub in beforeDoing, then reloads the data in doIt. GetOrder and CreateClaim check
 * the selection of the widget they are given. Each reads the selected row as an OrderModel, wraps
 * its id in an AuCriteria, and switches to another form through CommandSwitchForm. CreateClaim
 * also needs the transformer to allow a claim for the selection, and it asks the user to confirm
 * first.
 */
package ceab.aurora.client.newui.distributor.claims.widget.commands.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.distributor.claims.data.impl.DistributorOrderListTransformer;
import ceab.aurora.client.newui.distributor.claims.data.model.OrderModel;
import ceab.aurora.client.newui.distributor.claims.widget.impl.DistributorCreateClaimForm;
import ceab.aurora.client.newui.distributor.claims.widget.impl.DistributorOrderForm;
import ceab.aurora.client.newui.distributor.claims.widget.impl.DistributorOrderListFormDirector;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.FormDirector;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.ActionCheckerImpl;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.commands.WidgetDataSelectionChecker;
import ceab.aurora.client.newui.widget.commands.impl.CommandSwitchForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.NotifyDialogForm;
import ceab.aurora.client.service.Glossary;

import core.aurora.service.AuCriteria;
import core.aurora.service.OID;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class OrderListCommands {
    public static final String REFRESH_ORDER_LIST = "refresh_order_list";
    public static final String GET_ORDER = "get_order";
    public static final String CREATE_CLAIM = "create_claim";


    public static class RefreshOrderList extends BaseAction {
        public RefreshOrderList(Director director) {
            super(REFRESH_ORDER_LIST,
                    "Новый поиск заказов",
                    UiUtils.createDefaultIcon(FontAwesome.SEARCH, 11.0F, UIManager.getColor("Widget.headerTextColor")),
                    "Изменить фильтр поиска заказов", null, null, director);
            setActionCode(0);
        }

        @Override
        protected void beforeDoing() throws Exception {
            // The cast requires this command to be built with a DistributorOrderListFormDirector;
            // any other director throws ClassCastException.
            DistributorOrderListFormDirector director = (DistributorOrderListFormDirector) this.director;
            director.beforeLoading(new EmptyFilterStub());
        }

        @Override
        protected void doIt() throws Exception {
            DistributorOrderListFormDirector director = (DistributorOrderListFormDirector) this.director;
            // afterLoading is called only after loadData has returned, so it always follows a
            // completed load.
            director.loadData();
            director.afterLoading();
        }
    }

    public static class GetOrder extends BaseAction {
        /**
         * The list widget whose selection decides which order is opened; the constructor's checker
         * watches the same widget.
         */
        private GenericWidget widget;

        public GetOrder(Director director, GenericWidget widget) {
            super(GET_ORDER,
                    Glossary.get("glossary.button.order"),
                    UiUtils.createDefaultIcon(FontAwesome.FILE_TEXT, 11.0F, UIManager.getColor("Widget.headerTextColor")),
                    "Просмотр заказа", null, null, director);
            setActionCode(5);
            this.widget = widget;
            ActionCheckerImpl actionChecker = new ActionCheckerImpl();
            // The checker is built with SINGLE_SELECTION and this widget, so the command's
            // availability depends on that widget's selection.
            actionChecker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, widget));
            setChecker(actionChecker);
        }

        @Override
        protected void doIt() throws Exception {
            CommandSwitchForm commandSwitchForm = new CommandSwitchForm(director, formNode);
            // The form name is the target class's full name, then "#", then a title. For example,
            // for DistributorOrderForm it is its fully qualified name followed by "#" and the view
            // title.
            commandSwitchForm.putParameter("param_form_name", DistributorOrderForm.class.getName() + "#" + "Просмотр заказа");

            OrderModel selectedModel = (OrderModel) widget.getSelectedObject();

            // The selected row's id is boxed with Integer.valueOf and wrapped in an OID, so the
            // opened form's filter points at that one order.
            AuCriteria criteria = new AuCriteria(new OID(Integer.valueOf(selectedModel.getId())));
            commandSwitchForm.putParameter("param_filter", criteria);

            commandSwitchForm.putParameter("param_root_level_name", "Претензии");

            // The switch is invoked only after the form name, filter and root level name have all
            // been put as parameters.
            commandSwitchForm.invokeManually();
        }
    }


    public static class CreateClaim extends BaseAction {
        private GenericWidget widget;

        public CreateClaim(Director director, GenericWidget widget) {
            super(CREATE_CLAIM,
                    "Создать претензию",
                    UiUtils.createDefaultIcon(FontAwesome.LIST_ALT, 11.0F, UIManager.getColor("Widget.headerTextColor")),
                    "Создать претензию по выделенному заказу", null, null, director);
            setActionCode(61);
            this.widget = widget;
            ActionCheckerImpl actionChecker = new ActionCheckerImpl();
            // The anonymous subclass adds a second condition. The selection check must pass, and
            // claimCreationIsAllowed must also accept getData(). Because && short-circuits, the
            // transformer is not asked when the selection check already fails.
            actionChecker.addChecker(new WidgetDataSelectionChecker(WidgetDataSelectionChecker.SelectionType.SINGLE_SELECTION, widget) {
                        @Override
                        public boolean check() throws Exception {
                            return super.check() &&
                                    ((DistributorOrderListTransformer) ((WidgetDirector) director)
                                            .getTransformer())
                                            .claimCreationIsAllowed(getData());
                        }
                    }
            );
            setChecker(actionChecker);
        }

        @Override
        protected void beforeDoing() {
            // The selection is read here and again in doIt. Both reads assume the same single row
            // is still selected.
            OrderModel selectedModel = (OrderModel) widget.getSelectedObject();

            // This shows a question naming the order's SAP code, with a cancel action and an OK
            // action. setDoAnyway receives true only when the result equals RESULT_OK, and false
            // for any other result.
            setDoAnyway(((FormDirector)((MainApplet)appNode).getFormDirector()).showMessageBox("Вы хотите создать претензию по заказу "+selectedModel.getSapCode()+"?", formNode,
                    NotifyDialogForm.Type.QUESTION,
                    new NotifyDialogForm.OnCancelAction("Нет", null),
                    new NotifyDialogForm.OnOkAction("Да", null)
                    )
                    .equals(NotifyDialogForm.DialogActions.RESULT_OK));
        }

        @Override
        protected void doIt() throws Exception {
            CommandSwitchForm commandSwitchForm = new CommandSwitchForm(director, formNode);
            commandSwitchForm.putParameter("param_form_name", DistributorCreateClaimForm.class.getName() + "#" + "Новая претензия");

            OrderModel selectedModel = (OrderModel) widget.getSelectedObject();

            AuCriteria criteria = new AuCriteria(new OID(Integer.valueOf(selectedModel.getId())));
            commandSwitchForm.putParameter("param_filter", criteria);
            // Unlike GetOrder, the claim form also receives param_ask_when_closing set to true and
            // a different title. The filter carries the selected order's id in the same way.
            commandSwitchForm.putParameter("param_ask_when_closing", true);
            commandSwitchForm.putParameter("param_root_level_name", "Претензии");

            commandSwitchForm.invokeManually();
        }
    }

}
