/*
 * STAND-IN (not part of the product). Replaces the Oracle database and the per-class server
 * brokers (X.aurora.server.service.FooBroker) behind core.aurora.server.service.MessageHandler:
 * an in-memory store of business objects by class and OID, filled from a seed data file.
 */
package stubs.backend;

import compass.aurora.service.SearchParameterList;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.business.BulkBusinessObject;
import core.aurora.service.AuCriteria;
import core.aurora.service.OID;
import core.aurora.service.ObjectNotFoundException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Business objects by class name and OID. An object may answer to more OIDs than its own (an
 * alias, e.g. Period.CURRENT for the current period).
 */
public class ObjectStore {

    private final Map<String, Map<OID, BusinessObject>> objects = new LinkedHashMap<String, Map<OID, BusinessObject>>();
    private final Map<String, Map<OID, BusinessObject>> aliases = new LinkedHashMap<String, Map<OID, BusinessObject>>();
    /** Objects by a name they are found under (a constant's name), by class. */
    private final Map<String, Map<String, BusinessObject>> keys = new LinkedHashMap<String, Map<String, BusinessObject>>();
    private int lastOid = 1000;

    public synchronized OID nextOid() {
        return new OID(Integer.valueOf(++lastOid));
    }

    /**
     * Stores the object under its class and OID; a new object (negative OID) gets a new OID first.
     */
    public synchronized OID put(BusinessObject bo) {
        if (bo.getOid() == null || bo.getOid().toInt() < 0) {
            bo.setOid(nextOid());
        } else if (bo.getOid().toInt() > lastOid) {
            lastOid = bo.getOid().toInt();
        }
        table(objects, bo.getClass().getName()).put(bo.getOid(), bo);
        return bo.getOid();
    }

    /**
     * Stores the rows of a saved list as the database updates its rows (the list itself is not
     * kept): a row of a stored OID, or one without an OID of its own (none, or 1) whose own id
     * (MatDet's MatDetId) or ids (a direct delivery filter's template and address) a stored row
     * has, updates that row with the values it sets; any other is a new row. Stored rows of the list's own ids (a salesman's links: SalesManID) that
     * it leaves out are removed; a stored list of its class and OID (GroupQuota 1) holds the rows.
     * Gives the stored rows.
     */
    public synchronized List<BusinessObject> putRows(BusinessObject list) throws Exception {
        List<?> rows = list instanceof BulkBusinessObject ? ((BulkBusinessObject) list).getAllItems() : (BusinessObjectList) list;
        List<BusinessObject> kept = new ArrayList<BusinessObject>();
        for (Object o : rows) {
            BusinessObject row = (BusinessObject) o;
            boolean own = row.getOid() != null && !OID.POSITIVE.equals(row.getOid());
            Object id = getNamedProperty(row, row.getClass().getSimpleName() + "Id");
            OID key = own ? row.getOid() : String.valueOf(id).matches("\\d+") ? new OID(String.valueOf(id)) : null;
            BusinessObject stored = key == null ? null : table(objects, row.getClass().getName()).get(key);
            for (BusinessObject same : own || stored != null ? List.<BusinessObject>of() : find(row.getClass().getName(), null)) {
                stored = sameIds(row, same) ? same : stored;
            }
            if (stored == null) {
                row.setOid(own ? row.getOid() : null);
                put(row);
            } else {
                for (Method m : row.getClass().getMethods()) {
                    Object value = m.getName().startsWith("set") && m.getParameterCount() == 1 && !m.getName().equals("setOid") ? getNamedProperty(row, m.getName().substring(3)) : null;
                    if (value != null && box(m.getParameterTypes()[0]).isInstance(value) && !(value instanceof BusinessObjectList && ((BusinessObjectList) value).isEmpty())) {
                        m.invoke(stored, value);
                    }
                }
            }
            kept.add(stored == null ? row : stored);
        }
        Map<String, Object> scope = new LinkedHashMap<String, Object>();
        for (Method m : list.getClass().getDeclaredMethods()) {
            if (m.getParameterCount() == 0 && m.getName().matches("get.+(Id|ID)") && findGetter(Class.forName(elementClassName(list.getClass().getName())), m.getName().substring(3)) != null) {
                scope.put(m.getName().substring(3), m.invoke(list));
            }
        }
        if (!scope.isEmpty()) {
            table(objects, elementClassName(list.getClass().getName())).values().removeIf(bo -> !kept.contains(bo) && matches(bo, new AuCriteria(scope, false)));
        }
        BusinessObject holder = table(objects, list.getClass().getName()).get(list.getOid());
        for (BusinessObject row : holder == null || holder instanceof BulkBusinessObject ? List.<BusinessObject>of() : kept) {
            ((BusinessObjectList) holder).removeOid(row.getOid());
            ((BusinessObjectList) holder).add(row);
        }
        return kept;
    }

    /** Whether the stored row has each id ("...Id" / "...ID" property) that the row sets, as the database keys a row. */
    private static boolean sameIds(BusinessObject row, BusinessObject stored) {
        for (Method m : row.getClass().getMethods()) {
            Object id = m.getParameterCount() == 0 && m.getName().matches("get.+(Id|ID)") ? getNamedProperty(row, m.getName().substring(3)) : null;
            if (id != null && !id.equals(getNamedProperty(stored, m.getName().substring(3)))) {
                return false;
            }
        }
        return true;
    }

    public synchronized void putAlias(OID alias, BusinessObject bo) {
        table(aliases, bo.getClass().getName()).put(alias, bo);
    }

    public synchronized void putKey(String key, BusinessObject bo) {
        keys.computeIfAbsent(bo.getClass().getName(), name -> new LinkedHashMap<String, BusinessObject>()).put(key, bo);
    }

    /** The object found under the name (seed data "key=..."), e.g. a constant by its name. */
    public synchronized BusinessObject getByKey(String className, String key) throws ObjectNotFoundException {
        BusinessObject bo = keys.getOrDefault(className, new LinkedHashMap<String, BusinessObject>()).get(key);
        if (bo == null) {
            throw new ObjectNotFoundException("Object not found: " + className + " " + key);
        }
        return bo;
    }

    /**
     * The class of the elements of a list class: a stored class of the same variant named as the
     * list without "List", or with "BO" in its place (CompassShiptoList: CompassShiptoBO), in its
     * package or one below (AuthRequestList: is.AuthRequest), or, where no class of that name
     * makes rows (without arguments or by OID; the principal-group link is.UserGroup is made of two
     * ids) and no class of either name is stored, one whose name ends it (UserGroupList: is.Group;
     * not Order for CompassUnitForOrderList, whose rows are CompassUnitForOrderBO); the name without
     * "List" if none is stored.
     */
    public synchronized String elementClassName(String listClassName) {
        String base = listClassName.substring(0, listClassName.length() - "List".length());
        String simpleName = base.substring(base.lastIndexOf('.') + 1);
        String packagePrefix = base.substring(0, base.lastIndexOf('.') + 1);
        boolean inBuild = true;
        try {
            newObject(base);
        } catch (Exception e) {
            inBuild = false;
        }
        for (boolean ending : new boolean[]{false, !inBuild}) {
            for (String className : objects.keySet()) {
                String name = className.substring(className.lastIndexOf('.') + 1);
                if (!className.equals(base) && className.startsWith(packagePrefix) && !table(objects, className).isEmpty()
                        && (name.equals(simpleName) || name.equals(simpleName + "BO") || ending && simpleName.endsWith(name))) {
                    return table(objects, base).isEmpty() ? className : base;
                }
            }
        }
        return base;
    }

    /**
     * The distinct values of a property (named as a criterion, see {@link #matches}; an object's
     * code, see {@link #code}) over the stored objects of the class that contain the text (case
     * aside), sorted.
     */
    public synchronized List<String> values(String className, String property, String text) {
        java.util.TreeSet<String> values = new java.util.TreeSet<String>();
        for (BusinessObject bo : table(objects, className).values()) {
            Object value = code(bo, property);
            if (value != null && String.valueOf(value).toLowerCase().contains(text == null ? "" : text.toLowerCase())) {
                values.add(String.valueOf(value));
            }
        }
        return new ArrayList<String>(values);
    }

    /** The stored row of the class (its name's case aside) with the OID; null for none. */
    public synchronized BusinessObject row(String className, String oid) {
        for (String name : oid.matches("-?\\d+") ? objects.keySet() : List.<String>of()) {
            if (name.equalsIgnoreCase(className) && table(objects, name).containsKey(new OID(oid))) {
                return table(objects, name).get(new OID(oid));
            }
        }
        return null;
    }

    public synchronized BusinessObject get(String className, OID oid) throws ObjectNotFoundException {
        BusinessObject bo = table(objects, className).get(oid);
        if (bo == null) {
            bo = table(aliases, className).get(oid);
        }
        if (bo == null) {
            throw new ObjectNotFoundException("Object not found: " + className + " OID=" + oid);
        }
        return bo;
    }

    /**
     * The stored objects of the class that match the criteria (see {@link #matches}).
     */
    public synchronized List<BusinessObject> find(String className, AuCriteria criteria) {
        List<BusinessObject> found = new ArrayList<BusinessObject>();
        for (BusinessObject bo : table(objects, className).values()) {
            if (matches(bo, criteria)) {
                found.add(bo);
            }
        }
        return found;
    }

    /**
     * The list a stored object keeps this object in, as the database joins rows to their holder by
     * its id: the object's "get&lt;Holder&gt;Id" (an order status's orderId) names a stored &lt;Holder&gt; of
     * its package, whose one list of the object's class is "&lt;class&gt;List" (Order.getOrderStatusList());
     * null for none (a distributor's several address lists: none).
     */
    public synchronized BusinessObjectList holderList(BusinessObject bo) {
        String packagePrefix = bo.getClass().getPackage().getName() + ".";
        for (Method m : bo.getClass().getMethods()) {
            String name = m.getName();
            if (m.getParameterCount() != 0 || !name.startsWith("get") || !name.endsWith("Id") || name.length() < 6) {
                continue;
            }
            String holderClassName = packagePrefix + name.substring(3, name.length() - 2);
            Object id = getNamedProperty(bo, name.substring(3));
            BusinessObject holder = !String.valueOf(id).matches("\\d+") || !objects.containsKey(holderClassName) ? null : table(objects, holderClassName).get(new OID(String.valueOf(id)));
            List<Method> lists = new ArrayList<Method>();
            for (Method list : holder == null ? new Method[0] : holder.getClass().getMethods()) {
                if (list.getParameterCount() == 0 && list.getReturnType().getName().equals(bo.getClass().getName() + "List")) {
                    lists.add(list);
                }
            }
            if (lists.size() == 1) {
                try {
                    return (BusinessObjectList) lists.get(0).invoke(holder);
                } catch (Exception e) {
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * The stored object of the class that a stored link row joins to the object, as the database
     * joins rows through a link table: a row of class "&lt;class&gt;&lt;object's class&gt;" (SalesManDistributor)
     * whose "&lt;object's class&gt;ID" is the object's OID names by its "&lt;class&gt;ID" the one (the salesman
     * of distributor 1001); null for none.
     */
    public synchronized BusinessObject linked(Class<?> cls, BusinessObject bo) {
        String simpleName = bo.getClass().getSimpleName();
        for (BusinessObject link : objects.getOrDefault(cls.getName() + simpleName, new LinkedHashMap<OID, BusinessObject>()).values()) {
            Object id = getNamedProperty(link, cls.getSimpleName() + "ID");
            if (String.valueOf(bo.getOid()).equals(String.valueOf(getNamedProperty(link, simpleName + "ID"))) && String.valueOf(id).matches("\\d+")) {
                return table(objects, cls.getName()).get(new OID(String.valueOf(id)));
            }
        }
        return null;
    }

    public synchronized boolean remove(String className, OID oid) {
        boolean removed = table(objects, className).remove(oid) != null;
        table(aliases, className).values().removeIf(bo -> bo.getOid().equals(oid));
        return removed;
    }

    /**
     * A list of the matching objects: of class &lt;className&gt;List where the business model has
     * one, else a plain BusinessObjectList.
     */
    public BusinessObjectList findList(String className, AuCriteria criteria) throws Exception {
        BusinessObjectList list = newList(className + "List");
        list.addAll(find(className, criteria));
        return list;
    }

    /**
     * A new object of the class, not stored yet: by its constructor without arguments, else by the
     * one that takes an OID (OID.NEGATIVE), as a list class is made in {@link #newList}.
     */
    static BusinessObject newObject(String className) throws Exception {
        Class<?> cls = Class.forName(className);
        try {
            return (BusinessObject) cls.getConstructor().newInstance();
        } catch (NoSuchMethodException e) {
            return (BusinessObject) cls.getConstructor(OID.class).newInstance(OID.NEGATIVE);
        }
    }

    static BusinessObjectList newList(String listClassName) throws Exception {
        try {
            Class<?> listClass = Class.forName(listClassName);
            if (BusinessObjectList.class.isAssignableFrom(listClass)) {
                try {
                    return (BusinessObjectList) listClass.getConstructor().newInstance();
                } catch (NoSuchMethodException e) {
                    return (BusinessObjectList) listClass.getConstructor(OID.class).newInstance(OID.POSITIVE);
                }
            }
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            // no list class of its own: a plain list
        }
        return new BusinessObjectList();
    }

    private static Map<OID, BusinessObject> table(Map<String, Map<OID, BusinessObject>> tables, String className) {
        Map<OID, BusinessObject> table = tables.get(className);
        if (table == null) {
            table = new LinkedHashMap<OID, BusinessObject>();
            tables.put(className, table);
        }
        return table;
    }

    /**
     * A criterion names a property of the object (case and underscores aside: "Session_Id" is
     * getSessionId()); the object matches when every such property has the criterion's value.
     * "OID" is the object's OID. A boolean property takes the codes 0 and 1 (an inquiry's
     * "Status" 0: editable, false). A list property (the order's statuses, in the order they came)
     * asked with a comma list of codes ("OrderStatusList" "100,400") matches when the object's
     * last status code (LastStatusID) is one of them. A criterion naming no property: the object's
     * own class name with "Id" ("ClaimId" of a claim) is its OID; a name or code ("SettingName",
     * "UserTypeCode") is a key the object is found under (seed data "key="), where it has keys; a
     * comma list of ids ("DistributorIds") holds the object's id of that name ("DistributorId");
     * an id of an object the object keeps a list of ("OrderId" of a shipment: getOrderList()) is
     * in that list (an empty list does not rule it out). A list of codes "Compass&lt;X&gt;Codes" or
     * "Compass&lt;X&gt;" (SearchParameterList, the compass search fields) holds the object's property
     * &lt;X&gt; ("CompassShiptoCodes": getShipto(), "CompassShiptoStatus": getShiptoStatus()), see
     * {@link #isCoded}. An "...Id" of -1 asks for all (the "ВСЕ" address).
     * Other criteria naming no property of the object (request context such as "LanguageData"),
     * or one the object has not set (null, e.g. the "Date" flag of the direct delivery filters
     * against an undated filter), are left out.
     */
    boolean matches(BusinessObject bo, AuCriteria criteria) {
        if (criteria == null) {
            return true;
        }
        for (Map.Entry<String, Object> criterion : criteria.getCriteria().entrySet()) {
            String asked = String.valueOf(criterion.getValue());
            if (criterion.getKey().endsWith("Id") && asked.equals("-1")) {
                continue;
            }
            if (criterion.getValue() instanceof SearchParameterList) {
                if (!isCoded(bo, criterion.getKey().replaceAll("^Compass|Codes$|Names$", ""), ((SearchParameterList<?>) criterion.getValue()).getIds())) {
                    return false;
                }
                continue;
            }
            Method getter = findGetter(bo.getClass(), criterion.getKey());
            if (getter == null && criterion.getKey().startsWith("Compass") && !asked.isEmpty()) {
                // a compass criterion names the property with the prefix ("CompassShipto": getShipto())
                getter = findGetter(bo.getClass(), criterion.getKey().substring("Compass".length()));
            }
            if (getter == null) {
                String name = criterion.getKey();
                List<String> boKeys = keysOf(bo);
                if (normalize(name).equals(normalize(bo.getClass().getSimpleName() + "Id")) && !bo.getOid().toString().equals(asked)) {
                    return false;
                } else if ((name.endsWith("Name") || name.endsWith("Code")) && !boKeys.isEmpty() && !boKeys.contains(asked)) {
                    return false;
                } else if (name.endsWith("Ids") && !asked.isEmpty() && findGetter(bo.getClass(), name.substring(0, name.length() - 1)) != null
                        && !List.of(asked.split(",")).contains(String.valueOf(getNamedProperty(bo, name.substring(0, name.length() - 1))))) {
                    return false;
                } else if (name.endsWith("Id") && asked.matches("\\d+") && !isListed(bo, name.substring(0, name.length() - 2) + "List", new OID(asked))) {
                    return false;
                }
                continue;
            }
            Object value;
            try {
                value = getter.invoke(bo);
            } catch (Exception e) {
                return false;
            }
            if (value instanceof Boolean && (asked.equals("0") || asked.equals("1"))) {
                value = ((Boolean) value) ? "1" : "0";
            } else if (value instanceof List && asked.matches("\\d+(,\\d+)*")) {
                Object lastStatus = getNamedProperty(bo, "LastStatusID");
                if (lastStatus != null && !List.of(asked.split(",")).contains(String.valueOf(lastStatus))) {
                    return false;
                }
                continue;
            }
            if (value != null && !String.valueOf(value).equals(asked)) {
                return false;
            }
        }
        return true;
    }

    /** Whether the object's list of that name (a shipment's OrderList) holds the OID; no such list or an empty one: yes. */
    private static boolean isListed(BusinessObject bo, String listName, OID oid) {
        Object list = getNamedProperty(bo, listName);
        return !(list instanceof BusinessObjectList) || ((BusinessObjectList) list).isEmpty() || ((BusinessObjectList) list).containsOid(oid);
    }

    /**
     * Whether the object's code of the property (see {@link #code}; a boolean as 1 or 0) is one of
     * the codes; no codes or an object without such a property: yes; a code it can't give: no.
     */
    private static boolean isCoded(BusinessObject bo, String property, Set<?> codes) {
        Object value = code(bo, property);
        Object shown = value instanceof Boolean ? ((Boolean) value ? "1" : "0") : value;
        boolean has = findGetter(bo.getClass(), property) != null || Arrays.stream(bo.getClass().getMethods()).anyMatch(m -> isCompassHolder(m, property));
        return codes.isEmpty() || !has || shown != null && codes.stream().anyMatch(c -> String.valueOf(c).equals(String.valueOf(shown)));
    }

    /**
     * The object's code of the property, as the compass search fields and their lists offer it:
     * its value, or for an object it holds there or as "Compass&lt;X&gt;BO" (a setting's ship-to, a
     * plan analysis row's CompassTruckTypeBO) that object's property named as its class
     * (CompassShiptoBO: Shipto), else that name's name (CompassTruckTypeBO: TruckTypeName); null
     * for none.
     */
    private static Object code(BusinessObject bo, String property) {
        Object held = getNamedProperty(bo, property);
        for (Method m : held == null ? bo.getClass().getMethods() : new Method[0]) {
            // a row holding the object as "Compass<X>BO" (a plan analysis row's CompassShiptoBO, CompassRepcodeBO)
            if (isCompassHolder(m, property)) {
                held = getNamedProperty(bo, m.getName().substring(3));
            }
        }
        String name = held == null ? "" : held.getClass().getSimpleName().replaceAll("^Compass|BO$", "");
        Object value = held instanceof BusinessObject ? getNamedProperty(held, name) : held;
        return held instanceof BusinessObject && value == null ? getNamedProperty(held, name + "Name") : value;
    }

    private static boolean isCompassHolder(Method m, String property) {
        return normalize(m.getName()).startsWith(normalize("getCompass" + property)) && m.getName().endsWith("BO") && m.getParameterCount() == 0;
    }

    /** The keys (seed data "key=") the object is found under. */
    private List<String> keysOf(BusinessObject bo) {
        List<String> found = new ArrayList<String>();
        for (Map.Entry<String, BusinessObject> key : keys.getOrDefault(bo.getClass().getName(), new LinkedHashMap<String, BusinessObject>()).entrySet()) {
            if (key.getValue() == bo) {
                found.add(key.getKey());
            }
        }
        return found;
    }

    private static Method findGetter(Class<?> cls, String criterionName) {
        String name = normalize(criterionName);
        for (Method m : cls.getMethods()) {
            if (m.getParameterCount() != 0 || Modifier.isStatic(m.getModifiers())) {
                continue;
            }
            String mName = m.getName();
            String property = mName.startsWith("get") ? mName.substring(3) : mName.startsWith("is") ? mName.substring(2) : null;
            if (property != null && normalize(property).equals(name)) {
                return m;
            }
        }
        return null;
    }

    private static String normalize(String name) {
        return name.replace("_", "").toLowerCase();
    }

    // ---------------------------------------------------------------------------------------
    // Objects from text: "<class>[(<constructor arguments>)] | <property>=<value> | ..."

    /**
     * Reads the seed data: one object a line, "#" starts a comment. The property "oid" sets the
     * object's OID, "alias" an OID it is also found under, "key" a name it is found under (an
     * "OID" criterion that is no number, e.g. a constant's name); any other property is set through its
     * setter, the value converted to the setter's parameter type; "@&lt;class&gt;:&lt;oid&gt;" is an object
     * of an earlier line; a part "method(a, b)" calls that method with the arguments. A line whose class is not in the build is left out.
     */
    public void load(InputStream in) throws Exception {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        String line;
        int lineNumber = 0;
        while ((line = reader.readLine()) != null) {
            lineNumber++;
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            try {
                loadLine(line);
            } catch (ClassNotFoundException e) {
                System.out.println("Seed data, line " + lineNumber + ": class not in the build, left out: " + e.getMessage());
            } catch (Exception e) {
                throw new IOException("Seed data, line " + lineNumber + ": " + e, e);
            }
        }
    }

    private void loadLine(String line) throws Exception {
        String[] parts = line.split("\\|");
        BusinessObject bo = (BusinessObject) instantiate(parts[0].trim(), parts[0].contains("@") ? this : null);
        List<OID> objectAliases = new ArrayList<OID>();
        for (int i = 1; i < parts.length; i++) {
            String part = parts[i].trim();
            int eq = part.indexOf('=');
            if (eq < 0) {
                call(bo, part);
                continue;
            }
            String name = part.substring(0, eq).trim();
            String value = part.substring(eq + 1).trim();
            if (name.equals("oid")) {
                bo.setOid(new OID(value));
            } else if (name.equals("alias")) {
                objectAliases.add(new OID(value));
            } else if (name.equals("key")) {
                putKey(value, bo);
            } else if (value.startsWith("@")) {
                int colon = value.lastIndexOf(':');
                setProperty(bo, name, get(value.substring(1, colon), new OID(value.substring(colon + 1))));
            } else {
                setProperty(bo, name, value);
            }
        }
        put(bo);
        for (OID alias : objectAliases) {
            putAlias(alias, bo);
        }
    }

    /**
     * "method(a, b)": calls the object's public method of that name that takes the arguments
     * ("@&lt;class&gt;:&lt;oid&gt;" is an object of an earlier line).
     */
    private void call(Object target, String spec) throws Exception {
        String name = spec.substring(0, spec.indexOf('(')).trim();
        String[] args = splitArgs(spec.substring(spec.indexOf('(') + 1, spec.lastIndexOf(')')));
        for (Method m : target.getClass().getMethods()) {
            Object[] values = m.getName().equals(name) && m.getParameterCount() == args.length ? arguments(m.getParameterTypes(), args) : null;
            if (values != null) {
                m.invoke(target, values);
                return;
            }
        }
        throw new IllegalArgumentException("No method " + target.getClass().getName() + "." + spec);
    }

    /**
     * The arguments for the parameter types: "@&lt;class&gt;:&lt;oid&gt;" an object of an earlier line,
     * "[@... @...]" a list of such objects (an attribute's values), else the text converted; null if
     * one does not fit.
     */
    private Object[] arguments(Class<?>[] types, String[] args) throws Exception {
        Object[] values = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            if (args[i].startsWith("@") || args[i].startsWith("[")) {
                List<Object> refs = new ArrayList<Object>();
                for (String ref : args[i].replaceAll("[\\[\\]]", " ").trim().split("\\s+")) {
                    refs.add(get(ref.substring(1, ref.lastIndexOf(':')), new OID(ref.substring(ref.lastIndexOf(':') + 1))));
                }
                values[i] = args[i].startsWith("@") ? refs.get(0) : refs;
            } else {
                Object[] converted = convertAll(new Class<?>[]{types[i]}, new String[]{args[i]});
                values[i] = converted == null ? null : converted[0];
            }
            if (values[i] == null || !box(types[i]).isInstance(values[i])) {
                return null;
            }
        }
        return values;
    }

    /**
     * "pkg.Class" (constructor without arguments) or "pkg.Class(a, b)".
     */
    static Object instantiate(String spec) throws Exception {
        return instantiate(spec, null);
    }

    /** As {@link #instantiate(String)}; with the store, the arguments may be its objects (see {@link #arguments}). */
    private static Object instantiate(String spec, ObjectStore refs) throws Exception {
        int open = spec.indexOf('(');
        String className = open < 0 ? spec : spec.substring(0, open).trim();
        String[] args = open < 0 ? new String[0] : splitArgs(spec.substring(open + 1, spec.lastIndexOf(')')));
        Class<?> cls = Class.forName(className);
        for (Constructor<?> c : cls.getConstructors()) {
            if (c.getParameterCount() != args.length) {
                continue;
            }
            Object[] values = refs == null ? convertAll(c.getParameterTypes(), args) : refs.arguments(c.getParameterTypes(), args);
            if (values != null) {
                return c.newInstance(values);
            }
        }
        throw new IllegalArgumentException("No constructor " + spec);
    }

    private static String[] splitArgs(String args) {
        if (args.trim().isEmpty()) {
            return new String[0];
        }
        String[] split = args.split(",");
        for (int i = 0; i < split.length; i++) {
            split[i] = split[i].trim();
        }
        return split;
    }

    /**
     * Sets the property through the first setter of that name that takes the text or a value
     * converted from it.
     */
    static void setProperty(Object target, String property, Object value) throws Exception {
        String setterName = "set" + Character.toUpperCase(property.charAt(0)) + property.substring(1);
        for (Method m : target.getClass().getMethods()) {
            if (!m.getName().equals(setterName) || m.getParameterCount() != 1) {
                continue;
            }
            Class<?> type = m.getParameterTypes()[0];
            if (value != null && !(value instanceof String) && box(type).isInstance(value)) {
                m.invoke(target, value);
                return;
            }
            if (value instanceof String) {
                Object[] converted = convertAll(new Class<?>[]{type}, new String[]{(String) value});
                if (converted != null) {
                    m.invoke(target, converted);
                    return;
                }
            }
        }
        throw new IllegalArgumentException("No setter " + target.getClass().getName() + "." + setterName + " for " + value);
    }

    /** The value of the property named as a criterion (see {@link #matches}); null for none. */
    static Object getNamedProperty(Object target, String criterionName) {
        Method getter = findGetter(target.getClass(), criterionName);
        try {
            return getter == null ? null : getter.invoke(target);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Sets the property named as a criterion (case and underscores aside, see {@link #matches}:
     * "ShipToName" is setShiptoName) to the value, converted as {@link #setProperty} does.
     */
    static void setNamedProperty(Object target, String criterionName, Object value) throws Exception {
        for (Method m : target.getClass().getMethods()) {
            if (m.getName().startsWith("set") && m.getParameterCount() == 1 && normalize(m.getName().substring(3)).equals(normalize(criterionName))) {
                setProperty(target, Character.toLowerCase(m.getName().charAt(3)) + m.getName().substring(4), value);
                return;
            }
        }
        throw new IllegalArgumentException("No setter " + target.getClass().getName() + " for " + criterionName);
    }

    private static Object[] convertAll(Class<?>[] types, String[] texts) {
        Object[] values = new Object[texts.length];
        for (int i = 0; i < texts.length; i++) {
            try {
                values[i] = convert(types[i], texts[i]);
            } catch (Exception e) {
                return null;
            }
        }
        return values;
    }

    /**
     * Text to a value of the type: strings, primitives and their boxes, an enum constant by its
     * name, bytes (a file's body) as the text's UTF-8, and types built from a string (OID, AuDate, ...).
     */
    private static Object convert(Class<?> type, String text) throws Exception {
        Class<?> boxed = box(type);
        if (boxed == String.class) {
            return text;
        } else if (boxed == Integer.class) {
            return Integer.valueOf(text);
        } else if (boxed == Long.class) {
            return Long.valueOf(text);
        } else if (boxed == Double.class) {
            return Double.valueOf(text);
        } else if (boxed == Boolean.class) {
            if (!text.equals("true") && !text.equals("false")) {
                throw new IllegalArgumentException(text);
            }
            return Boolean.valueOf(text);
        } else if (type.isEnum()) {
            return Enum.valueOf(type.asSubclass(Enum.class), text);
        } else if (type == byte[].class) {
            return text.getBytes(StandardCharsets.UTF_8);
        }
        return type.getConstructor(String.class).newInstance(text);
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) {
            return Integer.class;
        } else if (type == long.class) {
            return Long.class;
        } else if (type == double.class) {
            return Double.class;
        } else if (type == boolean.class) {
            return Boolean.class;
        }
        return type;
    }
}
