/*
 * Builds the deprecated totals row for an InquiryTotalItem: twelve blank columns, then total
 * cases, gross weight, net weight and cost, each with a GroupTableCellRenderer, and a final blank
 * column.
 */
package ceab.aurora.client.newui.data.model.descriptors;

import ceab.aurora.client.newui.GroupTableCellRenderer;
import ceab.aurora.client.newui.distributor.ordering.data.model.InquiryTotalItem;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

@Deprecated
public class InquiryTotalItemDescriptor extends TableModelDescriptor {

  public InquiryTotalItemDescriptor(String descriptorName) {
    super(descriptorName);

    // blank columns before the totals
    for (int i = 0; i < 12; i++) {
      // Twelve matches the number of columns before total cases in InquiryItemModelDescriptor, so
      // the four totals fall at positions 13 to 16, the same places as that grid's total columns.
      addColumn(new AuTableColumn(true));
    }
    
    addColumn(new AuTableColumn("Всего кор  заказано", new ObjectAccessor() {
      public Object getValue(Object rowModel) throws Exception {
        return ((InquiryTotalItem)rowModel).getTotalCases();
      }
    }), new GroupTableCellRenderer());
    
    addColumn(new AuTableColumn("Вес брутто, кг", new ObjectAccessor() {
      public Object getValue(Object rowModel) throws Exception {
        return ((InquiryTotalItem)rowModel).getTotalWeightBrutto();
      }
    }), new GroupTableCellRenderer());
    
    addColumn(new AuTableColumn("Вес нетто, кг", new ObjectAccessor() {
      public Object getValue(Object rowModel) throws Exception {
        return ((InquiryTotalItem)rowModel).getTotalWeightNetto();
      }
    }), new GroupTableCellRenderer());
    
    addColumn(new AuTableColumn("Стоимость", new ObjectAccessor() {
      public Object getValue(Object rowModel) throws Exception {
        return ((InquiryTotalItem)rowModel).getTotalCost();
      }
    }), new GroupTableCellRenderer());

    // The trailing blank takes position 17, where the item grid has its comment column.
    addColumn(new AuTableColumn(true));
  }
}
