/*
 * Assembles the full header panel of an order or inquiry from three child views: the title grid in
 * the centre, and below it the remark above an address row with an optional change-address button.
 * One business object is shared by all three children, and setBusinessObject hands it to each
 * before rebuilding the panel. refresh discards and re-adds every component on each call, and in
 * print mode puts a heading on top whose text depends on the inquiry's direct-delivery flag.
 * updateBO, checkControls and setLabelSize fan out to the children.
 */
package ceab.aurora.client.ui.inquiry;

import ceab.aurora.business.Inquiry;
import ceab.aurora.client.ui.AuButton;
import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.AuPanelView;

import core.aurora.business.BusinessObject;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

public class InquiryTitleTest extends AuPanelView
{
    private InquiryTitleView itw = null;
    private InquiryTitleAddress itAddress = null;
    private InquiryTitleRemark itRemark = null;
    /**
     * Type codes for InquiryTitleView: INQUIRY selects the inquiry columns, while ORDER or any
     * other value selects the order columns.
     */
    public static int ORDER = 1;
    public static int INQUIRY = 2;
    private AuButton changeAddressBtn = null;

    public InquiryTitleTest()
    {
	this(true, false);
    }

    public InquiryTitleTest(boolean editable)
    {
	this(editable, false);
    }

    public InquiryTitleTest(boolean editable, boolean printable)
    {
	this(editable, printable, INQUIRY);
    }

    public InquiryTitleTest(boolean editable, boolean printable, int type)
    {
	this(editable, printable, type, null);
    }

    public InquiryTitleTest(boolean editable, boolean printable, int type, AuButton changeAddressBtn)
    {
	super(printable);
	// Printable forces every child read-only, and each child gets isPrintable() so all of them
	// share the panel's print mode.
	boolean edit =  !printable && editable;
	itw = new InquiryTitleView(edit, isPrintable(), type);
	itAddress = new InquiryTitleAddress(edit, isPrintable());
	itRemark = new InquiryTitleRemark(edit, isPrintable());
	this.changeAddressBtn = changeAddressBtn;

	// Print mode uses wider labels, 160 instead of 110, applied to all three children.
	setLabelSize(printable ? 160 : 110);
    }

    public void setBusinessObject(BusinessObject bo)
    {
	this.businessObject = bo;
	itw.setBusinessObject(bo);
	itAddress.setBusinessObject(bo);
	itRemark.setBusinessObject(bo);

	refresh();
    }

    @Override
    public void refresh()
    {
	// Everything is removed and added again on each call, so repeated refreshes do not stack
	// duplicate components.
	removeAll();
	setLayout(new BorderLayout());

	itw.refresh();
	itAddress.refresh();
	itRemark.refresh();

	if (isPrintable())
	{
	    JLabel label = new JLabel();
	    // A business object that is not an Inquiry still gets the heading label, but with no text.
	    if (businessObject instanceof Inquiry)
	    {
		// isDD() of 1 gives the direct-delivery heading; 0 and any other value give the plain
		// heading.
		if (((Inquiry)businessObject).isDD() == 0)
		{
		    label.setText("Новая заявка");
		}
		else if(((Inquiry)businessObject).isDD() == 1)
		{
		    label.setText("Новая заявка на прямую поставку");
		}
		else
		{
		    label.setText("Новая заявка");
		}
	    }
	    label.setForeground(AuColor.COLOR_PRINT_FORE);
	    label.setBackground(AuColor.COLOR_PRINT_BACK);
	    label.setFont(UIManager.getFont("Table.printableBoldFont"));
	    label.setHorizontalAlignment(SwingConstants.CENTER);
	    add(label, BorderLayout.NORTH);
	}

	add(itw, BorderLayout.CENTER);

	JPanel titleRA = new JPanel(new BorderLayout());
	titleRA.add(itRemark, BorderLayout.NORTH);

	AuPanelView pane = new AuPanelView(isPrintable());
	pane.setLayout(new BorderLayout(0, 0));
	Dimension addressDim = new Dimension(113, 25);
	itAddress.setPreferredSize(addressDim);
	pane.add(itAddress, BorderLayout.CENTER);
	if (changeAddressBtn != null)
	{
	    changeAddressBtn.setPreferredSize(addressDim);
	    pane.add(changeAddressBtn, BorderLayout.LINE_END);
	}
	titleRA.add(pane, BorderLayout.CENTER);
	add(titleRA, BorderLayout.SOUTH);
	// Components were replaced after the panel may already be shown, so the layout has to be
	// recomputed.
	revalidate();
    }

    public void updateBO() throws Exception
    {
	// The remark view is updated here as well, but not checked; only the address and title views are.
	itAddress.updateBO();
	itRemark.updateBO();
	itw.updateBO();
    }


    public boolean checkControls() throws Exception
    {
	// The && short-circuits: the title view is checked only if the address check returns true, and
	// an exception from either check propagates.
	return itAddress.checkControls() && itw.checkControls();
    }

    public InquiryTitleAddress getInquiryTitleAddress()
    {
	return itAddress;
    }

    public void setLabelSize(int size)
    {
	itw.setLabelSize(size);
	itAddress.setLabelSize(size);
	itRemark.setLabelSize(size);
    }
}
