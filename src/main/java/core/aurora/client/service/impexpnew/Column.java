/*
 * Binds a named column of a table descriptor to a getter that reads a typed value from a model and
 * a setter that writes a string into it. Getter failures and missing accessors surface as
 * ImpExpException. The accessor-not-found message carries both the column name and the owning
 * descriptor's name. The casted variants let callers that hold only a DataModel reach the typed
 * accessors. An optional ColumnChecker decides whether the column is enabled. Number and width are
 * mutable settings kept alongside.
 */
package core.aurora.client.service.impexpnew;

import core.aurora.client.newui.data.model.DataModel;

public class Column<V, M extends DataModel> {

    private final String name;
    private final String descriptorName;
    private final ObjectGetter<V, M> getter;
    private final ObjectSetter<M> setter;

    /**
     * Null means the column counts as enabled; see isEnabled.
     */
    private ColumnChecker checker;
    private int number;
    private int width;

    public Column(String name, int number, String descriptorName,
                  ObjectGetter<V, M> getter, ObjectSetter<M> setter) {
        this.name = name;
        this.number = number;
        this.descriptorName = descriptorName;
        this.getter = getter;
        this.setter = setter;
    }

    /**
     * Any exception from the getter, checked or unchecked, comes out wrapped in ImpExpException,
     * so callers handle one exception type.
     */
    public V get(M model) throws ImpExpException {
        // throwAccessorNotFound always throws, so the getter call below runs only when a getter is
        // set.
        if (getter == null) {
            throwAccessorNotFound("геттер");
        }

        try {
            return getter.get(model);
        } catch (Exception e) {
            throw new ImpExpException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public V getFromCastedModel(DataModel model) throws ImpExpException {
        try {
            return get((M) model);
        } catch (ClassCastException e) {
            throw new ImpExpException("Неожиданный тип модели " + model.getClass());
        }
    }

    @SuppressWarnings("unchecked")
    public void set(String value, M model) throws ImpExpException {
        if (setter == null) {
            throwAccessorNotFound("сеттер");
        }
        // Reached only with a non-null setter, since throwAccessorNotFound always throws.
        setter.set(value, model);
    }

    public void setToCastedModel(String value, DataModel model) throws ImpExpException {
        try {
            setter.set(value, (M) model);
        } catch (ClassCastException e) {
            throw new ImpExpException("Неожиданный тип модели " + model.getClass());
        }
    }

    private void throwAccessorNotFound(String accessorName) throws ImpExpException {
        throw new ImpExpException(
                "Не найден " + accessorName + " для колонки \"" + name + " дескриптора \"" + descriptorName + "\""
        );
    }

    public String getName() {
        return name;
    }

    public void setChecker(ColumnChecker checker) {
        this.checker = checker;
    }

    /**
     * Example: with no checker this gives true; with a checker whose isEnabled returns false it
     * gives false.
     */
    public boolean isEnabled() {
        return checker == null || checker.isEnabled();
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

}
