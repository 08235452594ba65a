/*
 * Builds the descriptor for a header made of four captioned fields, each an AuGridObjectPair whose
 * accessor casts the row model to InquiryAndOrderListHeaderModel and reads one value: client code,
 * client name, delivery address and date interval. Every pair gets constraints whose first
 * argument is 0 and whose second runs from 0 to 3. The pairs are added as columns in array order.
 */
package ceab.aurora.client.newui.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.distributor.ordering.data.model.InquiryAndOrderListHeaderModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class InquiryAndOrderListHeaderModelDescriptor extends TableModelDescriptor {

  public InquiryAndOrderListHeaderModelDescriptor(String descriptorName) {
    super(descriptorName);
    
    AuGridObjectPair[] pairs = new AuGridObjectPair[4];
    
    pairs[0] = new AuGridObjectPair("Код клиента", new ObjectAccessor() {
      public Object getValue(Object rowModel) throws Exception {
        return ((InquiryAndOrderListHeaderModel)rowModel).getClientCode();
      }
    });
    pairs[0].putConstraints(0, 0);
    
    pairs[1] = new AuGridObjectPair("Клиент", new ObjectAccessor() {
      public Object getValue(Object rowModel) throws Exception {
        return ((InquiryAndOrderListHeaderModel)rowModel).getClientName();
      }
    });
    // The client name and the address use the five-argument putConstraints with 3 as its third
    // argument, while the code and the interval use the two-argument form.
    pairs[1].putConstraints(0, 1, 3, 0, 0);
    
    pairs[2] = new AuGridObjectPair("Адрес доставки", new ObjectAccessor() {
      public Object getValue(Object rowModel) throws Exception {
        return ((InquiryAndOrderListHeaderModel)rowModel).getAddress();
      }
    });
    pairs[2].putConstraints(0, 2, 3, 0, 0);
    pairs[2].setTitleWidth(85);
    
    pairs[3] = new AuGridObjectPair("За интервал", new ObjectAccessor() {
      public Object getValue(Object rowModel) throws Exception {
        return ((InquiryAndOrderListHeaderModel)rowModel).getDatesInterval();
      }
    });
    pairs[3].putConstraints(0, 3);
    
    for (AuTableColumn pair : pairs) {
      this.addColumn(pair);
    }
  }
}
