/*
 * Extends the business-object XML writer so that, after the base content, every item of each
 * sorted group of a bulk object is written as an "item" element. An item externalizer, kept in a
 * field, is rebuilt at the start of each group from that group's first item. Objects that are not
 * bulk objects get only the base content.
 */
package core.aurora.server.service.externalizer.xml;

import core.aurora.business.BulkBusinessObject;
import core.aurora.business.BusinessObject;
import core.aurora.business.Group;
import core.aurora.server.service.externalizer.DesDescriptor;

import java.io.OutputStream;
import java.util.List;

import outer.aurora.server.service.externalizer.xml.XmlExternalizerFactory;

public class BulkBusinessObjectXmlExternalizer extends BusinessObjectXmlExternalizer {
  protected XmlExternalizer itemExternalizer;

  protected void writeInnerXml(OutputStream out, BusinessObject bo, DesDescriptor descriptor) throws Exception {
    super.writeInnerXml(out, bo, descriptor);
    if (bo instanceof BulkBusinessObject) {
      BulkBusinessObject bulk = (BulkBusinessObject) bo;
      List groups = bulk.getSortedGroups();
      for (Object group1 : groups) {
        Group group = (Group) group1;
        for (int k = 0; k < group.size(); k++) {
          // Items are written only when the descriptor has an "item" sub-descriptor; otherwise
          // every group is skipped without output.
          if (getDescriptor().getDescriptor("item") != null) {
            // Only the first item's class is used, so each later item in the same group is written
            // with that item's externalizer.
            if (k == 0)
              setupItemExternalizer(group.getItem(k).getClass().getName(), getDescriptor().getDescriptor("item"));
            getItemExternalizer().write(out, group.getItem(k));
          }
        }
      }
    }
  }

  /**
   * Each call replaces the field. The cast requires the factory to return a
   * BusinessObjectXmlExternalizer, so that the tag name can be set to "item".
   */
  protected void setupItemExternalizer(String targetObjectClassname, DesDescriptor descriptor) throws Exception {
    itemExternalizer = new XmlExternalizerFactory().getXmlExternalizer(targetObjectClassname, descriptor);
    ((BusinessObjectXmlExternalizer) itemExternalizer).setTagName("item");
  }

  public XmlExternalizer getItemExternalizer() {
    return itemExternalizer;
  }
}
