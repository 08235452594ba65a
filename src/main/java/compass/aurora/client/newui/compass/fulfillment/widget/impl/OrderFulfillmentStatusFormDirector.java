/*
 * Runs the order status form. It selects an order when a grid row is selected, and it refreshes
 * the grid and reports whether it has data. It also runs a search prefilter before loading and
 * keeps its state as values on the SEARCH_PREFILTER action. beforeLoading and
 * clearSearchPrefilterSettings read and reset those values. The active look of the search buttons
 * follows whether the grid holds data.
 */
package compass.aurora.client.newui.compass.fulfillment.widget.impl;

import compass.aurora.client.newui.MainApplet;
import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.compass.fulfillment.OrderStatuesGridWidget;
import compass.aurora.client.newui.compass.fulfillment.data.impl.OrderFulfillmentStatusFormTransformer;
import compass.aurora.client.newui.compass.fulfillment.data.model.OrderStatusModel;
import compass.aurora.client.newui.compass.fulfillment.widget.commands.impl.OrderFulfillmentStatusFormCommands;
import compass.aurora.client.newui.data.impl.EmptyFilterStub;
import compass.aurora.client.newui.widget.WidgetDirector;
import compass.aurora.client.newui.widget.commands.BaseAction;
import compass.aurora.client.newui.widget.events.WidgetEvent;
import compass.aurora.client.newui.widget.events.WidgetListener;
import compass.aurora.client.newui.widget.impl.GenericForm;

import core.aurora.client.newui.data.model.DataModelList;

import java.util.HashMap;

import jiconfont.icons.FontAwesome;

@SuppressWarnings("serial")
public class OrderFulfillmentStatusFormDirector extends WidgetDirector {

    /**
     * Key on the search action whose Boolean value tells whether its dialog was cancelled.
     */
    public static final String CANCEL_BUTTON_WAS_PRESSED_KEY = "CANCEL_BUTTON_WAS_PRESSED";
    /**
     * Key on the search action that holds the last prefilter results, reused when loading with no
     * parameter.
     */
    public static final String SEARCH_PREFILTER_RESULTS_KEY = "SEARCH_PREFILTER_RESULTS_KEY";

    private final OrderStatuesGridWidget centerWidget;

    protected OrderFulfillmentStatusFormDirector(UiNode formNode, Object paramToTransformer) {
        super(formNode, paramToTransformer);
        transformer = new OrderFulfillmentStatusFormTransformer(((MainApplet)appNode).getApplication(), paramToTransformer);
        // Depends on the form's createUi having set CENTER_WIDGET_NAME beforehand.
        centerWidget = (OrderStatuesGridWidget)formNode.getChildrens().get(OrderFulfillmentStatusForm.CENTER_WIDGET_NAME);
    }

    @Override
    public void setupActions() {

        // No button is bound to this action; the selection listener calls it directly.
        addAction(new OrderFulfillmentStatusFormCommands.SelectOrder(this, centerWidget));

        addAction(new OrderFulfillmentStatusFormCommands.Refresh(this));
        centerWidget.addMenuButton(UiUtils.createWidgetMenuButton("Refresh", FontAwesome.PENCIL, getAction("REFRESH")));

        // Binds to the form's button by the given name, so the action must be registered first.
        addAction(new OrderFulfillmentStatusFormCommands.SearchPrefilter(this, centerWidget));
        ((GenericForm)formNode).bindActionToButton("SEARCH_BUTTON_NAME", getAction("SEARCH_PREFILTER"));

        addAction(new OrderFulfillmentStatusFormCommands.CancelSearch(this));
        ((GenericForm)formNode).bindActionToButton("CLEAR_SEARCH_BUTTON_NAME", getAction("CANCEL_SEARCH"));
    }

    @Override
    public void destroy() {
    }

    @Override
    public void stopWidgetsEdition() {
    }

    @Override
    protected void setupEvents() {
        centerWidget.addWidgetListener(new WidgetListener() {

            @Override
            public void onUpdate(WidgetEvent event) throws Exception {
            }

            @Override
            public void onSelection(WidgetEvent event) throws Exception {
                // The event parameter must be an OrderStatusModel. It is set as the grid's
                // selection before SELECT_ORDER runs, so the action sees the row.
                centerWidget.setSelectedObject((OrderStatusModel)event.getParam());
                ((BaseAction)getAction("SELECT_ORDER")).invokeManually();
            }

            @Override
            public void onMultipleSelection(WidgetEvent event) throws Exception {

            }

            @Override
            public void onDoubleClick(WidgetEvent widgetEvent) throws Exception {

            }
        });
    }

    @Override
    public boolean beforeLoading(Object param) throws Exception {
        if(param == null) {
            Object previousResults = getAction("SEARCH_PREFILTER").getValue(SEARCH_PREFILTER_RESULTS_KEY);
            centerWidget.refresh(previousResults);
            return true;
        }
        centerWidget.refresh(new EmptyFilterStub());
        getAction("SEARCH_PREFILTER").actionPerformed(null);
        Object res = getAction("SEARCH_PREFILTER").getValue(CANCEL_BUTTON_WAS_PRESSED_KEY);

        ((OrderFulfillmentStatusForm)formNode).setSearchButtonsActive(true);
        return (res instanceof Boolean) && !((Boolean)res);
    }

    @Override
    public void afterLoading() throws Exception {
        refresh();
    }

    @Override
    public void refresh() throws Exception {
        centerWidget.refresh(new EmptyFilterStub());
        setSearchButtonsActive(!((DataModelList)(centerWidget.getData())).isEmpty());
        getAction("REFRESH").setEnabled(!((DataModelList)(centerWidget.getData())).isEmpty());
    }

    /**
     * Resets the stored results to an empty map and the cancel flag to false, so a later
     * null-parameter load refreshes the grid from an empty map.
     */
    public void clearSearchPrefilterSettings() {
        getAction("SEARCH_PREFILTER").putValue(SEARCH_PREFILTER_RESULTS_KEY, new HashMap<String, Object>());
        getAction("SEARCH_PREFILTER").putValue(CANCEL_BUTTON_WAS_PRESSED_KEY, false);
    }

    /**
     * Keeps the cancel action's enabled state in step with the form's button colours.
     */
    public void setSearchButtonsActive(boolean active) {
        getAction("CANCEL_SEARCH").setEnabled(active);
        ((OrderFulfillmentStatusForm)formNode).setSearchButtonsActive(active);
    }
}
