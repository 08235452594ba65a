/*
 * Error that lists the required fields left empty.
 */
package ceab.aurora.client.ui;

import core.aurora.service.AuErrorException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class EmptyFieldException extends AuErrorException {
  private final Collection<String> emptyFieldNames;

  public EmptyFieldException(final Collection<String> _emptyFieldNames)  {
    super("");
    // Copies the names, so later changes to the caller's collection do not show; a null collection
    // throws NullPointerException.
    emptyFieldNames = new ArrayList<>(_emptyFieldNames);
  }

  public Collection<String> getEmptyFieldNames() {
    return Collections.unmodifiableCollection(emptyFieldNames);
  }

  @Override
  public String getMessage() {
    // The message is built on each call as a heading followed by one field name per line; the
    // empty text given to super is not used.
    return toString();
  }

  @Override
  public String toString() {
    final StringBuilder str = new StringBuilder(
        "Не заполнены обязательные поля:");
    if (emptyFieldNames != null) {
      for (String field : emptyFieldNames) {
        str.append("\n");
        str.append(field);
      }
    }
    return str.toString();
  }
}
