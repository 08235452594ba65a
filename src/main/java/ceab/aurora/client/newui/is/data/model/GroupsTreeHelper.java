/*
 * Builds a selectable UI model tree from a RootGroup of groups and users, drops users that the
 * filter mask excludes, and later writes the edited selection back to the original recipients.
 * buildTree resets the shared state (userModelSet and the original-to-model map), recurses through
 * buildSubTree, and then pushes selection down through nodes that carry no value of their own.
 * modelTreeToOriginalTree relies on the map filled by the latest buildTree, so it must be called
 * after buildTree on the same instance. filterNode and isFiltered do the per-user mask test, and
 * markDistributorNodes works on the original tree alone.
 */
package ceab.aurora.client.newui.is.data.model;

import ceab.aurora.business.is.Group;
import ceab.aurora.business.is.Recipient;
import ceab.aurora.business.is.RootGroup;
import ceab.aurora.business.is.SpecialGroup;
import ceab.aurora.business.is.User;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.model.TreeNodeDataModel;

import core.aurora.service.log.LoggerContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class GroupsTreeHelper {

    private UserGroupsModel treeRoot = null;
    private UserGroupsModel filters = null;
    private UserGroupsModel usersAndGroups = null;
    private HashSet<UserModel> userModelSet;
    private ArrayList<TreeNodeDataModel> topGroups = new ArrayList<TreeNodeDataModel>();
    /**
     * If Boolean check status cannot be obtained, this value will be used.
     */
    private boolean DEFAULT_TREE_MODEL_STATE = false;
    /**
     * Group nodes are built with upward propagation off, while the root node, set from the next
     * field, has it on.
     */
    private boolean USERS_AND_GROUPS_TREE_UPWARD_PROPAGATION = false;
    private boolean USERS_AND_GROUPS_TREE_ROOTNODE_UPWARD_PROPAGATION = true;
    /**
     * 16383 is 2^14 - 1, with bits 0 to 13 set, so every filter id from 1 to 14 passes isFiltered.
     */
    public static int DEFAULT_FILTER_MASK = 16383;

    /**
     * Filled during buildTree with the root, every group and every user kept by the filter;
     * filtered-out users have no entry.
     */
    private Map<Recipient, UserGroupsModel> originalNodeToModelNode;

    public UserGroupsModel buildTree(RootGroup rootGroup,
            int originMask,
            Datasource datasource) throws Exception {

        userModelSet = new HashSet<UserModel>();
        usersAndGroups = new UserGroupsModel(FilterModel.ALL_USERS_ID);
        usersAndGroups.setName("Все");
        usersAndGroups.setShowManualCheck(true);
        // A null selection on the original counts as unselected here, while setSelectedCompat
        // keeps the null so propagateSelection can tell unset from false.
        boolean sel = rootGroup.getSelected() == null ? false : rootGroup.getSelected();

        usersAndGroups.setSelected(DEFAULT_TREE_MODEL_STATE || sel);
        usersAndGroups.setSelectedCompat(rootGroup.getSelected());
        usersAndGroups.setEnabled(true);
        usersAndGroups.setAllowUpwardPropagation(USERS_AND_GROUPS_TREE_ROOTNODE_UPWARD_PROPAGATION);

        Map<Group, UserGroupsModel> existedNodes = new HashMap<Group, UserGroupsModel>();
        originalNodeToModelNode = new HashMap<Recipient, UserGroupsModel>();
        originalNodeToModelNode.put(rootGroup, usersAndGroups);

        for (Object addressee : rootGroup.getAddressees()) {
            // Top-level addressees are cast straight to Group, so a user directly under the root
            // would throw ClassCastException.
            Group group = (Group) addressee;

            // A null child is a user rejected by the filter; it is neither added nor mapped.
            UserGroupsModel childNode = buildSubTree(group, originMask, existedNodes, userModelSet, datasource);
            if (childNode != null) {
                usersAndGroups.addChild(childNode);
                originalNodeToModelNode.put(group, childNode);
            }
        }

        treeRoot = usersAndGroups;
        // Example: root selection true; a child group with no selection of its own becomes
        // selected, and a user below it with an explicit false keeps false.
        boolean checked = treeRoot.getSelectedCompat() != null ? treeRoot.getSelectedCompat() : false;
        propagateSelection(treeRoot, checked);

        return treeRoot;
    }

    public UserGroupsModel buildTree(RootGroup rootGroup, Datasource datasource) throws Exception {
        return buildTree(rootGroup, DEFAULT_FILTER_MASK, datasource);
    }

    private UserGroupsModel buildSubTree(Recipient node,
            int originMask,
            Map<Group, UserGroupsModel> existedNodes,
            Set<UserModel> userModelSet,
            Datasource datasource) throws Exception {
        // A group met again under another parent reuses the model built the first time, so one
        // model instance can hang under several parents and its subtree is built only once.
        UserGroupsModel groupModel = existedNodes.get(node);

        if (groupModel == null) {
            groupModel = new UserGroupsModel(node.getOidAsInt());

            if (!(node instanceof User)) {
                groupModel.setName(((Group) node).getName());
                groupModel.setShowManualCheck(true);
                boolean sel = node.getSelected() == null ? false : node.getSelected();
                groupModel.setSelected(DEFAULT_TREE_MODEL_STATE || sel);
                groupModel.setSelectedCompat(node.getSelected());
                groupModel.setAllowUpwardPropagation(USERS_AND_GROUPS_TREE_UPWARD_PROPAGATION);

                for (Object addressee : ((Group) node).getAddressees()) {
                    Recipient child = (Recipient) addressee;

                    UserGroupsModel childNode = buildSubTree(child, originMask, existedNodes, userModelSet, datasource);
                    if (childNode != null) {
                        groupModel.addChild(childNode);
                    }
                }
                existedNodes.put((Group) node, groupModel);
                originalNodeToModelNode.put(node, groupModel);
            } else {
                // Users are turned into UserModel by the datasource wrapper and marked as leaf,
                // which filterNode requires before it tests them.
                UserModel userModel = (UserModel) datasource.getWrapper().convertToDataModel(node,
                        UserModel.class.getName());

                userModel.setName(node.toString());
                userModel.setLeaf(true);
                boolean sel = node.getSelected() == null ? false : node.getSelected();
                userModel.setSelected(DEFAULT_TREE_MODEL_STATE || sel);
                userModel.setSelectedCompat(node.getSelected());

                // Returning null here tells the caller to skip this user; only kept users go into
                // userModelSet and the map.
                if (!filterNode(userModel, originMask)) {
                    userModel = null;
                } else {
                    userModelSet.add(userModel);
                    originalNodeToModelNode.put(node, userModel);
                }

                return userModel;
            }
        } else if (groupModel.getId() == 510) {
            // Only the reused model with id 510 is logged, with its name and reference.
            LoggerContainer.warning("DUP=" + groupModel.getName() + " ,ref=" + groupModel);
        }

        return groupModel;
    }

    /**
     * Nodes with an explicit original selection keep it; nodes with none take the parent's
     * isSelected value, which then flows on to their own children.
     */
    private void propagateSelection(TreeNodeDataModel node, boolean checked) {
        if (node.getSelectedCompat() == null) {
            node.setSelected(checked);
        }

        for (TreeNodeDataModel child : node.getChildNodes()) {
            propagateSelection(child, node.isSelected());
        }
    }

    public void modelTreeToOriginalTree(Recipient originalTree) throws CloneNotSupportedException {
        modelSubTreeToOriginalSubTree(originalTree);
    }

    private void modelSubTreeToOriginalSubTree(Recipient dst) throws CloneNotSupportedException {
        // Recipients without a model, such as filtered-out users, are left as they are, but their
        // children are still visited.
        UserGroupsModel src = originalNodeToModelNode.get(dst);

        if (src != null) {
            // An unset model selection is written back as null rather than false, so undecided
            // nodes stay undecided on the original.
            Boolean selection = src.getSelectedCompat() == null ? null : src.isSelected();
            if (dst instanceof User) {
                dst.setSelected(selection);
            } else if (dst instanceof Group) {
                ((Group) dst).setSelected(selection, false);
            }
        }

        if ((dst instanceof Group) || (dst instanceof SpecialGroup)) {
            for (Object addressee : ((Group) dst).getAddressees()) {
                Recipient child = (Recipient) addressee;

                modelSubTreeToOriginalSubTree(child);
            }
        }
    }

    /**
     * Copies the parent's selection to user children with type code 1 (the code filterNode tests
     * against the distributors filter), only when the parent's selection is set and the user's own
     * is null. Any other child is recursed into, and recursion stops at nodes that are neither
     * Group nor SpecialGroup.
     */
    public void markDistributorNodes(Recipient node) {

        if ((node instanceof Group) || (node instanceof SpecialGroup)) {
            for (Object addressee : ((Group) node).getAddressees()) {
                Recipient child = (Recipient) addressee;

                if ((child instanceof User) && (((User) child).getUserTypeCode() == 1)
                        && (node.getSelected() != null)) {
                    if (child.getSelected() == null) {
                        child.setSelected(node.getSelected());
                    }
                } else {
                    markDistributorNodes(child);
                }
            }
        }

    }

    /**
     * Depth-first walk that appends every leaf under root to result, in child order; a null root
     * adds nothing.
     */
    private void collectLeafs(TreeNodeDataModel root, ArrayList<TreeNodeDataModel> result) {

        if (root == null) {
            return;
        }

        if (root.isLeaf()) {
            result.add(root);
        } else {
            for (TreeNodeDataModel child : root.getChildNodes()) {
                collectLeafs(child, result);
            }
        }
    }

    public int calculateFilterMask(TreeNodeDataModel root, int mask) {

        if (root == null) {
            return 0;
        }

        return 0;
    }

    /**
     * Returns true to keep the node. A null or non-leaf node is rejected; a user is rejected as
     * soon as any attribute it has maps to a filter bit that is clear in originMask, and leaf
     * users with type codes other than 1, 2, 4 and 5 pass.
     */
    public boolean filterNode(TreeNodeDataModel model, int originMask) {

        if (model == null) {
            return false;
        }
        if (!model.isLeaf()) {
            return false;
        }
        
        UserGroupsModel userGroupsModel = (UserGroupsModel)model;

        // Example: mask 16319 (16383 with bit 6 cleared) rejects a type 1 user whose distributor
        // type id is 3, through PREPAYABLE_ID 7.
        if (userGroupsModel.getUserTypeCode() == 1) {
            if(isFiltered(FilterModel.DISTRIBUTORS_ID, originMask)) {return false;}
            // A null active flag skips both the active and the inactive checks.
            if (userGroupsModel.getActive() != null) {
                if (userGroupsModel.getActive()) {
                    if(isFiltered(FilterModel.ACTIVE_ID, originMask)) {return false;}
                } else if (!userGroupsModel.getActive()) {
                    if(isFiltered(FilterModel.NONACTIVE_ID, originMask)) {return false;}
                }
            }

            // The distributor type and the distribution channel are checked separately.
            if (userGroupsModel.getDistributorTypeId() == 3) {
                if(isFiltered(FilterModel.PREPAYABLE_ID, originMask)) {return false;}
            } else if (userGroupsModel.getDistributorTypeId() == 2) {
                if(isFiltered(FilterModel.CREDITABLE_ID, originMask)) {return false;}
            } else if (userGroupsModel.getDistributorTypeId() == 4) {
                if(isFiltered(FilterModel.PSEUDO_CONSIGNEE_ID, originMask)) {return false;}
            }
            if (userGroupsModel.getDistributionChannelId() == 1) {
                if(isFiltered(FilterModel.GENERAL_CEAB_ID, originMask)) {return false;}
            } else if (userGroupsModel.getDistributionChannelId() == 2) {
                if(isFiltered(FilterModel.PETCARE_FOOD_ID, originMask)) {return false;}
            } else if (userGroupsModel.getDistributionChannelId() == 3) {
                if(isFiltered(FilterModel.CHOCOLATE_ID, originMask)) {return false;}
            } else if (userGroupsModel.getDistributionChannelId() == 5) {
                if(isFiltered(FilterModel.GENERAL_ID, originMask)) {return false;}
            } else if (userGroupsModel.getDistributorTypeId() == 4) {
                if(isFiltered(FilterModel.PSEUDO_CONSIGNEE_ID, originMask)) {return false;}
            }
        }
        else if(userGroupsModel.getUserTypeCode() == 4) {
            if(isFiltered(FilterModel.ADMINISTRATORS_ID, originMask)) {return false;}
        }
        else if (userGroupsModel.getUserTypeCode()== 2) {
            if(isFiltered(FilterModel.OFFICE_EMPLOYEES_ID, originMask)) {return false;}
        }
        else if (userGroupsModel.getUserTypeCode()== 5) {
            if(isFiltered(FilterModel.REGIONAL_EMPLOYEES_ID, originMask)) {return false;}
        }

        return true;
    }

    // Filter id n corresponds to bit (n - 1) of the mask
    public boolean isFiltered(int filterId, int originMask) {
        return !FilterHelper.checkBit((1 << (filterId - 1)), originMask);
    }

    /**
     * Users kept by the latest buildTree; null until buildTree has run.
     */
    public HashSet<UserModel> getUserModelSet() {
        return userModelSet;
    }

    public UserGroupsModel getTreeRoot() {
        return treeRoot;
    }
}
