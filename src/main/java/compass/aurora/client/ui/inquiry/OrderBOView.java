/*
 * Shows an order's items as grouped tables whose column layout depends on whether the order's
 * distributor sells by piece or by cases and pallets. refresh() reads that flag from the business
 * object, rebuilds the column descriptor and records which column positions are editable, and only
 * then hands over to the parent refresh. lockFields() and unlockFields() use those recorded
 * positions to turn editing off and back on. Cell editors and inquiry renderers are attached only
 * when the view is not printable. The totals descriptor mirrors the item layout with placeholder
 * columns, and resizing the view re-syncs table widths.
 */
package compass.aurora.client.ui.inquiry;

import compass.aurora.business.OrderBO;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.BulkBusinessObjectView;
import compass.aurora.client.ui.TableModelDescriptor;
import compass.aurora.client.ui.VerifyingEditor;
import compass.aurora.client.ui.renderers.AuRenderer;
import compass.aurora.client.ui.renderers.AuSimpleBlockRenderer;
import compass.aurora.client.ui.renderers.AuSimpleRenderer;

import core.aurora.business.Group;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class OrderBOView extends BulkBusinessObjectView implements ComponentListener
{
	/**
	 * Decides whether the quantity columns are built editable and whether a remark column is
	 * added; its negation is passed to InquiryItemRenderer.
	 */
	protected boolean isEditable = false;
	/**
	 * True selects the piece layout (Шт./Кор., Штук) instead of the pallet/layer/case layout;
	 * refresh() sets it from the distributor before each rebuild.
	 */
	protected boolean piece = false;

	/**
	 * Column positions that unlockFields() turns editable again, filled by setEditableFields().
	 */
	protected int[] editableFields;

	/**
	 * Builds a non-printable view by delegating with printable set to false.
	 */
	public OrderBOView(AuForm form, boolean isEditable, boolean piece)
	{
		this(form, isEditable, piece, false);
	}

	public OrderBOView(AuForm form, boolean isEditable, boolean piece, boolean printable)
	{
		super(form, isEditable, printable);
		this.isEditable = isEditable;
		this.piece = false;
		// Runs after super(), so it records the editable columns of whatever descriptor exists at
		// that point; refresh() records them again after each rebuild.
		setEditableFields();
	}

	/**
	 * Adds inquiry renderers to each group's table unless the view is printable, in which case the
	 * base table is returned unchanged.
	 */
	protected JTable getGroupTable(Group group)
	{
		JTable table = super.getGroupTable(group);
		if (!isPrintable())
			setInquiryRenderers(table);
		return table;
	}

	/**
	 * Gives every read-only column one shared InquiryItemRenderer built with the negated editable
	 * flag, while editable columns keep the renderers set in rebuildDescriptor(); it assumes table
	 * column i is descriptor column i.
	 */
	private void setInquiryRenderers(JTable table)
	{
		InquiryItemRenderer renderer = new InquiryItemRenderer(!isEditable);
		for (int i = 0; i < descriptor.getColumnCount(); i++)
		{
			if (!descriptor.getEditable(i))
				table.getColumnModel().getColumn(i).setCellRenderer(renderer);
		}
	}

	/**
	 * Clears the descriptor and re-adds every column in a fixed order: 6 common columns, then 6
	 * pallet columns or 2 piece columns, then 4 totals, plus Комментарий when editable, giving 17
	 * or 13 columns when editable and 16 or 12 when not. Each editor or renderer is attached
	 * through getTailColumn() right after its addColumn, so that pairing must stay in order.
	 */
	protected void rebuildDescriptor()
	{
		// Always removes index 0, so no column is skipped as the positions shift.
		while (descriptor.getColumnCount() > 0)
		{
			TableColumn column = descriptor.getColumn(0);
			descriptor.removeColumn(column);
		}
		toLog("Columns removed ");
		int nameWidth = 220;
		descriptor.addColumn("Код", "SapCode", false, 60);
		descriptor.addColumn("Наименование продукта", "Name", false, nameWidth);
		descriptor.addColumn("Цена", "Price", false, 50);
		descriptor.addColumn("НДС, %", "Vat", false, 40);
		descriptor.addColumn("Надбавка за неполную паллету", "Surcharge", false, 40);
		descriptor.addColumn("Вес короба брутто, кг", "WeightBrutto", false, 50);

		if (!piece)
		{
			descriptor.addColumn("Кор./Палл.", "CasePerPallet", false, 40);
			descriptor.addColumn("Сл./Палл.", "LayerPerPallet", false, 40);
			descriptor.addColumn("Кор./Сл.", "CasePerLayer", false, 40);

			// One renderer instance is shared by the Паллет, Слоев and Коробов columns.
			AuSimpleRenderer blockRenderer = new AuSimpleBlockRenderer();

			descriptor.addColumn("Паллет", "Pallet", isEditable, 40);
			if (!isPrintable())
			{
				// Each quantity column gets its own verifier number: 1 for pallets, 2 for layers,
				// 3 for cases and 4 for pieces.
				InquiryItemVerifier verifier1 = new InquiryItemVerifier(1);
				InquiryVerifyingEditor editor1 = new InquiryVerifyingEditor(form.getPane().getApplication());
				editor1.setCellVerifier(verifier1);

				descriptor.getTailColumn().setCellEditor(editor1);
				descriptor.getTailColumn().setCellRenderer(blockRenderer);
			}

			descriptor.addColumn("Слоев", "Layer", isEditable, 40);
			if (!isPrintable())
			{
				InquiryItemVerifier verifier2 = new InquiryItemVerifier(2);
				InquiryVerifyingEditor editor2 = new InquiryVerifyingEditor(form.getPane().getApplication());
				editor2.setCellVerifier(verifier2);

				descriptor.getTailColumn().setCellEditor(editor2);
				descriptor.getTailColumn().setCellRenderer(blockRenderer);
			}

			descriptor.addColumn("Коробов", "Cases", isEditable, 40);
			if (!isPrintable())
			{
				InquiryItemVerifier verifier3 = new InquiryItemVerifier(3);
				InquiryVerifyingEditor editor3 = new InquiryVerifyingEditor(form.getPane().getApplication());
				editor3.setCellVerifier(verifier3);

				descriptor.getTailColumn().setCellEditor(editor3);
				descriptor.getTailColumn().setCellRenderer(blockRenderer);
			}
		} else
		{
			descriptor.addColumn("Шт./Кор.", "PiecePerCase", false, 40);
			// The piece quantity uses a plain VerifyingEditor and keeps its default renderer.
			descriptor.addColumn("Штук", "Piece", isEditable, 40);
			if (!isPrintable())
			{
				InquiryItemVerifier verifier4 = new InquiryItemVerifier(4);
				VerifyingEditor editor4 = new VerifyingEditor(form.getPane().getApplication());
				editor4.setCellVerifier(verifier4);

				descriptor.getTailColumn().setCellEditor(editor4);
			}
		}

		descriptor.addColumn("Всего кор  заказано", "TotalCases", false, 60);
		descriptor.addColumn("Вес брутто, кг", "TotalWeightBrutto", false, 60);
		descriptor.addColumn("Вес нетто, кг", "TotalWeightNetto", false, 60);
		descriptor.addColumn("Стоимость", "TotalCostAsItem", false, 90);
		// Only the cost column gets an InquiryItemRenderer here, built with the no-argument
		// constructor.
		if (!isPrintable())
		{
			TableCellRenderer renderer = new InquiryItemRenderer();
			descriptor.getTailColumn().setCellRenderer(renderer);
		}
		if (isEditable)
		{
			// The remark column is added read-only and left-aligned, and only in editable mode.
			descriptor.addColumn("Комментарий", "Remark", false, 80);
			AuRenderer renderer = new AuRenderer();
			renderer.setHorizontalAlignment(SwingConstants.LEFT);
			descriptor.getTailColumn().setCellRenderer(renderer);
		}
		toLog("Columns added ");
	}

	/**
	 * Marks every current column read-only; unlockFields() restores only the positions held in
	 * editableFields, so columns that began read-only stay that way.
	 */
	public void lockFields()
	{
		TableModelDescriptor tmd = getDescriptor();
		for (int i = 0; i < tmd.getColumnCount(); i++)
		{
			AuTableColumn tc = (AuTableColumn) tmd.getColumn(i);
			tc.setEditable(false);
		}
	}

	public void unlockFields()
	{
		TableModelDescriptor tmd = getDescriptor();
		// Indexes are positions from the last setEditableFields() call, which refresh() makes
		// after each rebuild of the column layout.
		for (int i = 0; i < editableFields.length; i++)
		{
			((AuTableColumn) tmd.getColumn(editableFields[i])).setEditable(true);
		}
	}


	/**
	 * Scans the descriptor left to right and stores the position of each column reported editable,
	 * so positions come out in ascending order. With the layout from rebuildDescriptor() and
	 * isEditable true, these are 9, 10 and 11 (Паллет, Слоев, Коробов) for pallets, or 7 (Штук)
	 * for pieces.
	 */
	public void setEditableFields()
	{
		editableFields = new int[getDescriptor().getSelectedColumnCount()];
		int j = 0;
		for (int i = 0; i < getDescriptor().getColumnCount(); i++)
		{
			if (getDescriptor().getEditable(i))
			{
				editableFields[j++] = i;
			}
		}
	}

	/**
	 * The order matters: piece must come from the distributor before rebuildDescriptor() picks a
	 * layout, and setEditableFields() must follow the rebuild so the recorded positions match the
	 * new columns before super.refresh() runs.
	 */
	public synchronized void refresh()
	{
		LoggerContainer.debug("refresh inquiry view: isEditable="+isEditable);
		toLog("refresh started ");
		piece = ((OrderBO) getBusinessObject()).getDistributor().isPieced();
		toLog("piece ");
		rebuildDescriptor();
		setEditableFields();
		toLog("rebuildDescriptor finished ");
		super.refresh();
		toLog("super.refresh");
	}

	/**
	 * Always passes, because this view adds no checks of its own.
	 */
	public boolean checkControls() throws Exception
	{
		return true;
	}

	/**
	 * Adds one placeholder per item column so each total lands under its own column. That means 6
	 * + 6 placeholders before the four totals in the pallet layout, 6 + 2 in the piece layout, and
	 * one after them when the remark column exists, matching the 16/17 or 12/13 columns of
	 * rebuildDescriptor(). The cost total reads TotalCost rather than the per-item
	 * TotalCostAsItem.
	 */
	protected void buildTotalsDescriptor( TableModelDescriptor d)
	{
		d.addDummyColumn(""); // Код SAP
		d.addDummyColumn(Glossary.get("glossary.total_by_group"));
		d.addDummyColumn(""); // цена
		d.addDummyColumn(""); // "НДС, %",
		d.addDummyColumn(""); // Надбавка за неполн паллету
		d.addDummyColumn(""); // Вес короба брутто 
		if (!piece)
		{
			d.addDummyColumn(""); // Кор./Паллет
			d.addDummyColumn(""); // "Сл./Паллет",
			d.addDummyColumn(""); // "Кор./Сл."
			d.addDummyColumn(""); // "Паллет",
			d.addDummyColumn(""); //"Слоев",
			d.addDummyColumn(""); //"Коробов",
		}
		else
		{
			d.addDummyColumn(""); //  "Шт./Кор",
			d.addDummyColumn(""); // "Шт"
		}
		d.addColumn("Всего заказано, кор.", "TotalCases");
		d.addColumn("Вес брутто, кг.", "TotalWeightBrutto");
		d.addColumn("Вес нетто, кг.", "TotalWeightNetto");
		d.addColumn("Стоимость", "TotalCost");
		if (isEditable)
			d.addDummyColumn(""); // Комментарий
	}


	/**
	 * Resets to the pallet layout, builds a first descriptor and registers the view as its own
	 * component listener, so that resizing reaches componentResized().
	 */
	protected void init(boolean isEditable)
	{
		this.isEditable = isEditable;
		this.piece = false;
		rebuildDescriptor();
		addComponentListener(this);
	}

	/**
	 * Re-syncs table widths on each resize; the other listener callbacks do nothing.
	 */
	public void componentResized(ComponentEvent e)
	{
		syncTablesWidth();
	}

	public void componentMoved(ComponentEvent e)
	{
	}

	public void componentShown(ComponentEvent e)
	{
	}

	public void componentHidden(ComponentEvent e)
	{
	}
}
