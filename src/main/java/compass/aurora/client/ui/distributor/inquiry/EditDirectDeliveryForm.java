/*
 * Defines the form for a direct-delivery inquiry, which reacts when the distributor's delivery
 * address changes. Each resume finds the address combo box in the inquiry title and records its
 * selected index in a shared static field. It also makes sure the form's ChangeAddressAction is
 * attached to the combo exactly once. When the address changes, that action asks the user to
 * confirm. On yes it rebuilds the inquiry for the new address, or clears it if the address has no
 * direct-delivery filter. On no it puts the combo back to the recorded index.
 */
package compass.aurora.client.ui.distributor.inquiry;

import compass.aurora.business.Inquiry;
import compass.aurora.business.orders.DirectDeliveryFilter;
import compass.aurora.business.orders.DirectDeliveryFilterList;
import compass.aurora.business.orders.InquiryFactory;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.AuChangeableControl;
import compass.aurora.client.ui.AuMultiLineComboBoxView;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.actions.InquiryActionContainer;
import compass.aurora.client.ui.actions.SimpleAction;
import compass.aurora.client.ui.actions.ThreadableAction;
import compass.aurora.client.ui.inquiry.InquiryTitleAddress;
import compass.aurora.service.ObjectStorage;

import core.aurora.service.AuErrorException;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class EditDirectDeliveryForm extends InquiryForm {


    private ChangeAddressAction changeAddressAction;
    /**
     * Index of the last accepted address in the combo. It is static, so every instance of this
     * form shares it, and it is read back when the user declines an address change.
     */
    public static int selectedAddressNum=0;

    public EditDirectDeliveryForm(AuPane pane) {
        super(pane);
        setTitleText("Создание заявки на прямую доставку");
        // Replaces the inherited address button with one bound to the direct-delivery
        // address-selection dialog.
        bChangeAddress =createButton(InquiryActionContainer.TO_SELECT_INQUIRY_ADDRESS_DIALOG_DIRECT_DELIVERY_ONLY_APPLY_FILTER);
    }

    public void resume() throws Exception {
        super.resume();
        InquiryTitleAddress titleAddress = title.getInquiryTitleAddress();
        // Forms without an address title or without the active-addresses control are left without
        // a listener.
        if (titleAddress == null) return;

        AuChangeableControl activeAdressesControl = titleAddress.getControl("DistributorActiveAddresses");
        if (activeAdressesControl == null) return;

        JComponent dropdown = activeAdressesControl.getControl();
        LoggerContainer.debug("dropdown=" + dropdown.getClass().getName());
        if (dropdown instanceof AuMultiLineComboBoxView) {
            AuMultiLineComboBoxView combo = (AuMultiLineComboBoxView) dropdown;
            // Records the current selection so a later refused change can restore it.
            selectedAddressNum = combo.getSelectedIndex();

            // The listener is created once and reused. On later resumes it is removed before being
            // added again, so repeated resumes never leave more than one copy on the combo.
            if (changeAddressAction==null) {
                changeAddressAction = new ChangeAddressAction();
                changeAddressAction.setApplication(getPane().getApplication());
                changeAddressAction.setActionCode(0);
            } else
                combo.removeActionListener(changeAddressAction);
             combo.addActionListener(changeAddressAction);
        }
    }

    class ChangeAddressAction extends SimpleAction implements ThreadableAction {
        ChangeAddressAction() {
            super("noname");
        }

        /**
         * Returns the JOptionPane answer code; only YES_OPTION leads to the address change.
         */
        public int confirmUpdateAddress2() {

            String message = "При изменении адреса добавленные позиции будут удалены. Продолжить?";
            return JOptionPane.showConfirmDialog(getApplication().getVisualComponent(), message, getActiveForm().getName(), JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE);
        }

        public void doSomething(ActionEvent ev) throws Exception {
            InquiryTitleAddress titleAddress = EditDirectDeliveryForm.this.title.getInquiryTitleAddress();
            AuChangeableControl activeAdressesControl = titleAddress.getControl("DistributorActiveAddresses");
            if (activeAdressesControl == null) return;
            // Assumes the control is an AuMultiLineComboBoxView, unlike resume, which checks the
            // type first.
            AuMultiLineComboBoxView combo = (AuMultiLineComboBoxView) activeAdressesControl.getControl();

            if (confirmUpdateAddress2()==JOptionPane.YES_OPTION) {
                long start=System.currentTimeMillis();
                ObjectStorage stor=EditDirectDeliveryForm.this.getPane().getPaneContainer().getApplication().getObjectStorage();
                Inquiry inq=(Inquiry)getMainView().getBusinessObject();
                // The new index is accepted as soon as the user confirms, before the filter check.
                // If the filter check then fails, this index is still the one a later refusal
                // restores to.
                selectedAddressNum=combo.getSelectedIndex();
                // The filter list is fetched by class name alone, with no criteria, and the
                // inquiry's current address is matched against it.
                DirectDeliveryFilterList dd=(DirectDeliveryFilterList) stor.get(DirectDeliveryFilterList.class.getName());
                DirectDeliveryFilter filter=dd.getFilter(inq.getAddress());
                long end1=System.currentTimeMillis();
                // With no filter for the address, the inquiry loses all items and gets an empty
                // address. The form is redrawn first, and only then is the error thrown, so the
                // user sees the cleared inquiry.
                if (filter==null) {
                    inq.removeAllItems();
                    InquiryFactory.setEmptyAddress(inq);
                    getApplication().getPaneContainer().getActivePane().getActiveForm().resume();
                    LoggerContainer.debug("NEW Address = "+((inq.getAddress()!=null)?inq.getAddress().getOid().toString():"null"));
                    throw new AuErrorException("Для выбранного адреса не существует списка продукции для прямой поставки. ");
                }
                InquiryFactory.changeDDAddress(application, inq);
                long end2=System.currentTimeMillis();
                LoggerContainer.debug("change address");
                // Both timings are measured from start: the first covers the filter lookup, the
                // second the lookup plus the address change.
                LoggerContainer.debug("get dd: "+(end1-start)+ " ms");
                LoggerContainer.debug("create inq: "+(end2-start)+ " ms");
                getApplication().getPaneContainer().getActivePane().getActiveForm().resume();
            } else {
                // restore the previous selection without triggering this listener again
                combo.removeActionListener(changeAddressAction);
                combo.setSelectedIndex(selectedAddressNum);
                combo.addActionListener(changeAddressAction);
            }
        }

        /**
         * Lists four progress steps for this threadable action.
         */
        public ProgressStepList createProgressStepList(){
            ProgressStepList psList = new ProgressStepList();
            psList.add(new ProgressStep("Создание бланка заявки"));
            psList.add(new ProgressStep("Получение SapInfo"));
            psList.add(new ProgressStep("Получение Sap Групп"));
            psList.add(new ProgressStep("Получение фильтров DD"));
            return psList;
        }

    }


    class ConfirmNewAddressDialog extends JDialog {
         public boolean result = true;
    }

}
