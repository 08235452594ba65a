/*
 * Shows one inquiry using the order form's layout: overriding getOrderBO makes the inherited
 * resume load the inquiry from TrackingProperty. An extra toolbar button is visible only when that
 * inquiry has bad items. The constructor replaces the printable twin set by the parent with the
 * inquiry printable form.
 */
package compass.aurora.client.ui.tracking;

import compass.aurora.business.Inquiry;
import compass.aurora.business.OrderBO;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.AuButton;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.actions.InquiryActionContainer;
import compass.aurora.client.ui.tracking.print.InquiryPrintableForm;

public class InquiryForm
  extends OrderBOForm
{
    public AuButton bShowBad = createButton(InquiryActionContainer.SHOW_BAD);

    public InquiryForm(AuPane pane)
    {
        super(pane, Glossary.get("glossary.title.inquiry"));
        setPrintableTwinName(InquiryPrintableForm.class.getName());
    }

    public void prepare() throws Exception
    {
        super.prepare();

        // It is added after super.prepare, so it follows the back, print and export buttons.
        getToolBar().add(bShowBad);
    }

    public void resume() throws Exception
    {
        super.resume();

        OrderBO bo = getOrderBO();
        Inquiry inquiry = (Inquiry)bo;

        if (inquiry.hasBadItems()) {
            bShowBad.setVisible(true);
        }
        else {
            bShowBad.setVisible(false);
        }

    }

    protected OrderBO getOrderBO()
    {
        return TrackingProperty.getInquiry();
    }
}
