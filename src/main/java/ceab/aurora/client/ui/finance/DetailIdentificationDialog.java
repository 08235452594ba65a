/*
 * Modal dialog that lists the rows of one payment identification group in a ten-column table. Its
 * size and position come from the application component when it is built. prepare adds the table
 * to the info pane, and resume takes the IdentifiedPaymentList from object storage by class name,
 * so the list must be stored before the dialog is shown.
 */
package ceab.aurora.client.ui.finance;

import ceab.aurora.business.IdentifiedPaymentList;
import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.AuModalCloseDialog;
import ceab.aurora.client.ui.AuObjectListView;

import java.awt.Dimension;

public class DetailIdentificationDialog
    extends AuModalCloseDialog {
  private AuObjectListView identifiedPaymentsView = new AuObjectListView(
      "IdentifiedPayments") {
    // Columns cover the declared payment, the received payment, the identified and correction
    // amounts, the days between payments and the identification date.
    public void init() {
      this.getDescriptor().addColumn("Номер п/п", "DeclaredPaymentNumber", false, 100);
      this.getDescriptor().addColumn("Дата оплаты", "DeclaredPaymentDate", false, 70);
      this.getDescriptor().addColumn("Сумма деклар.платежа", "DeclaredPaymentAmount", false, 80);
      this.getDescriptor().addColumn("Номер док-та в SAP", "ReceivedPaymentNumber", false, 100);
      this.getDescriptor().addColumn("Дата зачисления", "ReceivedPaymentDate", false, 70);
      this.getDescriptor().addColumn("Сумма полученного платежа", "ReceivedPaymentAmount", false, 80);
      this.getDescriptor().addColumn("Сумма идентификации", "Amount", false, 80);
      this.getDescriptor().addColumn("Сумма корректировки", "CorrectionAmount", false, 80);
      this.getDescriptor().addColumn("Время в пути", "DaysBetween", false, 70);
      this.getDescriptor().addColumn("Дата идентификации", "IdentifiedDate", false, 70);
    }
  };
  public DetailIdentificationDialog(Application application) throws Exception {
    super(application, "Идентификация платежей");
    // The width is the application width minus 100, and the height is a fixed 200.
    this.setSize(application.getComponent().getWidth() - 100, 200);
    // The dialog is centred on the application: a 1200x800 window gives a 1100x200 dialog placed
    // at (50, 300).
    this.setLocation(application.getComponent().getWidth() / 2 -
                     this.getWidth() / 2,
                     application.getComponent().getHeight() / 2 -
                     this.getHeight() / 2);
  }

  public void prepare() throws Exception {
  // The table's preferred width matches the dialog width, so it fills the info pane across.
  this.identifiedPaymentsView.setPreferredSize(new Dimension(this.application.getComponent().getWidth()-100, 200));
    this.getInfoPane().add(this.identifiedPaymentsView, java.awt.BorderLayout.CENTER);

  }

  public void resume() throws Exception {
 IdentifiedPaymentList identifiedList=(IdentifiedPaymentList)this.application.getObjectStorage().get(IdentifiedPaymentList.class.getName());
    this.identifiedPaymentsView.setBusinessObjectList(identifiedList);
    // The info pane is revalidated after the list is set, so the layout reflects the newly loaded
    // rows.
    this.getInfoPane().revalidate();
    }
}
