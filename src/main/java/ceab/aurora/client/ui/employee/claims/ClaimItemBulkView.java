/*
 * Builds column layouts for a bulk editor of claim items that are split into groups, then creates
 * one table per group. init fills three group-specific descriptors plus the inherited general one,
 * and getGroupTable chooses among them by the group's numeric oid, so init must run before any
 * group table is built. Every layout keeps the same column order and widths, using dummy columns
 * for unused cells, so rows line up across groups and with the totals row.
 */
package ceab.aurora.client.ui.employee.claims;

import ceab.aurora.business.claims.ClaimReasonList;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.BulkBusinessObjectView;
import ceab.aurora.client.ui.BulkGroupTable;
import ceab.aurora.client.ui.ListTableModel;
import ceab.aurora.client.ui.TableModelDescriptor;
import ceab.aurora.client.ui.claims.ClaimItemBlockEditor;
import ceab.aurora.client.ui.claims.ClaimItemBlockRenderer;
import ceab.aurora.client.ui.renderers.AuSimpleRenderer;

import core.aurora.business.Group;
import core.aurora.client.ui.NoSuchAccessorException;

import javax.swing.JTable;

public class ClaimItemBulkView extends BulkBusinessObjectView
{
	/**
	 * Layout for the group with oid 1; its four disposition columns are blank dummies that only
	 * take up width.
	 */
	private TableModelDescriptor missedDescriptor;
	/**
	 * Layout for oid 2, the only one whose four disposition counts are all bound, and editable
	 * when isEditable is true.
	 */
	private TableModelDescriptor damagedDescriptor;
	/**
	 * Layout for oid 3: the sale and return counts are bound, and destruction and samples are
	 * dummies.
	 */
	private TableModelDescriptor superfluousDescriptor;
	
	/**
	 * Decides whether Misfit is editable in the three group layouts; it is only read in init.
	 */
	private boolean canChangeStates = false;
	
	/**
	 * Claim reasons handed to every Misfit cell editor; the constructor replaces this default
	 * instance with the caller's list.
	 */
	private ClaimReasonList crl = new ClaimReasonList();

	/**
	 * Column widths shared by every layout here and by ClaimItemTotalsView, so changing one
	 * resizes that column in the group tables and in the totals row.
	 */
	static final int SAP_CODE_WIDTH = 70;
	static final int NAME_WIDTH = 180;
	static final int PRICE_WIDTH = 50;
	static final int MISFIT_WIDTH = 100;
	static final int TO_SALE_WIDTH = 25;
	static final int TO_RETURN_WIDTH = 25;
	static final int TO_DESTRUCTION_WIDTH = 25;
	static int TO_SHOW_WIDTH = 25;
	static final int BALING_TAPE_WIDTH = 30;
	static final int COMMENT_WIDTH = 30;
	static final int ACCEPTED_WIDTH = 15;
	static final int COMPENSATION_TOTAL_CASES_WIDTH = 40;
	static final int COMPENSATION_TOTAL_COST_WIDTH = 50;



	public ClaimItemBulkView(
		AuForm form, 
		boolean isEditable, 
		boolean canChangeStates, 
		boolean printable, ClaimReasonList crl
	)
	{
		super(printable, form);
		// Both fields must be assigned before init, because init passes crl to each Misfit editor
		// and reads canChangeStates; calling init earlier would build editors with the empty
		// default list and lock Misfit as read-only.
		this.crl = crl;
		this.canChangeStates = canChangeStates;
		init(isEditable);
	}

	/**
	 * All four layouts follow one order: code, name, price, Misfit, four disposition columns,
	 * Comment, Accepted, then two compensation columns. Leaving out Comment for print gives 12
	 * columns on screen and 11 in print.
	 */
	protected void init(boolean isEditable)
	{
		missedDescriptor = new TableModelDescriptor();
		missedDescriptor.addColumn("Код", "SapCode", false, SAP_CODE_WIDTH);
		missedDescriptor.addColumn("Наименование", "Name", false, NAME_WIDTH);
		missedDescriptor.addColumn("Цена", "Price", false, PRICE_WIDTH);
		missedDescriptor.addColumn("Несоответствие", "Misfit", canChangeStates, MISFIT_WIDTH, new ClaimItemBlockRenderer(), new ClaimItemBlockEditor( form.getApplication().getUserTypeCode(), crl ));
		missedDescriptor.addDummyColumn("На продажу", "", TO_SALE_WIDTH);
		missedDescriptor.addDummyColumn("Возврат", "", TO_RETURN_WIDTH);
		missedDescriptor.addDummyColumn("Уничтожение", "", TO_DESTRUCTION_WIDTH);
		missedDescriptor.addDummyColumn("Образцы", "", TO_SHOW_WIDTH);
		// The same printable check appears in every layout and in buildTotalsDescriptor, which
		// keeps their column counts equal.
		if (!isPrintable()) missedDescriptor.addColumn("Комментарий", "Comment", false, COMMENT_WIDTH);
		missedDescriptor.addColumn("Accepted", "Accepted", isEditable, ACCEPTED_WIDTH);
		missedDescriptor.addColumn("Коробов (к возмещению)", "CompensationTotalCases", false, COMPENSATION_TOTAL_CASES_WIDTH);
		missedDescriptor.addColumn("Сумма (к возмещению)", "CompensationTotalCost", false, COMPENSATION_TOTAL_COST_WIDTH);
		
		damagedDescriptor = new TableModelDescriptor();
		damagedDescriptor.addColumn("Код", "SapCode", false, SAP_CODE_WIDTH);
		damagedDescriptor.addColumn("Наименование", "Name", false, NAME_WIDTH);
		damagedDescriptor.addColumn("Цена", "Price", false, PRICE_WIDTH);
		damagedDescriptor.addColumn("Несоответствие", "Misfit", canChangeStates, MISFIT_WIDTH, new ClaimItemBlockRenderer(), new ClaimItemBlockEditor( form.getApplication().getUserTypeCode(), crl ));

		damagedDescriptor.addColumn("На продажу", "ForSaleCasesCount", isEditable, TO_SALE_WIDTH);
		damagedDescriptor.addColumn("Возврат", "ReturnCasesCount", isEditable, TO_RETURN_WIDTH);
		damagedDescriptor.addColumn("Уничтожение", "DesctructCasesCount", isEditable, TO_DESTRUCTION_WIDTH);
		damagedDescriptor.addColumn("Образцы", "SamplesCasesCount", isEditable, TO_SHOW_WIDTH);
		if (!isPrintable()) damagedDescriptor.addColumn("Комментарий", "Comment", false, COMMENT_WIDTH);
		damagedDescriptor.addColumn("Accepted", "Accepted", isEditable, ACCEPTED_WIDTH);
		damagedDescriptor.addColumn("Коробов (к возмещению)", "CompensationTotalCases", false, COMPENSATION_TOTAL_CASES_WIDTH);
		damagedDescriptor.addColumn("Сумма (к возмещению)", "CompensationTotalCost", false, COMPENSATION_TOTAL_COST_WIDTH);
		
		superfluousDescriptor = new TableModelDescriptor();
		superfluousDescriptor.addColumn("Код", "SapCode", false, SAP_CODE_WIDTH);
		superfluousDescriptor.addColumn("Наименование", "Name", false, NAME_WIDTH);
		superfluousDescriptor.addColumn("Цена", "Price", false, PRICE_WIDTH);
		superfluousDescriptor.addColumn("Несоответствие", "Misfit", canChangeStates, MISFIT_WIDTH, new ClaimItemBlockRenderer(), new ClaimItemBlockEditor( form.getApplication().getUserTypeCode(), crl ));
		superfluousDescriptor.addColumn("На продажу", "ForSaleCasesCount", isEditable, TO_SALE_WIDTH);
		superfluousDescriptor.addColumn("Возврат", "ReturnCasesCount", isEditable, TO_RETURN_WIDTH);
		superfluousDescriptor.addDummyColumn("Уничтожение", "", TO_DESTRUCTION_WIDTH);
		superfluousDescriptor.addDummyColumn("Образцы", "", TO_SHOW_WIDTH);
		if (!isPrintable()) superfluousDescriptor.addColumn("Комментарий", "Comment", false, COMMENT_WIDTH);
		superfluousDescriptor.addColumn("Accepted", "Accepted", isEditable, ACCEPTED_WIDTH);
		superfluousDescriptor.addColumn("Коробов (к возмещению)", "CompensationTotalCases", false, COMPENSATION_TOTAL_CASES_WIDTH);
		superfluousDescriptor.addColumn("Сумма (к возмещению)", "CompensationTotalCost", false, COMPENSATION_TOTAL_COST_WIDTH);

		// The general layout serves any group whose oid is not 1 to 3. It binds the dispositions
		// to ToSale, ToReturn, ToDestruction and ToShow, all read-only, and only Accepted follows
		// isEditable.
		descriptor.addColumn("Код", "SapCode", false, SAP_CODE_WIDTH);
		descriptor.addColumn("Наименование", "Name", false, NAME_WIDTH);
		descriptor.addColumn("Цена", "Price", false, PRICE_WIDTH);
		// This misfit column is bound to Misfit and never editable.
		descriptor.addColumn("Несоответствие", "Misfit", false, MISFIT_WIDTH, new ClaimItemBlockRenderer(), new ClaimItemBlockEditor( form.getApplication().getUserTypeCode(), crl ));
		descriptor.addColumn("На продажу", "ToSale", false, TO_SALE_WIDTH);
		descriptor.addColumn("Возврат", "ToReturn", false, TO_RETURN_WIDTH);
		descriptor.addColumn("Уничтожение", "ToDestruction", false, TO_DESTRUCTION_WIDTH);
		descriptor.addColumn("Образцы", "ToShow", false, TO_SHOW_WIDTH);
		if (!isPrintable()) descriptor.addColumn("Комментарий", "Comment", false, COMMENT_WIDTH, new AuSimpleRenderer(), null);
		descriptor.addColumn("Accepted", "Accepted", isEditable, ACCEPTED_WIDTH);
		descriptor.addColumn("Коробов (к возмещению)", "CompensationTotalCases", false, COMPENSATION_TOTAL_CASES_WIDTH);
		descriptor.addColumn("Сумма (к возмещению)", "CompensationTotalCost", false, COMPENSATION_TOTAL_COST_WIDTH);
	}
	
	/**
	 * Ten leading dummies (nine when printable) cover the columns from code through Accepted,
	 * which places TotalCases and TotalPrice under the two compensation columns.
	 */
	protected void buildTotalsDescriptor(TableModelDescriptor d)
	{
		d.addDummyColumn("Итого");
		d.addDummyColumn("");
		d.addDummyColumn("");
		d.addDummyColumn("");
		d.addDummyColumn("");
		d.addDummyColumn("");
		d.addDummyColumn("");
		d.addDummyColumn("");
		if (!isPrintable()) d.addDummyColumn("");
		d.addDummyColumn("");
		d.addColumn("Коробов (к возмещению)", "TotalCases");
		d.addColumn("Сумма (к возмещению)", "TotalPrice");
	}
	
	/**
	 * For example, oid 2 yields damagedDescriptor with editable counts, and oid 7 falls back to
	 * the general descriptor. Returns null when the model cannot be built.
	 */
	protected JTable getGroupTable(Group group)
	{
		ListTableModel gtm = null;

		try
		{
			if (group.getOid().toInt() == 1)
				gtm = new ListTableModel(group, missedDescriptor);
			else if (group.getOid().toInt() == 2)
				gtm = new ListTableModel(group, damagedDescriptor);
			else if (group.getOid().toInt() == 3)
				gtm = new ListTableModel(group, superfluousDescriptor);
			else
				gtm = new ListTableModel(group, descriptor);
		}
		catch (NoSuchAccessorException ex)
		{
			// On NoSuchAccessorException the stack trace is printed and gtm stays null.
			ex.printStackTrace();
		}
		if (gtm == null) return null;
		// Attaches the inherited listener so it receives this model's change events.
		gtm.addTableModelListener(listener);
		// The table receives a copy of the general descriptor whatever the group, while the model
		// uses the group's own layout.
		return new BulkGroupTable(this, gtm, descriptor.makeCopy());
	}
}
