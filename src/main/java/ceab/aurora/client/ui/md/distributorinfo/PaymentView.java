/*
 * Edits a distributor's payment currency, maximum payment delay and maximum report delay in a
 * three-row grid. The currency row offers the possible currencies and stores the choice through a
 * separate accessor. After each refresh, both delay fields get a key listener that rewrites their
 * text into a whole number made of digits.
 */
package ceab.aurora.client.ui.md.distributorinfo;

import ceab.aurora.business.Distributor;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.AuGridView;

import core.aurora.client.ui.AuTableColumn;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JTextField;

public class PaymentView extends AuGridView {
	private String MAX_PAYMENT;
	private String MAX_REPORT;
	
	public PaymentView() {
		super(3, 1);
	}

	public void init() {
		MAX_PAYMENT = Glossary.get("glossary.max_payment_delay");
		MAX_REPORT = Glossary.get("glossary.max_report_delay");
		setLabelSize(350);
		descriptor.addColumn(new AuTableColumn(Glossary.get("glossary.payment_currency"), Distributor.PossibleCurrencyList_OA), true);
		getDescriptor().getTailColumn().setExtraObjectAccessor(Distributor.PaymentCurrency_OA);
		descriptor.addColumn(new AuTableColumn(MAX_PAYMENT, Distributor.MaxPaymentDelay_OA), true);
		descriptor.addColumn(new AuTableColumn(MAX_REPORT  , Distributor.MaxReportDelay_OA ), true);
	}
	
	public void refresh() {
		super.refresh();

		// The label strings stored in init are the lookup keys here, so refresh relies on init
		// having run first.
		getControl(MAX_PAYMENT).getControl().addKeyListener(new IntKeyListener());
		getControl(MAX_REPORT).getControl().addKeyListener(new IntKeyListener());
	}

	private class IntKeyListener implements KeyListener {
		public IntKeyListener() {
		}
	
		public void keyTyped(KeyEvent e) {
		}
	
		public void keyPressed(KeyEvent e) {
		}
	
		/**
		 * Keeps only the digits, drops one leading zero when more characters remain, and writes
		 * "0" when nothing is left. Example: "05" gives "5" and "1x2" gives "12", but "007" gives
		 * "07" because only the first character is removed.
		 */
		public void keyReleased(KeyEvent e) {
			if (e.getComponent() instanceof JTextField) { if (e.getKeyChar()!=KeyEvent.CHAR_UNDEFINED) {
				JTextField field = (JTextField) e.getComponent();
				String value = field.getText();
				char[] mass = value.toCharArray();
				value = "";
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
					}
				}
				if (value != null
				&& !value.equals("")) {
					if (value.length()>1 && value.charAt(0)=='0') {
						field.setText(value.substring(1, value.length()));
					} else {
						field.setText(value);
					}
				} else {
					field.setText("0");
				}
			}}
		}
	}
}
