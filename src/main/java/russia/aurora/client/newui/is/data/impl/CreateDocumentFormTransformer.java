/*
 * Backs a form for creating or editing a document with attributes, a file and addressees. init
 * loads the attribute list. With a null parameter it builds a new pseudo document; otherwise it
 * loads an existing document by the selected model's id. It then builds the addressee group tree
 * and loads the region, distributor type and channel lookup lists. makeDatasource registers
 * datasources by descriptor name, refresh fills them from the shared fields, and save copies the
 * form back into the document and stores it. refresh, setFilterMask and save depend on fields set
 * in init, and the filter-string refresh, filter mask accessors and save need newsModel, which the
 * first header refresh creates.
 */
package russia.aurora.client.newui.is.data.impl;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;
import core.aurora.service.MIMEUtil;
import core.aurora.service.OID;
import core.aurora.service.ObjectNotFoundException;
import core.aurora.service.log.LoggerContainer;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import russia.aurora.business.DistributionChannel;
import russia.aurora.business.DistributionChannelList;
import russia.aurora.business.DistributorType;
import russia.aurora.business.DistributorTypeList;
import russia.aurora.business.Region;
import russia.aurora.business.RegionList;
import russia.aurora.business.UserType;
import russia.aurora.business.UserTypeList;
import russia.aurora.business.is.Attribute;
import russia.aurora.business.is.AttributeList;
import russia.aurora.business.is.AttributeValue;
import russia.aurora.business.is.Document;
import russia.aurora.business.is.Group;
import russia.aurora.business.is.RootGroup;
import russia.aurora.client.newui.data.AbstractTransformer;
import russia.aurora.client.newui.data.Datasource;
import russia.aurora.client.newui.data.GenericAuroraBOWrapper;
import russia.aurora.client.newui.data.GenericDatasource;
import russia.aurora.client.newui.data.model.StringModel;
import russia.aurora.client.newui.data.model.TreeNodeDataModel;
import russia.aurora.client.newui.is.data.AttributeValueBOWrapper;
import russia.aurora.client.newui.is.data.model.AttributeValueModel;
import russia.aurora.client.newui.is.data.model.FilterHelper;
import russia.aurora.client.newui.is.data.model.GroupsTreeHelper;
import russia.aurora.client.newui.is.data.model.NewsModel;
import russia.aurora.client.newui.is.data.model.UserGroupsModel;
import russia.aurora.client.newui.is.data.model.UserModel;
import russia.aurora.client.newui.is.data.model.UserModelList;
import russia.aurora.client.newui.is.data.model.descriptors.CreateDocumentHeaderModelDescriptor;
import russia.aurora.client.newui.is.data.model.pojodescriptors.POJOAttributeValueModelDescriptor;
import russia.aurora.client.newui.is.data.model.pojodescriptors.POJODocumentsModelDescriptor;
import russia.aurora.client.newui.is.data.model.pojodescriptors.POJOUserModelDescriptor;
import russia.aurora.client.ui.Application;
import russia.aurora.client.ui.is.AddresseeUtil;
import russia.aurora.service.Util;

public class CreateDocumentFormTransformer extends AbstractTransformer {
    /**
     * Lookup lists loaded in init with OID.POSITIVE; refresh uses them to turn the ids on selected
     * user models into display names.
     */
    private RegionList regionList;
    private DistributorTypeList distributorTypeList;
    private DistributionChannelList distributionChannelList;


    /**
     * Form model for the header datasource; null until the first header refresh converts the
     * document, and init resets it to null so a newly loaded document is converted again.
     */
    private NewsModel newsModel = null;
    /**
     * Document being created or edited. Its attribute values are positional, and position i holds
     * a value of the attribute at index i of attributeList.
     */
    private Document document = null;
    /**
     * True when init received a model to edit; the document's existing addressees are then marked
     * in the group tree.
     */
    private boolean editing = false;
    private RootGroup rootGroup;
    private GroupsTreeHelper groupsTreeHelper;
    private boolean DEFAULT_TREE_MODEL_STATE = false;
    /**
     * Ordered attributes; indexes 0, 1 and 2 back the name, importance and status list
     * datasources.
     */
    private AttributeList attributeList;
    /**
     * Group tree built by groupsTreeHelper in init and rebuilt by setFilterMask; served as-is by
     * the group datasource refresh.
     */
    private UserGroupsModel treeModel;

    public CreateDocumentFormTransformer(Application application, Object param) {
        super(application, param);
    }

    /**
     * Matches the descriptor name case-insensitively and registers the new datasource with
     * putDatasource; any other name returns null. The user, header and attribute list datasources
     * get a wrapper with a POJO descriptor for converting objects into row models.
     */
    public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
        GenericDatasource datasource = null;
        if (descriptor.getDescriptorName().equalsIgnoreCase("USERMODEL_MODEL_DS")) {
            datasource = new GenericDatasource(null, descriptor, this);
            GenericAuroraBOWrapper centerWrapper = new GenericAuroraBOWrapper();
            centerWrapper.setDescriptor(new POJOUserModelDescriptor());
            datasource.setWrapper(centerWrapper);
            putDatasource(datasource);
        } else if (descriptor.getDescriptorName().equalsIgnoreCase("USERGROUPSMODEL_MODEL_DS")) {
            // The group tree and filter string datasources get no wrapper, because refresh sets
            // their data objects directly.
            datasource = new GenericDatasource(null, descriptor, this);
            putDatasource(datasource);
            return datasource;
        } else if (descriptor.getDescriptorName().equalsIgnoreCase("CREATEDOCUMENTHEADERMODEL_MODEL_DS")) {
            datasource = new GenericDatasource(null, descriptor, this);
            GenericAuroraBOWrapper centerWrapper = new GenericAuroraBOWrapper();
            centerWrapper.setDescriptor(new POJODocumentsModelDescriptor());
            datasource.setWrapper(centerWrapper);
            putDatasource(datasource);
        } else if (descriptor.getDescriptorName().equalsIgnoreCase("CREATEDOCUMENT_ATTRIBUTE_NAME_LIST_MODEL_DS")) {
            datasource = new GenericDatasource(null, descriptor, this);
            AttributeValueBOWrapper wrapper = new AttributeValueBOWrapper();
            wrapper.setDescriptor(new POJOAttributeValueModelDescriptor());
            datasource.setWrapper(wrapper);
            putDatasource(datasource);
        } else if (descriptor.getDescriptorName().equalsIgnoreCase("CREATEDOCUMENT_ATTRIBUTE_IMPORTANCE_LIST_MODEL_DS")) {
            datasource = new GenericDatasource(null, descriptor, this);
            AttributeValueBOWrapper wrapper = new AttributeValueBOWrapper();
            wrapper.setDescriptor(new POJOAttributeValueModelDescriptor());
            datasource.setWrapper(wrapper);
            putDatasource(datasource);
        } else if (descriptor.getDescriptorName().equalsIgnoreCase("CREATEDOCUMENT_ATTRIBUTE_STATUS_LIST_MODEL_DS")) {
            datasource = new GenericDatasource(null, descriptor, this);
            AttributeValueBOWrapper wrapper = new AttributeValueBOWrapper();
            wrapper.setDescriptor(new POJOAttributeValueModelDescriptor());
            datasource.setWrapper(wrapper);
            putDatasource(datasource);
        } else if (descriptor.getDescriptorName().equalsIgnoreCase("FILTER_STRING_MODEL_DS")) {
            datasource = new GenericDatasource(null, descriptor, this);
            putDatasource(datasource);
            return datasource;
        }
        return datasource;
    }

    ////////////////////////////////////////////////////////////////////////////

    public void refresh(String dataSourceName, Object param) throws Exception {
        // A null param skips every branch, including the tree, group and filter branches below.
        if (param == null)
            return;

        Datasource datasource = null;

        if (dataSourceName.equalsIgnoreCase( "CREATEDOCUMENTHEADERMODEL_MODEL_DS")) {
            datasource = getDatasource(dataSourceName);
            // On the first call, converts the document into a NewsModel and sets the remaining
            // title characters as the descriptor limit minus the title length. For example, a
            // limit of 100 and a 30-character title give 70.
            if (newsModel == null) {
                    newsModel =
                        (NewsModel) datasource.getWrapper().convertToDataModel(document,
                                                                               NewsModel.class.getName());
                    CreateDocumentHeaderModelDescriptor descriptor =
                        (CreateDocumentHeaderModelDescriptor) datasource.getDescriptor();
                    newsModel.setCharactersLeft(descriptor.TITLE_MAX_LENGTH -
                                                newsModel.getTitle().length());
            } else if (newsModel.getFile() != null) {
                File file = newsModel.getFile();
                newsModel.setFileSizeKB((int) (file.length() / 1024 + 1));
                // getFileExt never returns null, so the MIME lookup runs for every file, with an
                // empty extension when the name has no dot.
                String ext = getFileExt(file.getName());
                String mime = null;
                if (ext != null) {
                    mime = MIMEUtil.getMimeByExt(ext);
                    newsModel.setContentType(mime);
                    newsModel.setFileType(MIMEUtil.getLabelByMime(mime));
                }
                newsModel.setFileName(file.getName());
            }
            // An AttributeValueModel param carries a value picked in one of the attribute lists.
            // attributeToBo writes it into the document before copyAttributes mirrors all three
            // positions into newsModel.
            if (param instanceof AttributeValueModel) {
                AttributeValueModel model = (AttributeValueModel)param;
                attributeToBo(model);
            }
            copyAttributes();

            datasource.setData(newsModel);
        }
        if (dataSourceName.equalsIgnoreCase("CREATEDOCUMENT_ATTRIBUTE_NAME_LIST_MODEL_DS")) {
            datasource = getDatasource(dataSourceName);

            document.getAttrValues();

            AttributeValueBOWrapper wrapper = (AttributeValueBOWrapper)datasource.getWrapper();
            // Index 0 both selects the attribute and is passed as the position argument;
            // attributeToBo later uses a model's field position to index attributeList and the
            // document's values.
            datasource.setData(wrapper.convertToDataModelList((Attribute)attributeList.get(0),0));
        }

        if (dataSourceName.equalsIgnoreCase("CREATEDOCUMENT_ATTRIBUTE_IMPORTANCE_LIST_MODEL_DS")) {
            datasource = getDatasource(dataSourceName);
            document.getAttrValues();
            AttributeValueBOWrapper wrapper = (AttributeValueBOWrapper)datasource.getWrapper();
            datasource.setData(wrapper.convertToDataModelList((Attribute)attributeList.get(1),1));
        }

        if (dataSourceName.equalsIgnoreCase("CREATEDOCUMENT_ATTRIBUTE_STATUS_LIST_MODEL_DS")) {
            datasource = getDatasource(dataSourceName);
            document.getAttrValues();
            AttributeValueBOWrapper wrapper = (AttributeValueBOWrapper)datasource.getWrapper();
            datasource.setData(wrapper.convertToDataModelList((Attribute)attributeList.get(2),2));
        }


        // This branch depends on the param type rather than dataSourceName. Any tree node param
        // rebuilds the user table from the users currently marked selected in groupsTreeHelper.
        if (param instanceof TreeNodeDataModel) {
            datasource = getDatasource("USERMODEL_MODEL_DS");
            UserModelList modelList = new UserModelList(0);
            for (UserModel model : groupsTreeHelper.getUserModelSet()) {
                if (model.isSelected())
                    modelList.add(model);
            }


           for (Object o : modelList) {
                UserModel model = (UserModel)o;

                // Each name lookup that finds no entry leaves that display name unset.
                Region region = (Region)regionList.getBO(new OID(model.getDistributorRegionId()));
                if (region != null)
                    model.setDistributorRegionName(region.getName());

                DistributorType distributorType = (DistributorType)distributorTypeList.getBO(new OID(model.getDistributorTypeId()));
                if (distributorType != null)
                    model.setDistributorTypeName(distributorType.getNationalName());

                // If no user type matches, userType is null and the user type name is left unset.
                UserType userType = UserTypeList.findByCode(model.getUserTypeCode());
                if (userType != null)
                    model.setUserTypeName(userType.getName());

                DistributionChannel distributionChannel = (DistributionChannel)distributionChannelList.getBO(new OID(model.getDistributionChannelId()));
                if (distributionChannel != null)
                    model.setDistributionChannelName(distributionChannel.getName());
            }
            datasource.setData(modelList);
        }

        if (dataSourceName.equalsIgnoreCase("USERGROUPSMODEL_MODEL_DS")) {
            datasource = getDatasource("USERGROUPSMODEL_MODEL_DS");
            datasource.setData(treeModel);
        }

        // Needs newsModel, so the header datasource must have been refreshed first.
        if (dataSourceName.equalsIgnoreCase("FILTER_STRING_MODEL_DS")) {
            datasource = getDatasource("FILTER_STRING_MODEL_DS");
            StringModel stringModel = new StringModel(1);
            stringModel.setStringField(FilterHelper.filterMaskToString(newsModel.getFilterMask()));
            datasource.setData(stringModel);
        }
    }

    /**
     * Reads the document's values at positions 0, 1 and 2, which requires at least three entries.
     * It finds the instance with the same OID in attributeList and copies its value into the name,
     * importance and status fields. If no OID matches, getAttribute returns null and the getValue
     * call throws NullPointerException.
     */
    private void copyAttributes() {
        BusinessObjectList attrValues = (BusinessObjectList)document.getAttrValues();
        AttributeValue value = (AttributeValue)attrValues.getBO(0);
        AttributeValue val = getAttribute(value);
        newsModel.setAttributeName(val.getValue());

        value = (AttributeValue)attrValues.getBO(1);
        val = getAttribute(value);
        newsModel.setAttributeImportance(val.getValue());

        value = (AttributeValue)attrValues.getBO(2);
        val = getAttribute(value);
        newsModel.setAttributeStatus(val.getValue());
    }

    /**
     * Linear scan over every value of every attribute. It returns the first instance from
     * attributeList whose OID equals the given value's OID, or null when none does.
     */
    private AttributeValue getAttribute(AttributeValue value) {
        AttributeValue result = null;
        for (Object o : attributeList) {
            Attribute attribute = (Attribute)o;
            for (AttributeValue val : attribute.getValues()) {
                if (val.getOid().equals(value.getOid())) {
                    result = val;
                    return result;
                }
            }
        }
        return result;
    }

    /**
     * Appends the first value of each attribute in attributeList order, which sets up the
     * positional pairing that copyAttributes and attributeToBo rely on. The cast assumes getValues
     * returns an ArrayList with at least one element.
     */
    private void initAttributes(Document document) {
        BusinessObjectList attrValues = (BusinessObjectList)document.getAttrValues();

        for (Object o : attributeList) {
          Attribute attribute = (Attribute)o;
          attrValues.addBO((BusinessObject)((ArrayList)attribute.getValues()).get(0));
        }
    }

    /**
     * Finds the value of the attribute at the model's field position whose integer OID equals the
     * model id. It replaces the document entry at that same position, using remove then insert so
     * other positions do not shift. For example, field position 1 and id 42 put the value with OID
     * 42 at position 1. If nothing matches, the list is unchanged.
     */
    private void attributeToBo(AttributeValueModel attributeValueModel) {
        BusinessObjectList attrValues = (BusinessObjectList)document.getAttrValues();
        Attribute attribute = (Attribute)attributeList.get(attributeValueModel.getFieldPos());
        for (Object o : attribute.getValues()) {
            AttributeValue val = (AttributeValue)o;
            if (val.getOidAsInt() == attributeValueModel.getId()) {
                attrValues.remove(attributeValueModel.getFieldPos());
                attrValues.add(attributeValueModel.getFieldPos(),val);
                break;
            }
        }
    }

    /**
     * True when every bit of the mask is set in the filter mask, or when there is no model. For
     * example, mask 0101 against filter 0111 gives true; against 0110 the AND is 0100, so false.
     */
    private boolean checkBit(int maskToCkeck,NewsModel newsModel) {
        if (newsModel == null)
            return true;
        return (maskToCkeck & newsModel.getFilterMask()) == maskToCkeck;
    }

    /**
     * Builds an unsaved document with a fresh OID from storage, the logged-in user's account OID
     * and the current date. The empty value list is filled by initAttributes, and the default
     * filter mask is applied. The pseudo flag set here is what makes save demand a file body.
     */
    private Document createDocumentStub() throws AuException {
        Document doc = new Document(
                objectStorage.getNextOid().toString(),
                "Еще один документ",
                objectStorage.getAuthorizedUser().getUserAccount().getOid().toInt(),
                new BusinessObjectList(),
                null,
                new Date(),
                0,
                "?",
                null
                );
        initAttributes(doc);
        doc.setFilterMask(GroupsTreeHelper.DEFAULT_FILTER_MASK);
        doc.setPseudoBO(true);
        return doc;
    }

    public void reload(String dataSourceName, Object param) throws Exception {
    }

    public void validate(String dataSourceName) throws Exception {
    }

    public void send(String dataSourceName) throws Exception {
    }

    /**
     * Copies the form fields into the document and loads the file body. It validates that a new
     * document has a body and that addressees are set, then adds and saves through objectStorage
     * and flags the data as changed. A failed check throws AuErrorException before anything is
     * stored.
     */
    public void save(String dataSourceName) throws Exception {
        document.setFileName(newsModel.getFileName());
        document.setFile(newsModel.getFile());
        document.setFileSize(newsModel.getFileSize());
        document.setTitle(newsModel.getTitle());
        document.setContentType(newsModel.getContentType());
        // doc is the same object as document, not a copy.
        Document doc = document;
        // isFile skips the read when the path is missing or is a directory.
        if (doc.getFile() != null && doc.getFile().isFile()) {
            doc.setBody(Util.readFile(doc.getFile().getAbsolutePath()));
        }
        if (doc.isPseudoBO()) {
            if (doc.getBody() == null) {
                throw new AuErrorException("Не выбран файл");
            }
        }
        // Clears previous selections before copying the model tree back into rootGroup, so
        // addressees deselected in the form do not remain set.
        AddresseeUtil.clearSelectedAdresses(rootGroup);
        groupsTreeHelper.modelTreeToOriginalTree(rootGroup);
        groupsTreeHelper.markDistributorNodes(rootGroup);
        // Addressees count as present if the root has a selection or any addressee is set.
        boolean res = rootGroup.getSelected() != null ||
                rootGroup.getSettedAddressees().size() > 0;
        if (res) {
            doc.setAddressees(AddresseeUtil.getSetted(rootGroup));
            LoggerContainer.debug("doc.Addressees.size=" + doc.getAddressees().size());
        } else {
            throw new AuErrorException("Не указаны получатели");
        }
        LoggerContainer.warning("FILTER MASK="+newsModel.getFilterMask());
        doc.setFilterMask(newsModel.getFilterMask());
        doc.setAttrValues(document.getAttrValues());
        // The document is added to storage before saveBO persists it.
        objectStorage.add(doc);
        objectStorage.saveBO(doc);
        setDataChanged(true);
    }

    public int getFilterMask() {
        return newsModel.getFilterMask();
    }

    /**
     * Stores the mask, then rebuilds treeModel for it; a later refresh of the group datasource
     * serves the rebuilt tree. Needs newsModel to be non-null.
     */
    public void setFilterMask(int mask) throws Exception {
        newsModel.setFilterMask(mask);
        treeModel = groupsTreeHelper.buildTree(rootGroup,newsModel.getFilterMask(),getDatasource("USERMODEL_MODEL_DS"));
    }

    /********************************************************************************************
     * Misc
     *******************************************************************************************/

    private String getFileExt(String fileName) {
        String res;
        // Returns the text after the last dot. For example, "a.tar.gz" gives "gz", while "name."
        // and names without a dot give "".
        int pos = fileName.lastIndexOf('.');
        if (pos >= 0)
            res = fileName.substring(pos + 1, fileName.length());
        else
            res = "";
        return res;
    }

    /**
     * Вызывается при создании и инициализации трансформера.
     */
    public void init(Object param) throws Exception {
        newsModel = null;
        // First asks storage for the attribute list by class name alone; on
        // ObjectNotFoundException it queries again with empty criteria.
        try {
            attributeList = (AttributeList)objectStorage.get(AttributeList.class.getName());
        } catch (ObjectNotFoundException ex) {
            attributeList =
                (AttributeList)objectStorage.get(AttributeList.class.getName(), new AuCriteria());
        }

        if (param == null) {
            LoggerContainer.warning("DOCUMENT CREATION!");
            editing = false;
            document = createDocumentStub();

        } else {
            LoggerContainer.warning("DOCUMENT EDITING!");

            // In editing mode param must be a NewsModel, and its id is used as the OID of the
            // document to load.
            NewsModel selectedModel = (NewsModel)param;
            document =
(Document)objectStorage.get(Document.class.getName(), new OID(selectedModel.getId()));
            editing = true;
        }


        // The criterion asks storage for every group, so the tree can offer all of them as
        // addressees.
        AuCriteria allGroups = new AuCriteria();
        allGroups.setCriterion("news.groups.filter", "allGroups");
        BusinessObjectList groups =
            (BusinessObjectList)application.getObjectStorage().get(Group.class.getName(),
                                                                   allGroups);

        rootGroup = new RootGroup(groups);
        AddresseeUtil.clearSelectedAdresses(rootGroup);
        // Only edited documents have stored addressees to mark in the freshly cleared tree.
        if (editing) {
            BusinessObjectList addresses =
                (BusinessObjectList)document.getAddressees();
            AddresseeUtil.setAddressee(addresses, rootGroup);
        }

        regionList = (RegionList)objectStorage.get(RegionList.class.getName(), OID.POSITIVE);
        distributorTypeList = (DistributorTypeList)objectStorage.get(DistributorTypeList.class.getName(), OID.POSITIVE);
        distributionChannelList = (DistributionChannelList)(objectStorage.get(DistributionChannelList.class.getName(), OID.POSITIVE));
        groupsTreeHelper = new GroupsTreeHelper();
        // The tree is built with the document's own filter mask, so a new stub starts with the
        // default mask.
        treeModel = groupsTreeHelper.buildTree(rootGroup,document.getFilterMask(),getDatasource("USERMODEL_MODEL_DS"));
             // The parent init runs after all fields here are set.
             super.init(param);
    }
}
