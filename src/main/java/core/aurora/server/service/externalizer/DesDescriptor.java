/*
 * A list of field entries that also keeps child descriptors stored by string key. getDescriptor
 * returns null for an unregistered key, and adding under an existing key replaces the earlier
 * descriptor. Version starts at "1.0" and only subclasses or this package can change it.
 */
package core.aurora.server.service.externalizer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Дескриптор содержит описание всех полей сущностий
 */
public class DesDescriptor extends ArrayList<DesDescriptorEntry>
{

  protected Map<String,DesDescriptor> descriptors = new HashMap<String, DesDescriptor>();
  private String version = "1.0";

  public DesDescriptorEntry getEntry(int i)
  {
    return this.get(i);
  }

  public DesDescriptor getDescriptor (String key)
  {
    return this.descriptors.get(key);
  }

  public void addDescriptor (String key, DesDescriptor descriptor)
  {
    this.descriptors.put(key, descriptor);
  }

  public String getVersion ()
	{
		return version;
	}

  protected void setVersion (String version)
	{
		this.version = version;
	}
}
