/*
 * Defines the base form for creating and editing a delivery inquiry, built on the generic order
 * form. prepare fills the toolbar with save, send, print, list-switch, import, export and "show
 * bad" buttons. setSwitchButtonState then enables them from the order's list mode and total cases.
 * The order object itself is the Inquiry kept in object storage, shown through an InquiryView. A
 * nested action redoes the inquiry for a newly chosen address and redraws the active form.
 */
package compass.aurora.client.ui.distributor.inquiry;

import compass.aurora.business.Inquiry;
import compass.aurora.business.OrderBO;
import compass.aurora.business.orders.InquiryFactory;
import compass.aurora.client.ui.AuChangeableControl;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.AuMultiLineComboBoxView;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.actions.InquiryActionContainer;
import compass.aurora.client.ui.actions.SimpleAction;
import compass.aurora.client.ui.actions.SystemActions;
import compass.aurora.client.ui.inquiry.InquiryActions;
import compass.aurora.client.ui.inquiry.InquiryTitleAddress;
import compass.aurora.client.ui.inquiry.InquiryTitleTest;
import compass.aurora.client.ui.inquiry.InquiryView;
import compass.aurora.client.ui.inquiry.OrderBOForm;
import compass.aurora.client.ui.inquiry.OrderBOView;
import compass.aurora.client.ui.inquiry.print.InquiryPrintableForm;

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
        // Marks the order as editable and selects the inquiry title layout; the parent form reads
        // these fields.
        isOrderBOeditable = true;
        titleType = InquiryTitleTest.INQUIRY;
        setTitleText("Создание заявки на доставку");
        setPrintableTwinName(InquiryPrintableForm.class.getName());

    }

    public void prepare() throws Exception {
        super.prepare();
        // bSave and bSend are created by the parent form; here they are only placed on the
        // toolbar.
        getToolBar().add(bSave);
        getToolBar().add(bSend);

        createToolBarButton(SystemActions.PRINT);
        // Only the switch button is kept in a field, because setSwitchButtonState changes its
        // state and label; this must run before that method is called.
        bSwitch = createToolBarButton(InquiryActionContainer.SWITCH_LIST);
        createToolBarButton(InquiryActions.IMPORT);
        createToolBarButton(SystemActions.EXPORT);

        getToolBar().add(bShowBad);
    }

    public OrderBOView getOrderBOView(AuForm form, boolean isEditable, boolean isPieced) {
        return new InquiryView(form, isEditable, isPieced);
    }

    public OrderBO getOrderBO() throws Exception {
        // The inquiry is not built here; it is read from object storage by class name.
        return (OrderBO) getPane().getApplication().getObjectStorage().get(Inquiry.class.getName());
    }

    public void resume() throws Exception {
        super.resume();
    }

    /**
     * Each call makes a new listener and attaches it to the address combo.
     */
    protected void addAddressListener() {
        InquiryTitleAddress titleAddress = title.getInquiryTitleAddress();
        AuChangeableControl activeAdressesControl = titleAddress.getControl("DistributorActiveAddresses");

        AuMultiLineComboBoxView combo = (AuMultiLineComboBoxView) activeAdressesControl.getControl();

        changeAddressAction = new ChangeAddressAction();
        changeAddressAction.setApplication(getPane().getApplication());
        changeAddressAction.setActionCode(0);

        combo.addActionListener(changeAddressAction);
    }

    /**
     * Switch and Save are enabled unless the order shows the full list with zero total cases. For
     * example, full list with 0 cases disables them, while full list with 5 cases or a partial
     * list enables them.
     */
    protected void setSwitchButtonState(){
    bSwitch.setEnabled(!orderBO.getFullList() || 0 != orderBO.getTotalCases().intValue());
    // The label names the mode the button switches to, which is the opposite of the current one.
    bSwitch.setText(( orderBO.getFullList()? "Неполный список" : "Полный список"));
    bSave.setEnabled(!orderBO.getFullList() || 0 != orderBO.getTotalCases().intValue());
    try {
        // Send follows the same list condition as Switch and Save, and also requires right 4.
        bSend.setEnabled((!orderBO.getFullList() || 0 != orderBO.getTotalCases().intValue()) && getPane().getApplication().getObjectStorage().
                getAuthorizedUser().getUserAccount().getRights().isAllowed(Rights.RIGHT_SEND_INQUIRY));
        }
    catch (AuException ex) {
        // If reading the user's rights fails, the event is logged and the Send button keeps its
        // previous state.
        LoggerContainer.registerEvent(0, this, ex.getMessage());
        }
    }

    class ChangeAddressAction extends SimpleAction {
        ChangeAddressAction() {
            super("noname");
        }

        public void doSomething(ActionEvent ev) throws Exception {
            Inquiry inq = (Inquiry) getMainView().getBusinessObject();

            // Rebuilds the inquiry for its current address, then redraws whichever form is active.
            InquiryFactory.changeMatdetAddress(application, inq);
            getApplication().getPaneContainer().getActivePane().getActiveForm().resume();
        }
    }

  public OrderBOView getView() {
    return view;
  }



}
