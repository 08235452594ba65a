/*
 * Backs a form for creating or editing a news document addressed to groups of users. init loads
 * the news (a fresh stub when no parameter is given, or the stored copy of the selected model),
 * all groups with any existing addressees, and the region, distributor type and channel lookup
 * lists, then builds a groups tree filtered by the news filter mask. refresh fills the form's
 * datasources from that state: the first header refresh creates the editable NewsModel from the
 * news, and later ones derive file details and check the date interval. save copies the model back
 * into the news, derives addressees from the tree and stores the document. The date checker, the
 * filter mask accessors, the filter string refresh and save all read the NewsModel, so the header
 * refresh must run before them.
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
import ceab.aurora.business.is.Document;
import ceab.aurora.business.is.Group;
import ceab.aurora.business.is.News;
import ceab.aurora.business.is.RootGroup;
import ceab.aurora.client.newui.EnteredDatesIntervalChecker;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.data.model.StringModel;
import ceab.aurora.client.newui.data.model.TreeNodeDataModel;
import ceab.aurora.client.newui.is.data.model.FilterHelper;
import ceab.aurora.client.newui.is.data.model.GroupsTreeHelper;
import ceab.aurora.client.newui.is.data.model.NewsModel;
import ceab.aurora.client.newui.is.data.model.UserGroupsModel;
import ceab.aurora.client.newui.is.data.model.UserModel;
import ceab.aurora.client.newui.is.data.model.UserModelList;
import ceab.aurora.client.newui.is.data.model.descriptors.CreateNewsHeaderModelDescriptor;
import ceab.aurora.client.newui.is.data.model.pojodescriptors.POJONewsModelDescriptor;
import ceab.aurora.client.newui.is.data.model.pojodescriptors.POJOUserModelDescriptor;
import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.is.AddresseeUtil;

import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;
import core.aurora.service.MIMEUtil;
import core.aurora.service.OID;
import core.aurora.service.Util;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.log.LoggerContainer;

import java.io.File;

public class CreateNewsFormTransformer extends AbstractTransformer {
  private RegionList regionList;
  private DistributorTypeList distributorTypeList;
  private DistributionChannelList distributionChannelList;
  /**
   * Stays null until the first header refresh after init converts the news into it, and init sets
   * it back to null.
   */
  private NewsModel newsModel = null;

  private News news = null;
  /**
   * True when init received a selected NewsModel and loaded the stored news rather than creating a
   * stub.
   */
  private boolean editing = false;

  /**
   * Holds all groups loaded in init plus the addressee selections; save writes the edited tree
   * back into it.
   */
  private RootGroup rootGroup;
  private GroupsTreeHelper groupsTreeHelper;
  /**
   * Tree shown in the groups datasource, rebuilt from rootGroup whenever the filter mask changes.
   */
  private UserGroupsModel treeModel;
  private boolean DEFAULT_TREE_MODEL_STATE = false;
  
  /**
   * Binds the generic date interval checker to the model's valid-from and valid-through dates; it
   * reads newsModel on every call, so it is only usable once newsModel exists.
   */
  private EnteredDatesIntervalChecker datesChecker =  new EnteredDatesIntervalChecker() {
    protected AuDate getDateFrom() {
      return newsModel.getValidFromA();
    }
    protected AuDate getDateTo() {
      return newsModel.getValidThroughA();
    }
    protected void setDateFrom(AuDate dateFrom) {
      newsModel.setValidFromA(dateFrom);
    }
    protected void setDateTo(AuDate dateTo) {
      newsModel.setValidThroughA(dateTo);
    }
  };

  public CreateNewsFormTransformer(Application application, Object param)  {
    super(application, param);
  }

  /**
   * Matches the four known names case-insensitively and registers the result via putDatasource;
   * any other name returns null. The user and header datasources get a wrapper with a POJO
   * descriptor for converting objects; the groups and filter string ones get none.
   */
  public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {

    GenericDatasource datasource = null;

    if (descriptor.getDescriptorName().equalsIgnoreCase("USERMODEL_MODEL_DS")) {
      datasource = new GenericDatasource(null, descriptor, this);
      GenericAuroraBOWrapper centerWrapper = new GenericAuroraBOWrapper();
      centerWrapper.setDescriptor(new POJOUserModelDescriptor());
      datasource.setWrapper(centerWrapper);
      putDatasource(datasource);
    }
    else if (descriptor.getDescriptorName().equalsIgnoreCase("USERGROUPSMODEL_MODEL_DS")) {
      datasource = new GenericDatasource(null, descriptor, this);
      putDatasource(datasource);
      return datasource;
    }
    else if (descriptor.getDescriptorName().equalsIgnoreCase("CREATENEWSHEADERMODEL_MODEL_DS")) {
      datasource = new GenericDatasource(null, descriptor, this);
      GenericAuroraBOWrapper centerWrapper = new GenericAuroraBOWrapper();
      centerWrapper.setDescriptor(new POJONewsModelDescriptor());
      datasource.setWrapper(centerWrapper);
      putDatasource(datasource);
    }
    else if (descriptor.getDescriptorName().equalsIgnoreCase("FILTER_STRING_MODEL_DS")) {
      datasource = new GenericDatasource(null, descriptor, this);
      putDatasource(datasource);
      return datasource;
    }
    return datasource;
  }


  public void refresh(String dataSourceName, Object param) throws Exception {


    // A null parameter skips every branch below, including the tree-node and filter-string ones.
    if (param == null)
      return;

    if (dataSourceName.equalsIgnoreCase("CREATENEWSHEADERMODEL_MODEL_DS")) {

      Datasource datasource = getDatasource(dataSourceName);

      // On the first header refresh the model is built from the news and the cached dates are
      // initialised instead of checked.
      if (newsModel == null) {
        newsModel = (NewsModel)datasource.getWrapper().convertToDataModel(news, NewsModel.class.getName());

        CreateNewsHeaderModelDescriptor descriptor = (CreateNewsHeaderModelDescriptor) datasource.getDescriptor();
        // Counts how many more characters the title may take before reaching the descriptor's
        // maximum title length.
        newsModel.setCharactersLeft(CreateNewsHeaderModelDescriptor.TITLE_MAX_LENGTH - newsModel.getTitle().length());
        datesChecker.updateCachedDates();
      }
      else {
        
        if (newsModel.getFile() != null) {

          File file = newsModel.getFile();

          // Rounds up to whole kilobytes and always adds one: 1500 bytes gives 1 + 1 = 2, 2048
          // bytes gives 2 + 1 = 3, an empty file gives 1.
          newsModel.setFileSizeKB((int)((file.length() / 1024) + 1));

          // The extension picks the MIME type stored as content type and the label shown as file
          // type.
          String ext = getFileExt(file.getName());
          String mime = null;

          if (ext  != null) {

            mime = MIMEUtil.getMimeByExt(ext);
            newsModel.setContentType(mime);
            newsModel.setFileType(MIMEUtil.getLabelByMime(mime));

          }

          newsModel.setFileName(file.getName());

        }

        // Later header refreshes validate the entered date interval against the cached dates via
        // the bound checker.
        datesChecker.checkAndSetup();        
      }

      datasource.setData(newsModel);

    }


    // Runs for any datasource name when the parameter is a tree node, replacing the users list
    // with the currently selected users.
    if (param instanceof TreeNodeDataModel) {


      Datasource datasource = getDatasource("USERMODEL_MODEL_DS");

      // Collects only users whose selection flag is set in the helper's user set.
      UserModelList modelList = new UserModelList(0);
      for (UserModel model : groupsTreeHelper.getUserModelSet()) 
        if (model.isSelected())  {
          modelList.add(model);
        }

      for (Object o : modelList) {

        UserModel userModel = (UserModel) o;

        // Resolves display names for region, distributor type and distribution channel by id
        // through the lists loaded in init; a missing entry leaves that name unchanged.
        Region region = (Region) regionList.getBO(new OID(Integer.valueOf(userModel.getDistributorRegionId())));
        if (region != null) {
          userModel.setDistributorRegionName(region.getName());
        }

        DistributorType distributorType = (DistributorType) distributorTypeList.getBO(new OID(Integer.valueOf(userModel.getDistributorTypeId())));
        if (distributorType != null) {
          userModel.setDistributorTypeName(distributorType.getNationalName());
        }

        // User types are looked up by code through a static finder rather than a loaded list.
        UserType userType = UserTypeList.findByCode(userModel.getUserTypeCode());
        if (userType != null) {
          userModel.setUserTypeName(userType.getName());
        }

        DistributionChannel distributionChannel = (DistributionChannel) distributionChannelList.getBO(new OID(Integer.valueOf(userModel.getDistributionChannelId())));
        if (distributionChannel != null) {
          userModel.setDistributionChannelName(distributionChannel.getName());
        }



      }

      datasource.setData(modelList);
    }

    if (dataSourceName.equalsIgnoreCase("USERGROUPSMODEL_MODEL_DS")) {
      Datasource datasource = getDatasource("USERGROUPSMODEL_MODEL_DS");
      datasource.setData(treeModel);
    }
    if (dataSourceName.equalsIgnoreCase("FILTER_STRING_MODEL_DS")) {      
      Datasource datasource = getDatasource("FILTER_STRING_MODEL_DS");
      StringModel stringModel = new StringModel(1);
      // Renders the model's filter mask as text, so newsModel must already have been built.
      stringModel.setStringField(FilterHelper.filterMaskToString(newsModel.getFilterMask()));
      datasource.setData(stringModel);
    }
  }

  /**
   * True when every bit of the given mask is set in the model's filter mask, and also when there
   * is no model: mask 0b0110 against filter 0b1110 gives 0b0110, true; against 0b1010 it gives
   * 0b0010, false.
   */
  private boolean checkBit(int maskToCkeck, NewsModel newsModel) {
    if (newsModel == null)
      return true;
    return ((maskToCkeck & newsModel.getFilterMask()) == maskToCkeck);

  }

  public void reload(String dataSourceName, Object param) throws Exception {
  }

  public void validate(String dataSourceName) throws Exception {
    //no-op
  }

  public void send(String dataSourceName) throws Exception {
  }

  private News createNewsStub() throws AuException {
    // Takes a fresh OID from storage and the authorized user's account id as author; the pseudo
    // flag set below is what save checks to demand a file body.
    News news = new News(objectStorage.getNextOid().toString(), "Еще одна новость", objectStorage.getAuthorizedUser().getUserAccount().getOid().toInt(), 0);
    news.setFilterMask(GroupsTreeHelper.DEFAULT_FILTER_MASK);
    news.setPseudoBO(true);
    return news;
  }

  /**
   * Copies the edited fields from the model into the news before validating and storing it.
   */
  public void save(String dataSourceName) throws Exception {

    news.setFileName(newsModel.getFileName());
    news.setFile(newsModel.getFile());
    news.setFileSize(newsModel.getFileSize());
    news.setTitle(newsModel.getTitle());
    news.setValidThroughA(newsModel.getValidThroughA());
    news.setValidFromA(newsModel.getValidFromA());
    news.setContentType(newsModel.getContentType());

    Document doc = news;

    // Reads the body only when the chosen path is an existing regular file, so a directory or
    // missing path leaves the body as it was.
    if (doc.getFile() != null && doc.getFile().isFile()) {
      doc.setBody(Util.readFile(doc.getFile().getAbsolutePath()));
    }

    // A pseudo document without a body is rejected; an edited stored news may keep its existing
    // body.
    if (doc.isPseudoBO() && doc.getBody() == null) {
      throw new AuErrorException("Не выбран файл");
    }

    //evaluating addressees

    AddresseeUtil.clearSelectedAdresses(rootGroup);
    // Maps the model tree's selections back onto rootGroup and marks distributor nodes before
    // addressees are collected.
    groupsTreeHelper.modelTreeToOriginalTree(rootGroup);
    groupsTreeHelper.markDistributorNodes(rootGroup);
    // At least one selected group or set addressee is required; otherwise save fails before
    // anything is stored.
    boolean res = rootGroup.getSelected() != null || rootGroup.getSettedAddressees().size() > 0;
    if (!res) {
      throw new AuErrorException("Не указаны получатели");
    }

    doc.setAddressees(AddresseeUtil.getSetted(rootGroup));
    LoggerContainer.debug("doc.Addressees.size=" + doc.getAddressees().size());

    LoggerContainer.warning("FILTER MASK="+newsModel.getFilterMask());
    doc.setFilterMask(newsModel.getFilterMask());

    //the doc either is pseudo now OR edited yet (with bean-like transformation)
    objectStorage.add(doc);
    // The document is added to storage and then saved.
    objectStorage.saveBO(doc);
    setDataChanged(true);
  }

  public int getFilterMask() {
    return newsModel.getFilterMask();
  }

  /**
   * Stores the new mask and rebuilds the groups tree with it; newsModel and rootGroup must already
   * exist.
   */
  public void setFilterMask(int mask) throws Exception{
    newsModel.setFilterMask(mask);
    treeModel = groupsTreeHelper.buildTree(rootGroup, newsModel.getFilterMask(), getDatasource("USERMODEL_MODEL_DS"));
  }

  public void init(Object param) throws Exception {

    // Clearing the model forces the next header refresh to rebuild it from the news chosen below.
    newsModel = null;

    if (param == null) {
      newsModel = null;
      LoggerContainer.warning("NEWS CREATION!");
      editing = false;
      news = createNewsStub();
    } else {
      LoggerContainer.warning("NEWS EDITING!");

      NewsModel selectedModel = (NewsModel) param;

      // The stored news is fetched by the numeric id of the selected model.
      news = (News) objectStorage.get(News.class.getName(), new OID(Integer.valueOf(selectedModel.getId())));
      editing = true;
    }


    //building tree:
    //loading groups with flags:
    AuCriteria allGroups = new AuCriteria();
    // Criterion asking storage for every group regardless of filter.
    allGroups.setCriterion("news.groups.filter", "allGroups"); //super filter: all groups
    BusinessObjectList groups = (BusinessObjectList) application.getObjectStorage().get(Group.class.getName(), allGroups);

    rootGroup = new RootGroup(groups);
    AddresseeUtil.clearSelectedAdresses(rootGroup);
    // When editing, the stored addressees are marked in the freshly cleared group tree.
    if (editing) {
      BusinessObjectList addresses = (BusinessObjectList) news.getAddressees();
      AddresseeUtil.setAddressee(addresses, rootGroup);
    }

    //collecting lists for groupsTreeHelper:
    regionList = (RegionList) objectStorage.get(RegionList.class.getName(), OID.POSITIVE);
    distributorTypeList = (DistributorTypeList) objectStorage.get(DistributorTypeList.class.getName(), OID.POSITIVE);
    distributionChannelList = (DistributionChannelList) objectStorage.get(DistributionChannelList.class.getName(), OID.POSITIVE);
    // The lookup lists above feed the user names resolved in refresh; the tree is first built with
    // the news filter mask and the users datasource.
    groupsTreeHelper = new GroupsTreeHelper();

    //build tree
    treeModel = groupsTreeHelper.buildTree(rootGroup, news.getFilterMask(), getDatasource("USERMODEL_MODEL_DS"));

    
    // All form state is prepared before the inherited initialisation runs.
    super.init(param);
  }

  private String getFileExt(String fileName) {
    // Takes the text after the last dot: "report.pdf" gives "pdf", "archive.tar.gz" gives "gz",
    // ".hidden" gives "hidden", and "README" gives an empty string, not null.
    int pos = fileName.lastIndexOf('.');
    String res;
    res = (pos >= 0) ? fileName.substring(pos + 1) : "";
    return res;
  }
}
