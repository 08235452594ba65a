/*
 * Builds a fourteen-column layout for PersonalQuotaTotal rows where only one column reads data:
 * nine AuTableColumn(true) columns with GroupTableCellRenderer, then the used-quantity column,
 * then four more columns of the first kind.
 */
package ceab.aurora.client.newui.manager.ordering.data.model.descriptors;

import ceab.aurora.client.newui.GroupTableCellRenderer;
import ceab.aurora.client.newui.manager.ordering.data.model.PersonalQuotaTotal;
import ceab.aurora.client.newui.widget.renderers.QuotaItemRenderer;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class ManagerArchiveQuotaTotalDescriptor extends TableModelDescriptor 
{
	public ManagerArchiveQuotaTotalDescriptor(String descriptorName)
	{
		super(descriptorName);
		
		// Nine columns fill indices 0 to 8, so the quantity column lands at index 9, matching
		// getQuantityDiff in ManagerArchiveQuotaModelDescriptor.
		for(int i=0;i<9;i++)
		{
			addColumn(new AuTableColumn(true), new GroupTableCellRenderer()); //hiddenGroup!!!
		}
		
		AuTableColumn column = new AuTableColumn("Использованное количество",new ObjectAccessor() {
			   @Override
			   public Object getValue(Object rowObject) throws Exception {							   	
				   return  ((PersonalQuotaTotal)rowObject).getQuantityDiff();
			   }
	   });
	
		addColumn(column, new QuotaItemRenderer());	
		
		// 9 + 1 + 4 = 14 columns, the same count as the quota model descriptor; changing either
		// loop bound moves the quantity column or changes that count.
		for(int i=0;i<4;i++)
		{
			addColumn(new AuTableColumn(true), new GroupTableCellRenderer()); //hiddenGroup!!!
		}
	}
}
