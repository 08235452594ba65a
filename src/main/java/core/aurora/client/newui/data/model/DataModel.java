package core.aurora.client.newui.data.model;

import core.aurora.service.PropertyNameObjectAccessor;

import java.lang.reflect.InvocationTargetException;

/**
 * Base of every UI row model: carries the id of the record it shows (usually the OID of the
 * business object as an int) and lets its properties be set by name.
 */
public class DataModel {

    private int id;

    public DataModel(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Writes a property through its setter "set" + name, e.g. "SapCode" calls setSapCode(value).
     */
    public void setAttribute(String name, Object value)
    throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        // Errors from looking up the setter or from the setter itself reach the caller unchanged,
        // as the throws clause declares.
        PropertyNameObjectAccessor.getInstance(name).setValue(this, value);
    }
}
