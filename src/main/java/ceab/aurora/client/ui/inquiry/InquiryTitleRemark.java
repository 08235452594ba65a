/*
 * Shows the remark of an order or inquiry as a single editable grid cell capped at 250 characters,
 * and writes edits into the business object when an action event arrives. Editing is possible only
 * for a non-printable view built as editable whose order also reports itself editable.
 */
package ceab.aurora.client.ui.inquiry;

import ceab.aurora.business.OrderBO;
import ceab.aurora.client.ui.AuGridView;
import ceab.aurora.client.ui.DocumentSizeFilterWithMessage;
import ceab.aurora.client.ui.util.OrderColumnHelper;

import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class InquiryTitleRemark  extends AuGridView implements ActionListener
{
    private boolean editable = true;

    public InquiryTitleRemark()
    {
	this(true, false);
    }

    public InquiryTitleRemark(boolean editable)
    {
	this(editable, false);
    }

    public InquiryTitleRemark(boolean editable, boolean printable)
    {
	super(1, 1, printable);
	this.editable = !printable && editable;
    }

    public void actionPerformed(ActionEvent ev)
    {
	LoggerContainer.debug(
	    "InquiryTitleView.actionPerformed(): Ну типа выбрали другой адрес!");
	try
	{
	    // Failures are logged and printed, not rethrown, so the event source never sees them.
	    updateBO();
	}
	catch (Exception ex)
	{
	    LoggerContainer.debug("InquiryTitleView.actionPerformed(): А обновления БО не произошло");
	    ex.printStackTrace();
	}
    }

    public void init()
    {
	AuTableColumn remarkColumn = OrderColumnHelper.getColumn(OrderColumnHelper.OrderBOColumnEnum.Remark);
	// The 250-character cap matches the remark length that InquiryTitleView.checkControls enforces
	// for inquiries.
	remarkColumn.setDocumentFilter(new DocumentSizeFilterWithMessage(250));
	remarkColumn.setCheckable(false);
	getDescriptor().addColumn(remarkColumn, true);
    }

    public void refresh()
    {
	// The cast requires an OrderBO; any other business object fails here with a
	// ClassCastException.
	if (((OrderBO)getBusinessObject()).isEditable() && editable)
	{
	    unlockFields();
	}
	else
	{
	    lockFields();
	}

	super.refresh();
    }
}
