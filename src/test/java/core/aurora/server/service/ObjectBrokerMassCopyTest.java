/*
 * Checks two ObjectBroker paths against JDBC interfaces built as dynamic proxies. massCopy must
 * register exactly one out parameter, at the index set in massCopyOutParameterNumber.
 * getSearchKeys with a double-typed key "100" must bind that text unchanged as parameter 3 and
 * close both the cursor and the call. The second test wraps the shared connection: prepareCall
 * returns its own recording statement, and every other call is forwarded.
 */
package core.aurora.server.service;

import compass.aurora.service.SearchDataType;
import core.aurora.service.AuCriteria;

import java.lang.reflect.Proxy;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ObjectBrokerMassCopyTest {

    /**
     * Indexes passed to registerOutParameter, in the order they were registered.
     */
    private final List<Integer> registeredOut = new ArrayList<Integer>();

    /**
     * Records out-parameter registrations. Boolean methods such as execute answer false and all
     * others null.
     */
    private final CallableStatement statement = (CallableStatement) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class[]{CallableStatement.class}, (proxy, method, args) -> {
                if (method.getName().equals("registerOutParameter")) {
                    registeredOut.add((Integer) args[0]);
                }
                return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
            });

    /**
     * prepareCall always returns the statement above, and getMetaData returns metadata that
     * answers null to everything.
     */
    private final Connection connection = (Connection) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class[]{Connection.class}, (proxy, method, args) -> {
                if (method.getName().equals("prepareCall")) {
                    return statement;
                }
                if (method.getName().equals("getMetaData")) {
                    return Proxy.newProxyInstance(getClass().getClassLoader(),
                            new Class[]{DatabaseMetaData.class}, (p, m, a) -> null);
                }
                return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
            });

    private class MassCopyBroker extends ObjectBroker {
        MassCopyBroker(Connection conn) {
            super(conn);
            // The subclass sets the fields massCopy reads: the function name, a parameter count of
            // 1 and out parameter 2.
            MASS_COPY_FUNCTION_NAME = "pkgTest.fMassCopy";
            MASS_COPY_FUNCTION_PCOUNT = 1;
            massCopyOutParameterNumber = 2;
        }
    }

    @Test
    public void massCopyRegistersTheOutParameterItReads() throws Exception {
        new MassCopyBroker(connection).massCopy(new AuCriteria());

        // There must be exactly one registration, and it must be index 2, the same index massCopy
        // reads its result from.
        assertEquals(1, registeredOut.size());
        assertEquals(Integer.valueOf(2), registeredOut.get(0));
    }

    @Test
    public void wholeDoubleSearchKeepsItsZerosAndClosesTheCursorAndTheCall() throws Exception {
        Map<Object, Object> set = new TreeMap<Object, Object>();
        List<String> closed = new ArrayList<String>();
        // Logs its own close. next() answers false, so it yields no rows.
        ResultSet cursor = (ResultSet) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{ResultSet.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("close")) {
                        closed.add("cursor");
                    }
                    return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                });
        // Stores setString values by parameter index, logs close, and returns the cursor from
        // getObject.
        CallableStatement call = (CallableStatement) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{CallableStatement.class}, (proxy, method, args) -> {
                    if (method.getName().equals("setString")) {
                        set.put(args[0], args[1]);
                    }
                    if (method.getName().equals("close")) {
                        closed.add("call");
                    }
                    if (method.getName().equals("getObject")) {
                        return cursor;
                    }
                    return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                });
        Connection conn = (Connection) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{Connection.class},
                (proxy, method, args) -> method.getName().equals("prepareCall") ? call : method.invoke(connection, args));
        AuCriteria criteria = new AuCriteria();
        // A DOUBLE key type with the whole value "100": the bound text must stay "100" and not
        // become a reformatted number.
        criteria.setCriterion("SearchKeysRequestDataType", SearchDataType.DOUBLE.toString());
        criteria.setCriterion("SearchKeysRequest", "100");

        new ObjectBroker(conn) { }.getSearchKeys(criteria);

        // Two closes are expected, one for the cursor and one for the call.
        assertEquals("100", set.get(3));
        assertEquals(2, closed.size());
    }
}
