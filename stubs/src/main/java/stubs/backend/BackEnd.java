/*
 * STAND-IN (not part of the product). Replaces the server side the client talks to: the servlet
 * core.aurora.server.service.MessageHandler with DbBroker, the Oracle database, its PL/SQL
 * packages and the per-class server brokers, none of which can run here. A small HTTP server that
 * answers the message servlet's path with the project's own Message and MessageUtil and does the
 * generic work of a store (see ObjectStore, Accounts), and the file manager's path with the
 * stored news and document files; over https too, where it also gives the
 * files the Updater downloads (version and update zip) from a folder. Start:
 *   java -cp ... stubs.backend.BackEnd [port [https-port key-store key-store-password [folder]]]
 * (default port 8080; the key store as made by the JDK's keytool, see README)
 */
package stubs.backend;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.business.BulkBusinessObject;
import core.aurora.business.Group;
import core.aurora.business.Item;
import core.aurora.business.PagedBusinessObjectList;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;
import core.aurora.service.Command;
import core.aurora.service.DateUtil;
import core.aurora.service.Directory;
import core.aurora.service.Message;
import core.aurora.service.MessageUtil;
import core.aurora.service.OID;
import core.aurora.service.ObjectNotFoundException;
import core.aurora.service.Util;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.security.AuthorizationException;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class BackEnd {

    /** Path of the message servlet (web.xml), the client's MessageHandler posts to it. */
    public static final String MESSAGE_PATH = "/MessageHandler";

    /** Path of the file manager (aurora.server.infosupport.filemanager), news and document files. */
    public static final String FILE_MANAGER_PATH = "/FileManager";

    /**
     * The session under which the business connector talks (the version check of the Updater and
     * LauncherNewUi, CheckClientVersion); the server's security check takes it as a live one.
     */
    public static final String BUSINESS_CONNECTOR_SESSION = "BUSINESSCONNECTOR";

    private final ObjectStore store = new ObjectStore();
    private final Accounts accounts;
    private HttpServer server;
    private HttpsServer httpsServer;

    /**
     * A back end with the users of users.properties and the objects of seed-data.txt (both
     * beside this class on the class path).
     */
    public BackEnd() throws Exception {
        Properties users = new Properties();
        InputStream in = BackEnd.class.getResourceAsStream("users.properties");
        try {
            users.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } finally {
            in.close();
        }
        accounts = new Accounts(users);
        in = BackEnd.class.getResourceAsStream("seed-data.txt");
        try {
            store.load(in);
        } finally {
            in.close();
        }
        Set<Object> orderIds = new HashSet<Object>();
        for (String variant : List.of("ceab", "compass")) {
            for (BusinessObject status : store.find(variant + ".aurora.business.OrderStatus", null)) {
                // once for each order with statuses
                if (orderIds.add(variant + ObjectStore.getNamedProperty(status, "OrderId"))) {
                    setConfirmState(status);
                }
            }
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackEnd backEnd = new BackEnd();
        backEnd.start(port);
        System.out.println("Stand-in back end on http://localhost:" + backEnd.getPort() + MESSAGE_PATH);
        if (args.length >= 4) {
            backEnd.startHttps(Integer.parseInt(args[1]), new File(args[2]), args[3].toCharArray(), args.length > 4 ? new File(args[4]) : null);
            System.out.println("and on https://localhost:" + backEnd.getHttpsPort() + MESSAGE_PATH
                    + (args.length > 4 ? ", files from " + new File(args[4]).getAbsolutePath() : ""));
        }
    }

    /**
     * Starts answering over https on the port (0: a free one) with the key of the key store
     * (PKCS12 or JKS, as keytool makes it); with a folder, a GET of any other path gives the file
     * of that path below the folder (the Updater's version4.properties and update zip).
     */
    public void startHttps(int port, File keyStoreFile, char[] password, File folder) throws Exception {
        KeyStore keyStore = KeyStore.getInstance(keyStoreFile, password);
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);
        httpsServer = HttpsServer.create(new InetSocketAddress(port), 0);
        httpsServer.setHttpsConfigurator(new HttpsConfigurator(ssl));
        httpsServer.createContext(MESSAGE_PATH, this::handle);
        httpsServer.createContext(FILE_MANAGER_PATH, this::sendStoredFile);
        if (folder != null) {
            httpsServer.createContext("/", exchange -> sendFile(exchange, folder));
        }
        httpsServer.start();
    }

    public int getHttpsPort() {
        return httpsServer.getAddress().getPort();
    }

    /** Starts answering on the port (0: a free one). */
    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext(MESSAGE_PATH, this::handle);
        server.createContext(FILE_MANAGER_PATH, this::sendStoredFile);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        if (httpsServer != null) {
            httpsServer.stop(0);
        }
    }

    /** The file of the request's path below the folder (a folder: its names, one a line); 404 for none. */
    private static void sendFile(HttpExchange exchange, File folder) throws IOException {
        File file = new File(folder, exchange.getRequestURI().getPath()).getCanonicalFile();
        byte[] body;
        if (!file.getPath().startsWith(folder.getCanonicalPath()) || !file.exists()) {
            reply(exchange, 404, ("Not found: " + exchange.getRequestURI().getPath()).getBytes(StandardCharsets.UTF_8));
        } else {
            body = file.isDirectory() ? String.join("\n", file.list()).getBytes(StandardCharsets.UTF_8) : Files.readAllBytes(file.toPath());
            // the file's date, as a web server gives it (the help guide's download keeps it)
            exchange.getResponseHeaders().set("Last-Modified", DateTimeFormatter.RFC_1123_DATE_TIME.format(
                    Instant.ofEpochMilli(file.lastModified()).atZone(ZoneOffset.UTC)));
            reply(exchange, 200, body);
        }
    }

    private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        try {
            out.write(body);
        } finally {
            out.close();
        }
    }

    /**
     * The file manager's answer (sid=...&ref=&get_doc_id=N, or get_dec_id=N): for a live session
     * the file the client uploaded with the stored news or document N (a declaration N) of the
     * session's variant: its body, name (Content-Disposition) and type; 404 for none.
     */
    private void sendStoredFile(HttpExchange exchange) throws IOException {
        Map<String, String> query = new TreeMap<String, String>();
        for (String parameter : String.valueOf(exchange.getRequestURI().getRawQuery()).split("&")) {
            query.put(parameter.substring(0, Math.max(0, parameter.indexOf('='))), parameter.substring(parameter.indexOf('=') + 1));
        }
        BusinessObject document = null;
        try {
            String accountClassName = accounts.check(query.get("sid")).getClass().getName();
            String packageName = accountClassName.substring(0, accountClassName.indexOf('.')) + ".aurora.business.is.";
            AuCriteria byOid = new AuCriteria("OID", query.getOrDefault("get_dec_id", query.get("get_doc_id")));
            for (String simpleName : query.containsKey("get_dec_id") ? List.of("Declaration") : List.of("News", "Document")) {
                for (BusinessObject bo : store.find(packageName + simpleName, byOid)) {
                    document = bo;
                }
            }
        } catch (AuException e) {
            // no live session: no file
        }
        byte[] body = document == null ? null : (byte[]) ObjectStore.getNamedProperty(document, "Body");
        System.out.println(FILE_MANAGER_PATH + " " + query + ": " + (body == null ? "not found" : body.length + " bytes"));
        if (body == null) {
            reply(exchange, 404, ("Not found: " + query).getBytes(StandardCharsets.UTF_8));
            return;
        }
        exchange.getResponseHeaders().add("Content-Disposition", "attachment; filename=\""
                + URLEncoder.encode(String.valueOf(ObjectStore.getNamedProperty(document, "FileName")), StandardCharsets.UTF_8) + "\"");
        exchange.getResponseHeaders().add("Content-Type", String.valueOf(ObjectStore.getNamedProperty(document, "ContentType")));
        reply(exchange, 200, body);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Message reply;
        try {
            Message incoming = MessageUtil.decompressMessage(exchange.getRequestBody());
            reply = process(incoming, exchange.getRemoteAddress().getAddress().getHostAddress());
        } catch (Exception e) {
            reply = new Message();
            reply.setCommand(new Command(Command.STATUS_FAILED, "Unknown"));
            reply.setData(e);
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try {
            MessageUtil.compressMessage(reply, buf);
        } catch (Exception e) {
            throw new IOException(e);
        }
        exchange.sendResponseHeaders(200, buf.size());
        OutputStream out = exchange.getResponseBody();
        try {
            buf.writeTo(out);
        } finally {
            out.close();
        }
    }

    /**
     * The reply to a message: "this_is" with the result, or "status failed" with the exception
     * (an AuException as it is, anything else wrapped as "Server Error"), as DbBroker answers.
     */
    Message process(Message incoming, String ip) {
        Command command = incoming.getCommand();
        Message reply = new Message();
        long start = System.currentTimeMillis();
        try {
            int serverVersion = Util.getSystemVersion();
            if (incoming.getVersion() != serverVersion) {
                MessageUtil.throwVersionException(incoming.getVersion() < serverVersion, null);
            }
            Object result = execute(command.getAction(), command.getClassName(), incoming.getSessionNumber(), incoming.getData(), ip);
            reply.setCommand(new Command(Command.THIS_IS, command.getClassName()));
            reply.setData(result);
            System.out.println(command.getAction() + " " + command.getClassName() + ": ok");
        } catch (Exception e) {
            reply.setCommand(new Command(Command.STATUS_FAILED, command.getClassName()));
            reply.setData(e instanceof AuException ? e : new AuErrorException("Server Error", e));
            System.out.println(command.getAction() + " " + command.getClassName() + ": " + e);
        }
        reply.setProcessingTime(System.currentTimeMillis() - start);
        return reply;
    }

    private Object execute(String action, String className, String sessionNumber, Object data, String ip) throws Exception {
        // As the server's security check: these go without a session, everything else needs a
        // live one (or the business connector's).
        if (!action.equals(Command.AUTHORIZE) && !action.equals(Command.AUTHORIZE_ARCHIVE)
                && !action.equals(Command.SAVE_USER_ENVIRONMENT) && !BUSINESS_CONNECTOR_SESSION.equals(sessionNumber)) {
            accounts.check(sessionNumber);
        }
        switch (action) {
            case Command.AUTHORIZE:
            case Command.AUTHORIZE_ARCHIVE:
                return authorize(className, (AuCriteria) data, ip);
            case Command.SAVE_USER_ENVIRONMENT:
                accounts.check(sessionNumber);
                return null;
            case Command.CHECK: {
                AuCriteria criteria = (AuCriteria) data;
                if (criteria.containsKey("Session_Id")) {
                    return Boolean.valueOf(accounts.isLive(criteria.getCriterion("Session_Id")));
                }
                return Boolean.valueOf(!store.find(className, withoutOid(criteria)).isEmpty());
            }
            case Command.GET:
            case Command.GET_ARCHIVE:
            case Command.GET_HISTORY:
                return select(className, data);
            case Command.GET_LIST:
                return store.findList(className, (AuCriteria) data);
            case Command.SAVE:
            case Command.SEND:
                if (data.getClass().getSimpleName().equals("Password")) {
                    accounts.changePassword(data, sessionNumber);
                }
                if (action.equals(Command.SEND)) {
                    setEditable((BusinessObject) data, false);
                }
                if (className.endsWith(".MDItemList")) {
                    activate((BusinessObject) data);
                    return ((BusinessObject) data).getOid();
                }
                if (isRowList(data)) {
                    // the rows the client changed or owns, each its own row as the database updates them
                    putInHolders(store.putRows((BusinessObject) data));
                    return ((BusinessObject) data).getOid();
                }
                if (data instanceof BusinessObjectList && !((List<?>) data).isEmpty() && ((BusinessObject) ((List<?>) data).get(0)).getOid().toInt() < 0
                        && Arrays.stream(data.getClass().getDeclaredFields()).allMatch(f -> Modifier.isStatic(f.getModifiers()))) {
                    // new rows of a list with no values of its own (a header's forecast weeks; not a DD list with its header),
                    // each in place of the stored row of its texts and date (ship-to, rep code, week)
                    for (Object row : (List<?>) data) {
                        Map<String, Object> key = new TreeMap<String, Object>();
                        for (Method m : row.getClass().getMethods()) {
                            if (m.getParameterCount() == 0 && m.getName().startsWith("get") && (m.getReturnType() == String.class || m.getReturnType() == AuDate.class)) {
                                key.put(m.getName().substring(3), m.invoke(row));
                            }
                        }
                        store.find(row.getClass().getName(), new AuCriteria(key, false)).forEach(same -> store.remove(same.getClass().getName(), same.getOid()));
                        store.put((BusinessObject) row);
                    }
                    return ((BusinessObject) data).getOid();
                }
                if (className.endsWith(".MatDetRaw")) {
                    store.put(draftItem((BusinessObject) data, accounts.check(sessionNumber)));
                }
                if (ObjectStore.getNamedProperty(data, "AuthorFullName") == null && accounts.isLive(sessionNumber)) {
                    try {
                        // the author the database records with a news item, document or declaration: the session's user
                        ObjectStore.setNamedProperty(data, "AuthorFullName", ObjectStore.getNamedProperty(accounts.check(sessionNumber), "FullName"));
                    } catch (IllegalArgumentException e) {
                        // an object without an author
                    }
                }
                List<BusinessObject> keyedAlike = new ArrayList<BusinessObject>();
                for (Method m : data.getClass().getMethods()) {
                    // a held row of its own table (a forecast header's history setting) saved with it; a row of
                    // another package is only referred to (an inquiry's storage location, built from its id)
                    Object held = m.getParameterCount() == 0 && m.getName().startsWith("get") ? ObjectStore.getNamedProperty(data, m.getName().substring(3)) : null;
                    if (held instanceof BusinessObject && !(held instanceof BusinessObjectList) && isStored((BusinessObject) held) && held.getClass().getPackage() == data.getClass().getPackage()) {
                        store.put((BusinessObject) held);
                    }
                    if (held instanceof BusinessObject && ((BusinessObject) held).getOid() != null && ((BusinessObject) held).getOid().toInt() < 0 && ((BusinessObject) held).getOid().equals(((BusinessObject) data).getOid())) {
                        keyedAlike.add((BusinessObject) held);
                    }
                }
                OID saved = store.put((BusinessObject) data);
                for (BusinessObject held : keyedAlike) {
                    // a new object's held row of its own OID (a new DD list's header) takes its new OID, one row as in the database
                    held.setOid(saved);
                }
                BusinessObjectList holderList = store.holderList((BusinessObject) data);
                if (holderList != null) {
                    // the holder's list shows the row as the database's join would (a confirmed
                    // delivery's status in its order)
                    holderList.removeOid(saved);
                    holderList.add(data);
                }
                setConfirmState((BusinessObject) data);
                return saved;
            case Command.SAVE_AND_GET_ERRORS:
                // every row stored (a row marked deleted removed): no rows with errors
                for (Object bo : data instanceof BusinessObjectList ? (BusinessObjectList) data : List.of(data)) {
                    if (Boolean.TRUE.equals(ObjectStore.getNamedProperty(bo, "Deleted"))) {
                        store.remove(bo.getClass().getName(), ((BusinessObject) bo).getOid());
                    } else {
                        store.put((BusinessObject) bo);
                    }
                }
                return null;
            case Command.MASS_CHANGE: {
                // the column (its search key) of the rows with these OIDs set to the value
                AuCriteria criteria = (AuCriteria) data;
                String elementClassName = store.elementClassName(className);
                for (Object id : (List<?>) criteria.getObjectCriterion("CompassMassChangeIdsForChange")) {
                    ObjectStore.setNamedProperty(store.get(elementClassName, new OID(String.valueOf(id))),
                            criteria.getCriterion("CompassMassChangeColumnName"), criteria.getObjectCriterion("CompassMassChangeColumnValue"));
                }
                return null;
            }
            case Command.GET_SEARCH_KEYS: {
                AuCriteria criteria = (AuCriteria) data;
                return store.values(className.endsWith("List") ? store.elementClassName(className) : className,
                        criteria.getCriterion("SearchKeysColumnKey"), criteria.getCriterion("SearchKeysRequest"));
            }
            case Command.UNLOCK:
                setEditable(store.get(className, (OID) data), true);
                return null;
            case Command.CREATE:
                if (data instanceof BusinessObject) {
                    store.put((BusinessObject) data);
                    return data;
                } else {
                    // as the server's create: a new row with the criteria's values (an "...Id" of
                    // an object the new one holds, as the claim's "OrderId": that stored object),
                    // its other references joined through the link rows of the objects it holds
                    BusinessObject bo = ObjectStore.newObject(className);
                    bo.setOid(OID.NEGATIVE);
                    List<BusinessObject> held = new ArrayList<BusinessObject>();
                    for (Map.Entry<String, Object> criterion : ((AuCriteria) data).getCriteria().entrySet()) {
                        String property = Character.toLowerCase(criterion.getKey().charAt(0)) + criterion.getKey().substring(1);
                        try {
                            ObjectStore.setProperty(bo, property, criterion.getValue());
                        } catch (IllegalArgumentException e) {
                            BusinessObject heldObject = setHeldObject(bo, property, criterion.getValue());
                            if (heldObject != null) {
                                held.add(heldObject);
                            }
                        }
                    }
                    setLinkedObjects(bo, held);
                    try {
                        if (ObjectStore.getNamedProperty(bo, "Date") == null) {
                            // the row's date as the database gives a new row: today
                            ObjectStore.setNamedProperty(bo, "Date", DateUtil.format(new Date(), "dd.MM.yyyy"));
                        }
                    } catch (IllegalArgumentException e) {
                        // a row without a date
                    }
                    OID created = store.put(bo);
                    try {
                        if (ObjectStore.getNamedProperty(bo, bo.getClass().getSimpleName() + "Number") == null) {
                            // a numbered row as the database gives it: the next number of its
                            // sequence (the row's OID) and the first state (a claim: new)
                            ObjectStore.setNamedProperty(bo, bo.getClass().getSimpleName() + "Number", String.valueOf(created));
                            ObjectStore.setNamedProperty(bo, "State", "0");
                        }
                    } catch (IllegalArgumentException e) {
                        // a row without a number or state
                    }
                    return created;
                }
            case Command.DELETE: {
                BusinessObject deleted = data instanceof OID ? store.get(className, (OID) data) : null;
                List<BusinessObject> rows = deleted != null ? List.of(deleted) : data instanceof AuCriteria ? store.find(className, (AuCriteria) data) : List.of();
                int count = delete(className, data);
                setConfirmState(deleted);
                for (BusinessObject raw : className.endsWith(".MatDetRaw") ? rows : List.<BusinessObject>of()) {
                    // a deleted permission change takes its draft (see draftItem) with it
                    store.remove(className.replaceAll("MatDetRaw$", "MDItem"), raw.getOid());
                }
                return Integer.valueOf(count);
            }
            case Command.POST:
                return Integer.valueOf(post(className, (AuCriteria) data));
            case "getLoginHistory":
                if (className.endsWith(".UserAccount")) {
                    return accounts.getLoginHistory(new OID(((AuCriteria) data).getCriterion("OID")));
                }
                throw new AuErrorException("Operation is not supported by the stand-in back end: [ " + className + "." + action + " ]");
            case "getTrustedDate":
                return new Date();
            default:
                throw new AuErrorException("Operation is not supported by the stand-in back end: [ " + className + "." + action + " ]");
        }
    }

    /**
     * The delivery confirm state of the order that the row names by its "OrderId" (an order's
     * status), as the database derives it from the order's last status: confirmed (900) may be
     * cancelled (Order.UNCONFIRMABLE) and claimed (a claim may be made), delivery started (600 up
     * to 900) may be confirmed (Order.CONFIRMABLE), else neither (Order.NOT_CONFIRMABLE); the
     * order's remark (Комментарий) is its last status's (the confirmation's note).
     */
    private void setConfirmState(BusinessObject row) throws Exception {
        Object orderId = row == null ? null : ObjectStore.getNamedProperty(row, "OrderId");
        for (BusinessObject order : orderId == null ? List.<BusinessObject>of()
                : store.find(row.getClass().getPackage().getName() + ".Order", new AuCriteria("OID", String.valueOf(orderId)))) {
            int last = ((Number) ObjectStore.getNamedProperty(order, "LastStatusID")).intValue();
            int confirm = Directory.OPERATION.CONFIRM_DELIVERY.getCode();
            ObjectStore.setNamedProperty(order, "ConfirmState", String.valueOf(last == confirm ? 2 : last >= Directory.OPERATION.START_DELIVERY.getCode() && last < confirm ? 1 : 0));
            ObjectStore.setNamedProperty(order, "Claimed", String.valueOf(last == confirm));
            ObjectStore.setNamedProperty(order, "Remark", Util.NVL(ObjectStore.getNamedProperty(ObjectStore.getNamedProperty(order, "LastStatus"), "Remark"), ""));
        }
    }

    /**
     * Sets the object that the new object holds by the id named ("orderId": setOrder(Order)) to
     * the stored one of that OID and gives it; a criterion that names no such object is left out
     * (null).
     */
    private BusinessObject setHeldObject(BusinessObject bo, String idProperty, Object id) throws Exception {
        if (!idProperty.endsWith("Id")) {
            return null;
        }
        String setterName = "set" + Character.toUpperCase(idProperty.charAt(0)) + idProperty.substring(1, idProperty.length() - "Id".length());
        for (Method m : bo.getClass().getMethods()) {
            if (m.getName().equals(setterName) && m.getParameterCount() == 1 && BusinessObject.class.isAssignableFrom(m.getParameterTypes()[0])) {
                BusinessObject heldObject = store.get(m.getParameterTypes()[0].getName(), new OID(String.valueOf(id)));
                m.invoke(bo, heldObject);
                return heldObject;
            }
        }
        return null;
    }

    /**
     * Sets each reference the new object leaves unset to the stored object that a link row joins
     * to an object it holds (see ObjectStore.linked: the salesman of a distributor by its
     * SalesManDistributor row), as the database fills a new row from its link tables.
     */
    private void setLinkedObjects(BusinessObject bo, List<BusinessObject> held) throws Exception {
        for (Method m : bo.getClass().getMethods()) {
            if (!m.getName().startsWith("set") || m.getParameterCount() != 1 || !BusinessObject.class.isAssignableFrom(m.getParameterTypes()[0])
                    || ObjectStore.getNamedProperty(bo, m.getName().substring(3)) != null) {
                continue;
            }
            for (BusinessObject heldObject : held) {
                BusinessObject linked = store.linked(m.getParameterTypes()[0], heldObject);
                if (linked != null) {
                    m.invoke(bo, linked);
                    break;
                }
            }
        }
    }

    /**
     * Opens a session (see Accounts) and keeps the request as the server's login history does:
     * an AuthRequest of the variant (result 0, or -2 wrong login or password, -3 account not
     * available).
     */
    private BusinessObject authorize(String className, AuCriteria criteria, String ip) throws Exception {
        String sessionNumber = null;
        int result = 0;
        try {
            BusinessObject account = accounts.authorize(className, criteria);
            store.put(account);
            sessionNumber = (String) ObjectStore.getNamedProperty(account, "SessionNumber");
            return account;
        } catch (AuthorizationException e) {
            result = e.getError() == AuthorizationException.WRONG_LOGIN_OR_PASSWORD ? -2 : -3;
            throw e;
        } finally {
            String requestClassName = className.substring(0, className.indexOf('.')) + ".aurora.business.is.AuthRequest";
            store.put((BusinessObject) Class.forName(requestClassName)
                    .getConstructor(String.class, String.class, String.class, String.class, int.class, Date.class, int.class)
                    .newInstance(ip, criteria.getCriterion("Login"), null, sessionNumber, criteria.getIntCriterion("UserTypeCode", 0), new Date(), result));
        }
    }

    /**
     * The editable status the server keeps with an object that is editable by its status (a
     * report: the lowest bit of its status set when sent, ObjectBroker.Shell.NOT_EDITABLE;
     * cleared by unlock; an inquiry: its boolean status, true when sent, OrderBO.NOT_EDITABLE).
     */
    private static void setEditable(BusinessObject bo, boolean editable) throws Exception {
        Object status = ObjectStore.getNamedProperty(bo, "Status");
        if (status instanceof Integer && ObjectStore.getNamedProperty(bo, "Editable") instanceof Boolean) {
            ObjectStore.setNamedProperty(bo, "Status", Integer.valueOf(editable ? (Integer) status & ~1 : (Integer) status | 1));
        } else if (status instanceof Boolean) {
            ObjectStore.setNamedProperty(bo, "Status", Boolean.valueOf(!editable));
            if (!editable && ObjectStore.getNamedProperty(bo, "OrderDate") == null) {
                ObjectStore.setNamedProperty(bo, "OrderDate", new Date()); // the send date ("Дата отправки")
            }
        }
    }

    /**
     * By OID (criterion "OID", or an OID as the data; an "OID" that is no number is a name, e.g.
     * of a constant), else the first object matching the criteria. A list class ("...List")
     * gives the list of its elements that match (its "OID" is the list's own, e.g. OID.POSITIVE
     * for all, not one of its elements') unless lists of that class are stored themselves (a
     * price list: header and prices), which are selected as other objects; a bulk list class with
     * no stored match gives an empty one, a list class asked for the lists of several holders
     * ("DistributorIds" of PersonalQuota) one list of their rows. "news.groups.filter" asks for the list of all stored
     * groups; "news.filter" for archived (News.ARCHIVE: valid through a past day) or current
     * (News.ACTUAL) news; "Session_Id" for the login history of that session's user. A paged list
     * gives the page asked for (PagedBusinessObjectList: "is.news.page_num" from 1 and
     * "is.news.news_per_page"; else "PageNumber" from 0 and "ItemsPerPage", -1 for all) with the
     * number of matches (compass: of the rows the column searches "SearchRequests" keep, and of all).
     */
    private Object select(String className, Object data) throws Exception {
        if (data instanceof OID) {
            return withDictionaries(store.get(className, (OID) data));
        }
        AuCriteria asked = (AuCriteria) data;
        if ("allGroups".equals(asked.getCriterion("news.groups.filter"))) {
            BusinessObjectList groups = new BusinessObjectList();
            groups.addAll(store.find(className, null));
            return groups;
        }
        Map<String, Object> copy = new TreeMap<String, Object>(asked.getCriteria());
        if (copy.containsKey("Session_Id")) {
            copy.put("Login", ObjectStore.getNamedProperty(accounts.check(asked.getCriterion("Session_Id")), "Login"));
            copy.remove("Session_Id");
        }
        if (className.endsWith(".MDItemList") && copy.containsKey("SapCode")) {
            // the permission lists ask by the sales organisation's code: the items' SalesOrg
            copy.put("SalesOrg", copy.remove("SapCode"));
        }
        AuCriteria criteria = new AuCriteria(copy, false);
        if (className.endsWith(".StockDayListServer")) {
            return stockDays(className, criteria);
        }
        if (className.endsWith(".claims.ClaimList")) {
            return claims(className, criteria);
        }
        if (className.endsWith(".CompassOrderCheckResultBO")) {
            return orderCheckResult(className, criteria);
        }
        if (className.endsWith("List") && BusinessObjectList.class.isAssignableFrom(Class.forName(className))
                && store.find(className, null).isEmpty()) {
            List<BusinessObject> found = store.find(store.elementClassName(className), withoutOid(criteria));
            for (BusinessObject row : found) {
                joined(row);
            }
            if (criteria.containsKey("news.filter")) {
                found.removeIf(bo -> isArchived(bo) != (criteria.getIntCriterion("news.filter") == 12));
            }
            if (className.endsWith(".MDItemList")) {
                // the active permissions, with the drafts of the user asked ("UserId"; none without: the active ones to reconcile)
                found.removeIf(item -> !"ACTIVE".equals(String.valueOf(ObjectStore.getNamedProperty(item, "ItemType")))
                        && !String.valueOf(ObjectStore.getNamedProperty(item, "UserAccountId")).equals(criteria.getCriterion("UserId")));
            }
            return page(ObjectStore.newList(className), found, criteria);
        }
        if (criteria.containsKey("OID") && !criteria.getCriterion("OID").matches("-?\\d+")) {
            return store.getByKey(className, criteria.getCriterion("OID"));
        }
        if (criteria.containsKey("OID")) {
            return withDictionaries(store.get(className, new OID(criteria.getCriterion("OID"))));
        }
        List<BusinessObject> found = store.find(className, criteria);
        if (found.isEmpty() && holdsListsOnly(Class.forName(className))) {
            // a bag of lists (compass dictionaries), as the server builds it from its tables:
            // each list of the stored elements
            BusinessObject bag = ObjectStore.newObject(className);
            for (Method m : bag.getClass().getDeclaredMethods()) {
                if (isListSetter(m)) {
                    m.invoke(bag, select(m.getParameterTypes()[0].getName(), new AuCriteria()));
                }
            }
            return bag;
        }
        for (String name : criteria.getCriteria().keySet()) {
            if (name.endsWith("Ids") && found.size() != 1 && BusinessObjectList.class.isAssignableFrom(Class.forName(className))
                    && ObjectStore.getNamedProperty(ObjectStore.newObject(className), name.substring(0, name.length() - 1)) != null) {
                // the lists of the holders asked by their ids (the PersonalQuota of each distributor of
                // "DistributorIds"): one list of the rows of each, an empty one for none
                BusinessObjectList rows = (BusinessObjectList) ObjectStore.newObject(className);
                found.forEach(list -> rows.addAll((BusinessObjectList) list));
                return rows;
            }
        }
        if (found.isEmpty() && className.endsWith("List") && BulkBusinessObject.class.isAssignableFrom(Class.forName(className))) {
            // a bulk list (groups of items) none of which is stored: an empty one
            return ObjectStore.instantiate(className);
        }
        if (found.isEmpty()) {
            throw new ObjectNotFoundException("Object not found: " + className + " " + criteria.getCriteria());
        }
        return withDictionaries(found.get(0));
    }

    /**
     * The row as the database joins it: each object it holds that is a stored row of its class
     * is that row (a forecast header's history setting as History settings saved it), each name
     * "&lt;X&gt;Name" it leaves unset is the name of the stored &lt;X&gt; of its package that its
     * "&lt;X&gt;Id" names (a direct delivery filter's list name: its template's).
     */
    private void joined(BusinessObject row) throws Exception {
        for (Method m : row.getClass().getMethods()) {
            if (!m.getName().startsWith("set") || m.getParameterCount() != 1) {
                continue;
            }
            String property = m.getName().substring(3);
            Object held = ObjectStore.getNamedProperty(row, property);
            if (held instanceof BusinessObject && !(held instanceof BusinessObjectList) && isStored((BusinessObject) held)) {
                m.invoke(row, store.get(held.getClass().getName(), ((BusinessObject) held).getOid()));
            }
            Object id = property.endsWith("Name") && held == null ? ObjectStore.getNamedProperty(row, property.replaceAll("Name$", "Id")) : null;
            BusinessObject named = id == null ? null : store.row(row.getClass().getPackage().getName() + "." + property.replaceAll("Name$", ""), String.valueOf(id));
            if (named != null) {
                m.invoke(row, ObjectStore.getNamedProperty(named, "Name"));
            }
        }
    }

    /**
     * Puts each saved row of a class "&lt;X&gt;Item" in the stored &lt;X&gt; of the object it holds, by
     * that object's id (an imported quota item in the PersonalQuota of its distributor: its
     * DistributorId), a new one if there is none, as the database's quota views read the items.
     */
    private void putInHolders(List<BusinessObject> rows) throws Exception {
        for (BusinessObject row : rows) {
            String holderClassName = row.getClass().getName().replaceAll("Item$", "");
            for (Method m : holderClassName.equals(row.getClass().getName()) ? new Method[0] : row.getClass().getMethods()) {
                Object held = m.getParameterCount() == 0 && m.getName().startsWith("get") ? m.invoke(row) : null;
                if (!(held instanceof BusinessObject) || held instanceof BusinessObjectList || ObjectStore.getNamedProperty(ObjectStore.newObject(holderClassName), held.getClass().getSimpleName() + "Id") == null) {
                    continue;
                }
                String id = String.valueOf(((BusinessObject) held).getOid());
                List<BusinessObject> holders = store.find(holderClassName, new AuCriteria(held.getClass().getSimpleName() + "Id", id));
                BusinessObjectList holder = (BusinessObjectList) (holders.isEmpty() ? ObjectStore.newObject(holderClassName) : holders.get(0));
                if (holders.isEmpty()) {
                    holder.setOid(OID.NEGATIVE);
                    ObjectStore.setNamedProperty(holder, held.getClass().getSimpleName() + "Id", id);
                    store.put(holder);
                }
                holder.removeOid(row.getOid());
                holder.add(row);
            }
        }
    }

    /**
     * The permission draft (the "new" MDItem of the permission lists) of a saved MatDetRaw, as the
     * database's draft table gives it: its values by name, the product of its SAP code, its level
     * and the level's attributes (sales organisation, channel, plant, price list, sold-to, ship-to),
     * and the session's user (its name and login).
     */
    private BusinessObject draftItem(BusinessObject raw, BusinessObject account) throws Exception {
        String packageName = raw.getClass().getPackage().getName();
        BusinessObject item = (BusinessObject) Class.forName(packageName + ".MDItem").getConstructor(OID.class).newInstance(store.put(raw));
        for (Method m : item.getClass().getMethods()) {
            Object value = m.getName().startsWith("set") && m.getParameterCount() == 1 ? ObjectStore.getNamedProperty(raw, m.getName().substring(3)) : null;
            try {
                if (value != null && !m.getName().equals("setOid")) {
                    ObjectStore.setProperty(item, Character.toLowerCase(m.getName().charAt(3)) + m.getName().substring(4), value instanceof String || value instanceof Number ? String.valueOf(value) : value);
                }
            } catch (IllegalArgumentException e) {
                // a value of another kind under the same name (MatDetRaw's isNewRaw flag)
            }
        }
        List<BusinessObject> products = store.find(packageName.replaceAll("\\.matdet$", "") + ".Product", new AuCriteria("SapCode", (String) ObjectStore.getNamedProperty(raw, "ProductSapCode")));
        for (BusinessObject product : products) {
            item.getClass().getMethod("repairProduct", product.getClass()).invoke(item, product);
            ObjectStore.setNamedProperty(item, "ProductId", String.valueOf(product.getOid()));
        }
        String[] renamed = {"SapCode", "ProductSapCode", "ConditionRecordNumber", "CondRecordNumber"};
        for (int i = 0; i < renamed.length; i += 2) {
            if (ObjectStore.getNamedProperty(raw, renamed[i + 1]) != null) {
                ObjectStore.setNamedProperty(item, renamed[i], ObjectStore.getNamedProperty(raw, renamed[i + 1]));
            }
        }
        ObjectStore.setNamedProperty(item, "UserName", ObjectStore.getNamedProperty(account, "FullName"));
        ObjectStore.setNamedProperty(item, "Login", ObjectStore.getNamedProperty(account, "Login"));
        String type = String.valueOf(raw.getClass().getMethod("getNewRaw").invoke(raw));
        ObjectStore.setNamedProperty(item, "NewRaw", type);
        ObjectStore.setNamedProperty(item, "ItemType", Class.forName(packageName + ".MDItemType").getMethod("getEnum", String.class).invoke(null, type));
        Method addAttribute = item.getClass().getMethod("addAttribute", Class.forName(packageName.replaceAll("\\.matdet$", "") + ".MDLevelAttributes"), String.class);
        String[] columns = {"SalesOrganization", "DistributionChannel", "Plant", "PriceList", "SoldTo", "ShipTo"};
        for (int i = 0; i < columns.length; i++) {
            addAttribute.invoke(item, addAttribute.getParameterTypes()[0].getEnumConstants()[i], ObjectStore.getNamedProperty(raw, columns[i]));
        }
        return item;
    }

    /**
     * The activation of permissions (a saved MDItemList without rows, of the user UserAccountId and
     * of a rep item code or all), as the database's activation does; the list is not kept: each
     * draft of that user becomes an active row, processed today (numbered by its OID where it has
     * no condition record number yet) in place of the active row of the number it edits, and its
     * MatDetRaw is done with.
     */
    private void activate(BusinessObject list) throws Exception {
        String packageName = list.getClass().getPackage().getName();
        Object active = Enum.valueOf(Class.forName(packageName + ".MDItemType").asSubclass(Enum.class), "ACTIVE");
        Object repItemCode = ObjectStore.getNamedProperty(list, "RepItemcode");
        List<BusinessObject> items = store.find(packageName + ".MDItem", null);
        for (BusinessObject draft : store.find(packageName + ".MDItem", new AuCriteria("UserAccountId", String.valueOf(ObjectStore.getNamedProperty(list, "UserAccountId"))))) {
            Object number = ObjectStore.getNamedProperty(draft, "ConditionRecordNumber");
            if (active.equals(ObjectStore.getNamedProperty(draft, "ItemType"))
                    || !"".equals(Util.NVL(repItemCode, "")) && !repItemCode.equals(ObjectStore.getNamedProperty(draft, "RepItemCode"))) {
                continue;
            }
            for (BusinessObject edited : items) {
                if (number != null && edited != draft && active.equals(ObjectStore.getNamedProperty(edited, "ItemType")) && number.equals(ObjectStore.getNamedProperty(edited, "ConditionRecordNumber"))) {
                    store.remove(edited.getClass().getName(), edited.getOid());
                }
            }
            ObjectStore.setNamedProperty(draft, "ItemType", active);
            ObjectStore.setNamedProperty(draft, "NewRaw", active.getClass().getMethod("getTypeCode").invoke(active));
            ObjectStore.setNamedProperty(draft, "Processed", "1");
            ObjectStore.setNamedProperty(draft, "HandleDate", DateUtil.format(new Date(), "dd.MM.yyyy"));
            ObjectStore.setNamedProperty(draft, "ConditionRecordNumber", String.valueOf(Util.NVL(number, draft.getOid())));
            store.remove(packageName + ".MatDetRaw", draft.getOid());
        }
    }

    /** Whether the object is a stored row of its class (by its OID). */
    private boolean isStored(BusinessObject bo) {
        return bo.getOid() != null && store.row(bo.getClass().getName(), String.valueOf(bo.getOid())) != null;
    }

    /** Whether a saved object is a list of rows: a list with no values of its own but ids (a salesman's links: SalesManID) whose rows have ids. */
    private boolean isRowList(Object data) throws Exception {
        if (!(data instanceof BusinessObjectList || data instanceof BulkBusinessObject)) {
            return false;
        }
        for (java.lang.reflect.Field f : data.getClass().getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers()) && !f.getName().matches(".+(Id|ID)")) {
                return false;
            }
        }
        List<?> rows = data instanceof BulkBusinessObject ? ((BulkBusinessObject) data).getAllItems() : (List<?>) data;
        Class<?> rowClass = rows.isEmpty() ? Class.forName(store.elementClassName(data.getClass().getName())) : rows.get(0).getClass();
        for (Method m : rowClass.getMethods()) {
            if (m.getParameterCount() == 0 && m.getName().matches("get.+(Id|ID)")) {
                return true;
            }
        }
        return false;
    }

    /**
     * The object with each list it leaves unset that is a dictionary filled with all the stored
     * rows of it, as the database joins a reference table to the rows it gives (a claim's reasons:
     * the ClaimReason codes); rows that name a holder by an "...Id" (a claim's letters) are no
     * dictionary.
     */
    private BusinessObject withDictionaries(BusinessObject bo) throws Exception {
        for (Method m : bo.getClass().getMethods()) {
            if (!isListSetter(m) || ObjectStore.getNamedProperty(bo, m.getName().substring(3)) != null) {
                continue;
            }
            List<BusinessObject> rows = store.find(store.elementClassName(m.getParameterTypes()[0].getName()), null);
            boolean dictionary = !rows.isEmpty();
            for (Method getter : dictionary ? rows.get(0).getClass().getMethods() : new Method[0]) {
                dictionary &= !(getter.getName().startsWith("get") && getter.getName().endsWith("Id") && getter.getParameterCount() == 0);
            }
            if (dictionary) {
                BusinessObjectList list = ObjectStore.newList(m.getParameterTypes()[0].getName());
                list.addAll(rows);
                m.invoke(bo, list);
            }
        }
        return bo;
    }

    /**
     * The report days of the distributors ("DistributorIds", a comma list) from "DateFrom" to
     * "DateTo" (dd.MM.yyyy), as the database's stock day query gives them: a row (StockDayServer,
     * a consignment report) for each stored stock report of that time, with the report's
     * distributor and address.
     */
    private BusinessObject stockDays(String className, AuCriteria criteria) throws Exception {
        String packageName = className.substring(0, className.lastIndexOf('.') + 1);
        BusinessObject days = ObjectStore.newObject(className);
        Date from = DateUtil.getDate(criteria.getCriterion("DateFrom"), "dd.MM.yyyy");
        Date to = DateUtil.getDate(criteria.getCriterion("DateTo"), "dd.MM.yyyy");
        // the reports of the distributors asked (see ObjectStore.matches: "DistributorIds")
        for (BusinessObject report : store.find(packageName + "StockReport", criteria)) {
            Object distributorId = ObjectStore.getNamedProperty(report, "DistributorId");
            Date date = ((AuDate) ObjectStore.getNamedProperty(report, "Date")).getDate();
            if (date.before(from) || date.after(to)) {
                continue;
            }
            BusinessObject address = (BusinessObject) ObjectStore.getNamedProperty(report, "Address");
            Object sum = ObjectStore.getNamedProperty(report, "TotalSum");
            String reportDate = DateUtil.format(date, "dd.MM.yyyy");
            BusinessObject row = ObjectStore.newObject(packageName + "StockDayServer");
            ObjectStore.setNamedProperty(row, "DistributorId", String.valueOf(distributorId));
            ObjectStore.setNamedProperty(row, "ReportDate", reportDate);
            Date last = date;
            for (BusinessObject later : store.find(packageName + "StockReport", new AuCriteria("DistributorId", String.valueOf(distributorId)))) {
                // the distributor's latest report day, as the database's stock day query gives it
                Date laterDate = ((AuDate) ObjectStore.getNamedProperty(later, "Date")).getDate();
                last = laterDate.after(last) ? laterDate : last;
            }
            ObjectStore.setNamedProperty(row, "LastReportDate", DateUtil.format(last, "dd.MM.yyyy"));
            ObjectStore.setNamedProperty(row, "AddressId", String.valueOf(address.getOid()));
            ObjectStore.setNamedProperty(row, "ReportId", String.valueOf(report.getOid()));
            ObjectStore.setNamedProperty(row, "ReportStatus", ObjectStore.getNamedProperty(report, "Status"));
            ObjectStore.setNamedProperty(row, "ReportAmount", sum == null ? "0" : String.valueOf(((Number) sum).doubleValue()));
            ObjectStore.setNamedProperty(row, "AmountMeasure", ObjectStore.getNamedProperty(ObjectStore.getNamedProperty(report, "Currency"), "SapCode"));
            ((List<Object>) ObjectStore.getNamedProperty(days, "List")).add(row);
            ((Map<Integer, Object>) ObjectStore.getNamedProperty(days, "Distributors")).put(Integer.valueOf(String.valueOf(distributorId)),
                    store.get(packageName.replace(".stock.", ".") + "Distributor", new OID(String.valueOf(distributorId))));
            ((Map<Integer, Object>) ObjectStore.getNamedProperty(days, "AddressList")).put(Integer.valueOf(address.getOid().toInt()), address);
        }
        return days;
    }

    /**
     * The claims matching the criteria (of the distributors "DistributorIds") by region, as the
     * database's claim query groups them: each stored claim in the group (ClaimRegionGroup) of its
     * distributor's region, whose OID the claim keeps as its group id.
     */
    private BusinessObject claims(String className, AuCriteria criteria) throws Exception {
        BulkBusinessObject claims = (BulkBusinessObject) ObjectStore.newObject(className);
        Class<?> groupClass = Class.forName(className.replace(".ClaimList", ".ClaimRegionGroup"));
        for (BusinessObject claim : store.find(className.substring(0, className.length() - "List".length()), criteria)) {
            BusinessObject region = (BusinessObject) ObjectStore.getNamedProperty(ObjectStore.getNamedProperty(claim, "Distributor"), "Region");
            ObjectStore.setNamedProperty(claim, "GroupId", region.getOid());
            if (claims.getGroup(region.getOid()) == null) {
                claims.getAllGroups().put(region.getOid(), (Group) groupClass.getConstructor(OID.class, String.class)
                        .newInstance(region.getOid(), ObjectStore.getNamedProperty(region, "Name")));
            }
            claims.addItem((Item) claim);
        }
        return claims;
    }

    /**
     * The check result of the ship-to and channel ("CompassShipto", "CompassChannel") as the
     * database keeps a pair's last check: the stored result of the pair's check row
     * (CompassShiptoChannelCheckBO) by its OID. A new check ("CompassCalculateRecInquiry") keeps
     * what was asked as the pair's check parameters (CompassRecInqCheckParamBO of that OID): the
     * check type, the inquiry ids and the orders of those stored inquiries.
     */
    private BusinessObject orderCheckResult(String className, AuCriteria criteria) throws Exception {
        String packageName = className.substring(0, className.lastIndexOf('.') + 1);
        for (BusinessObject pair : store.find(packageName + "CompassShiptoChannelCheckBO", criteria)) {
            BusinessObject result = store.get(className, pair.getOid());
            if (Boolean.parseBoolean(criteria.getCriterion("CompassCalculateRecInquiry"))) {
                List<?> inquiryIds = (List<?>) criteria.getObjectCriterion("CompassInquiryIds");
                List<String> orderCodes = new ArrayList<String>();
                for (BusinessObject inquiry : store.find(packageName + "CompassInquiryBO", null)) {
                    if (inquiryIds.contains(Integer.valueOf(inquiry.getOid().toInt()))) {
                        orderCodes.add((String) ObjectStore.getNamedProperty(inquiry, "Order"));
                    }
                }
                BusinessObject parameters = ObjectStore.newObject(packageName + "CompassRecInqCheckParamBO");
                parameters.setOid(pair.getOid());
                ObjectStore.setNamedProperty(parameters, "Shipto", ObjectStore.getNamedProperty(pair, "Shipto"));
                ObjectStore.setNamedProperty(parameters, "Channel", ObjectStore.getNamedProperty(pair, "Channel"));
                ObjectStore.setNamedProperty(parameters, "CheckType", Integer.valueOf(criteria.getIntCriterion("CompassRecInquiryCheckType", 0)));
                ObjectStore.setNamedProperty(parameters, "InquiryIds", new ArrayList<Object>(inquiryIds));
                ObjectStore.setNamedProperty(parameters, "OrderCodes", orderCodes);
                store.put(parameters);
            }
            return result;
        }
        throw new ObjectNotFoundException("Object not found: " + className + " " + criteria.getCriteria());
    }

    /**
     * Posts into the stock report (criterion "OID") the orders of its distributor that are
     * delivered (last status 900, "Доставка подтверждена") and not posted yet, as the database's
     * posting does: each order item's cases added to the received of the report's item of that
     * product, the order marked posted. Gives the number of orders posted.
     */
    private int post(String className, AuCriteria criteria) throws Exception {
        BusinessObject report = store.get(className, new OID(criteria.getCriterion("OID")));
        AuCriteria toPost = new AuCriteria();
        toPost.setCriterion("DistributorId", String.valueOf(ObjectStore.getNamedProperty(report, "DistributorId")));
        toPost.setCriterion("OrderStatusList", "900");
        toPost.setCriterion("Posted", "0");
        List<BusinessObject> orders = store.find(className.substring(0, className.indexOf(".stock.")) + ".Order", toPost);
        for (BusinessObject order : orders) {
            // the items as stored: the groups' and those not yet set up in groups (Order's dummy group)
            List<Object> items = new ArrayList<Object>(((BulkBusinessObject) order).getAllItems());
            items.addAll((List<?>) ObjectStore.getNamedProperty(order, "DummyGroup"));
            for (Object item : items) {
                Object reportItem = ((BulkBusinessObject) report).seekItem(((BusinessObject) item).getOid());
                if (reportItem != null) {
                    int received = ((Number) ObjectStore.getNamedProperty(reportItem, "Received")).intValue();
                    ObjectStore.setNamedProperty(reportItem, "Received", String.valueOf(received + ((Number) ObjectStore.getNamedProperty(item, "TotalCases")).intValue()));
                }
            }
            ObjectStore.setNamedProperty(order, "Posted", "true");
        }
        return orders.size();
    }

    /** Whether the class's own properties are all lists of business objects (and it has some). */
    private static boolean holdsListsOnly(Class<?> cls) {
        boolean lists = false;
        for (Method m : cls.getDeclaredMethods()) {
            if (m.getName().startsWith("set") && Modifier.isPublic(m.getModifiers())) {
                if (!isListSetter(m)) {
                    return false;
                }
                lists = true;
            }
        }
        return lists;
    }

    private static boolean isListSetter(Method m) {
        return m.getName().startsWith("set") && m.getParameterCount() == 1 && BusinessObjectList.class.isAssignableFrom(m.getParameterTypes()[0]);
    }

    /** News valid through a day before today (News.ARCHIVE); any other object is current. */
    private static boolean isArchived(BusinessObject bo) {
        Object validThrough = ObjectStore.getNamedProperty(bo, "ValidThrough");
        return validThrough instanceof Date && ((Date) validThrough).before(DateUtil.getOnlyDate(new Date()));
    }

    /**
     * Whether the row is among the values that the column searches (compass SearchRequest: column
     * key and the values checked) ask for; a column that names no property is the row's OID (the
     * id columns).
     */
    private static boolean isSearched(BusinessObject bo, Object searchRequests) {
        for (Object search : searchRequests instanceof List ? (List<?>) searchRequests : List.of()) {
            Map<?, ?> keys = (Map<?, ?>) ObjectStore.getNamedProperty(search, "SearchKeys");
            String column = (String) ObjectStore.getNamedProperty(search, "ColumnKey");
            Object value = ObjectStore.getNamedProperty(bo, column);
            if (keys.containsValue(Boolean.TRUE) && !Boolean.TRUE.equals(keys.get(String.valueOf(value == null ? bo.getOid() : value)))) {
                return false;
            }
        }
        return true;
    }

    private static BusinessObjectList page(BusinessObjectList list, List<BusinessObject> found, AuCriteria criteria) throws Exception {
        int first = 0;
        int size = found.size();
        if (list instanceof PagedBusinessObjectList) {
            PagedBusinessObjectList paged = (PagedBusinessObjectList) list;
            int perPage = criteria.getIntCriterion(PagedBusinessObjectList.OBJECTS_PER_PAGE_CRITERION, paged.getObjectsPerPage());
            paged.setObjectsPerPage(perPage);
            paged.setCurrentPage(criteria.getIntCriterion(PagedBusinessObjectList.PAGE_NUM_CRITERION, 1));
            paged.setTotalObjectCount(found.size());
            first = (paged.getCurrentPage() - 1) * perPage;
            size = perPage;
        } else if (criteria.getIntCriterion("ItemsPerPage", -1) >= 0) {
            first = Math.max(0, criteria.getIntCriterion("PageNumber", 0)) * criteria.getIntCriterion("ItemsPerPage", -1);
            size = criteria.getIntCriterion("ItemsPerPage", -1);
        }
        try {
            ObjectStore.setNamedProperty(list, "TotalCount", Integer.valueOf(found.size()));
        } catch (IllegalArgumentException e) {
            // a list that does not count its rows
        }
        found.removeIf(bo -> !isSearched(bo, criteria.getObjectCriterion("SearchRequests")));
        try {
            ObjectStore.setNamedProperty(list, "Count", Integer.valueOf(found.size()));
        } catch (IllegalArgumentException e) {
            // a list that does not count its matches
        }
        list.addAll(found.subList(Math.min(first, found.size()), Math.min(first + size, found.size())));
        return list;
    }

    private int delete(String className, Object data) throws Exception {
        if (data instanceof OID) {
            BusinessObjectList holderList = store.holderList(store.get(className, (OID) data));
            if (holderList != null) {
                holderList.removeOid((OID) data);
            }
            if (!store.remove(className, (OID) data)) {
                throw new ObjectNotFoundException("Object not found: " + className + " OID=" + data);
            }
            return 1;
        }
        int count = 0;
        if (className.endsWith(".StockDay")) {
            // a report day of a distributor (the stock calendar's "Удалить отчетный день"): its
            // stock reports of that day and of the days after it, as the database deletes them
            Date day = DateUtil.getDate(((AuCriteria) data).getCriterion("Date"), "dd.MM.yyyy");
            for (BusinessObject report : store.find(className.replace(".StockDay", ".StockReport"), new AuCriteria("DistributorId", ((AuCriteria) data).getCriterion("DistributorId")))) {
                if (!((AuDate) ObjectStore.getNamedProperty(report, "Date")).getDate().before(day) && store.remove(report.getClass().getName(), report.getOid())) {
                    count++;
                }
            }
            return count;
        }
        for (BusinessObject bo : store.find(className, (AuCriteria) data)) {
            if (store.remove(className, bo.getOid())) {
                count++;
            }
        }
        return count;
    }

    private static AuCriteria withoutOid(AuCriteria criteria) {
        Map<String, Object> copy = new TreeMap<String, Object>(criteria.getCriteria());
        copy.remove("OID");
        return new AuCriteria(copy, false);
    }
}
