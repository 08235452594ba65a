/*
 * Modal 300x250 dialog that shows one declared payment as a grid of seven labelled fields: number,
 * date, amount, both currencies, rate and payer. resume reads the payment from object storage
 * under the Payment class name, so it must be stored before the dialog is shown, as
 * DetailPaymentAction does.
 */
package ceab.aurora.client.ui.finance;

import ceab.aurora.business.Payment;
import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.AuGridView;
import ceab.aurora.client.ui.AuModalCloseDialog;

import java.awt.Dimension;

public class DetailPaymentDialog
    extends AuModalCloseDialog {
  /**
   * Seven rows and one column, one row for each field added in init.
   */
  private AuGridView  paymentView = new AuGridView(7, 1) {
    public void init() {
      this.getDescriptor().addColumn("Номер платежа", "Number");
      this.getDescriptor().addColumn("Дата оплаты", "Date");
      this.getDescriptor().addColumn("Сумма", "TotalAmount");
      this.getDescriptor().addColumn("Валюта платежа", "CurrencySapCode");
      this.getDescriptor().addColumn("Валюта оплаты", "OtherCurrencySapCode");
      this.getDescriptor().addColumn("Курс", "CurrencyRate");
      this.getDescriptor().addColumn("Плательщик", "PayerName");
    }
  };


  public DetailPaymentDialog(Application application) throws Exception {
    super(application, "Декларированный платеж");
    this.setSize(300, 250);
    // Centred on the application: a 1000x700 window puts the dialog at (350, 225).
    this.setLocation(application.getComponent().getWidth() / 2 -
                     this.getWidth() / 2,
                     application.getComponent().getHeight() / 2 -
                     this.getHeight() / 2);
  }

  public void prepare() throws Exception {
    this.paymentView.setPreferredSize(new Dimension(300, 200));
    // Labels take 150 pixels of the 300-pixel grid width.
    this.paymentView.setLabelSize(150);
    this.getInfoPane().add(this.paymentView, java.awt.BorderLayout.CENTER);


  }

  public void resume() throws Exception {
    Payment payment= (Payment)this.application.getObjectStorage().get(Payment.class.getName());
    this.paymentView.setBusinessObject(payment);
    this.getInfoPane().revalidate();
    }
}
