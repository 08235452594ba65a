/*
 * Builds the direct-delivery variant of the inquiry form and guards address changes on it. Each
 * resume records the current index of the distributor's active-address combo box in the static
 * selectedAddressNum. It also attaches one ChangeAddressAction to that combo, removing it first so
 * repeated resumes don't stack listeners. When the combo fires, the action asks for confirmation.
 * On yes it looks up a direct-delivery filter for the inquiry's address and either rebuilds the
 * inquiry or clears it and raises an error; on no it puts back the recorded index.
 */
package ceab.aurora.client.ui.distributor.inquiry;

import ceab.aurora.business.Inquiry;
import ceab.aurora.business.orders.DirectDeliveryFilter;
import ceab.aurora.business.orders.DirectDeliveryFilterList;
import ceab.aurora.business.orders.InquiryFactory;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.AuChangeableControl;
import ceab.aurora.client.ui.AuMultiLineComboBoxView;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.actions.InquiryActionContainer;
import ceab.aurora.client.ui.actions.SimpleAction;
import ceab.aurora.client.ui.actions.ThreadableAction;
import ceab.aurora.client.ui.inquiry.InquiryTitleAddress;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.AuErrorException;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class EditDirectDeliveryForm extends InquiryForm {
	private ChangeAddressAction changeAddressAction;	
	public EditDirectDeliveryForm(AuPane pane) {
		super(pane);
		setTitleText("Создание заявки на прямую доставку");
		// The inherited bChangeAddress field gets a button for the address-selection action that
		// is limited to direct delivery and applies the filter.
		bChangeAddress = createButton(InquiryActionContainer.TO_SELECT_INQUIRY_ADDRESS_DIALOG_DIRECT_DELIVERY_ONLY_APPLY_FILTER);
		
	}

	/**
	 * Runs the InquiryForm resume first, then wires the combo; it returns quietly when the title
	 * has no address section or no DistributorActiveAddresses control.
	 */
	public void resume() throws Exception{
		super.resume();
		
		InquiryTitleAddress titleAddress = title.getInquiryTitleAddress();
		if (titleAddress == null)
			return;
		
		AuChangeableControl activeAdressesControl = titleAddress.getControl("DistributorActiveAddresses");
		if (activeAdressesControl == null)
			return;
		
		JComponent dropdown = activeAdressesControl.getControl();
		LoggerContainer.debug("dropdown=" + dropdown.getClass().getName());
		if (dropdown instanceof AuMultiLineComboBoxView){
			AuMultiLineComboBoxView combo= (AuMultiLineComboBoxView) dropdown;
			// The index seen here is the baseline that the "no" branch of ChangeAddressAction
			// restores.
			EditDirectDeliveryForm.selectedAddressNum = combo.getSelectedIndex();

			// One action instance per form is created lazily; on later resumes the same instance
			// is removed and re-added, so the combo holds it exactly once.
			if (changeAddressAction == null) {
				changeAddressAction = new ChangeAddressAction();
				changeAddressAction.setApplication(getPane().getApplication());
				changeAddressAction.setActionCode(0);
			} else
				combo.removeActionListener(changeAddressAction);
	
			combo.addActionListener(changeAddressAction);
		}
	}	
	/**
	 * Listener on the address combo; the cast in doSomething holds because resume only attaches it
	 * after the instanceof check on the combo.
	 */
	class ChangeAddressAction extends SimpleAction implements ThreadableAction {
		ChangeAddressAction() {
			super("noname");
		}
		/**
		 * Returns the JOptionPane result; only YES_OPTION proceeds, so NO_OPTION and closing the
		 * dialog (CLOSED_OPTION) both count as a refusal.
		 */
		public int confirmUpdateAddress2() {
			String message = "При изменении адреса добавленные позиции будут удалены. Продолжить?";

			return JOptionPane.showConfirmDialog(
				getApplication().getVisualComponent(),
				message,
				getActiveForm().getName(),
				JOptionPane.YES_NO_OPTION,
				JOptionPane.PLAIN_MESSAGE
			);
		}

		public void doSomething(ActionEvent ev) throws Exception {

			InquiryTitleAddress titleAddress = title.getInquiryTitleAddress();
			AuChangeableControl activeAdressesControl = titleAddress.getControl("DistributorActiveAddresses");
			if (activeAdressesControl == null)
				return;

			AuMultiLineComboBoxView combo = (AuMultiLineComboBoxView) activeAdressesControl.getControl();
			if (confirmUpdateAddress2() == JOptionPane.YES_OPTION) {
				long start = System.currentTimeMillis();				
				ObjectStorage stor = getPane().getPaneContainer().getApplication().getObjectStorage();
				Inquiry inq = (Inquiry) getMainView().getBusinessObject();
				// The new index becomes the baseline before the filter lookup, so it stays
				// recorded even when no filter exists and the error below is thrown.
				EditDirectDeliveryForm.selectedAddressNum = combo.getSelectedIndex();
				DirectDeliveryFilterList dd = (DirectDeliveryFilterList) stor.get(DirectDeliveryFilterList.class.getName());
				// The DirectDeliveryFilterList cached in object storage under its class name is
				// asked for the filter of the inquiry's current address.
				DirectDeliveryFilter filter = dd.getFilter(inq.getAddress());

				long end1 = System.currentTimeMillis();				
				// Without a filter the items are removed, the address is emptied and the active
				// form is redrawn; then AuErrorException ends the action, reporting that no
				// direct-delivery product list exists.
				if (filter == null) {
					inq.removeAllItems();
					InquiryFactory.setEmptyAddress(inq);
					getApplication().getPaneContainer().getActivePane().getActiveForm().resume();	
					LoggerContainer.debug("NEW Address = "+ (inq.getAddress() != null ? inq.getAddress().getOid().toString() : "null"));
					throw new AuErrorException("Для выбранного адреса не существует списка продукции для прямой поставки. ");
				}
				// The "get dd" time covers start to end1, the storage and filter lookup, while
				// "create inq" covers start to end2 and so includes that lookup; a 30 ms lookup
				// plus a 200 ms rebuild logs 30 and 230.
				InquiryFactory.changeDDAddress(application, inq);
				long end2 = System.currentTimeMillis();				
				LoggerContainer.debug("change address");
				LoggerContainer.debug("get dd: " + (end1 - start) + " ms");
				LoggerContainer.debug("create inq: " + (end2 - start) + " ms");
				// Resuming the active form re-runs resume, which re-records the index and
				// re-attaches this listener once.
				getApplication().getPaneContainer().getActivePane().getActiveForm().resume();	
			} else {
				// restore the previous selection without firing this action again
				combo.removeActionListener(changeAddressAction);
				combo.setSelectedIndex(EditDirectDeliveryForm.selectedAddressNum);
				combo.addActionListener(changeAddressAction);
			}
		}
		
		/**
		 * Returns a fresh list of four steps in fixed order on each call.
		 */
		@Override
		public ProgressStepList createProgressStepList() {
			ProgressStepList psList = new ProgressStepList();
			psList.add(new ProgressStep("Создание бланка заявки"));
			psList.add(new ProgressStep("Получение SapInfo"));
			psList.add(new ProgressStep("Получение Sap Групп"));
			psList.add(new ProgressStep("Получение фильтров DD"));
			return psList;
		}
		
	}

	// index of the last confirmed address in the address combo box
	public static int selectedAddressNum = 0;
	
	class ConfirmNewAddressDialog extends JDialog {
		public boolean result = true;
	}
}
