package ceab.aurora.client.ui.renderers;

import core.aurora.business.BusinessObject;
import core.aurora.service.MapUtil;
import core.aurora.service.OID;
import core.aurora.service.StringUtil;

import java.awt.Color;
import java.text.Format;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Target the values stored in a table are 'object dictionary references'. So do we've to turn those values to their textual equivalent.<br>
 * The text (label) behind a given value is in many cases rendered by the same - simple form way. Still variations are exist. (like with/without tooltip).<br>
 * The main requirement is to turn the value into its static type (the value has partial attached semantic while fact the value lives a generic
 * context).<br>
 * When this is done the text renderer part is simple and uniformed.
 *
 */
public abstract class DictionaryRenderer<E extends BusinessObject> extends AuRenderer {

    private final Class<E> objectClass;

    protected DictionaryRenderer(final Class<E> objectClass) {
        super();
        this.objectClass = objectClass;
    }

    protected DictionaryRenderer(final Color background, final Class<E> objectClass) {
        super(background);
        this.objectClass = objectClass;
    }

    protected DictionaryRenderer(final Color foreground, final Color background, final Class<E> objectClass) {
        super(foreground, background);
        this.objectClass = objectClass;
    }

    public E getObject(final Object key) {
        return getObject(objectClass, key);
    }

    /**
     * Cast to a given type - extract/calculate a key.
     *
     * @param value
     * @return
     */
    protected abstract Object getValue(Object value);

    @Override
    public void setValue(final Object value) {
        // The text shows the key from getValue; a null tooltip leaves the tooltip already set.
        super.setValue(getValue(value));
        final String tooltip = getTooltip(value);
        if (tooltip != null) {
            setToolTipText(tooltip);
        }
    }

    protected abstract String getTooltip(Object value);

    /**
     * Static part
     */
    /**
     * Big batches a held in a 'caching' sequence forever - seems a risky decision (especially with the large OIDs ranges). A well balanced combination
     * between adding and removing (purging those) is required. Still this is not implemented untill the memory exhaustion problems are not arrived.
     */
    private static final Map<Class<? extends BusinessObject>, Map<Integer, BusinessObject>> objectMap = new HashMap<Class<? extends BusinessObject>, Map<Integer, BusinessObject>>(
            10);

    /**
     * For the time being isolate the business object type as reference for the returned an object type.<br>
     * Once when this type is/becomes generic we can re-engage using the O (of the generic type) so to obtain the object.<br>
     * Theoretically this has to discard a range of uncheckable assignement warnings done unavoidable by the user code.
     *
     */
    public static <E extends BusinessObject> void updateList(final Class<E> objectClass, final Collection<E> list) {
        // Entries that cast to null are dropped; an item of a different class makes cast throw
        // ClassCastException.
        final List<BusinessObject> addedList = new ArrayList<BusinessObject>(list.size());
        for (final Object item : list) {
            final E object = objectClass.cast(item);
            if (object != null) {
                addedList.add(object);
            }
        }
        synchronized (syncLock) {
            // An empty list removes the class entirely, so getObject then returns null for every
            // key of that class.
            if (addedList.isEmpty()) {
                objectMap.remove(objectClass);
            } else {
                // The shuffle changes only the order in which MapUtil.asMap is given the objects.
                Collections.shuffle(addedList);
                objectMap.put(objectClass, MapUtil.asMap(addedList, BusinessObject.oidAsIntAccessor, Integer.class));
            }
        }
    }

    public static <E extends BusinessObject> E getObject(final Class<E> objectClass, final Object key) {
        if (key == null) {
            return null;
        }
        final Map<Integer, BusinessObject> values;
        // Only reading the map for the class is locked; the per-class map is never changed after
        // it is put, and updateList puts a new map each time.
        synchronized (syncLock) {
            values = objectMap.get(objectClass);
        }
        // No list loaded for the class yet gives null, not an error.
        if (values == null) {
            return null;
        }
        return objectClass.cast(values.get(getOID(key)));
    }

    protected static int getOID(final BusinessObject object) {
        return object.getOidAsInt();
    }

    protected static int getOID(final OID oid) {
        return oid.toInt();
    }

    private static final Object syncLock = new Object();

    private static final Format wrongTypeFormat = new MessageFormat("Wrong object class {0}");

    protected static int getOID(final Object object) {
        final Class<?> valueClass = object.getClass();
        // The BusinessObject and OID checks test the value's runtime class against each type, so a
        // subclass of BusinessObject or OID matches its branch.
        if (valueClass.isAssignableFrom(Integer.TYPE) || valueClass.isAssignableFrom(Integer.class)) {
            return Integer.class.cast(object);
        } else if (BusinessObject.class.isAssignableFrom(valueClass)) {
            return getOID(BusinessObject.class.cast(object));
        } else if (OID.class.isAssignableFrom(valueClass)) {
            return getOID(OID.class.cast(object));
        } else {
            throw new IllegalArgumentException(StringUtil.format(wrongTypeFormat, valueClass));
        }
    }

}
