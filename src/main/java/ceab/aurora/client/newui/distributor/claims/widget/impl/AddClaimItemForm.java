/*
 * Builds a dialog for adding claim items: a group selector widget above a product grid that allows
 * multiple selection, plus OK and Cancel buttons. createUi writes each widget's node name into the
 * static fields. AddClaimItemFormDirector, created through makeDirector, finds both widgets again
 * by those names, so createUi must run before the director is built. Because the names are static,
 * every new form overwrites the values the previous one left.
 */
package ceab.aurora.client.newui.distributor.claims.widget.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.distributor.claims.data.model.ClaimsModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GridWidget;
import ceab.aurora.client.newui.widget.impl.PrefilterDialogForm;
import ceab.aurora.client.service.Glossary;

import javax.swing.ListSelectionModel;
import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class AddClaimItemForm extends PrefilterDialogForm {
    /**
     * Written in createUi and read by the director's constructor to find the widget among the
     * form's children.
     */
    public static String OBJECT_WIDGET_NAME;
    public static String GRID_WIDGET_NAME;

    public AddClaimItemForm(String title, UiNode parent, Object param, String rootLevelName) throws Exception {
        super(title, parent, param, rootLevelName);
    }

    @Override
    public void createUi() throws Exception {
        // Assigned to the inherited field and initialised by the base class before it is
        // registered as a child node.
        gridObjectWidget = new GridObjectWidget("",
                this,
                ClaimsModelDescriptorsFactory.createTableDescriptor("GROUPS_LIST_SELECTION_MODEL_DS"),
                false);
        initGridObjectWidget(gridObjectWidget);
        OBJECT_WIDGET_NAME = gridObjectWidget.getNodeName();
        this.addChildNode(gridObjectWidget);

        gridWidget = new GridWidget("Список продуктов",
                this,
                ClaimsModelDescriptorsFactory.createTableDescriptor("PRODUCTS_LIST_ITEM_MODEL_DS"),
                false,
                true);
        // Lets the user select several non-adjacent product rows at once; the director hands this
        // grid to the Ok command.
        gridWidget.getGrid().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        initGridWidget(gridWidget);
        GRID_WIDGET_NAME = gridWidget.getNodeName();
        this.addChildNode(gridWidget);

        // If the colour key is not defined, UIManager.getColor returns null for both icons.
        initButtonOk(Glossary.get("glossary.button.ok"),
                UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 14, UIManager.getColor("Widget.headerTextColor")));
        initButtonCancel(Glossary.get("glossary.button.cancel"),
                UiUtils.createDefaultIcon(FontAwesome.TIMES, 14, UIManager.getColor("Widget.headerTextColor")));

        // Called last, after both grids are registered and both buttons are set up.
        super.createUi();
    }

    @Override
    protected WidgetDirector makeDirector() {
        return new AddClaimItemFormDirector(this, paramToDirector);
    }
}
