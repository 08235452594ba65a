/*
 * Builds the claims list prefilter dialog: a calendar, an address grid, an order-status grid and a
 * claim-status tree, followed by OK and cancel buttons with glossary captions and icons. Each
 * widget is stored in a field inherited from PrefilterDialogForm, set up by the matching init
 * helper and added as a child. Its node name is also published statically for
 * DistributorClaimsListPrefilterFormDirector. The base createUi is called last, after every widget
 * and button has been set up.
 */
package ceab.aurora.client.newui.distributor.claims.widget.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.model.ModelDescriptorsFactory;
import ceab.aurora.client.newui.distributor.claims.data.model.ClaimsModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GridObjectWidget;
import ceab.aurora.client.newui.widget.impl.GridWidget;
import ceab.aurora.client.newui.widget.impl.PrefilterDialogForm;
import ceab.aurora.client.newui.widget.impl.TreeWidget;
import ceab.aurora.client.service.Glossary;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class DistributorClaimsListPrefilterForm extends PrefilterDialogForm {

    /**
     * Assigned in createUi and read by the director's constructor; because they are static, they
     * hold the names from the last dialog built.
     */
    public static String OBJECT_WIDGET_NAME, GRID_WIDGET_NAME, TREE_WIDGET_NAME;

    public DistributorClaimsListPrefilterForm(String title, UiNode parent, Object param, String rootLevelName) throws Exception {
        super(title, parent, param, rootLevelName);
    }


    @Override
    public void createUi() throws Exception {
        addCalendar();

        gridObjectWidget = new GridObjectWidget("Адреса доставки", this, ClaimsModelDescriptorsFactory.createTableDescriptor("ADDRESS_SEARCH_FILTER_DS;"), false);
        initGridObjectWidget(gridObjectWidget);
        OBJECT_WIDGET_NAME = gridObjectWidget.getNodeName();
        addChildNode(gridObjectWidget);

        gridWidget = new GridWidget("Статусы заказа", this, ClaimsModelDescriptorsFactory.createTableDescriptor("FILTEROPERATIONMODEL_MODEL_DS"), false, false);
        initGridWidget(gridWidget);
        GRID_WIDGET_NAME = gridWidget.getNodeName();
        addChildNode(gridWidget);

        // The claim-status tree takes its descriptor from the shared ModelDescriptorsFactory, not
        // from the claims factory used by the two grids.
        treeWidget = new TreeWidget("Статусы претензий", this, ModelDescriptorsFactory.createTableDescriptor("SINGLE_FILTER_MODEL_DS"), false);
        initTreeWidget(treeWidget);
        TREE_WIDGET_NAME = treeWidget.getNodeName();
        addChildNode(treeWidget);

        initButtonOk(Glossary.get("glossary.button.ok"), UiUtils.createDefaultIcon(FontAwesome.CLIPBOARD, 14f, UIManager.getColor("Widget.headerTextColor")));
        initButtonCancel(Glossary.get("glossary.button.cancel"), UiUtils.createDefaultIcon(FontAwesome.TIMES, 14f, UIManager.getColor("Widget.headerTextColor")));

        super.createUi();
    }

    @Override
    protected WidgetDirector makeDirector() {
        return new DistributorClaimsListPrefilterFormDirector(this, paramToDirector);
    }

    /**
     * Exposes the inherited status grid and tree fields assigned in createUi.
     */
    public GridWidget getGridWidget() {
        return gridWidget;
    }

    public TreeWidget getTreeWidget() {
        return treeWidget;
    }
}
