/*
 * Holds one descriptor entry: a name, an attribute name, and two flags marking the entry as an
 * object and as a simple object.
 */
package core.aurora.server.service.externalizer;

/**
 * Дескриптор описвание объекта (поля, дочерние объекты)
 */
public class DesDescriptorEntry
{
  /**
   * These empty-string defaults are overwritten by every constructor with whatever is passed, null
   * included.
   */
  private String name = "";
  private String attributeName = "";
  private boolean object = false;
  private boolean simpleObject = false;

  public DesDescriptorEntry(String name, String attributeName)
  {
    setName(name);
    setAttributeName(attributeName);
  }

  public DesDescriptorEntry(String name, String attributeName, boolean object, boolean simpleObject)
  {
    // Sets both names through the two-argument constructor, then the flags; the two-argument form
    // leaves both flags false.
    this(name, attributeName);

    setObject(object);
    setSimpleObject(simpleObject);
  }

  public String getName()
  {
    return name;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public void setAttributeName(String attributeName)
  {
    this.attributeName = attributeName;
  }

  public String getAttributeName()
  {
    return attributeName;
  }

  public void setObject(boolean object)
  {
    this.object = object;
  }

  public boolean isObject()
  {
    return object;
  }

  public boolean isSimpleObject()
  {
    return simpleObject;
  }

  public void setSimpleObject(boolean simpleObject)
  {
    this.simpleObject = simpleObject;
  }
}
