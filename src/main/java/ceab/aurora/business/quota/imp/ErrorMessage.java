/*
 * Holds one error text for an imported quota position. The message is fixed when the object is
 * built and is shown by toString and by an accessor.
 */
package ceab.aurora.business.quota.imp;

import core.aurora.business.BasicBusinessObject;
import core.aurora.service.ObjectAccessor;

/**
 * Сообщение об ошибке импортированной позиции квоты; строка дерева импорта под этой позицией.
 */
public class ErrorMessage extends BasicBusinessObject {

    /**
     * Final, so the text cannot change after construction. It may still be null.
     */
    private final String message;

    public ErrorMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return getMessage();
    }

    public static final ObjectAccessor Message_OA = new ObjectAccessor() {
        // Casts to ErrorMessage. Any other type throws ClassCastException.
        public Object getValue(Object bo) {
            return ((ErrorMessage) bo).getMessage();
        }
    };
}
