/*
 * Lays out a distributor's ordering terms as a one-column grid: price list type, plant, currency,
 * sales organization, piece flag, today's total discount and credit limit. The plant row lists the
 * possible plants, reads its selection through a separate accessor and is disabled. A nested key
 * listener defined here reduces a text field's content to a decimal number.
 */
package ceab.aurora.client.ui.md.distributorinfo;

import ceab.aurora.business.Distributor;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.AuGridView;

import core.aurora.client.ui.AuTableColumn;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JTextField;

public class OrderView  extends AuGridView {
	private String TOTAL_DISCOUNT;

	public OrderView() {
		super(8, 1);
	}
	
	public void init() {
		TOTAL_DISCOUNT = Glossary.get("glossary.total_discount");
		setLabelSize(250);
		descriptor.addColumn(new AuTableColumn(Glossary.get("glossary.pricelist_type"), Distributor.PriceListTypeName_OA));
		AuTableColumn plantColumn = new AuTableColumn(Glossary.get("glossary.plant"), Distributor.PossiblePlantList_OA);
		descriptor.addColumn(plantColumn, true);
		// getTailColumn returns the column added last, so this line and the next act on the plant
		// column and must stay directly after its addColumn call.
		getDescriptor().getTailColumn().setExtraObjectAccessor(Distributor.Plant_OA);
		descriptor.getTailColumn().setEnabled(false);
		descriptor.addColumn(new AuTableColumn(Glossary.get("glossary.pricelist_currency"), Distributor.Currency_OA));
		descriptor.addColumn(new AuTableColumn(Glossary.get("glossary.sales_organization"), Distributor.SalesOrganization_OA));
		descriptor.addColumn(new AuTableColumn(Glossary.get("glossary.pieced"), Distributor.Pieced_OA), true);
	    descriptor.addColumn(new AuTableColumn(TOTAL_DISCOUNT, Distributor.TodayTotalDiscount_OA), false);
	    descriptor.addColumn(new AuTableColumn(Glossary.get("glossary.credit_limit"), Distributor.CreditLimitWithPaymentCurrency_OA));
	}

	public void refresh() {
		super.refresh();
	}

	private class PercentKeyListener implements KeyListener {
		public PercentKeyListener() {
		}
	
		public void keyTyped(KeyEvent e) {
		}
	
		public void keyPressed(KeyEvent e) {
		}
	
		/**
		 * Rebuilds the text from its digits and only the first '.', then writes it back; an empty
		 * result becomes "0". Example: "1a.5.2" gives "1.52", and "abc" gives "0".
		 */
		public void keyReleased(KeyEvent e) {
			// Keys that produce no character, such as arrows or Shift, are ignored, so their
			// release does not rewrite the text.
			if (e.getComponent() instanceof JTextField) { if (e.getKeyChar()!=KeyEvent.CHAR_UNDEFINED) {
				JTextField field = (JTextField) e.getComponent();
				String value = field.getText();
				char[] mass = value.toCharArray();
				value = "";
				boolean point = false;
				for (char mas : mass) {
					if ((mas == '0')
					|| (mas == '1')
					|| (mas == '2')
					|| (mas == '3')
					|| (mas == '4')
					|| (mas == '5')
					|| (mas == '6')
					|| (mas == '7')
					|| (mas == '8')
					|| (mas == '9')) {
							value = value + mas;
					} else if ((mas == '.') && !point) {
						point = true;
						value = value + mas;
					}
				}
				
				if (value != null
				&& !value.equals("")) {
					field.setText(value);
				} else {
					field.setText("0");
				}
			}}
		}
	}
}
