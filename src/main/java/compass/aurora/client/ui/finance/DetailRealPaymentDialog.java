/*
 * Modal dialog showing one received payment in a six-row label grid: number, receipt date, amount,
 * currency, INN and remark. The constructor sets a 300 by 250 size centred on the application
 * window. Prepare adds the grid to the info pane, and resume fills it from the RealPayment that
 * DetailRealPaymentAction stored.
 */
package compass.aurora.client.ui.finance;

import compass.aurora.business.RealPayment;
import compass.aurora.client.ui.Application;
import compass.aurora.client.ui.AuGridView;
import compass.aurora.client.ui.AuModalCloseDialog;

import java.awt.BorderLayout;
import java.awt.Dimension;

public class DetailRealPaymentDialog extends AuModalCloseDialog {
    /**
     * Six rows of one field each, one for each column added in init.
     */
    private final AuGridView realpaymentView = new AuGridView(6, 1) {
        public void init() {
            getDescriptor().addColumn("Номер платежа", "Number");
            getDescriptor().addColumn("Дата зачисления", "Date");
            getDescriptor().addColumn("Сумма", "TotalAmount");
            getDescriptor().addColumn("Валюта", "CurrencySapCode");
            getDescriptor().addColumn("ИНН", "INN");
            getDescriptor().addColumn("Комментарий", "Remark");
        }
    };

    public DetailRealPaymentDialog(Application application) throws Exception {
        super(application, "Полученный платеж");
        setSize(300, 250);
        setLocation(application.getComponent().getWidth()/2 - this.getWidth()/2,
                application.getComponent().getHeight()/2 - this.getHeight()/2);
    }

    public void prepare() throws Exception {
        realpaymentView.setPreferredSize(new Dimension(300, 200));
        realpaymentView.setLabelSize(150);
        getInfoPane().add(realpaymentView, BorderLayout.CENTER);
    }

    public void resume() throws Exception {
        // Reads the object stored under the RealPayment class name; an object of any other type
        // there fails the cast.
        RealPayment realpayment = (RealPayment)application.getObjectStorage().get(RealPayment.class.getName());
        realpaymentView.setBusinessObject(realpayment);
        getInfoPane().revalidate();
    }
}
