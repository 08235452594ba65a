/*
 * Backs a form that creates a new news document or edits a stored one, including picking its
 * addressees from a user-groups tree filtered by a bit mask. init runs first: it either builds an
 * unsaved stub News or loads the selected one, builds a RootGroup from all groups, marks existing
 * addressees when editing, loads the region, distributor type and channel lookup lists, and builds
 * the tree model. refresh, setFilterMask, getFilterMask and save all dereference fields that init
 * fills. makeDatasource creates the four named datasources that refresh fills. save copies the
 * form back into the News, requires a file for new news and at least one recipient, then stores
 * it.
 */
package russia.aurora.client.newui.is.data.impl;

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

import russia.aurora.business.DistributionChannel;
import russia.aurora.business.DistributionChannelList;
import russia.aurora.business.DistributorType;
import russia.aurora.business.DistributorTypeList;
import russia.aurora.business.Region;
import russia.aurora.business.RegionList;
import russia.aurora.business.UserType;
import russia.aurora.business.UserTypeList;
import russia.aurora.business.is.Document;
import russia.aurora.business.is.Group;
import russia.aurora.business.is.News;
import russia.aurora.business.is.RootGroup;
import russia.aurora.client.newui.EnteredDatesIntervalChecker;
import russia.aurora.client.newui.data.AbstractTransformer;
import russia.aurora.client.newui.data.Datasource;
import russia.aurora.client.newui.data.GenericAuroraBOWrapper;
import russia.aurora.client.newui.data.GenericDatasource;
import russia.aurora.client.newui.data.model.StringModel;
import russia.aurora.client.newui.data.model.TreeNodeDataModel;
import russia.aurora.client.newui.is.data.model.FilterHelper;
import russia.aurora.client.newui.is.data.model.GroupsTreeHelper;
import russia.aurora.client.newui.is.data.model.NewsModel;
import russia.aurora.client.newui.is.data.model.UserGroupsModel;
import russia.aurora.client.newui.is.data.model.UserModel;
import russia.aurora.client.newui.is.data.model.UserModelList;
import russia.aurora.client.newui.is.data.model.descriptors.CreateNewsHeaderModelDescriptor;
import russia.aurora.client.newui.is.data.model.pojodescriptors.POJONewsModelDescriptor;
import russia.aurora.client.newui.is.data.model.pojodescriptors.POJOUserModelDescriptor;
import russia.aurora.client.ui.Application;
import russia.aurora.client.ui.is.AddresseeUtil;

/**
 * Трансформер формы создания/редактирования новости
 */
public class CreateNewsFormTransformer extends AbstractTransformer {


	/**
	 * Lookup lists loaded in init; refresh resolves the display names of each selected user's
	 * region, distributor type and distribution channel from them by OID.
	 */
	private RegionList regionList;
    private DistributorTypeList distributorTypeList;
    private DistributionChannelList distributionChannelList;

    /**
     * Header form model; init resets it to null, and the next refresh of
     * CREATENEWSHEADERMODEL_MODEL_DS converts news into it. getFilterMask, setFilterMask and the
     * filter string refresh need it non-null.
     */
    private NewsModel newsModel = null;

    /**
     * Either an unsaved pseudo-BO stub or the stored News being edited; save writes the form
     * values back into this object.
     */
    private News news = null;
    /**
     * True when init received a NewsModel to edit, in which case the document's existing
     * addressees are marked in rootGroup.
     */
    private boolean editing = false;

    /**
     * Hierarchy of all groups loaded in init; save copies the tree model's selections back into it
     * and reads the addressees from it.
     */
    private RootGroup rootGroup;
    private GroupsTreeHelper groupsTreeHelper;
    private UserGroupsModel treeModel;
    private boolean DEFAULT_TREE_MODEL_STATE = false;

    /**
     * Works on newsModel's validity interval through these four overrides, so it may only be
     * called once newsModel exists; refresh calls updateCachedDates when the model is built and
     * checkAndSetup on later refreshes.
     */
    private EnteredDatesIntervalChecker datesChecker =
            new EnteredDatesIntervalChecker() {

                @Override
                protected AuDate getDateFrom() {
                    return newsModel.getValidFromA();
                }

                @Override
                protected AuDate getDateTo() {
                    return newsModel.getValidThroughA();
                }

                @Override
                protected void setDateFrom(AuDate dateFrom) {
                    newsModel.setValidFromA(dateFrom);
                }

                @Override
                protected void setDateTo(AuDate dateTo) {
                    newsModel.setValidThroughA(dateTo);
                }
            };

    /**
     * Создает трансформер формы создания/редактирования новости
     * @param app приложение
     * @param param параметр инициализации
     */
    public CreateNewsFormTransformer(final Application app, final Object param) {
        super(app, param);
    }

    /**
     * Создает источник данных
     * @param descr дескриптор таблицы
     * @return источник данных
     * @throws Exception если не удается создать источник данных
     */
    @Override
	public Datasource makeDatasource(TableModelDescriptor descr) throws Exception {
        GenericDatasource ds = null;

        // Names match case-insensitively, and an unknown name returns null.
        if (descr.getDescriptorName().equalsIgnoreCase("USERMODEL_MODEL_DS")) {
            ds = new GenericDatasource(null, descr, this);
            // The user list and header datasources get a wrapper with a POJO descriptor; refresh
            // relies on the header wrapper's convertToDataModel to build newsModel.
            GenericAuroraBOWrapper wrapper = new GenericAuroraBOWrapper();
            wrapper.setDescriptor(new POJOUserModelDescriptor());
            ds.setWrapper(wrapper);
            putDatasource(ds);
        } else if (descr.getDescriptorName().equalsIgnoreCase("USERGROUPSMODEL_MODEL_DS")) {
            // The groups tree and filter string datasources need no wrapper because refresh hands
            // them ready-made models.
            ds = new GenericDatasource(null, descr, this);
            putDatasource(ds);
            return ds;
        } else if (descr.getDescriptorName().equalsIgnoreCase("CREATENEWSHEADERMODEL_MODEL_DS")) {
            ds = new GenericDatasource(null, descr, this);
            GenericAuroraBOWrapper wrapper = new GenericAuroraBOWrapper();
            wrapper.setDescriptor(new POJONewsModelDescriptor());
            ds.setWrapper(wrapper);
            putDatasource(ds);
        } else if (descr.getDescriptorName().equalsIgnoreCase("FILTER_STRING_MODEL_DS")) {
            ds = new GenericDatasource(null, descr, this);
            putDatasource(ds);
            return ds;
        }
        return ds;
    }

    /**
     * Обновляет данные в источнике
     * @param dsName  имя источника данных
     * @param condition  условие загрузки
     * @throws Exception е
     */
    @Override
	@SuppressWarnings("unchecked")
	public void refresh(final String dsName, final Object condition) throws Exception {
        // A null condition skips every branch, including the tree and filter string datasources.
        if (condition == null) return;
        if (dsName.equalsIgnoreCase("CREATENEWSHEADERMODEL_MODEL_DS")) {
            Datasource ds = getDatasource(dsName);
            // First refresh after init: the model is built from news, and characters left is the
            // maximum minus the title length, so the 16-character stub title leaves
            // TITLE_MAX_LENGTH minus 16.
            if (newsModel == null) {
                newsModel = (NewsModel) ds.getWrapper().convertToDataModel(news, NewsModel.class.getName());
                CreateNewsHeaderModelDescriptor descriptor = (CreateNewsHeaderModelDescriptor) ds.getDescriptor();
                newsModel.setCharactersLeft(CreateNewsHeaderModelDescriptor.TITLE_MAX_LENGTH - newsModel.getTitle().length());
                datesChecker.updateCachedDates();
            } else {
                // Later refreshes recompute file details from the file the user attached, then
                // recheck the dates.
                if (newsModel.getFile() != null) {
                    File file = newsModel.getFile();
                    // Integer division plus one, so a 100-byte file gives 1 KB and an exact
                    // 2048-byte file gives 3 KB.
                    newsModel.setFileSizeKB((int) (file.length() / 1024 + 1));
                    String ext = getFileExt(file.getName());
                    String mime = null;
                    // getFileExt returns an empty string rather than null when the name has no
                    // dot, so this branch runs for every attached file.
                    if (ext != null) {                    	
                    	mime = MIMEUtil.getMimeByExt(ext);
                    	newsModel.setContentType(mime);
                        newsModel.setFileType(MIMEUtil.getLabelByMime(mime));
                    }
                    newsModel.setFileName(file.getName());
                }
                datesChecker.checkAndSetup();
            }
            ds.setData(newsModel);
        }

        // Runs whatever dsName is: the user list datasource is refilled with a fresh list of the
        // users currently marked selected in groupsTreeHelper.
        if (condition instanceof TreeNodeDataModel) {
            Datasource ds = getDatasource("USERMODEL_MODEL_DS");
            UserModelList list = new UserModelList(0);
            for (UserModel model : groupsTreeHelper.getUserModelSet()) {
                if (model.isSelected()) {
                    list.add(model);
                }
            }
            for (Object item : list) {
                UserModel userModel = (UserModel) item;
                // Each id is wrapped in an OID for the lookup; when no entry matches, that name is
                // left unset.
                Region region = (Region) regionList.getBO(new OID(userModel.getDistributorRegionId()));
                if (region != null) {
                    userModel.setDistributorRegionName(region.getName());
                }
                DistributorType type = (DistributorType) distributorTypeList.getBO(new OID(userModel.getDistributorTypeId()));
                if (type != null) {
                    userModel.setDistributorTypeName(type.getNationalName());
                }
                // If no user type matches the code, usertype is null and the user type name is
                // left unset.
                UserType usertype = UserTypeList.findByCode(userModel.getUserTypeCode());
                if (usertype != null) {
                    userModel.setUserTypeName(usertype.getName());
                }

                DistributionChannel channel = (DistributionChannel) distributionChannelList.getBO(new OID(userModel.getDistributionChannelId()));
                if (channel != null) {
                    userModel.setDistributionChannelName(channel.getName());
                }
            }
            ds.setData(list);
        }
        // Publishes whichever tree model init or setFilterMask built last.
        if (dsName.equalsIgnoreCase("USERGROUPSMODEL_MODEL_DS")) {
            Datasource ds = getDatasource("USERGROUPSMODEL_MODEL_DS");
            ds.setData(treeModel);
        }
        if (dsName.equalsIgnoreCase("FILTER_STRING_MODEL_DS")) {
            Datasource ds = getDatasource("FILTER_STRING_MODEL_DS");
            // Turns the current filter mask into its display string, so newsModel must already
            // exist.
            StringModel stringModel = new StringModel(1);
            stringModel.setStringField(FilterHelper.filterMaskToString(newsModel.getFilterMask()));
            ds.setData(stringModel);
        }
    }

    /**
     * True only when every bit of maskToCkeck is set in the model's mask, e.g. 0b0101 against
     * 0b0111 gives true and against 0b0100 gives false; a null model counts as a match.
     */
    private boolean checkBit(final int maskToCkeck, final NewsModel model) {
        if (model == null) return true;
        return (maskToCkeck & model.getFilterMask()) == maskToCkeck;
    }


    /**
     * Builds an unsaved News with a new OID from storage, a default title, the authorized user's
     * account OID as author and the default filter mask. The pseudo-BO flag is what makes save
     * demand a file.
     */
    private News createNewsStub() throws AuException {
        News news = new News(objectStorage.getNextOid().toString(), "Еще одна новость", objectStorage.getAuthorizedUser().getUserAccount().getOid().toInt(), 0);
        news.setFilterMask(GroupsTreeHelper.DEFAULT_FILTER_MASK);
        news.setPseudoBO(true);
        
        return news;
    }

    /**
     * Returns the text after the last dot: "report.tar.gz" gives "gz", while "README" and "file."
     * both give "".
     */
    private String getFileExt(final String fileName) {

    	int pos = fileName.lastIndexOf('.');
    	String res;
    	
    	if(pos >= 0)
    		res = fileName.substring(pos + 1);
    	else
    		res = "";
    	
    	return res;
    }

    /**
     * Обновляет данные в источнике. Не используется
     * @param dsName имя
     * @param condition уловие
     * @throws Exception е
     */
    @Override
	public void reload(String dsName, Object condition) throws Exception {
    }
    
    /**
     * Проверка введенный данных. Не используется
     * @param dsName имя
     * @throws Exception е
     */
    @Override
	public void validate(final String dsName) throws Exception {
    }

    /**
     * Отправка данных
     * @param dsName имя
     * @throws Exception е
     */
    @Override
	public void send(final String dsName) throws Exception {
    }

    /**
     * Сохраняет изменения данных
     * @param dsName имя
     * @throws Exception е
     */
    @Override
	public void save(final String dsName) throws Exception {
        // Form values are copied onto news before the checks below, so a failed check leaves news
        // already changed.
        news.setFileName(newsModel.getFileName());
        news.setFile(newsModel.getFile());
        news.setFileSize(newsModel.getFileSize());
        news.setTitle(newsModel.getTitle());
        news.setValidThroughA(newsModel.getValidThroughA());
        news.setValidFromA(newsModel.getValidFromA());
		news.setContentType(newsModel.getContentType());
        Document doc = news;
        // The body is read only when the file exists as a regular file; otherwise the body the
        // document already had is kept.
        if (doc.getFile() != null) if (doc.getFile().isFile()) {
            doc.setBody(Util.readFile(doc.getFile().getAbsolutePath()));
        }
        // A new document must have a body from its file, while an edited one may keep its stored
        // body.
        if (doc.isPseudoBO() && doc.getBody() == null) {
            throw new AuErrorException("Не выбран файл");
        }
        // Selections are cleared before the tree model is copied back, so the addressees read
        // below reflect the current tree rather than the ones marked in init.
        AddresseeUtil.clearSelectedAdresses(rootGroup);
        groupsTreeHelper.modelTreeToOriginalTree(rootGroup);
        groupsTreeHelper.markDistributorNodes(rootGroup);

        // At least one recipient is required: either a selected node or a non-empty set of
        // addressees.
        boolean res = rootGroup.getSelected() != null || rootGroup.getSettedAddressees().size() > 0;

        if (!res) {
            throw new AuErrorException("Не указаны получатели");
        }

        doc.setAddressees(AddresseeUtil.getSetted(rootGroup));

        LoggerContainer.debug("doc.Addressees.size=" + doc.getAddressees().size());
        LoggerContainer.warning("FILTER MASK=" + newsModel.getFilterMask());
        doc.setFilterMask(newsModel.getFilterMask());

        // The document is added to object storage and then saved; setDataChanged reports the
        // change to the caller.
        objectStorage.add(doc);
        objectStorage.saveBO(doc);
        setDataChanged(true);
    }

    /**
     * Возвращает искомую маску
     * @return маска
     */
    public int getFilterMask() {
        // Reads the mask from newsModel, so the header datasource must have been refreshed since
        // init.
        return newsModel.getFilterMask();
    }

    /**
     * Задает искомую маску
     * @param filterMask значение
     * @throws Exception если не удается установить значение
     */
    public void setFilterMask(final int filterMask) throws Exception {
        newsModel.setFilterMask(filterMask);
        // Rebuilds the tree model under the new mask; USERGROUPSMODEL_MODEL_DS shows it only after
        // its next refresh.
        treeModel = groupsTreeHelper.buildTree(rootGroup, newsModel.getFilterMask(), getDatasource("USERMODEL_MODEL_DS"));
    }

    /**
     * Инициализирует работу транформера
     * @param param параметр
     * @throws Exception е
     */
    @Override
	@SuppressWarnings("unchecked")
	public void init(final Object param) throws Exception {
        // Cleared so the next header refresh rebuilds the model from the news chosen here instead
        // of keeping a previous form's data.
        newsModel = null;

        if (param == null) {
            newsModel = null;
            LoggerContainer.warning("NEWS CREATION!");
            editing = false;

            news = createNewsStub();
        } else {
            LoggerContainer.warning("NEWS EDITING!");

            NewsModel selectedModel = (NewsModel) param;
            // A non-null param must be a NewsModel, and its id selects the stored News to edit.
            news = (News) objectStorage.get(News.class.getName(), new OID(selectedModel.getId()));
            editing = true;
        }

        AuCriteria criteria = new AuCriteria();
        // This criterion asks storage for the full set of groups.
        criteria.setCriterion("news.groups.filter", "allGroups");

        BusinessObjectList groups = (BusinessObjectList) application.getObjectStorage().get(Group.class.getName(), criteria);

        this.rootGroup = new RootGroup(groups);
        AddresseeUtil.clearSelectedAdresses(rootGroup);

        if (editing) {
            BusinessObjectList addresses = (BusinessObjectList) news.getAddressees();
            AddresseeUtil.setAddressee(addresses, rootGroup);
        }
        regionList = (RegionList) objectStorage.get(RegionList.class.getName(), OID.POSITIVE);
        distributorTypeList = (DistributorTypeList) objectStorage.get(DistributorTypeList.class.getName(), OID.POSITIVE);
        distributionChannelList = (DistributionChannelList) objectStorage.get(DistributionChannelList.class.getName(), OID.POSITIVE);

        groupsTreeHelper = new GroupsTreeHelper();
        // The tree starts from the document's own mask, which for a new stub is
        // GroupsTreeHelper.DEFAULT_FILTER_MASK.
        treeModel = groupsTreeHelper.buildTree(rootGroup, news.getFilterMask(), getDatasource("USERMODEL_MODEL_DS"));

        // The base initialization runs last, after every field above has been set.
        super.init(param);
    }

}
