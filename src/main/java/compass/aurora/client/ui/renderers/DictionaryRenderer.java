/*
 * Renders cells whose values are keys into a cache of business objects shared by all these
 * renderers, kept per object class and keyed by integer OID. updateList replaces a class's cache.
 * getObject resolves an Integer, BusinessObject or OID key to the cached object, or to null.
 * Subclasses supply getValue to turn the cell value into the shown text and getTooltip for the
 * tooltip.
 */
package compass.aurora.client.ui.renderers;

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

public abstract class DictionaryRenderer<E extends BusinessObject>
	extends AuRenderer
{
	/**
	 * Shared by every subclass and instance. This code stores, replaces or removes a class's map
	 * only as a whole under syncLock and never changes a stored map.
	 */
	private static final Map<Class<? extends BusinessObject>, Map<Integer, BusinessObject>> objectMap = new HashMap<Class<? extends BusinessObject>, Map<Integer, BusinessObject>>(10);
	private static final Object syncLock = new Object();
	private final Class<E> objectClass;

    protected DictionaryRenderer(final Class<E> objectClass)
    {
        super();
        this.objectClass = objectClass;
    }

    protected DictionaryRenderer(final Color background, final Class<E> objectClass)
    {
        super(background);
        this.objectClass = objectClass;
    }

    protected DictionaryRenderer(final Color foreground, final Color background, final Class<E> objectClass)
    {
        super(foreground, background);
        this.objectClass = objectClass;
    }

	public E getObject(final Object key)
	{
		return getObject(objectClass, key);
	}

	/**
	 * Maps the raw cell value to what the base class prints, and null prints as empty text.
	 */
	protected abstract Object getValue(final Object value);

	@Override
    public void setValue(final Object value)
	{
		super.setValue(getValue(value));
		// The tooltip is computed from the raw cell value, not the mapped one. A null tooltip
		// leaves the one already set, such as an Attribute label from the base renderer.
		final String tooltip = getTooltip(value);
		if (tooltip != null)
		{
			setToolTipText(tooltip);
		}
	}

	protected abstract String getTooltip(final Object value);

	/**
	 * Actualize the cache of values for specified class. Removes all values from cache, if list argument is an empty list. Shuffles a entry collection before
	 * insertion into a map
	 *
	 * @param <E>
	 *            the type of values to cache
	 * @param objectClass
	 *            a class of values to cache
	 * @param list
	 *            a collection of a values to insert into a cache
	 */
	public static <E extends BusinessObject> void updateList(final Class<E> objectClass, final Collection<E> list)
	{
		// A null list throws at size(). objectClass.cast throws ClassCastException for items of
		// another class, while null items pass the cast and are dropped.
		final List<BusinessObject> addedList = new ArrayList<BusinessObject>(list.size());
		for (final Object item : list)
		{
			final E object = objectClass.cast(item);
			if (object != null)
			{
				addedList.add(object);
			}
		}
		synchronized (syncLock)
		{
			// An empty list, or one holding only nulls, removes the class's cache, so later
			// lookups for that class return null.
			if (addedList.isEmpty())
			{
				objectMap.remove(objectClass);
			}
			else
			{
				Collections.shuffle(addedList);
				objectMap.put(objectClass, MapUtil.asMap(addedList, BusinessObject.oidAsIntAccessor, Integer.class));
			}
		}
	}

	public static <E extends BusinessObject> E getObject(final Class<E> objectClass, final Object key)
	{
		if (key == null)
			return null;
		final Map<Integer, BusinessObject> values;
		// Only the map reference is read under the lock. The lookup runs outside the lock, on a
		// map this code never changes after storing it.
		synchronized (syncLock)
		{
			values = objectMap.get(objectClass);
		}
		if (values == null)
		{
			return null;
		}

		// getOID throws IllegalArgumentException for keys of other types, e.g. a String. An OID
		// missing from the map gives null.
		return objectClass.cast(values.get(getOID(key)));
	}

	protected static int getOID(final BusinessObject object)
	{
		return object.getOidAsInt();
	}

	protected static int getOID(final OID oid)
	{
		return oid.toInt();
	}

	private static final Format wrongTypeFormat = new MessageFormat("Wrong object class {0}");

	protected static int getOID(final Object object)
	{
		final Class<?> valueClass = object.getClass();

		// An Integer key is used as the OID directly, e.g. 42 looks up entry 42.
		if (valueClass.isAssignableFrom(Integer.TYPE) || valueClass.isAssignableFrom(Integer.class))
			return Integer.class.cast(object);
		else if (BusinessObject.class.isAssignableFrom(valueClass))
			return getOID(BusinessObject.class.cast(object));
		else if (OID.class.isAssignableFrom(valueClass))
			return getOID(OID.class.cast(object));

		// Any key class that is not an Integer, BusinessObject or OID ends here.
		throw new IllegalArgumentException(StringUtil.format(wrongTypeFormat, valueClass));
	}
}
