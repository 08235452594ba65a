package ceab.aurora.client.newui.manager;

import ceab.aurora.business.User;
import ceab.aurora.client.ui.Application;
import ceab.aurora.service.ObjectStorage;

import core.aurora.business.BusinessObject;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Test double of the client host: an Application whose ObjectStorage answers get/getList by class
 * name from a map, whatever the criteria, getAuthorizedUser with the map's User entry, add by
 * caching the object under its class name (answered before the map), remove by dropping that
 * cached copy (the map, like the server, still answers), saveBO by recording the object in
 * {@link #SAVED} and delete by recording its criteria in {@link #DELETED}; every other storage call
 * fails the test.
 */
public final class StubApplication {

    /**
     * Objects passed to saveBO, oldest first.
     */
    public static final List<BusinessObject> SAVED = new ArrayList<>();

    /**
     * Criteria (or OIDs) passed to delete, oldest first.
     */
    public static final List<Object> DELETED = new ArrayList<>();

    private StubApplication() {
    }

    /**
     * The map is copied, so entries the caller puts into stored later never reach the stub.
     */
    public static Application with(Map<String, ? extends BusinessObject> stored) {
        final Map<String, BusinessObject> objects = new HashMap<>(stored);
        final Map<String, BusinessObject> cached = new HashMap<>();
        final ObjectStorage storage = (ObjectStorage) Proxy.newProxyInstance(ObjectStorage.class.getClassLoader(),
                new Class<?>[]{ObjectStorage.class}, (proxy, method, args) -> {
                    if (method.getName().equals("get") || method.getName().equals("getList")) {
                        String name = (String) args[0];
                        // A copy cached by add wins over the map. Names are full class names, as
                        // callers key them.
                        return cached.containsKey(name) ? cached.get(name) : objects.get(name);
                    }
                    if (method.getName().equals("add")) {
                        // The key is the runtime class name, so an instance of a subclass is
                        // cached under the subclass's name, not the base class's.
                        cached.put(args[0].getClass().getName(), (BusinessObject) args[0]);
                        return null;
                    }
                    if (method.getName().equals("remove")) {
                        // Only the cached copy goes; the map entry under the same name answers
                        // again on the next get.
                        cached.remove((String) args[0]);
                        return null;
                    }
                    if (method.getName().equals("saveBO")) {
                        SAVED.add((BusinessObject) args[0]);
                        // saveBO answers with the object's own OID, as if storage had kept it.
                        return ((BusinessObject) args[0]).getOid();
                    }
                    if (method.getName().equals("delete")) {
                        DELETED.add(args[1]);
                        // Delete always reports one object deleted, whatever the criteria.
                        return 1;
                    }
                    if (method.getName().equals("getAuthorizedUser")) {
                        return objects.get(User.class.getName());
                    }
                    // Unexpected calls throw, so a test fails instead of running on with a null
                    // answer.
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
