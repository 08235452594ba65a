package core.aurora.service.datatypes;

/**
 * Marks values whose editability can be queried and switched.
 */
public abstract interface AuEditableValue
{
  /*
   * Может ли значение быть изменено пользователем.
   */
  public abstract boolean isEditable();

  public abstract void setEditable(boolean editable);
}
