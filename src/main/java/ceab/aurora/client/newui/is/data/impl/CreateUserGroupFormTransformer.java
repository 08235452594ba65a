/*
 * Backs a form that creates or edits a recipient group. init loads the group: a new stub when the
 * param is null, otherwise the stored group whose oid is the selected NewsModel's id. It then
 * wraps all groups in a RootGroup, drops those that would loop back to the edited group, marks the
 * group's current addressees, and builds the selectable tree for the current filter mask. refresh
 * pushes data into the four datasources that makeDatasource registers. save copies the edited name
 * and description into the group, turns the tree selection into its addressees and stores it. init
 * must run before refresh, setFilterMask or save, since they use the fields it fills.
 */
package ceab.aurora.client.newui.is.data.impl;

import ceab.aurora.business.DistributionChannel;
import ceab.aurora.business.DistributionChannelList;
import ceab.aurora.business.DistributorType;
import ceab.aurora.business.DistributorTypeList;
import ceab.aurora.business.Region;
import ceab.aurora.business.RegionList;
import ceab.aurora.business.UserType;
import ceab.aurora.business.UserTypeList;
import ceab.aurora.business.is.Group;
import ceab.aurora.business.is.Recipient;
import ceab.aurora.business.is.RootGroup;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.data.model.StringModel;
import ceab.aurora.client.newui.data.model.TreeNodeDataModel;
import ceab.aurora.client.newui.is.data.model.FilterHelper;
import ceab.aurora.client.newui.is.data.model.GroupsTreeHelper;
import ceab.aurora.client.newui.is.data.model.NewsModel;
import ceab.aurora.client.newui.is.data.model.UserGroupModel;
import ceab.aurora.client.newui.is.data.model.UserGroupsModel;
import ceab.aurora.client.newui.is.data.model.UserModel;
import ceab.aurora.client.newui.is.data.model.UserModelList;
import ceab.aurora.client.newui.is.data.model.pojodescriptors.POJOUserGroupModelDescriptor;
import ceab.aurora.client.newui.is.data.model.pojodescriptors.POJOUserModelDescriptor;
import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.is.AddresseeUtil;
import ceab.aurora.service.ObjectStorage;

import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.OID;
import core.aurora.service.log.LoggerContainer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CreateUserGroupFormTransformer extends AbstractTransformer {
    private RegionList regionList;
    private DistributorTypeList distributorTypeList;
    private DistributionChannelList distributionChannelList;
    private UserGroupModel userGroupModel = null;
  
    
    private Group group = null;
    private boolean editing = false;
    private RootGroup rootGroup;
    private GroupsTreeHelper groupsTreeHelper;
    private boolean DEFAULT_TREE_MODEL_STATE = false;

    private UserGroupsModel treeModel;
    /**
     * Current filter bits. The tree is built from them, setFilterMask replaces them, and refresh
     * shows them as text in FILTER_STRING_MODEL_DS.
     */
    private int mask = FilterHelper.DEFAULT_MASK;

    public CreateUserGroupFormTransformer(Application application, Object param) {
        super(application, param);
    }

    /**
     * Names are matched ignoring case. The user and user-group datasources get a wrapper holding a
     * POJO descriptor; the tree and filter-string datasources get none. Any other name registers
     * nothing and returns null.
     */
    public Datasource makeDatasource(TableModelDescriptor descriptor)
            throws Exception {
        GenericDatasource userModelModelDS = null;
        if (descriptor.getDescriptorName().equalsIgnoreCase(
                "USERMODEL_MODEL_DS")) {
            userModelModelDS = new GenericDatasource(null, descriptor, this);
            GenericAuroraBOWrapper centerWrapper = new GenericAuroraBOWrapper();
            centerWrapper.setDescriptor(new POJOUserModelDescriptor());
            userModelModelDS.setWrapper(centerWrapper);
            putDatasource(userModelModelDS);
        } else if (descriptor.getDescriptorName().equalsIgnoreCase(
                "USERGROUPSMODEL_MODEL_DS")) {
            userModelModelDS = new GenericDatasource(null, descriptor, this);
            putDatasource(userModelModelDS);
            return userModelModelDS;
        } else if (descriptor.getDescriptorName().equalsIgnoreCase(
                "USERGROUPMODEL_MODEL_DS")) {
            userModelModelDS = new GenericDatasource(null, descriptor, this);
            GenericAuroraBOWrapper centerWrapper = new GenericAuroraBOWrapper();
            centerWrapper.setDescriptor(new POJOUserGroupModelDescriptor());
            userModelModelDS.setWrapper(centerWrapper);
            putDatasource(userModelModelDS);
        } else if (descriptor.getDescriptorName().equalsIgnoreCase(
                "FILTER_STRING_MODEL_DS")) {
            userModelModelDS = new GenericDatasource(null, descriptor, this);
            putDatasource(userModelModelDS);
            return userModelModelDS;
        }

        return userModelModelDS;
    }

    /**
     * A null param skips every branch. More than one branch can run in a call: the selected-user
     * list is rebuilt whenever the param is a TreeNodeDataModel, whatever the datasource name.
     */
    public void refresh(String dataSourceName, Object param) throws Exception {
        if (param == null) {
            return;
        }
        if (dataSourceName.equalsIgnoreCase("USERGROUPMODEL_MODEL_DS")) {
            Datasource datasource = getDatasource(dataSourceName);
            // Converts the group itself, not the param, and keeps the result in userGroupModel.
            // save reads the edited name and description from it, so this branch must have run
            // before save.
            userGroupModel = (UserGroupModel) datasource.getWrapper().convertToDataModel(
                    group, UserGroupModel.class.getName());
            datasource.setData(userGroupModel);
        }

        if (param instanceof TreeNodeDataModel) {
            Datasource datasource = getDatasource("USERMODEL_MODEL_DS");
            UserModelList modelList = new UserModelList(0);

            // Only users marked selected in the tree helper's user set go into the list shown in
            // the user table.
            for (UserModel model : groupsTreeHelper.getUserModelSet()) {
                if (model.isSelected()) {
                    modelList.add(model);
                }
            }

            // Fills display names by looking up each id in the lists loaded by init. A lookup that
            // returns null leaves that name unset instead of failing.
            for (Object o : modelList) {
                UserModel userModel = (UserModel) o;
                Region region = (Region) regionList.getBO(new OID(Integer.valueOf(userModel
                        .getDistributorRegionId())));
                if (region != null)
                    userModel.setDistributorRegionName(region.getName());
                DistributorType distributorType = (DistributorType) distributorTypeList
                        .getBO(new OID(Integer.valueOf(userModel.getDistributorTypeId())));
                if (distributorType != null) {
                    userModel.setDistributorTypeName(distributorType
                            .getNationalName());
                }
                // If no user type matches, userType is null and the user type name is left unset.
                UserType userType = UserTypeList.findByCode(userModel.getUserTypeCode());
                if (userType != null) {
                    userModel.setUserTypeName(userType.getName());
                }
                DistributionChannel distributionChannel = (DistributionChannel) distributionChannelList
                        .getBO(new OID(Integer.valueOf(userModel.getDistributionChannelId())));
                if (distributionChannel != null) {
                    userModel.setDistributionChannelName(distributionChannel
                            .getName());
                }
            }

            datasource.setData(modelList);
        }

        if (dataSourceName.equalsIgnoreCase("USERGROUPSMODEL_MODEL_DS")) {
            Datasource datasource = getDatasource(
                    "USERGROUPSMODEL_MODEL_DS");
            // Publishes the tree as last built by init or setFilterMask.
            datasource.setData(treeModel);
        }

        if (dataSourceName.equalsIgnoreCase("FILTER_STRING_MODEL_DS")) {
            Datasource datasource = getDatasource("FILTER_STRING_MODEL_DS");
            StringModel stringModel = new StringModel(1);
            stringModel.setStringField(FilterHelper.filterMaskToString(mask));
            datasource.setData(stringModel);
        }

    }

    private boolean checkBit(int maskToCkeck, NewsModel newsModel) {
        if (newsModel == null)
            return true;
        return (maskToCkeck & newsModel.getFilterMask()) == maskToCkeck;
    }

    /**
     * Takes the next oid from object storage and builds a group with an empty addressee list and a
     * default name and description. The group is added to storage before it is returned.
     */
    protected Group createGroupStub() throws Exception {
        OID oid = application.getObjectStorage().getNextOid();
        Group g = new Group(oid.toInt(), "Новая группа", "Новая группа",
                new ArrayList());
        application.getObjectStorage().add(g);
        return g;

    }

    public void reload(String dataSourceName, Object param) throws Exception {
    }

    public void validate(String dataSourceName) throws Exception {

    }

    public void send(String dataSourceName) throws Exception {
    }

    /**
     * Ignores dataSourceName. After create mode, userGroupModel stays null until refresh has run
     * for USERGROUPMODEL_MODEL_DS with a non-null param, so save depends on that call.
     */
    public void save(String dataSourceName) throws Exception {

        group.setName(userGroupModel.getName());
        group.setGroupDescription(userGroupModel.getGroupDescription());
        Group g = group;

        // Clears the selection marks on rootGroup, including those set from the group's addressees
        // in init. It then copies the model tree's selections back and marks distributor nodes, so
        // the selected list comes only from what the tree now holds.
        AddresseeUtil.clearSelectedAdresses(rootGroup);
        groupsTreeHelper.modelTreeToOriginalTree(rootGroup);
        groupsTreeHelper.markDistributorNodes(rootGroup);

        List selected = AddresseeUtil.getSelectedAddressee(rootGroup);

        // With no addressees the save stops here and nothing is stored. The name and description
        // have already been written to the group object.
        if (selected.size() == 0)
            throw new AuErrorException("Не выбраны адресаты");

        g.setAddressees(selected);

        objectStorage.add(g);
        objectStorage.saveBO(g);

        ObjectStorage stor = application.getObjectStorage();
        // This local group shadows the field; it is whatever storage returns for the Group class
        // name. If the root holds no group with its oid it is added, otherwise the existing node
        // takes its addressees.
        Group group = (Group)stor.get(Group.class.getName());
        RootGroup root = (RootGroup)stor.get(RootGroup.class.getName());
        Group treeGroup = root.findGroupOid(group);
        if(treeGroup == null){
            root.addGroup(group);
        }else{
            treeGroup.setAddressees(group.getAddressees());           
        }

        setDataChanged(true);
    }

    /**
     * Removes from the root's top-level addressees each group that is forGroup or holds it at any
     * depth. For example, if top-level A lists B and B lists forGroup, then A, B and forGroup are
     * all removed. Matches are collected first and removed after the loop, because removing while
     * iterating the same collection would break the iteration.
     */
    private void removeCyclicReferences(RootGroup root, Group forGroup) {
        Collection<Recipient> rootRecipients = root.getAddressees();
        Collection<Recipient> toRemove = new ArrayList<Recipient>(rootRecipients.size());
        for (Object o : rootRecipients) {
            if (o instanceof Group) { //found a group reference
                Group byGroup = (Group) o;
                if (groupCyclicallyReferenced(forGroup, byGroup)) {
                    toRemove.add(byGroup);
                }
            }
        }
        if (!toRemove.isEmpty()) {
            rootRecipients.removeAll(toRemove);
        }
    }

    /**
     * Depth-first search that compares oids and descends only into addressees that are groups. It
     * has no visited set, so it ends only when byGroup's nesting contains no cycle of its own.
     */
    private boolean groupCyclicallyReferenced(Group forGroup, Group byGroup) {
        if (byGroup.getOidAsInt() == forGroup.getOidAsInt())
            return true;
        Collection<Recipient> addressees = byGroup.getAddressees();
        for (Object o : addressees) {
            if (o instanceof Group) {
                Group byGroupChild = (Group) o;
                if (groupCyclicallyReferenced(forGroup, byGroupChild)) {
                    return true;
                }
            }
        }
        return false;
    }

    public int getFilterMask() {
        return mask;
    }

    /**
     * Rebuilds treeModel at once, but the view sees the new tree only after the next refresh of
     * USERGROUPSMODEL_MODEL_DS.
     */
    public void setFilterMask(int mask) throws Exception {
        this.mask = mask;
        treeModel = groupsTreeHelper.buildTree(rootGroup, this.mask,
                getDatasource("USERMODEL_MODEL_DS"));
    }

    public void init(Object param) throws Exception {
        if (param == null) {
            userGroupModel = null;
            LoggerContainer.warning("GROUP CREATION!");
            this.editing = false;
            this.group = createGroupStub();
        } else {
            LoggerContainer.warning("GROUP EDITING!");
            NewsModel selectedModel = (NewsModel) param;
            // Edit mode loads the group whose oid is the selected model's id.
            this.group = (Group)this.objectStorage.get(Group.class.getName(),new OID(Integer.valueOf(selectedModel.getId())));
            this.editing = true;
        }

        AuCriteria allGroups = new AuCriteria();
        allGroups.setCriterion("news.groups.filter", "allGroups"); /* для получения всех групп */
        BusinessObjectList groups = (BusinessObjectList) application.getObjectStorage().get(Group.class.getName(), allGroups);

        rootGroup = new RootGroup(groups);
        // Runs before the tree is built, so the edited group cannot be offered as its own direct
        // or indirect member.
        removeCyclicReferences(rootGroup, this.group);
        application.getObjectStorage().add(rootGroup);
        AddresseeUtil.clearSelectedAdresses(rootGroup);
        //GROUP ADDRESSIES
        BusinessObjectList groupMembers = (BusinessObjectList)this.group.getAddressees();
        // Marks the group's existing addressees on the freshly cleared tree so they appear already
        // selected.
        AddresseeUtil.setAddressee(groupMembers, rootGroup);
        
        // Lookup lists that refresh uses to turn user ids into display names.
        regionList = (RegionList) objectStorage
                .get(RegionList.class.getName(), OID.POSITIVE);
        distributorTypeList = (DistributorTypeList) objectStorage.get(
                DistributorTypeList.class.getName(), OID.POSITIVE);
        distributionChannelList = (DistributionChannelList) objectStorage.get(
                DistributionChannelList.class.getName(), OID.POSITIVE);

        groupsTreeHelper = new GroupsTreeHelper();
        treeModel = groupsTreeHelper.buildTree(rootGroup, mask,
                getDatasource("USERMODEL_MODEL_DS"));

        // Runs last, after every field above is set.
        super.init(param);
    }

}
