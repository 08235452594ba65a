/*
 * Acts as the client-side object store: it keeps a local cache of business objects in a
 * DataStorage and turns each read, save, delete, post or custom request into a Message carrying a
 * Command of action name and class name, sent through the shared MessageHandler. Every request
 * goes through sendMessageToServer, which stamps the current session number and the calling
 * thread's one-shot timeout. checkException then turns an Exception returned as reply data into an
 * AuException. Lookups by OID try the cache before the server, and server results are cached. New
 * objects get negative temporary OIDs from a static counter and take the server-assigned OID once
 * they are saved. Authorization hashes the password and records whether the local store folder may
 * be read and written; setAuthorizedUser then supplies the session number used by later requests.
 */
package russia.aurora.client.service;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.business.Stateful;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;
import core.aurora.service.Command;
import core.aurora.service.DateOID;
import core.aurora.service.Message;
import core.aurora.service.OID;
import core.aurora.service.ObjectNotFoundException;
import core.aurora.service.ParamStorage;
import core.aurora.service.log.LoggerContainer;
import core.aurora.service.security.PasswordUtils;

import java.io.FilePermission;
import java.util.Date;
import java.util.List;

import russia.aurora.business.Password;
import russia.aurora.business.Period;
import russia.aurora.business.User;
import russia.aurora.business.UserAccount;
import russia.aurora.client.service.progress.ProgressStep;
import russia.aurora.client.ui.Application;
import russia.aurora.client.ui.AuToolkit;
import russia.aurora.service.ObjectStorage;
import russia.aurora.service.Util;
import russia.aurora.service.report.SearchDataType;

/**
 * Брокер данных.
 */

public class DataBroker implements ObjectStorage {

    /**
     * Cache of objects received from or registered with the server. Single objects are looked up
     * by class name and OID; lists are stored under the key built by getListClassName.
     */
    private DataStorage ds;

    /**
     * Boundary for temporary OIDs: getNextOid counts down from it, so the first temporary OID is
     * -1, and isThisNewBO treats any OID below it as not yet saved on the server.
     */
    private static final int START_POINT_NEW_OBJECT = 0;

    /**
     * Папка локального хранилища
     */
    public static final String FOLDER = ParamStorage.getParam("aurora.client.localstore.path") + "\\localstore\\";

    /**
     * Временный OID
     */
    private static OID tempOid = new OID(START_POINT_NEW_OBJECT);

    /**
     * Идентификатор сессии
     */
    private OID SessionId;

    /**
     * Идентификатор сессии для обмена сообщениями
     */
    private String sessionNumber;

    /**
     * Авторизованный в системе пользователь.
     */
    private User authorizedUser;

    /**
     * Текущий период.
     */
    private Period currentPeriod;

    /**
     * Для статистики: сколько было запросов к серверу на получение объектов.
     */
    private static int count_of_get = 0;

    /**
     * Для статистики: сколько было запросов к серверу на получение спликов объектов.
     */
    private static int count_of_get_list = 0;

    /**
     * Для статистики: сколько было запросов к серверу.
     */
    private static int count_of_to_server = 0;

    /**
     * Shared handler obtained once in the constructor. Every outbound message goes through its
     * send method inside sendMessageToServer.
     */
    private MessageHandler msgHnd;

    /**
     * Stays false until authorize runs. After that it holds the result of isAllowed, recomputed on
     * each authorization.
     */
    private boolean isLocalSavingAllowed = false;

    /**
     * Приложение в котором работает DataBroker.
     */
    private Application application;

    /**
     * Raw ThreadLocal holding an Integer interval. setTimeout stores a value for the calling
     * thread; sendMessageToServer reads it for that thread's next message and resets it to null in
     * its finally block, so each value applies to exactly one request. When nothing was set, the
     * message receives null.
     */
    private static final ThreadLocal timeout = new ThreadLocal();

    /**
     * Fully qualified class names for which get(className, criteria, step) sends "select_archive"
     * instead of "select", but only while the application reports that it is an archive
     * application.
     */
    enum ArchivedObjectsName {
        INQUIRYLIST("russia.aurora.business.InquiryList"),
        INQUIRY("russia.aurora.business.Inquiry"),
        ORDERLIST("russia.aurora.business.OrderList"),
        ORDER("russia.aurora.business.Order"),
        SHIPMENTORDER("russia.aurora.business.ShipmentOrder"),
        QUOTAARCHIVE("russia.aurora.business.quota.ArchiveQuotaList"),
        STOCKDAYLIST("russia.aurora.business.stock.StockDayListServer"),
        STOCKREPORT("russia.aurora.business.stock.StockReport"),
        SOCRATREPORT("russia.aurora.business.stock.SocratReport"),
        FINANCEREPORT("russia.aurora.business.FinanceReport"),
        INVOICELIST("russia.aurora.business.InvoiceList"),
        INVOICE("russia.aurora.business.Invoice"),
        CORRECTIONLIST("russia.aurora.business.CorrectionList"),
        REALPAYMENTLIST("russia.aurora.business.RealPaymentList"),
        DECLAREDPAYMENTLIST("russia.aurora.business.PaymentList"),
        SALELIST("russia.aurora.business.SaleList"),
        DISCOUNTLIST("russia.aurora.business.DiscountList"),
        POSTEDORDER("russia.aurora.business.PostedOrder");

        private final String objectName;

        ArchivedObjectsName(String objectName) {
            this.objectName = objectName;
        }

        /**
         * Linear scan comparing exact fully qualified names. A short or simple name does not
         * match, and a null argument yields false because equals(null) is false.
         */
        static boolean checkClassName(String className) {
            for (ArchivedObjectsName oName : values()) {
                if (oName.objectName.equals(className))
                    return true;
            }
            return false;
        }
    }

    /**
     * Class names for which get sends "select_history". This check runs before the archive check,
     * so these names use it whether or not the application is an archive one.
     */
    enum HistoryObjectName {
        HISTORY_DOCUMENTOBJECT("core.aurora.business.history.HistoryDocumentObject"),
        HISTORY_DOCUMENTOBJECTLIST("core.aurora.business.history.HistoryDocumentObjectList");

        private final String objectName;

        HistoryObjectName(String objectName) {
            this.objectName = objectName;
        }

        static boolean checkClassName(String className) {
            for (HistoryObjectName historyObjectName : values()) {
                if (historyObjectName.objectName.equals(className))
                    return true;
            }
            return false;
        }
    }

    /**
     * Each broker starts with its own empty cache. The application reference can later be replaced
     * through setApplication.
     */
    public DataBroker(Application application) {
        ds = new DataStorage();
        msgHnd = MessageHandler.getInstance();
        this.application = application;
    }

    @Override
    public OID updatePassword(Password password) throws AuException {
        return updatePassword(password, null);
    }

    /**
     * Precondition: the Password object holds plaintext in both fields. Both values are replaced
     * in place by client hashes, salted with the login followed by the user type code and a fixed
     * suffix. The object is then sent with the "save" action through sendMessage, so the caller's
     * object is left holding the hashed values.
     */
    @Override
    public OID updatePassword(Password password, ProgressStep step) throws AuException {

        try {
            String oldPassword = password.getOldPassword();
            String newPassword = password.getNewPassword();
            String login = password.getLogin();
            String userTypeCode = password.getUserTypeCode();

            String hashedNewPassword = PasswordUtils.createClientHash(newPassword, login + userTypeCode + "hidden");
            String hashedOldPassword = PasswordUtils.createClientHash(oldPassword, login + userTypeCode + "hidden");

            password.setNewPassword(hashedNewPassword);
            password.setOldPassword(hashedOldPassword);

            return sendMessage(password, step, "save");
        } catch (IllegalArgumentException ex) {
            throw new AuErrorException("Попытка сохранения отсутствующего объекта");
        } catch (Exception ex) {
            throw Util.transform("Ошибка при сохранении объекта",
                    ex);
        }
    }

    /**
     * получение объекта в локальном хранилище
     */
    @Override
    public BusinessObject get(String className) throws AuException {
        try {
            return ds.get(className);
        } catch (ObjectNotFoundException e) {
            throw e;
        } catch (Exception e) {
            LoggerContainer.error(e);
            throw new ObjectNotFoundException("Объект не найден" +
                    " в локальном хранилище");
        }
    }

    @Override
    public BusinessObject get(String className, AuCriteria criteria)
            throws AuException {
        ProgressStep step = null;
        return get(className, criteria, step);
    }

    /**
     * Получение объекта на сервере
     */
    @Override
    public BusinessObject get(String className, AuCriteria criteria,
                              ProgressStep step) throws AuException {
        // Server fetch by criteria. LanguageData is added, a select command is chosen, the reply
        // is checked and then cached. Progress moves 20, 30, 80, 90, 100. Any failure, including
        // an AuException from the send, goes through Util.transform with a read-error message.
        try {
            if (step != null)
                step.setProgress(20);

            // если на сервер направлен запрос на получение объекта,
            // то добавляем в критерии локализацию, выбранную при входе в систему.
            User user = getAuthorizedUser();
            // Mutates the caller's criteria: it adds the logged-in user's language code as a
            // string. With no authorized user, the criterion is not added.
            if (user != null) {
                criteria.setCriterion("LanguageData",
                        Integer.toString(user.getUserAccount().getUsingLanguage()));
            }

            // Отправка запроса на получение объекта
            LoggerContainer.debug("GET OBJECT FROM DB: isArchive-"
                    + getApplication().isArchiveApplication()
                    + " ClassName - "
                    + className);
            Command command;
            // History names win first. Archive names get "select_archive" only in an archive
            // application. Everything else uses "select"; for example, the Inquiry class in a
            // normal application uses "select".
            if (HistoryObjectName.checkClassName(className)) {
                LoggerContainer.debug("CHANGE COMMAND TO GET_HISTORY");
                command = new Command("select_history", className);
            } else if (getApplication().isArchiveApplication()
                    && ArchivedObjectsName.checkClassName(className)) {
                command = new Command("select_archive", className);
            } else {
                command = new Command("select", className);
            }
            Message msg = new Message();
            msg.setCommand(command);
            msg.setData(criteria);
            // This literal is overwritten in sendMessageToServer by the broker's current session
            // number before the message leaves.
            msg.setSessionNumber("BusinessConnector");
            if (step != null) {
                step.setProgress(30);
            }
            Message receiveMsg = sendMessageToServer(msg);
            // Checking before the cast means a server-side error payload becomes an AuException
            // instead of a ClassCastException on the next line.
            checkException(receiveMsg);
            if (step != null) {
                step.setProgress(80);
            }
            // добавление объекта в локальное хранилище
            BusinessObject bo = (BusinessObject) receiveMsg.getData();
            // Caching the result lets later get(className, oid) and exist calls find it without a
            // server round trip.
            ds.add(bo);
            if (step != null) {
                step.setProgress(90);
            }

            // Static counter shared by all broker instances. It is used only for the debug
            // statistics line.
            count_of_get++;
            LoggerContainer
                    .debug("Затребован - "
                            + className
                            +
                            " Число затребованных объектов уже :"
                            + count_of_get);

            LoggerContainer.debug("setValue");
            if (step != null) {
                step.setProgress(100);
            }
            return bo;

        } catch (Exception ex) {
            throw Util
                    .transform("Ошибка при получении объекта",
                            ex);
        }
    }

    /**
     * Получение объекта по идентификатору.
     */
    @Override
    public BusinessObject get(String className, OID oid) throws AuException {
        ProgressStep ps = null;
        return get(className, oid, ps);
    }

    /**
     * Получение объекта по идентификатору с отображением статуса трансляции на сервер.
     * <p/>
     * Если в локальном хранилище имеется объект с заданным идентификатором, то
     * он возвращается, если нет, то производится попытка получения объекта на сервере.
     */
    @Override
    public BusinessObject get(String className, OID oid,
                              ProgressStep step) throws AuException {
        // Cache first: any exception from the local lookup, not only not-found, triggers a server
        // fetch built from the OID. The object is then (re)added to the cache before it is
        // returned.
        BusinessObject bo = null;
        try {
            if (step != null) {
                step.setProgress(20);
            }
            bo = ds.get(className, oid);
        } catch (Exception e) {
            // не удалось найти объект,
            try {
                if (step != null) {
                    step.setProgress(30);
                }
                AuCriteria criteria = new AuCriteria();

                // A DateOID also sends its date formatted as dd.MM.yyyy under "Date". Both
                // branches send the OID's string form under "OID".
                if (oid instanceof DateOID) {
                    criteria.setCriterion("OID", oid.toString());
                    criteria
                            .setCriterion("Date", ((DateOID) oid).getDate()
                                    .format("dd.MM.yyyy"));
                } else {
                    criteria.setCriterion("OID", oid.toString());
                }

                User user = getAuthorizedUser();
                if (user == null) {
                    LoggerContainer.debug("нет авторизованного юзера");
                } else {
                    // если текущий тип пользователя - "Пользователь-Дистрибьютор",
                    // то добавляем к критериям поиска ID дистрибьютора
                    OID type = user.getUserAccount().getUserTypeCode();
                    // User type code 1 is the distributor-user type named in the comment above.
                    // Its requests also carry that account's user id as DistributorId.
                    if (type.toInt() == 1) {
                        criteria.setCriterion("DistributorId", user.getUserAccount().getUserId().toString());
                    }

                    criteria.setCriterion("LanguageData",
                            Integer.toString(user.getUserAccount().getUsingLanguage()));
                }

                if (step != null) {
                    step.setProgress(40);
                }

                // Goes through get(className, criteria), which adds LanguageData again with the
                // same value and caches the result. A failure there is wrapped with the
                // server-access message.
                bo = get(className, criteria);
                // с сервера удалось получить объект
                if (step != null) {
                    step.setProgress(90);
                }
            } catch (Exception ex) {
                throw Util.transform(
                        "Ошибка при обращении к серверу", ex);
            }
        }
        if (step != null) {
            step.setProgress(100);
        }

        // добавляем полученный объект в локальное хранилище.
        add(bo);
        return bo;
    }

    @Override
    public List<String> getSearchKeys(String className, String columnKey, String request,
                                      SearchDataType dataType) throws AuException {
        // Column key, request text and data type travel as criteria. LanguageData is added when a
        // user is logged in. The reply is not cached and is cast unchecked to a list of strings.
        AuCriteria criteria = new AuCriteria("SearchKeysColumnKey", columnKey);
        criteria.setCriterion("SearchKeysRequest", request);
        criteria.setCriterion("SearchKeysRequestDataType", dataType);

        User user = getAuthorizedUser();
        if (user != null) {
            criteria.setCriterion("LanguageData",
                    Integer.toString(user.getUserAccount().getUsingLanguage()));
        }

        LoggerContainer.debug("GET SEARCH KEYS FROM DB. Column key: " + columnKey
                + ", request: " + request + ", ClassName: " + className);
        Command command = new Command("getSearchKeys", className);
        Message msg = new Message();
        msg.setCommand(command);
        msg.setData(criteria);
        msg.setSessionNumber("BusinessConnector");

        Message receiveMsg = sendMessageToServer(msg);
        checkException(receiveMsg);
        return (List<String>) receiveMsg.getData();
    }

    /**
     * Checks only the local cache and never contacts the server. Any lookup exception reads as
     * false.
     */
    public boolean exist(String className, OID oid) {
        try {
            ds.get(className, oid);
            return true;
        } catch (Exception ex1) {
            return false;
        }
    }

    /**
     * The server reports failures by returning an Exception object as reply data rather than
     * failing the transport. This converts that payload through Util.transform; any other data
     * passes unchanged.
     */
    private static void checkException(Message inboundMsg) throws AuException {
        Object data = inboundMsg.getData();
        if (data instanceof Exception) {
            throw Util.transform(
                    "Сервер вернул ошибку", (Exception) data);
        }
    }

    /**
     * Добавление объекта во временное локальное хранилище.
     */
    @Override
    public void add(BusinessObject bo) throws AuException {
        // Wraps any cache failure in an AuException with a temporary-store message.
        try {
            ds.add(bo);
        } catch (Exception e) {
            throw Util
                    .transform(
                            "Ошибка при добавлении объекта во временное хранилище",
                            e);
        }
    }

    @Override
    public Boolean check(BusinessObject bo, AuCriteria criteria)
            throws AuException {
        ProgressStep step = null;
        return check(bo, criteria, step);
    }

    /**
     * Проверка локального объекта на конкретной сессии.
     */
    @Override
    public Boolean check(BusinessObject bo, AuCriteria criteria,
                         ProgressStep step) throws AuException {

        // Sends "check" under the object's runtime class name, with the object's OID added to the
        // caller's criteria, which is mutated. Only a Boolean reply is accepted. Any other reply
        // type raises AuErrorException, and progress then stops at 80.
        if (step != null)
            step.setProgress(10);

        String className = bo.getClass().getName();
        Command command = new Command("check", className);

        // Добавление в критерий oid объекта
        criteria.setCriterion("OID", bo.getOid().toString());

        Message msg = new Message();
        msg.setCommand(command);
        msg.setData(criteria);

        if (step != null)
            step.setProgress(20);
        // отправка запроса на сервер
        Message message = sendMessageToServer(msg);
        checkException(message);

        if (step != null)
            step.setProgress(80);
        Object data = message.getData();
        if (data instanceof Boolean) {
            if (step != null)
                step.setProgress(100);
            return (Boolean) data;
        } else {
            throw new AuErrorException("Некорректный тип");
        }

    }

    /**
     * Сохранение в блоке данных
     */
    @Override
    public OID saveBO(BusinessObject bo) throws AuException {
        return saveBO(bo, null);
    }

    /**
     * Shared by save, send and updatePassword. It requires the object to be in the local cache,
     * sends the object itself as data, and expects an OID back. Progress moves 10, 20, 80, 100.
     * The returned OID is the server's reply for both new and existing objects.
     */
    private OID sendMessage(BusinessObject bo, ProgressStep step, String action) throws Exception {

        if (!isBOExists(bo)) {
            throw new IllegalArgumentException();
        }
        if (step != null) {
            step.setProgress(10);
        }
        // The runtime class name is used, so a subclass instance is addressed by its own class,
        // not the declared type.
        Command command = new Command(action, bo.getClass().getName());

        Message msg = new Message();
        msg.setCommand(command);
        msg.setData(bo);

        if (step != null) {
            step.setProgress(20);
        }

        Message receiveMsg = sendMessageToServer(msg);

        if (step != null) {
            step.setProgress(80);
        }

        checkException(receiveMsg);

        OID oid = bo.getOid();
        OID receiveOid = (OID) receiveMsg.getData();
        // если к нам пришел новый объект, ему присваивается oid полученный с сервера
        // а также он записывается в локальное хранилище
        if (isThisNewBO(oid)) {
            bo.setOid(receiveOid);
            ds.add(bo);
        }

        // After a successful round trip, the changed flag is cleared on stateful objects so they
        // read as unmodified.
        if (bo instanceof Stateful) {
            Stateful sbo = (Stateful) bo;
            sbo.setChanged(false);
        }

        if (step != null) {
            step.setProgress(100);
        }

        return receiveOid;
    }

    /**
     * метод для сохранения на сервере
     */
    @Override
    public OID saveBO(BusinessObject bo, ProgressStep step)
            throws AuException {

		/* зачита не корректное использование интерфейса для работы с паролем */
        if (bo instanceof Password) {
            // Password objects are rejected here because updatePassword is the path that hashes
            // both password fields before sending.
            throw new AuErrorException(
                    "Некорректное применение метода при работе с паролем. Использовать updatePassword");
        }

        try {
            return sendMessage(bo, step, "save");
        } catch (IllegalArgumentException ex) {
            throw new AuErrorException("Попытка сохранения отсутствующего объекта");
        } catch (Exception ex) {
            throw Util.transform("Ошибка при сохранении объекта",
                    ex);
        }

    }

    /**
     * метод для отсылки на сервер
     */
    @Override
    public OID sendBO(BusinessObject bo, ProgressStep step)
            throws AuException {

        if (bo instanceof Password) {
            throw new AuErrorException(
                    "Некорректное применение метода при работе с паролем. Использовать updatePassword");
        }

        try {
            // Same flow as saveBO, including the cache precondition and OID handling, but with the
            // "send" action and send-specific error messages.
            return sendMessage(bo, step, "send");
        } catch (IllegalArgumentException ex) {
            throw new AuErrorException("Попытка отсылки отсутствующего объекта");
        } catch (Exception ex) {
            throw Util.transform("Ошибка при отсылке объекта",
                    ex);
        }

    }

    @Override
    public OID create(String className, AuCriteria criteria)
            throws AuException {
        ProgressStep step = null;
        return create(className, criteria, step);
    }

    /**
     * Создание нового бизнес-объекта на сервере.
     */
    @Override
    public OID create(String className, AuCriteria criteria,
                      ProgressStep step) throws AuException {
        // Sends only the criteria under a "create" command and returns the OID from the reply.
        // Nothing is cached, and no object is built locally. Progress moves 20, 40, 80, 100.
        if (step != null)
            step.setProgress(20);

        Command command = new Command("create", className);
        Message msg = new Message();
        msg.setCommand(command);
        msg.setData(criteria);

        // отправка запроса на сервер
        if (step != null)
            step.setProgress(40);
        Message message = sendMessageToServer(msg);

        if (step != null)
            step.setProgress(80);

        checkException(message);
        if (step != null)
            step.setProgress(100);
        return (OID)message.getData();
    }

    @Override
    public OID sendBO(BusinessObject bo) throws AuException {
        ProgressStep step = null;
        return sendBO(bo, step);
    }

    @Override
    public UserAccount authorize(String className, AuCriteria criteria) throws AuException {
        ProgressStep step = null;
        return authorize(className, criteria, step);
    }

    /**
     * передача информации для авторизации пользователя на сервер
     */
    @Override
    public UserAccount authorize(String className, AuCriteria criteria,
                                 ProgressStep step) throws AuException {
        // Authorization flow: pick the command, replace the password criterion with its hash,
        // send, check, cache the returned account and evaluate local-store access. This method
        // does not set the authorized user or the session number; setAuthorizedUser does that.
        try {
            if (step != null)
                step.setProgress(10);

            // "authorize" или "authorize_archive"
            Command command = new Command(AuToolkit.getApplication().isArchiveApplication()
                    ? "authorize_archive"
                    : "authorize", className);

            String login = criteria.getCriterion("Login");
            String password = criteria.getCriterion("Password");
            String userType = criteria.getCriterion("UserTypeCode");
            // Same salting scheme as updatePassword: login, then user type code, then a fixed
            // suffix. The caller's criteria keep the hash, not the plaintext, after this call.
            String hashedPassword = PasswordUtils.createClientHash(password, login + userType + "hidden");

            // записываем в критерии хешированный пароль.
            criteria.setCriterion("Password", hashedPassword);

            Message message = new Message();
            message.setCommand(command);
            message.setData(criteria);
            // The null set here is replaced in sendMessageToServer by the current session number
            // field. That field is still null until setSessionNumber or setAuthorizedUser has
            // supplied one.
            message.setSessionNumber(null);

            if (step != null)
                step.setProgress(20);

            Message receiveMsg = sendMessageToServer(message);
            checkException(receiveMsg);

            if (step != null)
                step.setProgress(80);

            UserAccount ua = (UserAccount) receiveMsg.getData();
            // The account records the network speed measured on this reply's round trip.
            ua.setEstimatedNetworkSpeed(receiveMsg.getRoundTripSpeed());
            // авторизованный в системе пользователь записываем во временное локальное хранилище.
            ds.add(ua);

                isLocalSavingAllowed = isAllowed();
                // For user type code 1 without local store access, an alert is shown on the active
                // pane. Any exception raised here, such as a missing pane, reaches the generic
                // catch and fails the whole authorization.
                if (!isLocalSavingAllowed()&&ua.getUserTypeCode().toInt()==1) {
                    //метод getActivePane клиентский метод!!!
                    getApplication().getPaneContainer().getActivePane().alert("<html>Локальное сохранение не настроено и <br>не может быть использовано для резервного сохранения данных<br>и экспорта/импорта данных в Excel.<br>Порядок установки описан в разделе Документы<br> на информационнной  странице.</html>");
                }

            if (step != null) {
                step.setProgress(100);
            }
            return ua;
        } catch (AuException e) {
            throw e;
        } catch (Exception ex) {
            throw Util.transform("Ошибка при авторизации пользователя", ex);
        }
    }

    /**
     * Builds read and write FilePermissions for every file directly inside FOLDER and checks them
     * with checkGuard(null). That call consults the installed SecurityManager if there is one, and
     * otherwise returns without throwing, so the result is true. Read is checked first. A
     * SecurityException from either check logs the reason and yields false.
     */
    public static boolean isAllowed() {
        try {
            FilePermission read = new FilePermission(FOLDER + "*", "read");
            read.checkGuard(null);
            FilePermission write = new FilePermission(FOLDER + "*", "write");
            write.checkGuard(null);
            LoggerContainer.debug("Local store is configured: read & write access granted");
            return true;
        } catch (SecurityException e) {
            LoggerContainer.debug("Local store is not configured: " + e.getMessage());
            return false;
        }
    }

    /**
     * проверяет наличие объекта в локальном хранилище
     */
    private boolean isBOExists(BusinessObject bo) throws AuException {
        // Looks the object up by runtime class name and OID. On a miss it throws the transformed
        // lookup exception instead of returning false, so callers of sendMessage see an
        // AuException about the temporary store.
        String className = bo.getClass().getName();
        OID oid = bo.getOid();
        try {
            ds.get(className, oid);
            return true;
        } catch (Exception ex1) {
            throw Util
                    .transform(
                            "Ошибка при поиске объекта во временном хранилище",
                            ex1);
        }
    }

    /**
     * Устанавливает авторизованного пользователя.
     */
    @Override
    public void setAuthorizedUser(User user) throws AuException {
        // A non-null user is cached, and its account's session number becomes the broker's session
        // number. Passing null clears the user but leaves the previous session number in place.
        if (user != null) {
            add(user);
            setSessionNumber(user.getUserAccount().getSessionNumber());
        }

        this.authorizedUser = user;
    }

    /**
     * Устанавливает "номер сессии" для обмена сообщениями.
     */
    @Override
    public void setSessionNumber(String sessionNumber) {
        // This value is stamped on every outbound message by sendMessageToServer, overriding
        // whatever the caller set on the message.
        this.sessionNumber = sessionNumber;
    }

    /**
     * Получает "номер сессии" для обмена сообщениями.
     */
    @Override
    public String getSessionNumber() {
        return sessionNumber;
    }

    /**
     * Получение авторизованного пользователя.
     */
    @Override
    public User getAuthorizedUser() throws AuException {
        return authorizedUser;
    }

    /**
     * Устанавливает текущий период
     */
    @Override
    public void setCurrentPeriod(Period period) throws AuException {
        currentPeriod = period;
    }

    /**
     * Получение текущего периода.
     */
    @Override
    public Period getCurrentPeriod() throws AuException {
        // Lazy load: the first call fetches the Period with OID Period.CURRENT through
        // get(className, oid), so from the cache or the server. The result is kept until clear
        // resets it.
        if (currentPeriod == null) {
            setCurrentPeriod((Period) get(Period.class.getName(),
                    Period.CURRENT));
        }
        return currentPeriod;
    }

    /**
     * Отправка сообщения серверу.
     */
    private Message sendMessageToServer(Message msg) throws AuException {
        try {
            // Set here for every request, so a session number written earlier on the message does
            // not reach the server.
            msg.setSessionNumber(sessionNumber);

            // Uses this thread's one-shot timeout, or null when none was set through setTimeout.
            Integer interval = (Integer) timeout.get();
            msg.setTimeout(interval);

            Message message = msgHnd.send(msg);

            // Error payloads are logged here. Converting them into exceptions is left to callers
            // through checkException.
            if (message.getData() instanceof Throwable) {
                LoggerContainer.error(message.getData());
            }
            // Static counter shared by all instances, for the debug statistics line only.
            count_of_to_server++;
            LoggerContainer
                    .debug("Количество обращений к серверу уже: "
                            + count_of_to_server);
            return message;
        } catch (Exception e) {
            throw Util.transform("Ошибка при обращении к серверу",
                    e);
        } finally {
            // Clearing in finally means the timeout is consumed even when sending fails, so it
            // never leaks into a later request on the same thread.
            timeout.set(null);
        }
    }

    /**
     * Генератор oid
     */
    @Override
    public OID getNextOid() {

        // Counts down a static counter shared by every broker in the JVM. Starting from 0,
        // successive calls return -1, -2, -3, keeping temporary OIDs negative and distinct from
        // server OIDs.
        int i = tempOid.toInt();
        i--;
        tempOid = new OID(i);
        return tempOid;
    }

    /**
     * проверка нового объекта
     */
    private static boolean isThisNewBO(OID oid) {
        // Strictly below zero: an OID of 0 is treated as already saved.
        return (oid.toInt() < START_POINT_NEW_OBJECT);
    }

    /**
     * удаление элементов с сервера
     */
    @Override
    public int delete(String className, OID deleteOid) throws AuException {
        ProgressStep step = null;
        return delete(className, deleteOid, step);
    }

    /**
     * удаление элементов с сервера
     */
    @Override
    public int delete(String className, AuCriteria criteria)
            throws AuException {
        ProgressStep step = null;
        return delete(className, criteria, step);

    }

    /**
     * удаление элементов с сервера
     */
    @Override
    public int delete(String className, OID deleteOid, ProgressStep step)
            throws AuException {

        // Deletes by OID. Progress moves 20, 40, 90, 100, and the number the server returns is
        // passed back to the caller.
        if (step != null) {
            step.setProgress(20);
        }
        Command command = new Command("delete", className);

        Message message = new Message();
        message.setCommand(command);
        message.setData(deleteOid);

        if (step != null) {
            step.setProgress(40);
        }

        Message receiveMsg = sendMessageToServer(message);
        checkException(receiveMsg);
        if (step != null) {
            step.setProgress(90);
        }

        Integer number = (Integer)receiveMsg.getData();
        // The cache entry is removed only after checkException succeeds, so a failed server delete
        // leaves the cached object in place.
        ds.remove(className, deleteOid);

        if (step != null) {
            step.setProgress(100);
        }
        return number;
    }

    /**
     * удаление элементов с сервера
     */
    @Override
    public int delete(String className, AuCriteria criteria,
                      ProgressStep step) throws AuException {

        // Deletes by criteria. Unlike the OID version, it leaves the local cache untouched, so
        // matching cached objects remain available from get and exist.
        if (step != null) {
            step.setProgress(20);
        }
        Command command = new Command("delete", className);

        Message message = new Message();
        message.setCommand(command);
        message.setData(criteria);

        if (step != null) {
            step.setProgress(40);
        }

        Message receiveMsg = sendMessageToServer(message);
        checkException(receiveMsg);

        if (step != null) {
            step.setProgress(90);
        }

        Integer number = (Integer) receiveMsg.getData();

        if (step != null) {
            step.setProgress(100);
        }
        return number;
    }

    /**
     * Команда серверу на снятие записи с блокировки.
     */
    @Override
    public void unlock(String className, OID oid) throws AuException {
        ProgressStep step = null;
        unlock(className, oid, step);
    }

    @Override
    public void unlock(String className, OID oid, ProgressStep step)
            throws AuException {

        // Sends the OID under an "unlock" command. The reply content is ignored apart from the
        // error check. Progress moves 10, 20, 100.
        if (step != null)
            step.setProgress(10);

        Command command = new Command("unlock", className);

        Message message = new Message();
        message.setCommand(command);
        message.setData(oid);

        if (step != null)
            step.setProgress(20);
        Message reply = sendMessageToServer(message);
        checkException(reply);

        if (step != null)
            step.setProgress(100);

    }

    /**
     * Команда проведения объекта на сервере.
     */
    @Override
    public Integer post(String className, OID oid) throws AuException {
        ProgressStep step = null;
        return post(className, oid, step);
    }

    /**
     * Дополнительно отображается статус
     */
    @Override
    public Integer post(String className, OID oid, ProgressStep step)
            throws AuException {

        // Precondition: an authorized user must be set. Its OID, not the account's user id used in
        // get, is sent as DistributorId together with the target OID. The Integer reply is
        // returned.
        if (step != null) {
            step.setProgress(20);
        }

        Command command = new Command("post", className);

        Message message = new Message();
        message.setCommand(command);

        AuCriteria criteria = new AuCriteria();
        criteria.setCriterion("OID", oid.toString());
        criteria.setCriterion("DistributorId", getAuthorizedUser().getOid()
                .toString());
        message.setData(criteria);

        if (step != null) {
            step.setProgress(40);
        }
        Message reply = sendMessageToServer(message);
        if (step != null) {
            step.setProgress(90);
        }
        // The error check runs after progress reaches 90, so a failed post leaves the indicator at
        // 90.
        checkException(reply);

        if (step != null) {
            step.setProgress(100);
        }
        return (Integer) reply.getData();
    }

    @Override
    public void remove(String className, OID oid) {
        // Removes the object from the local cache only; the server is not contacted.
        ds.remove(className, oid);
    }

    /**
     * Полностью очищает локальное хранилище.
     */
    @Override
    public void clear() {
        // Empties the cache and forgets the current period, so the next getCurrentPeriod fetches
        // again. It also clears the IS.ready property on the application. The authorized user and
        // session number are kept.
        ds.clear();

        // очистка текущего периода
        currentPeriod = null;

        getApplication().putProperty("IS.ready", null);
    }

    /**
     * Свойство, характеризующее возможность работы с временным локальным хранилищем.
     */
    public boolean isLocalSavingAllowed() {
        // Reflects the isAllowed check made during the last authorize call. It is false before any
        // authorization.
        return isLocalSavingAllowed;
    }

    /**
     * Приложение в котором работает DataBroker.
     */
    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    /**
     * Запрос на сервер на получение серверной даты-времени.
     */
    @Override
    public Date getTrustedDate() throws AuException {
        // Sends a "getTrustedDate" command addressed to the Period class with empty criteria. The
        // reply is cast to Date, and the date is logged as an event.
        AuCriteria criteria = new AuCriteria();
        Command command = new Command("getTrustedDate", Period.class.getName());

        // пересываемое сообщение
        Message msg = new Message();
        msg.setCommand(command);
        msg.setData(criteria);

        Message receiveMsg = sendMessageToServer(msg);
        checkException(receiveMsg);
        Date date = (Date) receiveMsg.getData();

        LoggerContainer.registerEvent(30, this, "Server date is " + date);

        return date;
    }

    @Override
    public Object executeCommand(String className, String commandName, AuCriteria criteria) throws AuException {
        // Forwards an arbitrary command name through sendCommand and returns the raw reply data
        // without a cast.
        return sendCommand(new Command(commandName, className), criteria, null);
    }

    @Override
    public Object executeCommand(String className, String commandName, AuCriteria criteria, ProgressStep step) throws AuException {
        return sendCommand(new Command(commandName, className), criteria, step);
    }

    @Override
    public Object executeCommand(String commandName, BusinessObject bo, ProgressStep step) throws AuException {
        // The command is addressed to the object's runtime class name, and the object itself
        // travels as data.
        return sendCommand(new Command(commandName, bo.getClass().getName()), bo, step);
    }

    @Override
    public BusinessObject create(String className, BusinessObject object) throws AuException {
        return create(className, object, null);
    }

    @Override
    public BusinessObject create(String className, BusinessObject object, ProgressStep step) throws AuException {
        // Unlike create with criteria, this sends a whole object and returns the object the server
        // sends back, cast to BusinessObject. Nothing is cached.
        return (BusinessObject) sendCommand(new Command("create", className), object, step);
    }

    /**
     * Generic round trip used by executeCommand and create with an object. Progress moves 20, 40,
     * 80, 100. The session number set here is set again to the same field value in
     * sendMessageToServer.
     */
    private Object sendCommand(Command command, Object commandParam, ProgressStep step) throws AuException {
        if (step != null)
            step.setProgress(20);

        Message msg = new Message();
        msg.setCommand(command);
        msg.setData(commandParam);
        msg.setSessionNumber(getSessionNumber());

        // отправка запроса на сервер
        if (step != null)
            step.setProgress(40);

        Message message = sendMessageToServer(msg);

        if (step != null)
            step.setProgress(80);

        checkException(message);
        if (step != null)
            step.setProgress(100);
        return message.getData();
    }

    /**
     * <p>Получение списка из локального хранилища по названию класса.</p>
     *
     * @param className сттрока с названием класса
     * @return список
     * @throws AuException если произошла ошибка.
     */
    @Override
    public BusinessObjectList getList(String className) throws AuException {
        // Local lookup only, under the list key. For example, "russia.aurora.business.Order" is
        // looked up as "[Lrussia.aurora.business.Order;". It finds only lists cached by the
        // server-side getList.
        return (BusinessObjectList) get(getListClassName(className));
    }

    /**
     * <p>Получение списка с сервера по названию класса.</p>
     *
     * @param className строка с названием класса
     * @param criteria  критерии по которым нужно получить список.
     * @return список
     * @throws AuException если произошла ошибка.
     */
    @Override
    public BusinessObjectList getList(String className, AuCriteria criteria) throws AuException {
        return getList(className, criteria, null);
    }

    /**
     * <p>Получение списка с сервера по названию класса.</p>
     *
     * @param className строка с названием класса
     * @param criteria  критерии по которым нужно получить список.
     * @return список
     * @throws AuException если произошла ошибка.
     */
    @Override
    public BusinessObjectList getList(String className, AuCriteria criteria, ProgressStep step) throws AuException {
        // Server fetch of a list through a "selectList" command. LanguageData is added to the
        // caller's criteria when a user is logged in. Progress moves 20, 30, 80, 90, 100, and
        // every failure is wrapped with a read-error message.
        try {
            if (step != null)
                step.setProgress(20);

            // если на сервер направлен запрос на получение объекта,
            // то добавляем в критерии локализацию, выбранную при входе в систему.
            User user = getAuthorizedUser();
            if (user != null) {
                criteria.setCriterion("LanguageData",
                        Integer.toString(user.getUserAccount().getUsingLanguage()));
            }

            // Отправка запроса на получение объекта
            Command command = new Command("selectList", className);

            Message msg = new Message();
            msg.setCommand(command);
            msg.setData(criteria);

            if (step != null) {
                step.setProgress(30);
            }
            Message receiveMsg = sendMessageToServer(msg);
            checkException(receiveMsg);
            if (step != null) {
                step.setProgress(80);
            }
            // добавление объекта в локальное хранилище
            BusinessObjectList bo = (BusinessObjectList) receiveMsg.getData();
            // Cached under the list key rather than the list's own class, so getList(className)
            // can find it later.
            ds.add(bo, getListClassName(className));
            if (step != null) {
                step.setProgress(90);
            }

            // Separate static counter for list requests, used only in the debug line.
            count_of_get_list++;
            LoggerContainer
                    .debug("Затребован список - "
                            + className
                            +
                            " Число затребованных объектов уже :"
                            + count_of_get_list);

            LoggerContainer.debug("setValue");
            if (step != null) {
                step.setProgress(100);
            }
            return bo;

        } catch (Exception ex) {
            throw Util
                    .transform("Ошибка при получении объекта",
                            ex);
        }
    }

    /**
     * Wraps the name in the same form Java uses for array class names, which keeps list keys apart
     * from single-object keys in the cache.
     */
    private static String getListClassName(String className) {
        return "[L" + className+";";
    }

    @Override
    public void setTimeout(Integer interval){
        // Applies to the calling thread only and is consumed by its next request, successful or
        // not.
        timeout.set(interval);
    }
}
