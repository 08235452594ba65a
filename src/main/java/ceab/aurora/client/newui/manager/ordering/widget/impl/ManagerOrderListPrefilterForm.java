/*
 * Defines a dialog with one tree widget for filtering orders by status, plus OK and cancel
 * buttons. createUi builds the tree, publishes its node name, sets up both buttons and then hands
 * over to the PrefilterDialogForm base. makeDirector supplies
 * ManagerOrderListPrefilterFormDirector, which finds the tree by that published name.
 */
package ceab.aurora.client.newui.manager.ordering.widget.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.model.ModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.PrefilterDialogForm;
import ceab.aurora.client.newui.widget.impl.TreeWidget;
import ceab.aurora.client.service.Glossary;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

/**
 * Form def.
 */
@Deprecated
public class ManagerOrderListPrefilterForm extends PrefilterDialogForm {
    /**
     * This field is static, so it holds the name from the most recently built instance. It stays
     * null until some instance has run createUi, and the director reads it.
     */
    public static String TREE_WIDGET_NAME;

    public ManagerOrderListPrefilterForm(String formName, UiNode parent, Object param, String rootLevelName) throws Exception {
        super(formName, parent, param, rootLevelName);
    }

    public void createUi() throws Exception {
        treeWidget = new TreeWidget("Фильтр по статусам заказов", this, ModelDescriptorsFactory.createTableDescriptor("SINGLE_FILTER_MODEL_DS"), false);
        initTreeWidget(treeWidget);
        TREE_WIDGET_NAME = treeWidget.getNodeName();
        addChildNode(treeWidget);

        initButtonOk(Glossary.get("glossary.button.ok"), UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 14f , UIManager.getColor("Widget.headerTextColor")));
        initButtonCancel(Glossary.get("glossary.button.cancel"), UiUtils.createDefaultIcon(FontAwesome.TIMES, 14f , UIManager.getColor("Widget.headerTextColor")));

        super.createUi();
    }

    @Override
    protected WidgetDirector makeDirector() {
        return new ManagerOrderListPrefilterFormDirector(this, paramToDirector);
    }
}
