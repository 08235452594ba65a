/*
 * Lays out an order list screen as a header grid above a single-selection grid of orders. createUi
 * builds both widgets from descriptor keys, adds them as child nodes, and stores their node names
 * in static fields. The director looks the widgets up by these names, so createUi has to run
 * before makeDirector. The two widgets sit in a BorderLayout, with the header in the north and the
 * grid filling the center.
 */
package ceab.aurora.client.newui.distributor.claims.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.distributor.claims.data.model.ClaimsModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GridWidget;

import java.awt.BorderLayout;

import javax.swing.ListSelectionModel;

public class DistributorOrderListForm extends GenericForm {
    
    /**
     * These names are static, so every instance shares them and they hold the names from the most
     * recent createUi; they stay null until createUi has run once.
     */
    public static String ORDER_LIST_HEADER_WIDGET_NAME;
    public static String ORDER_LIST_GRID_WIDGET_NAME;
    
    public DistributorOrderListForm(String formName, UiNode parent, Object param, String rootLevelName) {
        super(formName, parent, param, rootLevelName);
    }
    
    @Override
    public void createUi() throws Exception {
        // Заголовок таблицы заказов
        GridObjectWidget orderListHeaderWidget = new GridObjectWidget(
                "\u0421\u043f\u0438\u0441\u043e\u043a \u0437\u0430\u043a\u0430\u0437\u043e\u0432", this,
                ClaimsModelDescriptorsFactory.createTableDescriptor("ORDER_LIST_HEADER_MODEL_DS"), 
                true, GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
        // Enabling the header here, before the node is added, keeps setup in the same order as for
        // the grid below.
        orderListHeaderWidget.enableHeader(true);
        addChildNode(orderListHeaderWidget);
        
	// The node name is read back from the widget instead of being fixed, so the director finds the
	// widget under whatever name it was given.
	ORDER_LIST_HEADER_WIDGET_NAME = orderListHeaderWidget.getNodeName();
	
        // Таблица заказов
        GridWidget orderListGridWidget = new GridWidget("", this,
                ClaimsModelDescriptorsFactory.createTableDescriptor("ORDER_LIST_MODEL_DS"),
		true, true, GenericWidget.Side.LEFT, GenericWidget.Side.BOTTOM, GenericWidget.Side.RIGHT);

	orderListGridWidget.enableHeader(true);
        // Single selection keeps the order-level commands working on exactly one chosen row.
        orderListGridWidget.getGrid().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        addChildNode(orderListGridWidget);
	
	ORDER_LIST_GRID_WIDGET_NAME = orderListGridWidget.getNodeName();
      
        // NORTH keeps the header at its preferred height, while CENTER gives the grid all the
        // remaining space.
        getContentPanel().setLayout(new BorderLayout());
        getContentPanel().add(orderListHeaderWidget.getComponent(), BorderLayout.NORTH);
        getContentPanel().add(orderListGridWidget.getComponent(), BorderLayout.CENTER);
        
        // The flag is set last, after both widgets are added and placed, so the form is not
        // reported as created while only half built.
        isUiCreated = true;
    }

    @Override
    protected WidgetDirector makeDirector() {
        return new DistributorOrderListFormDirector(this, paramToDirector);
    }
}
