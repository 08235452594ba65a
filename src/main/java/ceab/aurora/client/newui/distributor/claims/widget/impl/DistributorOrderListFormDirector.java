/*
 * Drives the order list form. Before any data loads, beforeLoading shows a modal prefilter dialog
 * and passes its result on as the load parameter; if the dialog returns null, loading stops. The
 * constructor creates the transformer and finds the header and grid widgets by the static names
 * the form set in createUi. setupActions registers refresh, view-order and create-claim commands
 * and adds a menu button for each to the grid. A selection listener on the grid re-checks action
 * rights on every selection change.
 */
package ceab.aurora.client.newui.distributor.claims.widget.impl;

import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.distributor.claims.data.impl.DistributorOrderListTransformer;
import ceab.aurora.client.newui.distributor.claims.widget.commands.impl.OrderListCommands;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.events.WidgetEvent;
import ceab.aurora.client.newui.widget.events.WidgetListener;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GridWidget;

import jiconfont.icons.FontAwesome;

public class DistributorOrderListFormDirector extends WidgetDirector {
    
    private GridObjectWidget orderListHeaderWidget;
    private GridWidget orderListGridWidget;
    
    protected DistributorOrderListFormDirector(UiNode formNode, Object param) {
        super(formNode, param);
        
        // paramToTransformer is the base-class field filled by super(formNode, param), not the
        // constructor argument itself.
        transformer = new DistributorOrderListTransformer(((MainApplet)appNode).getApplication(), paramToTransformer);
	
        // The lookup keys are the static names set in DistributorOrderListForm.createUi; before
        // that runs they are null, and the map returns whatever it holds for a null key.
        orderListHeaderWidget = (GridObjectWidget)formNode.getChildrens()
	    .get(DistributorOrderListForm.ORDER_LIST_HEADER_WIDGET_NAME);
	
        orderListGridWidget = (GridWidget)formNode.getChildrens()
	    .get(DistributorOrderListForm.ORDER_LIST_GRID_WIDGET_NAME);
    }
    
    @Override
    public void setupActions() {
        // RefreshOrderList gets only the director, while GetOrder and CreateClaim also get the
        // grid, presumably to read its selected row.
        addAction(new OrderListCommands.RefreshOrderList(this));

        addAction(new OrderListCommands.GetOrder(this, orderListGridWidget));
        addAction(new OrderListCommands.CreateClaim(this, orderListGridWidget));
        
        // Each button finds its command through getAction with the lower-case key used here, so a
        // key must match the key its command registers under, or the button is bound to whatever
        // getAction returns for an unknown key.
        orderListGridWidget.addMenuButton(UiUtils.createWidgetMenuButton(
            "\u041d\u043e\u0432\u044b\u0439 \u043f\u043e\u0438\u0441\u043a",
                FontAwesome.SEARCH, 
                getAction("refresh_order_list")));

        orderListGridWidget.addMenuButton(UiUtils.createWidgetMenuButton(
            "\u041f\u0440\u043e\u0441\u043c\u043e\u0442\u0440 \u0437\u0430\u043a\u0430\u0437\u0430",
                FontAwesome.FILE_TEXT, 
                getAction("get_order")));
        
        orderListGridWidget.addMenuButton(UiUtils.createWidgetMenuButton(
            "\u0421\u043e\u0437\u0434\u0430\u0442\u044c \u043f\u0440\u0435\u0442\u0435\u043d\u0437\u0438\u044e",
                FontAwesome.LIST_ALT, 
                getAction("create_claim")));
    }

    @Override
    protected void setupEvents() {
        // The listener is added in setupEvents, after the constructor has found
        // orderListGridWidget, so the field is not null here.
        orderListGridWidget.addWidgetListener(new OrderListGridWidgetListener());
    }
    
    @Override
    public void destroy() {
    }

    @Override
    public void stopWidgetsEdition() {
    }

    @Override
    public void afterLoading() throws Exception {
        orderListHeaderWidget.refresh(new EmptyFilterStub());
        orderListGridWidget.refresh(new EmptyFilterStub());
    }
    
    /**
     * Of the four callbacks, only onSelection does anything; updates, multiple selection and
     * double clicks are ignored.
     */
    private class OrderListGridWidgetListener implements WidgetListener {
        public OrderListGridWidgetListener() {
        }
        
        @Override
        public void onUpdate(WidgetEvent event) throws Exception {
        }

        @Override
        public void onSelection(WidgetEvent event) throws Exception {
            // Re-checking rights on each selection lets commands that depend on the chosen order
            // become enabled or disabled as the row changes.
            checkActionRights();
        }

        @Override
        public void onMultipleSelection(WidgetEvent event) throws Exception {
        }
        
        @Override
        public void onDoubleClick(WidgetEvent event) throws Exception {
        }
    }
    
    @Override
    public boolean beforeLoading(Object param) throws Exception {
	// A fresh prefilter form is built on every load, with this form as its parent and an empty
	// root level name.
	DistributorOrderListPrefilterForm prefilterForm = new DistributorOrderListPrefilterForm(
		"\u0424\u0438\u043b\u044c\u0442\u0440 \u0437\u0430\u043a\u0430\u0437\u043e\u0432", 
		formNode, param, "");
	// createUi builds the widgets and initialize presumably creates the director from them, so
	// this order has to hold before showModal.
	prefilterForm.createUi();
	prefilterForm.initialize();
	Object result = prefilterForm.showModal();
	// A null result stops loading by returning false. Any other result replaces the original param
	// for the base class, so the prefilter's output becomes the load parameter.
	if (result != null)
	    return super.beforeLoading(result);
	else
	    return false;
    }
}
