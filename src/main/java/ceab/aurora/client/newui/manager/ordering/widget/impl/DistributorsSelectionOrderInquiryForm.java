/*
 * Builds the distributor-selection screen from which inquiry and order lists are opened. It has a
 * date calendar, a distributor grid stacked over an address grid on the right, and a filter tree
 * on the left. createUi adds each widget as a child node and stores its node name in a static
 * field. DistributorsSelectionOrderInquiryFormDirector's constructor finds the widgets by those
 * names, so createUi must run before makeDirector builds the director.
 */
package ceab.aurora.client.newui.manager.ordering.widget.impl;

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

public class DistributorsSelectionOrderInquiryForm extends GenericForm{
    /**
     * These are static, so each createUi call on any instance overwrites them. They always hold
     * the widget names of the most recently built form of this class.
     */
    public static String DISTRIBUTORS_GRID_NAME;
    public static String ADDRESSES_GRID_NAME;
    public static String DISTRIBUTOR_TYPES_TREE_NAME;

    public DistributorsSelectionOrderInquiryForm(String formName, UiNode parent, Object param, String rootLevelName) {
        super(formName, parent, param, rootLevelName, true, 1);
    }

    @Override
    public void createUi() throws Exception {
        addCalendar();

        GridWidget distributorsGrid = new GridWidget("Список дистрибьюторов", this,
                ModelDescriptorsFactory.createTableDescriptor("DISTRIBUTOR_MODEL_DS"),
                true, true, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
        distributorsGrid.enableHeader(true);
        // Only one distributor can be selected at a time. The director refreshes the address grid
        // from each selection event of this grid.
        distributorsGrid.getGrid().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        distributorsGrid.addHistoryButton();
        addChildNode(distributorsGrid);
        DISTRIBUTORS_GRID_NAME = distributorsGrid.getNodeName();

        GridWidget addressesGrid = new GridWidget("Адреса", this,
                ModelDescriptorsFactory.createTableDescriptor("ADDRESS_MODEL_DS"),
                true, false, GenericWidget.Side.BOTTOM, GenericWidget.Side.RIGHT);
        addressesGrid.enableHeader(true);
        addressesGrid.getGrid().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        addressesGrid.addHistoryButton();
        addChildNode(addressesGrid);
        ADDRESSES_GRID_NAME = addressesGrid.getNodeName();

        TreeWidget distributorTypesTree = new TreeWidget("Предустановленный фильтр", this,
                ModelDescriptorsFactory.createTableDescriptor("SINGLE_FILTER_MODEL_DS"), true,
                GenericWidget.MinimizeSide.LEFT, false,
                GenericWidget.Side.LEFT, GenericWidget.Side.TOP,
                GenericWidget.Side.BOTTOM);
        distributorTypesTree.enableHeader(true);
        addChildNode(distributorTypesTree);
        DISTRIBUTOR_TYPES_TREE_NAME = distributorTypesTree.getNodeName();

        // The distributor grid sits in CENTER and the address grid in SOUTH, so only the
        // distributor grid takes up the panel's extra height. The panel copies the content panel's
        // background so the two match.
        JPanel rightPanel = new JPanel(new BorderLayout());
        rightPanel.setBackground(getContentPanel().getBackground());
        rightPanel.add(distributorsGrid.getComponent(), BorderLayout.CENTER);
        rightPanel.add(addressesGrid.getComponent(), BorderLayout.SOUTH);

        // "right" and "left" are constraint strings for the content panel's layout, which is set
        // up outside this method.
        getContentPanel().add(rightPanel, "right");
        getContentPanel().add(distributorTypesTree.getComponent(), "left");

        isUiCreated = true;
    }

    @Override
    protected WidgetDirector makeDirector() {
        return new DistributorsSelectionOrderInquiryFormDirector(this);
    }
}
