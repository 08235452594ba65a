/*
 * Modal dialog showing one declared payment as a seven-row label grid. The constructor fixes a 300
 * by 250 size centred on the application window. Prepare places the grid in the info pane, and
 * resume fills it from the Payment stored by DetailPaymentAction.
 */
package compass.aurora.client.ui.finance;

import compass.aurora.business.Payment;
import compass.aurora.client.ui.Application;
import compass.aurora.client.ui.AuGridView;
import compass.aurora.client.ui.AuModalCloseDialog;

import java.awt.BorderLayout;
import java.awt.Dimension;

public class DetailPaymentDialog extends AuModalCloseDialog {
    /**
     * Seven rows of one field each, one for each of the seven columns added in init.
     */
    private AuGridView paymentView = new AuGridView(7, 1) {
        public void init() {
            getDescriptor().addColumn("Номер платежа", "Number");
            getDescriptor().addColumn("Дата оплаты", "Date");
            getDescriptor().addColumn("Сумма", "TotalAmount");
            getDescriptor().addColumn("Валюта платежа", "CurrencySapCode");
            getDescriptor().addColumn("Валюта оплаты", "OtherCurrencySapCode");
            getDescriptor().addColumn("Курс", "CurrencyRate");
            getDescriptor().addColumn("Плательщик", "PayerName");
        }
    };

    public DetailPaymentDialog(Application application) throws Exception {
        super(application, "Декларированный платеж");
        setSize(300, 250);
        setLocation(application.getComponent().getWidth()/2 - this.getWidth()/2,
                application.getComponent().getHeight()/2 - this.getHeight()/2);
    }

    public void prepare() throws Exception {
        paymentView.setPreferredSize(new Dimension(300, 200));
        // Labels take 150 of the grid's 300 pixels of width.
        paymentView.setLabelSize(150);
        getInfoPane().add(paymentView, BorderLayout.CENTER);
    }

    public void resume() throws Exception {
        // Looks the payment up by the Payment class name, the key under which the stored object is
        // expected.
        Payment payment = (Payment)application.getObjectStorage().get(Payment.class.getName());
        paymentView.setBusinessObject(payment);
        getInfoPane().revalidate();
    }
}
