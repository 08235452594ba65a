/*
 * Inquiry list form for the distributor side that puts a search button, bound to the parameterised
 * inquiry-list action, on the toolbar ahead of the buttons the base form creates.
 */
package compass.aurora.client.ui.distributor.tracking;

import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.distributor.tracking.actions.DistributorTrackingActions;
import compass.aurora.client.ui.tracking.InquiryListForm;

public class DistributorInquiryListForm extends InquiryListForm
{
    public DistributorInquiryListForm(AuPane auPane)
    {
        super(auPane);
    }
    
	/**
	 * @see compass.aurora.client.ui.tracking.InquiryListForm#initButtons()
	 */
	protected void initButtons() throws Exception
	{
        // Runs before super.initButtons, so the search button is added ahead of the inherited
        // ones.
        createToolBarButton(Glossary.get("glossary.button.search"), DistributorTrackingActions.PARAMED_INQUIRY_LIST);
	    super.initButtons();
	}
}
