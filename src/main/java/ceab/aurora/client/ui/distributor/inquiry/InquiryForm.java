/*
 * Builds the editable form for an ordinary delivery inquiry, with the inquiry title type and its
 * printable twin. Its order object is the Inquiry held in object storage, shown through an
 * InquiryView. prepare fills the toolbar. addAddressListener hooks an address-change action onto
 * the active-address combo; that action rebuilds the inquiry for the new address without asking
 * and redraws the active form. setSwitchButtonState enables the switch, save and send buttons from
 * the list mode and the total case count.
 */
package ceab.aurora.client.ui.distributor.inquiry;

import ceab.aurora.business.Inquiry;
import ceab.aurora.business.OrderBO;
import ceab.aurora.business.orders.InquiryFactory;
import ceab.aurora.client.ui.AuChangeableControl;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.AuMultiLineComboBoxView;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.actions.InquiryActionContainer;
import ceab.aurora.client.ui.actions.SimpleAction;
import ceab.aurora.client.ui.actions.SystemActions;
import ceab.aurora.client.ui.inquiry.InquiryActions;
import ceab.aurora.client.ui.inquiry.InquiryTitleAddress;
import ceab.aurora.client.ui.inquiry.InquiryTitleTest;
import ceab.aurora.client.ui.inquiry.InquiryView;
import ceab.aurora.client.ui.inquiry.OrderBOForm;
import ceab.aurora.client.ui.inquiry.OrderBOView;
import ceab.aurora.client.ui.inquiry.print.InquiryPrintableForm;

import core.aurora.service.AuException;
import core.aurora.service.Rights;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;

public class InquiryForm extends OrderBOForm {
	private ChangeAddressAction changeAddressAction;
	
	protected AbstractButton bSwitch;
	protected AbstractButton bExport;
	protected AbstractButton bPrint;
	
	public InquiryForm(AuPane pane) {
		super(pane);		
		isOrderBOeditable=true;
		titleType=InquiryTitleTest.INQUIRY;
		setTitleText("Создание заявки на доставку");	
		setPrintableTwinName(InquiryPrintableForm.class.getName());
	}
	
	/**
	 * super.prepare runs first; toolbar order is the inherited save and send buttons, then print,
	 * switch, import and export, and finally the inherited show-bad button.
	 */
	public void prepare() throws Exception{		
		super.prepare();		
		getToolBar().add(bSave);
		getToolBar().add(bSend);
		createToolBarButton(SystemActions.PRINT);
		
		// Only the switch button is kept in a field, because setSwitchButtonState updates its
		// state and text.
		bSwitch  = createToolBarButton(InquiryActionContainer.SWITCH_LIST);		
		createToolBarButton(InquiryActions.IMPORT);		
		createToolBarButton(SystemActions.EXPORT);		
		getToolBar().add(bShowBad);		
	}	

	public OrderBOView getOrderBOView(AuForm form, boolean isEditable, boolean isPaged){
		return (OrderBOView) new InquiryView(form, isEditable, isPaged);		
	}
	
	public OrderBO getOrderBO() throws Exception{
		// The order is the single Inquiry stored under its class name, the same object
		// MakeDirectDeliveryAction reads back after creation.
		return (OrderBO) getPane().getApplication().getObjectStorage().get(Inquiry.class.getName());		
	}
	
	public void resume() throws Exception{
		super.resume();
	}
	
	/**
	 * Needs a title with an address section whose DistributorActiveAddresses control is an
	 * AuMultiLineComboBoxView; each call adds a new listener without removing an earlier one, so
	 * call it once per combo.
	 */
	protected void addAddressListener(){
		InquiryTitleAddress titleAddress = title.getInquiryTitleAddress();
		AuChangeableControl activeAdressesControl = titleAddress.getControl("DistributorActiveAddresses");
		
		AuMultiLineComboBoxView combo = (AuMultiLineComboBoxView) activeAdressesControl.getControl();

		changeAddressAction = new ChangeAddressAction();
		changeAddressAction.setApplication(getPane().getApplication());
		changeAddressAction.setActionCode(0);

		combo.addActionListener(changeAddressAction);
	}
	
	class ChangeAddressAction extends SimpleAction {
		ChangeAddressAction() {
			super("noname");
		}
		
		/**
		 * Unlike the direct-delivery form there is no confirmation; the inquiry goes to
		 * InquiryFactory.changeMatdetAddress and the active form is resumed to redraw.
		 */
		public void doSomething(ActionEvent ev) throws Exception {
			Inquiry inq = (Inquiry) getMainView().getBusinessObject();
			InquiryFactory.changeMatdetAddress(application, inq);
			getApplication().getPaneContainer().getActivePane().getActiveForm().resume();	
		}
		
	}
	
	protected void setSwitchButtonState() {
		// Full list with 0 cases disables switch and save, full list with 12 cases enables them,
		// and a partial list always enables them; the text names the other mode.
		bSwitch.setEnabled(!orderBO.getFullList()||(0!=orderBO.getTotalCases().intValue()));
		bSwitch.setText( orderBO.getFullList() ? "Неполный список" : "Полный список");
		bSave.setEnabled(!orderBO.getFullList()||(0!=orderBO.getTotalCases().intValue()));
		try {
			// Send follows the same list condition as switch and save, and also
			// requires right 4.
			bSend.setEnabled((!orderBO.getFullList()||(0!=orderBO.getTotalCases().intValue())) && getPane().getApplication().getObjectStorage().getAuthorizedUser().getUserAccount().getRights().isAllowed(Rights.RIGHT_SEND_INQUIRY));
		} catch (AuException e) {
			// If reading the user's rights fails, the event is logged and the send button keeps
			// its previous state.
			LoggerContainer.registerEvent(0, this, e.getMessage());
		}
		
	}
	
	public OrderBOView getView() {
		return view;
	}

}
