/*
 * Tests how DbBroker maps a business class name to its broker class, and how it handles the
 * transaction when a broker throws an Error. Before each test a JNDI context is activated with a
 * DataSource bound under the name ParamStorage gives for aurora.server.datasource. After each test
 * the context is cleared, so every test starts from that binding. Connections and metadata are
 * dynamic proxies that answer calls with fixed values.
 */
package core.aurora.server.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import core.aurora.service.AuErrorException;
import core.aurora.service.Command;
import core.aurora.service.Message;
import core.aurora.service.ParamStorage;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.jndi.SimpleNamingContextBuilder;

public class DbBrokerTest {

    private SimpleNamingContextBuilder naming;

    @Before
    public void bindDataSource() throws Exception {
        naming = SimpleNamingContextBuilder.emptyActivatedContextBuilder();
        // This DataSource answers every call with null. The second test rebinds the name to one
        // that returns its recording connection.
        naming.bind(ParamStorage.getParam("aurora.server.datasource"), proxy(DataSource.class, null));
    }

    @After
    public void unbindDataSource() {
        naming.clear();
    }

    /** Interface instance answering every call with the given value (getUserName for the schema). */
    private static <T> T proxy(Class<T> type, Object answer) {
        // The handler ignores the method and its arguments, so it suits only calls whose return
        // type accepts answer.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> answer));
    }

    @Test
    public void brokerClassIsRootPackagePlusServerServicePlusSimpleNamePlusBroker() throws Exception {
        // The metadata answers "AURORA" to every call.
        Connection conn = proxy(Connection.class, proxy(DatabaseMetaData.class, "AURORA"));
        DbBroker dbBroker = new DbBroker();

        // core.aurora.business.CurrencyList becomes core.aurora.server.service.CurrencyListBroker:
        // the root package core.aurora is kept, and the simple name gets the Broker suffix.
        ObjectBroker broker = dbBroker.instantiateObjectBroker("core.aurora.business.CurrencyList", conn);
        assertEquals(CurrencyListBroker.class, broker.getClass());

        try {
            // With another root the derived class cannot be loaded, and the AuErrorException must
            // name the class it looked for.
            dbBroker.instantiateObjectBroker("ceab.aurora.business.CurrencyList", conn);
            fail("ceab.aurora.server.service.CurrencyListBroker does not exist");
        } catch (AuErrorException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("ceab.aurora.server.service.CurrencyListBroker"));
        }
    }

    /** Broker of the business class "core.aurora.business.DbBrokerTest$Failing", whose call ends in an Error. */
    public static class FailingBroker extends ObjectBroker {
        public FailingBroker(Connection conn) {
            super(conn);
        }

        public Object authorize(String data) {
            throw new NoClassDefFoundError("core/aurora/business/Missing");
        }
    }

    @Test
    public void anErrorOfTheBrokerRollsBackAndRepliesStatusFailed() throws Exception {
        List<String> calls = new ArrayList<String>();
        DatabaseMetaData metaData = proxy(DatabaseMetaData.class, "AURORA");
        // Records the name of every Connection method called. getMetaData returns the metadata,
        // boolean methods answer false and all others null.
        Connection conn = (Connection) Proxy.newProxyInstance(Connection.class.getClassLoader(), new Class<?>[]{Connection.class},
                (p, m, a) -> {
                    calls.add(m.getName());
                    return m.getName().equals("getMetaData") ? metaData : m.getReturnType() == boolean.class ? Boolean.FALSE : null;
                });
        naming.bind(ParamStorage.getParam("aurora.server.datasource"), proxy(DataSource.class, conn));
        Message message = new Message();
        // Following the mapping above, this class resolves to DbBrokerTest$FailingBroker in this
        // package, whose authorize throws NoClassDefFoundError.
        message.setCommand(new Command("authorize", "core.aurora.business.DbBrokerTest$Failing"));
        message.setData("");

        Message reply = new DbBroker().execute(message);

        assertEquals(Command.STATUS_FAILED, reply.getCommand().getAction());
        // Besides the rollback, the recorded calls must contain exactly one commit.
        assertTrue(calls.toString(), calls.contains("rollback"));
        assertEquals(calls.toString(), 1, calls.stream().filter("commit"::equals).count());
    }
}
