/*
 * Defines the columns of the totals row for the claim items table, reading a ClaimTotalItem.
 * Indexes 0, 1 and 7 are filled with AuTableColumn(true) columns that have no header or accessor,
 * so the remaining columns sit at the same indexes and under the same headers as in
 * EditClaimItemModelDescriptor. Every accessor here defines only getValue, so no column writes
 * back into the totals.
 */
package ceab.aurora.client.newui.distributor.claims.data.model.descriptors;

import ceab.aurora.client.newui.GroupTableCellRenderer;
import ceab.aurora.client.newui.distributor.claims.data.model.ClaimTotalItem;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class EditClaimTotalItemDescriptor extends TableModelDescriptor {

	public EditClaimTotalItemDescriptor(String name) {
		super(name);
		
		// Index 0
		addColumn(new AuTableColumn(true));
		
		// Index 1
		addColumn(new AuTableColumn(true));

		// Index 2
		AuTableColumn priceColumn = new AuTableColumn("По документам, кор.", new ObjectAccessor() {

			@Override
			public Object getValue( Object object ) throws Exception
			{
				return ((ClaimTotalItem) object).getDocumentationCasesCount();
			}

		});
		addColumn(priceColumn, false, new GroupTableCellRenderer(), null);
		
		// Index 3
		AuTableColumn misfitColumn = new AuTableColumn("К продаже, кор.", new ObjectAccessor() {

			@Override
			public Object getValue(Object object) throws Exception {
				return ((ClaimTotalItem)object).getForSaleCasesCount();
			}
		});
		addColumn(misfitColumn, true, new GroupTableCellRenderer(), null);
		
		//Index 4
		AuTableColumn toSaleColumn = new AuTableColumn("Повреждено", new ObjectAccessor() {

			// The item table shows boxes, pieces and misfit code as one string, but the damaged,
			// missing and superfluous totals return only the boxes count.
			@Override
			public Object getValue(Object object) throws Exception {
				ClaimTotalItem claimTotalItem = (ClaimTotalItem)object;
				return claimTotalItem.getDamagedBoxesCount();
			}
		});
		addColumn(toSaleColumn, false, new GroupTableCellRenderer(), null);

		//Index 5
		AuTableColumn toReturnColumn = new AuTableColumn("Отсутствуют", new ObjectAccessor() {

			@Override
			public Object getValue(Object object) throws Exception {
				ClaimTotalItem claimTotalItem = (ClaimTotalItem)object;
				return claimTotalItem.getMissingBoxesCount();
			}
		});
		addColumn(toReturnColumn, false, new GroupTableCellRenderer(), null);

		//Index 6
		AuTableColumn toDestructionColumn = new AuTableColumn("Лишнее", new ObjectAccessor() {

			@Override
			public Object getValue(Object object) throws Exception {
				ClaimTotalItem claimTotalItem = (ClaimTotalItem)object;
				return claimTotalItem.getSuperfluousBoxesCount();
			}
		});

		addColumn(toDestructionColumn, false, new GroupTableCellRenderer(), null);
		
		// Index 7
		addColumn(new AuTableColumn(true));
		
		// Index 8
		AuTableColumn compensationTotalCasesColumn = new AuTableColumn("Всего, кор.", new ObjectAccessor() {

			@Override
			public Object getValue(Object object) throws Exception {
				return ((ClaimTotalItem) object).getTotalCases();
			}
		});
		addColumn(compensationTotalCasesColumn, false, new GroupTableCellRenderer(), null);
		
		// Index 9
		AuTableColumn compensationTotalCostColumn = new AuTableColumn("Всего, стоимость", new ObjectAccessor() {

			@Override
			public Object getValue(Object object) throws Exception {
				return ((ClaimTotalItem) object).getTotalCost();
			}
		});
		addColumn(compensationTotalCostColumn, false, new GroupTableCellRenderer(), null);
	}

}
