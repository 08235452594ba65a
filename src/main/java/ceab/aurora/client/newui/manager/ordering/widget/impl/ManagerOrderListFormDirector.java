/*
 * Drives a manager's order list form. It builds the form's transformer, finds the header and grid
 * widgets the form created, and hangs the form's commands on the grid as menu buttons.
 * setupActions pairs each command with a button, setupEvents listens to grid selection, and
 * afterLoading checks action rights and then refreshes both widgets with an empty filter. The
 * constructor looks the widgets up by static names that ManagerOrderListForm sets while building
 * its UI, so that form must create its widgets before this director is constructed.
 */
package ceab.aurora.client.newui.manager.ordering.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.ordering.data.impl.ManagerOrderListFormTransformer;
import ceab.aurora.client.newui.manager.ordering.widget.commands.impl.ManagerOrderListFormCommands;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.events.WidgetEvent;
import ceab.aurora.client.newui.widget.events.WidgetListener;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GridWidget;

import jiconfont.icons.FontAwesome;

public class ManagerOrderListFormDirector extends WidgetDirector {

    private GridObjectWidget headerWidget;
    private GridWidget centerWidget;

    protected ManagerOrderListFormDirector(UiNode formNode, Object paramToTransformer) {
        super(formNode, paramToTransformer);

        // The application comes from the root node cast to MainApplet, so an app node of any other
        // type makes this cast throw. The transformer also gets the same parameter the base class
        // received.
        this.transformer = new ManagerOrderListFormTransformer(((MainApplet)appNode).getApplication(), paramToTransformer);

        // Both lookups use names kept in static fields, so they find the widgets of whichever
        // ManagerOrderListForm instance built its UI most recently.
        headerWidget = (GridObjectWidget)formNode.getChildrens().get(ManagerOrderListForm.HEADER_WIDGET_NAME);
        centerWidget = (GridWidget)formNode.getChildrens().get(ManagerOrderListForm.CENTER_WIDGET_NAME);
    }


    public void setupActions() {

        // Each command is registered with addAction just before the next line fetches it back with
        // getAction for its menu button. All seven commands are given the grid widget.
        addAction(new ManagerOrderListFormCommands.GetHistory(this, centerWidget));
        centerWidget.addMenuButton(UiUtils.createWidgetMenuButton("История", FontAwesome.HISTORY, getAction(ManagerOrderListFormCommands.GETHISTORY)));

        addAction(new ManagerOrderListFormCommands.RefreshList(this, centerWidget));
        centerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Обновить", FontAwesome.CHECK, getAction("REFRESHLIST")));

        addAction(new ManagerOrderListFormCommands.GetOrderDetail(this, centerWidget));
        centerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Детали заказа", FontAwesome.CHECK, getAction("get_order_detail")));

        addAction(new ManagerOrderListFormCommands.OpenOrder(this, centerWidget));
        centerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Просмотр заказа", FontAwesome.CHECK, getAction("OPENORDER")));

        addAction(new ManagerOrderListFormCommands.OpenInquiry(this, centerWidget));
        centerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Просмотр заявки", FontAwesome.CHECK, getAction("OPENINQUIRY")));

        addAction(new ManagerOrderListFormCommands.ConfirmDelivery(this, centerWidget));
        centerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Подтвердить доставку", FontAwesome.CHECK, getAction("CONFIRMDELIVERY")));

        addAction(new ManagerOrderListFormCommands.AskUnconfirmDelivery(this, centerWidget));
        centerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Отменить подтверждение", FontAwesome.CHECK, getAction("UNCONFIRMDELIVERY")));
    }

    @Override
    protected void setupEvents() {
        // Only the grid gets a listener; the header widget gets none.
        centerWidget.addWidgetListener(new OrderListGridWidgetListener());
    }

    public void destroy() {
    }

    public void stopWidgetsEdition() {
    }

    private class OrderListGridWidgetListener implements WidgetListener {
        @Override
        public void onUpdate(WidgetEvent event) throws Exception {
        }

        @Override
        public void onSelection(WidgetEvent event) throws Exception {
            // Repeats the rights check every time the grid selection changes, so it is rerun for
            // each new selection.
            checkActionRights();
        }

        public void onMultipleSelection(WidgetEvent event) throws Exception {
        }

        public void onDoubleClick(WidgetEvent event) throws Exception {
        }
    }

    @Override
    public boolean beforeLoading(Object parameter) throws Exception {
        return super.beforeLoading(parameter);
    }

    public void afterLoading() throws Exception {
        // Rights are checked before either widget is refreshed, and the header is refreshed ahead
        // of the grid.
        checkActionRights();

        headerWidget.refresh(new EmptyFilterStub());
        centerWidget.refresh(new EmptyFilterStub());
    }
}
