package compass.aurora.client.ui.actions;

import compass.aurora.business.Distributor;
import compass.aurora.business.FinanceInfo;
import compass.aurora.business.IdentifiedPayment;
import compass.aurora.business.IdentifiedPaymentList;
import compass.aurora.business.Payment;
import compass.aurora.business.PaymentList;
import compass.aurora.business.RealPayment;
import compass.aurora.business.RealPaymentList;
import compass.aurora.client.ui.ListView;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.finance.IdentifiedListDialog;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.datatypes.AuDate;

import java.awt.event.ActionEvent;

/**
 * Action implements identification payment to realpayment
 */
public class IdentifyAction extends SimpleAction {

  /**
   * Matches the declared payments selected in one list with the received payments selected in
   * another.
   */
  public IdentifyAction(String name) {
    super(name);
    setNotification("Платежи идентифицированы.");
  }

  protected void doSomething(ActionEvent e) throws Exception {
    
    
    // Stays false until the whole process finishes, including when an exception or a cancelled
    // dialog ends it early.
    done = false;
    
    //get Payments View from the model
    View paymentsView = getApplication().getPaneContainer().getActivePane().getActiveForm().getView("paymentsView");
    
    BusinessObject[] payments = ((ListView)paymentsView).getSelectedObjects();
 
    // At least one item must be selected in each of the two lists.
    if(payments.length == 0)
      throw new AuErrorException("Выберите декларированные платежи из списка для идентификации");
    
    //get Real Payments View from the model
    View realpaymentsView = getApplication().getPaneContainer().getActivePane().getActiveForm().getView("realpaymentsView");
    BusinessObject[] realPayments =((ListView)realpaymentsView).getSelectedObjects();
    if(realPayments.length == 0)
      throw new AuErrorException("Выберите полученные платежи из списка для идентификации");

    //get Distributor
    String distrId = ((RealPayment)realPayments[0]).getDistributor().getOid().toString();
    AuCriteria criteria = new AuCriteria();
    criteria.setCriterion("OID" , distrId);
    // The same criteria is later reused to load FinanceInfo, so it carries the distributor id
    // under both keys.
    criteria.setCriterion("DistributorId", distrId);
    Distributor distributor = (Distributor) getApplication().getObjectStorage().get(Distributor.class.getName(),criteria);
    
    //create new identified list
    IdentifiedPaymentList identifiedList = new IdentifiedPaymentList(-1);
    
    //create new payment list
    PaymentList paymentList = new PaymentList();

    //update all selected payments distributor by distributor from the list 
    for (BusinessObject payment : payments) {
       paymentList.addBO(payment);
       Payment p = (Payment)payment;
       // Stops at the first payment of another distributor; payments checked earlier have already
       // had their distributor replaced.
       if(p.getDistributor().getOidAsInt() != distributor.getOidAsInt())
           throw new AuErrorException("Выбранные платежи должны быть для одного дистрибьютора. Идентификация невозможна.");
       //set Payments distributor by distributor from the list 
       p.setDistributor(distributor);
    }

    //create new real payment list
    RealPaymentList realpaymentList = new RealPaymentList();

    
    //verify that one business Partner (Distributor)
    for (BusinessObject realPayment : realPayments) {
        realpaymentList.addBO(realPayment);
        RealPayment  payment = (RealPayment) realPayment;
        if(payment.getDistributor().getOidAsInt() != distributor.getOidAsInt())
          throw new AuErrorException("Выбранные платежи должны быть от одного дистрибьютора. Идентификация невозможна.");
        // Each received payment must be in the distributor's payment currency, compared by integer
        // id.
        if(payment.getCurrencyId().toInt() != distributor.getPaymentCurrencyId().toInt())
          throw new AuErrorException("Валюта оплаты дистрибьютора и валюта реального платежа разные. Идентификация невозможна.");
        //distributor is the same for all payments
        payment.setDistributor(distributor);
    }

    //lastIdentified date  for the distributor from Finance Info
    FinanceInfo info = (FinanceInfo) getApplication().getObjectStorage().get(
            FinanceInfo.class.getName(),
            criteria);
    // Starts from the last finance date and moves it to the latest received payment date, e.g. the
    // 10th and payments on the 5th and 12th give the 12th.
    AuDate identifiedDate = info.getLastFinianceDate();
    
    //identified date - latest of last finance date and real payment dates
    for(int i=0;i<realpaymentList.size();i++){
        // Only strictly later dates replace it, so an equal date keeps the earlier value.
        if(((RealPayment)realpaymentList.getBO(i)).getDate().later(identifiedDate)){
            identifiedDate = ((RealPayment)realpaymentList.getBO(i)).getDate();
        }
    }
    
    //do identification - fill identified list
    identifiedList.identify(getApplication().getUserTypeCode(), identifiedDate, paymentList, realpaymentList);
    //store identified list
    getApplication().getObjectStorage().add(identifiedList);

    //show identified list dialog; result 0 leaves the views unchanged
    
    IdentifiedListDialog dialog = new IdentifiedListDialog(getApplication());
    
    int result = dialog.showDialog();
    
    // Result 0 leaves the views unchanged and done stays false, though the identified list was
    // already stored.
    if(result == 0) {        
        return;
    }
    
    PaymentList paymentsBo = (PaymentList)paymentsView.getBusinessObject();

    //update payments view - remove selected payments from the list
    for (BusinessObject payment : payments) {
       // The matched items are removed from the view lists so they cannot be identified twice.
       paymentsBo.remove(payment);
    }
    
    RealPaymentList realPaymentsBo = ((RealPaymentList)realpaymentsView.getBusinessObject());
    
    //update real payments view - remove selected real payments from the list
    for (BusinessObject realPayment : realPayments){
        realPaymentsBo.remove(realPayment);
    }

    View identifiedView = getApplication().getPaneContainer().getActivePane().getActiveForm().getView("identifiedView");
    
    //get identified list
    IdentifiedPaymentList identifiedBo = (IdentifiedPaymentList)identifiedView.getBusinessObject();
    //add new identifications into the list
    identifiedBo.addAll(identifiedList);
    //re sort identified list
    identifiedBo.resort(IdentifiedPayment.class.getName(),"getIdentifiedDate",3);
    //store updated identified list
    getApplication().getObjectStorage().add(identifiedBo);
    //redraw active form
    getApplication().getPaneContainer().getActivePane().getActiveForm().resume();

    // Set only after the views have been updated and the form redrawn.
    done = true;
  }



}
