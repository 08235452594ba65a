/*
 * Loads news, archived news, documents, declarations or recipient groups for the current user into
 * a news-list form, and feeds one shared center table together with side panels for user info and
 * login history. The bits of modelTypeMask select the item kind. init and reload set those bits,
 * change which columns the center table shows, and call the matching loader. Each loader stores
 * its fetched list and paging figures in fields. refresh later converts the stored list into table
 * rows, and checkRights, delete and downloadDocument read the same mask. init must run before
 * refresh, because refresh uses the user and the login-request list that init caches.
 */
package russia.aurora.client.newui.is.data.impl;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;
import core.aurora.service.OID;
import core.aurora.service.ParamStorage;
import core.aurora.service.Rights;
import core.aurora.service.log.LoggerContainer;
import core.aurora.service.net.NewsLoader;

import java.io.File;
import java.net.URL;
import java.util.Objects;

import russia.aurora.business.AuthRequestList;
import russia.aurora.business.User;
import russia.aurora.business.is.Declaration;
import russia.aurora.business.is.DeclarationList;
import russia.aurora.business.is.Document;
import russia.aurora.business.is.DocumentList;
import russia.aurora.business.is.Group;
import russia.aurora.business.is.News;
import russia.aurora.business.is.NewsList;
import russia.aurora.business.is.UserGroupList;
import russia.aurora.client.newui.data.AbstractTransformer;
import russia.aurora.client.newui.data.Datasource;
import russia.aurora.client.newui.data.GenericAuroraBOWrapper;
import russia.aurora.client.newui.data.GenericDatasource;
import russia.aurora.client.newui.data.impl.EmptyFilterStub;
import russia.aurora.client.newui.is.data.LoggedInUserInfoBOWrapper;
import russia.aurora.client.newui.is.data.LoginHistoryBOWrapper;
import russia.aurora.client.newui.is.data.model.LoggedInUserInfoModel;
import russia.aurora.client.newui.is.data.model.LoginHistoryModel;
import russia.aurora.client.newui.is.data.model.NewsModel;
import russia.aurora.client.newui.is.data.model.NewsModelList;
import russia.aurora.client.newui.is.data.model.pojodescriptors.POJODeclarationModelDescriptor;
import russia.aurora.client.newui.is.data.model.pojodescriptors.POJODocumentsModelDescriptor;
import russia.aurora.client.newui.is.data.model.pojodescriptors.POJONewsModelDescriptor;
import russia.aurora.client.newui.is.data.model.pojodescriptors.POJONewsNavModelDescriptor;
import russia.aurora.client.newui.is.data.model.pojodescriptors.POJOUserGroupModelDescriptor;
import russia.aurora.client.newui.is.widget.commands.impl.NewsListFormCommands;
import russia.aurora.client.newui.widget.MutableTableModelDescriptor;
import russia.aurora.client.newui.widget.commands.BaseAction;
import russia.aurora.client.ui.Application;
import russia.aurora.service.ObjectStorage;

public class NewsListFormTransformer extends AbstractTransformer {
    // <editor-fold defaultstate="collapsed" desc="Properties">
	
	private boolean isActualNews = true;
	/**
	 * Holds the last page fetched by loadNews; refresh converts it into rows, and delete removes
	 * entries from it.
	 */
	private NewsList newsList;
	private DocumentList documentList;
	private UserGroupList userGroupList;
	private DeclarationList declarationList;
	private User user;
	/**
	 * The 1-based page number passed to the loaders; reload resets it to 1 and changePage moves it
	 * by one.
	 */
	private int currenPage = 1;
	/**
	 * Status text such as "Показаны с 41 по 45 из 45", rebuilt by whichever paged loader ran last;
	 * it is empty until the first load.
	 */
	private String paginationStatus = "";
	/**
	 * Both hold 0 until a paged loader runs, so isFirstPage is false before the first load.
	 */
	private int start;
	private int finish;
	/**
	 * Bit positions inside modelTypeMask: news 0, archived news 1, documents 2, user groups 3,
	 * declarations 4.
	 */
	public static final int NEWS_BIT = 0;
	private int NEWS_ARCH_BIT = NEWS_BIT+1;
	public static final int DOCUMENT_BIT = 2;
	private int USER_GROUPS_BIT = 3; 
	public static final int DECLARATION_BIT = 4;
	/**
	 * Key whose integer value in the criteria given to init names the bit to start with.
	 */
	public static final String CRITERIA_BIT = "CRITERIA_BIT";
	/**
	 * Starts at 1, which sets NEWS_BIT, so a form opened without CRITERIA_BIT shows news.
	 */
	private int modelTypeMask = 1;
	//Cached supplementary data
	private AuthRequestList authRequestList;
	/**
	 * This single instance is the wrapper of the login-history datasource, so refresh can give it
	 * the user's full name before converting rows.
	 */
	private LoginHistoryBOWrapper loginHistoryBOWrapper = new LoginHistoryBOWrapper();

	    // </editor-fold>

	
// <editor-fold defaultstate="collapsed" desc="Constructors & Co">
    public NewsListFormTransformer(Application application, Object param) {
        super(application, param);
    }
    
// </editor-fold>
    
// <editor-fold defaultstate="collapsed" desc="Creating datasources">
    @Override
    public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
    	// Stays null for an unrecognised descriptor name, and that null is what the method
    	// returns.
    	GenericDatasource datasource = null;
        if (descriptor.getDescriptorName().equalsIgnoreCase("NEWSNAVMODEL_MODEL_DS")) {
	        datasource = new GenericDatasource(null, descriptor, this);
	        GenericAuroraBOWrapper sideWrapper = new GenericAuroraBOWrapper();
	        sideWrapper.setDescriptor(new POJONewsNavModelDescriptor());
	        datasource.setWrapper(sideWrapper);
	        
	        putDatasource(datasource);
        } else if (descriptor.getDescriptorName().equalsIgnoreCase("LOGGED_IN_USER_MODEL_DS")) {  
	        datasource = new GenericDatasource(null, descriptor, this);
	        datasource.setWrapper(new LoggedInUserInfoBOWrapper());
	        
	        putDatasource(datasource);
        } else if (descriptor.getDescriptorName().equalsIgnoreCase("USER_LOGIN_HISTORY_MODEL_DS")) {  
	        datasource = new GenericDatasource(null, descriptor, this);
	        // Uses the shared field rather than a new wrapper, so settings made on
	        // loginHistoryBOWrapper in refresh reach this datasource.
	        datasource.setWrapper(loginHistoryBOWrapper);
	        
	        putDatasource(datasource);
        } else if (descriptor.getDescriptorName().equalsIgnoreCase("NEWSMODEL_MODEL_DS")) {
	        datasource = new GenericDatasource(null, descriptor, this);
	        GenericAuroraBOWrapper centerWrapper = new GenericAuroraBOWrapper();
	        centerWrapper.setDescriptor(new POJONewsModelDescriptor());
	        datasource.setWrapper(centerWrapper);
	        
	        putDatasource(datasource);
        }
        return datasource;
    }

    // </editor-fold>
    
// <editor-fold defaultstate="collapsed" desc="Refresh">
    @Override
    public void refresh(String dataSourceName, Object param) throws Exception {
        // The user and authRequestList used below come from init, so refreshing either side panel
        // before init has run has no data to convert.
        Datasource datasource = getDatasource(dataSourceName);
        if (dataSourceName.equalsIgnoreCase("LOGGED_IN_USER_MODEL_DS")) {
        	datasource.setData(datasource.getWrapper().convertToDataModel(user, LoggedInUserInfoModel.class.getName()));
        }
        if (dataSourceName.equalsIgnoreCase("USER_LOGIN_HISTORY_MODEL_DS")) {
        	loginHistoryBOWrapper.setUserFullName(user.getUserAccount().getFullName());
        	datasource.setData(datasource.getWrapper().convertToDataModel(authRequestList, LoginHistoryModel.class.getName()));
        }
        if (dataSourceName.equalsIgnoreCase("NEWSMODEL_MODEL_DS")) {

            NewsModelList modelList;
        	// Documents are checked first, then news or archive, then declarations, and any other
        	// mask, including zero, falls through to user groups. Each branch installs a fresh
        	// wrapper whose descriptor matches the list it converts.
        	if (checkBit(DOCUMENT_BIT)) {
                GenericAuroraBOWrapper centerWrapper = new GenericAuroraBOWrapper();
                centerWrapper.setDescriptor(new POJODocumentsModelDescriptor());
                ((GenericDatasource)datasource).setWrapper(centerWrapper);
        		modelList = (NewsModelList) datasource.getWrapper().convertToDataModelList(documentList, NewsModelList.class.getName());
        	} else if (checkBit(NEWS_BIT) || checkBit(NEWS_ARCH_BIT)){
                GenericAuroraBOWrapper centerWrapper = new GenericAuroraBOWrapper();
                centerWrapper.setDescriptor(new POJONewsModelDescriptor());
                ((GenericDatasource)datasource).setWrapper(centerWrapper);
        		modelList = (NewsModelList) datasource.getWrapper().convertToDataModelList(newsList, NewsModelList.class.getName());
        	} else if (checkBit(DECLARATION_BIT)){
                GenericAuroraBOWrapper centerWrapper = new GenericAuroraBOWrapper();
                centerWrapper.setDescriptor(new POJODeclarationModelDescriptor());
                ((GenericDatasource)datasource).setWrapper(centerWrapper);
        		modelList = (NewsModelList) datasource.getWrapper().convertToDataModelList(declarationList, NewsModelList.class.getName());
        	} else {
                // Reached for USER_GROUPS_BIT and also when no bit is set at all.
                GenericAuroraBOWrapper centerWrapper = new GenericAuroraBOWrapper();
                centerWrapper.setDescriptor(new POJOUserGroupModelDescriptor());
                ((GenericDatasource)datasource).setWrapper(centerWrapper);
        		modelList = (NewsModelList) datasource.getWrapper().convertToDataModelList(userGroupList, NewsModelList.class.getName());
        	}
	        datasource.setData(modelList);
        }
    }
    
    @Override
    public void reload(String dataSourceName, Object param) throws Exception {
    	// The descriptor of the center table is always the one changed here, whatever
    	// dataSourceName says.
    	Datasource datasource = getDatasource("NEWSMODEL_MODEL_DS");
    	TableModelDescriptor descriptor = ((GenericDatasource)datasource).getDescriptor();
    	
    	// A real filter or command clears every bit before the matching one is set below. A null
    	// param or an EmptyFilterStub keeps the current mask, so the same kind of item is simply
    	// reloaded. Any other non-null param leaves the mask at zero, and each loader then returns
    	// without fetching.
    	modelTypeMask = param != null && !(param instanceof EmptyFilterStub) ? 0 : modelTypeMask;

        // Each switch command first sets which columns are visible and then sets its single bit.
        // The loaders below check their own bit, so only the matching one fetches.
        if (param != null && param instanceof NewsListFormCommands.SwitchToNews) {
        	hideColumnsForNews((MutableTableModelDescriptor)descriptor);
        	setBit(NEWS_BIT);
        } else if (param != null && param instanceof NewsListFormCommands.SwitchToArchive) {
        	hideColumnsForNews((MutableTableModelDescriptor)descriptor);
        	setBit(NEWS_ARCH_BIT);        	
        } else if (param != null && param instanceof NewsListFormCommands.SwitchToDocuments) {
        	hideColumnsForDocuments((MutableTableModelDescriptor)descriptor);
        	setBit(DOCUMENT_BIT);
        } else if (param != null && param instanceof NewsListFormCommands.SwitchToRecipients) {
        	hideColumnsForUserGroups((MutableTableModelDescriptor)descriptor);
        	setBit(USER_GROUPS_BIT);
        } else if (param != null && param instanceof NewsListFormCommands.SwitchToDeclarations) {
        	hideColumnsForDeclarations((MutableTableModelDescriptor)descriptor);
        	setBit(DECLARATION_BIT);
        }
        
    	// Reloading always restarts paging at page 1; the user-group list is not paged.
    	currenPage = 1;
        loadNews(isActualNews, currenPage);
        loadDocuments(currenPage);
        loadUserGroups();
        loadDeclarations(currenPage);   
    }
    
    /**
     * Shows the title, the two period columns, file type, size and author, and hides the type,
     * publication date, name, description, creation date and category columns.
     */
    private void hideColumnsForNews(MutableTableModelDescriptor descriptor) {
    	descriptor.showColumn("Заголовок");
    	descriptor.showColumn("C");
    	descriptor.showColumn("По");
    	descriptor.showColumn("Тип файла");
    	descriptor.showColumn("Размер, кБ");
    	descriptor.showColumn("Автор документа");

    	descriptor.hideColumn("Тип");
    	descriptor.hideColumn("Дата публикации");
    	descriptor.hideColumn("Название");
    	descriptor.hideColumn("Описание");
    	descriptor.hideColumn("Дата создания");
    	descriptor.hideColumn("Категория");
    }
    
    private void hideColumnsForDocuments(MutableTableModelDescriptor descriptor) {
    	descriptor.showColumn("Заголовок");
    	descriptor.showColumn("Тип");
    	descriptor.showColumn("Дата публикации");
    	descriptor.showColumn("Тип файла");
    	descriptor.showColumn("Размер, кБ");
    	descriptor.showColumn("Автор документа");

    	descriptor.hideColumn("C");
    	descriptor.hideColumn("По");
    	descriptor.hideColumn("Название");
    	descriptor.hideColumn("Описание");
    	descriptor.hideColumn("Дата создания");
    	descriptor.hideColumn("Категория");
    }
    
    /**
     * Unlike the other layouts, this shows only name and description; the author column is neither
     * shown nor hidden here, so it keeps whatever state the previous layout left.
     */
    private void hideColumnsForUserGroups(MutableTableModelDescriptor descriptor) {
    	descriptor.showColumn("Название");
    	descriptor.showColumn("Описание");

    	descriptor.hideColumn("Заголовок");
    	descriptor.hideColumn("Дата создания");
    	descriptor.hideColumn("Категория");
    	descriptor.hideColumn("Тип");
    	descriptor.hideColumn("Дата публикации");
    	descriptor.hideColumn("C");
    	descriptor.hideColumn("По");
    	descriptor.hideColumn("Тип файла");
    	descriptor.hideColumn("Размер, кБ");
    }
    
    private void hideColumnsForDeclarations(MutableTableModelDescriptor descriptor) {
    	descriptor.showColumn("Заголовок");
    	descriptor.showColumn("Дата создания");
    	descriptor.showColumn("Категория");
    	descriptor.showColumn("Тип файла");
    	descriptor.showColumn("Размер, кБ");
    	descriptor.showColumn("Автор документа");

    	descriptor.hideColumn("C");
    	descriptor.hideColumn("По");
    	descriptor.hideColumn("Название");
    	descriptor.hideColumn("Описание");
    	descriptor.hideColumn("Тип");
    	descriptor.hideColumn("Дата публикации");
    }
    
// </editor-fold>

// <editor-fold defaultstate="collapsed" desc="Logic">
    public void changePage(Boolean direction) throws Exception {
    	//direction - true - forward
    	currenPage = direction ? ++currenPage : --currenPage;
        // No bounds are checked here; checkRights withholds the next and previous commands on the
        // last and first page. Loaders whose bit is clear return at once, so only the current kind
        // is refetched.
        loadNews(isActualNews, currenPage);
        loadDocuments(currenPage);
        loadDeclarations(currenPage);
    }
    
    public String getPaginationStatus() {
    	return paginationStatus;
    }
    
    /**
     * Tests news before documents, the reverse of refresh. Example: 45 items at 20 per page on
     * page 3 give finish = min(45, 60) = 45, which equals the total, so this is the last page.
     * With 0 items finish is min(0, 20) = 0 and also counts as last. User groups always return
     * false.
     */
    private boolean isLastPage() {
		if (checkBit(NEWS_BIT) || checkBit(NEWS_ARCH_BIT)){
			if (newsList == null) {
				return false;
			}
			return finish == newsList.getTotalObjectCount();
		} else
		if (checkBit(DOCUMENT_BIT)) {
			if (documentList == null) {
				return false;
			}
			return finish == documentList.getTotalObjectCount();
		} else
		if (checkBit(DECLARATION_BIT)) {
			if (declarationList == null) {
				return false;
			}
			return finish == declarationList.getTotalObjectCount();
		}
		return false;
    }
    
    private boolean isFirstPage() {
    	// start is 1 + (currentPage - 1) * perPage, so it equals 1 only on page 1.
    	return start == 1;
    }
    
// </editor-fold>
    
// <editor-fold defaultstate="collapsed" desc="Rights">
    @Override
    public boolean checkRights(BaseAction command) throws Exception {
        // The user is read from storage on each call rather than from the cached user field.
        User user = objectStorage.getAuthorizedUser();
        boolean checkRightsResult = super.checkRights(command);
        if (command instanceof NewsListFormCommands.NewsListNextPage) {
            // The paging commands need both the base rights and a page to move to, so next is
            // refused on the last page and previous on the first.
            checkRightsResult = checkRightsResult && !isLastPage();
        } else if (command instanceof NewsListFormCommands.NewsListPrevPage) {
            checkRightsResult = checkRightsResult && !isFirstPage();
        } else if (command instanceof NewsListFormCommands.Show && isUserGroup()) {
            checkRightsResult = false;
        } else if (command instanceof NewsListFormCommands.SwitchToDeclarations && user.getUserAccount().getUserTypeCode().toInteger() == 4) {
            // Also withholds the switch to declarations for accounts whose user type code is 4,
            // and Show is withheld above while recipient groups are listed.
            checkRightsResult = false;
        }
        return checkRightsResult;
    }


// </editor-fold>

    
// <editor-fold defaultstate="collapsed" desc="Validation & save">
    public void delete(NewsModel model) throws AuException {
    	// The model id must be a decimal integer string; Integer.valueOf throws
    	// NumberFormatException otherwise.
    	OID id = new OID(Integer.valueOf(model.getId()));
    	// Deletes the item in storage and then drops it from the cached list, so a later refresh
    	// without reload no longer shows it. Any mask that matches no earlier branch, including
    	// zero, is treated as a declaration.
    	if (isDocument()) {
            objectStorage.delete(Document.class.getName(), id);
            documentList.remove(id);
    	} else if (isNews()) {
            objectStorage.delete(News.class.getName(), id);
            newsList.remove(id);
    	} else if (isUserGroup()) {
            objectStorage.delete(Group.class.getName(), id);
            userGroupList.remove(id);
    	} else {
            objectStorage.delete(Declaration.class.getName(), id);
            declarationList.remove(id);
    	}
    }

	@Override
	public void validate(String dataSourceName) throws Exception {
		
	}

	@Override
	public void send(String dataSourceName) throws Exception {

	}

// </editor-fold>

	
// <editor-fold defaultstate="collapsed" desc="Init">
	
	private void setBit(int bit) {
		// Example: mask 1 with bit 2 gives sel 4 and mask 1 | 4 = 5, so news and documents are
		// both set.
		int sel = 1;
		sel = sel << bit;
		modelTypeMask = modelTypeMask | sel;
	}
	
	private void unsetBit(int bit) {
		int sel = 1;
		sel = sel << bit;
		// Inverting the single-bit selector makes the AND clear only that bit; with mask 5 and bit
		// 0, 5 & ~1 = 4.
		sel = ~sel;
		modelTypeMask = modelTypeMask & sel;
	}
	
	private boolean checkBit(int bit) {
		int cmp = 1;
		cmp = cmp << bit;
		// True only when the given bit is set; with mask 4, bit 2 gives (4 & 4) == 4, true, and
		// bit 0 gives 0 == 1, false.
		return (modelTypeMask & cmp) == cmp;
	}
	
	public boolean isDocument() {
		return checkBit(DOCUMENT_BIT);
	}

	public boolean isNews() {
		// Either the news bit or the archive bit counts as news.
		return checkBit(NEWS_BIT) || checkBit(NEWS_ARCH_BIT);
	}

	public boolean isUserGroup() {
		return checkBit(USER_GROUPS_BIT);
	}
	
	public boolean isDeclaration() {
		return checkBit(DECLARATION_BIT);
	}

	@Override
	public void init(Object param) throws Exception {
		// A CRITERIA_BIT value replaces the whole mask with that single bit, so a start bit of 2
		// gives mask 4 and the form opens on documents. The incoming criteria object is then
		// cleared, which removes all of its entries for the caller too.
		if (param instanceof AuCriteria) {
			AuCriteria incomingCritera = (AuCriteria) param;
			if (incomingCritera.containsKey(CRITERIA_BIT)) {
				int startBit = incomingCritera.getIntCriterion(CRITERIA_BIT);
				modelTypeMask = 1;
				modelTypeMask = modelTypeMask << startBit;				
				incomingCritera.clear();
			}
		}
    	// Cached for refresh and loadDeclarations, and used below to fetch the login requests of
    	// this session.
    	user = objectStorage.getAuthorizedUser();
    	Datasource datasource = getDatasource("NEWSMODEL_MODEL_DS");
    	TableModelDescriptor descriptor = ((GenericDatasource)datasource).getDescriptor();
    	// Expects the NEWSMODEL_MODEL_DS datasource to exist already, because its descriptor is
    	// cast and changed here. The branches are tested in the order documents, news,
    	// declarations, user groups, so with several bits set only the first match is loaded.
    	if (isDocument()) {
        	hideColumnsForDocuments((MutableTableModelDescriptor)descriptor);
        	setBit(DOCUMENT_BIT);
            loadDocuments(currenPage);
    	} else if (isNews()) {
        	hideColumnsForNews((MutableTableModelDescriptor)descriptor);
        	// In archive mode isNews() is true and only NEWS_ARCH_BIT is kept, so loadNews applies
        	// the archive filter.
        	setBit(checkBit(NEWS_ARCH_BIT) ? NEWS_ARCH_BIT : NEWS_BIT);
            loadNews(isActualNews, currenPage);
    	} else if (isDeclaration()) {
        	hideColumnsForDeclarations((MutableTableModelDescriptor)descriptor);
        	setBit(DECLARATION_BIT);
        	loadDeclarations(currenPage);
    	} else if (isUserGroup()){
        	hideColumnsForUserGroups((MutableTableModelDescriptor)descriptor);
        	setBit(USER_GROUPS_BIT);
        	loadUserGroups();
    	}
    	
    	//Cache supplementary data
    	authRequestList = (AuthRequestList)objectStorage.get(AuthRequestList.class.getName(), new AuCriteria("Session_Id", user.getUserAccount().getSessionNumber()));
	}
	
	/**
	 * Each later test overwrites the earlier one, so with several bits set the declaration word
	 * wins over group, document and news. With no bit set the result is empty.
	 */
	public String getItemType() {
		String type = "";
		if (isNews()) {
			type = "новость";
		}
		if (isDocument()) {
			type = "документ";
		}
		if (isUserGroup()) {
			type = "группу";
		}
		if (isDeclaration()) {
			type = "декларацию";
		}
		return type;
	}

	public File downloadDocument(NewsModel newsModel) throws Exception {
		if (newsModel == null) {
			throw new AuErrorException("Ничего не выбрано");
		}

		// The file-manager address is the server base URL followed by the file-manager path, both
		// read from ParamStorage.
		String fileManagerUrl =
			ParamStorage.
			getParam("aurora.server.base.url")+
			ParamStorage.getParam("aurora.server.infosupport.filemanager");
		String sid = application.getObjectStorage().getAuthorizedUser().getUserAccount().getSessionNumber();
		// The query always carries an empty ref. The id parameter is get_doc_id for documents and
		// news, and get_dec_id only when declarations are shown.
		String ref = "";
		String boType = "doc";
		if (isDeclaration()) {
			boType = "dec";
		}
		String urlString = fileManagerUrl+"?sid="+sid+"&ref="+ref+"&get_"+boType+"_id="+newsModel.getId();
		URL url = new URL(urlString);
		// The id is read back from the built URL and handed to the loader as the file id.
		String idFile = getIdFile(url.toExternalForm());
		// Files are saved under the directory named by the TEMP environment variable, or the
		// system's temporary folder where it is unset.
		String dirName = Objects.toString(System.getenv("TEMP"), System.getProperty("java.io.tmpdir"));
		File dir = new File(dirName);
		// Fetches the URL into the chosen directory and returns whatever file the loader reports.
		NewsLoader newsLoader = new NewsLoader(url, dir);
		newsLoader.setIdFile(idFile);
		newsLoader.load();
		File file = newsLoader.getFile();

		return file;
	}

	/**
	 * Returns the text after "get_doc_id=" up to the next '&' or the end of the string. For
	 * "...?sid=x&ref=&get_doc_id=57" the result is "57". When the key is absent the result is
	 * empty.
	 */
	private String getIdFile(String surl) {
		String name = "get_doc_id=";
		int pos = surl.indexOf(name);
		if (pos >= 0) {
			pos = pos + name.length();
			int posAmp = surl.indexOf("&", pos);
			// The id parameter is last in the URL built above, so the end of the string marks its
			// end.
			if (posAmp == -1) {
				posAmp = surl.length();
			}
			return surl.substring(pos, posAmp);
		}
		return "";
	}
	
    /**
     * Load all the new News objects for current user
     * @throws AuException
     */
    private void loadNews(boolean loadActual, int page) throws AuException {
    	// Runs only while news or archive is selected, so calls from reload and changePage are
    	// harmless for other kinds.
    	if (!(checkBit(NEWS_BIT) || checkBit(NEWS_ARCH_BIT))) {
    		return;
    	}
    	ObjectStorage storage = application.getObjectStorage();

        boolean isAdmin = storage.getAuthorizedUser().getUserAccount().getRights().isAllowed(Rights.RIGHT_CHANGE_IS);
        AuCriteria byUserAcc = new AuCriteria();

        byUserAcc.setCriterion("UserId", storage.getAuthorizedUser().getUserAccount().getOid().toString());
        // If both news bits are set, the NEWS_BIT filter value is used.
        if (checkBit(NEWS_BIT)) {
        	byUserAcc.setCriterion("news.filter", String.valueOf(13));
        } else if (checkBit(NEWS_ARCH_BIT)) {
        	byUserAcc.setCriterion("news.filter", String.valueOf(12));
        }
        // Accounts holding RIGHT_CHANGE_IS send one rights value and all others another;
        // loadDocuments uses the same pair.
        int rightCriteria = isAdmin?14:15;
        byUserAcc.setCriterion("news.rights", String.valueOf(rightCriteria));
        byUserAcc.setCriterion("is.news.page_num", ((Integer) page).toString()); // Номер загружаемой страницы, начиная с 1.
        // The per-page criterion is given the parameter name "news.news_per_page" as its value,
        // not a number.
        byUserAcc.setCriterion("is.news.news_per_page", "news.news_per_page"); // Число новостей на одной странице.
        newsList = (NewsList) storage.get(NewsList.class.getName(), byUserAcc);
        
        // Example: page 2 of 20 per page with 35 total gives start 21 and finish min(35, 40) = 35.
        start = 1 + (newsList.getCurrentPage() - 1) * newsList.getObjectsPerPage();
        finish = Math.min(newsList.getTotalObjectCount(), newsList.getCurrentPage() * newsList.getObjectsPerPage());
        paginationStatus = "Показаны с " + start + " по " + finish + " из " + newsList.getTotalObjectCount();
        LoggerContainer.info( paginationStatus );
    }
    
    private void loadDocuments(int page) throws AuException {
    	if (!checkBit(DOCUMENT_BIT)) {
    		return;
    	}
    	ObjectStorage storage = application.getObjectStorage();
        boolean isAdmin = storage.getAuthorizedUser().getUserAccount().getRights().isAllowed(Rights.RIGHT_CHANGE_IS);
        AuCriteria byUserAcc = new AuCriteria();

        // Unlike loadNews, the user filter is added only for accounts without RIGHT_CHANGE_IS.
        if (!isAdmin) {
            byUserAcc.setCriterion("UserId", storage.getAuthorizedUser().getUserAccount().getOid().toString());
        }
        int rightCriteria = isAdmin?14:15;
        byUserAcc.setCriterion("news.rights", String.valueOf(rightCriteria));
        byUserAcc.setCriterion("is.news.page_num", ((Integer) page).toString()); // Номер загружаемой страницы, начиная с 1.
        byUserAcc.setCriterion("is.news.news_per_page", "news.news_per_page"); // Число новостей на одной странице.
        documentList = (DocumentList) storage.get(DocumentList.class.getName(), byUserAcc);
        
        start = 1 + (documentList.getCurrentPage() - 1) * documentList.getObjectsPerPage();
        finish = Math.min(documentList.getTotalObjectCount(), documentList.getCurrentPage() * documentList.getObjectsPerPage());
        paginationStatus = "Показаны с " + start + " по " + finish + " из " + documentList.getTotalObjectCount();
        LoggerContainer.info( paginationStatus );
    }
    
    private void loadUserGroups() throws AuException {
    	if (!checkBit(USER_GROUPS_BIT)) {
    		return;
    	}
    	// Fetched with empty criteria and no page number, so paging fields and the status keep
    	// their previous values.
    	userGroupList = (UserGroupList) objectStorage.get(UserGroupList.class.getName(), new AuCriteria());
    }
    
    private void loadDeclarations(int page) throws AuException {
    	if (!checkBit(DECLARATION_BIT)) {
    		return;
    	}
    	AuCriteria bySid = new AuCriteria();
    	bySid.setCriterion("Session_Id", objectStorage.getSessionNumber());
    	objectStorage.get(AuthRequestList.class.getName(), bySid);
    	
    	AuCriteria criteria = new AuCriteria();
    	// Uses the user cached by init, so declarations cannot load before init has run.
    	criteria.setCriterion("UserId", user.getUserAccount().getOid());
    	criteria.setCriterion("DeclarationCategory", 0);
    	criteria.setCriterion("is.news.page_num", ((Integer) page).toString()); // Номер загружаемой страницы, начиная с 1.
    	// Declarations always ask for 20 per page; the paging figures below still come from the
    	// returned list.
    	criteria.setCriterion("is.news.news_per_page", "20"); // Число новостей на одной странице.

    	declarationList = (DeclarationList)objectStorage.get(DeclarationList.class.getName(), criteria);
    	
        start = 1 + (declarationList.getCurrentPage() - 1) * declarationList.getObjectsPerPage();
        finish = Math.min(declarationList.getTotalObjectCount(), declarationList.getCurrentPage() * declarationList.getObjectsPerPage());
        paginationStatus = "Показаны с " + start + " по " + finish + " из " + declarationList.getTotalObjectCount();
        LoggerContainer.info( paginationStatus );
    }
    
// </editor-fold>
}
