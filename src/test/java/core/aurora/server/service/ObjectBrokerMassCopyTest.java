package core.aurora.server.service;

import core.aurora.service.AuCriteria;

import java.lang.reflect.Proxy;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ObjectBrokerMassCopyTest {

    private final List<Integer> registeredOut = new ArrayList<Integer>();

    private final CallableStatement statement = (CallableStatement) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class[]{CallableStatement.class}, (proxy, method, args) -> {
                if (method.getName().equals("registerOutParameter")) {
                    registeredOut.add((Integer) args[0]);
                }
                return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
            });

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
            MASS_COPY_FUNCTION_NAME = "pkgTest.fMassCopy";
            MASS_COPY_FUNCTION_PCOUNT = 1;
            massCopyOutParameterNumber = 2;
        }
    }

    @Test
    public void massCopyRegistersTheOutParameterItReads() throws Exception {
        new MassCopyBroker(connection).massCopy(new AuCriteria());

        assertEquals(1, registeredOut.size());
        assertEquals(Integer.valueOf(2), registeredOut.get(0));
    }
}
