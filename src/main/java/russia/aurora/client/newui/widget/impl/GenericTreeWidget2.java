/*
 * Shows a hierarchy of TreeNodeDataModel objects as a Swing tree of checkboxes and writes each
 * checkbox change back into the models. refresh rebuilds everything: buildTree walks the model
 * recursively and wraps each model in a CheckBoxNodeData node, and the tree model's change
 * listener routes each user edit through propagateNodeChanges. That method can copy the new state
 * down to descendants, up to ancestors and across to other nodes of the same model, depending on
 * flags. It then fires a selection event. When the search panel is enabled, a search collects the
 * paths of matching nodes in preorder, and the prev/next buttons cycle through them.
 */
package russia.aurora.client.newui.widget.impl;

import core.aurora.client.newui.AuColor;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import jiconfont.icons.FontAwesome;

import org.apache.commons.collections4.MultiValuedMap;
import org.apache.commons.collections4.multimap.ArrayListValuedHashMap;
import org.scijava.swing.checkboxtree.CheckBoxNodeData;
import org.scijava.swing.checkboxtree.CheckBoxNodeEditor;
import org.scijava.swing.checkboxtree.CheckBoxNodeRenderer;

import russia.aurora.client.newui.UiUtils;
import russia.aurora.client.newui.apptree.UiNode;
import russia.aurora.client.newui.data.model.TreeNodeDataModel;
import russia.aurora.client.newui.widget.events.WidgetEvent;

/**
 * A scroll widget whose scroll area holds the tree in the CENTER of contentPanel; the optional
 * search panel sits above it.
 */
public class GenericTreeWidget2 extends GenericWidget.GenericScrollWidget {
    /**
     * The anonymous listener in refresh passes this field as the event source, because inside that
     * listener this would be the listener itself.
     */
    private GenericTreeWidget2 instance = this;
    private JTree tree;
    private JPanel searchPanel;
    private JPanel searchMainPanel;
    private JPanel searchStatusPanel;
    private JTextField textField;
    private JLabel searchStatusLabel;
    private JButton nextFoundNodeButton;
    private JButton prevFoundNodeButton;
    private JButton searchButton;
    /**
     * Width and height in pixels of the square prev/next buttons.
     */
    private final int PAGE_BUTTON_HEIGHT = 20;
    /**
     * Icon size passed to createDefaultIcon for the prev/next arrows.
     */
    private final int PAGE_BUTTON_FONT_SIZE = 20;
    private final int SEARCH_BUTTON_HEIGHT = 15;
    /**
     * Matching paths from the last non-blank search, in preorder; null until a search runs and
     * reset to null by refresh.
     */
    private List<TreePath> treePaths;
    /**
     * Match that the prev/next actions last scrolled to; its index in treePaths is where they step
     * from.
     */
    private TreePath currentPath;
    /**
     * Read from UIManager once, when the instance is created.
     */
    Color SEARCH_PANEL_BACKGROUND = javax.swing.UIManager.getColor("GridObject.background");

    /**
     * When true, a change to one node is copied to every other tree node built from the same model
     * object.
     */
    boolean updateSiblings = false;
    /**
     * When true, each ancestor becomes checked if and only if at least one of its children is
     * checked.
     */
    boolean propagateChangesUp = false;
    /**
     * On by default: descendants take the checked state of the edited node.
     */
    boolean propagateChangesDown = true;
    /**
     * Read by buildTree and by the edit listener; bold text marks nodes the user has checked, and
     * the flag is also stored in the model through setSelectedCompat.
     */
    boolean markUserCheckedNodes = false;
    /**
     * Read only inside refresh, so it must be set before refresh to add or remove the search
     * panel.
     */
    boolean enableSearchPanel = false;

    /**
     * Initial text of the search field, put back by clearSearch; a mouse click in the field erases
     * it.
     */
    private String SEARCH_PROMPT = "\u0412\u0432\u0435\u0434\u0438\u0442\u0435 \u0437\u043d\u0430\u0447\u0435\u043d\u0438\u0435...";

    // the same data model may be shown by several tree nodes
    private MultiValuedMap<TreeNodeDataModel,
            DefaultMutableTreeNode> treeNodesAssignedToModel;

    /**
     * BorderLayout lets refresh place the search panel at NORTH and the scroll area at CENTER.
     */
    public GenericTreeWidget2(String title, UiNode parent, TableModelDescriptor descriptor, boolean enableShadow, GenericWidget.Side... windowEdgesSides) {
        super(title, parent, descriptor, enableShadow, windowEdgesSides);
        treeNodesAssignedToModel = new ArrayListValuedHashMap<>();

        contentPanel.setLayout(new BorderLayout());
    }

    /**
     * Builds the subtree in preorder and returns its top node; parent is null only for the root. A
     * node starts bold only when markUserCheckedNodes is on and the model has a non-null
     * getSelectedCompat value.
     */
    private DefaultMutableTreeNode buildTree(DefaultMutableTreeNode parent, TreeNodeDataModel
            dataModel){
        boolean bold = false;
        if (markUserCheckedNodes){
            bold = dataModel.getSelectedCompat()!= null;
        }

        CheckBoxNodeData data = new CheckBoxNodeData(printNodeModel(dataModel),
                dataModel.isSelected(), bold,
                dataModel);

        DefaultMutableTreeNode node = new DefaultMutableTreeNode(data);
        // Every node is registered, so a model that appears under two parents gets two entries,
        // which updateSiblings relies on.
        treeNodesAssignedToModel.put(dataModel, node);

        if (parent != null ){
            parent.add(node);
        }

        if(!dataModel.getChildNodes().isEmpty()){

            for(TreeNodeDataModel childNode: dataModel.getChildNodes()){
                buildTree(node, childNode);
            }
        }
        return node;
    }

    /**
     * Recursively gives every descendant the checked state of node and writes it to each model,
     * syncing shared nodes along the way. Bold flags of descendants are left as they are.
     */
    private void propagateNodeChangesDown(DefaultMutableTreeNode node){
        Enumeration childNodes = node.children();
        CheckBoxNodeData parentData = ((CheckBoxNodeData)node.getUserObject());
        while(childNodes.hasMoreElements()){
            final DefaultMutableTreeNode child = (DefaultMutableTreeNode)childNodes.nextElement();
            CheckBoxNodeData data = (CheckBoxNodeData) child.getUserObject();

            data.setChecked(parentData.isChecked());
            TreeNodeDataModel dataModel = (TreeNodeDataModel) data.getRef();
            dataModel.setSelected(data.isChecked());

            updateSiblings(data);
            if (!child.isLeaf()){
                propagateNodeChangesDown(child);
            }
        }
    }

    /**
     * Sets the parent to the OR of its children's checked states, then repeats one level higher
     * until getParent returns null at the root. Example: children checked [false, true, false]
     * make the parent checked; all false makes it unchecked.
     */
    private void propagateNodeChangesUp(DefaultMutableTreeNode node){
        DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) node.getParent();
        if (parentNode == null) {
            return;
        } else {
            Enumeration neighbours = parentNode.children();
            CheckBoxNodeData parentData = (CheckBoxNodeData) parentNode.getUserObject();
            boolean result = false;
            while (neighbours.hasMoreElements()) {
                final DefaultMutableTreeNode neighbour = (DefaultMutableTreeNode) neighbours.nextElement();
                CheckBoxNodeData data = (CheckBoxNodeData) neighbour.getUserObject();
                result |= data.isChecked();
            }
            parentData.setChecked(result);
            TreeNodeDataModel dataModel = (TreeNodeDataModel)parentData.getRef();
            dataModel.setSelected(parentData.isChecked());

            updateSiblings(parentData);

            // node.getParent() is the same node as parentNode here, so the walk climbs one level
            // per call.
            propagateNodeChangesUp( ((DefaultMutableTreeNode)node.getParent()) );
        }
    }

    /**
     * Entry point for one user edit: the edited node's checked and bold states go into its model
     * first, then shared nodes, descendants and ancestors are updated as the flags allow.
     */
    private void propagateNodeChanges (DefaultMutableTreeNode node){
        if (node == null){
            return;
        }


        CheckBoxNodeData checkBoxNodeData = (CheckBoxNodeData)node.getUserObject();
        TreeNodeDataModel dataModel = (TreeNodeDataModel) checkBoxNodeData.getRef();
        dataModel.setSelected(checkBoxNodeData.isChecked());
        dataModel.setSelectedCompat(checkBoxNodeData.isBold());

        updateSiblings(checkBoxNodeData);

        if (propagateChangesDown){
            propagateNodeChangesDown(node);
        }

        if (propagateChangesUp){
            propagateNodeChangesUp(node);
        }
    }

    /**
     * "Siblings" here are the other tree nodes built for the same model object, looked up in
     * treeNodesAssignedToModel; a model shown only once has nothing to update.
     */
    private void updateSiblings(CheckBoxNodeData sourceData){
        if (!updateSiblings) return;

        TreeNodeDataModel dataModel = (TreeNodeDataModel) sourceData.getRef();
        Collection<DefaultMutableTreeNode> siblings = treeNodesAssignedToModel.get(dataModel);

        if (siblings.size() > 1){
            for(DefaultMutableTreeNode sibling: siblings){
                CheckBoxNodeData siblingData = (CheckBoxNodeData)sibling.getUserObject();
                // Skips the source by equals, so an entry equal to the source keeps its own state.
                if (!sourceData.equals(siblingData)){
                    siblingData.setChecked(sourceData.isChecked());
                    siblingData.setBold(sourceData.isBold());
                    TreePath treePath = new TreePath(sibling.getPath());
                    // Each call replaces the whole tree selection, so the last sibling handled is
                    // left as the only selected node.
                    tree.setSelectionPath(treePath);
                }
            }
        }
    }


    /**
     * Rebuilds the tree from this.data after the superclass refresh, then fires one selection
     * event so listeners see the data without waiting for an edit.
     */
    @Override
    public void refresh(Object param) throws Exception {
        super.refresh(param);

        // A non-null scrollPane means an earlier build exists. Its components, search state and
        // node registrations are dropped, so nodes of the old tree are not treated as siblings of
        // the new ones.
        if(scrollPane != null) {

            getContentPanel().removeAll();
            searchMainPanel = null;
            searchStatusPanel = null;
            searchStatusLabel = null;
            searchPanel = null;
            currentPath = null;
            treePaths = null;
            treeNodesAssignedToModel.clear();
        }

        // this.data must be a TreeNodeDataModel; it becomes the root node.
        final DefaultMutableTreeNode root = buildTree(null, ((TreeNodeDataModel)this.data));
        final DefaultTreeModel treeModel = new DefaultTreeModel(root);
        tree = new JTree(treeModel);

        CheckBoxNodeRenderer renderer = new CheckBoxNodeRenderer();
        tree.setCellRenderer(renderer);
        // The editor together with setEditable makes the checkboxes clickable; committing an edit
        // changes a node and triggers treeNodesChanged below.
        CheckBoxNodeEditor editor = new CheckBoxNodeEditor(tree);
        tree.setCellEditor(editor);
        tree.setEditable(true);

        treeModel.addTreeModelListener(new TreeModelListener() {
            @Override
            public void treeNodesChanged(TreeModelEvent e) {
                // The edited node is taken from the current selection, not from the event's path.
                DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();
                CheckBoxNodeData checkBoxTreeNode = (CheckBoxNodeData) selectedNode.getUserObject();
                if (markUserCheckedNodes){
                    checkBoxTreeNode.setBold(true);
                }
                propagateNodeChanges(selectedNode);
                tree.repaint();

                // A failing selection listener is logged, so the edit and the repaint already done
                // stay in place.
                try {
                    fireOnSelection(new WidgetEvent(instance, data));
                } catch (Exception ex){
                    LoggerContainer.error(ex);
                }
            }

            @Override
            public void treeNodesInserted(TreeModelEvent e) {}

            @Override
            public void treeNodesRemoved(TreeModelEvent e) {}

            @Override
            public void treeStructureChanged(TreeModelEvent e) {}
        });

        // searchMainPanel holds the query row at NORTH and the status row (match count plus
        // prev/next buttons) at CENTER; the whole panel goes to NORTH of contentPanel.
        if (enableSearchPanel){
            searchMainPanel = new JPanel(new BorderLayout())  ;
            searchMainPanel.setBackground(SEARCH_PANEL_BACKGROUND);

            searchStatusPanel = new JPanel();
            searchStatusPanel.setBackground(SEARCH_PANEL_BACKGROUND);
            // One-pixel lines above and below the status row.
            searchStatusPanel.setBorder(BorderFactory.createMatteBorder(1,0,1,0,
                    UIManager.getColor("Pagination.borderColor")));
            searchStatusPanel.setLayout(new BoxLayout(searchStatusPanel, BoxLayout.LINE_AXIS));

            searchStatusLabel = new JLabel(" ");
            searchStatusLabel.setForeground(AuColor.COLOR_FORE);
            searchStatusPanel.add(Box.createRigidArea(new Dimension(5, 0)));
            searchStatusPanel.add(searchStatusLabel);

            searchMainPanel.add(searchStatusPanel, BorderLayout.CENTER);

            searchPanel = new JPanel();
            searchPanel.setLayout(new BoxLayout(searchPanel, BoxLayout.LINE_AXIS));
            searchPanel.setBackground(SEARCH_PANEL_BACKGROUND);
            // A border painted in the background color, used as five pixels of space above and
            // below the query row.
            searchPanel.setBorder(BorderFactory.createMatteBorder(5,0,5,0, SEARCH_PANEL_BACKGROUND));


            textField = new javax.swing.JTextField(SEARCH_PROMPT);
            textField.setFont(UIManager.getFont("TreeFilter.font"));

            JPanel searchField = UiUtils.getFlexibleRoundedField(textField, UIManager.getColor("GridObject.editableFieldColor"),
                    SEARCH_PANEL_BACKGROUND);

            searchPanel.add(Box.createRigidArea(new Dimension(5, 0)));
            searchPanel.add(searchField);
            searchPanel.add(Box.createRigidArea(new Dimension(5, 0)));


            searchButton = UiUtils.createButtonWithIconAutoFit(
                    UiUtils.createDefaultIcon(FontAwesome.SEARCH, 15f, russia.aurora.client.ui.AuColor.COLOR_FORE));
            searchButton.setPreferredSize(new Dimension(15, 15));
            searchButton.setMaximumSize(searchButton.getPreferredSize());
            searchButton.setToolTipText("\u041d\u0430\u0439\u0442\u0438");

            searchPanel.add(searchButton);
            searchPanel.add(Box.createRigidArea(new Dimension(5, 0)));

            prevFoundNodeButton = UiUtils.createButtonWithIconAutoFit(
                    UiUtils.createDefaultIcon(FontAwesome.ANGLE_UP, (float) PAGE_BUTTON_FONT_SIZE, russia.aurora.client.ui.AuColor.COLOR_FORE));
            prevFoundNodeButton.setPreferredSize(new Dimension(PAGE_BUTTON_HEIGHT, PAGE_BUTTON_HEIGHT));
            prevFoundNodeButton.setMaximumSize(prevFoundNodeButton.getPreferredSize());
            prevFoundNodeButton.addActionListener(new ToPrevNodeAction());
            prevFoundNodeButton.setToolTipText("\u041f\u0440\u0435\u0434\u044b\u0434\u0443\u0449\u0435\u0435 \u043d\u0430\u0439\u0434\u0435\u043d\u043e\u0435 \u0437\u043d\u0430\u0447\u0435\u043d\u0438\u0435");

            // Glue pushes the prev/next buttons to the right end of the status row.
            searchStatusPanel.add(Box.createGlue());
            searchStatusPanel.add(prevFoundNodeButton);
            searchStatusPanel.add(Box.createRigidArea(new Dimension(5, 0)));

            nextFoundNodeButton = UiUtils.createButtonWithIconAutoFit(
                    UiUtils.createDefaultIcon(FontAwesome.ANGLE_DOWN, (float) PAGE_BUTTON_FONT_SIZE, russia.aurora.client.ui.AuColor.COLOR_FORE));
            nextFoundNodeButton.setPreferredSize(new Dimension(PAGE_BUTTON_HEIGHT, PAGE_BUTTON_HEIGHT));
            nextFoundNodeButton.setMaximumSize(nextFoundNodeButton.getPreferredSize());
            nextFoundNodeButton.addActionListener(new ToNextNodeAction());
            nextFoundNodeButton.setToolTipText("\u0421\u043b\u0435\u0434\u0443\u0449\u0435\u0435 \u043d\u0430\u0439\u0434\u0435\u043d\u043e\u0435 \u0437\u043d\u0430\u0447\u0435\u043d\u0438\u0435");

            searchStatusPanel.add(nextFoundNodeButton);
            searchStatusPanel.add(Box.createRigidArea(new Dimension(5, 0)));

            // Navigation stays off until a search finds at least one match.
            nextFoundNodeButton.setEnabled(false);
            prevFoundNodeButton.setEnabled(false);
            searchMainPanel.add(searchPanel, BorderLayout.NORTH);
            contentPanel.add(searchMainPanel, BorderLayout.NORTH);

            // Any click empties the field, including a query the user has already typed.
            textField.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent e) {
                    textField.setText("");
                }
            });

            // setAction replaces the button's action; passing the icon keeps it on the button, and
            // the null name leaves no text.
            searchButton.setAction(new AbstractAction(null, searchButton.getIcon()) {
                @Override
                public void actionPerformed(ActionEvent e) {
                    String text = textField.getText();
                    tree.clearSelection();
                    // A blank or whitespace-only query only clears the selection; the previous
                    // matches, label and button states stay.
                    if (text.isEmpty() || text.trim().isEmpty()){
                        return;
                    }
                    // JTree expands the parents of selected paths, so collapsing first leaves open
                    // only the branches that lead to matches.
                    collapseTree();
                    treePaths = new ArrayList<>();
                    findNodesAndSelect((DefaultMutableTreeNode)tree.getModel().getRoot(), text, treePaths);
                    tree.setSelectionPaths(treePaths.toArray(new TreePath[0]));

                    if (treePaths.size() > 0){
                        searchStatusLabel.setText("\u0421\u043e\u0432\u043f\u0430\u0434\u0435\u043d\u0438\u0439: " + treePaths.size());
                        // The first match in preorder becomes current and is scrolled into view.
                        currentPath = treePaths.get(0);
                        tree.scrollPathToVisible(currentPath);
                        nextFoundNodeButton.setEnabled(true);
                        prevFoundNodeButton.setEnabled(true);
                    } else {
                        searchStatusLabel.setText("\u0421\u043e\u0432\u043f\u0430\u0434\u0435\u043d\u0438\u0439: " + 0);
                        nextFoundNodeButton.setEnabled(false);
                        prevFoundNodeButton.setEnabled(false);
                    }
                }
            });

            // setAction reset the tooltip from the action, which has no description, so it is set
            // again here.
            searchButton.setToolTipText("\u041d\u0430\u0439\u0442\u0438");
            // Pressing Enter in the field runs the same search action.
            textField.addActionListener(searchButton.getAction());

        }

        setScrollComponent(tree, true, null, BorderLayout.CENTER);
        fireOnSelection(new WidgetEvent(instance, data));
    }

    /**
     * Collapses from the bottom row upward, so collapsing row i never shifts the rows still to be
     * visited; the loop stops before row 0, so the root stays expanded.
     */
    private void collapseTree(){
        for (int i = tree.getRowCount() - 1; i > 0; i--) {
            tree.collapseRow(i);
        }
    }

    /**
     * Preorder search: a node is tested before its children, so paths come out in display order.
     * The match is case-insensitive and on a substring, so "Ab" matches "cab".
     */
    private void findNodesAndSelect(DefaultMutableTreeNode node,
                                    String text, List<TreePath> paths){

        Enumeration childNodes = node.children();
        CheckBoxNodeData checkBoxNodeData = (CheckBoxNodeData)node.getUserObject();
        if (checkBoxNodeData.getText().toLowerCase().contains(text.toLowerCase())){
            TreePath treePath = new TreePath(node.getPath());
            paths.add(treePath);
        }
        while(childNodes.hasMoreElements()){
            final DefaultMutableTreeNode child = (DefaultMutableTreeNode)childNodes.nextElement();
            findNodesAndSelect(child, text, paths);
        }
    }

    // the node text is the value of the last descriptor column
    private String printNodeModel(TreeNodeDataModel dataModel){
        // Each column overwrites the result, so a column that throws keeps the previous value.
        // Example: with three columns where the third throws, the text is the second column's
        // value; with no columns it is "".
        String result = "";
        for (int i = 0; i < descriptor.getColumnCount(); i++){
            AuTableColumn tableColumn = (AuTableColumn) descriptor.getColumn(i);
            try {
                result = (String)tableColumn.getObjectValue(dataModel);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Steps forward through the matches and wraps to the first. Example: with 3 matches and
     * current at index 2, it moves to index 0. It only scrolls and leaves the selection as it is.
     */
    private class ToNextNodeAction extends AbstractAction{

        @Override
        public void actionPerformed(ActionEvent e) {
            if (treePaths == null) return;
            int idx = treePaths.indexOf(currentPath);
            idx++;
            idx = idx >= treePaths.size() ? 0 : idx;
            currentPath = treePaths.get(idx);
            tree.scrollPathToVisible(currentPath);
        }
    }

    /**
     * Steps backward and wraps to the last match. Example: with 3 matches and current at index 0,
     * idx becomes -1 and then 3 + (-1) = 2.
     */
    private class ToPrevNodeAction extends AbstractAction{
        @Override
        public void actionPerformed(ActionEvent e) {
            if (treePaths == null) return;
            int idx = treePaths.indexOf(currentPath);
            idx--;
            idx = idx < 0 ? treePaths.size() + idx : idx;
            currentPath = treePaths.get(idx);
            tree.scrollPathToVisible(currentPath);
        }
    }

    /**
     * Resets the search controls and collapses the tree; the match list and the selection are left
     * as they are.
     */
    private class ClearSearchAction extends AbstractAction {

        @Override
        public void actionPerformed(ActionEvent e) {
            clearSearch();
            collapseTree();
        }
    }

    /**
     * Uses the search components, so it needs a refresh run while enableSearchPanel was on.
     */
    private void clearSearch(){
        searchStatusLabel.setText(" ");
        textField.setText(SEARCH_PROMPT);
        nextFoundNodeButton.setEnabled(false);
        prevFoundNodeButton.setEnabled(false);
    }

    public boolean isUpdateSiblings() {
        return updateSiblings;
    }

    public void setUpdateSiblings(boolean updateSiblings) {
        this.updateSiblings = updateSiblings;
    }

    public boolean isPropagateChangesUp() {
        return propagateChangesUp;
    }

    public void setPropagateChangesUp(boolean propagateChangesUp) {
        this.propagateChangesUp = propagateChangesUp;
    }

    public boolean isPropagateChangesDown() {
        return propagateChangesDown;
    }

    /**
     * Read at edit time, so a change applies to the next edit without a refresh.
     */
    public void setPropagateChangesDown(boolean propagateChangesDown) {
        this.propagateChangesDown = propagateChangesDown;
    }

    public boolean isMarkUserCheckedNodes() {
        return markUserCheckedNodes;
    }

    /**
     * Affects both bold marking during buildTree and marking on each later edit.
     */
    public void setMarkUserCheckedNodes(boolean markUserCheckedNodes) {
        this.markUserCheckedNodes = markUserCheckedNodes;
    }

    public boolean isEnableSearchPanel() {
        return enableSearchPanel;
    }

    /**
     * Takes effect only at the next refresh.
     */
    public void setEnableSearchPanel(boolean enableSearchPanel) {
        this.enableSearchPanel = enableSearchPanel;
    }
}
