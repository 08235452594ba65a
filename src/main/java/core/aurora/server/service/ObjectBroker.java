package core.aurora.server.service;

import compass.aurora.service.SearchDataType;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.business.Stateful;
import core.aurora.server.objects.OraObject;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuDbException;
import core.aurora.service.AuErrorException;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.ObjectNotFoundException;
import core.aurora.service.ParamStorage;
import core.aurora.service.log.LoggerContainer;

import java.sql.Array;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Struct;
import java.sql.Types;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.resource.NotSupportedException;

import oracle.jdbc.OracleTypes;

/**
 * Объекты доступа Oracle
 * <p>
 * Базовый класс для доступа к объектам системы.
 * Содержит основные методы SELECT/INSERT/UPDATE/DELETE через функции PL/SQL пакета Oracle.
 * <p>
 * Поля для переопределения:
 * <p>
 * - запрашиваемые с сервера объекты:
 * - SELECT_FUNCTION_NAME - имя функции вычитки объекта
 * -* SELECT_FUNCTION_PCOUNT - количество входных параметров функции SELECT_FUNCTION_NAME
 * - SELECT_LIST_FUNCTION_NAME - имя функции, получающей с сервера список заголовков
 * - ARCH_SELECT_FUNCTION_NAME - имя функции вычитки объекта из архива
 * <p>
 * - передаваемые на сервер объекты:
 * - INSERT_FUNCTION_NAME - имя функции сохранения вновь созданного экземпляра объекта БД
 * -* INSERT_FUNCTION_PCOUNT - количество входных параметров функции
 * - CREATE_FUNCTION_NAME - имя функции создания нового экземпляра объекта БД
 * - UPDATE_FUNCTION_NAME - имя функции обновления экземпляра объекта БД
 * -* UPDATE_FUNCTION_PCOUNT - количество входных параметров функции
 * - валидации переданного на сервер экземпляра объекта:
 * - VALIDATE_FUNCTION_NAME - имя функции
 * -* VALIDATE_FUNCTION_PCOUNT - количество входных параметров функции
 * - DELETE_FUNCTION_NAME - имя функции удаления экземпляра объекта БД
 * -* DELETE_FUNCTION_PCOUNT - количество входных параметров функции
 * - MASS_COPY_FUNCTION_NAME - имя функции массового копирования, имя функции может присутствовать если
 * операция массового копирования поддерживается этим объектом
 */

public abstract class ObjectBroker {

    private RequestParams requestParams;

    protected final static int SELECT = 1;
    protected final static int INSERT = 2;
    protected final static int UPDATE = 3;
    protected final static int DELETE = 4;
    protected final static int CREATE = 5;
    protected final static int GET_FROM_QUEUE = 6;
    protected final static int REMOVE_FROM_QUEUE = 7;
    protected final static int SELECT_LIST = 8;
    protected final static int GET_SEARCH_KEYS = 9;
    protected final static int UPSERT = 10;
    protected final static int VALIDATE = 11;
    protected final static int MASS_COPY = 12;

    // Выбираемые с сервера объекты:
    protected String SELECT_FUNCTION_NAME = "";
    protected Integer SELECT_FUNCTION_PCOUNT;
    protected String ARCH_SELECT_FUNCTION_NAME = "";

    // Передаваемые на сервер объекты:
    protected String INSERT_FUNCTION_NAME = "";
    protected Integer INSERT_FUNCTION_PCOUNT;
    protected String CREATE_FUNCTION_NAME = "";

    protected String UPDATE_FUNCTION_NAME = "";
    protected Integer UPDATE_FUNCTION_PCOUNT;

    protected String DELETE_FUNCTION_NAME = "";
    protected Integer DELETE_FUNCTION_PCOUNT;

    protected String UPSERT_FUNCTION_NAME = "";
    protected Integer UPSERT_FUNCTION_PCOUNT;

    protected String VALIDATE_FUNCTION_NAME = "";
    protected Integer VALIDATE_FUNCTION_PCOUNT;

    protected String GET_SEARCH_KEYS_FUNCTION_NAME = "";
    protected Integer GET_SEARCH_KEYS_FUNCTION_PCOUNT = 3;

    // работа с очередью
    protected String GET_FROM_QUEUE_FUNCTION_NAME = "";
    protected Integer GET_FROM_QUEUE_FUNCTION_PCOUNT;

    protected String REMOVE_FROM_QUEUE_FUNCTION_NAME = "";
    protected Integer REMOVE_FROM_QUEUE_FUNCTION_PCOUNT;

    protected String SELECT_LIST_FUNCTION_NAME = "";
    protected Integer SELECT_LIST_FUNCTION_PCOUNT;

    // массовое копирование
    protected String MASS_COPY_FUNCTION_NAME = "";
    protected Integer MASS_COPY_FUNCTION_PCOUNT;

    protected int insertOutParameterNumber = 1;   /* по умолчанию - первый параметр */
    protected int updateOutParameterNumber = 1;   /* по умолчанию - первый параметр */
    protected int upsertOutParameterNumber = 1;   /* по умолчанию - первый параметр */
    protected int massChangeOutParameterNumber = 1;   /* по умолчанию - первый параметр */
    protected int massCopyOutParameterNumber = 1;   /* по умолчанию - первый параметр */
    protected int validateOutParameterNumber = 1;   /* по умолчанию - первый параметр */

    /**
     * если true - выходной параметр операции insert не регистрируется в методе insert
     */
    protected boolean isInsertOutParameterReady = false;
    protected boolean useUpdateOutParameter = true;   /* по умолчанию - используем */
    protected boolean useUpsertOutParameter = true;   /* по умолчанию - используем */

    protected boolean isArchiving = false;              // выборка из архива
    private boolean useSalesOrgPrefix = false;

    protected Connection conn;

    
    private Constraint constraint;

    protected String plsqlPackageName;    // имя пакета
    protected String objectAlias;         // постфикс для создания имени функции

    protected Map<String, Class<?>> jdbcMapping = new Hashtable<String, Class<?>>(); /* мап Oracle.OraType-Java.class */
    protected String mappedObject;                        /* объект, mapped jdbcMapping */
    protected int mappedObjectType = Types.STRUCT;        /* тип mappedObject */
    protected boolean useOracleObjects = false;           /* используем ли Oracle-объекты */
    protected boolean useLanguageData = false;            /* используется ли языковая информация */

    protected String SALESORG_PACKAGE_NAME_DELIMETER = "_";
    protected final String SALESORG_PACKAGE_NAME_PREFIX = ParamStorage.getParam("aurora.salesorg");

    protected String schemaName;

    /**
     * Runs setSchemaName and setFunctionNames while a subclass's field initializers have not yet
     * run, so plsqlPackageName and objectAlias set by a subclass initializer are still null here
     * and no function names get derived; a subclass must set them first or call setFunctionNames
     * again itself.
     */
    public ObjectBroker(Connection conn) {
        super();
        this.conn = conn;
        setSchemaName();
        setFunctionNames();
    }

    /**
     * Copies the five function names from the constraint and derives the SELECT parameter count
     * from the number of criteria keys, so an empty key array gives a count of zero and a call
     * with no input parameters beyond the OUT one.
     */
    protected void setConstraint(Constraint _constraint) {

        constraint = _constraint;

        SELECT_FUNCTION_NAME = this.constraint.SELECT_FUNCTION_NAME;
        INSERT_FUNCTION_NAME = this.constraint.INSERT_FUNCTION_NAME;
        CREATE_FUNCTION_NAME = this.constraint.CREATE_FUNCTION_NAME;
        UPDATE_FUNCTION_NAME = this.constraint.UPDATE_FUNCTION_NAME;
        DELETE_FUNCTION_NAME = this.constraint.DELETE_FUNCTION_NAME;

        SELECT_FUNCTION_PCOUNT = this.constraint.SELECT_CRITERIA_KEYS.length;
    }

    public Connection getConnection() {
        return this.conn;
    }

    protected Constraint getConstraint() {
        return constraint;
    }

    //--- методы выбора ---
    public BusinessObject authorize(AuCriteria criteria) throws Exception {
        throw new AuErrorException("Method is not implemented");
    }

    public BusinessObject authorize_archive(AuCriteria criteria) throws Exception {
        throw new AuErrorException("Method is not implemented");
    }

    /**
     * Delegates the SQL text, the parameters and the conversion to overridable hooks. The OUT slot
     * is 1, and it is registered before the inputs are bound.
     */
    public BusinessObject select(AuCriteria criteria)
        throws Exception {

        LoggerContainer.registerEvent(30, this,
            "Вызвали select для ".concat(this.getClass().getSimpleName())
                .concat(", isArchiving == ")
                .concat(Boolean.toString(this.isArchiving))
        );

        CallableStatement s = null;
        String sql = "";

        try {
            // Subclass hook that runs before the statement is built, so it can load data the
            // select needs.
            getMoreObjects();

            sql = getSelectStatement(criteria);

            /* Initializing Statement type: */
            s = conn.prepareCall(sql);
            /* register OUT parameter: */
            if (!useOracleObjects) {
                s.registerOutParameter(1, OracleTypes.CURSOR);
            } else {
                s.registerOutParameter(1, mappedObjectType, mappedObject);
                if (jdbcMapping.size() > 0) {
                    conn.setTypeMap(jdbcMapping);
                }
            }
            /* setting input parameters: */
            setSelectParameters(s, criteria);
            /* executing... */
            executeStatement(s);

            /* making business object and returning: */
            BusinessObject boResult = makeBusinessObject(s);
            // A null result means the call returned nothing usable; the SQL is logged with the
            // session id before the not-found error is raised.
            if (boResult == null) {
                LoggerContainer.registerEvent(30, this, "--== SQL ==--\n " + sql, this.getSID(), null);

                throw new ObjectNotFoundException("There's not enough data to display");
            }
            else {
                // A freshly read object is marked unchanged, so it is not treated as dirty on a
                // later save.
                if (boResult instanceof Stateful) {
                    boResult.setChanged(false);
                }
                return boResult;
            }

        } finally {
            ServerUtil.close(s);
        }
    }

    public List<String> getSearchKeys(AuCriteria criteria)
        throws Exception {

        // запрос к Oracle
        String sql = getSearchKeysStatement(criteria);
        CallableStatement s = conn.prepareCall(sql);
        ResultSet rs = null;
        try {
            s.registerOutParameter(1, OracleTypes.CURSOR);

            // последовательно передаем входные параметры
            s.setString(2, criteria.getCriterion("SearchKeysColumnKey"));
            String dataTypeStr = criteria.getCriterion("SearchKeysRequestDataType");
            // An empty or missing data type defaults to STRING; an unknown name makes valueOf throw
            // IllegalArgumentException.
            if (dataTypeStr == null || dataTypeStr.trim().isEmpty())
                dataTypeStr = SearchDataType.STRING.toString();

            String searchRequest = criteria.getCriterion("SearchKeysRequest");
            // An empty search string also forces STRING, so the number parsing below is never reached
            // for blank input.
            if (searchRequest == null || searchRequest.trim().isEmpty())
                dataTypeStr = SearchDataType.STRING.toString();
            SearchDataType dataType = SearchDataType.valueOf(dataTypeStr);
            if (dataType.equals(SearchDataType.DOUBLE)) {
                // The number is reformatted in the default locale; the regex then strips trailing
                // zeros and a dot, for example "12.500" becomes "12.5". With a comma as the decimal
                // separator the dot in the pattern does not match it.
                NumberFormat numberFormat = NumberFormat.getInstance(Locale.getDefault());
                searchRequest = numberFormat.format(Double.parseDouble(searchRequest));
                // лишние нули
                if (searchRequest.contains(".")) {
                    searchRequest = searchRequest.replaceAll("[.]?0*$", "");
                }
            }
            // ведущие нули у чисел отбрасываются
            if ((dataType.equals(SearchDataType.NUMBER) || dataType.equals(SearchDataType.DOUBLE))
                && !searchRequest.trim().equalsIgnoreCase("0")) {
                searchRequest = searchRequest.trim().replaceAll("^0+", "");
            }
            s.setString(3, searchRequest);
            s.setString(4, criteria.getCriterion("LanguageData"));

            // исполняем формируемый sql
            executeStatement(s);

            // сам запрос
            rs = (ResultSet) s.getObject(1);

            // стандартный блок конвертации полученного осадка
            List<String> list = new ArrayList<String>();
            while (rs.next()) {
                list.add(rs.getString(1));
            }
            return list;
        } finally {
            ServerUtil.close(rs);
            ServerUtil.close(s);
        }
    }

    /**
     * Метод вычитывания списка заголовков с сервера
     */
    public BusinessObjectList selectList(AuCriteria criteria)
        throws Exception {

        BusinessObjectList boList = null;

        String sql = getSelectListSQL(criteria);

        LoggerContainer.registerEvent(30, this, "sql = " + sql);


        // Подготовка к обращению
        CallableStatement s = null;
        s = conn.prepareCall(sql);

        // Unlike select, this executes before the try block, so a failure here skips closing the
        // statement; the results are then read from getResultSet, not from an OUT parameter.
        s.executeQuery();
        try {
            boList = makeBusinessObjectList(s);
        } finally {
            ServerUtil.close(s);
        }
        return boList;
    }

    /**
     * получение sql-скрипта для вычитывания с сервера списка заголовков
     */
    protected String getSelectListSQL(AuCriteria criteria) {
        return wrapQuery(createFunctionCall(SELECT_LIST_FUNCTION_NAME, SELECT_LIST));
    }

    // методы для преобразования результирующего набора данных в метабизнесобъект

    /**
     * стандартный метод для конвертации курсора в
     * список бизнесобъектов. В классах - конкретных
     * реализация такого метода зависит от класса
     * коллекций и бизнесобъектов
     */
    protected BusinessObjectList makeBusinessObjectList(ResultSet rs) throws Exception {
        throw new UnsupportedOperationException(getClass().getName()
            + "#makeBusinessObject(ResultSet rs) is not supported"
        );
    }

    /**
     * простой обработчик вызова конвертации
     */
    protected BusinessObjectList makeBusinessObjectList(CallableStatement s)
        throws Exception {

        BusinessObjectList boListResult = null;

        ResultSet rs = s.getResultSet();
        try {
            // Fetch size of 100 rows per round trip for the cursor being read.
            rs.setFetchSize(100);
            boListResult = makeBusinessObjectList(rs);
        } finally {
            ServerUtil.close(rs);
        }
        return boListResult;
    }

    public BusinessObject select_archive(AuCriteria criteria)
        throws Exception {

        // The flag is an instance field, so the archive function name is only picked while this
        // call is in progress. It is reset in finally even when select fails; concurrent use of
        // one broker instance would make the two calls see each other's flag.
        this.isArchiving = true;
        try {
            LoggerContainer.registerEvent(30, this, "Вызвали select_archive для ".concat(this.getClass().getSimpleName()));
            return select(criteria);
        } catch (Exception e) {
            throw e;
        } finally {
            // сбрасываем признак архивной выборки
            this.isArchiving = false;
        }
    }

    public final BusinessObject checkedSelect(AuCriteria criteria, boolean isArch)
        throws Exception {

        return isArch ? (select_archive(criteria)) : select(criteria);
    }

    /**
     * обработчик вызова конвертации. Если получен OraObject - преобразует его в бизнес-объект,
     * иначе обрабатывает полученный курсор
     */
    protected BusinessObject makeBusinessObject(CallableStatement s) throws Exception {
        BusinessObject boResult = null;
        Object o = s.getObject(1);
        // An OraObject result is converted directly; anything else is cast to ResultSet, which
        // fails with ClassCastException for other types.
        if (o instanceof OraObject) {
            OraObject oraObject = (OraObject) s.getObject(1);
            boResult = oraObject.toBusinessObject();
        } else {
            ResultSet rs = (ResultSet) o;
            try {
                rs.setFetchSize(100);
                boResult = makeBusinessObject(rs);
            } finally {
                ServerUtil.close(rs);
            }
        }
        return boResult;
    }

    // Для методов получения БО из очереди

    protected BusinessObject makeBusinessObjectFromQueue(CallableStatement s) throws Exception {
        throw new NotSupportedException();
    }

    /**
     * CREATE has no PCOUNT case, so the call has only the OUT placeholder unless a subclass
     * overrides; the default setCreateParameters throws.
     */
    public OID create(AuCriteria criteria)
        throws Exception {

        CallableStatement s = null;
        try {

            /* Initializing Statement type: */
            String sql = wrapQuery(createFunctionCall(CREATE_FUNCTION_NAME, CREATE));
            s = conn.prepareCall(sql);

            /* register OUT parameter: */
            s.registerOutParameter(1, Types.INTEGER);

            /* setting input parameters: */
            setCreateParameters(s, criteria);

            executeStatement(s);
            return new OID(s.getInt(1));

        } finally {
            ServerUtil.close(s);
        }
    }

    public Integer delete(OID oid) throws Exception {

        CallableStatement s = null;
        try {
            /* Initializing Statement type: */
            String sql = wrapQuery(createFunctionCall(DELETE_FUNCTION_NAME, -1));
            s = getConnection().prepareCall(sql);
            /* register OUT parameter: */
            s.registerOutParameter(1, Types.INTEGER);
            /* send criteria: */
            s.setInt(2, oid.toInt());
            /* execution */
            executeStatement(s);
            /* result */
            return s.getInt(1);
        } finally {
            ServerUtil.close(s);
        }
    }

    public Integer delete(AuCriteria criteria)
        throws Exception {

        CallableStatement s = null;
        try {
            /* Initializing Statement type: */
            String sql = wrapQuery(createFunctionCall(this.isArchiving ? "YouCanNOTUseItInArchive" : DELETE_FUNCTION_NAME, DELETE));
            s = getConnection().prepareCall(sql);
            /* register OUT parameter: */
            s.registerOutParameter(1, Types.INTEGER);
            /* setting input parameters: */
            setDeleteParameters(s, criteria);
            /* executing... */
            executeStatement(s);
            /* result: */
            return s.getInt(1);
        } finally {
            ServerUtil.close(s);
        }
    }

    public BusinessObject getFromQueue(AuCriteria criteria)
        throws Exception {

        CallableStatement s = null;

        try {
            String sql = getSelectFromQueueStatement(criteria);

            /* Init Statement: */
            s = conn.prepareCall(sql);

            /* trying to set input parameters: */
            setSelectFromQueueParameters(s, criteria);

            /* executing... */
            executeStatement(s);

            /* making business object and returning: */
            BusinessObject boResult = makeBusinessObjectFromQueue(s);

            if (boResult == null) {
                throw new ObjectNotFoundException("Недостаточно данных для отображения");
            }
            else {
                if (boResult instanceof Stateful) {
                    boResult.setChanged(false);
                }
                return boResult;
            }

        } finally {
            ServerUtil.close(s);
        }
    }

    public Integer removeFromQueue(BusinessObject bo) throws Exception {

        CallableStatement s = null;

        try {
            String sql = getRemoveFromQueueStatement();

            /* Init Statement: */
            s = getConnection().prepareCall(sql);

            /* Trying to set input parameters: */
            setRemoveFromQueueParameters(s, bo);

            /* executing... */
            executeStatement(s);

            /* result: */
            return s.getInt(1);

        } finally {
            ServerUtil.close(s);
        }
    }

    /* ------------------------------------------------ */
    /* Собственно функции вызова соответствующих методов */
    /* ------------------------------------------------ */

    /**
     * манипулирование результирующим набором
     */
    protected BusinessObject makeBusinessObject(ResultSet rs) throws Exception {
        throw new UnsupportedOperationException(getClass().getName()
            + "#makeBusinessObject(ResultSet) is not supported"
        );
    }

    public OID update(Shell shell) throws Exception {

        CallableStatement s = null;
        try {

            /* preparing... */
            String sql = getUpdateSql(shell);

            /* Initializing Statement type: */
            s = getConnection().prepareCall(sql);

            /* setting input parameters: */
            setUpdateParameters(s, shell);

            // Inputs are bound before the OUT is registered, so the OUT index must not collide
            // with an input index.
            if (useUpdateOutParameter) {
                /* register OUT parameter: */
                s.registerOutParameter(getUpdateOutParameterNumber(), Types.INTEGER);
            }

            /* executing... */
            executeStatement(s);

            /* reading returned OID: */
            return getUpdateResult(s);
        } finally {
            ServerUtil.close(s);
        }
    }

    /**
     * Получение результирующего id из выходного параметра
     */
    protected OID getUpdateResult(CallableStatement s) throws SQLException {
        return new OID(s.getInt(getUpdateOutParameterNumber()));
    }

    /* ---------------- */
    /* Обачные функции: */
    /* ---------------- */

    public OID save(BusinessObject bo) throws Exception {
        return save(bo, Shell.EDITABLE);
    }

    public OID send(BusinessObject bo) throws Exception {
        return save(bo, Shell.NOT_EDITABLE);
    }

    // для упрощения жизни
    private OID save(BusinessObject bo, int status) throws Exception {
        Shell shell = new Shell(bo);
        shell.setEditableStatus(status);
        OID oid;
        // A negative OID marks an object that has not been saved yet and goes to insert; zero and
        // above go to update.
        if (bo.getOid().toInt() < 0) {
            oid = insert(shell);
        } else {
            oid = update(shell);
        }
        return oid;
    }

    /**
     * метод возврата ошибок сохранения (нужно доделывать под определенные объекты)
     * <p>
     * использует UPSERT
     */
    public BusinessObject saveAndGetErrors(BusinessObject bo) throws Exception {
        return saveAndGetErrors(bo, Shell.EDITABLE);
    }

    // для упрощения жизни
    private BusinessObject saveAndGetErrors(BusinessObject bo, int status) throws Exception {
        Shell shell = new Shell(bo);
        shell.setEditableStatus(status);

        // или update или insert в зависимости от ситуации
        BusinessObject resultBo = upsert(shell);

        return resultBo;
    }

    /**
     * метод выполнения операции UPSERT
     */
    public BusinessObject upsert(Shell shell) throws Exception {
        CallableStatement s = null;
        try {
            // подготовка запроса
            String sql = getUpsertSql(shell);

            // Initializing Statement type:
            s = getConnection().prepareCall(sql);
            setUpsertParameters(s, shell);

            if (useUpsertOutParameter) {
                // register OUT parameter:
                s.registerOutParameter(getUpsertOutParameterNumber(), OracleTypes.CURSOR);

            }
            executeStatement(s);

            // The OUT value is read even when useUpsertOutParameter is false, so a subclass that
            // turns it off must register that index itself.
            ResultSet rs = (ResultSet) s.getObject(getUpsertOutParameterNumber());
            BusinessObject resultBo = null;
            if (rs != null) {
                resultBo = makeUpsertResult(rs);
            }

            // закрываем resultset
            ServerUtil.close(rs);
            return resultBo;
        } finally {
            ServerUtil.close(s);

        }
    }

    /**
     * метод обработки результата, возвращаемого процедурой UPSERT <br>
     * базовая реализация возвращает null
     */
    protected BusinessObject makeUpsertResult(ResultSet rs) throws SQLException {
        return null;
    }

    /**
     * Метод сохранения нового объекта
     *
     * @return OID
     */
    public OID insert(Shell shell) throws Exception {

        CallableStatement s = null;
        try {

            /* preparing... */
            String sql = getInsertSql(shell);

            /* Initializing Statement type: */
            s = conn.prepareCall(sql);
            /* setting input parameters: */
            setInsertParameters(s, shell);
            // When the flag is true, setInsertParameters is expected to have registered the OUT
            // parameter itself.
            if (!isInsertOutParameterReady) {
                /* register OUT parameter: */
                s.registerOutParameter(getInsertOutParameterNumber(), Types.INTEGER);
            }
            executeStatement(s);

            /* OID Generation: */
            OID oid = new OID(s.getInt(getInsertOutParameterNumber()));
            return oid;

        } finally {
            ServerUtil.close(s);
        }
    }

    /**
     * сеттинг стандартных параметров операции Insert
     * может переопределяться
     */
    protected void setInsertParameters(CallableStatement s, Shell shell) throws Exception {
        s.setObject(2, getObject(shell));
    }

    /* Технические методы: */

    /**
     * получение бизнес-объекта с конкретной конвертацией свойств в
     * поля Oracle-типа
     */
    protected Object getObject(Shell shell) throws Exception {
        BusinessObject bo = shell.getBusinessObject();
        // Looks up the Java class mapped to mappedObject and creates it reflectively; a missing
        // mapping gives NullPointerException, and the class must be an OraObject with a
        // no-argument constructor.
        OraObject oraObject = (OraObject) jdbcMapping.get(mappedObject).newInstance();

        oraObject.init(bo);
        return oraObject;
    }

    /**
     * Установка параметров для метода _Create.<br>
     * По умолчанию генерируем исключение AuErrorException "Method is not implemented".<br>
     * Предполагается, что в классе-наследнике реализуется.
     *
     * @param s        Запрос
     * @param criteria Критерий (входной параметр)
     */
    protected void setCreateParameters(CallableStatement s, AuCriteria criteria) throws Exception {
        throw new AuErrorException(getClass().getName()
            + ".setCreateParameters(CallableStatement,AuCriteria): Method is not implemented"
        );
    }

    /**
     * Установка параметров для метода _Delete.<br>
     * По умолчанию генерируем исключение AuErrorException "Method is not implemented".<br>
     * Предполагается, что в классе-наследнике реализуется.
     *
     * @param s        Запрос
     * @param criteria Критерий (входной параметр)
     */
    protected void setDeleteParameters(CallableStatement s, AuCriteria criteria) throws Exception {
        throw new AuErrorException(getClass().getName()
            + ".seDeleteParameters(CallableStatement,AuCriteria): Method is not implemented"
        );
    }

    /**
     * Установка параметров для метода Update
     *
     * @param s     запрос
     * @param shell оболочка
     */
    protected void setUpdateParameters(CallableStatement s, Shell shell) throws Exception {
        s.setObject(2, getObject(shell));
    }

    /**
     * Установка параметров для метода Upsert
     *
     * @param s     запрос
     * @param shell оболочка
     */
    protected void setUpsertParameters(CallableStatement s, Shell shell) throws Exception {
        s.setObject(2, getObject(shell));
    }

    /**
     * Установка входных параметров для вычитки объекта
     */
    protected void setSelectParameters(CallableStatement s, AuCriteria criteria) throws Exception {
        int oid = criteria.getIntCriterion("OID");
        s.setInt(2, oid);
        if (useLanguageData) {
            int lang;
            try {
                // A missing or non-numeric language value falls back to 0 instead of failing.
                lang = Integer.parseInt(criteria.getCriterion("LanguageData"));
            } catch (NumberFormatException ex) {
                lang = 0;
            }
            s.setInt(3, lang);
        }
    }

    /**
     * default without input parameters
     */
    protected void setSelectFromQueueParameters(CallableStatement s, AuCriteria criteria) throws Exception {
        /* do nothing */
    }

    /**
     * default without input parameters, only one "OUT" parameter
     */
    protected void setRemoveFromQueueParameters(CallableStatement s, BusinessObject bo) throws Exception {
        s.registerOutParameter(1, Types.INTEGER);
    }

    /**
     * функция возвращает подстроку входных параметров
     * для вызова функции в зависимости от действия
     *
     * @param clause действие
     */
    protected String getInvisibleParameterList(int clause) {
        // Returns the comma-separated input placeholders for the given action, without the leading
        // OUT placeholder. Actions with no case here, such as CREATE and the queue actions, yield
        // an empty string.
        String sql = "";
        int paramCount = 0;
        switch (clause) {
            case SELECT:
                // Unboxing the Integer count throws NullPointerException if the matching PCOUNT
                // field was never set; only GET_SEARCH_KEYS has a default, of 3.
                paramCount = SELECT_FUNCTION_PCOUNT;
                break;
            case SELECT_LIST:
                // тут пока не отрабатывается
                break;
            case INSERT:
                paramCount = INSERT_FUNCTION_PCOUNT;
                break;

            case UPDATE:
                paramCount = UPDATE_FUNCTION_PCOUNT;
                break;

            case DELETE:
                paramCount = DELETE_FUNCTION_PCOUNT;
                break;

            case GET_SEARCH_KEYS:
                paramCount = GET_SEARCH_KEYS_FUNCTION_PCOUNT;
                break;

            case UPSERT:
                paramCount = UPSERT_FUNCTION_PCOUNT;
                break;
            case VALIDATE:
                paramCount = VALIDATE_FUNCTION_PCOUNT;
                break;
            case MASS_COPY:
                paramCount = MASS_COPY_FUNCTION_PCOUNT;
                break;
        }
        if (paramCount > 0) {
            sql += getParamString(paramCount);
        }

        // The language placeholder is appended after the others and matches setSelectParameters,
        // which binds the language to index 3. With a count of 1 the list is " ? , ? ", which
        // gives OID at 2 and language at 3 once the OUT placeholder takes 1.
        if (clause == SELECT) {
            if (useLanguageData) {
                sql += ", ? ";
            }
        }
        return sql;
    }

    /**
     * функция принимает значение целочисленного счетчика
     * количества параметров функции. Функция возвращает строку
     * с n "знаками вопроса" для вызова функции в JDBC блоке
     * sql-запроса. То есть, функция генерит код для JDBC
     */
    protected String getParamString(int paramCount) {
        return getParamString(paramCount, "?", ",");
    }

    /**
     * функция принимает значение целочисленного счетчика
     * количества параметров функции. Функция возвращает строку
     * из n значений param, разделенных separator
     */
    protected String getParamString(int paramCount, String param, String separator) {
        // Worked example: paramCount 3 gives " ? , ? , ? ", with the separator only between items;
        // zero or a negative count gives "".
        String sql = "";
        for (int i = 0; i < paramCount; i++) {
            sql += " " + param + " ";
            if (i < paramCount - 1) {
                sql += separator;
            }
        }
        return sql;
    }

    /**
     * определение имен функций на основе имени пакета и алиаса объекта,
     * если оба заданы:
     * <ul>
     * <li>package.fGetALIAS - <b>SELECT_FUNCTION_NAME</b></li>
     * <li>package.fInsertALIAS - <b>INSERT_FUNCTION_NAME</b></li>
     * <li>package.fUpdateALIAS - <b>UPDATE_FUNCTION_NAME</b></li>
     * <li>package.fDeleteALIAS - <b>DELETE_FUNCTION_NAME</b></li>
     * </ul>
     */
    protected void setFunctionNames() {
        // Names are derived only when both the package and the alias are set; otherwise the
        // defaults stay in place. DELETE_FUNCTION_PCOUNT is not set here, so delete(AuCriteria)
        // still needs it from the subclass.
        if ((plsqlPackageName != null) && (objectAlias != null)) {
            SELECT_FUNCTION_NAME = plsqlPackageName + ".fGet" + objectAlias;
            SELECT_FUNCTION_PCOUNT = 1;

            INSERT_FUNCTION_NAME = plsqlPackageName + ".fInsert" + objectAlias;
            INSERT_FUNCTION_PCOUNT = 1;

            UPDATE_FUNCTION_NAME = plsqlPackageName + ".fUpdate" + objectAlias;
            UPDATE_FUNCTION_PCOUNT = 1;

            DELETE_FUNCTION_NAME = plsqlPackageName + ".fDelete" + objectAlias;
        }
    }

    /**
     * функция для вычитки дополнительно необходимой информации
     * с сервера перед обработкой основного запроса.
     * Переопределяется в наследниках, которым это нужно.
     */
    protected void getMoreObjects() throws Exception {
    }

    /**
     * полезная функция для замены частных определений
     * имен процедур для типовых запросов SELECT
     */
    protected String getSelectStatement(AuCriteria criteria) {
        return wrapQuery(createFunctionCall(this.isArchiving ? ARCH_SELECT_FUNCTION_NAME : SELECT_FUNCTION_NAME, SELECT));
    }

    /**
     * Функция-обертка чтобы не загромождать код в наследниках.
     */
    protected String getSearchKeysStatement(AuCriteria criteria) {
        return wrapQuery(createFunctionCall(GET_SEARCH_KEYS_FUNCTION_NAME, GET_SEARCH_KEYS));
    }

    /**
     * getSelectFromQueueStatement returns sql for getting the current object from the queue
     */
    protected String getSelectFromQueueStatement(AuCriteria criteria) {
        return wrapQuery(createFunctionCall(GET_FROM_QUEUE_FUNCTION_NAME, GET_FROM_QUEUE));
    }

    protected String getRemoveFromQueueStatement() {
        return wrapQuery(createFunctionCall(REMOVE_FROM_QUEUE_FUNCTION_NAME, REMOVE_FROM_QUEUE));
    }

    /**
     * Функция-обертка для выполнения запросов.
     * Ошибки с кодом больше 20000 преобразуются в {@link AuDbException}.
     */
    public static void executeStatement(CallableStatement s) throws Exception {
        try {
            s.execute();
        } catch (SQLException e) {
            // Only error codes above 20000 become AuDbException; all other SQL errors are rethrown
            // unchanged.
            if (e.getErrorCode() > 20000) {
                throw new AuDbException(e.getErrorCode(), e.getMessage());
            }
            else {
                throw e;
            }
        }
    }

    // EOF executeStatement(CallableStatement s)

    public RequestParams getRequestParams() {
        return requestParams;
    }

    public void setRequestParams(RequestParams requestParams) {
        this.requestParams = requestParams;
    }

    /**
     * подготавливает SQL-запрос для вызова INSERT в зависимости
     * от ситуации. Контекст Shell позволяет переопределить запрос в наследниках
     */
    protected String getInsertSql(Shell shell) {
        return wrapQuery(createFunctionCall(INSERT_FUNCTION_NAME, INSERT));
    }

    /**
     * @return идентификатор пользовательской сессиии
     */
    public String getSID() {
        // Returns null when no request params are set, so logging can still proceed without a
        // session.
        if (this.getRequestParams() == null) return null;
        return getRequestParams().getProperty("SID");
    }

    /**
     * подготавливает SQL-запрос для вызова UPDATE в зависимости
     * от ситуации. Контекст Shell позволяет переопределить запрос в наследниках
     */
    protected String getUpdateSql(Shell shell) {
        return wrapQuery(createFunctionCall(UPDATE_FUNCTION_NAME, UPDATE));
    }

    /**
     * подготавливает SQL-запрос для вызова UPSERT в зависимости
     * от ситуации. Контекст Shell позволяет переопределить запрос в наследниках
     */
    protected String getUpsertSql(Shell shell) {
        return wrapQuery(createFunctionCall(UPSERT_FUNCTION_NAME, UPSERT));
    }

    /**
     * The base SQL is a bare ";", so massChange only works once a subclass supplies the SQL and
     * parameters.
     */
    @SuppressWarnings("unused")
    protected String getMassChangeSql(AuCriteria criteria) {
        /* в базовой версии изменять нечего */
        return ";";
    }

    protected void setMassChangeParameters(CallableStatement s, AuCriteria criteria) throws Exception {
    }

    /**
     * Массовое изменение. В базовой версии не используется.
     */
    public BusinessObject massChange(AuCriteria criteria) throws Exception {

        CallableStatement s = null;
        try {
            String sql = getMassChangeSql(criteria);

            s = getConnection().prepareCall(sql);

            setMassChangeParameters(s, criteria);

            executeStatement(s);

            // No OUT parameter is registered here, so setMassChangeParameters must register the
            // one at this index.
            ResultSet rs = (ResultSet) s.getObject(getMassChangeOutParameterNumber());
            BusinessObject resultBo = null;
            if (rs != null) {
                // Mass operations reuse the upsert result converter, which returns null in the
                // base class.
                resultBo = makeUpsertResult(rs);
            }

            // закрываем resursset
            ServerUtil.close(rs);
            return resultBo;

        } finally {
            ServerUtil.close(s);
        }
    }

    /**
     * формируем строку вызова массового копирования
     */
    protected String getMassCopySql(AuCriteria criteria) {
        return wrapQuery(createFunctionCall(MASS_COPY_FUNCTION_NAME, MASS_COPY));
    }

    /**
     * установка параметров массового копирования в конкретной реализации
     */
    protected void setMassCopyParameters(CallableStatement s, AuCriteria criteria) throws Exception {
        /* default do nothing */
    }

    /**
     * Массовое копирование
     * <p/>
     * Результат выходного параметра обрабатывается через {@link #makeUpsertResult}.
     */
    public BusinessObject massCopy(AuCriteria criteria) throws Exception {

        CallableStatement s = null;

        try {
            String sql = getMassCopySql(criteria);
            s = getConnection().prepareCall(sql);

            // регистрируем выходной параметр
            s.registerOutParameter(getMassCopyOutParameterNumber(), OracleTypes.CURSOR);

            setMassCopyParameters(s, criteria);

            executeStatement(s);

            ResultSet rs = (ResultSet) s.getObject(getMassCopyOutParameterNumber());
            BusinessObject resultBo = null;
            if (rs != null) {
                resultBo = makeUpsertResult(rs);
            }

            // закрываем resursset
            ServerUtil.close(rs);
            return resultBo;

        } finally {
            ServerUtil.close(s);
        }

    }

    /**
     * подготовка строки выполнения процедуры валидации.
     * можно переопределить в унаследованных методах
     *
     * @return строка - запрос к PL/SQL-функции <br>
     */
    @Deprecated
    protected String getValidateSql() {
        return wrapQuery(createFunctionCall(VALIDATE_FUNCTION_NAME, VALIDATE));
    }

    /**
     * Установка параметров запроса валидации
     *
     * @param s  - запрос <br>
     * @param bo - бизнес-объект <br>
     */
    @Deprecated
    protected void setValidateParameters(CallableStatement s, BusinessObject bo) throws Exception {
        // do-nothing
    }

    /**
     * Процедура валидации.
     *
     * @param bo - бизнес-объект <br>
     * @return бизнес-объект <br>
     */
    @Deprecated
    public BusinessObject validate(BusinessObject bo) throws Exception {

        CallableStatement s = null;
        try {
            String sql = getValidateSql();
            s = getConnection().prepareCall(sql);

            setValidateParameters(s, bo);

            s.registerOutParameter(getValidateOutParameterNumber(), OracleTypes.CURSOR);

            executeStatement(s);

            ResultSet rs = (ResultSet) s.getObject(getValidateOutParameterNumber());
            BusinessObject resultBo = null;
            if (rs != null) {
                // Validation results go through makeBusinessObject(ResultSet), which throws unless
                // a subclass overrides it.
                resultBo = makeBusinessObject(rs);
            }

            // закрываем resursset
            ServerUtil.close(rs);
            return resultBo;

        } finally {
            ServerUtil.close(s);
        }
    }

    /* Геттеры и сеттеры: */

    protected int getUpdateOutParameterNumber() {
        return updateOutParameterNumber;
    }

    public int getUpsertOutParameterNumber() {
        return upsertOutParameterNumber;
    }

    public int getValidateOutParameterNumber() {
        return validateOutParameterNumber;
    }

    protected int getInsertOutParameterNumber() {
        return insertOutParameterNumber;
    }

    /**
     * Аксессор-константа со значением "?"
     */
    public static final ObjectAccessor QUESTION_MARK_OA = new ObjectAccessor.Constant("?");

    /**
     * Метод вызывает функцию funcName с выходным параметром.<br>
     * Входные параметры устанавливаются через {@link #setFunctionParameters(String, CallableStatement, Shell)}
     *
     * @param funcName - назание функции <br>
     * @return CallableStatement - выполненный запрос <br>
     * @see ObjectBroker#callProcedure
     * @see ObjectBroker#setFunctionParameters
     */
    protected CallableStatement callFunction(String funcName, Shell shell, int clause) throws Exception {
        // The statement is returned still open and already executed; the caller reads its OUT
        // values and must close it.
        String query = wrapQuery(createFunctionCall(funcName, clause));
        CallableStatement stmt = getConnection().prepareCall(query);
        setFunctionParameters(funcName, stmt, shell);
        executeStatement(stmt);
        return stmt;
    }

    /**
     * То же, что {@link ObjectBroker#callFunction}, но без выходного параметра
     *
     * @see ObjectBroker#setProcedureParameters
     */
    protected CallableStatement callProcedure(String procName, Shell shell, int clause) throws Exception {
        // An empty out parameter produces a bare call with no assignment; the returned statement
        // is also left open for the caller.
        String query = wrapQuery(createFunctionCall(procName, clause, ""));
        CallableStatement stmt = getConnection().prepareCall(query);
        setProcedureParameters(stmt, shell);
        executeStatement(stmt);
        return stmt;
    }

    /**
     * Заполняет полученный CallableStatement данными из связанного
     * BusinessObject. В базовой версии ничего не делает.
     *
     * @param s        CallableStatement без параметров <br>
     * @param shell    входные данные для передачи в s <br>
     */
    protected void setFunctionParameters(CallableStatement s, Shell shell) throws Exception {}

    /**
     * Позволяет конкретизировать процедуру, в зависимости от вызываемой функции
     *
     * @param funcName имя функции <br>
     */
    protected void setFunctionParameters(String funcName, CallableStatement s, Shell shell) throws Exception {
        setFunctionParameters(s, shell);
    }

    /**
     * Предназначение метода - как и метода {@link ObjectBroker#setFunctionParameters}<br>
     * разница - в отсутствии выходных параметров. <br>
     *
     * @see ObjectBroker#setFunctionParameters
     */
    protected void setProcedureParameters(CallableStatement s, Shell shell) throws Exception {}

    protected String getSQLnameWithSalesOrgPrefix(String name) {
        // The prefix comes from the "aurora.salesorg" parameter joined with "_", so with the flag
        // on, "pkg.fGet" becomes that prefix, "_", then "pkg.fGet". It applies to every generated
        // function and type name.
        return (this.useSalesOrgPrefix ? (this.SALESORG_PACKAGE_NAME_PREFIX + SALESORG_PACKAGE_NAME_DELIMETER) : "") + name;
    }

    /* формирование SQL запроса*/
    /**
     * вызов функции. Параметр clause используется, чтобы правильно
     * определить список параметров; при -1 используется один параметр
     *
     * @param functionName - имя функции <br>
     * @param clause       - действие (напр, SELECT) <br>
     * @return String - строка SQL для PL/SQL <br>
     */
    protected String createFunctionCall(String functionName, int clause) {
        // A clause of -1 bypasses the PCOUNT lookup and always gives exactly one input
        // placeholder, which delete(OID) relies on to bind the OID at index 2.
        return createFunctionCall(functionName, (clause == -1) ? "?" : (getInvisibleParameterList(clause)));
    }

    /**
     * То же, что и {@link ObjectBroker#createFunctionCall(String, int)}, но позволяет указать выходной параметр. <br>
     * Если он равен null или пустой - то выходного параметра нет
     */
    protected String createFunctionCall(String functionName, int clause, String outParameter) {
        return createFunctionCall(functionName, (clause == -1) ? "?" : (getInvisibleParameterList(clause)), outParameter);
    }

    /**
     * ядровый метод для построения строки sql-запроса для PL/SQL.
     * Результат: <code>"out := function(params);\n"</code>; скобки опускаются при пустом списке
     * параметров, присваивание - при пустом выходном параметре <br>
     *
     * @param functionName - имя функции <br>
     * @param parametersMarks - строка из нескольких "?" <br>
     * @return String - строка SQL для PL/SQL <br>
     */
    protected String createFunctionCall(String functionName, String parametersMarks, String outParameter) {
        // Worked example: name "pkg.fGetX", marks " ? ", out "?" gives "? := pkg.fGetX( ? );\n";
        // empty marks drop the parentheses, and an empty or null out drops the assignment.
        String parameters = parametersMarks.trim().isEmpty() ? "" : ("(" + parametersMarks + ")");
        String out = ((outParameter == null) || (outParameter.trim().isEmpty())) ? "" : ((outParameter + " := "));
        return out + getSQLnameWithSalesOrgPrefix(functionName) + parameters + ";\n";
    }

    /**
     * еще более упрощенный сервис-метод формирования строки.
     * Вызывает {@link ObjectBroker#createFunctionCall(String, String, String)} с outParameter="?" <br>
     */
    protected String createFunctionCall(String functionName, String parametersMarks) {
        return createFunctionCall(functionName, parametersMarks, "?");
    }

    /**
     * Оборачивание запроса в блок SQL.<br>
     * Пример 1: "function" -> "begin function end;" <br>
     */
    protected String wrapQuery(String query) {
        return "begin \n" + query + "end; \n";
    }

    /**
     * Создание блока "declare" с объявлением переменных. <br>
     * @param variables - мап переменных: вида "variableName" -> "typeName (Oracle)" <br>
     * @return String - строка SQL для PL/SQL <br>
     * @see ObjectBroker#createSingleVariableDeclaring
     * @see ObjectBroker#createVariableInitializing
     * @see ObjectBroker#createListVariableInitializing
     */
    protected String createVariablesDeclaring(Map<String, String> variables) {
        // Entry order follows the map's iteration order, and type names, not variable names, get
        // the sales-org prefix.
        StringBuilder sql = new StringBuilder("declare\n");
        for (Map.Entry<String, String> e : variables.entrySet()) {
            sql
                .append(e.getKey())
                .append(" ")
                .append(getSQLnameWithSalesOrgPrefix(e.getValue()))
                .append(";\n");
        }
        return sql.toString();
    }

    /**
     * см. {@link ObjectBroker#createVariablesDeclaring}
     */
    protected String createSingleVariableDeclaring(String variableName, String variableType) {
        Map<String, String> map = new HashMap<String, String>();
        map.put(variableName, variableType);
        return createVariablesDeclaring(map);
    }

    /**
     * Возвращает SQL для инициализации переменной, например:<br>
     * user_REQUIREMENTS := TYPE_REQUIREMENTS_ROW(?);<br>
     * @param variableName - имя переменной <br>
     * @param variableType - тип ее класса (Oracle)  <br>
     * @param parametersCount - количество принимаемых конструктором параметров<br>
     * @return String - строка SQL для PL/SQL <br>
     * @see ObjectBroker#createVariablesDeclaring
     * @see ObjectBroker#createSingleVariableDeclaring
     * @see ObjectBroker#createListVariableInitializing
     */
    protected String createVariableInitializing(String variableName, String variableType, int parametersCount) {
        String newTypeName = getSQLnameWithSalesOrgPrefix(variableType);
        StringBuilder sql = new StringBuilder(variableName).append(" := ").append(newTypeName).append("(");
        // At least one "?" is always emitted, even when parametersCount is zero or negative; with
        // 3 it produces "name := TYPE(?, ?, ?);\n".
        for (int i = 0; i < parametersCount - 1; i++) {
            sql.append("?, ");
        }
        sql.append("?").append(");\n");
        return sql.toString();
    }

    /**
     * Возвращает SQL для инициализации переменной-листа объектов, например:
     * user_REQUIREMENTS := FPRQ_CS_MASS_REQTYPE_TAB(
     *      FPRQ_CS_MASS_REQTYPE_ROW(?),
     *      FPRQ_CS_MASS_REQTYPE_ROW(?)
     * );<br>
     * @param listVariableName - имя переменной-листа объектов <br>
     * @param listVariableType - тип листа (Oracle)<br>
     * @param objectsCount - количество принимаемых конструктором объектов<br>
     * @param objectsType - тип принимаемых конструктором объектов<br>
     * @param objectsParametersCount - количество принимаемых конструктором объектами параметров<br>
     * @return String - строка SQL для PL/SQL <br>
     * @see ObjectBroker#createVariablesDeclaring
     * @see ObjectBroker#createSingleVariableDeclaring
     * @see ObjectBroker#createVariableInitializing
     */
    protected String createListVariableInitializing(
        String listVariableName, String listVariableType, int objectsCount,
        String objectsType, int objectsParametersCount) {

        /* built 1-object-initializing SQL: */
        StringBuilder objectSql = new StringBuilder(getSQLnameWithSalesOrgPrefix(objectsType)).append("(");
        // As in createVariableInitializing, each object constructor and the list always get at
        // least one entry. With 2 objects of 1 parameter each, the result is a list type holding
        // two "ROW(?)" constructors, one per line.
        for (int i = 0; i < objectsParametersCount - 1; i++) {
            objectSql.append("?, ");
        }
        objectSql.append("?").append(")");

        /* built list initializing-statement: */
        StringBuilder list = new StringBuilder(listVariableName).append(" := ");
        list.append(getSQLnameWithSalesOrgPrefix(listVariableType)).append("(");
        for (int i = 0; i < objectsCount - 1; i++) {
            list.append("\n").append(objectSql).append(",");
        }
        list.append("\n").append(objectSql).append("\n");
        list.append(");\n");

        return list.toString();
    }

    /**
     * Возвращает SQL для очистки переменной, например:<br>
     * user_REQUIREMENTS := null; <br>
     * @param variableName - имя переменной <br>
     * @return String - строка SQL для PL/SQL <br>
     * @see ObjectBroker#createVariablesDeclaring
     * @see ObjectBroker#createVariableInitializing
     * @see ObjectBroker#createListVariableInitializing
     */
    protected String createVariableClearing(String variableName) {
        return variableName + " := null;\n";
    }

    public int getMassChangeOutParameterNumber() {
        return massChangeOutParameterNumber;
    }

    public int getMassCopyOutParameterNumber() {
        return massCopyOutParameterNumber;
    }

    public void setMassChangeOutParameterNumber(int massChangeOutParameterNumber) {
        this.massChangeOutParameterNumber = massChangeOutParameterNumber;
    }

    public void setUseSalesOrgPrefix(boolean useSalesOrgPrefix) {
        this.useSalesOrgPrefix = useSalesOrgPrefix;
    }

    /**
     * создание из коллекции объектов спецмассива объектов Oracle
     *
     * @param items               - коллекция
     * @param arrayItemTypeName   - имя объекта
     * @param arrayTypeName       - имя массива
     * @param attributesMaker     - делегат, который умеет собирать из объекта массив аттрибутов для инициализации
     * @return массив объектов ораклового шаблона (его структура должна быть уже описана в БД)
     */
    protected Array createObjectsArray(
        Collection items,
        String arrayItemTypeName,
        String arrayTypeName,
        AttributesMaker attributesMaker
    ) throws Exception {

        // Array order follows the collection's iteration order; an empty collection gives an empty
        // Oracle array.
        Struct[] structs = new Struct[items.size()];
        int i = 0;
        for (Object item : items) {
            Object[] attrs = attributesMaker.createAttributes(item);
            structs[i] = conn.createStruct(arrayItemTypeName, attrs);
            ++i;
        }

        return ServerUtil.obtainOracleConnection(conn).createOracleArray(arrayTypeName, structs);
    }

    protected interface AttributesMaker {
        Object[] createAttributes(Object item) throws Exception;
    }

    /**
     * создание спецмассива примитивов
     *
     * @param items          - коллекция
     * @param arrayTypeName  - имя массива
     * @param primitiveMaker - делегат, который умеет создавать примитив из переданного ему объекта
     * @return массив примитивов
     */
    protected Array createPrimitiveTypesArray(
        Collection items, String arrayTypeName,
        PrimitiveMaker primitiveMaker) throws Exception {

        Object[] primitives = new Object[items.size()];
        int i = 0;
        for (Object item : items) {
            primitives[i] = primitiveMaker.createPrimitive(item);
            ++i;
        }

        // Uses the older ARRAY factory, while object arrays use createOracleArray; both need the
        // Oracle-specific connection.
        Array array = ServerUtil.obtainOracleConnection(conn).createARRAY(arrayTypeName, primitives);
        return array;
    }

    protected interface PrimitiveMaker {
        Object createPrimitive(Object item) throws Exception;
    }

    /**
     * Оболочка бизнес-объекта с признаком редактируемости.
     */
    public static class Shell {
        public static final int EDITABLE = 0;
        public static final int NOT_EDITABLE = 1;

        private final BusinessObject bo;
        private int editableStatus;

        public Shell(BusinessObject bo) {
            this.bo = bo;
        }

        public void setEditableStatus(int editableStatus) {
            this.editableStatus = editableStatus;
        }

        public int getEditableStatus() {
            return editableStatus;
        }

        public BusinessObject getBusinessObject(){
            return bo;
        }

    }

    /**
     * Plain holder of function names and select criteria keys; SELECT_CRITERIA_KEYS defaults to an
     * empty array, so a constraint with no keys gives a select parameter count of zero.
     */
    public static class Constraint {
        public String SELECT_FUNCTION_NAME;
        public String[] SELECT_CRITERIA_KEYS = new String[]{};
        public String INSERT_FUNCTION_NAME;
        public String CREATE_FUNCTION_NAME;
        public String UPDATE_FUNCTION_NAME;
        public String DELETE_FUNCTION_NAME;
    }

    /**
     * A failure to read the metadata is only printed, and schemaName then stays null; the
     * constructor carries on regardless.
     */
    protected void setSchemaName(){
        try {
            DatabaseMetaData md = conn.getMetaData();
            schemaName = md.getUserName();
        }catch (SQLException ex){
            ex.printStackTrace();
        }

    }
}
