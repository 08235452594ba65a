/*
 * Converts a recipient hierarchy, a RootGroup of Groups and Users, into a tree of UserGroupsModel
 * nodes and drops user leaves whose type or distributor attributes are switched off in a filter
 * bitmask. buildTree resets the shared state, builds the tree recursively through buildSubTree and
 * filterNode, then pushes selection down with propagateSelection. While building, it records the
 * model node for each original recipient in originalNodeToModelNode, so that
 * modelTreeToOriginalTree can later copy the edited selection back. That call needs a prior
 * buildTree, because the map is only created there.
 */
package russia.aurora.client.newui.is.data.model;

import core.aurora.service.log.LoggerContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import russia.aurora.business.is.Group;
import russia.aurora.business.is.Recipient;
import russia.aurora.business.is.RootGroup;
import russia.aurora.business.is.SpecialGroup;
import russia.aurora.business.is.User;
import russia.aurora.client.newui.data.Datasource;
import russia.aurora.client.newui.data.model.TreeNodeDataModel;

public class GroupsTreeHelper {

    private UserGroupsModel treeRoot = null; // root of model tree
    private UserGroupsModel filters = null; // node with filters
    private UserGroupsModel usersAndGroups = null; // node with all groups of users

    /**
     * Replaced by a new set on each buildTree and filled only with user models that passed the
     * filter; it stays null until the first build.
     */
    private HashSet<UserModel> userModelSet = null; // set for gettin all user models from tree

    private ArrayList<TreeNodeDataModel> topGroups = new ArrayList<TreeNodeDataModel>(); // list with top groups of tree


    /**
     * ORed with each recipient's selection, so while this is false a node starts checked only if
     * its recipient says so.
     */
    private boolean DEFAULT_TREE_MODEL_STATE = false; // state of treenode by default
    
    /**
     * Group nodes are built without upward propagation; the root node made in buildTree allows it.
     */
    private boolean USERS_AND_GROUPS_TREE_UPWARD_PROPAGATION = false;
    private boolean USERS_AND_GROUPS_TREE_ROOTNODE_UPWARD_PROPAGATION = true;
    /**
     * 0x3FFF sets the low 14 bits, covering filter ids 1 to 14, so the default mask keeps every
     * user.
     */
    public static int DEFAULT_FILTER_MASK = 0x3FFF;

    private Map<Recipient, UserGroupsModel> originalNodeToModelNode;

    public UserGroupsModel buildTree(RootGroup rootGroup, int originMask, final Datasource datasource) throws Exception {
        // new tree state
        userModelSet         = new HashSet<UserModel>();
        // The root model gets the fixed ALL_USERS_ID rather than the root group's own oid.
        usersAndGroups          = new UserGroupsModel(FilterModel.ALL_USERS_ID);
        usersAndGroups.setName("Все");
        usersAndGroups.setShowManualCheck(true);
        // A null selection counts as unchecked for the checkbox, while setSelectedCompat below
        // keeps the raw value so that null can still mean "not set" later.
        boolean sel = rootGroup.getSelected() == null ? false : rootGroup.getSelected();
        usersAndGroups.setSelected(DEFAULT_TREE_MODEL_STATE || sel);
        usersAndGroups.setSelectedCompat(rootGroup.getSelected());
        usersAndGroups.setEnabled(true);
        usersAndGroups.setAllowUpwardPropagation(USERS_AND_GROUPS_TREE_ROOTNODE_UPWARD_PROPAGATION);

        // Shared across the whole build, so a group reached from several parents is built once and
        // the same model instance is attached under each parent.
        Map<Group, UserGroupsModel> existedNodes = new HashMap<Group, UserGroupsModel>();
        originalNodeToModelNode = new HashMap<Recipient, UserGroupsModel>();
        originalNodeToModelNode.put(rootGroup, usersAndGroups);

        for (Object addressee : rootGroup.getAddressees()) {
            // Top-level addressees are cast to Group, so a User directly under the root raises
            // ClassCastException.
            Group group = (Group) addressee;
            UserGroupsModel childNode = buildSubTree(group, originMask, existedNodes, userModelSet, datasource);
            if (childNode != null) {
                usersAndGroups.addChild(childNode);
                originalNodeToModelNode.put(group, childNode);
            }
        }

        treeRoot = usersAndGroups;

        // ! --- apply selection state 
        boolean checked = treeRoot.getSelectedCompat() != null ? treeRoot.getSelectedCompat() : false;
        // Nodes whose recipient had no explicit selection inherit one from their parent. The walk
        // starts from the root's own value, or false if that is null.
        propagateSelection(treeRoot, checked);
        return treeRoot;
    }

    public UserGroupsModel buildTree(RootGroup rootGroup, final Datasource datasource) throws Exception {
        return buildTree(rootGroup, DEFAULT_FILTER_MASK, datasource);
    }

    private UserGroupsModel buildSubTree(Recipient node, int originMask, Map<Group, UserGroupsModel> existedNodes, java.util.Set<UserModel> userModelSet, final Datasource datasource) throws Exception {
        // A cached group is returned as is, without rebuilding its children. Users are never
        // cached, so each occurrence of a user yields its own model.
        UserGroupsModel groupModel = existedNodes.get(node);
        if (groupModel == null){
            groupModel = new UserGroupsModel(node.getOidAsInt());
        } else {
            if (groupModel.getId() == 510) {
                LoggerContainer.warning("DUP=" + groupModel.getName() + " ,ref=" + groupModel);
            }
            return groupModel;
        }

        if (node instanceof User) {
                // For users, the placeholder model created above is discarded and replaced by a
                // UserModel that the datasource wrapper produces from the recipient.
                UserModel userModel = (UserModel) datasource.getWrapper().convertToDataModel(node, UserModel.class.getName());
                userModel.setName(node.toString());
                userModel.setLeaf(true);
                boolean sel = node.getSelected() == null ? false : node.getSelected();
                userModel.setSelected(DEFAULT_TREE_MODEL_STATE || sel);
                userModel.setSelectedCompat(node.getSelected());
                groupModel = userModel;

                // A rejected user becomes null, so the parent skips it and it is neither collected
                // nor mapped. If the same user is kept in several places, the map holds the model
                // of the last occurrence.
                if (!filterNode(groupModel, originMask)) {
                    groupModel = null;
                } else {
                    userModelSet.add(userModel);
                    originalNodeToModelNode.put(node, groupModel);
                }
        } else {
            // Groups are never filtered out, so a group whose users were all filtered away still
            // appears with no children.
            groupModel.setName(((Group)node).getName());
            groupModel.setShowManualCheck(true);
            boolean sel = node.getSelected() == null ? false : node.getSelected();
            groupModel.setSelected(DEFAULT_TREE_MODEL_STATE || sel);
            groupModel.setSelectedCompat(node.getSelected());
            groupModel.setAllowUpwardPropagation(USERS_AND_GROUPS_TREE_UPWARD_PROPAGATION);

            for (Object obj : ((Group)node).getAddressees()) {
                    Recipient child = (Recipient) obj;
                    UserGroupsModel childNode = buildSubTree(child, originMask, existedNodes, userModelSet, datasource);
                    if (childNode != null)
                        groupModel.addChild(childNode);
            }

            existedNodes.put((Group)node, groupModel);
            originalNodeToModelNode.put(node, groupModel);
        }

        return groupModel;
    }

    private void propagateSelection(TreeNodeDataModel node, boolean checked){
      // Only nodes without an explicit selection are overwritten, and each child then receives its
      // parent's resulting state. Example: a root with true and a child group with null make the
      // group true, while a user under it with false stays false.
      if (node.getSelectedCompat() == null) 
          node.setSelected(checked);
      for (TreeNodeDataModel child : node.getChildNodes()){
          propagateSelection(child, node.isSelected());
      }
    }

    public void modelTreeToOriginalTree(Recipient originalTree) throws CloneNotSupportedException{
        modelSubTreeToOriginalSubTree(originalTree);
    }

    private void modelSubTreeToOriginalSubTree(Recipient dst) throws CloneNotSupportedException{
        // Recipients with no model node, such as filtered-out users, keep their selection. The
        // walk follows the original tree, not the model tree.
        UserGroupsModel src = originalNodeToModelNode.get(dst);
        if (src != null) {
            // Writes null back whenever the node's compat value is null, whatever isSelected()
            // returns.
            Boolean selection = src.getSelectedCompat() == null ? null : src.isSelected();
            
            if (dst instanceof User) {
                dst.setSelected(selection);
            } else if (dst instanceof Group) {
                dst.setSelected(selection, false);
            }
        }

        if ( (dst instanceof Group) || (dst instanceof SpecialGroup)){
            for (Object obj : ((Group)dst).getAddressees()){
                Recipient child = (Recipient)obj;
                modelSubTreeToOriginalSubTree(child);
            }
        }
    }

    /**
     * Gives every distributor user (type code 1) that has no selection of its own the selection of
     * its direct parent group, when that group has one.
     */
    public void markDistributorNodes(Recipient node) {
        if ( (node instanceof Group) || (node instanceof SpecialGroup))
            for (Object obj : ((Group)node).getAddressees()){
               Recipient child = (Recipient)obj;
               // user type 1 is a distributor
               if ((child instanceof User) && (((User)child).getUserTypeCode() == 1) && (node.getSelected() != null)) {
                   if (child.getSelected() == null)
                       child.setSelected(node.getSelected());
               }
               else {
                   // Non-distributor children, and all children of a group with no selection, are
                   // recursed into instead; for a User this recursion does nothing.
                   markDistributorNodes(child);
               }
            }
    }

    private void collectLeafs(TreeNodeDataModel root, ArrayList<TreeNodeDataModel> result){
        if (root == null)
            return;
        if (root.isLeaf())
            result.add(root);
        else
            for (TreeNodeDataModel child : root.getChildNodes()){
                collectLeafs(child, result);
            }
    }

    public int calculateFilterMask(TreeNodeDataModel root, int mask) {
        if (root == null) return 0;

        return 0;
    }

    /**
     * Returns true to keep a user leaf and false to drop it; null and non-leaf models are always
     * dropped. A distributor is dropped if any applicable bit is clear: the distributor bit, the
     * active or non-active bit (skipped when activity is null), its distributor-type bit, or its
     * channel bit. Example: a creditable distributor (type 2) under a mask with bit 7 clear, the
     * CREDITABLE_ID position, is dropped. Other user types are checked only against their own bit,
     * and codes not listed here are always kept.
     */
    public boolean filterNode(TreeNodeDataModel model, int originMask) {

        if (model == null)
            return false;
        
        if (!model.isLeaf())
            return false; // only leafs filtered by user groups

        UserGroupsModel userGroupsModel = (UserGroupsModel) model;

        if (userGroupsModel.getUserTypeCode() == 1) { // distributor
            if (isFiltered(FilterModel.DISTRIBUTORS_ID, originMask)) // filter all distributors, no need then to filter other distributor children
                return false;

            if (userGroupsModel.getActive() != null){
                if (userGroupsModel.getActive()) {
                    if (isFiltered(FilterModel.ACTIVE_ID, originMask)) // filter active users
                        return false;
                } else
                if (userGroupsModel.getActive() == false)
                    if (isFiltered(FilterModel.NONACTIVE_ID, originMask)) // filter non active users
                        return false;
            }

            // distributor types: 3 prepayable, 2 creditable, 4 pseudo consignee;
            // distribution channels: 1 general CEAB, 2 petcare+food, 3 chocolate, 5 general
            if (userGroupsModel.getDistributorTypeId() == 3) {
                if (isFiltered(FilterModel.PREPAYABLE_ID, originMask))
                    return false;
            } else if (userGroupsModel.getDistributorTypeId() == 2) {
                if (isFiltered(FilterModel.CREDITABLE_ID, originMask))
                    return false;
            } else if (userGroupsModel.getDistributorTypeId() == 4){
                if (isFiltered(FilterModel.PSEUDO_CONSIGNEE_ID, originMask))
                    return false;
            }
            if (userGroupsModel.getDistributionChannelId() == 1) {
                if (isFiltered(FilterModel.GENERAL_CEAB_ID, originMask))
                    return false;
            }
            else if (userGroupsModel.getDistributionChannelId() == 2) {
                if (isFiltered(FilterModel.PETCARE_FOOD_ID, originMask))
                    return false;
            }
            else if (userGroupsModel.getDistributionChannelId() == 3) {
                if (isFiltered(FilterModel.CHOCOLATE_ID, originMask))
                    return false;
            }
            else if (userGroupsModel.getDistributionChannelId() == 5) {
                if (isFiltered(FilterModel.GENERAL_ID, originMask))
                    return false;
            }
            else if (userGroupsModel.getDistributorTypeId() == 4){
                if (isFiltered(FilterModel.PSEUDO_CONSIGNEE_ID, originMask))
                    return false;
            }
        } else if (userGroupsModel.getUserTypeCode() == 4) { // administrator
            if (isFiltered(FilterModel.ADMINISTRATORS_ID, originMask))
                return false;
        } else if (userGroupsModel.getUserTypeCode() == 2) { // office employee
            if (isFiltered(FilterModel.OFFICE_EMPLOYEES_ID, originMask))
                return false;
        } else if (userGroupsModel.getUserTypeCode() == 5) { // regional representative
            if (isFiltered(FilterModel.REGIONAL_EMPLOYEES_ID, originMask))
                return false;
        }
        return true;
    }

    public boolean isFiltered(int filterId, int originMask) {
        // Filter id n maps to bit n-1. For example, DISTRIBUTORS_ID 4 tests 1 << 3 = 8, and the
        // result is true when that bit is clear.
        return !FilterHelper.checkBit(1 << (filterId - 1), originMask);
    }

    public HashSet<UserModel> getUserModelSet() {
        return userModelSet;
    }

    public UserGroupsModel getTreeRoot() {
        return treeRoot;
    }

}
