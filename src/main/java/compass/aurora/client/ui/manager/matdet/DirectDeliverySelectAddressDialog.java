/*
 * Reuses the inquiry address selection dialog but gives it its own toolbar: a Next button bound to
 * MAKE_DIRECT_DELIVERY and a close-dialog button.
 */
package compass.aurora.client.ui.manager.matdet;

import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.actions.InquiryActionContainer;

import core.aurora.service.AuException;

public class DirectDeliverySelectAddressDialog extends MatdetSelectInquiryAddressDialog
{

	public DirectDeliverySelectAddressDialog(AuPane owner) throws AuException
	{
		super(owner);
	}

	protected void createToolBar()
	{
		// Empties the button bar first, so any buttons already on it are replaced by the two below
		// rather than joined by them.
		getButtonBar().removeAll();
		createToolBarButton(Glossary.get("glossary.button.next"), InquiryActionContainer.MAKE_DIRECT_DELIVERY);
		createToolBarButton(InquiryActionContainer.CLOSE_DIALOG);
	}
}
