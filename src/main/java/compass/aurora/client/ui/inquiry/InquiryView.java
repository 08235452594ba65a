/*
 * OrderBOView for inquiries with no behaviour of its own; the three-argument constructor makes it
 * non-printable.
 */
package compass.aurora.client.ui.inquiry;

import compass.aurora.client.ui.AuForm;

public class InquiryView extends OrderBOView {

    public InquiryView(AuForm form, boolean isEditable, boolean piece) {
        this(form, isEditable, piece, false);
    }

    public InquiryView(AuForm form, boolean isEditable, boolean piece, boolean printable) {
        super(form, isEditable, piece, printable);
    }
}
