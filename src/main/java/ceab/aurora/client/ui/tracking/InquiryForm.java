/*
 * Shows one inquiry in the order form layout, reading it from TrackingProperty instead of the
 * order. It also adds a toolbar button that is visible only while the inquiry has bad items.
 */
package ceab.aurora.client.ui.tracking;

import ceab.aurora.business.Inquiry;
import ceab.aurora.business.OrderBO;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.AuButton;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.actions.InquiryActionContainer;
import ceab.aurora.client.ui.tracking.print.InquiryPrintableForm;

/**
 * Inquiry view form
 *
 */
public class InquiryForm extends OrderBOForm {

	public AuButton bShowBad = createButton(InquiryActionContainer.SHOW_BAD);

	public InquiryForm(AuPane pane) {
		super(pane, Glossary.get("glossary.title.inquiry"));
		setPrintableTwinName(InquiryPrintableForm.class.getName());
	}
	
	@Override
	public void prepare() throws Exception {
		super.prepare();
		getToolBar().add(bShowBad);
	}

	@Override
	public void resume() throws Exception {
		super.resume();
		OrderBO bo=getOrderBO();
		// The cast relies on getOrderBO below returning an Inquiry; super.resume has already bound
		// it to the view.
		Inquiry his=(Inquiry)bo;
		if (his.hasBadItems()) bShowBad.setVisible(true);
		else bShowBad.setVisible(false);
	}

	@Override
	protected OrderBO getOrderBO() {
		return TrackingProperty.getInquiry();
	}
	
}
