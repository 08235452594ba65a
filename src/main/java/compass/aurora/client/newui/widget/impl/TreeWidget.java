/*
 * Shows a FiltersGroupModel as a scrollable checkbox tree: a header root, one node per group with
 * its filters beneath, and ungrouped filters placed directly under the root. refresh creates the
 * JTree once, loads data through the base class, rebuilds the node tree, expands every row,
 * collapses the groups listed as minimized at start, fires a selection event and installs a new
 * cell editor. When a checkbox is clicked, the editor writes the change into the model through the
 * datasource's FiltersGroupDescriptor. updateUIModel then copies the model's values back onto the
 * existing nodes, and the widget fires a selection event. A selection event is also fired whenever
 * the tree is added to a visible ancestor.
 */
package compass.aurora.client.newui.widget.impl;

import compass.aurora.client.newui.CheckBoxNodeEditor;
import compass.aurora.client.newui.CheckBoxNodeRenderer;
import compass.aurora.client.newui.CheckBoxTreeNode;
import compass.aurora.client.newui.DistributorFiltersTreeModel;
import compass.aurora.client.newui.FiltersGroupDescriptor;
import compass.aurora.client.newui.FiltersGroupModel;
import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.data.model.SingleFilterModel;
import compass.aurora.client.newui.widget.events.WidgetEvent;

import core.aurora.client.newui.TableModelDescriptor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JCheckBox;
import javax.swing.JTree;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

public class TreeWidget extends GenericWidget.GenericScrollWidget implements AncestorListener {

    private JTree tree;
    private FiltersGroupModel dataModel;
    /**
     * Root of the node tree built by createUIModel; updateUIModel later changes its values in
     * place without rebuilding it.
     */
    private CheckBoxTreeNode UIModelRoot;

    public TreeWidget(String title, UiNode parent, TableModelDescriptor descriptor, boolean enableShadow, GenericWidget.Side... parentSides) {
        this(title, parent, descriptor, enableShadow, null, false, parentSides);
    }

    public TreeWidget(String title, UiNode parent, TableModelDescriptor descriptor, boolean enableShadow, GenericWidget.MinimizeSide minimizeSide, boolean minimized, GenericWidget.Side... parentSides) {
        super(title, parent, descriptor, enableShadow, minimizeSide, minimized, parentSides);
        contentPanel.setLayout(new BorderLayout());
    }

    public JTree getTree() {
        return tree;
    }

    public FiltersGroupModel getFilter() {
        return dataModel;
    }

    /**
     * Every key in getGroupsStates must also have a list in getFilters, or the inner loop gets
     * null. Nodes follow the iteration order of the groups-state map.
     */
    private CheckBoxTreeNode createUIModel(FiltersGroupModel dataModel) {
        boolean selectedAll = dataModel.getHeaderValue();

        List<CheckBoxTreeNode> upperNodes = new ArrayList<>();
        for (Map.Entry<String, Boolean> upperNodeData : dataModel.getGroupsStates().entrySet() ) {
            List<CheckBoxTreeNode> lowerNodes = new ArrayList<>();
            for (SingleFilterModel lowerNode : dataModel.getFilters().get(upperNodeData.getKey())) {
                lowerNodes.add(new CheckBoxTreeNode(lowerNode.getValue(), lowerNode.getName()));
            }
            if (!upperNodeData.getKey().equals("EMPTY_GROUP_NAME")) {
                CheckBoxTreeNode upper = new CheckBoxTreeNode(upperNodeData.getValue(), upperNodeData.getKey(), lowerNodes.toArray(new CheckBoxTreeNode[0]));
                upperNodes.add(upper);
            } else {
                // filters without a group are shown directly under the root
                upperNodes.addAll(lowerNodes);
            }
        }
        return new CheckBoxTreeNode(selectedAll, dataModel.getHeaderName(), upperNodes.toArray(new CheckBoxTreeNode[0]));
    }

    /**
     * Matches nodes to model entries by their text. For a group node, children are updated by
     * index, so the filter list order must match the child order that createUIModel produced. A
     * root child whose text is not a group key is treated as an ungrouped filter and takes the
     * value of the first EMPTY_GROUP_NAME filter whose trimmed name matches, ignoring case.
     */
    private void updateUIModel(FiltersGroupModel dataModel, CheckBoxTreeNode UIModelRoot) {
        UIModelRoot.setValue(dataModel.getHeaderValue());
        for (CheckBoxTreeNode upper : UIModelRoot.getChildrenNodesList()) {
            Boolean groupState = dataModel.getGroupsStates().get(upper.getText());
            if (groupState != null) {
                upper.setValue(groupState);
                for (int i = 0; i < upper.getChildrenNodesList().size(); i++) {
                    CheckBoxTreeNode lower = upper.getChildrenNodesList().get(i);
                    lower.setValue(dataModel.getFilters().get(upper.getText()).get(i).getValue());
                }
            } else {
                for (SingleFilterModel singleFilterModel : dataModel.getFilters().get("EMPTY_GROUP_NAME")) {
                    if (singleFilterModel.getName().trim().equalsIgnoreCase(upper.getText())) {
                        upper.setValue(singleFilterModel.getValue());
                        break;
                    }
                }
            }
        }
        // Node values were changed directly rather than through tree model events, so a repaint is
        // needed to show them.
        component.repaint();
    }

    /**
     * Searches the root and two levels below it for the node whose editor checkbox equals cb, and
     * returns null if none matches.
     */
    private CheckBoxTreeNode findNodeByCheckBox(JCheckBox cb) {
        CheckBoxTreeNode root = (CheckBoxTreeNode) tree.getModel().getRoot();
        if (root.getEditor().equals(cb)) {
            return root;
        }
        for (CheckBoxTreeNode upper : root.getChildrenNodesList()) {
            if (upper.getEditor().equals(cb)) {
                return upper;
            }
            for (CheckBoxTreeNode lower : upper.getChildrenNodesList()) {
                if (lower.getEditor().equals(cb)) {
                    return lower;
                }
            }
        }
        return null;
    }

    @Override
    public void refresh(Object param) {
        // With no datasource attached, refresh does nothing, so the tree is not created either.
        if (datasource == null) {
            return;
        }
        // The tree and its ancestor listener are created once and reused by later refreshes.
        if (tree == null){
            tree = new JTree();
            tree.setRowHeight(25);
            tree.setCellRenderer(new CheckBoxNodeRenderer());
            tree.setEditable(true);

            setScrollComponent(tree, true, null, "Center");
            tree.addAncestorListener(this);
        }

        try {
            // A failure in the base refresh is only printed, and the method goes on with whatever
            // data currently holds.
            super.refresh(param);
        } catch(Exception e) {
            e.printStackTrace();
        }

        dataModel = (FiltersGroupModel) data;
        TreeWidget treeWidget = this;

        // A fresh node tree and model are built on each refresh, so earlier expansion state is
        // lost and every row is expanded again.
        UIModelRoot = createUIModel(dataModel);
        tree.setModel(new DistributorFiltersTreeModel(UIModelRoot));
        // getRowCount is read on every pass, so rows revealed by expanding a parent are expanded
        // in the same loop.
        for(int i = 0; i < tree.getRowCount(); i++) {
            tree.expandRow(i);
        }
        List<Integer> minimizedInStartGroups = dataModel.getMinimizedInStartGroups();
        // Groups are collapsed from last to first, so collapsing one group does not shift the rows
        // of groups listed before it, provided the list is ascending.
        for(int i = minimizedInStartGroups.size() - 1; i >= 0; i--) {
            int group = minimizedInStartGroups.get(i);
            // The stored number is a position in the key order of getFilters.
            String groupName = (String) dataModel.getFilters().keySet().toArray()[group];
            // Row 0 is the root. Each earlier entry adds one group row plus its filter rows. For
            // example, earlier groups with 3 and 2 filters give 1 + 4 + 3 = 8.
            int rowNumber = 1;
            for (Map.Entry<String, List<SingleFilterModel>> e : dataModel.getFilters().entrySet()) {
                if (e.getKey().equals(groupName)) {
                    break;
                }
                rowNumber += (e.getValue().size() + 1);
            }
            tree.collapseRow(rowNumber);
        }

        try {
            fireOnSelection(new WidgetEvent(treeWidget, dataModel));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A new editor is installed on every refresh, and a listener is added the first time an
        // editor component is requested for each checkbox.
        tree.setCellEditor(new CheckBoxNodeEditor(tree) {
            // Records which checkboxes already have a listener, so repeated editor requests within
            // this editor do not add duplicates.
            private final Set<Object> listenedCheckBoxes = new HashSet<>();

            @Override
            public Component getTreeCellEditorComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row) {
                Component editor = renderer.getTreeCellRendererComponent(tree, value, true, expanded, leaf, row, true);
                // Set.add returns false for a checkbox already seen, so the listener is attached
                // only once per checkbox.
                if (editor instanceof CheckBoxTreeNode && listenedCheckBoxes.add(((CheckBoxTreeNode) editor).getEditor())) {
                    ((CheckBoxTreeNode) editor).getEditor().addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            if (e.getSource() instanceof JCheckBox) {
                                JCheckBox checkBox = (JCheckBox) e.getSource();
                                try {
                                    FiltersGroupDescriptor descriptor = (FiltersGroupDescriptor) datasource.getDescriptor();
                                    // Records which visible rows are expanded before the value
                                    // changes, so those rows can be expanded again after the model
                                    // update.
                                    List<Boolean> expansionStatesList = new ArrayList<>();
                                    for(int i = 0; i < tree.getRowCount(); i++) {
                                        expansionStatesList.add(tree.isExpanded(i));
                                    }
                                    // The descriptor applies the clicked node's text and its new
                                    // checked state to dataModel. updateUIModel then copies every
                                    // value back, so any other entries the descriptor changed are
                                    // shown as well.
                                    descriptor.setValue(dataModel, findNodeByCheckBox(checkBox).getText(), checkBox.isSelected());
                                    updateUIModel(dataModel, UIModelRoot);
                                    for(int i = 0; i < tree.getRowCount(); i++) {
                                        if (expansionStatesList.get(i)) {
                                            tree.expandRow(i);
                                        }
                                    }
                                    fireOnSelection(new WidgetEvent(treeWidget, dataModel));
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                            // Editing is stopped after every action, including events whose source
                            // is not a JCheckBox.
                            if (stopCellEditing()) {
                                fireEditingStopped();
                            }
                        }
                    });
                }
                return editor;
            }
        });
    }

    @Override
    public void ancestorAdded(AncestorEvent event) {
        try {
            fireOnSelection(new WidgetEvent(this, dataModel));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void ancestorRemoved(AncestorEvent event) {
    }

    @Override
    public void ancestorMoved(AncestorEvent event) {
    }
}
