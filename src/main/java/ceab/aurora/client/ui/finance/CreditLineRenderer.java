/*
 * Renders cells of a credits table so that each row's credit is highlighted against the list's pay
 * date and the distributor's allowed payment delay. The row's credit is looked up in the list, and
 * the font, foreground and tooltip are chosen from its finish date and unpaid amount. Selected
 * rows, and lists with no pay date, keep the base renderer's look apart from number alignment.
 */
package ceab.aurora.client.ui.finance;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.GeneralizedCredit;
import ceab.aurora.business.GeneralizedCreditList;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.renderers.AuRenderer;

import core.aurora.service.datatypes.AuMoney;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.SwingConstants;

public class CreditLineRenderer extends AuRenderer {

	private GeneralizedCreditList debts;
	private Distributor distributor;

	public CreditLineRenderer(GeneralizedCreditList debts, Distributor distributor) {
		this.debts = debts;
		this.distributor = distributor;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		String tooltips = this.getToolTipText();
		Font font = this.getFont();
		// The view row is converted to a model row because sorting or filtering can reorder rows,
		// and the list is indexed in model order.
		GeneralizedCredit bo = (GeneralizedCredit) this.debts.getBO(table.convertRowIndexToModel(row));
		if (null != this.debts.getPayDate() && !isSelected) {
			if (!bo.getToPayAmount().eq(AuMoney.ZERO)) {
				// The credit is overdue when its finish date is not later than the pay date minus
				// the maximum delay in days. With a pay date on the 10th and a delay of 3, the
				// cutoff is the 7th: a finish on the 7th or earlier is overdue, and a finish on
				// the 8th to the 10th falls to the "ended, must be paid" branch.
				if (!bo.getFinishDate().later(this.debts.getPayDate().addDays(-1 * this.distributor.getMaxPaymentDelay()))) {
					font = new Font("SansSerif", Font.BOLD, 11);
					this.setForeground(AuColor.COLOR_ERROR_BACK);
					tooltips = "<html><font face=Arial size=2><p>Оплата кредита \"" + bo.getCreditTypeName() + "\" от "
							+ bo.getStartDate() + " <b>просрочена</b><p> он должен был быть оплачен "
							+ bo.getFinishDate();
				} else if (!bo.getFinishDate().later(this.debts.getPayDate())) {
					font = new Font("SansSerif", Font.BOLD, 11);
					tooltips = "<html><font face=Arial size=2><p>Кредит  \"" + bo.getCreditTypeName() + "\" от "
							+ bo.getStartDate() + " закончился<p> и подлежит обязательной оплате!";
				}
				// The partial-payment note is appended after either branch; if neither branch set
				// a tooltip and the base one is null, it starts from a bare "<html>".
				if (!bo.getToPayAmount().eq(bo.getTotalAmount())) {
					if (null == tooltips)
						tooltips = "<html>";
					tooltips = tooltips + "<p>Кредит частично оплачен, остаток к оплате " + bo.getToPayAmount();
				}
			} else {
				tooltips = "<html><font face=Arail size=2><p>Кредит оплачен полностью,<p>двойной щелчок (double click) левой кнопкой мыши покажет его оплату";
			}
		}
		// Numeric values are right-aligned whether or not the row is highlighted.
		if (value instanceof Number) {
			this.setHorizontalAlignment(SwingConstants.RIGHT);
		}
		// Font and tooltip are set on every call, so a cell keeps the values read after the base
		// call unless a branch above replaced them.
		this.setFont(font);
		this.setToolTipText(tooltips);
		return this;
	}

}
