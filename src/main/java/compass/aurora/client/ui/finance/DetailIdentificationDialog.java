/*
 * Modal dialog listing the identification group that DetailIdentificationAction put into object
 * storage. The constructor sizes the dialog and centres it over the application window. Prepare
 * puts a ten-column list view into the info pane, and resume loads the stored
 * IdentifiedPaymentList into that view.
 */
package compass.aurora.client.ui.finance;

import compass.aurora.business.IdentifiedPaymentList;
import compass.aurora.client.ui.Application;
import compass.aurora.client.ui.AuModalCloseDialog;
import compass.aurora.client.ui.AuObjectListView;

import java.awt.BorderLayout;
import java.awt.Dimension;

public class DetailIdentificationDialog extends AuModalCloseDialog {
    /**
     * The columns pair the declared and received side of each identification with the matched
     * amount, correction, days in transit and identification date.
     */
    private AuObjectListView identifiedPaymentsView = new AuObjectListView("IdentifiedPayments") {
        public void init() {
            getDescriptor().addColumn("Номер п/п", "DeclaredPaymentNumber", false, 100);
            getDescriptor().addColumn("Дата оплаты", "DeclaredPaymentDate", false, 70);
            getDescriptor().addColumn("Сумма декларир.платежа", "DeclaredPaymentAmount", false, 80);
            getDescriptor().addColumn("Номер док-та в SAP", "ReceivedPaymentNumber", false, 100);
            getDescriptor().addColumn("Дата зачисления", "ReceivedPaymentDate", false, 70);
            getDescriptor().addColumn("Сумма полученного платежа", "ReceivedPaymentAmount", false, 80);
            getDescriptor().addColumn("Сумма идентификации", "Amount", false, 80);
            getDescriptor().addColumn("Сумма корректировки", "CorrectionAmount", false, 80);
            getDescriptor().addColumn("Время в пути", "DaysBetween", false, 70);
            getDescriptor().addColumn("Дата идентификации", "IdentifiedDate", false, 70);
        }
    };

    public DetailIdentificationDialog(Application application) throws Exception {
        super(application, "Идентификация платежей");
        // The width follows the application: for a 1200-pixel window the dialog is 1100 wide and
        // 200 high.
        setSize(application.getComponent().getWidth() - 100, 200);
        // Centres the dialog on the application component: for a 1200 by 800 window the dialog
        // lands at x = 600 - 550 = 50, y = 400 - 100 = 300.
        setLocation(application.getComponent().getWidth() / 2 - this.getWidth() / 2, application.getComponent().getHeight() / 2 - this.getHeight() / 2);
    }

    public void prepare() throws Exception {
        identifiedPaymentsView.setPreferredSize(new Dimension(application.getComponent().getWidth() - 100, 200));
        getInfoPane().add(identifiedPaymentsView, BorderLayout.CENTER);
    }

    public void resume() throws Exception {
        IdentifiedPaymentList identifiedList = (IdentifiedPaymentList) application.getObjectStorage().get(IdentifiedPaymentList.class.getName());
        identifiedPaymentsView.setBusinessObjectList(identifiedList);
        getInfoPane().revalidate();
    }
}
