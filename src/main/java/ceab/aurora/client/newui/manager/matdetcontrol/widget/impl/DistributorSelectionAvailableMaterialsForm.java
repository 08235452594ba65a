/*
 * Builds a selection form with a single-date calendar, which it disables. A list of distributors
 * sits above a list of their addresses on the right, and a preset filter tree sits on the left.
 * Both grids allow only one selected row at a time and carry a history button. Each widget's node
 * name is stored in a static field, shared by all instances, so other code can find it among the
 * form's children.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.widget.impl;

import ceab.aurora.client.newui.DatesSelectionFilter;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.model.ModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.GenericForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.GridWidget;
import ceab.aurora.client.newui.widget.impl.TreeWidget;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

public class DistributorSelectionAvailableMaterialsForm extends GenericForm {
    public static String DISTRIBUTORS_GRID_NAME;
    public static String ADDRESSES_GRID_NAME;

    public static String DISTRIBUTOR_TYPES_TREE_NAME;

    public DistributorSelectionAvailableMaterialsForm(String formName, UiNode parent, Object param, String rootLevelName) {
        super(formName, parent, param, rootLevelName, true, 1);
    }

    @Override
    public void createUi() throws Exception {
        // The calendar must be added first, because getDateFilter later returns its panel so that
        // it can be disabled.
        addCalendar(DatesSelectionFilter.DateType.SINGLE_DATE);

        GridWidget distributorsGrid = new GridWidget("Список дистрибьюторов", this, ModelDescriptorsFactory.createTableDescriptor("DISTRIBUTOR_MODEL_DS"), true, true, GenericWidget.Side.TOP, GenericWidget.Side.RIGHT);
        distributorsGrid.enableHeader( true);
        // Single selection means exactly one distributor or address can be chosen at a time.
        distributorsGrid.getGrid().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        distributorsGrid.addHistoryButton();
        addChildNode(distributorsGrid);
        DISTRIBUTORS_GRID_NAME = distributorsGrid.getNodeName();

        GridWidget addressesGrid = new GridWidget("Адреса", this, ModelDescriptorsFactory.createTableDescriptor("ADDRESS_MODEL_DS"), true, false, GenericWidget.Side.BOTTOM, GenericWidget.Side.RIGHT);
        addressesGrid.enableHeader( true);
        addressesGrid.getGrid().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        addressesGrid.addHistoryButton();
        addChildNode(addressesGrid);
        ADDRESSES_GRID_NAME = addressesGrid.getNodeName();

        TreeWidget distributorTypesTree = new TreeWidget("Предустановленный фильтр", this,ModelDescriptorsFactory.createTableDescriptor("SINGLE_FILTER_MODEL_DS"), true, null, false, GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.BOTTOM);
        distributorTypesTree.enableHeader(true);
        addChildNode(distributorTypesTree);
        DISTRIBUTOR_TYPES_TREE_NAME = distributorTypesTree.getNodeName();

        // The background is copied from the content panel so that the wrapper matches its
        // surroundings.
        JPanel rightPanel = new JPanel(new BorderLayout());
        rightPanel.setBackground(getContentPanel().getBackground());
        // The distributors grid takes all the space the addresses grid leaves, and the addresses
        // grid keeps its preferred height at SOUTH.
        rightPanel.add(distributorsGrid.getComponent(), BorderLayout.CENTER);
        rightPanel.add(addressesGrid.getComponent(), BorderLayout.SOUTH);

        // The strings "right" and "left" are constraint keys read by the content panel's layout
        // manager, not BorderLayout constants.
        getContentPanel().add(rightPanel, "right");
        getContentPanel().add(distributorTypesTree.getComponent(), "left");

        // Панель выбора даты недоступна
        setPanelEnabled(getDateFilter(), false);

        isUiCreated = true;
    }

    /**
     * Walks the panel tree depth-first and sets the same enabled state on every component it
     * reaches. Only JPanel children are descended into, so components nested inside other
     * container types are left alone. For example, a panel holding a nested JPanel that holds a
     * button ends up with all three disabled.
     */
    private void setPanelEnabled(JPanel panel, Boolean isEnabled) {
        panel.setEnabled(isEnabled);
        Component[] components = panel.getComponents();
        for (Component component : components) {
            if (component instanceof JPanel) {
                setPanelEnabled((JPanel) component, isEnabled);
            }
            // A nested JPanel receives this call as well, after its own recursive pass has already
            // set the same value, so the result does not change.
            component.setEnabled(isEnabled);
        }
    }

    @Override
    protected WidgetDirector makeDirector() {
        // Only the form is passed here, unlike AvailableMaterialsForm, which also passes
        // paramToDirector.
        return new DistributorSelectionAvailableMaterialsFormDirector(this);
    }
}
