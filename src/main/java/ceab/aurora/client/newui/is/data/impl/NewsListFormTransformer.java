/*
 * Backs an information-messages screen with a single table that shows news, archived news,
 * documents, user groups or e-declarations, chosen by bit flags in modelTypeMask. init reads the
 * starting mode, loads the current user and that mode's list, and sets which columns are visible;
 * reload and changePage fetch pages again, and refresh turns the cached list for the active mode
 * into table models. Each page loader overwrites the shared start, finish and paginationStatus
 * fields. checkRights reads those fields to turn the paging commands on or off, and delete removes
 * a row both from storage and from the cached list.
 */
package ceab.aurora.client.newui.is.data.impl;

import ceab.aurora.business.AuthRequestList;
import ceab.aurora.business.User;
import ceab.aurora.business.is.Declaration;
import ceab.aurora.business.is.DeclarationList;
import ceab.aurora.business.is.Document;
import ceab.aurora.business.is.DocumentList;
import ceab.aurora.business.is.Group;
import ceab.aurora.business.is.News;
import ceab.aurora.business.is.NewsList;
import ceab.aurora.business.is.UserGroupList;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.is.data.LoggedInUserInfoBOWrapper;
import ceab.aurora.client.newui.is.data.LoginHistoryBOWrapper;
import ceab.aurora.client.newui.is.data.model.LoggedInUserInfoModel;
import ceab.aurora.client.newui.is.data.model.LoginHistoryModel;
import ceab.aurora.client.newui.is.data.model.NewsModel;
import ceab.aurora.client.newui.is.data.model.NewsModelList;
import ceab.aurora.client.newui.is.data.model.pojodescriptors.POJODeclarationModelDescriptor;
import ceab.aurora.client.newui.is.data.model.pojodescriptors.POJODocumentsModelDescriptor;
import ceab.aurora.client.newui.is.data.model.pojodescriptors.POJONewsModelDescriptor;
import ceab.aurora.client.newui.is.data.model.pojodescriptors.POJONewsNavModelDescriptor;
import ceab.aurora.client.newui.is.data.model.pojodescriptors.POJOUserGroupModelDescriptor;
import ceab.aurora.client.newui.is.widget.commands.impl.NewsListFormCommands;
import ceab.aurora.client.newui.widget.MutableTableModelDescriptor;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.ui.Application;
import ceab.aurora.service.ObjectStorage;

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

/**
 * Класс трансформер для модуля "Информационные сообщения"
 */
public class NewsListFormTransformer extends AbstractTransformer {
    /**
     * Passed unchanged as the loadActual argument on every loadNews call made in this class.
     */
    private boolean isActualNews = true;

    private NewsList newsList;
    private DocumentList documentList;
    private UserGroupList userGroupList;
    private DeclarationList declarationList;
    private User user;

    /**
     * One-based page number. reload resets it to 1, and changePage moves it by one in either
     * direction.
     */
    private int currenPage = 1;
    private String paginationStatus = "";
    /**
     * One-based indices of the first and last rows on the page. The most recent loader that ran
     * sets them, and isFirstPage and isLastPage compare against them.
     */
    private int start;
    private int finish;
    /**
     * Bit positions inside modelTypeMask: news 0, archive 1, documents 2, user groups 3,
     * declarations 4.
     */
    public static final int NEWS_BIT = 0;
    private int NEWS_ARCH_BIT = 1;
    public static final int DOCUMENT_BIT = 2;
    private int USER_GROUPS_BIT = 3;
    public static final int DECLARATION_BIT = 4;
    /**
     * Key that init looks up in an incoming AuCriteria to pick the starting bit position.
     */
    public static final String CRITERIA_BIT = "CRITERIA_BIT";

    private int modelTypeMask = 1; //определяет, откуда будут загружены данные для таблицы с сообщениями  - из новостей или документов.

    private AuthRequestList authRequestList;
    /**
     * One instance is kept here so that refresh can set the user's full name on the same wrapper
     * that makeDatasource attached to the history datasource.
     */
    private LoginHistoryBOWrapper loginHistoryBOWrapper = new LoginHistoryBOWrapper();

    public NewsListFormTransformer(Application application, Object param) {
        super(application, param);
    }

    /**
     * Builds and registers one of four named datasources, matching the name without regard to
     * case; any other name returns null and nothing is registered. The table datasource starts
     * with the news descriptor, and refresh swaps the descriptor to suit the active mode.
     */
    @Override
    public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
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

    /**
     * Refills the named datasource. The user and history branches need init to have set user and
     * authRequestList first. The table branch attaches a new wrapper whose descriptor matches the
     * active mode before converting the cached list for that mode.
     */
    @Override
    public void refresh(String dataSourceName, Object param) throws Exception {
        Datasource datasource = getDatasource(dataSourceName);
        if(dataSourceName.equalsIgnoreCase("LOGGED_IN_USER_MODEL_DS")) {
            datasource.setData(datasource.getWrapper().convertToDataModel(user, LoggedInUserInfoModel.class.getName()));
        }
        if(dataSourceName.equalsIgnoreCase("USER_LOGIN_HISTORY_MODEL_DS")) {
            loginHistoryBOWrapper.setUserFullName(user.getUserAccount().getFullName());
            datasource.setData(datasource.getWrapper().convertToDataModel(authRequestList,
                    LoginHistoryModel.class.getName()));
        }
        if (dataSourceName.equalsIgnoreCase("NEWSMODEL_MODEL_DS")) {
            NewsModelList modelList;
            // Branches are tested in a fixed order (documents, news or archive, declarations), and
            // user groups are the fallback. So if several bits were set, documents would take
            // priority.
            if (checkBit(DOCUMENT_BIT)) {

                GenericAuroraBOWrapper centerWrapper = new GenericAuroraBOWrapper();
                centerWrapper.setDescriptor(new POJODocumentsModelDescriptor());
                ((GenericDatasource) datasource).setWrapper(centerWrapper);

                // The wrapper is read back from the datasource just after being set, so the
                // conversion uses the descriptor chosen on the lines above.
                modelList = (NewsModelList) datasource.getWrapper().convertToDataModelList(documentList, NewsModelList.class.getName());
            } else if (checkBit(NEWS_BIT) || checkBit(NEWS_ARCH_BIT)) {

                GenericAuroraBOWrapper centerWrapper = new GenericAuroraBOWrapper();
                centerWrapper.setDescriptor(new POJONewsModelDescriptor());
                ((GenericDatasource) datasource).setWrapper(centerWrapper);

                modelList = (NewsModelList) datasource.getWrapper().convertToDataModelList(newsList, NewsModelList.class.getName());
            } else if (checkBit(DECLARATION_BIT)) {

                GenericAuroraBOWrapper centerWrapper = new GenericAuroraBOWrapper();
                centerWrapper.setDescriptor(new POJODeclarationModelDescriptor());
                ((GenericDatasource) datasource).setWrapper(centerWrapper);

                modelList = (NewsModelList) datasource.getWrapper().convertToDataModelList(declarationList, NewsModelList.class.getName());
            } else {

                GenericAuroraBOWrapper centerWrapper = new GenericAuroraBOWrapper();
                centerWrapper.setDescriptor(new POJOUserGroupModelDescriptor());
                ((GenericDatasource) datasource).setWrapper(centerWrapper);

                modelList = (NewsModelList) datasource.getWrapper().convertToDataModelList(userGroupList, NewsModelList.class.getName());
            }
            datasource.setData(modelList);
        }
    }

    /**
     * Always works on the table datasource, whatever name is passed in. It then reloads page 1
     * with every loader; each loader returns at once unless its bit is set.
     */
    @Override
    public void reload(String dataSourceName, Object param) throws Exception {
        Datasource datasource = getDatasource("NEWSMODEL_MODEL_DS");

        TableModelDescriptor descriptor = ((GenericDatasource) datasource).getDescriptor();

        //если при переключении в левом меню просто кликаем по закладке без отправки параметра,
        // то не изменяем интерес
        if (param != null && !(param instanceof EmptyFilterStub)) {
            modelTypeMask = 0; // убираем все интересы
        }

        // The mask was cleared just above, so exactly one mode bit is set after a switch command.
        // A non-null param that is not one of these commands leaves the mask at 0, and no loader
        // fetches anything.
        if (param instanceof NewsListFormCommands.SwitchToNews) {
            hideColumnsForNews((MutableTableModelDescriptor) descriptor);
            setBit(NEWS_BIT);
        } else if (param instanceof NewsListFormCommands.SwitchToArchive) {
            hideColumnsForNews((MutableTableModelDescriptor) descriptor);
            setBit(NEWS_ARCH_BIT);
        } else if (param instanceof NewsListFormCommands.SwitchToDocuments) {
            hideColumnsForDocuments((MutableTableModelDescriptor) descriptor);
            setBit(DOCUMENT_BIT);
        } else if (param instanceof NewsListFormCommands.SwitchToRecipients) {
            hideColumnsForUserGroups((MutableTableModelDescriptor) descriptor);
            setBit(USER_GROUPS_BIT);
        } else if (param instanceof NewsListFormCommands.SwitchToDeclarations) {
            hideColumnsForDeclarations((MutableTableModelDescriptor)descriptor);
            setBit(DECLARATION_BIT);
        }

        // Paging starts over on every reload, so a mode switch always shows the first page.
        currenPage = 1;
        loadNews(isActualNews, currenPage);
        loadDocuments(currenPage);
        loadUserGroups();        
        loadDeclarations(currenPage);
    }

    /**
     * Скрытие/отображение колонок таблицы для режима "Новости"
     *
     * @param descriptor дескриптор с текущим состоянием
     */
    private void hideColumnsForNews(MutableTableModelDescriptor descriptor) {
        // Column labels are matched against the descriptor's column titles, so they must be
        // exactly the same strings, including case and spacing.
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

    /**
     * Скрытие/отображение колонок таблицы для режима "Документы"
     *
     * @param descriptor дескриптор с текущим состоянием
     */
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
     * Скрытие/отображение колонок таблицы для режима "Списки групп пользователей"
     *
     * @param descriptor дескриптор с текущим состоянием
     */
    private void hideColumnsForUserGroups(MutableTableModelDescriptor descriptor) {
        // "Автор документа" is neither shown nor hidden here, so it keeps whatever state the
        // previous mode left it in.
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

    /**
     * Скрытие/отображение колонок таблицы для режима "Е-деклараци"
     *
     * @param descriptor дескриптор с текущим состоянием
     */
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

    /**
     * Moves one page forward when direction is true and back when it is false, with no bounds
     * check here. Paging stays within range only because checkRights disables next on the last
     * page and prev on the first. Auto-unboxing throws on a null direction.
     */
    public void changePage(Boolean direction) throws Exception {
        if (direction) {
            currenPage++;
        } else {
            currenPage--;
        }

        // Only the loader for the active mode does any work. User groups are not paged, so
        // loadUserGroups is not called here.
        loadNews(isActualNews, currenPage);
        loadDocuments(currenPage);
        loadDeclarations(currenPage);
    }

    public String getPaginationStatus() {
        return paginationStatus;
    }

    /**
     * True when the last row shown equals the server's total for the active mode's list. It
     * returns false when that list has not been loaded, and in user-group mode, which has no
     * paging.
     */
    private boolean isLastPage() {
        if (checkBit(NEWS_BIT) || checkBit(NEWS_ARCH_BIT)) {
            if (newsList == null) {
                return false;
            }
            // For example, with 45 objects in total, page 3 and 20 per page, finish is min(45, 60)
            // = 45, which equals the total, so this is the last page.
            return finish == newsList.getTotalObjectCount();
        } else if (checkBit(DOCUMENT_BIT)) {
            if (documentList == null) {
                return false;
            }

            return finish == documentList.getTotalObjectCount();
        } else if (checkBit(DECLARATION_BIT)) {
            if (declarationList == null) {
                return false;
            }
            return finish == declarationList.getTotalObjectCount();
        }


        /*
        todo не идеально, но если непонятно какой режим, то нет возможности узнать, добавлять ли еще кнопку
         поэтому на всякий случай false
         */
        return false;
    }

    /**
     * start is 0 until a loader runs, so this stays false before the first page is loaded.
     */
    private boolean isFirstPage() {
        return start == 1;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean checkRights(BaseAction command) throws Exception {
        // The authorized user is read fresh on each check. It shadows the field, which is only set
        // in init. Only commands for these four cases are narrowed further; all other commands
        // keep the superclass result unchanged.
        User user;
        user = objectStorage.getAuthorizedUser();
        boolean checkRightsResult = super.checkRights(command);
        // Paging commands are only ever narrowed from the superclass result with AND; they are
        // never granted here.
        if (command instanceof NewsListFormCommands.NewsListNextPage) {
            checkRightsResult = checkRightsResult && !isLastPage();
        } else if (command instanceof NewsListFormCommands.NewsListPrevPage) {
            checkRightsResult = checkRightsResult && !isFirstPage();
        } else if (command instanceof NewsListFormCommands.Show && isUserGroup()) {
            /*
                      * по идее не должно быть, но на всякий случай
                      *   если отображаются списки рассылки, то показывать нечего
                      */
            checkRightsResult = false;
        } else if (command instanceof NewsListFormCommands.SwitchToDeclarations && user.getUserAccount().getUserTypeCode().toInteger() == 4) {
                    //пользователям с типом 4 Е-декларации не показываются
                    checkRightsResult = false;
        }

        return checkRightsResult;
    }

    /**
     * Deletes the selected row from storage for the active mode and then from the cached list, so
     * the next refresh no longer shows it without a round trip. If no document, news or user-group
     * bit is set, the declaration branch runs.
     */
    public void delete(NewsModel model) throws AuException {
        OID id = new OID(Integer.valueOf(model.getId()));
        if (isDocument()) {
            objectStorage.delete(Document.class.getName(), id);
            documentList.remove(id);
        } else if (isNews()) {
            objectStorage.delete(News.class.getName(), id);
            newsList.remove(id);
        } else if(isUserGroup()) {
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

    /**
     * ORs in one flag and keeps the others. For example, a mask of 1 with setBit(2) becomes 1 | 4
     * = 5.
     */
    private void setBit(int bit) {
        int sel = 1 << bit;
        modelTypeMask |= sel;
    }

    /**
     * Clears one flag. For example, a mask of 5 with unsetBit(0) becomes 5 & ~1 = 4.
     */
    private void unsetBit(int bit) {
        int sel = ~(1 << bit);
        modelTypeMask &= sel;
    }

    /**
     * True only when the flag is set. For example, with a mask of 5, checkBit(2) is true because 5
     * & 4 = 4, while checkBit(1) is false because 5 & 2 = 0.
     */
    private boolean checkBit(int bit) {
        int cmp =  1 << bit;
        return (modelTypeMask & cmp) == cmp;
    }

    /**
     * Проверяет есть ли отмеченный признак "Документы"
     *
     * @return true если признак есть, иначе false
     */
    public boolean isDocument() {
        return checkBit(DOCUMENT_BIT);
    }

    /**
     * Проверяет есть ли отмеченный признак "Новости" или "Архивные новости"
     *
     * @return true если признаки есть, иначе false
     */
    public boolean isNews() {
        return checkBit(NEWS_BIT) || checkBit(NEWS_ARCH_BIT);
    }

    /**
     * True in the "recipients" mode set by SwitchToRecipients or by a starting bit of 3.
     */
    public boolean isUserGroup() {
        return checkBit(USER_GROUPS_BIT);
    }

    public boolean isDeclaration() {
        return checkBit(DECLARATION_BIT);
    }

    /**
     * Sets the starting mode, loads the user and the first data for that mode, and sets up the
     * column layout. It must run before refresh, because the user and history branches there read
     * user and authRequestList.
     */
    @Override
    public void init(Object param) throws Exception {
        if(param instanceof  AuCriteria) {
            AuCriteria incomingCritera = (AuCriteria) param;

            if (incomingCritera.containsKey(CRITERIA_BIT)) {
                int startBit = incomingCritera.getIntCriterion(CRITERIA_BIT);
                // Replaces the default mask of 1 (news) outright. For example, a criterion value
                // of 2 gives a mask of 4, which is document mode. Without the key the mask stays 1
                // and the screen opens in news mode.
                modelTypeMask = 1 << startBit;
                // Clears every entry in the incoming criteria, not only CRITERIA_BIT.
                incomingCritera.clear();
            }
        }

        // user must be set before the branches below, because loadDeclarations reads user's
        // account.
        user = objectStorage.getAuthorizedUser();
        Datasource datasource = getDatasource("NEWSMODEL_MODEL_DS");

        TableModelDescriptor descriptor = ((GenericDatasource) datasource).getDescriptor();
        if (isDocument()) {
            hideColumnsForDocuments((MutableTableModelDescriptor) descriptor);
            setBit(DOCUMENT_BIT);
            loadDocuments(currenPage);
        } else if (isNews()) {
            hideColumnsForNews((MutableTableModelDescriptor) descriptor);
            // Keeps archive mode when the archive bit is set; otherwise it uses plain news.
            setBit(checkBit(NEWS_ARCH_BIT) ? NEWS_ARCH_BIT : NEWS_BIT);
            loadNews(isActualNews, currenPage);
        } else if(isDeclaration()) {
            hideColumnsForDeclarations((MutableTableModelDescriptor)descriptor);
            setBit(DECLARATION_BIT);
            loadDeclarations(currenPage);
        } else if (isUserGroup()) {
            hideColumnsForUserGroups((MutableTableModelDescriptor) descriptor);
            setBit(USER_GROUPS_BIT);
            loadUserGroups();
        }

        // The login-history list is fetched by this session's number and later shown through the
        // history datasource.
        authRequestList = (AuthRequestList) objectStorage.get(AuthRequestList.class.getName(),
                new AuCriteria("Session_Id", user.getUserAccount().getSessionNumber()));
    }

    /**
     * Each later check overwrites the earlier one, so the last matching flag wins. If no flag is
     * set, the result is an empty string.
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

    /**
     * Builds a file-manager URL for the selected row and downloads the file into the temporary
     * directory. A null selection is rejected with a user-facing error before any URL is built.
     */
    public File downloadDocument(NewsModel newsModel) throws Exception {

        //сперва формируем полученный от сервера адрес: baseURL + filemanager
        if (newsModel == null) {
            throw new AuErrorException("Ничего не выбрано");
        }

        // The URL is the server base URL followed by the file-manager path, both read from
        // ParamStorage, plus query parameters for the session id, ref and object id.
        String fileManagerUrl = ParamStorage.getParam("aurora.server.base.url") + ParamStorage.getParam("aurora.server.infosupport.filemanager");
        //добавляем идент. сессии
        String sid = application.getObjectStorage().getAuthorizedUser().getUserAccount().getSessionNumber();

        //добавляем требуемый бизнес - документ
        String ref = "";

        // In declaration mode the id parameter is get_dec_id; in every other mode it is
        // get_doc_id.
        String boType = "doc";
        if (isDeclaration()) {
            boType = "dec";
        }
        String urlString = fileManagerUrl + "?sid=" + sid + "&ref=" + ref + "&get_" + boType + "_id=" + newsModel.getId();

        URL url = new URL(urlString);
        // Taken from the finished URL string and handed to NewsLoader before load.
        String idFile = getIdFile(url.toExternalForm());
        //Directory for loading
        String dirName = Objects.toString(System.getenv("TEMP"), System.getProperty("java.io.tmpdir"));

        // Uses the TEMP environment variable when it is set and falls back to the java.io.tmpdir
        // system property otherwise.
        File dir = new File(dirName);

        // The loader fetches from url into dir; the File returned comes from getFile after load
        // finishes.
        NewsLoader newsLoader = new NewsLoader(url, dir);
        newsLoader.setIdFile(idFile);
        newsLoader.load();

        File file = newsLoader.getFile();
        
        return file;
    }

    /**
     * Returns the text after "get_doc_id=" up to the next "&" or the end of the string. For
     * example, "...&get_doc_id=42" gives "42". If the marker is absent, it returns an empty
     * string.
     */
    private String getIdFile(String surl) {
        String name = "get_doc_id=";
        int pos = surl.indexOf(name);

        if (pos >= 0) {
            pos += name.length();
            int posAmp = surl.indexOf("&", pos);
            if (posAmp == -1) {
                posAmp = surl.length();
            }

            return surl.substring(pos, posAmp);
        }

        return "";
    }

    /**
     * Fetches one page of news for the current user and updates the shared paging fields. It
     * returns without doing anything unless the news or archive bit is set.
     */
    private void loadNews(boolean loadActual, int page) throws AuException {
        if(!checkBit(NEWS_BIT) && !checkBit(NEWS_ARCH_BIT)) {
            return;
        }

        ObjectStorage storage = application.getObjectStorage();
        // Holding RIGHT_CHANGE_IS selects the rights criterion value sent further down.
        boolean isAdmin = storage.getAuthorizedUser().getUserAccount().getRights().isAllowed(Rights.RIGHT_CHANGE_IS);

        AuCriteria byUserAcc = new AuCriteria();
        byUserAcc.setCriterion("UserId", storage.getAuthorizedUser().getUserAccount().getOid().toString());

        // The filter value depends on whether plain news or archived news is active.
        if(checkBit(NEWS_BIT)) {
            byUserAcc.setCriterion("news.filter", String.valueOf(13));
        } else if(checkBit(NEWS_ARCH_BIT)) {
            byUserAcc.setCriterion("news.filter", String.valueOf(12));
        }

        // Holders of RIGHT_CHANGE_IS send 14 and other users send 15.
        int rightCriteria = 15;
        if(isAdmin) {
            rightCriteria = 14;
        }
        byUserAcc.setCriterion("news.rights", String.valueOf(rightCriteria));

        byUserAcc.setCriterion("is.news.page_num", Integer.valueOf(page).toString());
        // The page-size criterion is given the literal string "news.news_per_page", not a number.
        byUserAcc.setCriterion("is.news.news_per_page", "news.news_per_page");

        // Paging values are taken from the list the server returns, not from the page that was
        // requested.
        newsList = (NewsList) storage.get(NewsList.class.getName(), byUserAcc);

        // Worked example: current page 3 with 20 per page gives start = 1 + 2 * 20 = 41. With 45
        // in total, finish = min(45, 60) = 45, and the status reads "Показаны с 41 по 45 из 45".
        start = 1 + (newsList.getCurrentPage() - 1) * newsList.getObjectsPerPage();
        finish = Math.min(newsList.getTotalObjectCount(), newsList.getCurrentPage() * newsList.getObjectsPerPage());
        paginationStatus = "Показаны с " + start + " по " + finish + " из " + newsList.getTotalObjectCount();
        LoggerContainer.info(paginationStatus);
    }

    /**
     * Same paging flow as loadNews, but for documents. It runs only when the document bit is set.
     */
    private void loadDocuments(int page) throws AuException {
        if(!checkBit(DOCUMENT_BIT)) {
            return;
        }

        ObjectStorage storage = application.getObjectStorage();
        boolean isAdmin = storage.getAuthorizedUser().getUserAccount().getRights().isAllowed(Rights.RIGHT_CHANGE_IS);

        AuCriteria byUserAcc = new AuCriteria();
        // Only users without RIGHT_CHANGE_IS are filtered by their user id. Holders of that right
        // query without a UserId criterion.
        if (!isAdmin) {
            byUserAcc.setCriterion("UserId", storage.getAuthorizedUser().getUserAccount().getOid().toString());
        }

        int rightCriteria = 15;
        if(isAdmin) {
            rightCriteria = 14;
        }
        byUserAcc.setCriterion("news.rights", String.valueOf(rightCriteria));
        byUserAcc.setCriterion("is.news.page_num", Integer.valueOf(page).toString());
        byUserAcc.setCriterion("is.news.news_per_page", "news.news_per_page");

        documentList = (DocumentList) storage.get(DocumentList.class.getName(), byUserAcc);
        start = 1 + (documentList.getCurrentPage() - 1) * documentList.getObjectsPerPage();
        finish = Math.min(documentList.getTotalObjectCount(), documentList.getCurrentPage() * documentList.getObjectsPerPage());
        paginationStatus = "Показаны с " + start + " по " + finish + " из " + documentList.getTotalObjectCount();
        LoggerContainer.info(paginationStatus);
    }

    /**
     * User groups are fetched in full, with empty criteria and no paging, so start and finish are
     * left unchanged.
     */
    private void loadUserGroups() throws AuException {
        if (!checkBit(USER_GROUPS_BIT)) {
            return;
        }

        userGroupList = (UserGroupList) objectStorage.get(UserGroupList.class.getName(), new AuCriteria());
    }

    /**
     * Loads one page of declarations for the user stored by init, so it must not run before init
     * sets user. It runs only when the declaration bit is set.
     */
    private void loadDeclarations(int page) throws AuException {
        if(!checkBit(DECLARATION_BIT)) {
            return;
        }

        AuCriteria bySid = new AuCriteria();
        bySid.setCriterion("Session_Id", objectStorage.getSessionNumber());
        objectStorage.get(AuthRequestList.class.getName(), bySid);
                      
        //getting e-declaration by rights of user
        AuCriteria criteria = new AuCriteria();
        // Unlike the other loaders, this one passes the OID object itself rather than its string
        // form, together with category 0.
        criteria.setCriterion("UserId", user.getUserAccount().getOid());
        criteria.setCriterion("DeclarationCategory", Integer.valueOf(0));
        criteria.setCriterion("is.news.page_num", Integer.valueOf(page).toString());
        // Page size is fixed at "20" here, while the other loaders use the configured key.
        criteria.setCriterion("is.news.news_per_page", "20");
        
        declarationList = (DeclarationList)objectStorage.get(DeclarationList.class.getName(), criteria);
        // The same start and finish calculation as in loadNews, applied to the declaration list,
        // overwrites the shared paging state.
        start = 1 + (declarationList.getCurrentPage() - 1) * declarationList.getObjectsPerPage();
        finish = Math.min(declarationList.getTotalObjectCount(), declarationList.getCurrentPage() * declarationList.getObjectsPerPage());
        paginationStatus = "Показаны с " + start + " по " + finish + " из " + declarationList.getTotalObjectCount();
        LoggerContainer.info(paginationStatus);
    }
}
