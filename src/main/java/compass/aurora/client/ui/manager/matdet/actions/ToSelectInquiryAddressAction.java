/*
 * Shows the inquiry address dialog for the distributor held in storage, unless that distributor's
 * deliveries are blocked, in which case a warning is shown and the dialog is skipped. beforeDoing
 * sets the distributor field and stores an InquiryAddressFormDescriptor with the active addresses
 * and the filter flag. doSomething and afterDoing read that field, so they rely on beforeDoing
 * having run first. afterDoing may show a second warning when setShowDialog(true) was called.
 */
package compass.aurora.client.ui.manager.matdet.actions;

import compass.aurora.business.Distributor;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.actions.ShowDialogAction;
import compass.aurora.client.ui.actions.ThreadableAction;
import compass.aurora.client.ui.manager.matdet.InquiryAddressFormDescriptor;
import compass.aurora.client.ui.tracking.TrackingProperty;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class ToSelectInquiryAddressAction extends ShowDialogAction implements ThreadableAction {

  private static final long serialVersionUID = 1L;
  private boolean isOnlyApplyFilter = false; 
  private boolean showDialog = false;
  private Distributor distributor;

  public ToSelectInquiryAddressAction(String name) {
    super(name);
  }

  @Override
  public ProgressStepList createProgressStepList() {
    // No steps, because this action fetches nothing through the progress watcher.
    return new ProgressStepList();
  }

  @Override
  protected void beforeDoing(ActionEvent e) throws Exception {
     distributor = (Distributor)getStorage().get(Distributor.class.getName()); 
     // A blocked distributor gets no descriptor; the same check in doSomething keeps the dialog
     // from opening.
     if (distributor.isDeliveryBlocked()) {
       JOptionPane.showMessageDialog(application.getComponent(),
           "Клиент заблокирован. Свяжитесь с координатором по работе с клиентами.",
           "Внимание",
           JOptionPane.WARNING_MESSAGE);
     } else {
       InquiryAddressFormDescriptor desc = new InquiryAddressFormDescriptor();
       desc.setAddressList(distributor.getActiveAddressList());
       desc.setOnlyApplyFilter(isOnlyApplyFilter);
       getStorage().add(desc);
     }
  }

  @Override
  protected void doSomething(ActionEvent e) throws Exception {
    if (!distributor.isDeliveryBlocked()) {
        super.doSomething(e);
    }
  }
  
  @Override
  protected void afterDoing(ActionEvent e) throws Exception {
     if (!distributor.isDeliveryBlocked()) {
       if (showDialog) {
         // All three must hold: the distributor asks for the message, and the DD_EXCEPTION
         // tracking property is present and equals Boolean.TRUE; the null check keeps equals from
         // being called on a missing property.
         if (distributor.isNeedShowMessage() &&
             TrackingProperty.getProperty(TrackingProperty.DD_EXCEPTION) != null && 
             TrackingProperty.getProperty(TrackingProperty.DD_EXCEPTION).equals(Boolean.TRUE)) {
           JOptionPane.showMessageDialog(application.getComponent(),
               "Необходимо вносить все коды продуктов, независимо от их наличия на складе Астра",
               "Внимание",
               JOptionPane.WARNING_MESSAGE);
         }
       }
     }
  }

  public void setOnlyApplyFilter (boolean isOnlyApplyFilter) {
    this.isOnlyApplyFilter = isOnlyApplyFilter; 
  }

  public void setShowDialog (boolean showDialog) {
    this.showDialog = showDialog; 
  }
}
