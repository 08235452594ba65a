/*
 * Builds a list form with a distributor grid, an address grid beneath it and, on the left, a tree
 * titled as a preset filter. Each widget's node name is kept in a static field so it can be found
 * among the form's children by name. The grids sit in one panel in the content panel's right slot,
 * and the tree takes the left slot.
 */
package ceab.aurora.client.newui.manager.masterdata.widget.impl;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.model.ModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GridWidget;
import ceab.aurora.client.newui.widget.impl.TreeWidget;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

public class ManagerMatDetDistrListForm extends GenericForm {

    /**
     * Node names of the three widgets, set in createUi. Because they are static, they keep the
     * values from the last form instance that built its UI.
     */
    public static String DISTRIBUTORS_GRID_NAME;
    public static String ADDRESSES_GRID_NAME;
    public static String DISTRIBUTOR_TYPES_TREE_NAME;

    public ManagerMatDetDistrListForm(String formName, UiNode parent, Object param, String rootLevelName) {
        super(formName, parent, param, rootLevelName, true, 1);
    }

    @Override
    public void createUi() throws Exception {

        // The calendar is added before any widget is built.
        addCalendar();

        GridWidget distributorsGrid = new GridWidget("Список дистрибьюторов", this,
                ModelDescriptorsFactory.createTableDescriptor("DISTRIBUTOR_MODEL_DS"), true, true,
                GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
        distributorsGrid.enableHeader(true);
        // Only one distributor row can be selected at a time.
        distributorsGrid.getGrid().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        distributorsGrid.addHistoryButton();
        this.addChildNode(distributorsGrid);
        // The name is read after the grid is registered as a child node.
        DISTRIBUTORS_GRID_NAME = distributorsGrid.getNodeName();

        GridWidget addressesGrid = new GridWidget("Адреса", this,
                ModelDescriptorsFactory.createTableDescriptor("ADDRESS_MODEL_DS"), true, false,
                GenericWidget.Side.BOTTOM, GenericWidget.Side.RIGHT);
        addressesGrid.enableHeader(true);
        // Addresses also allow a single selected row.
        addressesGrid.getGrid().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        addressesGrid.addHistoryButton();
        this.addChildNode(addressesGrid);
        ADDRESSES_GRID_NAME = addressesGrid.getNodeName();

        // The tree uses MinimizeSide.LEFT, matching its place in the content panel's left slot.
        TreeWidget distributorTypesTree = new TreeWidget("Предустановленный фильтр",
                this, ModelDescriptorsFactory.createTableDescriptor("SINGLE_FILTER_MODEL_DS"),
                true, GenericWidget.MinimizeSide.LEFT, false,
                GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.BOTTOM);

        distributorTypesTree.enableHeader(true);
        this.addChildNode(distributorTypesTree);
        DISTRIBUTOR_TYPES_TREE_NAME = distributorTypesTree.getNodeName();


        // вставка уже инициализированных виджетов
        JPanel rightPanel = new JPanel(new BorderLayout());
        // The wrapper copies the content panel's background so it blends with the area around the
        // grids.
        rightPanel.setBackground(getContentPanel().getBackground());
        // The distributors grid fills the center and takes the spare height, while the address
        // grid sits at the bottom.
        rightPanel.add(distributorsGrid.getComponent(), BorderLayout.CENTER);
        rightPanel.add(addressesGrid.getComponent(), BorderLayout.SOUTH);
        // The strings right and left are layout constraints, so the content panel's layout must
        // accept those names.
        this.getContentPanel().add(rightPanel, "right");
        this.getContentPanel().add(distributorTypesTree.getComponent(),"left");
        isUiCreated = true;
    }

    @Override
    protected WidgetDirector makeDirector() {
        // This director gets only the form, with no parameter.
        return new ManagerMatDetDistrListFormDirector(this);
    }
}
