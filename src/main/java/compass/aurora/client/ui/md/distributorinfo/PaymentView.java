/*
 * Shows the distributor's payment currency and its maximum payment and report delays as a
 * three-row grid, and restricts the two delay fields to digits. The currency row lists the
 * possible currencies, and the chosen one is tied to PaymentCurrency_OA. refresh rebuilds the
 * controls through the superclass. It then attaches an IntKeyListener to each delay field's
 * control, which is looked up by its label text.
 */
package compass.aurora.client.ui.md.distributorinfo;

import compass.aurora.business.Distributor;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.AuGridView;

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
		descriptor.addColumn(new AuTableColumn(Glossary.get("glossary.payment_currency"),
				Distributor.PossibleCurrencyList_OA), true);
		getDescriptor().getTailColumn().setExtraObjectAccessor(Distributor.PaymentCurrency_OA);
		descriptor.addColumn(new AuTableColumn(MAX_PAYMENT,
				Distributor.MaxPaymentDelay_OA), true);
		descriptor.addColumn(new AuTableColumn(MAX_REPORT,
				Distributor.MaxReportDelay_OA), true);
	}

	public void refresh() {
		super.refresh();
		// Listeners are attached after the superclass refresh, to the controls that the label
		// lookup returns at that moment. A new IntKeyListener is added to each field on every
		// refresh call.
		getControl(MAX_PAYMENT).getControl().addKeyListener(
			new IntKeyListener());
		getControl(MAX_REPORT).getControl().addKeyListener(
				new IntKeyListener());
	}

	//Это слушатель проверяет чтобы вводились только цифры.
	private class IntKeyListener implements KeyListener {
		public IntKeyListener() {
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
				// Only digits survive, so "1a2" becomes "12".
				for(char mas : mass) {
					if(mas == '0' || mas == '1' || mas == '2' || mas == '3' || mas == '4' ||
							mas == '5' || mas == '6' || mas == '7' || mas == '8' || mas == '9') {
						value = value + mas;
					}
				}
				if(value==null || value.equals("")) {
					field.setText("0");
				} else {
					// Removes one leading zero when more digits follow. "07" becomes "7", while
					// "007" becomes "07" on this key release.
					if(value.length() > 1 && value.charAt(0) == '0') {
						field.setText(value.substring(1));
					} else {
						field.setText(value);
					}
				}
			}
		}
	}
}
