/*
 * Shows a SimpleFiltersGroupModel as a JTree with a hidden header root, group nodes and filter
 * nodes inside a scroll widget, and turns tree selections into forecasting loads. refresh rebuilds
 * everything: it reloads the data, builds SimpleTreeNode panels, creates a new JTree with a
 * selection listener, expands all rows, collapses the groups named by the model and fires a
 * selection event carrying the whole model. Choosing a filter row, by click or through
 * jumpInTreeWidget, builds a ForecastingModel from the group and filter texts and runs a
 * LoadingBackgroundAction that fires it as a selection event. The listener moves a selection that
 * lands on a row without a parent node to a neighbouring row.
 */
package compass.aurora.client.newui.compass.forecasting.widget;

import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.compass.forecasting.data.model.ForecastingModel;
import compass.aurora.client.newui.data.model.SingleFilterModel;
import compass.aurora.client.newui.widget.Director;
import compass.aurora.client.newui.widget.WidgetDirector;
import compass.aurora.client.newui.widget.commands.BackgroundAction;
import compass.aurora.client.newui.widget.commands.BaseAction;
import compass.aurora.client.newui.widget.events.WidgetEvent;
import compass.aurora.client.newui.widget.impl.GenericForm;
import compass.aurora.client.newui.widget.impl.GenericWidget;
import compass.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

import jiconfont.icons.FontAwesome;

public class SimpleTreeWidget extends GenericWidget.GenericScrollWidget implements AncestorListener {
    private JTree tree;
    private SimpleFiltersGroupModel dataModel;
    private SimpleTreeNode UIModelRoot;
    private BaseAction loadingAction;

    public SimpleTreeWidget(String title, UiNode parent, TableModelDescriptor descriptor) {
        this(title, parent, descriptor, false, GenericWidget.MinimizeSide.LEFT, false
                , GenericWidget.Side.LEFT, GenericWidget.Side.TOP, GenericWidget.Side.BOTTOM);
    }

    public SimpleTreeWidget(String title, UiNode parent, TableModelDescriptor descriptor, boolean enableShadow, GenericWidget.MinimizeSide minimizeSide, boolean minimized, GenericWidget.Side... sides) {
        super(title, parent, descriptor, enableShadow, minimizeSide, minimized, sides);
        // Sets the content's preferred width to 200 pixels.
        contentPanel.setPreferredSize(new Dimension(200, 10));
        contentPanel.setLayout(new BorderLayout());
    }

    public JTree getTree() {
        return tree;
    }

    public SimpleFiltersGroupModel getFilter() {
        return dataModel;
    }


    /**
     * Group nodes take the group's checked state as their enabled flag, and filter nodes take the
     * filter's value. Filters of EMPTY_GROUP_NAME are added straight to the root and keep a null
     * parent, as do all group nodes, because setParent is called only on filters of named groups;
     * the selection listener relies on that null to step past them.
     */
    private SimpleTreeNode createUIModel(SimpleFiltersGroupModel dataModel) {
        List<SimpleTreeNode> upperNodes = new ArrayList<>();
        for (Map.Entry<String, Boolean> upperNodeData : dataModel.getGroupsStates().entrySet()) {
            List<SimpleTreeNode> lowerNodes = new ArrayList<>();
            // getGroupsStates and getFilters get the same keys in setData, so this lookup finds a
            // list for each group.
            for (SingleFilterModel lowerNode : dataModel.getFilters().get(upperNodeData.getKey())) {
                lowerNodes.add(new SimpleTreeNode(lowerNode.getName(), lowerNode.getValue()));
            }
            if (!upperNodeData.getKey().equals(SimpleFiltersGroupModel.EMPTY_GROUP_NAME)) {
                SimpleTreeNode upper = new SimpleTreeNode(upperNodeData.getKey()
                        , upperNodeData.getValue()
                        , lowerNodes.toArray(new SimpleTreeNode[0])
                );
                lowerNodes.forEach(n -> n.setParent(upper));
                upperNodes.add(upper);
            } else {
                upperNodes.addAll(lowerNodes);
            }
        }

        return new SimpleTreeNode(dataModel.getHeaderName()
                , dataModel.getHeaderValue()
                , upperNodes.toArray(new SimpleTreeNode[0])
        );
    }

    @Override
    public void refresh(Object param) {
        // Without a datasource nothing is rebuilt, and any earlier tree stays in place.
        if (datasource == null) {
            return;
        }
        // A failure in super.refresh is only printed; the rebuild still goes on with whatever
        // this.data holds, which must be a SimpleFiltersGroupModel.
        try {
            super.refresh(param);
        } catch (Exception e) {
            e.printStackTrace();
        }

        dataModel = (SimpleFiltersGroupModel) this.data;
        UIModelRoot = createUIModel(dataModel);
        tree = new JTree(new SimpleFiltersTreeModel(UIModelRoot));
        tree.setRowHeight(25);
        tree.setCellRenderer(new SimpleNodeRenderer());
        tree.setEditable(false);
        // Clears the border on the previously selected node, then moves off any node without a
        // parent. It steps down, or up if the originally chosen row is the last row, one row per
        // pass, until it reaches a node with a parent; if it runs past the rows, the listener
        // returns and nothing is loaded.
        tree.addTreeSelectionListener(new TreeSelectionListener() {
            @Override
            public void valueChanged(TreeSelectionEvent e) {
                if (e.getOldLeadSelectionPath() != null) {
                    ((SimpleTreeNode) e.getOldLeadSelectionPath().getLastPathComponent()).setCheckedManually(false);
                }
                TreePath selectedPath = e.getNewLeadSelectionPath();
                SimpleTreeNode selected = (SimpleTreeNode) selectedPath.getLastPathComponent();
                while (selected.getParent() == null) {
                    System.out.println("no parent");
                    int row;
                    // The direction is taken from the original new path, and each pass steps on
                    // from the row reached so far.
                    if (tree.getRowForPath(e.getNewLeadSelectionPath()) + 1 >= tree.getRowCount()) {
                        row = tree.getRowForPath(selectedPath) - 1;
                    } else {
                        row = tree.getRowForPath(selectedPath) + 1;
                    }
                    if (row >= 0 && row < tree.getRowCount()) {
                        selectedPath = tree.getPathForRow(row);
                        selected = (SimpleTreeNode) selectedPath.getLastPathComponent();
                    } else return;
                }
                selected.setCheckedManually(true);
                tree.setLeadSelectionPath(selectedPath);
                tree.setSelectionPath(selectedPath);
                // The parent node's text, which is the group name, becomes the ship-to, and the
                // node's own text becomes the repcode; the widget's parent must be a GenericForm
                // for the cast to its director to succeed.
                ForecastingModel model = new ForecastingModel(0);
                model.setShipTo(selected.getParent().getText());
                model.setRepcode(selected.getText());
                LoadingBackgroundAction action = new LoadingBackgroundAction(((GenericForm) parent).getWidgetDirector(), model);
                action.invokeManually();
            }
        });
        contentPanel.removeAll();
        setScrollComponent(tree, true, null, BorderLayout.CENTER);
        tree.addAncestorListener(this);
        tree.setRootVisible(false);
        tree.setShowsRootHandles(true);
        // getRowCount grows as rows expand, so this loop also reaches and expands the rows
        // revealed by earlier expansions, which opens every level.
        for (int i = 0; i < tree.getRowCount(); i++) {
            tree.expandRow(i);
        }
        List<Integer> minimizedInStartGroups = dataModel.getMinimizedInStartGroups(); //разворачиваем/сворачиваем элементы
        // Groups are collapsed from last to first, so each row number, counted as if every earlier
        // group were expanded, is still valid when it is used.
        for (int i = minimizedInStartGroups.size() - 1; i >= 0; i--) {
            int group = minimizedInStartGroups.get(i);
            // Each entry is an index into the key order of getFilters; an index equal to or above
            // the number of groups throws ArrayIndexOutOfBoundsException.
            String groupName = (String) dataModel.getFilters().keySet().toArray()[group];
            // Row 0 is the first group when the root is hidden. Each earlier group takes its own
            // row plus one row per filter, so groups 0 and 1 with 3 filters in group 0 give rows 0
            // and 4. Filters in EMPTY_GROUP_NAME sit directly under the header, so they add no
            // group row.
            int rowNumber = 0;
            for (Map.Entry<String, List<SingleFilterModel>> e : dataModel.getFilters().entrySet()) {
                if (e.getKey().equals(groupName)) {
                    break;
                }
                rowNumber = rowNumber + e.getValue().size()
                        + (e.getKey().equals(SimpleFiltersGroupModel.EMPTY_GROUP_NAME) ? 0 : 1);
            }
            tree.collapseRow(rowNumber);
        }
        try {
            // After each rebuild the listeners receive the whole filter model, whereas a tree
            // selection sends them a ForecastingModel.
            fireOnSelection(new WidgetEvent(this,dataModel));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A background action that passes a prepared ForecastingModel to the enclosing widget's
     * selection listeners when it runs.
     */
    public class LoadingBackgroundAction extends BackgroundAction {
        private final ForecastingModel model;

        public LoadingBackgroundAction(Director director, ForecastingModel model) {
            super("LOAD", "", UiUtils.createDefaultIcon(FontAwesome.TIMES, 14
                    , UIManager.getColor("Widget.headerTextColor")), Glossary.get(Glossary.SEARCH_CANCEL_BUTTON_HINT), null, null, director);
            this.model = model;
            setActionCode(0);
        }

        @Override
        protected void doIt() throws Exception {
            SimpleTreeWidget.this.fireOnSelection(new WidgetEvent(SimpleTreeWidget.this, model));
        }
    }

    /**
     * The widget registers itself as an ancestor listener on each new tree, but all three
     * callbacks do nothing.
     */
    @Override
    public void ancestorAdded(AncestorEvent event) {
    }

    @Override
    public void ancestorRemoved(AncestorEvent event) {
    }

    @Override
    public void ancestorMoved(AncestorEvent event) {
    }

    /**
     * Moves the selection gap rows from the current lead, wrapping around the ends. If the target
     * row has no parent node, the target becomes one row further in the same direction, counted
     * again from the lead. The listeners then get a synthetic event, with the old path at the lead
     * row and the new path at the target, and they set the tree's selection themselves. With 5
     * rows, lead 3 and gap 1, row 4 is tried first; if it is a group node, calculateNextRow(2)
     * gives 3 + 2 - 5 = 0.
     */
    public void jumpInTreeWidget(WidgetDirector source, int gap) {
        int newRow = calculateNextRow(gap);
        boolean isGapAscending = gap >= 0; //если gap отрицательный, идём от правого конца списка к левому, критерий - выбран верхний узел
        // A target with no path, for example in an empty tree, leaves the selection unchanged.
        if (tree.getPathForRow(newRow) == null) {
            return;
        }
        boolean isNodeUpper = (((SimpleTreeNode) tree.getPathForRow(newRow).getLastPathComponent()).getParent() == null);

        if (isNodeUpper) {
            newRow = calculateNextRow(isGapAscending ? gap + 1 : gap - 1);
        }
        // calculateNextRow(0) is the lead row, or row 0 when nothing is selected.
        TreeSelectionEvent event = new TreeSelectionEvent(source, tree.getSelectionPath(), true, tree.getPathForRow(calculateNextRow(0)), tree.getPathForRow(newRow));
        for (TreeSelectionListener l : tree.getTreeSelectionListeners()) {
            l.valueChanged(event);
        }

    }

    /**
     * Returns -1 when there is no tree. With no lead, a non-negative gap starts at row 0 and a
     * negative one at the last row. Otherwise the result wraps once: with 6 rows, lead 4 and gap 3
     * give 7 - 6 = 1, and lead 1 with gap -3 gives 6 - 2 = 4. Only one wrap is applied, so a gap
     * that overshoots by a full row count or more stays out of range.
     */
    public int calculateNextRow(int gap) {
        if (tree == null) {
            return -1;
        }
        boolean isGapAscending = gap >= 0;
        int newRow;
        if (tree.getLeadSelectionRow() == -1) {
            newRow = isGapAscending ? 0 : tree.getRowCount() - 1;
        } else if (tree.getLeadSelectionRow() + gap > tree.getRowCount() - 1) {
            newRow = tree.getLeadSelectionRow() + gap - tree.getRowCount();
        } else if (tree.getLeadSelectionRow() + gap < 0) {
            newRow = tree.getRowCount() + (tree.getLeadSelectionRow() + gap);
        } else {
            newRow = tree.getLeadSelectionRow() + gap;
        }
        return newRow;
    }


    public void setLoadingAction(BaseAction loadingAction) {
        this.loadingAction = loadingAction;
    }
}
