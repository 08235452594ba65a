/*
 * Builds a tree of nodes that keep a parent link and a list of children, along with selection,
 * enabled, propagation, leaf and manual check flags. Links are set up through addChild, which also
 * sets the child's parent. The two-argument setEnabled walks a subtree recursively. The remaining
 * flags are only stored here and are acted on elsewhere.
 */
package ceab.aurora.client.newui.data.model;

import core.aurora.client.newui.data.model.DataModel;

import java.util.ArrayList;

public class TreeNodeDataModel extends DataModel {
    private TreeNodeDataModel parent;
    /**
     * The list is created up front, so getChildNodes never returns null, even for a leaf.
     */
    private ArrayList<TreeNodeDataModel> childNodes = new ArrayList<>();

    private boolean selected;
    private boolean enabled;
    private boolean allowUpwardPropagation;
    private boolean allowDownwardPropagation;
    private boolean isLeaf;
    private boolean showManualCheck;

    /**
     * A nullable tri-state value kept apart from selected; neither setter updates the other.
     */
    protected Boolean selectedCompat = null;

    /**
     * Selected and enabled are not set here, so they start false, while both propagation flags
     * start true.
     */
    public TreeNodeDataModel(int treeViewId) {
        super(treeViewId);
        isLeaf = false;
        showManualCheck = false;
        allowUpwardPropagation = true;
        allowDownwardPropagation = true;
    }

    public TreeNodeDataModel getParent() {
        return parent;
    }

    public void setParent(TreeNodeDataModel parent) {
        this.parent = parent;
    }

    public void addChild(TreeNodeDataModel childNode){
        if (childNode == null){
            return;
        }
        // The parent is overwritten and the node is appended without a duplicate check, so adding
        // a node twice lists it twice.
        childNode.setParent(this);
        childNodes.add(childNode);
    }

    /**
     * Returns the live list, so adding through it skips setParent and leaves the new child's
     * parent null.
     */
    public ArrayList<TreeNodeDataModel> getChildNodes() {
        return childNodes;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * set recursively to all children
     * @param dataModel start from this node, depth-first
     * @param enabled value to set
     */
    public void setEnabled(TreeNodeDataModel dataModel, boolean enabled) {
        // Acts on the given node rather than on this one. For a root with child A and grandchild
        // B, it sets the flag in the order root, A, B, and the recursion goes as deep as the tree.
        dataModel.setEnabled(enabled);
        for (TreeNodeDataModel child : dataModel.getChildNodes()) {
            setEnabled(child, enabled);
        }
    }

    public Boolean getSelectedCompat() {
        return selectedCompat;
    }

    public void setSelectedCompat(Boolean selectedCompat) {
        this.selectedCompat = selectedCompat;
    }

    public boolean isAllowUpwardPropagation() {
        return allowUpwardPropagation;
    }

    public void setAllowUpwardPropagation(boolean allowUpwardPropagation) {
        this.allowUpwardPropagation = allowUpwardPropagation;
    }

    public boolean isAllowDownwardPropagation() {
        return allowDownwardPropagation;
    }

    public void setAllowDownwardPropagation(boolean allowDownwardPropagation) {
        this.allowDownwardPropagation = allowDownwardPropagation;
    }

    public boolean isLeaf() {
        return isLeaf;
    }

    public void setLeaf(boolean leaf) {
        isLeaf = leaf;
    }

    public boolean isShowManualCheck() {
        return showManualCheck;
    }

    public void setShowManualCheck(boolean showManualCheck) {
        this.showManualCheck = showManualCheck;
    }
}
