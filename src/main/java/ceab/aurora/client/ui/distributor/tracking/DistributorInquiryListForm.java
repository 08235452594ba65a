/*
 * Inquiry list form for distributors that puts a search button bound to PARAMED_INQUIRY_LIST on
 * the toolbar. It creates that button before calling the inherited initButtons, so it sits ahead
 * of the base form's buttons.
 */
package ceab.aurora.client.ui.distributor.tracking;

import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.distributor.tracking.actions.DistributorTrackingActions;
import ceab.aurora.client.ui.tracking.InquiryListForm;

public class DistributorInquiryListForm extends InquiryListForm {
	public DistributorInquiryListForm(AuPane auPane) {
		super(auPane);
	}
	
	protected void initButtons() throws Exception {		
		createToolBarButton(Glossary.get("glossary.button.search"), DistributorTrackingActions.PARAMED_INQUIRY_LIST);
		super.initButtons();
	}	
}
