/*
 * Displays a FiltersGroupModel as a checkbox tree of header, groups and filters inside a scroll
 * widget, and passes the model to selection listeners. refresh builds fresh nodes with
 * createUIModel, expands them, collapses the groups the model marks as minimized and installs a
 * cell editor. Ticking a box writes the change into the model through the datasource's descriptor.
 * updateUIModel then copies all states back into the existing nodes and the earlier row expansion
 * is restored. The model is sent to listeners again whenever the tree gains an ancestor.
 */
package russia.aurora.client.newui.widget.impl;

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

import russia.aurora.client.newui.CheckBoxNodeEditor;
import russia.aurora.client.newui.CheckBoxNodeRenderer;
import russia.aurora.client.newui.CheckBoxTreeNode;
import russia.aurora.client.newui.DistributorFiltersTreeModel;
import russia.aurora.client.newui.FiltersGroupDescriptor;
import russia.aurora.client.newui.FiltersGroupModel;
import russia.aurora.client.newui.apptree.UiNode;
import russia.aurora.client.newui.data.model.SingleFilterModel;
import russia.aurora.client.newui.widget.events.WidgetEvent;

public class TreeWidget extends GenericWidget.GenericScrollWidget implements AncestorListener {
    /**
     * Created on the first refresh that has a datasource and reused after; dataModel and
     * UIModelRoot are replaced on each refresh and read by the editor's listeners.
     */
    private JTree tree;
    private FiltersGroupModel dataModel;
    private CheckBoxTreeNode UIModelRoot;

    public TreeWidget(String title, UiNode parent, TableModelDescriptor descriptor, boolean enableShadow, GenericWidget.Side... sides) {
        this(title, parent, descriptor, enableShadow, null, false, sides);
    }
    public TreeWidget(String title, UiNode parent, TableModelDescriptor descriptor, boolean enableShadow,
                      GenericWidget.MinimizeSide minimizeSide, boolean minimized, GenericWidget.Side... sides) {
        super(title, parent, descriptor, enableShadow, minimizeSide, minimized, sides);
        contentPanel.setLayout(new BorderLayout());
    }

    public JTree getTree() {
        return tree;
    }

    public FiltersGroupModel getFilter() {
        return dataModel;
    }

    /**
     * Groups follow the order of getGroupsStates and take their filters from getFilters under the
     * same key. Filters of the group named EMPTY_GROUP_NAME go straight under the root instead of
     * under a group node, so the root can mix group nodes and filter leaves.
     */
    private CheckBoxTreeNode createUIModel(FiltersGroupModel dataModel) {
        boolean selectedAll = dataModel.getHeaderValue();
        List<CheckBoxTreeNode> upperNodes = new ArrayList<CheckBoxTreeNode>();
        for (Map.Entry<String, Boolean> upperNodeData : dataModel.getGroupsStates().entrySet()) {
            List<CheckBoxTreeNode> lowerNodes = new ArrayList<CheckBoxTreeNode>();
            for (SingleFilterModel lowerNode : dataModel.getFilters().get(upperNodeData.getKey())) {
                lowerNodes.add(new CheckBoxTreeNode(lowerNode.getValue(), lowerNode.getName()));
            }
            if (!upperNodeData.getKey().equals("EMPTY_GROUP_NAME")) {
                CheckBoxTreeNode upper = new CheckBoxTreeNode(upperNodeData.getValue(), upperNodeData.getKey(), lowerNodes.toArray(new CheckBoxTreeNode[0]));
                upperNodes.add(upper);
            } else {
                upperNodes.addAll(lowerNodes);
            }
        }
        return new CheckBoxTreeNode(selectedAll, dataModel.getHeaderName(), upperNodes.toArray(new CheckBoxTreeNode[0]));
    }

    /**
     * Updates node values in place, keeping the tree model and its expansion. A group's children
     * are matched to filters by position, so this relies on createUIModel's ordering. A top-level
     * node without a group state is treated as a loose filter, matched by trimmed,
     * case-insensitive name against EMPTY_GROUP_NAME filters; with no match it stays unchanged.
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
        component.repaint();
    }

    /**
     * Checks the root, then each group and its children, comparing their checkbox editors; returns
     * null when no node owns the checkbox.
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
        // Without a datasource nothing is built or refreshed.
        if (datasource == null) {
            return;
        }
        if (tree == null) {
            tree = new JTree();
            tree.setRowHeight(25);
            tree.setCellRenderer(new CheckBoxNodeRenderer());
            tree.setEditable(true);
            setScrollComponent(tree, true, null, BorderLayout.CENTER);
            tree.addAncestorListener(this);
        }

        try {
            // Errors from the base refresh are only printed, and the code goes on with whatever
            // data holds.
            super.refresh(param);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dataModel = (FiltersGroupModel) data;

        final TreeWidget treeWidget = this;
        // A new node tree and model replace the old ones, so earlier expansion is lost and set
        // again below.
        UIModelRoot = createUIModel(dataModel);
        tree.setModel(new DistributorFiltersTreeModel(UIModelRoot));
        // getRowCount grows as rows expand, so the loop also reaches rows revealed by earlier
        // expansions and ends with every node expanded.
        for (int i = 0; i < tree.getRowCount(); i++) {
            tree.expandRow(i);
        }

        List<Integer> minimizedInStartGroups = dataModel.getMinimizedInStartGroups();
        // Group indexes refer to getFilters key order. Rows assume every group is expanded: the
        // root is row 0 and each earlier group takes its own row plus one per filter, so with
        // groups A (3 filters) and B (2), B is row 1 + 4 = 5. Going from the end collapses later
        // groups first, so rows of earlier groups stay valid.
        for (int i = minimizedInStartGroups.size() - 1; i >= 0; i--) {
            int group = minimizedInStartGroups.get(i);
            String groupName = (String) dataModel.getFilters().keySet().toArray()[group];
            int rowNumber = 1;
            for (Map.Entry<String, List<SingleFilterModel>> e : dataModel.getFilters().entrySet()) {
                if (e.getKey().equals(groupName)) {
                    break;
                }
                rowNumber += e.getValue().size() + 1;
            }
            tree.collapseRow(rowNumber);
        }

        try {
            this.fireOnSelection(new WidgetEvent(treeWidget, dataModel));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A new editor is installed on each refresh; its set gives each checkbox only one
        // ActionListener for the editor's life, since editor components are requested repeatedly.
        tree.setCellEditor(new CheckBoxNodeEditor(tree) {
            private final Set<Object> listenedCheckBoxes = new HashSet<Object>();

            @Override
            public Component getTreeCellEditorComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row) {
                // An ActionListener is registered the first time each node's checkbox is edited.
                Component editor = renderer.getTreeCellRendererComponent(tree, value, true, expanded, leaf, row, true);
                if (editor instanceof CheckBoxTreeNode && listenedCheckBoxes.add(((CheckBoxTreeNode) editor).getEditor())) {
                    ((CheckBoxTreeNode) editor).getEditor().addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            if (e.getSource() instanceof JCheckBox) {
                                JCheckBox checkBox = (JCheckBox) e.getSource();
                                try {
                                    FiltersGroupDescriptor descriptor = (FiltersGroupDescriptor) datasource.getDescriptor();
                                    // Expansion is recorded per row index before the model change
                                    // and reapplied by the same indexes afterwards.
                                    List<Boolean> expansionStatesList = new ArrayList<Boolean>();
                                    for (int i = 0; i < tree.getRowCount(); i++) {
                                        expansionStatesList.add(tree.isExpanded(i));
                                    }
                                    // The node owning the clicked checkbox is found, and the model
                                    // is updated through the descriptor by that node's text.
                                    descriptor.setValue(dataModel, findNodeByCheckBox(checkBox).getText(), checkBox.isSelected());
                                    updateUIModel(dataModel, UIModelRoot);
                                    for (int i = 0; i < tree.getRowCount(); i++) {
                                        if (expansionStatesList.get(i)) {
                                            tree.expandRow(i);
                                        }
                                    }
                                    TreeWidget.this.fireOnSelection(new WidgetEvent(treeWidget, dataModel));
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                            // Editing is stopped after every click, including failed updates, so
                            // the checkbox leaves edit mode.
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
            this.fireOnSelection(new WidgetEvent(this, dataModel));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void ancestorRemoved(AncestorEvent event) {}

    @Override
    public void ancestorMoved(AncestorEvent event) {}
}
