/*
 * Wraps one error text, fixed in the constructor, and exposes it to tables through the static
 * Message_OA accessor.
 */
package compass.aurora.business.quota.imp;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.ObjectAccessor;

/**
 * Сообщение об ошибке импортированной позиции квоты; показывается строкой в дереве импорта.
 */
public class ErrorMessage extends SingleBusinessObject {

  private final String message;

  public ErrorMessage(String message) {
    this.message = message;
  }

  public String getMessage() {
    return message;
  }

  /**
   * Casts its argument, so it must only be given ErrorMessage objects; any other type throws
   * ClassCastException.
   */
  public static final ObjectAccessor Message_OA = new ObjectAccessor() {
    public Object getValue(Object bo) {
      return ((ErrorMessage) bo).getMessage();
    }
  };
}
