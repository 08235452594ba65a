/*
 * Modal 300x250 dialog that shows one received payment as a grid of six labelled fields: number,
 * credit date, amount, currency, INN and remark. resume reads the payment from object storage
 * under the RealPayment class name, so it must be stored before the dialog is shown, as
 * DetailRealPaymentAction does.
 */
package ceab.aurora.client.ui.finance;

import ceab.aurora.business.RealPayment;
import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.AuGridView;
import ceab.aurora.client.ui.AuModalCloseDialog;

import java.awt.Dimension;

public class DetailRealPaymentDialog
    extends AuModalCloseDialog {
  /**
   * Six rows and one column, one row for each field added in init.
   */
  private AuGridView  realpaymentView = new AuGridView(6, 1) {
    public void init() {
      this.getDescriptor().addColumn("Номер платежа", "Number");
      this.getDescriptor().addColumn("Дата зачисления", "Date");
      this.getDescriptor().addColumn("Сумма", "TotalAmount");
      this.getDescriptor().addColumn("Валюта", "CurrencySapCode");
      this.getDescriptor().addColumn("ИНН", "INN");
      this.getDescriptor().addColumn("Комментарий", "Remark");
    }
  };


  public DetailRealPaymentDialog(Application application) throws Exception {
    super(application, "Полученный платеж");
    this.setSize(300, 250);
    // Centred on the application: half the window size minus half the 300x250 dialog size.
    this.setLocation(application.getComponent().getWidth() / 2 -
                     this.getWidth() / 2,
                     application.getComponent().getHeight() / 2 -
                     this.getHeight() / 2);
  }

  public void prepare() throws Exception {
    this.realpaymentView.setPreferredSize(new Dimension(300, 200));
    // Labels take 150 pixels of the 300-pixel grid width.
    this.realpaymentView.setLabelSize(150);
    this.getInfoPane().add(this.realpaymentView, java.awt.BorderLayout.CENTER);


  }

  public void resume() throws Exception {
    RealPayment realpayment= (RealPayment)this.application.getObjectStorage().get(RealPayment.class.getName());
    this.realpaymentView.setBusinessObject(realpayment);
    this.getInfoPane().revalidate();
    }
}
