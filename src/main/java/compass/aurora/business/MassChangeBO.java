package compass.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

/**
 *BO для массового изменения: новое значение колонки
 */
public class MassChangeBO extends SingleBusinessObject {

    /**
     * Имя изменяемой колонки
     */
    String columnName;

    /**
     * Новое значение
     */
    Object value;

    /**
     * Признак, что значение надо понимать как логическое
     */
    boolean treatAsBoolean;

    /**
     * Конструктор по умолчанию
     */
    public MassChangeBO() {
    }

    /**
     * Конструктор по идентификатору
     *
     * @param id идентификатор
     */
    public MassChangeBO(final int id) {
        // The int id is wrapped into an OID, which equals later compares through toInt.
        super(new OID(id));
    }

    /**
     * Конструктор по идентификатору
     *
     * @param oid идентификатор
     */
    public MassChangeBO(final OID oid) {
        super(oid);
    }

    /**
     * Геттер: имя изменяемой колонки
     *
     * @return имя изменяемой колонки
     */
    public String getColumnName() {
        return columnName;
    }

    /**
     * Сеттер: имя изменяемой колонки
     *
     * @param columnName имя изменяемой колонки
     */
    public void setColumnName(final String columnName) {
        this.columnName = columnName;
    }

    /**
     * Геттер: новое значение
     *
     * @return новое значение
     */
    public Object getValue() {
        return value;
    }

    /**
     * Сеттер: новое значение
     *
     * @param value новое значение
     */
    public void setValue(final Object value) {
        this.value = value;
    }

    /**
     * Геттер: признак, что значение надо понимать как логическое
     *
     * @return признак, что значение надо понимать как логическое
     */
    public boolean isTreatAsBoolean() {
        return treatAsBoolean;
    }

    /**
     * Сеттер: признак, что значение надо понимать как логическое
     *
     * @param treatAsBoolean признак, что значение надо понимать как логическое
     */
    public void setTreatAsBoolean(final boolean treatAsBoolean) {
        this.treatAsBoolean = treatAsBoolean;
    }

    /**
     * @param object Сравниваемый объект
     * @return Признак эквивалентности
     */
    public boolean equals(final Object object) {
        boolean equals = false;
        if (object instanceof MassChangeBO) {
            final MassChangeBO sample = (MassChangeBO) object;
            // Only the oid numbers are compared; column name, value and the boolean flag are
            // ignored, so two changes with the same oid but different columns are equal. A null
            // oid on either side throws.
            equals = sample.getOid().toInt() == this.getOid().toInt();
        }
        return equals;
    }

}
