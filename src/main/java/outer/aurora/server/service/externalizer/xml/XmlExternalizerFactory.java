package outer.aurora.server.service.externalizer.xml;

import core.aurora.business.BulkBusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.server.service.externalizer.DesDescriptor;
import core.aurora.server.service.externalizer.xml.BulkBusinessObjectXmlExternalizer;
import core.aurora.server.service.externalizer.xml.BusinessObjectListXmlExternalizer;
import core.aurora.server.service.externalizer.xml.BusinessObjectXmlExternalizer;
import core.aurora.server.service.externalizer.xml.XmlExternalizer;

/**
 * Gives the XML externalizer for a business object class: lists and bulk objects get the
 * externalizers that also write/read their items, any other business object the plain one.
 * The externalizer works with the given descriptor.
 */
public class XmlExternalizerFactory {

  public XmlExternalizer getXmlExternalizer(String targetObjectClassname, DesDescriptor descriptor) throws Exception {
    // Loads the class through this class's own loader without running its static initializers. An
    // unknown name raises ClassNotFoundException out of this method.
    Class targetClass = Class.forName(targetObjectClassname, false, XmlExternalizerFactory.class.getClassLoader());
    XmlExternalizer externalizer;
    // The list check comes first, so a class assignable to both BusinessObjectList and
    // BulkBusinessObject gets the list externalizer.
    if (BusinessObjectList.class.isAssignableFrom(targetClass)) {
      externalizer = new BusinessObjectListXmlExternalizer();
    } else if (BulkBusinessObject.class.isAssignableFrom(targetClass)) {
      externalizer = new BulkBusinessObjectXmlExternalizer();
    } else {
      externalizer = new BusinessObjectXmlExternalizer();
    }
    // Every branch ends here, so the returned externalizer always carries the caller's descriptor.
    externalizer.setDescriptor(descriptor);
    return externalizer;
  }
}
