/*
 * Chains two accessors. The optional object accessor first maps the argument to an intermediate
 * object, then the value accessor reads or writes on it. Without an object accessor the argument
 * is used directly, and exceptions from either accessor propagate unchanged.
 */
package core.aurora.service;

public class ObjectAccessorProxy extends ObjectAccessor {
    private final ObjectAccessor valueAccessor;
	private final ObjectAccessor objectAccessor;

	public ObjectAccessorProxy(ObjectAccessor valueAccessor) {
		this(valueAccessor, null);
	}

    public ObjectAccessorProxy(ObjectAccessor valueAccessor, ObjectAccessor objectAccessor) {
        this.valueAccessor = valueAccessor;
        this.objectAccessor = objectAccessor;

        if (valueAccessor == null) {
            throw new IllegalArgumentException("value accessor must not be null");
        }
    }

	private Object getObject(Object obj) throws Exception {
        if (objectAccessor == null) {
			return obj;
		} else {
            return objectAccessor.getValue(obj);
        }
    }

    public Object getValue(Object obj) throws Exception {
        return valueAccessor.getValue(getObject(obj));
    }

    public void setValue(Object obj, Object value) throws Exception {
        valueAccessor.setValue(getObject(obj), value);
    }
}
