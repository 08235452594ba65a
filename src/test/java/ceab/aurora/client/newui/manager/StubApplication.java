package ceab.aurora.client.newui.manager;

import ceab.aurora.business.User;
import ceab.aurora.client.ui.Application;
import ceab.aurora.service.ObjectStorage;

import core.aurora.business.BusinessObject;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * Test double of the client host: an Application whose ObjectStorage answers get/getList by class
 * name from a map, whatever the criteria, and getAuthorizedUser with the map's User entry; every
 * other storage call fails the test.
 */
public final class StubApplication {

    private StubApplication() {
    }

    public static Application with(Map<String, ? extends BusinessObject> stored) {
        final Map<String, BusinessObject> objects = new HashMap<>(stored);
        final ObjectStorage storage = (ObjectStorage) Proxy.newProxyInstance(ObjectStorage.class.getClassLoader(),
                new Class<?>[]{ObjectStorage.class}, (proxy, method, args) -> {
                    if (method.getName().equals("get") || method.getName().equals("getList")) {
                        return objects.get((String) args[0]);
                    }
                    if (method.getName().equals("getAuthorizedUser")) {
                        return objects.get(User.class.getName());
                    }
                    throw new UnsupportedOperationException(method.getName());
                });
        return (Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
                new Class<?>[]{Application.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getObjectStorage")) {
                        return storage;
                    }
                    throw new UnsupportedOperationException(method.getName());
                });
    }
}
