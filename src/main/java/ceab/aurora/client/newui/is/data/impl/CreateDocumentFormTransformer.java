/*
 * Backs the form that creates a new document or edits an existing one, keeping a form model and
 * the document it edits in step. init must run first: it loads the attribute list, the document (a
 * new unsaved stub or a stored one), the address group tree and the region, distributor type and
 * channel lists. makeDatasource registers a datasource for each form part by descriptor name, and
 * refresh fills them from the form model, the document and the group tree. The header refresh
 * creates the form model that getFilterMask, setFilterMask, the filter string refresh and save all
 * read. save copies the form model back into the document, resolves the addressees from the group
 * tree and stores the document.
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
import ceab.aurora.business.is.Attribute;
import ceab.aurora.business.is.AttributeList;
import ceab.aurora.business.is.AttributeValue;
import ceab.aurora.business.is.Document;
import ceab.aurora.business.is.Group;
import ceab.aurora.business.is.RootGroup;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.data.model.StringModel;
import ceab.aurora.client.newui.data.model.TreeNodeDataModel;
import ceab.aurora.client.newui.is.data.AttributeValueBOWrapper;
import ceab.aurora.client.newui.is.data.model.AttributeValueModel;
import ceab.aurora.client.newui.is.data.model.FilterHelper;
import ceab.aurora.client.newui.is.data.model.GroupsTreeHelper;
import ceab.aurora.client.newui.is.data.model.NewsModel;
import ceab.aurora.client.newui.is.data.model.UserGroupsModel;
import ceab.aurora.client.newui.is.data.model.UserModel;
import ceab.aurora.client.newui.is.data.model.UserModelList;
import ceab.aurora.client.newui.is.data.model.descriptors.CreateDocumentHeaderModelDescriptor;
import ceab.aurora.client.newui.is.data.model.pojodescriptors.POJOAttributeValueModelDescriptor;
import ceab.aurora.client.newui.is.data.model.pojodescriptors.POJODocumentsModelDescriptor;
import ceab.aurora.client.newui.is.data.model.pojodescriptors.POJOUserModelDescriptor;
import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.is.AddresseeUtil;
import ceab.aurora.service.Util;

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

/**
 * ActionTransformer для окна редактирования сообщения
 */
public class CreateDocumentFormTransformer extends AbstractTransformer {
     /**
      * Reference lists loaded in init; refresh uses them to turn the region, distributor type and
      * channel ids of selected users into display names.
      */
     private RegionList regionList;
     private DistributorTypeList distributorTypeList;
     private DistributionChannelList distributionChannelList;

     // data model
     private NewsModel newsModel = null;
     /**
      * The document being created or edited, set in init; refresh writes attribute choices into it
      * and save copies the form fields into it.
      */
     private Document document = null;


	 // editing
	 private boolean editing = false;

	 // group tree
	 private RootGroup rootGroup;
	 /**
	  * Builds the user group tree model from rootGroup and the filter mask, and supplies the set
	  * of user models whose selection drives the user list.
	  */
	 private GroupsTreeHelper groupsTreeHelper;
	 private boolean DEFAULT_TREE_MODEL_STATE = false;
	 /**
	  * Position i in this list matches position i in the document's attribute values; the name,
	  * importance and status lists use positions 0, 1 and 2.
	  */
	 private AttributeList attributeList;
	 private UserGroupsModel treeModel;

     public CreateDocumentFormTransformer(Application application, Object param) {
		super(application, param);
	}

	/**
	 * Creates and registers the datasource for a known descriptor name and returns it, or returns
	 * null for an unknown name. The user, header and three attribute list datasources get a
	 * wrapper for data conversion; the group tree and filter string datasources get none, because
	 * refresh hands them ready models.
	 */
	public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
		GenericDatasource datasource = null;
		if(descriptor.getDescriptorName().equalsIgnoreCase("USERMODEL_MODEL_DS"))
		{
			datasource =new GenericDatasource(null,descriptor,this);
			GenericAuroraBOWrapper centerWrapper=new GenericAuroraBOWrapper();

			 centerWrapper.setDescriptor(new POJOUserModelDescriptor());
			 datasource.setWrapper(centerWrapper);

			 putDatasource(datasource);
		}

		else if(descriptor.getDescriptorName().equalsIgnoreCase("USERGROUPSMODEL_MODEL_DS"))
		{
			 datasource =new GenericDatasource(null,descriptor,this);
			 putDatasource(datasource);
			 return datasource;
		}
		else if (descriptor.getDescriptorName().equalsIgnoreCase("CREATEDOCUMENTHEADERMODEL_MODEL_DS"))
	   {

		datasource=new GenericDatasource(null,descriptor,this);
		GenericAuroraBOWrapper centerWrapper=new GenericAuroraBOWrapper();
		centerWrapper.setDescriptor(new POJODocumentsModelDescriptor());
		datasource.setWrapper(centerWrapper);

		putDatasource(datasource);
	   }
      else if (descriptor.getDescriptorName().equalsIgnoreCase("CREATEDOCUMENT_ATTRIBUTE_NAME_LIST_MODEL_DS"))
   		{

   		 datasource=new GenericDatasource(null,descriptor,this);
   		 AttributeValueBOWrapper wrapper = new AttributeValueBOWrapper();
   		 wrapper.setDescriptor(new POJOAttributeValueModelDescriptor());
         datasource.setWrapper(wrapper);
         putDatasource(datasource);
   		}

       else if (descriptor.getDescriptorName().equalsIgnoreCase("CREATEDOCUMENT_ATTRIBUTE_IMPORTANCE_LIST_MODEL_DS"))
   		{

   		 datasource=new GenericDatasource(null,descriptor,this);
   		 AttributeValueBOWrapper wrapper = new AttributeValueBOWrapper();
 		 wrapper.setDescriptor(new POJOAttributeValueModelDescriptor());
        datasource.setWrapper(wrapper);
        putDatasource(datasource);
   		}

       else if (descriptor.getDescriptorName().equalsIgnoreCase("CREATEDOCUMENT_ATTRIBUTE_STATUS_LIST_MODEL_DS"))
   		{

   		 datasource=new GenericDatasource(null,descriptor,this);
   		AttributeValueBOWrapper wrapper = new AttributeValueBOWrapper();
		wrapper.setDescriptor(new POJOAttributeValueModelDescriptor());
       datasource.setWrapper(wrapper);
       putDatasource(datasource);
   		}

		else if(descriptor.getDescriptorName().equalsIgnoreCase("FILTER_STRING_MODEL_DS"))
		{
			datasource=new GenericDatasource(null,descriptor,this);
			putDatasource(datasource);
			return datasource;
		}

		return datasource;
	}

	/**
	 * A null param returns before any datasource is touched. The checks below are separate ifs,
	 * not else-ifs, so the user list branch runs for a TreeNodeDataModel param whatever datasource
	 * name is given.
	 */
	public void refresh(String dataSourceName, Object param) throws Exception
	{
		if(param == null)
			return;
		Datasource datasource;



		if(dataSourceName.equalsIgnoreCase("CREATEDOCUMENTHEADERMODEL_MODEL_DS"))
		{
			datasource=getDatasource(dataSourceName);
			// The first header refresh after init converts the document into the form model. For
			// example, a 30-character title sets charactersLeft to TITLE_MAX_LENGTH minus 30.
			if(newsModel == null)
			{
				newsModel = (NewsModel)datasource.getWrapper().convertToDataModel(document,NewsModel.class.getName());
				CreateDocumentHeaderModelDescriptor descriptor = (CreateDocumentHeaderModelDescriptor)datasource.getDescriptor();
				newsModel.setCharactersLeft(CreateDocumentHeaderModelDescriptor.TITLE_MAX_LENGTH-newsModel.getTitle().length());
			}else
			{
				// On later refreshes, when a file is chosen, its size is rounded up to whole KB:
				// 1500 bytes gives 1500/1024 = 1, plus 1 = 2 KB, and an empty file gives 1 KB.
				if(newsModel.getFile()!=null)
				 {
					File file=newsModel.getFile();
					newsModel.setFileSizeKB((int)(file.length()/1024)+1);
					String mime=null ;
					// The content type and label come from the extension, e.g. "report.pdf" looks
					// up "pdf".
					String ext=getFileExt(file.getName());
					if (ext!=null)
					 {
					  mime=MIMEUtil.getMimeByExt(ext);
					  newsModel.setContentType(mime);
					  newsModel.setFileType(MIMEUtil.getLabelByMime(mime));
					 }
					else
					 {
					   mime=null;
					 }


					newsModel.setFileName(file.getName());
				 }
			}
			// An attribute selection from a list is written into the document's value at that
			// list's position, and the header descriptor is flagged as changed.
			if(param instanceof AttributeValueModel){
				AttributeValueModel model = (AttributeValueModel)param;
				attributeToBo(model);
				((TableModelDescriptor)datasource.getDescriptor()).setModelChanged(true);
			}
			// Runs on every header refresh so that the form always shows the names of the
			// attribute values currently in the document.
			copyAttributes();
			datasource.setData(newsModel);
		}

		if(dataSourceName.equalsIgnoreCase("CREATEDOCUMENT_ATTRIBUTE_NAME_LIST_MODEL_DS"))
       {
			datasource=getDatasource(dataSourceName);
			document.getAttrValues();
			AttributeValueBOWrapper wrapper = ((AttributeValueBOWrapper)datasource.getWrapper());
            // Argument 0 is the position in attributeList and in the document's values, so a
            // selection from this list later replaces value 0.
            datasource.setData(wrapper.convertToDataModelList((Attribute)attributeList.get(0), 0));
       }

		if(dataSourceName.equalsIgnoreCase("CREATEDOCUMENT_ATTRIBUTE_IMPORTANCE_LIST_MODEL_DS"))
       {
			datasource=getDatasource(dataSourceName);
			document.getAttrValues();
            AttributeValueBOWrapper wrapper = ((AttributeValueBOWrapper)datasource.getWrapper());
            datasource.setData(wrapper.convertToDataModelList((Attribute)attributeList.get(1), 1));
       }

		if(dataSourceName.equalsIgnoreCase("CREATEDOCUMENT_ATTRIBUTE_STATUS_LIST_MODEL_DS"))
       {
           datasource=getDatasource(dataSourceName);
           document.getAttrValues();
           AttributeValueBOWrapper wrapper = ((AttributeValueBOWrapper)datasource.getWrapper());
           datasource.setData(wrapper.convertToDataModelList((Attribute)attributeList.get(2), 2));
       }

		if(param instanceof TreeNodeDataModel)
		{
			 datasource=getDatasource("USERMODEL_MODEL_DS");

			 // Gathers every user that the group tree has marked selected and fills in display
			 // names. A lookup that finds nothing leaves that name unset.
			 UserModelList modelList = new UserModelList(0);
			 for(UserModel model : groupsTreeHelper.getUserModelSet())
				 if(model.isSelected())
					 modelList.add(model);
			 for(Object final_model : modelList)
			 {
				 UserModel model = (UserModel)final_model;
				 Region region = (Region)regionList.getBO(new OID(model.getDistributorRegionId()));
				 if(region != null)
					model.setDistributorRegionName(region.getName());

				 DistributorType distributorType = (DistributorType)distributorTypeList.getBO(new OID(model.getDistributorTypeId()));
				 if(distributorType != null)
					model.setDistributorTypeName(distributorType.getNationalName());

                 // If no user type matches the code, userType is null and the user type name
                 // is left unset.
				 UserType userType = UserTypeList.findByCode(model.getUserTypeCode());
                 if(userType != null)
                     model.setUserTypeName(userType.getName());

				 DistributionChannel distributionChannel = (DistributionChannel)distributionChannelList.getBO(new OID(model.getDistributionChannelId()));
				 if(distributionChannel != null)
					model.setDistributionChannelName(distributionChannel.getName());

			 }
			 datasource.setData(modelList);

		}

		if(dataSourceName.equalsIgnoreCase("USERGROUPSMODEL_MODEL_DS"))
		{
			datasource=getDatasource("USERGROUPSMODEL_MODEL_DS");
			// Publishes the tree built in init or rebuilt by setFilterMask.
			datasource.setData(treeModel);
		}

		if(dataSourceName.equalsIgnoreCase("FILTER_STRING_MODEL_DS"))
		{
			 datasource=getDatasource("FILTER_STRING_MODEL_DS");

			 StringModel stringModel = new StringModel(1);
			 // Shows the form model's filter mask as text, so the header refresh must already have
			 // created the form model.
			 stringModel.setStringField(FilterHelper.filterMaskToString(newsModel.getFilterMask()));
			 datasource.setData(stringModel);
		}

	}

	/**
	 * Reads the document's values at positions 0, 1 and 2, finds each in attributeList by OID, and
	 * copies its value text into the form model's name, importance and status fields.
	 */
	private void copyAttributes()
	{
		BusinessObjectList attrValues = (BusinessObjectList) document.getAttrValues();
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
     * Scans the values of all attributes in list order and returns the first one with the same
     * OID, or null when none matches.
     */
    private AttributeValue getAttribute(AttributeValue value)
    {
        AttributeValue result = null;
        for (Object it : attributeList)
        {
            Attribute attribute = (Attribute) it;

            for(AttributeValue val : attribute.getValues()){
                if(val.getOid().equals(value.getOid())){
                    result = val;
                    return result;
                }

            }
        }
        return result;
    }


    /**
     * Appends the first value of each attribute in list order, so a new document starts with one
     * default value per attribute at the position of that attribute.
     */
    private void initAttributes(Document document){
        BusinessObjectList attrValues = (BusinessObjectList) document.getAttrValues();
        for (Object it : attributeList) {
            Attribute attribute = (Attribute) it;
            attrValues.addBO((BusinessObject)((ArrayList)attribute.getValues()).get(0));
        }
    }


    /**
     * The position in the model picks both the attribute and the slot to replace. Removing and
     * then inserting at the same index keeps the other slots in place. The value is replaced only
     * when one of that attribute's values has the model's id; otherwise the list is left
     * unchanged.
     */
    private void attributeToBo(AttributeValueModel attributeValueModel)
	{
		BusinessObjectList attrValues = (BusinessObjectList) document.getAttrValues();
        Attribute attribute = (Attribute)attributeList.get(attributeValueModel.getFieldPos());
        for(AttributeValue val : attribute.getValues()){
            if(val.getOidAsInt() == attributeValueModel.getId()){
                attrValues.remove(attributeValueModel.getFieldPos());
                attrValues.add(attributeValueModel.getFieldPos(), val);
                break;
            }
        }
	}

	/**
	 * True when every bit of the given mask is set in the model's filter mask, or when there is no
	 * model. For example, mask 0101 against filter mask 0111 gives 0101, which is true; against
	 * 0011 it gives 0001, which is false.
	 */
	private boolean checkBit(int maskToCkeck, NewsModel newsModel)
	{
		if(newsModel == null)
			return true;

		return (maskToCkeck & newsModel.getFilterMask()) == maskToCkeck;
	}

	private Document createDocumentStub() throws AuException
	{
		// A new document takes a fresh OID from storage, the authorized user's account OID as its
		// author, the current date and an empty attribute value list, which initAttributes fills
		// next.
		Document doc = new Document(objectStorage.getNextOid().toString(),"Еще один документ",objectStorage.getAuthorizedUser().getUserAccount().getOid().toInt( ),new BusinessObjectList(),null,new Date(),0,"?",null);
		initAttributes(doc);
        doc.setFilterMask(GroupsTreeHelper.DEFAULT_FILTER_MASK);

		// The pseudo flag tells save that this document has not been stored yet, so it must get a
		// body from a chosen file.
		doc.setPseudoBO(true);
		return doc;
	}

	/**
	 * Returns the text after the last dot, or an empty string when there is no dot:
	 * "archive.tar.gz" gives "gz" and "README" gives "".
	 */
	private String getFileExt(String fileName){
	     int pos=fileName.lastIndexOf('.');
	     String res="";
	     if (pos>=0)
	      res=fileName.substring(pos+1);
	     return res;
	}

	public void reload(String dataSourceName, Object param) throws Exception {

	}

	public void validate(String dataSourceName) throws Exception {

	}

	public void send(String dataSourceName) throws Exception {

	}

	/**
	 * Copies the form fields into the document and checks the body and addressees before anything
	 * is stored; a failed check throws AuErrorException and nothing is stored.
	 */
	public void save(String dataSourceName) throws Exception
	{
		document.setFileName(newsModel.getFileName());
		document.setFile(newsModel.getFile());
		document.setFileSize(newsModel.getFileSize());
		document.setTitle(newsModel.getTitle());
		document.setContentType(newsModel.getContentType());


		Document doc = document;

		// The body is read only when the chosen path is an existing regular file. An edited
		// document without a new file keeps the body it had, but a new one is rejected.
		if(doc.getFile() != null)
    		if(doc.getFile().isFile())
    			doc.setBody(Util.readFile(doc.getFile().getAbsolutePath()));

		if(doc.isPseudoBO() && doc.getBody() == null)
			 throw new AuErrorException("Не выбран файл");

		// The root's selected addressees are cleared before the tree model's state is copied onto
		// it, so the addressees come from the tree as it stands now. They are then checked, and at
		// least one is required.
		AddresseeUtil.clearSelectedAdresses(rootGroup);
		groupsTreeHelper.modelTreeToOriginalTree(rootGroup);
		groupsTreeHelper.markDistributorNodes(rootGroup);

		boolean res=(rootGroup.getSelected()!=null||rootGroup.getSettedAddressees().size()>0);
		if (!res){
	        throw new AuErrorException("Не указаны получатели");
		}

		doc.setAddressees(AddresseeUtil.getSetted(rootGroup));

		LoggerContainer.debug("doc.Addressees.size="+doc.getAddressees().size());
		LoggerContainer.warning("FILTER MASK="+newsModel.getFilterMask());
		doc.setFilterMask(newsModel.getFilterMask());
        doc.setAttrValues(document.getAttrValues());

		// The document is added to storage, then saved, and the form is flagged as having changed
		// data.
		objectStorage.add(doc);
		objectStorage.saveBO(doc);
		setDataChanged(true);
	}

	public int getFilterMask()
	{
		return newsModel.getFilterMask();
	}

	/**
	 * Changing the mask rebuilds the group tree for the new mask; refreshing the group tree
	 * datasource then shows it.
	 */
	public void setFilterMask(int mask) throws Exception {
		newsModel.setFilterMask(mask);
		treeModel = groupsTreeHelper.buildTree(rootGroup,newsModel.getFilterMask(),getDatasource("USERMODEL_MODEL_DS"));

	}

	public void init(Object param) throws Exception
	{
		// Cleared so that the next header refresh builds a new form model from the document loaded
		// here.
		newsModel = null;
		 try {
            attributeList = (AttributeList) objectStorage.get(AttributeList.class.getName());
        }
        catch(ObjectNotFoundException ex) {
            // When the attribute list is not found by class name alone, it is fetched again with
            // empty criteria.
            attributeList = (AttributeList) objectStorage.get(AttributeList.class.getName(),new AuCriteria());
        }

		if(param == null)
		{
			LoggerContainer.warning("DOCUMENT CREATION!");
			editing = false;
			document = createDocumentStub();
		}
		else
		{
			LoggerContainer.warning("DOCUMENT EDITING!");
			// When editing, param must be the NewsModel of the selected document, and its id loads
			// the stored document.
			NewsModel selectedModel = (NewsModel)param;
			document = (Document)objectStorage.get(Document.class.getName(),new OID(selectedModel.getId()));
			editing = true;
		}

		// грузим все группы
		AuCriteria allGroups = new AuCriteria();
		allGroups.setCriterion("news.groups.filter", "allGroups");
		BusinessObjectList groups = (BusinessObjectList)application.getObjectStorage().get(Group.class.getName(),allGroups);

		rootGroup = new RootGroup(groups);

		AddresseeUtil.clearSelectedAdresses(rootGroup);

		// When editing, the stored document's addressees are marked in the fresh group tree, so
		// the tree opens with its earlier recipients.
		if(editing)
		{
			BusinessObjectList addresses = (BusinessObjectList)document.getAddressees();
			AddresseeUtil.setAddressee(addresses, rootGroup);
		}

		regionList=(RegionList)objectStorage.get(RegionList.class.getName(),OID.POSITIVE);
		distributorTypeList=(DistributorTypeList) objectStorage.get(DistributorTypeList.class.getName(),OID.POSITIVE);
		distributionChannelList=(DistributionChannelList) objectStorage.get(DistributionChannelList.class.getName(),OID.POSITIVE);

		groupsTreeHelper = new GroupsTreeHelper();
		// The tree is built with the document's own filter mask, which is the default mask for a
		// new document.
		treeModel = groupsTreeHelper.buildTree(rootGroup, document.getFilterMask(), getDatasource("USERMODEL_MODEL_DS"));

		super.init(param);
	}


}
