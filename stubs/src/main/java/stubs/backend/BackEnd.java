/*
 * STAND-IN (not part of the product). Replaces the server side the client talks to: the servlet
 * core.aurora.server.service.MessageHandler with DbBroker, the Oracle database, its PL/SQL
 * packages and the per-class server brokers, none of which can run here. A small HTTP server that
 * answers the message servlet's path with the project's own Message and MessageUtil and does the
 * generic work of a store (see ObjectStore, Accounts). Start:
 *   java -cp ... stubs.backend.BackEnd [port]      (default port 8080)
 */
package stubs.backend;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.business.BulkBusinessObject;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;
import core.aurora.service.Command;
import core.aurora.service.Message;
import core.aurora.service.MessageUtil;
import core.aurora.service.OID;
import core.aurora.service.ObjectNotFoundException;
import core.aurora.service.Util;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

public class BackEnd {

    /** Path of the message servlet (web.xml), the client's MessageHandler posts to it. */
    public static final String MESSAGE_PATH = "/MessageHandler";

    private final ObjectStore store = new ObjectStore();
    private final Accounts accounts;
    private HttpServer server;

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
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackEnd backEnd = new BackEnd();
        backEnd.start(port);
        System.out.println("Stand-in back end on http://localhost:" + backEnd.getPort() + MESSAGE_PATH);
    }

    /** Starts answering on the port (0: a free one). */
    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext(MESSAGE_PATH, this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Message reply;
        try {
            Message incoming = MessageUtil.decompressMessage(exchange.getRequestBody());
            reply = process(incoming);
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
    Message process(Message incoming) {
        Command command = incoming.getCommand();
        Message reply = new Message();
        long start = System.currentTimeMillis();
        try {
            int serverVersion = Util.getSystemVersion();
            if (incoming.getVersion() != serverVersion) {
                MessageUtil.throwVersionException(incoming.getVersion() < serverVersion, null);
            }
            Object result = execute(command.getAction(), command.getClassName(), incoming.getSessionNumber(), incoming.getData());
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

    private Object execute(String action, String className, String sessionNumber, Object data) throws Exception {
        // As the server's security check: these go without a session, everything else needs a
        // live one.
        if (!action.equals(Command.AUTHORIZE) && !action.equals(Command.AUTHORIZE_ARCHIVE)
                && !action.equals(Command.SAVE_USER_ENVIRONMENT)) {
            accounts.check(sessionNumber);
        }
        switch (action) {
            case Command.AUTHORIZE:
            case Command.AUTHORIZE_ARCHIVE: {
                BusinessObject account = accounts.authorize(className, (AuCriteria) data);
                store.put(account);
                return account;
            }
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
                return store.put((BusinessObject) data);
            case Command.CREATE:
                if (data instanceof BusinessObject) {
                    store.put((BusinessObject) data);
                    return data;
                } else {
                    BusinessObject bo = (BusinessObject) ObjectStore.instantiate(className);
                    bo.setOid(OID.NEGATIVE);
                    for (Map.Entry<String, Object> criterion : ((AuCriteria) data).getCriteria().entrySet()) {
                        try {
                            ObjectStore.setProperty(bo, Character.toLowerCase(criterion.getKey().charAt(0)) + criterion.getKey().substring(1), criterion.getValue());
                        } catch (IllegalArgumentException e) {
                            // a criterion that is no property of the object
                        }
                    }
                    return store.put(bo);
                }
            case Command.DELETE:
                return Integer.valueOf(delete(className, data));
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
     * By OID (criterion "OID", or an OID as the data), else the first object matching the
     * criteria; a list class ("...List") gives the list of its elements that match (its "OID"
     * is the list's own, e.g. OID.POSITIVE for all, not one of its elements') unless lists of
     * that class are stored themselves (a price list: header and prices), which are selected as
     * other objects; a bulk list class
     * with no stored match gives an empty one.
     */
    private Object select(String className, Object data) throws Exception {
        if (data instanceof OID) {
            return store.get(className, (OID) data);
        }
        AuCriteria criteria = (AuCriteria) data;
        if (className.endsWith("List") && BusinessObjectList.class.isAssignableFrom(Class.forName(className))
                && store.find(className, null).isEmpty()) {
            BusinessObjectList list = ObjectStore.newList(className);
            list.addAll(store.find(className.substring(0, className.length() - "List".length()), withoutOid(criteria)));
            return list;
        }
        if (criteria.containsKey("OID")) {
            return store.get(className, new OID(criteria.getCriterion("OID")));
        }
        List<BusinessObject> found = store.find(className, criteria);
        if (found.isEmpty() && className.endsWith("List") && BulkBusinessObject.class.isAssignableFrom(Class.forName(className))) {
            // a bulk list (groups of items) none of which is stored: an empty one
            return ObjectStore.instantiate(className);
        }
        if (found.isEmpty()) {
            throw new ObjectNotFoundException("Object not found: " + className + " " + criteria.getCriteria());
        }
        return found.get(0);
    }

    private int delete(String className, Object data) throws Exception {
        if (data instanceof OID) {
            if (!store.remove(className, (OID) data)) {
                throw new ObjectNotFoundException("Object not found: " + className + " OID=" + data);
            }
            return 1;
        }
        int count = 0;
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
