/*
 * Defines the columns of the claim totals row, drawn with GroupTableCellRenderer. Each
 * ObjectAccessor casts the row to ClaimTotalItem and returns one getter result. The ten columns
 * follow the same order as ClaimItemModelDescriptor, with AuTableColumn(true) entries where that
 * table has code, name and comment.
 */
package ceab.aurora.client.newui.distributor.claims.data.model.descriptors;

import ceab.aurora.client.newui.GroupTableCellRenderer;
import ceab.aurora.client.newui.distributor.claims.data.model.ClaimTotalItem;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class ClaimTotalItemDescriptor extends TableModelDescriptor{
	
	public ClaimTotalItemDescriptor(String descriptorName) {
		super(descriptorName);
		
		// These two entries take the positions of the item table's code and name columns, so the
		// document count lands at index 2 in both layouts.
		addColumn(new AuTableColumn(true));
		addColumn(new AuTableColumn(true));

		addColumn(new AuTableColumn("По документам, кор."
				, new ObjectAccessor(){@Override public Object getValue(Object object) throws Exception {return ((ClaimTotalItem)object).getDocumentationCasesCount();}})
		, new GroupTableCellRenderer());
		
		addColumn(new AuTableColumn("К продаже, кор."
				, new ObjectAccessor(){@Override public Object getValue(Object object) throws Exception {return ((ClaimTotalItem)object).getForSaleCasesCount();}})
		, new GroupTableCellRenderer());
		
		// Unlike the item table, the damaged, missing and superfluous totals show only the box
		// count, and no column here gets a comparator.
		addColumn(new AuTableColumn("Повреждено"
				, new ObjectAccessor(){@Override public Object getValue(Object object) throws Exception {return ((ClaimTotalItem)object).getDamagedBoxesCount();}})
		, new GroupTableCellRenderer());
		
		addColumn(new AuTableColumn("Отсутствуют"
				, new ObjectAccessor(){@Override public Object getValue(Object object) throws Exception {return ((ClaimTotalItem)object).getMissingBoxesCount();}})
		, new GroupTableCellRenderer());
		
		addColumn(new AuTableColumn("Лишнее"
				, new ObjectAccessor(){@Override public Object getValue(Object object) throws Exception {return ((ClaimTotalItem)object).getSuperfluousBoxesCount();}})
		, new GroupTableCellRenderer());
		
		// Fills the comment position so that total cases and total cost stay at indexes 8 and 9,
		// as in the item table.
		addColumn(new AuTableColumn(true));
		
		addColumn(new AuTableColumn("Всего, кор."
				, new ObjectAccessor(){@Override public Object getValue(Object object) throws Exception {return ((ClaimTotalItem)object).getTotalCases();}})
		, new GroupTableCellRenderer());
		
		addColumn(new AuTableColumn("Всего, стоимость"
				, new ObjectAccessor(){@Override public Object getValue(Object object) throws Exception {return ((ClaimTotalItem)object).getTotalCost();}})
		, new GroupTableCellRenderer());
		
	}	
}
