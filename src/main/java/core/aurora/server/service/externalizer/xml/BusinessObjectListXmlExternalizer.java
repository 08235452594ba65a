/*
 * Converts a BusinessObjectList to and from XML. When writing, the base content comes first,
 * followed by each element as an "item" tag. When reading, each "item" tag becomes a business
 * object that is appended to the list, and any other tag goes to the base class. Writing and
 * reading share the item externalizer field.
 */
package core.aurora.server.service.externalizer.xml;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.server.service.externalizer.DesDescriptor;

import java.io.OutputStream;

import org.w3c.dom.Element;

import outer.aurora.server.service.externalizer.xml.XmlExternalizerFactory;

public class BusinessObjectListXmlExternalizer extends BusinessObjectXmlExternalizer
{
  protected XmlExternalizer itemExternalizer;

  protected void writeInnerXml(OutputStream out, BusinessObject bo, DesDescriptor descriptor) throws Exception {
    super.writeInnerXml(out, bo, descriptor);
    // The base content is already written before this type check runs.
    if (!(bo instanceof BusinessObjectList)) {
      throwWrongTypeException("BusinessObjectList");
    }
    BusinessObjectList list = (BusinessObjectList) bo;
    int size = list.size();
    for (int i = 0; i < size; i++)
    {
      // The item externalizer comes from the first element's class name and the "item"
      // sub-descriptor, and all later elements reuse it. An empty list writes no items and leaves
      // the field as it was.
      if (i == 0)
        setupItemExternalizer(list.getBO(i).getClassName(), getDescriptor().getDescriptor("item"));
      getItemExternalizer().write(out, list.getBO(i));
    }
  }

  protected void processXmlTag(Element tag, BusinessObject sbo) throws Exception {
    if (!(sbo instanceof BusinessObjectList)) {
      throwWrongTypeException("BusinessObjectList");
    }
    BusinessObjectList list = (BusinessObjectList) sbo;
    if (tag.getTagName().equals("item")) {
      // The externalizer is created on the first "item" tag from its "cn" attribute with an empty
      // descriptor, and every later item reuses it. If this instance wrote a list before, that
      // externalizer is reused instead.
      if (getItemExternalizer() == null) {
        setupItemExternalizer(tag.getAttribute("cn"), new DesDescriptor());
      }

      BusinessObject item = (BusinessObject) getItemExternalizer().getObject(tag);
      list.addBO(item);
    } else {
      super.processXmlTag(tag, sbo);
    }
  }
  public XmlExternalizer getItemExternalizer() {
    return itemExternalizer;
  }
  protected void setupItemExternalizer(String targetObjectClassname, DesDescriptor descriptor) throws Exception {
    itemExternalizer = new XmlExternalizerFactory().getXmlExternalizer(targetObjectClassname, descriptor);
    ((BusinessObjectXmlExternalizer) itemExternalizer).setTagName("item");
  }

}
