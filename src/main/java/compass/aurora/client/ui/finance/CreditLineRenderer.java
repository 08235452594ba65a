/*
 * Renders one cell of a credit table, flagging unpaid credits against the list's pay date. Each
 * call maps the view row to a model row and reads that credit from the list given to the
 * constructor. It then picks a bold font, an error foreground and an HTML tooltip by comparing the
 * credit's finish date with the pay date and with the distributor's maximum payment delay. A fully
 * paid credit gets only a tooltip.
 */
package compass.aurora.client.ui.finance;

import compass.aurora.business.Distributor;
import compass.aurora.business.GeneralizedCredit;
import compass.aurora.business.GeneralizedCreditList;
import compass.aurora.client.ui.AuColor;
import compass.aurora.client.ui.renderers.AuRenderer;

import core.aurora.service.datatypes.AuMoney;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.SwingConstants;

public class CreditLineRenderer extends AuRenderer {
    private final GeneralizedCreditList debts;
    private final Distributor distributor;

    /**
     * Формировать жирный шрифт для просроченых и закончившихся кредитов
     *
     */
    public CreditLineRenderer(GeneralizedCreditList debts, Distributor distributor) {
        super();
        this.debts = debts;
        this.distributor = distributor;
    }

    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected, boolean hasFocus, int row, int column)
    {
        // The superclass call sets the default look first, so the tooltip and font read next are
        // what the cell keeps when no rule below applies.
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        String tooltips = getToolTipText();
        Font font = getFont();    // default font & color
        // The row is converted through the table so that a sorted or filtered view still picks the
        // right credit from the list.
        int rowInModel = table.convertRowIndexToModel(row);
        GeneralizedCredit bo = (GeneralizedCredit) debts.getBO(rowInModel);
        // Selected rows, and lists without a pay date, keep the default look.
        if(null != debts.getPayDate() && !isSelected) {
            if(!bo.getToPayAmount().eq(AuMoney.ZERO)) {
                // This check must come before the plain finish-date case. With a delay of 5 days,
                // a finish date not later than pay date minus 5 days is also not later than the
                // pay date. Reversing the two checks would show overdue credits as merely
                // finished.
                if(!bo.getFinishDate().later(debts.getPayDate().addDays(-1 * distributor.getMaxPaymentDelay()))) {
                    font = new Font("SansSerif", Font.BOLD, 11);
                    setForeground(AuColor.COLOR_ERROR_BACK);
                    tooltips = "<html><font face=Arial size=2><p>Оплата кредита \""
                    + bo.getCreditTypeName()
                    + "\" от "
                    + bo.getStartDate()
                    + " <b>просрочена</b><p> он должен был быть оплачен "+bo.getFinishDate();
                } else if(!bo.getFinishDate().later(debts.getPayDate())) {
                    font = new Font("SansSerif", Font.BOLD, 11);
                    tooltips = "<html><font face=Arial size=2><p>Кредит  \""
                    + bo.getCreditTypeName()
                    + "\" от "
                    + bo.getStartDate()
                    + " закончился<p>"
                    + " и подлежит обязательной оплате!";
                }
                // When the remaining amount differs from the total, a partial-payment note is
                // added; if no tooltip was set yet, the note starts a fresh HTML one.
                if(!bo.getToPayAmount().eq(bo.getTotalAmount())) {
                    tooltips = (null == tooltips) ? "<html>" : tooltips;
                    tooltips += "<p>Кредит частично оплачен,"
                        + " остаток к оплате "
                        + bo.getToPayAmount();
                }
            } else {
                tooltips = "<html><font face=Arail size=2><p>Кредит оплачен полностью,<p>двойной щелчок (double click) левой кнопкой мыши покажет его оплату";
            }
        }
        if (value instanceof Number)
            setHorizontalAlignment (SwingConstants.RIGHT);
        setFont(font);
        setToolTipText(tooltips);
        return this;
    }
}
