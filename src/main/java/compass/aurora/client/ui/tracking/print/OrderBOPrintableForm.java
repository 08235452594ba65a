/*
 * Printable preview of an order or inquiry. The view sits in the centre of the preview pane. Each
 * resume call reads the current object through the overridable getOrderBO, binds it to the view
 * and revalidates. Subclasses change what is printed by replacing orderBOView and overriding
 * getOrderBO.
 */
package compass.aurora.client.ui.tracking.print;

import compass.aurora.business.OrderBO;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.tracking.OrderBOView;
import compass.aurora.client.ui.tracking.OrderView;
import compass.aurora.client.ui.tracking.TrackingProperty;
import compass.aurora.service.print.AuPrintableForm;

import java.awt.BorderLayout;

/**
 * Implements printable form for OrderBO (Order or Inquiry).
 *
 */

public class OrderBOPrintableForm extends AuPrintableForm
{
	/**
	 * Defaults to an order view; subclasses may replace it in their constructors.
	 */
	protected OrderBOView orderBOView = new OrderView (true);

	public OrderBOPrintableForm (AuPane formPane)
	{
		this (formPane, Glossary.get ("glossary.title.order"));
	}

	public OrderBOPrintableForm (AuPane formPane, String title)
	{
		super (formPane, title);

		resumeForm = false;
	}

	protected void placeComponents () throws Exception
	{
		getPreviewPane ().add (orderBOView, BorderLayout.CENTER);
	}

	public void resume () throws Exception
	{
		OrderBO orderBO = getOrderBO ();

		// The object is passed on as returned, with no null check here.
		orderBOView.setBusinessObject (orderBO);

		// Revalidates so the layout reflects the newly bound contents.
		revalidate ();
	}

	/**
	 * Hook that InquiryPrintableForm overrides.
	 */
	protected OrderBO getOrderBO ()
	{
		return TrackingProperty.getOrder ();
	}
}
