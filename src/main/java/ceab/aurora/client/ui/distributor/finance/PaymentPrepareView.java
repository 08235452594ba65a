/*
 * Declares a six-column grid for preparing a payment order. The columns are the number, date,
 * distributor, payer, total amount and currency, each bound to a Payment attribute with a name key
 * and a width. checkControls adds one rule on top of the parent's checks: the entered total must
 * be above zero.
 */
package ceab.aurora.client.ui.distributor.finance;

import ceab.aurora.business.Payment;
import ceab.aurora.client.ui.AuGridView;

import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.AuErrorException;
import core.aurora.service.datatypes.AuMoney;

import javax.swing.JTextField;

/**
 * Подготовка платежки
 */

public class PaymentPrepareView extends AuGridView {

    public PaymentPrepareView() {
        super(6, 1);
    }

    @Override
    public void init() {

        // The second column argument ("Number", "TotalAmount", …) is the name that getControl uses
        // to find a control later.
        descriptor.addColumn(new AuTableColumn("Платежка",             "Number",           Payment.Number_OA,           50), true);
        descriptor.addColumn(new AuTableColumn("Дата платежа",         "Date",             Payment.Date_OA,             50), true);
        descriptor.addColumn(new AuTableColumn("Дистрибьютор",         "DistributorName",  Payment.DistributorName_OA, 250), false);
        descriptor.addColumn(new AuTableColumn("Плательщик",           "PayerName",        Payment.PayerName_OA,       250), true);
        descriptor.addColumn(new AuTableColumn("Сумма",                "TotalAmount",      Payment.TotalAmount_OA,     100), true);
        descriptor.addColumn(new AuTableColumn("Валюта",               "CurrencySapCode",  Payment.CurrencySapCode_OA,  50), false);
    }

    @Override
    public boolean checkControls() throws Exception {
        // The parent's checks run first, so their errors are reported before the amount check.
        boolean res = super.checkControls();

        // Assumes the TotalAmount control is a JTextField and parses its text as money.
        AuMoney money = new AuMoney(((JTextField) getControl("TotalAmount").getControl()).getText());
        // Zero and negative totals, for example "0" or "-5", are rejected with an error instead of
        // returning false.
        if (0.0 >= money.doubleValue())
            throw new AuErrorException("<html><p>Неправильная сумма платежки</p>");

        return res;
    }
}
