/*
 * Describes one table: a name, columns keyed by column name in insertion order, an optional model
 * checker, and a factory for new models. Columns are added with an explicit number or the next
 * free one. A number already held by a column with a different name is rejected, while reusing a
 * name replaces that column. Subclasses create models and may override setup, which
 * ImpExpDocumentDescriptor calls when the table is added.
 */
package core.aurora.client.service.impexpnew;

import core.aurora.client.newui.data.model.DataModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Класс, cпецифицирующий настройку описателей и перечня колонок для форматтеров<br>
 * ! Для работы хранимых в таблицах дескрипторов важно наличие конкретного имени {@link #name}
 */
public abstract class ImpExpTableModelDescriptor<M extends DataModel> {

    private final String name;
    /**
     * LinkedHashMap keeps columns in insertion order; putting an existing name again keeps that
     * column's original position.
     */
    private final Map<String, Column<?, M>> columns = new LinkedHashMap<>();
    private DataModelChecker<M> dataModelChecker;

    protected ImpExpTableModelDescriptor(String name) {
        this(name, null);
    }

    protected ImpExpTableModelDescriptor(String name, DataModelChecker<M> checker) {
        this.name = name;
        dataModelChecker = checker;
    }

    /**
     * Переопределить при надобности
     */
    public void setup() throws ImpExpException {}

    public void setDataModelChecker(DataModelChecker<M> checker) {
        this.dataModelChecker = checker;
    }

    /**
     * Добавляет колонку, которая: <br>
     * а) имеет имя переданное, <br>
     * б) имеет номер, следующий за наибольшим из номеров уже добавленных колонок
     */
    public <V> void addColumn(String name, ObjectGetter<V, M> getter, ObjectSetter<M> setter) throws ImpExpException {
        addColumn(name, numberOfNextColumn(), getter, setter);
    }

    public abstract M createNewModel();

    protected int numberOfNextColumn() {
        // Example: existing numbers 0 and 3 give 4, and an empty map gives 0; because result
        // starts at 0, a map holding only negative numbers such as -2 gives 1.
        if (columns.size() == 0) {
            return 0;
        }
        int result = 0;
        for (Column<?, ?> c : columns.values()) {
            result = Math.max(result, c.getNumber());
        }
        return result + 1;
    }

    public <V> void addColumn(String name, int number,
                              ObjectGetter<V, M> getter, ObjectSetter<M> setter) throws ImpExpException {
        // A matching number under the same name passes the check, so adding a column again under
        // its own name replaces it.
        checkNewColumnNumber(name, number);
        Column<V, M> column = new Column<>(name, number, this.name, getter, setter);
        columns.put(name, column);
    }

    private void checkNewColumnNumber (String columnName, int number) throws ImpExpException {
        for (Column<?,?> c : columns.values()) {
            if (c.getNumber() == number && !c.getName().equals(columnName)) {
                throw new ImpExpException("Попытка повторно добавить колонку с номером " + number);
            }
        }
    }

    public <V> void addColumn(Column<V, M> column) throws ImpExpException {
        String name = column.getName();
        checkNewColumnNumber(name, column.getNumber());
        columns.put(name, column);
    }

    @SuppressWarnings("unchecked")
    public <V> Column<V, M> getColumn(String name) throws ImpExpException {
        // Checked before the cast, so a missing name gives a message naming both the column and
        // this descriptor.
        if (!columns.containsKey(name)) {
            throw new ImpExpException("Колонка \"" + name + "\" не найдена в дескрипторе \"" + this.name + "\"");
        }
        try {
            return (Column<V, M>) columns.get(name);
        } catch (ClassCastException e) {
            throw new ImpExpException(
                    "Неправильный тип значения или модели в колоке " + "\"" + name + "\" дескриптора \""
                            + this.name + "\""
            );
        }
    }

    public String getName() {
        return name;
    }

    public List<Column<?,?>> getColumns() {
        // Returns a new list; changing it leaves this descriptor's columns untouched.
        return new ArrayList<>(columns.values());
    }

    public DataModelChecker<M> getDataModelChecker() {
        return dataModelChecker;
    }

    /**
     * Возвращает текст ошибки при возможной неправильности модели либо null, если ошибок нет
     */
    @SuppressWarnings("unchecked")
    public String getErrorMessage(DataModel model) throws ImpExpException {
        // Without a checker every model counts as valid.
        if (dataModelChecker == null) {
            return null;
        }
        try {
            return dataModelChecker.getErrorMessage((M) model);
        } catch (ClassCastException e) {
            throw new ImpExpException("Неожиданный тип модели " + model.getClass());
        }
    }

}
