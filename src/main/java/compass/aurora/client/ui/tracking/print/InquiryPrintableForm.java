/*
 * Printable form for an inquiry. It reuses the OrderBOPrintableForm layout but with the inquiry
 * title and a plain OrderBOView, and it reads the inquiry instead of the order from
 * TrackingProperty.
 */
package compass.aurora.client.ui.tracking.print;

import compass.aurora.business.OrderBO;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.tracking.OrderBOView;
import compass.aurora.client.ui.tracking.TrackingProperty;

/**
 * Implements printable form for Inquiry.
 *
 */

public class InquiryPrintableForm extends OrderBOPrintableForm
{
	public InquiryPrintableForm (AuPane formPane)
	{
		super (formPane, Glossary.get ("glossary.title.inquiry"));
		// Runs after the superclass constructor, replacing the OrderView set by the field
		// initializer.
		orderBOView = new OrderBOView (true);
	}

	protected OrderBO getOrderBO ()
	{
		return TrackingProperty.getInquiry ();
	}
}
