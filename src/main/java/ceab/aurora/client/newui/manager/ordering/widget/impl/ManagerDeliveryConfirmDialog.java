/*
 * Defines a dialog on top of PrefilterDialogForm that shows one grid object widget of extra
 * information, with OK and cancel buttons. createUi publishes the widget's node name in a static
 * field, which ManagerDeliveryConfirmDialogDirector reads to locate the widget, and makeDirector
 * creates that director with the form's parameter.
 */
package ceab.aurora.client.newui.manager.ordering.widget.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.manager.ordering.data.model.OrderingModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.PrefilterDialogForm;
import ceab.aurora.client.service.Glossary;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class ManagerDeliveryConfirmDialog extends PrefilterDialogForm {
    public ManagerDeliveryConfirmDialog(String formName, UiNode parent, Object param, String rootLevelName) throws Exception {
        super(formName, parent, param, rootLevelName);
    }
      
    @Override
    protected WidgetDirector makeDirector() {
        return new ManagerDeliveryConfirmDialogDirector(this, paramToDirector);
    }
    /**
     * Static, so it holds the node name from the most recent createUi across all dialogs.
     */
    public static String OBJECT_WIDGET_NAME;
    
    @Override
    public void createUi() throws Exception {        
        // Built from the delivery-confirm status model descriptor and titled as additional
        // information.
        gridObjectWidget = new GridObjectWidget("Дополнительная информация", this, OrderingModelDescriptorsFactory.createTableDescriptor("DELIVERYCONFIRMSTATUSMODEL_MODEL_DS"), false);
        // Registered through the base class before it is named and added as a child.
        initGridObjectWidget(gridObjectWidget);
        OBJECT_WIDGET_NAME = gridObjectWidget.getNodeName();
        addChildNode(gridObjectWidget);        
   
        // Both buttons use 14-point icons tinted with the look-and-feel's Widget.headerTextColor
        // entry.
        initButtonOk(Glossary.get("glossary.button.ok"), UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 14.0f, UIManager.getColor("Widget.headerTextColor")));
        initButtonCancel(Glossary.get("glossary.button.cancel"), UiUtils.createDefaultIcon(FontAwesome.TIMES, 14.0f, UIManager.getColor("Widget.headerTextColor")));
        
        // Base-class UI setup runs last, after the widget and both buttons exist.
        super.createUi();
    }
}
