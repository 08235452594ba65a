/*
 * Renders cells of an editable inquiry-item table. It starts from the group renderer's component
 * and recolors it from the row's InquiryItemModel. Editable cells return early, so quota coloring,
 * new-product coloring and the column-12 surcharge tooltip apply only to read-only cells. In every
 * case, a row with a reject reason set gets a blue frame, drawn cell by cell by
 * renderItemWithoutReason.
 */
package russia.aurora.client.newui.widget.renderers;

import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.datatypes.AuMoney;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;

import russia.aurora.client.newui.GroupTableCellRenderer;
import russia.aurora.client.newui.distributor.ordering.data.model.InquiryItemModel;

public class EditableInquiryItemRenderer extends GroupTableCellRenderer {
	/**
	 * Grid line color for the frame's inner separator, read from the look and feel once, when the
	 * class loads.
	 */
	private static Color CELL_BORDER_COLOR = UIManager.getColor("Grid.borderColor");


	@Override
	protected Component renderElement(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column,
			Object element, Object cellValue) {
		// The element is the row's data object; an element of any other type fails this cast.
		InquiryItemModel model = (InquiryItemModel) element;

		JComponent comp = (JComponent) super.renderElement(table, value,
				isSelected, hasFocus, row, column, element, cellValue);

		if (isCellEditable(table, element, row, column)) {
			if (model.isRejectReasonIsSet()) {
				renderItemWithoutReason(comp, column);
			}
			return comp;
		}

		// A quoted product with zero or negative cases cannot be ordered. A regional quota gets a
		// limit-used-up tooltip; otherwise the tooltip shows the non-positive case count.
		if (model.isQuoted() && !(model.getQuotaCases().intValue() > 0)){
			if (model.isQuotaOnRegion()){
				comp.setForeground(UIManager.getColor("Table.notAllocatedProductCellForeground"));
				comp.setBackground(UIManager.getColor("Table.notAllocatedProductCellBackground"));
					comp.setToolTipText("Лимит по региональной квоте выбран."+model.getComment()+"");
				
				
			} else {			
				comp.setForeground(UIManager.getColor("Table.notAllocatedProductCellForeground"));
				comp.setBackground(UIManager.getColor("Table.notAllocatedProductCellBackground"));
				comp.setToolTipText("Вы не можете заказать этот продукт. Квота неположительна (" + model.getQuotaCases()+ " кор.)"+model.getComment()+"");
			}
		} else if (model.isQuoted()) {
			if (model.isQuotaOnShipTo()) {
				comp.setForeground(UIManager.getColor("Table.allocatedProductCellForeground"));
				comp.setBackground(UIManager.getColor("Table.allocatedShipToProductCellBackground"));
				comp.setToolTipText("Вы можете заказать этот продукт на уровне адреса в количестве = "
						+ model.getQuotaCases()+" кор."+model.getComment()+"");
			}
			// Not an else branch: when both ship-to and sold-to quotas are set, the sold-to colors
			// and tooltip replace the ship-to ones.
			if (model.isQuotaOnSoldTo()) {
				comp.setForeground(UIManager.getColor("Table.allocatedProductCellForeground"));
				comp.setBackground(UIManager.getColor("Table.allocatedSoldToProductCellBackground"));
				comp.setToolTipText("Вы можете заказать этот продукт на уровне клиента в количестве = "
						+ model.getQuotaCases()+" кор."+model.getComment()+"");
			} else if (model.isQuotaOnRegion()) {
				comp.setForeground(UIManager.getColor("Table.allocatedProductCellForeground"));
				comp.setBackground(UIManager.getColor("Table.allocatedRegionProductCellBackground"));
				comp.setToolTipText("На данный продукт действует региональная квота. "+model.getComment()+"");
			}
		} else if (model.isNewProduct()) {
			comp.setForeground(UIManager.getColor("Table.newProductCellForeground"));
			comp.setBackground(UIManager.getColor("Table.newProductCellBackground"));
			comp.setToolTipText("Внимание! Новый продукт.");
		}
			AuTableColumn col = (AuTableColumn) table.getColumnModel().getColumn(column);
			// When the column reports no warning, the tooltip shows the surcharge, including VAT,
			// for cases that do not fill a pallet. For example, 25 cases at 10 per pallet leave 5,
			// and a surcharge of 2.0 with 20 VAT gives 5 × 2.0 × 1.2 = 12.0. A cases-per-pallet
			// value of zero makes the remainder throw ArithmeticException.
			if(column == 12){
				if(!(col.checkForWarning(element))){
					int count = model.getTotalCases().intValue() % model.getCasePerPallet().intValue();
					comp.setToolTipText("Надбавка за " +count + " коробов: " + new AuMoney(count * model.getSurcharge().doubleValue() * (1+model.getVat().doubleValue() / 100)).toString());
				}
				else comp.setToolTipText(value.toString());
			}
		
		if (model.isRejectReasonIsSet()) {
			 renderItemWithoutReason(comp, column);
		}
		return comp;
	}

	/**
	 * Builds a 2-pixel blue frame that outlines the row when every cell applies it. Column 0 draws
	 * top, left and bottom, column 17 draws top, right and bottom, and the rest draw top and
	 * bottom only. Columns other than 0 keep a 1-pixel grid-colored left separator, and an inner
	 * empty border pads the text 1 or 2 pixels from the left.
	 */
	private void renderItemWithoutReason(JComponent comp, int column) {
			if (column == 0 ) { //first col
				Border border = BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(2, 2, 2, 0, Color.BLUE),
						BorderFactory.createMatteBorder(0, 0,0, 0,CELL_BORDER_COLOR) );
				border = BorderFactory.createCompoundBorder(border, BorderFactory.createEmptyBorder(0, 1, 0, 0));
				comp.setBorder(border);
			} else if (column == 17) { //last col
				Border border = BorderFactory.createCompoundBorder(
						BorderFactory.createMatteBorder(2, 0, 2, 2, Color.BLUE),
						BorderFactory.createMatteBorder(0, 1, 0,0, CELL_BORDER_COLOR) );
				border = BorderFactory.createCompoundBorder(border, BorderFactory.createEmptyBorder(0, 2, 0, 0));
				comp.setBorder(border);
			} else {
				Border border = BorderFactory.createCompoundBorder(
						BorderFactory.createMatteBorder(2, 0, 2, 0, Color.BLUE),
						BorderFactory.createMatteBorder(0, 1, 0, 0, CELL_BORDER_COLOR));
				border = BorderFactory.createCompoundBorder(border, BorderFactory.createEmptyBorder(0, 2, 0, 0));
				comp.setBorder(border);
			}
	}
	
}
