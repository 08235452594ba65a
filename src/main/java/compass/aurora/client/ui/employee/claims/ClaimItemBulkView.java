/*
 * Builds the column layouts for a bulk table of claim items, one table per item group, plus a
 * totals row that lines up under them. `init` fills three group-specific descriptors and the
 * inherited default one; `getGroupTable` picks one of them by the group's oid to build each
 * group's model. Every layout has the same column positions, so widths, the totals row and
 * `ClaimItemTotalsView` stay aligned. The comment column is added only when the view is not
 * printable, and `buildTotalsDescriptor` skips its placeholder under the same test.
 */
package compass.aurora.client.ui.employee.claims;

import compass.aurora.business.claims.ClaimReasonList;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.BulkBusinessObjectView;
import compass.aurora.client.ui.BulkGroupTable;
import compass.aurora.client.ui.ListTableModel;
import compass.aurora.client.ui.TableModelDescriptor;
import compass.aurora.client.ui.claims.ClaimItemBlockEditor;
import compass.aurora.client.ui.claims.ClaimItemBlockRenderer;
import compass.aurora.client.ui.renderers.AuSimpleRenderer;

import core.aurora.business.Group;
import core.aurora.client.ui.NoSuchAccessorException;

import javax.swing.JTable;

public class ClaimItemBulkView extends BulkBusinessObjectView{

	private TableModelDescriptor missedDescriptor;
	private TableModelDescriptor damagedDescriptor;
	private TableModelDescriptor superfluousDescriptor;
	private boolean canChangeStates = false;
	private ClaimReasonList crl = new ClaimReasonList();

	/**
	 * Package-visible so `ClaimItemTotalsView` can size its totals columns to match these tables.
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

    public ClaimItemBulkView(AuForm form, boolean isEditable, boolean canChangeStates, boolean printable, ClaimReasonList crl){
        super(printable, form);
        // Replaces the list created in the field initializer; `init` below hands this one to every
        // misfit editor.
        this.crl = crl;
        this.canChangeStates = canChangeStates;
        // Must run after `crl` and `canChangeStates` are assigned, because `init` reads both when
        // it builds the misfit columns.
        init(isEditable);
    }

    @Override
    protected void init(boolean isEditable){
    	// In this layout the four disposition columns are dummies, so there are no case counts to
    	// edit, yet column positions match the other layouts.
    	missedDescriptor = new TableModelDescriptor();
        missedDescriptor.addColumn("Код", "SapCode", false, SAP_CODE_WIDTH);
        missedDescriptor.addColumn("Наименование", "Name", false, NAME_WIDTH);
        missedDescriptor.addColumn("Цена", "Price", false, PRICE_WIDTH);
        // The misfit cell is editable only when `canChangeStates` was passed as true. Its editor
        // gets the current user's type code and the claim reason list.
        missedDescriptor.addColumn("Несоответствие", "Misfit", canChangeStates, MISFIT_WIDTH, new ClaimItemBlockRenderer(), new ClaimItemBlockEditor(form.getApplication().getUserTypeCode(), crl));
        missedDescriptor.addDummyColumn("На продажу", "", TO_SALE_WIDTH);
        missedDescriptor.addDummyColumn("Возврат", "", TO_RETURN_WIDTH);
        missedDescriptor.addDummyColumn("Уничтожение", "", TO_DESTRUCTION_WIDTH);
        missedDescriptor.addDummyColumn("Образцы", "", TO_SHOW_WIDTH);
        if (!isPrintable()) missedDescriptor.addColumn("Комментарий", "Comment", false, COMMENT_WIDTH);
        missedDescriptor.addColumn("Accepted", "Accepted", isEditable, ACCEPTED_WIDTH);
        missedDescriptor.addColumn("Коробов (к возмещению)", "CompensationTotalCases", false, COMPENSATION_TOTAL_CASES_WIDTH);
        missedDescriptor.addColumn("Сумма (к возмещению)", "CompensationTotalCost", false, COMPENSATION_TOTAL_COST_WIDTH);

        damagedDescriptor = new TableModelDescriptor();
        damagedDescriptor.addColumn("Код", "SapCode", false, SAP_CODE_WIDTH);
        damagedDescriptor.addColumn("Наименование", "Name", false, NAME_WIDTH);
        damagedDescriptor.addColumn("Цена", "Price", false, PRICE_WIDTH);
        damagedDescriptor.addColumn("Несоответствие", "Misfit", canChangeStates, MISFIT_WIDTH, new ClaimItemBlockRenderer(), new ClaimItemBlockEditor(form.getApplication().getUserTypeCode(), crl));
        // Here all four disposition counts are real columns, editable exactly when the view is
        // editable.
        damagedDescriptor.addColumn("На продажу", "ForSaleCasesCount", isEditable, TO_SALE_WIDTH);
        damagedDescriptor.addColumn("Возврат", "ReturnCasesCount", isEditable, TO_RETURN_WIDTH);
        damagedDescriptor.addColumn("Уничтожение", "DesctructCasesCount", isEditable, TO_DESTRUCTION_WIDTH);
        damagedDescriptor.addColumn("Образцы", "SamplesCasesCount",  isEditable, TO_SHOW_WIDTH);
        if (!isPrintable()) damagedDescriptor.addColumn("Комментарий", "Comment", false, COMMENT_WIDTH);
        damagedDescriptor.addColumn("Accepted", "Accepted", isEditable, ACCEPTED_WIDTH);
        damagedDescriptor.addColumn("Коробов (к возмещению)", "CompensationTotalCases", false, COMPENSATION_TOTAL_CASES_WIDTH);
        damagedDescriptor.addColumn("Сумма (к возмещению)", "CompensationTotalCost", false, COMPENSATION_TOTAL_COST_WIDTH);

        // This layout has real sale and return columns, while destruction and samples are
        // placeholders.
        superfluousDescriptor = new TableModelDescriptor();
        superfluousDescriptor.addColumn("Код", "SapCode", false, SAP_CODE_WIDTH);
        superfluousDescriptor.addColumn("Наименование", "Name", false, NAME_WIDTH);
        superfluousDescriptor.addColumn("Цена", "Price", false, PRICE_WIDTH);
        superfluousDescriptor.addColumn("Несоответствие", "Misfit", canChangeStates, MISFIT_WIDTH, new ClaimItemBlockRenderer(), new ClaimItemBlockEditor(form.getApplication().getUserTypeCode(), crl));
        superfluousDescriptor.addColumn("На продажу", "ForSaleCasesCount", isEditable, TO_SALE_WIDTH);
        superfluousDescriptor.addColumn("Возврат", "ReturnCasesCount", isEditable, TO_RETURN_WIDTH);
        superfluousDescriptor.addDummyColumn("Уничтожение", "", TO_DESTRUCTION_WIDTH);
        superfluousDescriptor.addDummyColumn("Образцы", "",TO_SHOW_WIDTH);
        if (!isPrintable()) superfluousDescriptor.addColumn("Комментарий", "Comment", false, COMMENT_WIDTH);
        superfluousDescriptor.addColumn("Accepted", "Accepted", isEditable, ACCEPTED_WIDTH);
        superfluousDescriptor.addColumn("Коробов (к возмещению)", "CompensationTotalCases", false, COMPENSATION_TOTAL_CASES_WIDTH);
        superfluousDescriptor.addColumn("Сумма (к возмещению)", "CompensationTotalCost", false, COMPENSATION_TOTAL_COST_WIDTH);

        // Fallback layout for groups whose oid is not 1, 2 or 3. Every column except Accepted is
        // read-only here, and the dispositions bind to
        // `ToSale`/`ToReturn`/`ToDestruction`/`ToShow` rather than the case-count properties.
        descriptor.addColumn("Код", "SapCode", false, SAP_CODE_WIDTH);
        descriptor.addColumn("Наименование", "Name", false, NAME_WIDTH);
        descriptor.addColumn("Цена", "Price", false, PRICE_WIDTH);
        // This misfit column is bound to Misfit and never editable.
        descriptor.addColumn("Несоответствие", "Misfit", false, MISFIT_WIDTH, new ClaimItemBlockRenderer(), new ClaimItemBlockEditor(form.getApplication().getUserTypeCode(), crl));
        descriptor.addColumn("На продажу", "ToSale", false, TO_SALE_WIDTH);
        descriptor.addColumn("Возврат", "ToReturn", false, TO_RETURN_WIDTH);
        descriptor.addColumn("Уничтожение", "ToDestruction", false, TO_DESTRUCTION_WIDTH);
        descriptor.addColumn("Образцы", "ToShow", false, TO_SHOW_WIDTH);
        if (!isPrintable()) descriptor.addColumn("Комментарий", "Comment", false, COMMENT_WIDTH, new AuSimpleRenderer(), null);
        descriptor.addColumn("Accepted", "Accepted", isEditable, ACCEPTED_WIDTH);
        descriptor.addColumn("Коробов (к возмещению)", "CompensationTotalCases", false, COMPENSATION_TOTAL_CASES_WIDTH);
        descriptor.addColumn("Сумма (к возмещению)", "CompensationTotalCost", false, COMPENSATION_TOTAL_COST_WIDTH);
    }

    @Override
    protected void buildTotalsDescriptor(TableModelDescriptor d){
        // The label plus seven blanks cover the eight columns from code to samples. One optional
        // blank for comment and one for Accepted follow, so the two totals land under the
        // compensation columns: 12 columns normally, 11 when printable.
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

    @Override
    protected JTable getGroupTable(Group group){
        // Oid 1, 2 and 3 select the missed, damaged and superfluous layouts; any other oid uses
        // `descriptor`.
        ListTableModel gtm = null;
        try{
        	if (group.getOid().toInt() == 1)
        		gtm = new ListTableModel(group, missedDescriptor);
        	else if (group.getOid().toInt() == 2)
        		gtm = new ListTableModel(group, damagedDescriptor);
        	else if (group.getOid().toInt() == 3)
        		gtm = new ListTableModel(group, superfluousDescriptor);
        	else
        		gtm = new ListTableModel(group, descriptor);
        }catch(NoSuchAccessorException ex){
            // A missing accessor is only logged. `gtm` stays null and the method returns null for
            // this group instead of a table.
            ex.printStackTrace();
        }
        if(gtm == null){
            return null;
        }

        // The shared listener is attached so edits in any group table reach the bulk view.
        gtm.addTableModelListener(listener);
        // The table is given the default descriptor, whichever layout built its model.
        return new BulkGroupTable(this, gtm, descriptor.makeCopy());
    }
}
