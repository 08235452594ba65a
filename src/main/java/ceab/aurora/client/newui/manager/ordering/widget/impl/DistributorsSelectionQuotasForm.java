/*
 * Builds the quota variant of the distributor-selection screen: a date calendar, one distributor
 * grid on the right that allows several selected rows, and a filter tree on the left. As in the
 * inquiry form, createUi adds each widget as a child node and stores its node name in a static
 * field. DistributorsSelectionQuotasFormDirector reads those fields in its constructor, so
 * createUi must run before makeDirector builds the director.
 */
package ceab.aurora.client.newui.manager.ordering.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.model.ModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GridWidget;
import ceab.aurora.client.newui.widget.impl.TreeWidget;

import javax.swing.ListSelectionModel;

public class DistributorsSelectionQuotasForm extends GenericForm{
    /**
     * These are static and overwritten by each createUi call, so they name the widgets of the most
     * recently built form of this class.
     */
    public static String DISTRIBUTORS_GRID_NAME;
    public static String DISTRIBUTOR_TYPES_TREE_NAME;

    public DistributorsSelectionQuotasForm(String formName, UiNode parent, Object param, String rootLevelName) {
        super(formName, parent, param, rootLevelName, true, 1);
    }

    @Override
    public void createUi() throws Exception {
        addCalendar();

        GridWidget distributorsGrid = new GridWidget("Список дистрибьюторов", this,
                ModelDescriptorsFactory.createTableDescriptor("DISTRIBUTOR_MODEL_DS"),
                true,true,GenericWidget.Side.TOP,
                GenericWidget.Side.RIGHT, GenericWidget.Side.BOTTOM);
        distributorsGrid.enableHeader(true);
        // Several distributors can be selected at once. For that reason the director saves and
        // restores the selection as a list rather than as a single object.
        distributorsGrid.getGrid().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        distributorsGrid.addHistoryButton();
        addChildNode(distributorsGrid);
        DISTRIBUTORS_GRID_NAME = distributorsGrid.getNodeName();

        TreeWidget distributorTypesTree = new TreeWidget("Предустановленный фильтр", this,
                ModelDescriptorsFactory.createTableDescriptor("SINGLE_FILTER_MODEL_DS"), true,
                GenericWidget.MinimizeSide.LEFT, false,
                GenericWidget.Side.LEFT, GenericWidget.Side.TOP,
                GenericWidget.Side.BOTTOM);
        distributorTypesTree.enableHeader(true);
        addChildNode(distributorTypesTree);
        DISTRIBUTOR_TYPES_TREE_NAME = distributorTypesTree.getNodeName();

        getContentPanel().add(distributorsGrid.getComponent(), "right");
        getContentPanel().add(distributorTypesTree.getComponent(), "left");

        isUiCreated = true;
    }

    @Override
    protected WidgetDirector makeDirector() {
        return new DistributorsSelectionQuotasFormDirector(this);
    }
}
