/*
 * Descriptor for business-object lists that adds nothing to DesDescriptor.
 */
package core.aurora.server.service.externalizer.xml;

import core.aurora.server.service.externalizer.DesDescriptor;

public class BusinessObjectListXmlDescriptor extends DesDescriptor
{
  
}
