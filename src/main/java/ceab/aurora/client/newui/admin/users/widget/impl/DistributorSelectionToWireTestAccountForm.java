/*
 * Builds a dialog for choosing a distributor to wire to a test account. It holds a horizontal
 * split pane with a filter tree on the left and a single-selection distributors grid on the right,
 * plus OK and Cancel buttons. The node names of the grid and tree are published in static fields
 * so other code can find these children by name. The dialog's behaviour comes from the director
 * created in makeDirector.
 */
package ceab.aurora.client.newui.admin.users.widget.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.data.model.ModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.impl.DialogForm;
import ceab.aurora.client.newui.widget.impl.GenericWidget;
import ceab.aurora.client.newui.widget.impl.SingleUnnecessarySelectingToWireGridWidget;
import ceab.aurora.client.newui.widget.impl.TreeWidget;
import ceab.aurora.client.service.Glossary;

import java.awt.Dimension;

import javax.swing.JSplitPane;
import javax.swing.ListSelectionModel;

public class DistributorSelectionToWireTestAccountForm extends DialogForm {
  /**
   * Set in createUi from the children's node names; because they are static, they hold the names
   * from the most recently built dialog.
   */
  public static String DISTRIBUTORS_GRID_NAME;
  public static String DISTRIBUTOR_TYPES_TREE_NAME;

  public DistributorSelectionToWireTestAccountForm(String formName, UiNode parent, Object param, String rootLevelName) {
    super(formName, parent, param, rootLevelName, true, true);
  }

  public void createUi() throws Exception {

    final JSplitPane splitPane = UiUtils.getSplitPane((JSplitPane.HORIZONTAL_SPLIT));

    SingleUnnecessarySelectingToWireGridWidget distributorsGrid = new SingleUnnecessarySelectingToWireGridWidget("Список дистрибьюторов", this, ModelDescriptorsFactory.createTableDescriptor("DISTRIBUTOR_MODEL_DS"), true, true,
        GenericWidget.Side.TOP, GenericWidget.Side.RIGHT, GenericWidget.Side.BOTTOM);
    distributorsGrid.enableHeader(true);
    // Restricts the underlying grid to one selected row at a time.
    distributorsGrid.getGrid().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    addChildNode(distributorsGrid);
    DISTRIBUTORS_GRID_NAME = distributorsGrid.getNodeName();

    TreeWidget distributorTypesTree = new TreeWidget("Предустановленный фильтр", this, ModelDescriptorsFactory.createTableDescriptor("SINGLE_FILTER_MODEL_DS"), true, GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.BOTTOM);
    distributorTypesTree.enableHeader(true);
    addChildNode(distributorTypesTree);
    DISTRIBUTOR_TYPES_TREE_NAME = distributorTypesTree.getNodeName();

    splitPane.setBackground(getMainPanel().getBackground());
    // The JSplitPane.RIGHT and LEFT constraints place the components, not the order of the add
    // calls.
    splitPane.add(distributorsGrid.getComponent(), JSplitPane.RIGHT);
    splitPane.add(distributorTypesTree.getComponent(), JSplitPane.LEFT);

    // Fixes the main panel's preferred size at 1100 by 600 pixels.
    getMainPanel().setPreferredSize(new Dimension(1100, 600));

    getMainPanel().add(splitPane);
    initButtonOk(Glossary.get("glossary.button.ok"), null);
    initButtonCancel(Glossary.get("glossary.button.cancel"), null);

    super.createUi();
    // Marks the UI as built only after the superclass has finished its own setup.
    isUiCreated = true;
  }

  @Override
  protected WidgetDirector makeDirector() {
    return new DistributorSelectionToWireTestAccountFormDirector(this, paramToDirector);
  }


}
