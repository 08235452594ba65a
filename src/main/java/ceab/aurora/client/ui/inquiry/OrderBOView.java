/*
 * Shows an order's items as grouped tables whose column layout is rebuilt from the order's
 * distributor on each refresh. refresh reads the piece flag, and rebuildDescriptor empties the
 * shared descriptor and refills it with either pallet, layer and case quantity columns or piece
 * quantity columns. setEditableFields then records which column indices are editable, so
 * lockFields and unlockFields can toggle them. buildTotalsDescriptor pads the totals row with
 * blank columns so its four totals line up with the item columns. On screen, read-only cells get
 * inquiry renderers and quantity cells get verifying editors.
 */
package ceab.aurora.client.ui.inquiry;

import ceab.aurora.business.OrderBO;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.BulkBusinessObjectView;
import ceab.aurora.client.ui.TableModelDescriptor;
import ceab.aurora.client.ui.VerifyingEditor;
import ceab.aurora.client.ui.renderers.AuRenderer;
import ceab.aurora.client.ui.renderers.AuSimpleBlockRenderer;
import ceab.aurora.client.ui.renderers.AuSimpleRenderer;

import core.aurora.business.Group;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class OrderBOView extends BulkBusinessObjectView implements ComponentListener {
	protected boolean isEditable = false;
	protected boolean piece = false;
	/**
	 * Indices of the columns that were editable when setEditableFields last ran; only unlockFields
	 * reads them, so they go stale if the descriptor is rebuilt without calling setEditableFields
	 * again.
	 */
	protected int[] editableFields;

	public OrderBOView(AuForm form, boolean isEditable, boolean piece) {
		this(form, isEditable, piece, false);
	}

	public OrderBOView(AuForm form, boolean isEditable, boolean piece, boolean printable) {
		super(form, isEditable, printable);
		// Java runs field initializers only after super(...) returns, so this assignment is what
		// leaves isEditable equal to the argument, whatever the superclass constructor did with
		// it.
		this.isEditable = isEditable;
		// the piece argument is ignored; refresh() takes it from the distributor
		this.piece = false;
		setEditableFields();
	}

	protected JTable getGroupTable(Group group) {
		JTable table = super.getGroupTable(group);
		if (!isPrintable()) {
			setInquiryRenderers(table);
		}
		return table;
	}

	private void setInquiryRenderers(JTable table) {
		// One renderer instance is shared by every read-only column; columns the descriptor marks
		// editable keep the editors and renderers assigned in rebuildDescriptor.
		InquiryItemRenderer rend = new InquiryItemRenderer(!isEditable);
		for (int i = 0; i < descriptor.getColumnCount(); i++) {
			if (!descriptor.getEditable(i)) {
				table.getColumnModel().getColumn(i).setCellRenderer(rend);
			}
		}
	}

	protected void rebuildDescriptor() {
		// Removing column 0 until none remain empties the descriptor in place, so the same
		// descriptor object is refilled rather than replaced.
		while (descriptor.getColumnCount() > 0) {
			TableColumn tc = descriptor.getColumn(0);
			descriptor.removeColumn(tc);
		}
		toLog("Columns removed ");
		int name_width = 220;
		descriptor.addColumn("Код", "SapCode", false, 60);
		descriptor.addColumn("Наименование продукта", "Name", false, name_width);
		descriptor.addColumn("Цена", "Price", false, 50);
		descriptor.addColumn("НДС, %", "Vat", false, 40);
		descriptor.addColumn("Надбавка за неполную паллету", "Surcharge", false, 40);
		descriptor.addColumn("Вес короба брутто, кг", "WeightBrutto", false, 50);

		// Both branches fill the slots after the six common columns. A case order adds three
		// read-only packing columns plus Pallet, Layer and Cases inputs, and a piece order adds
		// PiecePerCase plus Piece. A case order therefore has 16 columns and a piece order 12,
		// each plus Remark when editable.
		if (false == piece) {

			descriptor.addColumn("Кор./Палл.", "CasePerPallet", false, 40);
			descriptor.addColumn("Сл./Палл.", "LayerPerPallet", false, 40);
			descriptor.addColumn("Кор./Сл.", "CasePerLayer", false, 40);

			AuSimpleRenderer rendr = new AuSimpleBlockRenderer();
			descriptor.addColumn("Паллет", "Pallet", isEditable, 40);
			if (!isPrintable()) {
				// Each quantity column gets its own verifier, numbered 1 to 3 here and 4 for
				// pieces, and its own editor, while the one block renderer instance is shared by
				// all three.
				InquiryItemVerifier ver = new InquiryItemVerifier(1);
				InquiryVerifyingEditor et = new InquiryVerifyingEditor(form.getPane().getApplication());
				et.setCellVerifier(ver);
				descriptor.getTailColumn().setCellEditor(et);
				descriptor.getTailColumn().setCellRenderer(rendr);
			}
			descriptor.addColumn("Слоев", "Layer", isEditable, 40);
			if (!isPrintable()) {
				InquiryItemVerifier ver2 = new InquiryItemVerifier(2);
				InquiryVerifyingEditor et2 = new InquiryVerifyingEditor(form.getPane().getApplication());
				et2.setCellVerifier(ver2);
				descriptor.getTailColumn().setCellEditor(et2);
				descriptor.getTailColumn().setCellRenderer(rendr);
			}
			descriptor.addColumn("Коробов", "Cases", isEditable, 40);
			if (!isPrintable()) {
				InquiryItemVerifier ver3 = new InquiryItemVerifier(3);
				InquiryVerifyingEditor et3 = new InquiryVerifyingEditor(form.getPane().getApplication());
				et3.setCellVerifier(ver3);
				descriptor.getTailColumn().setCellEditor(et3);
				descriptor.getTailColumn().setCellRenderer(rendr);
			}

		} else {
			descriptor.addColumn("Шт./Кор.", "PiecePerCase", false, 40);
			descriptor.addColumn("Штук", "Piece", isEditable, 40);
			if (!isPrintable()) {
				InquiryItemVerifier ver4 = new InquiryItemVerifier(4);
				final VerifyingEditor et4 = new VerifyingEditor(form.getPane().getApplication());
				et4.setCellVerifier(ver4);
				descriptor.getTailColumn().setCellEditor(et4);
			}
		}
		descriptor.addColumn("Всего кор  заказано", "TotalCases", false, 60);
		descriptor.addColumn("Вес брутто, кг", "TotalWeightBrutto", false, 60);
		descriptor.addColumn("Вес нетто, кг", "TotalWeightNetto", false, 60);
		descriptor.addColumn("Стоимость", "TotalCostAsItem", false, 90);

		// Only the cost column gets the item renderer here; the other read-only columns receive
		// theirs in setInquiryRenderers when the group tables are built.
		if (!isPrintable()) {
			TableCellRenderer rend = new InquiryItemRenderer();
			descriptor.getTailColumn().setCellRenderer(rend);
		}

		if (isEditable) {
			descriptor.addColumn("Комментарий", "Remark", false, 80);
			AuRenderer ren = new AuRenderer();
			ren.setHorizontalAlignment(SwingConstants.LEFT);
			descriptor.getTailColumn().setCellRenderer(ren);
		}
		toLog("Columns added ");
	}

	public void lockFields() {
		TableModelDescriptor tmd = getDescriptor();
		for (int i = 0; i < tmd.getColumnCount(); i++) {
			// The cast requires every descriptor column to be an AuTableColumn; any other
			// TableColumn throws ClassCastException.
			AuTableColumn tc = (AuTableColumn) tmd.getColumn(i);
			tc.setEditable(false);
		}
	}

	public void unlockFields() {
		TableModelDescriptor tmd = getDescriptor();
		for (int editableField : editableFields) {
			AuTableColumn tc = (AuTableColumn) tmd.getColumn(editableField);
			tc.setEditable(true);
		}
	}

	public void setEditableFields() {
		// Walks the columns in order and stores the index of each one the descriptor reports
		// editable, so the indices are stored in ascending order.
		editableFields = new int[getDescriptor().getSelectedColumnCount()];
		int i, j = 0;
		for (i = 0; i < getDescriptor().getColumnCount(); i++) {
			if (getDescriptor().getEditable(i)) {
				editableFields[j++] = i;
			}
		}
	}

	@Override
	public synchronized void refresh() {
		LoggerContainer.debug("refresh inquiry view: isEditable=" + isEditable);
		toLog("refresh started ");
		// piece must be read before rebuildDescriptor, which branches on it, and setEditableFields
		// must follow the rebuild because the indices depend on the new layout; super.refresh
		// comes last so it sees the finished columns.
		this.piece = ((OrderBO) getBusinessObject()).getDistributor().isPieced();
		toLog("piece ");
		rebuildDescriptor();
		setEditableFields();
		toLog("rebuildDescriptor finished ");
		super.refresh();
		toLog("super.refresh");
	}

	@Override
	public boolean checkControls() throws Exception {
		return true;
	}

	@Override
	protected void buildTotalsDescriptor(TableModelDescriptor d) {
		// The counts mirror rebuildDescriptor: six blanks, then six more for a case order or two
		// for a piece order, then the four totals and a trailing blank for Remark, giving 16 or 12
		// columns plus one when editable.
		d.addDummyColumn("");
		d.addDummyColumn(Glossary.get("glossary.total_by_group"));
		d.addDummyColumn("");
		d.addDummyColumn("");
		d.addDummyColumn("");
		d.addDummyColumn("");
		if (false == piece) {
			d.addDummyColumn("");
			d.addDummyColumn("");
			d.addDummyColumn("");
			d.addDummyColumn("");
			d.addDummyColumn("");
			d.addDummyColumn("");

		} else {
			d.addDummyColumn("");
			d.addDummyColumn("");
		}
		d.addColumn("Всего заказано, кор.", "TotalCases");
		d.addColumn("Вес брутто, кг.", "TotalWeightBrutto");
		d.addColumn("Вес нетто, кг.", "TotalWeightNetto");
		d.addColumn("Стоимость", "TotalCost");
		if (isEditable) {
			d.addDummyColumn("");
		}
	}

	@Override
	protected void init(boolean isEditable) {
		this.isEditable = isEditable;
		this.piece = false;
		rebuildDescriptor();
		addComponentListener(this);
	}

	@Override
	public void componentHidden(ComponentEvent e) {
	}

	@Override
	public void componentShown(ComponentEvent e) {
	}

	@Override
	public void componentMoved(ComponentEvent e) {
	}

	@Override
	public void componentResized(ComponentEvent e) {
		// Resizing the view re-syncs the table widths; init registers this listener, and the other
		// three events are ignored.
		syncTablesWidth();
	}
}
