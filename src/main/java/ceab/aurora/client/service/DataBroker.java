/*
 * Turns object-storage calls from the UI into command messages sent through a MessageHandler, and
 * keeps a local DataStorage cache of the business objects it fetches or saves. A lookup by class
 * and OID is answered from the cache when it can be. A lookup by criteria and getList with
 * criteria always go to the server and cache the reply. Every outgoing message gets the stored
 * session number and the current thread's one-shot timeout, and a reply whose data is an Exception
 * is rethrown by checkException. New objects carry negative temporary OIDs from a static counter
 * and are re-keyed under the server's OID after a save or send. Passwords are hashed on the client
 * before authorize and before password updates are sent.
 */
package ceab.aurora.client.service;

import ceab.aurora.business.Password;
import ceab.aurora.business.Period;
import ceab.aurora.business.User;
import ceab.aurora.business.UserAccount;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.AuToolkit;
import ceab.aurora.service.ObjectStorage;
import ceab.aurora.service.Util;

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

/**
 * Класс, отвечающий за взаимодействие между объектами вью и процесс-бин
 * класс хранит локально весь список транспортных объектов
 */

public class DataBroker implements ObjectStorage {
    /**
     * Local cache of business objects. Objects are looked up by class name alone or by class name
     * plus OID, and lists are stored under the key built by getListClassName.
     */
    private DataStorage ds;

    /**
     * Seed of the temporary OID counter: starting at 0, the first getNextOid call yields -1.
     */
    private static final int START_POINT_NEW_OBJECT = 0;
    /**
     * Local store folder built from a configuration parameter plus a backslash-separated
     * subfolder; isAllowed checks read and write permission on every file under it.
     */
    public static final String FOLDER =
            ParamStorage.getParam("aurora.client.localstore.path") + "\\localstore\\";

    /**
     * Static, so all DataBroker instances in the JVM share one counter of temporary OIDs;
     * getNextOid replaces it with a new OID one lower each time.
     */
    private static OID tempOid = new OID(Integer.valueOf(START_POINT_NEW_OBJECT)); // client base number;
    private OID SessionId;
    /**
     * Session number stamped onto every outgoing message by sendMessageToServer. Any value a
     * caller set on the message earlier is replaced.
     */
    private String sessionNumber;
    private User authorizedUser;
    private Period currentPeriod;
    /**
     * Static counters used only in debug log lines; they count calls across every instance, not
     * per session.
     */
    private static int count_of_get = 0;
    private static int count_of_get_list = 0;
    private static int count_of_to_server = 0;
    private MessageHandler msgHnd;
    /**
     * Recomputed from isAllowed on each successful authorize and read through
     * isLocalSavingAllowed.
     */
    private boolean isLocalSavingAllowed = false;
    private Application application;
    /**
     * Per-thread timeout for the next server call only: setTimeout stores it, and
     * sendMessageToServer reads it and then clears it.
     */
    private static final ThreadLocal timeout = new ThreadLocal();

    /**
     * Имена архивных объектов
     */
    enum ArchivedObjectsName {
        /**
         * Classes listed here are fetched with the select_archive command, but only when the
         * application runs in archive mode; the names must match fully qualified class names
         * exactly.
         */
        INQUIRYLIST("ceab.aurora.business.InquiryList"),
        INQUIRY("ceab.aurora.business.Inquiry"),
        ORDERLIST("ceab.aurora.business.OrderList"),
        ORDER("ceab.aurora.business.Order"),
        SHIPMENTORDER("ceab.aurora.business.ShipmentOrder"),
        QUOTAARCHIVE("ceab.aurora.business.quota.ArchiveQuotaList"),
        STOCKDAYLIST("ceab.aurora.business.stock.StockDayListServer"),
        STOCKREPORT("ceab.aurora.business.stock.StockReport"),
        SOCRATREPORT("ceab.aurora.business.stock.SocratReport"),
        FINANCEREPORT("ceab.aurora.business.FinanceReport"),
        INVOICELIST("ceab.aurora.business.InvoiceList"),
        INVOICE("ceab.aurora.business.Invoice"),
        CORRECTIONLIST("ceab.aurora.business.CorrectionList"),
        REALPAYMENTLIST("ceab.aurora.business.RealPaymentList"),
        DECLAREDPAYMENTLIST("ceab.aurora.business.PaymentList"),
        SALELIST("ceab.aurora.business.SaleList"),
        DISCOUNTLIST("ceab.aurora.business.DiscountList"),
        POSTEDORDER("ceab.aurora.business.PostedOrder");

        private final String objectName;

        private ArchivedObjectsName(String objectName) {
            this.objectName = objectName;
        }

        /**
         * Linear, case-sensitive scan over all constants; an unknown or differently spelled name
         * gives false, so plain select is used.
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
     * Имена объектов истории
     */
    enum HistoryObjectName {

        /**
         * Checked before the archive list in get, so these classes always use select_history,
         * whatever the archive mode.
         */
        HISTORY_DOCUMENTOBJECT("core.aurora.business.history.HistoryDocumentObject"),
        HISTORY_DOCUMENTOBJECTLIST("core.aurora.business.history.HistoryDocumentObjectList");


        private final String objectName;

        private HistoryObjectName(String objectName) {
            this.objectName = objectName;
        }

        /**
         * Same exact-match scan as in the archive enum, over the two history class names.
         */
        static boolean checkClassName(String className) {
            for (HistoryObjectName historyObjectName : values()) {
                if (historyObjectName.objectName.equals(className))
                    return true;
            }
            return false;
        }
    }

    /**
     * Классический конструктор
     */

    public DataBroker(Application application) {
        // The cache starts empty; objects enter it only through get, getList, add, authorize,
        // setAuthorizedUser and the re-keying in sendMessage.
        ds = new DataStorage(); // создаём локальное хранилище
        msgHnd = MessageHandler.getInstance();//Получаем MessageHandler
        this.application = application;

    }


    /**
     * Сохранение пароля.
     *
     * @param password
     * @return
     * @throws core.aurora.service.AuException
     */
    @Override
    public OID updatePassword(Password password) throws AuException {
        // Delegates with no progress step; every progress update in this class is guarded by a
        // null check.
        return updatePassword(password, null);
    }

    @Override
    public OID updatePassword(Password password, ProgressStep step) throws AuException {
        try {
            // The Password object is modified in place, so it must hold plain, unhashed values
            // when passed in.
            String oldPassword = password.getOldPassword();
            String newPassword = password.getNewPassword();
            String login = password.getLogin();
            String userTypeCode = password.getUserTypeCode();
            // Both passwords are salted with login plus user type code plus a fixed suffix, the
            // same formula authorize uses, so the server receives hashes built the same way for
            // login and for change.
            String hashNewPassword = PasswordUtils.createClientHash(newPassword, login + userTypeCode + "hidden");
            String hashOldPassword = PasswordUtils.createClientHash(oldPassword, login + userTypeCode + "hidden");
            password.setNewPassword(hashNewPassword);
            password.setOldPassword(hashOldPassword);
            // sendMessage requires this Password object to already be in the local cache under its
            // class and OID; otherwise the lookup failure is wrapped and rethrown.
            return sendMessage(password, step, "save");
        } catch (IllegalArgumentException ex) {
            // Any IllegalArgumentException from the steps above is reported as an attempt to save
            // a missing object; all other failures go through Util.transform.
            throw new AuErrorException("Попытка сохранения отсутствующего объекта");
        } catch (Exception ex) {
            throw Util.transform("Ошибка при сохранении объекта", ex);
        }
    }

    /**
     * Возвращает запрашиваемый объект из локального хранилища
     *
     * @param className полное имя класса искомой BO
     * @return BusinessObject
     * @throws AuException
     */
    @Override
    public BusinessObject get(String className)
            throws AuException {
        try {
            // Looks up the cache by class name only and never contacts the server.
            return ds.get(className);
        } catch (ObjectNotFoundException e) {
            // A cache miss is passed through unchanged. Any other failure is logged and replaced
            // with ObjectNotFoundException, so callers handle a single exception type.
            throw e;
        } catch (Exception e) {
            LoggerContainer.error(e);
            throw new ObjectNotFoundException("Объект не найден в локальном хранилище");
        }
    }

    /**
     * Запрашивает объект у сервера по критерию
     * и добавляет его в локальное хранилище
     *
     * @param className полное имя класса искомой BO
     * @param criteria  критерий поиска
     * @return BusinessObject
     * @throws AuException
     */
    @Override
    public BusinessObject get(String className,
                              AuCriteria criteria)
            throws AuException {
        ProgressStep step = null;
        // Delegates with no progress reporting.
        return get(className, criteria, step);
    }

    @Override
    public BusinessObject get(String className,
                              AuCriteria criteria,
                              ProgressStep step)
            throws AuException {
        try {
            if (step != null)
                step.setProgress(20);
            // When a user is logged in, the LanguageData criterion is written into the caller's
            // criteria object, so the caller sees that change afterwards.
            User user = getAuthorizedUser();
            if (user != null) {
                criteria.setCriterion("LanguageData", Integer.toString(user.getUserAccount().getUsingLanguage()));
            }
            LoggerContainer.debug("GET OBJECT FROM DB: isArchive-" + getApplication().isArchiveApplication() + " ClassName - " + className);
//			 Если в архиве и в списке архивных объектов
            Command command;
            // The history check comes first. For example, InvoiceList uses select_archive in an
            // archive application and plain select otherwise, while the history classes use
            // select_history in both.
            if (HistoryObjectName.checkClassName(className)) {
                LoggerContainer.debug("CHANGE COMMAND TO GET_HISTORY");
                command = new Command("select_history", className);
            } else if (getApplication().isArchiveApplication() && ArchivedObjectsName.checkClassName(className)) {
                command = new Command("select_archive", className);
            } else command = new Command("select", className);
            Message msg = new Message();
            msg.setCommand(command);
            msg.setData(criteria);
            // This value is replaced by the stored session number inside sendMessageToServer.
            msg.setSessionNumber("BusinessConnector");
            if (step != null)
                step.setProgress(30);
            Message receiveMsg = sendMessageToServer(msg);
            // Runs before the cast below, so an error reply surfaces as a transformed AuException
            // rather than a ClassCastException.
            checkException(receiveMsg); // если вернулась ошибка
            if (step != null)
                step.setProgress(80);
            BusinessObject bo = (BusinessObject) receiveMsg.getData();
            // Caches the result, so a later get by class name, or by class and OID, can find it
            // without a server call.
            ds.add(bo);
            if (step != null)
                step.setProgress(90);
            count_of_get++;
            LoggerContainer.debug("Затребован - " + className + " Число затребованных объектов уже :" + count_of_get);
            LoggerContainer.debug("setValue");
            if (step != null)
                step.setProgress(100);
            return bo; // возвращаем полученную бо

        } catch (Exception ex) {
            // Every failure, including the AuException from checkException, is rewrapped by
            // Util.transform with a generic message.
            throw Util.transform("Ошибка при получении объекта", ex);
        }
    }

    /**
     * Возвращает запрашиваемый объект с транспортным объектом bo<br>
     * Если локально в коллекции не найден, запрашивает сервер
     * и добавляет в локальное хранилище
     *
     * @param className полное имя класса искомой BO
     * @param oid       номер искомой BO
     * @return BusinessObject
     * @throws AuException
     */
    @Override
    public BusinessObject get(String className,
                              OID oid) throws AuException {
        ProgressStep ps = null;
        return get(className, oid, ps);
    }

    @Override
    public BusinessObject get(String className,
                              OID oid,
                              ProgressStep step)
            throws AuException {

        BusinessObject bo = null;
        try {
            if (step != null)
                step.setProgress(20);
            // Cache first: any exception here, not only a miss, falls through to the server
            // request below.
            bo = ds.get(className, oid);
        }// try
        catch (Exception e) {
            // если не нашли в локальном хранилище запрашиваем сервер
            try {
                if (step != null)
                    step.setProgress(30);
                AuCriteria criteria = new AuCriteria();
                // For a date-bearing OID the server also gets the date, formatted as
                // day.month.four-digit-year, next to the OID string.
                if (oid instanceof DateOID) {
                    criteria.setCriterion("OID", oid.toString());
                    criteria.setCriterion("Date", ((DateOID) oid).getDate().format("dd.MM.yyyy"));
                } else
                    criteria.setCriterion("OID", oid.toString());
                User user = getAuthorizedUser();
                if (user == null) {
                    LoggerContainer.debug("нет авторизованного юзера");
                } else {
                    OID type = user.getUserAccount().getUserTypeCode();
                    // User type code 1 adds the user's id as DistributorId. The same code 1
                    // triggers the local-store alert in authorize.
                    if (type.toInt() == 1) // если пользователь дистрибутор
                        criteria.setCriterion("DistributorId", user.getUserAccount().getUserId().toString());
                    criteria.setCriterion("LanguageData", Integer.toString(user.getUserAccount().getUsingLanguage()));
                }
                if (step != null)
                    step.setProgress(40);
                // The criteria lookup adds LanguageData again with the same value and caches the
                // result itself.
                bo = get(className, criteria); // шлём запрос на сервер
                if (step != null)
                    step.setProgress(90);
            } catch (Exception ex) {
                throw Util.transform("Ошибка при обращении к серверу", ex);
            }
        }
        if (step != null)
            step.setProgress(100);
        // Re-adds the object on both paths, the cache hit and the server fetch.
        add(bo);
        return bo; // возвращаем полученную бо
    }

    /**
     * Checks only the local cache and never contacts the server; any exception during the lookup
     * counts as absent.
     */
    public boolean exist(String className, OID oid) {
        try {

            ds.get(className, oid);
        } catch (Exception ex1) {
            return false;
        }
        return true;
    }

    /**
     * Если в ответе от сервера вернулась ошибка, вызываем полученное исключение
     *
     * @param inboundMsg
     * @throws AuException
     */
    private static void checkException(Message inboundMsg)
            throws AuException {
        // Only an Exception instance is rethrown. Other data, including null or a non-Exception
        // Throwable, is returned to the caller for casting.
        Object data = inboundMsg.getData();
        if (data instanceof Exception) {
            throw Util.transform("Сервер вернул ошибку", (Exception) data);
        }
    }

    /**
     * Добавляет объект в локальную коллекцию
     *
     * @param bo BusinessObject
     * @throws AuException
     */
    @Override
    public void add(BusinessObject bo)
            throws AuException {

        try {
            // Cache failures are rewrapped as AuException with a message about the temporary
            // store.
            ds.add(bo);
            return;
        } catch (Exception e) {
            throw Util.transform("Ошибка при добавлении " +
                    "объекта во временное хранилище", e);
        }
    }

    /**
     * Позволяет узнать, имеются ли в системе объекты,
     * удовлетворяющие данному критерию.<br>
     *
     * @param bo проверяемая BO
     * @return boolean
     * @throws AuException
     */
    @Override
    public Boolean check(BusinessObject bo, AuCriteria criteria)
            throws AuException {
        ProgressStep step = null;
        return check(bo, criteria, step);
    }

    @Override
    public Boolean check(BusinessObject bo, AuCriteria criteria, ProgressStep step)
            throws AuException {
        if (step != null)
            step.setProgress(10);
        // Uses the runtime class, so a subclass instance is checked under the subclass name.
        String className = bo.getClass().getName();
        Command command = new Command("check", className);
        // Overwrites any OID criterion the caller put into criteria with the object's own OID.
        criteria.setCriterion("OID", bo.getOid().toString());
        Message msg = new Message();
        msg.setCommand(command);
        msg.setData(criteria);
        if (step != null)
            step.setProgress(20);
        Message message = sendMessageToServer(msg);
        checkException(message);
        if (step != null)
            step.setProgress(80);
        Object data = message.getData(); // если вернулось не boolean
        // Any other reply type, null included, is rejected rather than cast.
        if (!(data instanceof Boolean))
            throw new AuErrorException("Некорректный тип");
        if (step != null)
            step.setProgress(100);
        return (Boolean) data;
    }

    /**
     * Сохраняет объект на сервере и возвращает его OID<br>
     * Шлёт BO на базу для сохранения.<br>
     * Если объект имеет отрицательный OID то это новый BO,
     * сервер присвоит ей постоянный oid и поместит в базу.<br>
     * Также локально объект будет помещен в коллекцию с постоянным oid
     *
     * @param bo
     * @return OID
     * @throws AuException
     */
    @Override
    public OID saveBO(BusinessObject bo) throws AuException {
        // Delegates with no progress step.
        return saveBO(bo, null);
    }

    /**
     * Shared by saveBO, sendBO and updatePassword; the action string becomes the server command,
     * and the object itself is the message data.
     */
    private OID sendMessage(BusinessObject bo, ProgressStep step, String action)
            throws Exception {
        // isBOExists throws when the object is not cached rather than returning false, so a cache
        // miss surfaces as a transformed AuException.
        if (!isBOExists(bo))
            throw new IllegalArgumentException();
        if (step != null)
            step.setProgress(10);
        Command command = new Command(action, bo.getClass().getName());
        Message msg = new Message();
        msg.setCommand(command);
        msg.setData(bo);
        if (step != null)
            step.setProgress(20);
        Message receiveMsg = sendMessageToServer(msg);
        if (step != null)
            step.setProgress(80);
        // Progress reaches 80 before the error check, so a failed reply stops the step at 80.
        checkException(receiveMsg);
        // Read before the OID is replaced, to decide whether this was a temporary client OID.
        OID oid = bo.getOid(); // временный OID
        // Every action routed here must reply with an OID, or the cast fails and the failure is
        // wrapped by the caller.
        OID receiveOid = (OID) receiveMsg.getData();
        // Example: an object created with getNextOid holds -3; the server replies 157, so the
        // object is renumbered to 157 and added to the cache under it. An object that already had
        // a positive OID keeps it.
        if (isThisNewBO(oid)) { // если объект создан в текущей сесси
            bo.setOid(receiveOid); // OID, вернувшийся с сервера
            ds.add(bo); // добавляем (перезаписываем) бо под постоянным oid
        }
        // The changed flag is cleared after any successful save or send, for both new and existing
        // objects.
        if (bo instanceof Stateful) {
            Stateful sbo = (Stateful) bo;
            sbo.setChanged(false);
        }
        if (step != null)
            step.setProgress(100);
        return receiveOid;
    }

    @Override
    public OID saveBO(BusinessObject bo, ProgressStep step)
            throws AuException {
        try {
            // Missing-object errors get their own message; every other failure is wrapped by
            // Util.transform.
            return sendMessage(bo, step, "save");
        } catch (IllegalArgumentException ex) {
            throw new AuErrorException("Попытка сохранения отсутствующего объекта");
        } catch (Exception ex) {
            throw Util.transform("Ошибка при сохранении объекта", ex);
        }
    }

    /**
     * Отсылает объект на сервер командой "send".
     *
     * @param bo
     * @param step
     * @return
     * @throws core.aurora.service.AuException
     */

    @Override
    public OID sendBO(BusinessObject bo, ProgressStep step)
            throws AuException {
        try {
            // Same flow as saveBO with the "send" command; the reply must still be an OID.
            return sendMessage(bo, step, "send");
        } catch (IllegalArgumentException ex) {
            throw new AuErrorException("Попытка отсылки отсутствующего объекта");
        } catch (Exception ex) {
            throw Util.transform("Ошибка при отсылке объекта", ex);
        }
    }

    @Override
    public OID create(String className, AuCriteria criteria) throws AuException {
        ProgressStep step = null;
        return create(className, criteria, step);
    }

    @Override
    public OID create(String className, AuCriteria criteria, ProgressStep step)
            throws AuException {
        if (step != null)
            step.setProgress(20);
        // Sends the criteria with a "create" command and returns the reply cast to OID; nothing is
        // added to the local cache here.
        Command command = new Command("create", className);
        Message msg = new Message();
        msg.setCommand(command);
        msg.setData(criteria);
        if (step != null)
            step.setProgress(40);
        Message message = sendMessageToServer(msg);
        if (step != null)
            step.setProgress(80);
        checkException(message);
        if (step != null)
            step.setProgress(100);
        return (OID) message.getData();
    }

    @Override
    public OID sendBO(BusinessObject bo) throws AuException {
        ProgressStep step = null;
        // Delegates with no progress step.
        return sendBO(bo, step);
    }

    /* Авторизация пользователя на сервере по логину и паролю из критерия
     * @param className
     * @param criteria
     * @return 
     * UserAccount, если все верно переданы логин и пароль;
     * при ошибке авторизации выбрасывается исключение
     */
    @Override
    public UserAccount authorize(String className, AuCriteria criteria)
            throws AuException {
        ProgressStep step = null;
        // Delegates with no progress step.
        return authorize(className, criteria, step);
    }

    @Override
    public UserAccount authorize(String className, AuCriteria criteria, ProgressStep step)
            throws AuException {
        try {
            if (step != null)
                step.setProgress(10);
            // Archive mode is read through AuToolkit's application here, not through the
            // application field used elsewhere in this class.
            Command command = new Command((AuToolkit.getApplication().isArchiveApplication()) ? "authorize_archive" : "authorize", className);
            String login = criteria.getCriterion("Login");
            String password = criteria.getCriterion("Password");
            String userType = criteria.getCriterion("UserTypeCode");
            // Same salt formula as updatePassword. The plain password in the caller's criteria is
            // replaced by its hash before sending.
            String hashPassword = PasswordUtils.createClientHash(password, login + userType + "hidden");
            criteria.setCriterion("Password", hashPassword);
            Message message = new Message();
            message.setCommand(command);
            message.setData(criteria);
            // Replaced anyway in sendMessageToServer by the stored session number, which is null
            // before the first login and the previous session afterwards.
            message.setSessionNumber(null);

            if (step != null)
                step.setProgress(20);
            Message receiveMsg = sendMessageToServer(message);
            checkException(receiveMsg);
            if (step != null)
                step.setProgress(80);
            UserAccount ua = (UserAccount) receiveMsg.getData();
            // Records the measured round-trip speed of this reply on the account object.
            ua.setEstimatedNetworkSpeed(receiveMsg.getRoundTripSpeed());
            // The account is cached, so later lookups by its class can find it.
            ds.add(ua);
            // Re-evaluated on every login, so the flag follows the current permission state.
            isLocalSavingAllowed = isAllowed();
            // Only type-1 users are alerted when the local store is not usable; other users get no
            // notice.
            if (!(this.isLocalSavingAllowed()) && ua.getUserTypeCode().toInt() == 1)
                getApplication().getPaneContainer().getActivePane().alert("" +
                        "<html>Локальное сохранение не настроено и " +
                        "<br>не может быть использовано для резервного сохранения данных" +
                        "<br>и экспорта/импорта данных в Excel." +
                        "<br>Порядок установки описан в разделе Документы" +
                        "<br> на информационнной  странице.</html>");
            if (step != null)
                step.setProgress(100);
            return ua; // если все ок возвращаем заполненный UserAccount
        } catch (AuException e) {
            throw e;
        } catch (Exception ex) {
            throw Util.transform("Ошибка при авторизации пользователя", ex);
        }
    }

    /**
     * FilePermission.checkGuard consults the installed SecurityManager. With none installed it
     * does nothing, so this returns true; false comes only from a denied read or write check.
     */
    public static boolean isAllowed() {
        try {
            FilePermission read = new FilePermission(FOLDER + "*", "read");
            read.checkGuard(null);
            FilePermission write = new FilePermission(FOLDER + "*", "write");
            write.checkGuard(null);
            LoggerContainer.debug("Local store is configured: read & write access granted");
        } catch (SecurityException e) {
            LoggerContainer.debug("Local store is not configured: " + e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Проверяет наличие заданного бизнес-объекта в локальной коллекции<br>
     * если там не найдет, выбрасывает исключение
     *
     * @param bo
     * @return
     */
    private boolean isBOExists(BusinessObject bo)
            throws AuException {
        // Uses the runtime class and current OID, so a new object must be cached under its
        // temporary OID before it is saved or sent.
        String className = bo.getClass().getName();
        OID oid = bo.getOid();
        try {
            ds.get(className, oid);
        } catch (Exception ex1) {
            throw Util.transform("Ошибка при поиске объекта во временном хранилище", ex1);
        }
        return true;
    }

    @Override
    public void setAuthorizedUser(User user)
            throws AuException {
        // A non-null user is cached and its session number adopted. A null user only clears
        // authorizedUser, and the old session number stays.
        if (user != null) { // если зашли в систему
            add(user); // добавляем информацию о пользователе
            setSessionNumber(user.getUserAccount().getSessionNumber()); // в пользовательскую переменную сессия
        }
        authorizedUser = user;
    }

    /**
     *
     * @param sessionNumber - номер сессии
     */
    @Override
    public void setSessionNumber(String sessionNumber) {
        this.sessionNumber = sessionNumber;
    }

    /**
     *
     * @return номер сессии
     */
    @Override
    public String getSessionNumber() {
        return sessionNumber;
    }

    /**
     *
     * @return User - авторизовавшийся пользователь
     */
    @Override
    public User getAuthorizedUser()
            throws AuException {
        return authorizedUser;
    }

    /**
     * @param period - текущий период
     */
    @Override
    public void setCurrentPeriod(Period period)
            throws AuException {
        currentPeriod = period;
    }

    /**
     * @return Period - период текущий
     * Если не устанавливали текущий период, пытается его получить.
     */
    @Override
    public Period getCurrentPeriod()
            throws AuException {
        // Lazy load: on first use, or after clear, the current period is fetched through the
        // cache-first lookup with the CURRENT OID and kept until setCurrentPeriod or clear.
        if (currentPeriod == null)
            setCurrentPeriod((Period) get(
                    Period.class.getName(),
                    Period.CURRENT));
        return currentPeriod;
    }


    /**
     * Пытаемся отправить заданное сообщение на сервер и получить в ответ сообщение
     *
     * @param msg
     * @return inboundMessage
     */
    private Message sendMessageToServer(Message msg)
            throws AuException {
        try {
            // Stamps the stored session number over whatever the caller set.
            msg.setSessionNumber(sessionNumber);
            // Null when setTimeout was not called on this thread since the last server call.
            Integer interval = (Integer) timeout.get();
            msg.setTimeout(interval);
            Message message = msgHnd.send(msg);
            // Error replies are only logged here and still returned; callers decide whether to
            // call checkException.
            if (message.getData() instanceof Throwable) {
                LoggerContainer.error(message.getData());
            }
            count_of_to_server++;
            LoggerContainer.debug("Количество обращений к серверу уже: " + count_of_to_server);
            return message;
        } catch (Exception ex) {
            throw Util.transform("Ошибка при обращении к серверу", ex);
        } finally {
            // Cleared in finally, so a timeout set for one call never carries over to the next
            // call on this thread, even after a failure.
            timeout.set(null);
        }
    }


    /**
     * @return очередной временный (отрицательный) OID
     */
    @Override
    public OID getNextOid() {
        // Example: starting from 0, successive calls return -1, -2, -3. Negative values mark
        // objects the server has not yet stored.
        int i = tempOid.toInt();
        i--;
        tempOid = new OID(Integer.valueOf(i));
        return tempOid;
    }

    /**
     * Проверяем, является данное значение временным, то есть созданным для объекта на
     * этапе до его отправки
     *
     * @param oid
     * @return
     */
    private static boolean isThisNewBO(OID oid) {
        // Only negative values count as temporary; 0 and positive OIDs are treated as
        // server-assigned.
        return (oid.toInt() < 0) ? true : false;
    }

    /**
     * Удаление документа по oid на сервере.<br>
     * По сети передается oid документа для удаления на сервере,
     * затем документ удаляется из локального хранилища.
     *
     * @param className имя класса
     * @param deleteOid идентификатор документа
     * @return
     */
    @Override
    public int delete(String className, OID deleteOid)
            throws AuException {
        ProgressStep step = null;
        // Delegates with no progress step.
        return delete(className, deleteOid, step);
    }

    @Override
    public int delete(String className, AuCriteria criteria)
            throws AuException {
        ProgressStep step = null;
        // Delegates with no progress step.
        return delete(className, criteria, step);
    }

    @Override
    public int delete(String className, OID deleteOid, ProgressStep step)
            throws AuException {
        if (step != null)
            step.setProgress(20);
        Command command = new Command("delete", className);
        Message message = new Message();
        message.setCommand(command);
        message.setData(deleteOid);
        if (step != null)
            step.setProgress(40);
        Message receiveMsg = sendMessageToServer(message);
        checkException(receiveMsg);
        if (step != null)
            step.setProgress(90);
        // The reply must be an Integer count, or the cast throws a ClassCastException that is not
        // wrapped.
        Integer number = (Integer) receiveMsg.getData();
        // The local copy is dropped only after the server reply passed checkException.
        ds.remove(className, deleteOid);
        if (step != null)
            step.setProgress(100);
        return number;
    }

    @Override
    public int delete(String className, AuCriteria criteria, ProgressStep step)
            throws AuException {
        if (step != null)
            step.setProgress(20);
        Command command = new Command("delete", className);
        Message message = new Message();
        message.setCommand(command);
        message.setData(criteria);
        if (step != null)
            step.setProgress(40);
        Message receiveMsg = sendMessageToServer(message);
        checkException(receiveMsg);
        if (step != null)
            step.setProgress(90);
        // The reply is only a count, so the deleted objects are not known here and the local cache
        // is left unchanged.
        Integer number = (Integer) receiveMsg.getData();
        if (step != null)
            step.setProgress(100);
        return number;
    }

    /**
     * Команда для снятия блокировки.
     *
     * @param className
     * @param oid
     * @throws core.aurora.service.AuException
     */

    @Override
    public void unlock(String className, OID oid)
            throws AuException {

        ProgressStep step = null;
        // Delegates with no progress step.
        unlock(className, oid, step);
    }

    @Override
    public void unlock(String className, OID oid, ProgressStep step)
            throws AuException {
        if (step != null)
            step.setProgress(10);
        Command command = new Command("unlock", className);
        Message message = new Message();
        message.setCommand(command);
        message.setData(oid);
        if (step != null)
            step.setProgress(20);
        // The reply data is used only for the error check; nothing is returned.
        Message reply = sendMessageToServer(message);
        checkException(reply);
        if (step != null)
            step.setProgress(100);
    }

    /**
     * Отправляет на сервер команду "post" для документа с заданным oid
     *
     * @param className
     * @param oid
     * @return
     * @throws AuException
     */
    @Override
    public Integer post(String className, OID oid)
            throws AuException {
        ProgressStep step = null;
        // Delegates with no progress step.
        return post(className, oid, step);
    }

    @Override
    public Integer post(String className, OID oid, ProgressStep step)
            throws AuException {
        if (step != null)
            step.setProgress(20);
        Command command = new Command("post", className);
        Message message = new Message();
        message.setCommand(command);
        AuCriteria criteria = new AuCriteria();
        criteria.setCriterion("OID", oid.toString());
        // Requires an authorized user: DistributorId comes from the user's own OID, unlike the
        // lookup by OID, which uses the account's user id.
        criteria.setCriterion("DistributorId", getAuthorizedUser().getOid().toString());
        message.setData(criteria);
        if (step != null)
            step.setProgress(40);
        Message reply = sendMessageToServer(message);

        if (step != null)
            step.setProgress(90);
        // Progress reaches 90 before the error check, so a failed reply stops the step at 90.
        checkException(reply);
        if (step != null)
            step.setProgress(100);
        return (Integer) reply.getData();
    }

    /**
     * очищаем хранилище от указанного объекта
     *
     * @param className
     * @param oid
     */
    @Override
    public void remove(String className, OID oid) {
        // Touches only the local cache; the server is not contacted.
        ds.remove(className, oid);
    }

    /**
     * очищаем хранилище от всех объектов
     */
    @Override
    public void clear() {
        // Resets the cache, the lazily loaded period and the application's IS.ready property
        // together, so the next getCurrentPeriod asks the server again.
        ds.clear();
        currentPeriod = null;
        getApplication().putProperty("IS.ready", null);
    }

    public boolean isLocalSavingAllowed() {
        return isLocalSavingAllowed;
    }

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    @Override
    public Date getTrustedDate()
            throws AuException {
        AuCriteria criteria = new AuCriteria();
        // Uses the Period class name as the command's class with empty criteria; the reply is cast
        // to Date after the error check.
        Command command = new Command("getTrustedDate", Period.class.getName());
        Message msg = new Message();
        msg.setCommand(command);
        msg.setData(criteria);
        Message receiveMsg = sendMessageToServer(msg);
        checkException(receiveMsg);
        Date date = (Date) receiveMsg.getData();
        LoggerContainer.registerEvent(30,
                this, "Server date is " + date);
        return date;
    }

    /**
     * Выполнение произвольной комманды
     * Комманда - любой идентификатор типа STRING
     *
     * @param className
     * @param commandName
     * @param criteria
     * @return результат, вернувшийся с сервера
     * @throws AuException
     */
    @Override
    public Object executeCommand(String className, String commandName, AuCriteria criteria)
            throws AuException {
        // Returns the reply data as is, after checkException; the caller casts it.
        return sendCommand(new Command(commandName, className), criteria, null);
    }

    @Override
    public Object executeCommand(String className, String commandName, AuCriteria criteria, ProgressStep step)
            throws AuException {
        return sendCommand(new Command(commandName, className), criteria, step);
    }

    @Override
    public Object executeCommand(String commandName, BusinessObject bo, ProgressStep step)
            throws AuException {
        // The object itself is the message data, and the command class is its runtime class.
        return sendCommand(new Command(commandName, bo.getClass().getName()), bo, step);
    }

    @Override
    public BusinessObject create(String className, BusinessObject object)
            throws AuException {
        return create(className, object, null);
    }

    @Override
    public BusinessObject create(String className, BusinessObject object, ProgressStep step)
            throws AuException {
        // The server's reply must be a BusinessObject. Unlike get, the result is not added to the
        // local cache.
        return (BusinessObject)sendCommand(new Command("create", className), object, step);
    }

    /**
     * Send command & get the result
     */
    private Object sendCommand(Command command, Object commandParam, ProgressStep step)
            throws AuException {
        if (step != null)
            step.setProgress(20);
        Message msg = new Message();
        msg.setCommand(command);
        msg.setData(commandParam);
        // Set here and set again to the same stored value inside sendMessageToServer.
        msg.setSessionNumber(getSessionNumber());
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

    @Override
    public BusinessObjectList getList(String className)
            throws AuException {
        // Cache-only lookup under the list key; it finds something only after a getList with
        // criteria, or an equivalent add, for the same class.
        return (BusinessObjectList) get(getListClassName(className));
    }

    @Override
    public BusinessObjectList getList(String className, AuCriteria criteria)
            throws AuException {
        return getList(className, criteria, null);
    }

    @Override
    public BusinessObjectList getList(String className, AuCriteria criteria, ProgressStep step)
            throws AuException {
        try {
            if (step != null)
                step.setProgress(20);
            User user = getAuthorizedUser();
            if (user != null) {
                // Same in-place LanguageData addition as in the single-object get.
                criteria.setCriterion("LanguageData", Integer.toString(user.getUserAccount().getUsingLanguage()));
            }
            Command command = new Command("selectList", className);
            Message msg = new Message();
            msg.setCommand(command);
            msg.setData(criteria);
            if (step != null) {
                step.setProgress(30);
            }
            Message receiveMsg = sendMessageToServer(msg);
            checkException(receiveMsg);
            if (step != null)
                step.setProgress(80);
            BusinessObjectList bo = (BusinessObjectList) receiveMsg.getData();
            // Stored under the list key, so a single object of the same class in the cache is not
            // overwritten.
            ds.add(bo, getListClassName(className));
            if (step != null)
                step.setProgress(90);
            count_of_get_list++;
            LoggerContainer.debug("Затребован список - " + className + " Число затребованных объектов уже :" + count_of_get_list);
            LoggerContainer.debug("setValue");
            if (step != null)
                step.setProgress(100);
            return bo;
        } catch (Exception ex) {
            throw Util.transform("Ошибка при получении объекта", ex);
        }
    }

    private static String getListClassName(String className) {
        // Builds a JVM-style array class name: "ceab.aurora.business.Order" becomes
        // "[Lceab.aurora.business.Order;", a key distinct from the single-object key.
        return "[L" + className + ";";
    }

    @Override
    public void setTimeout(Integer interval) {
        // Applies only to the next server call made from the current thread; sendMessageToServer
        // clears it afterwards.
        timeout.set(interval);
    }
}
