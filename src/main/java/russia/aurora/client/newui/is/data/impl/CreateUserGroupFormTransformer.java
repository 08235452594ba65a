/*
 * Runs a form that creates or edits a recipient group. init loads the group: a new stub when param
 * is null, otherwise the stored group whose id comes from a NewsModel. It then builds a RootGroup
 * of all groups, strips groups that would make the edited group contain itself, marks the current
 * members as selected, loads the region, distributor type and channel lists, and builds the user
 * tree for the current filter mask. refresh fills the four datasources made by makeDatasource from
 * these fields, and setFilterMask rebuilds the tree. save copies the edited name and description
 * into the group, gathers the chosen addressees, stores the group and syncs it into the stored
 * RootGroup.
 */
package russia.aurora.client.newui.is.data.impl;

import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.OID;
import core.aurora.service.log.LoggerContainer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import russia.aurora.business.DistributionChannel;
import russia.aurora.business.DistributionChannelList;
import russia.aurora.business.DistributorType;
import russia.aurora.business.DistributorTypeList;
import russia.aurora.business.Region;
import russia.aurora.business.RegionList;
import russia.aurora.business.UserType;
import russia.aurora.business.UserTypeList;
import russia.aurora.business.is.Group;
import russia.aurora.business.is.Recipient;
import russia.aurora.business.is.RootGroup;
import russia.aurora.client.newui.data.AbstractTransformer;
import russia.aurora.client.newui.data.Datasource;
import russia.aurora.client.newui.data.GenericAuroraBOWrapper;
import russia.aurora.client.newui.data.GenericDatasource;
import russia.aurora.client.newui.data.model.StringModel;
import russia.aurora.client.newui.data.model.TreeNodeDataModel;
import russia.aurora.client.newui.is.data.model.FilterHelper;
import russia.aurora.client.newui.is.data.model.GroupsTreeHelper;
import russia.aurora.client.newui.is.data.model.NewsModel;
import russia.aurora.client.newui.is.data.model.UserGroupModel;
import russia.aurora.client.newui.is.data.model.UserGroupsModel;
import russia.aurora.client.newui.is.data.model.UserModel;
import russia.aurora.client.newui.is.data.model.UserModelList;
import russia.aurora.client.newui.is.data.model.pojodescriptors.POJOUserGroupModelDescriptor;
import russia.aurora.client.newui.is.data.model.pojodescriptors.POJOUserModelDescriptor;
import russia.aurora.client.ui.Application;
import russia.aurora.client.ui.is.AddresseeUtil;
import russia.aurora.service.ObjectStorage;

public class CreateUserGroupFormTransformer extends AbstractTransformer {

    /**
     * Lookup lists loaded in init with OID.POSITIVE. refresh resolves the display names of
     * selected users from them by OID.
     */
    private RegionList regionList;
    private DistributorTypeList distributorTypeList;
    private DistributionChannelList distributionChannelList;

    /**
     * Set only by refreshing USERGROUPMODEL_MODEL_DS with a non-null param. save reads the name
     * and description from it, so that refresh must run before save.
     */
    private UserGroupModel userGroupModel = null;
    /**
     * The group being created or edited. init sets it to a new stub or to the stored group, and
     * save writes the edited fields and addressees into it.
     */
    private Group group = null;
    private boolean editing = false;
    private RootGroup rootGroup;
    private GroupsTreeHelper groupsTreeHelper;
    private boolean DEFAULT_TREE_MODEL_STATE = false;
    /**
     * Rebuilt by init and by setFilterMask. refresh only publishes it on USERGROUPSMODEL_MODEL_DS.
     */
    private UserGroupsModel treeModel;
    /**
     * Starts at FilterHelper.DEFAULT_MASK. It drives both the user tree built by groupsTreeHelper
     * and the text shown on FILTER_STRING_MODEL_DS.
     */
    private int mask = FilterHelper.DEFAULT_MASK;

    public CreateUserGroupFormTransformer(Application application, Object param) {
        super(application, param);
    }

    @SuppressWarnings("unchecked")
	public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
                GenericDatasource d = null;
        if (descriptor.getDescriptorName().equalsIgnoreCase("USERMODEL_MODEL_DS")) {
            d = new GenericDatasource(null, descriptor, this);

            GenericAuroraBOWrapper centerWrapper = new GenericAuroraBOWrapper();
            centerWrapper.setDescriptor(new POJOUserModelDescriptor());
            d.setWrapper(centerWrapper);

            putDatasource(d);
        } else {
            if (descriptor.getDescriptorName().equalsIgnoreCase("USERGROUPSMODEL_MODEL_DS")) {
                d = new GenericDatasource(null, descriptor, this);
                putDatasource(d);
                return d;
            } else if (descriptor.getDescriptorName().equalsIgnoreCase("USERGROUPMODEL_MODEL_DS")) {
                d = new GenericDatasource(null, descriptor, this);
                GenericAuroraBOWrapper centerWrapper = new GenericAuroraBOWrapper();
                centerWrapper.setDescriptor(new POJOUserGroupModelDescriptor());
                d.setWrapper(centerWrapper);
                putDatasource(d);
            } else if (descriptor.getDescriptorName().equalsIgnoreCase("FILTER_STRING_MODEL_DS")) {
                d = new GenericDatasource(null, descriptor, this);
                putDatasource(d);
                return d;
            }
        }
        return d;
    }

    public void refresh(String dataSourceName, Object param) throws Exception {
        // A null param skips every datasource, even those whose data does not depend on param.
        if (param == null) {
            return;
        }
        if (dataSourceName.equalsIgnoreCase("USERGROUPMODEL_MODEL_DS")) {
            Datasource d = getDatasource(dataSourceName);
            // Converts the current group into a UserGroupModel through the wrapper set in
            // makeDatasource. The result is kept in the field because save reads it later.
            userGroupModel = (UserGroupModel) d.getWrapper().convertToDataModel(group, UserGroupModel.class.getName());
            d.setData(userGroupModel);
        }

        // Tested on param's type, not on the datasource name, so any refresh with a tree node
        // rebuilds the selected-user list.
        if (param instanceof TreeNodeDataModel) {
            Datasource d = getDatasource("USERMODEL_MODEL_DS");
            UserModelList list = new UserModelList(0);
            // Keeps only users flagged as selected, in the order of the helper's set.
            Iterator iterator = groupsTreeHelper.getUserModelSet().iterator();
            while (iterator.hasNext()) {
                UserModel userModel = (UserModel) iterator.next();
                if (userModel.isSelected()) {
                    list.add(userModel);
                }
            }
            // Fills in display names from the id fields of each selected user. A lookup that finds
            // nothing leaves that name unset.
            for (Object aList : list) {
                UserModel userModel = (UserModel) aList;
                Region region =
                        (Region) regionList.getBO(new OID(Integer.valueOf(userModel.getDistributorRegionId())));
                if (region != null) {
                    userModel.setDistributorRegionName(region.getName());
                }
                DistributorType type =
                        (DistributorType) distributorTypeList
                                .getBO(new OID(Integer.valueOf(userModel.getDistributorTypeId())));
                if (type != null) {
                    userModel.setDistributorTypeName(type.getNationalName());
                }
                // If no user type matches, ut is null and the user type name is left unset.
                UserType ut = UserTypeList.findByCode(userModel.getUserTypeCode());
                if (ut != null) {
                    userModel.setUserTypeName(ut.getName());
                }
                DistributionChannel channel =
                        (DistributionChannel) distributionChannelList.getBO(new OID(Integer.valueOf(userModel
                                .getDistributionChannelId())));
                if (channel != null) {
                    userModel.setDistributionChannelName(channel.getName());
                }
            }
            d.setData(list);
        }
        if (dataSourceName.equalsIgnoreCase("USERGROUPSMODEL_MODEL_DS")) {
            Datasource d = getDatasource("USERGROUPSMODEL_MODEL_DS");
            d.setData(treeModel);
        }
        if (dataSourceName.equalsIgnoreCase("FILTER_STRING_MODEL_DS")) {
            Datasource d = getDatasource("FILTER_STRING_MODEL_DS");
            // The mask is turned into text by FilterHelper, so this changes only after
            // setFilterMask.
            StringModel stringModel = new StringModel(1);
            stringModel.setStringField(FilterHelper.filterMaskToString(mask));
            d.setData(stringModel);
        }
    }

    /**
     * True when every bit of maskToCkeck is also set in the model's filter mask, or when there is
     * no model. For example, 6 against a filter mask of 7 gives 6 & 7 = 6, so true; against 5 it
     * gives 4, so false.
     */
    private boolean checkBit(int maskToCkeck, NewsModel newsModel) {
        if (newsModel == null) {
            return true;
        }
        return (maskToCkeck & newsModel.getFilterMask()) == maskToCkeck;
    }

    /**
     * Takes the next OID from application storage and builds a group with a fixed default name and
     * description and an empty addressee list. The group is registered in storage at once.
     */
    protected Group createGroupStub() throws Exception {
        OID oid = application.getObjectStorage().getNextOid();
        Group g =
                new Group(oid.toInt(), "Новая группа", "Новая группа", new ArrayList());
        application.getObjectStorage().add(g);
        return g;
    }

    /**
     * Does nothing for this form, and neither do validate and send.
     */
    public void reload(String dataSourceName, Object param) throws Exception {
    }

    public void validate(String dataSourceName) throws Exception {
    }

    public void send(String dataSourceName) throws Exception {
    }

    public void save(String dataSourceName) throws Exception {
        // Throws if the group-model datasource was never refreshed, since userGroupModel is then
        // null.
        group.setName(userGroupModel.getName());
        group.setGroupDescription(userGroupModel.getGroupDescription());

        Group g = group;
        // Selections are cleared first and then rebuilt from the model tree. This way the
        // addressee list reflects only the tree's current state, not marks left from init.
        AddresseeUtil.clearSelectedAdresses(rootGroup);
        groupsTreeHelper.modelTreeToOriginalTree(rootGroup);
        groupsTreeHelper.markDistributorNodes(rootGroup);
        List selected = AddresseeUtil.getSelectedAddressee(rootGroup);
        // An empty selection aborts before the group's addressees are touched or anything is
        // stored.
        if (selected.size() == 0) {
            throw new AuErrorException("Не выбраны адресаты");
        }
        g.setAddressees(selected);

        // The group is registered in the transformer's storage and then persisted with saveBO.
        objectStorage.add(g);
        objectStorage.saveBO(g);

        // The local group here shadows the field and is whatever storage returns for the Group
        // class name. If the stored RootGroup has no group with its oid, the group is added;
        // otherwise only the addressees are copied onto the existing tree entry.
        ObjectStorage stor = application.getObjectStorage();
        Group group = (Group) stor.get(Group.class.getName());
        RootGroup root = (RootGroup) stor.get(RootGroup.class.getName());
        Group treeGroup = root.findGroupOid(group);
        if (treeGroup == null) {
            root.addGroup(group);
        } else {
            treeGroup.setAddressees(group.getAddressees());
        }

        // Flags the form data as changed after a successful save.
        setDataChanged(true);
    }

    /**
     * Removes from the root's direct addressees each group that is forGroup or contains it at any
     * depth. For example, with root addressees A and B, where A holds C and C holds forGroup, A is
     * removed and B is kept.
     */
    private void removeCyclicReferences(RootGroup root, Group forGroup) {
        Collection<Recipient> rootRecipients = root.getAddressees();
        // Matches are collected during the loop and removed only after it, not while iterating the
        // collection.
        Collection<Recipient> toRemove = new ArrayList<>(rootRecipients.size());
        for (Object o: rootRecipients) {
            if (o instanceof Group) {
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
     * Depth-first search through nested groups. Groups are compared by oid number, not by object
     * identity.
     */
    private boolean groupCyclicallyReferenced(Group forGroup, Group byGroup) {
        if (byGroup.getOidAsInt() == forGroup.getOidAsInt()) {
            return true;
        }
        Collection<Recipient> addressees = byGroup.getAddressees();
        for (Object o: addressees) {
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
     * Relies on init having set groupsTreeHelper and rootGroup. The new tree is only published by
     * the next refresh of USERGROUPSMODEL_MODEL_DS.
     */
    public void setFilterMask(int mask) throws Exception {
        this.mask = mask;
        treeModel =
                groupsTreeHelper.buildTree(rootGroup, this.mask,
                                                             getDatasource("USERMODEL_MODEL_DS"));
    }

    public void init(Object param) throws Exception {
        // A null param means creation: a new stub group and no model yet.
        if (param == null) {
            userGroupModel = null;
            LoggerContainer.warning("GROUP CREATION!");
            editing = false;
            group = createGroupStub();
        } else {
            LoggerContainer.warning("GROUP EDITING!");
            // param must be a NewsModel; its id is turned into the OID of the stored group.
            NewsModel selectedModel = (NewsModel) param;
            group =
                    (Group) objectStorage.get(Group.class.getName(), new OID(Integer.valueOf(selectedModel
                            .getId())));
            editing = true;
        }
        // Loads every group through the allGroups filter criterion to form the tree root.
        AuCriteria allGroups = new AuCriteria();
        allGroups.setCriterion("news.groups.filter", "allGroups");
        BusinessObjectList groups =
                (BusinessObjectList) application.getObjectStorage().get(
                        Group.class.getName(),
                        allGroups);
        rootGroup = new RootGroup(groups);
        // Cyclic groups are removed before members are marked, so a removed group can never be
        // marked as selected.
        removeCyclicReferences(rootGroup, group);
        // Registering the root in application storage is what lets save find it again by class
        // name.
        application.getObjectStorage().add(rootGroup);
        AddresseeUtil.clearSelectedAdresses(rootGroup);
        // Marks the group's current addressees as selected on the freshly cleared root.
        BusinessObjectList groupMembers = (BusinessObjectList) group.getAddressees();
        AddresseeUtil.setAddressee(groupMembers, rootGroup);

        regionList = (RegionList) objectStorage.get(RegionList.class.getName(), OID.POSITIVE);
        distributorTypeList =
                (DistributorTypeList) objectStorage.get(
                        DistributorTypeList.class
                                .getName(),
                        OID.POSITIVE);
        distributionChannelList =
                (DistributionChannelList) objectStorage.get(
                        DistributionChannelList.class.getName(),
                        OID.POSITIVE);

        // The helper must exist before buildTree here and before any later setFilterMask or
        // refresh.
        groupsTreeHelper = new GroupsTreeHelper();
        
        treeModel =
                groupsTreeHelper.buildTree(rootGroup, mask, getDatasource("USERMODEL_MODEL_DS"));
        // The base init runs last, after every field it might rely on is set.
        super.init(param);
    }

}
