/*
 * Defines the totals row shown under the inquiry item table: twelve blank columns, then total
 * cases, gross weight, net weight and cost, then one more blank column, seventeen in all. This
 * layout places the four totals under the item descriptor's columns of the same names at positions
 * 12 to 15, so the two descriptors must change together.
 */
package ceab.aurora.client.newui.distributor.ordering.data.model.descriptors;

import ceab.aurora.client.newui.GroupTableCellRenderer;
import ceab.aurora.client.newui.distributor.ordering.data.model.InquiryTotalItem;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class DistributorEditInquiryTotalItemDescriptor extends TableModelDescriptor {

	public DistributorEditInquiryTotalItemDescriptor(String tableDescriptorName){
		super(tableDescriptorName);
		 for(int i=0; i<12;i++) addColumn(new AuTableColumn(true)); //пустые колонки под первые 12 колонок позиций
		 // The totals use GroupTableCellRenderer instead of the item renderer, and none of these
		 // columns has an editor.
		 addColumn(new AuTableColumn("Всего кор  заказано",new ObjectAccessor() {			
			@Override
			public Object getValue(Object rowObject) throws Exception {
				return ((InquiryTotalItem)rowObject).getTotalCases();
			}
		}), new GroupTableCellRenderer());

		addColumn(new AuTableColumn("Вес брутто, кг",new ObjectAccessor() {
			@Override
			public Object getValue(Object rowObject) throws Exception {
				return ((InquiryTotalItem)rowObject).getTotalWeightBrutto();
			}
		}), new GroupTableCellRenderer());

		addColumn(new AuTableColumn("Вес нетто, кг",new ObjectAccessor() {
			@Override
			public Object getValue(Object rowObject) throws Exception {
				return ((InquiryTotalItem)rowObject).getTotalWeightNetto();        	    
			}
		}), new GroupTableCellRenderer());

		addColumn(new AuTableColumn("Стоимость",new ObjectAccessor() {
			@Override
			public Object getValue(Object rowObject) throws Exception {
				return ((InquiryTotalItem)rowObject).getTotalCost();
			}
		}), new GroupTableCellRenderer());

		// The trailing blank column sits under the item table's comment column, so both tables
		// keep the same column count.
		addColumn(new AuTableColumn(true));
	}
}
