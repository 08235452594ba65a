/*
 * Builds a prefilter dialog used to pick a direct-delivery list. An object widget without a header
 * shows one record, above a grid titled "Lists" backed by the DDTEMPLATEMODEL descriptor. The OK
 * and Cancel buttons are configured before super.createUi runs. The node names of both widgets go
 * into static fields, which the director created by makeDirector uses to find the widgets.
 */
package ceab.aurora.client.newui.manager.ordering.directdelivery.widget.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.manager.ordering.directdelivery.data.model.DirectdeliveryModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GridWidget;
import ceab.aurora.client.newui.widget.impl.PrefilterDialogForm;
import ceab.aurora.client.service.Glossary;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class ManagerAssignDirectDeliveryListDialog extends PrefilterDialogForm {
    /**
     * Static, so these fields hold the names from the most recent createUi call of any instance.
     * They stay null until createUi has run once.
     */
    public static String GRID_OBJECT_WIDGET_NAME;
    public static String GRID_WIDGET_NAME;

    public ManagerAssignDirectDeliveryListDialog(String formName, UiNode parent, Object param, String rootLevelName) throws Exception {
        super(formName, parent, param, rootLevelName);
    }

    @Override
    public void createUi() throws Exception {
        // Assigns the inherited gridObjectWidget field; the final false argument is passed as
        // given.
        gridObjectWidget = new GridObjectWidget("", this,
                DirectdeliveryModelDescriptorsFactory.createTableDescriptor("DIRECTDELIVERYFILTERHEADERMODEL_MODEL_DS"), false);
        gridObjectWidget.enableHeader(false);
        initGridObjectWidget(gridObjectWidget);
        // The name is read after initGridObjectWidget and stored before the widget is added as a
        // child.
        GRID_OBJECT_WIDGET_NAME = gridObjectWidget.getNodeName();
        addChildNode(gridObjectWidget);

        gridWidget = new GridWidget("Списки", this,
                DirectdeliveryModelDescriptorsFactory.createTableDescriptor("DDTEMPLATEMODEL_MODEL_DS"), false, true);
        initGridWidget(gridWidget);
        GRID_WIDGET_NAME = gridWidget.getNodeName();
        addChildNode(gridWidget);

        initButtonOk(Glossary.get("glossary.button.ok"),
                UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 14f, UIManager.getColor("Widget.headerTextColor")));
        initButtonCancel(Glossary.get("glossary.button.cancel"),
                UiUtils.createDefaultIcon(FontAwesome.TIMES, 14f, UIManager.getColor("Widget.headerTextColor")));

        // Runs last, after both widgets are added and both buttons are configured.
        super.createUi();
    }

    @Override
    protected WidgetDirector makeDirector() {
        // Hands paramToDirector to the director, which passes it on to its transformer.
        return new ManagerAssignDirectDeliveryListDialogDirector(this, paramToDirector);
    }
}
