/*
 * Lays out the distributor's order terms as an eight-row, one-column grid with a label size of
 * 250. The rows are price list type, plant, price list currency, sales organization, the pieced
 * flag, today's total discount and the credit limit with payment currency. Labels come from the
 * glossary, and the total discount label is also kept in a field. PercentKeyListener reduces a
 * text field's contents to a decimal number on each key release.
 */
package compass.aurora.client.ui.md.distributorinfo;

import compass.aurora.business.Distributor;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.AuGridView;

import core.aurora.client.ui.AuTableColumn;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JTextField;

public class OrderView extends AuGridView {
	private String TOTAL_DISCOUNT;

	public OrderView() {
		super(8, 1);
	}

	public void init() {
		TOTAL_DISCOUNT = Glossary.get("glossary.total_discount");
		setLabelSize(250);
		descriptor.addColumn(new AuTableColumn(Glossary.get("glossary.pricelist_type"),
				Distributor.PriceListTypeName_OA));
		descriptor.addColumn(new AuTableColumn(Glossary.get("glossary.plant"),
				Distributor.PossiblePlantList_OA), true);
		// The plant row shows the list of possible plants, while the chosen plant is tied to the
		// extra accessor Plant_OA. This line and the next both act on the tail column right after
		// the plant column is added.
		getDescriptor().getTailColumn().setExtraObjectAccessor(Distributor.Plant_OA);
		descriptor.getTailColumn().setEnabled(false);
		descriptor.addColumn(new AuTableColumn(Glossary.get("glossary.pricelist_currency"),
				Distributor.Currency_OA));
		descriptor.addColumn(new AuTableColumn(Glossary.get("glossary.sales_organization"),
				Distributor.SalesOrganization_OA));
		descriptor.addColumn(new AuTableColumn(Glossary.get("glossary.pieced"),
				Distributor.Pieced_OA), true);
		descriptor.addColumn(new AuTableColumn(TOTAL_DISCOUNT,
				Distributor.TodayTotalDiscount_OA), false);
		descriptor.addColumn(new AuTableColumn(Glossary.get("glossary.credit_limit"),
				Distributor.CreditLimitWithPaymentCurrency_OA));
	}

	public void refresh() {
		super.refresh();
	}

	//Это слушатель проверяет чтобы в поле набивались только цифры и кроме того
	//только одна точка в числе.
	private class PercentKeyListener implements KeyListener {
		public PercentKeyListener() {
		}
		public void keyTyped(KeyEvent e) {
		}
		public void keyPressed(KeyEvent e) {
		}
		public void keyReleased(KeyEvent e) {
			if(e.getComponent() instanceof JTextField && e.getKeyChar() != KeyEvent.CHAR_UNDEFINED) {
				JTextField field = (JTextField)e.getComponent();
				String value = field.getText();
				char[] mass = value.toCharArray();
				value = "";
				boolean point = false;
				// For example, "1.2.3a" becomes "1.23": every digit is kept, the first dot is
				// kept, and later dots and other characters are dropped.
				for(char mas : mass) {
					if(mas == '0' || mas == '1' || mas == '2' || mas == '3' || mas == '4' ||
							mas == '5' || mas == '6' || mas == '7' || mas == '8' || mas == '9') {
						value = value + mas;
					} else if(mas=='.' && !point) {
						point = true;
						value = value + mas;
					}
				}
				// Text with no digit or dot, such as "abc", is replaced by "0".
				if(value==null || value.equals("")) {
					field.setText("0");
				} else {
					field.setText(value);
				}
			}
		}
	}
}
