/*
 * Builds a dialog that lists direct-delivery templates in a single-selection grid, with footer
 * buttons for edit (the OK button), open and cancel. createUi stores the grid's node name in the
 * static GRID_WIDGET_NAME, which the director created by makeDirector uses to find the grid. The
 * buttons are registered by name so that director can bind its actions to them.
 */
package ceab.aurora.client.newui.manager.ordering.directdelivery.widget.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.manager.ordering.directdelivery.data.model.DirectdeliveryModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GridWidget;
import ceab.aurora.client.newui.widget.impl.PrefilterDialogForm;
import ceab.aurora.client.service.Glossary;

import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class ManagerDirectDeliveryListForm extends PrefilterDialogForm {

    public static final String CREATE_BUTTON_NAME = "CREATE_BUTTON_NAME";
    /**
     * Static and not final: createUi overwrites it on every form instance, so it holds the grid
     * name of the most recent form, and it stays null until createUi has run once.
     */
    public static String GRID_WIDGET_NAME;

    private JButton btnCreate;

    public ManagerDirectDeliveryListForm(String title, UiNode parent, Object param, String rootLevelName) throws Exception {
        super(title, parent, param, rootLevelName);
    }

    @Override
    public void createUi() throws Exception {

        // The grid's columns come from the table descriptor of the DDTEMPLATEMODEL_MODEL_DS data
        // source.
        gridWidget = new GridWidget("", this, DirectdeliveryModelDescriptorsFactory.createTableDescriptor("DDTEMPLATEMODEL_MODEL_DS"), false, true);
        initGridWidget(gridWidget);
        // Single selection limits the edit and open actions to exactly one template row at a time.
        gridWidget.getGrid().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        GRID_WIDGET_NAME = gridWidget.getNodeName();
        addChildNode(gridWidget);

        // The standard OK button carries the edit caption, and the extra create button carries the
        // open caption. The footer is set up before super.createUi() runs.
        initButtonOk("Редактировать", UiUtils.createDefaultIcon(FontAwesome.PENCIL_SQUARE, 14.0F, UIManager.getColor("Widget.headerTextColor")));
        initButtonCreate("Открыть", UiUtils.createDefaultIcon(FontAwesome.FILE_TEXT, 14.0F, UIManager.getColor("Widget.headerTextColor")));
        initButtonCancel(Glossary.get("glossary.button.cancel"), UiUtils.createDefaultIcon(FontAwesome.TIMES, 14.0F, UIManager.getColor("Widget.headerTextColor")));

        super.createUi();
    }

    /**
     * Creates the extra blue footer button at a preferred size of 130x25. It is registered under
     * CREATE_BUTTON_NAME so the director can bind the CREATE action to it, then added to the
     * footer with the "Before" constraint.
     */
    private final void initButtonCreate(String title, Icon iconLeft) {
        btnCreate = UiUtils.createButton(title, iconLeft, UIManager.getColor("Button.blue"), UIManager.getColor("Button.blueHover"), UIManager.getColor("Button.blueActive"));
        btnCreate.setPreferredSize(new Dimension(130, 25));
        btnCreate.setForeground(UIManager.getColor("Widget.headerTextColor"));
        addButton(CREATE_BUTTON_NAME, btnCreate);
        getFooterPanel().add(btnCreate, "Before");
    }

    @Override
    protected WidgetDirector makeDirector() {
        return new ManagerDirectDeliveryListFormDirector(this, paramToDirector);
    }

}
