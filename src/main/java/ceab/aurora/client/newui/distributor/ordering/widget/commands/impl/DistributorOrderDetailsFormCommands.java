/*
 * Provides the delivery-confirmation action of the order details form and the reload action it
 * chains to. ConfirmDelivery is enabled when the DistributorOrderDetailsFormTransformer reports
 * that confirmation is allowed. When run, it opens a modal dialog for the selected order. If the
 * dialog returns a non-null OrderStatusModel, Reload runs with it and a success message follows.
 * Reload finds the header and center widgets of the DistributorOrderDetailsForm by name, has the
 * transformer reload the header datasource with the new status, refreshes the center grid and
 * rechecks action rights.
 */
package ceab.aurora.client.newui.distributor.ordering.widget.commands.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.distributor.ordering.data.impl.DistributorOrderDetailsFormTransformer;
import ceab.aurora.client.newui.distributor.ordering.data.model.OrderDetailsHeaderModel;
import ceab.aurora.client.newui.distributor.ordering.data.model.OrderStatusModel;
import ceab.aurora.client.newui.distributor.ordering.widget.impl.DistributorDeliveryConfirmDialog;
import ceab.aurora.client.newui.distributor.ordering.widget.impl.DistributorOrderDetailsForm;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.FormDirector;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.ActionChecker;
import ceab.aurora.client.newui.widget.commands.ActionCheckerImpl;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GridWidget;
import ceab.aurora.client.newui.widget.impl.NotifyDialogForm;

import core.aurora.service.log.LoggerContainer;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

/**
 * Команды формы
 */
public class DistributorOrderDetailsFormCommands {

    public final static String CONFIRMDELIVERY = "CONFIRMDELIVERY";
    public final static String RELOAD = "RELOAD";

    /**
     * Подтверждение доставки
     */
    public static class ConfirmDelivery extends BaseAction {

        /**
         * The widget whose selected object is read as an OrderDetailsHeaderModel to get the order
         * id.
         */
        private GenericWidget widget;

        public ConfirmDelivery(Director director, GenericWidget widget) {
            super(CONFIRMDELIVERY, "\u041f\u043e\u0434\u0442\u0432\u0435\u0440\u0434\u0438\u0442\u044c \u0434\u043e\u0441\u0442\u0430\u0432\u043a\u0443",
                    UiUtils.createDefaultIcon(FontAwesome.CHECK, 11.0F, UIManager.getColor("Widget.headerTextColor")),
                    "\u041f\u043e\u0434\u0442\u0432\u0435\u0440\u0434\u0438\u0442\u044c \u0434\u043e\u0441\u0442\u0430\u0432\u043a\u0443", null, null, director);
            setActionCode(0);
            this.widget = widget;
            ActionCheckerImpl actionChecker = new ActionCheckerImpl();

            // Whether the action is enabled depends on transformer state, not on what is selected
            // in the widget.
            actionChecker.addChecker(new ActionChecker() {
                @Override
                public boolean check() throws Exception {
                    return ((DistributorOrderDetailsFormTransformer) ((WidgetDirector) director).getTransformer())
                            .confirmDeliveryIsAllowed();
                }
            });

            setChecker(actionChecker);
        }

        @Override
        protected void doIt() throws Exception {
            OrderDetailsHeaderModel model = (OrderDetailsHeaderModel) widget.getSelectedObject();

            // The dialog receives the selected model's id and an empty string as its last
            // argument.
            DistributorDeliveryConfirmDialog dialog = new DistributorDeliveryConfirmDialog("\u0414\u043e\u043f\u043e\u043b\u043d\u0438\u0442\u0435\u043b\u044c\u043d\u0430\u044f \u0438\u043d\u0444\u043e\u0440\u043c\u0430\u0446\u0438\u044f",
                    formNode, model.getId(), "");
            // The dialog is set up with createUi and then initialize before showModal, whose
            // return value is read immediately as the dialog result.
            dialog.createUi();
            dialog.initialize();
            Object result = dialog.showModal();

            LoggerContainer.error("RESULT=" + result);

            // A null result skips both the reload and the success message; a non-null result must
            // be an OrderStatusModel, or the cast fails.
            if (result != null) {
                // invokeManually runs the reload before the success message is shown.
                new Reload(director, (OrderStatusModel) result).invokeManually();
                ((FormDirector) ((MainApplet) appNode).getFormDirector()).showMessageBox(
                        "\u0414\u043e\u0441\u0442\u0430\u0432\u043a\u0430 \u0437\u0430\u043a\u0430\u0437\u0430 \u043f\u043e\u0434\u0442\u0432\u0435\u0440\u0436\u0434\u0435\u043d\u0430",
                        formNode,
                        NotifyDialogForm.Type.SUCCESS,
                        NotifyDialogForm.DialogActions.RESULT_OK
                );
            }
        }
    }


    /**
     * Applies a new order status to the details form by reloading its header data and refreshing
     * its center grid.
     */
    public static class Reload extends BaseAction {
        private OrderStatusModel statusModel;
        /**
         * Stored as a field, but only read within doIt.
         */
        private GridWidget centerWidget;

        public Reload(Director director, OrderStatusModel statusModel) {
            super(RELOAD, director);

            setActionCode(0);

            this.statusModel = statusModel;
        }

        @Override
        protected void doIt() throws Exception {
            // formNode must be a DistributorOrderDetailsForm whose children map holds both widget
            // names; otherwise a cast or a null dereference fails.
            DistributorOrderDetailsForm detailsForm = (DistributorOrderDetailsForm) formNode;

            GridObjectWidget headerWidget = (GridObjectWidget) detailsForm
                    .getChildrens().get(DistributorOrderDetailsForm.HEADER_WIDGET_NAME);
            centerWidget = (GridWidget) detailsForm.getChildrens().get(DistributorOrderDetailsForm
                    .CENTER_WIDGET_NAME);

            ((WidgetDirector) director).getTransformer()
                    .reload(headerWidget.getDatasource().getName(), statusModel);

            // Once the header data is reloaded, the center grid is refreshed and the director then
            // rechecks action rights against the new state.
            centerWidget.refresh(new EmptyFilterStub());

            ((WidgetDirector) director).checkActionRights();
        }
    }
}
