/*
 * A renderer for order inquiry item rows that colors cells and sets tooltips from product quota
 * state, after the group renderer has drawn them. Editable cells keep the group styling untouched.
 * Read-only cells are marked as blocked, as quoted at ship-to, sold-to or region level, or as a
 * new product. For column 12 the tooltip is then replaced by a pallet surcharge or by the cell's
 * own text.
 */
package ceab.aurora.client.newui.widget.renderers;

import ceab.aurora.client.newui.GroupTableCellRenderer;
import ceab.aurora.client.newui.distributor.ordering.data.model.InquiryItemModel;

import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.datatypes.AuMoney;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.UIManager;

public class EditableInquiryItemRenderer extends GroupTableCellRenderer {
	@Override
	protected Component renderElement(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column, Object element, Object cellValue) {
		InquiryItemModel model = (InquiryItemModel) element;
		JComponent comp = (JComponent) super.renderElement(
				table, value, isSelected, hasFocus, row, column, element, cellValue);
		// Editable cells return early, so none of the quota colors or tooltips below, column 12
		// included, apply to them.
		if (isCellEditable(table, element, row, column))
			return comp;
		// A quoted product with zero or negative quota cases cannot be ordered; the tooltip shows
		// the quota and the item comment.
		if (model.isQuoted() && (model.getQuotaCases().intValue() <= 0)) {// если продукт квотирован
			if (!model.isQuotaOnRegion()) {// если продукт квотирован не на уровне региона
				comp.setForeground(UIManager.getColor("Table.notAllocatedProductCellForeground"));
				comp.setBackground(UIManager.getColor("Table.notAllocatedProductCellBackground"));
				comp.setToolTipText("Вы не можете заказать этот продукт. Квота неположительна (" +
						model.getQuotaCases() + " кор.)" +
						model.getComment() + "");
			} else {// если продукт квотирован на уровне региона
				comp.setForeground(UIManager.getColor("Table.notAllocatedProductCellForeground"));
				comp.setBackground(UIManager.getColor("Table.notAllocatedProductCellBackground"));
				comp.setToolTipText("Лимит по региональной квоте выбран." + model.getComment() + "");
			}
		} else if (model.isQuoted()) {
			if (model.isQuotaOnShipTo()) {
				comp.setForeground(UIManager.getColor("Table.allocatedProductCellForeground"));
				comp.setBackground(UIManager.getColor("Table.allocatedShipToProductCellBackground"));
				comp.setToolTipText("Вы можете заказать этот продукт на уровне адреса в количестве = " +
						model.getQuotaCases() + " кор." + model.getComment() + "");
			}
			if (model.isQuotaOnSoldTo()) {
				comp.setForeground(UIManager.getColor("Table.allocatedProductCellForeground"));
				comp.setBackground(UIManager.getColor("Table.allocatedSoldToProductCellBackground"));
				comp.setToolTipText("Вы можете заказать этот продукт на уровне клиента в количестве = " +
						model.getQuotaCases() + " кор." + model.getComment() + "");
			} else if (model.isQuotaOnRegion()) {
				comp.setForeground(UIManager.getColor("Table.allocatedProductCellForeground"));
				comp.setBackground(UIManager.getColor("Table.allocatedRegionProductCellBackground"));
				comp.setToolTipText("На данный продукт действует региональная квота. " +
						model.getComment() + "");
			}
		} else if (model.isNewProduct()) {
			comp.setForeground(UIManager.getColor("Table.newProductCellForeground"));
			comp.setBackground(UIManager.getColor("Table.newProductCellBackground"));
			comp.setToolTipText("Внимание! Новый продукт.");
		}
		// для колонки 12 подсказка показывает надбавку за неполную паллету с учётом НДС
		AuTableColumn col = (AuTableColumn) table.getColumnModel().getColumn(column);
		// This runs after the quota branches, so in column 12 it overrides any tooltip set above.
		if (column == 12) {
			if (!col.checkForWarning(element)) {
				// Cases beyond full pallets carry the surcharge; e.g. 25 cases at 10 per pallet
				// gives 5 cases, and with surcharge 2.0 and VAT 20 the tooltip shows 5 × 2.0 × 1.2
				// = 12.0.
				int surchargeCases = model.getTotalCases().intValue() % model.getCasePerPallet().intValue();
				comp.setToolTipText("Надбавка за " +
						surchargeCases +
						" коробов: " +
						new AuMoney(surchargeCases * model.getSurcharge().doubleValue() * (1.0 + model.getVat().doubleValue() / 100.0)).toString());
			} else {
				// When the column reports a warning for this row, the tooltip just repeats the
				// cell value.
				comp.setToolTipText(value.toString());
			}
		}
		return comp;
	}
}
