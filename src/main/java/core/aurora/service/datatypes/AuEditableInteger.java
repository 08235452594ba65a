/*
 * AuInteger that adds the editable flag of AuEditableValue; the flag starts false, and none of the
 * numeric behaviour reads it.
 */
package core.aurora.service.datatypes;

public class AuEditableInteger
  extends AuInteger
  implements AuEditableValue
{
  private boolean editable;

  public AuEditableInteger()
  {
  }

  public AuEditableInteger(int value)
  {
    super(value);
  }

  public AuEditableInteger(String value)
  {
    super(value);
  }

  public AuEditableInteger(Integer value)
  {
    super(value);
  }

  public AuEditableInteger(AuInteger value)
  {
    super(value);
  }

  public boolean isEditable()
  {
    return this.editable;
  }

  public void setEditable(boolean editable)
  {
    this.editable = editable;
  }
}
