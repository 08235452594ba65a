/*
 * Reuses the inquiry address selection dialog but swaps its toolbar for a next button bound to the
 * direct delivery action and a close button.
 */
package ceab.aurora.client.ui.manager.matdet;

import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.actions.InquiryActionContainer;

import core.aurora.service.AuException;

public class DirectDeliverySelectAddressDialog extends MatdetSelectInquiryAddressDialog {
    public DirectDeliverySelectAddressDialog(AuPane pane) throws AuException {
        super(pane);
    }

    @Override
    protected void createToolBar(){
        // Clears the buttons the parent dialog created, so only the two added below remain.
        getButtonBar().removeAll();

        createToolBarButton(Glossary.get("glossary.button.next"),
                InquiryActionContainer.MAKE_DIRECT_DELIVERY);
        createToolBarButton(InquiryActionContainer.CLOSE_DIALOG);

    }
}
