/*
 * A tree node on a DataModel id that links to its parent, keeps an ordered list of children and
 * stores selection, enablement, leaf and propagation flags. addChild keeps parent and child links
 * in step, while the propagation flags are only stored here.
 */
package russia.aurora.client.newui.data.model;

import core.aurora.client.newui.data.model.DataModel;

import java.util.ArrayList;

public class TreeNodeDataModel extends DataModel {

    private TreeNodeDataModel parent;
    private ArrayList<TreeNodeDataModel> childNodes = new ArrayList<>();

    private boolean selected;
    private boolean enabled;

    /**
     * Set explicitly, not derived from childNodes, so it can disagree with whether children exist.
     */
    private boolean isLeaf = false;

    private boolean showManualCheck = false;

    private boolean allowUpwardPropagation = true;
    private boolean allowDownwardPropagation = true;

    protected Boolean selectedCompat = null;

    public TreeNodeDataModel(int id) {
        super(id);
    }

    public TreeNodeDataModel getParent() {
        return parent;
    }

    public void setParent(TreeNodeDataModel parent) {
        this.parent = parent;
    }

    public void addChild(TreeNodeDataModel childNode) {
        // A null child is ignored; adding the same node twice lists it twice, and it is not
        // removed from an earlier parent's list.
        if(childNode == null) return;
        childNode.setParent(this);
        childNodes.add(childNode);
    }

    /**
     * Returns the live list, so children added through it get no parent link.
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
     * Sets the flag on the given node, then recursively on each descendant; e.g. for root, child A
     * and grandchild B, setEnabled(root, false) clears all three. The receiver changes only if it
     * is in that subtree.
     */
    public void setEnabled(TreeNodeDataModel treeNodeDataModel, boolean enabled) {
        treeNodeDataModel.setEnabled(enabled);
        for (TreeNodeDataModel child: treeNodeDataModel.getChildNodes()) {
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
