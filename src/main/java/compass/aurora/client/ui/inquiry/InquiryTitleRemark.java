/*
 * Shows the order remark as one editable grid cell bound to the business object. Input is capped
 * at 250 characters while typing. refresh() locks or unlocks the field from the object's and the
 * view's editability, and actionPerformed() copies the form back into the object.
 */
package compass.aurora.client.ui.inquiry;

import compass.aurora.business.OrderBO;
import compass.aurora.client.ui.AuGridView;
import compass.aurora.client.ui.DocumentSizeFilterWithMessage;
import compass.aurora.client.ui.util.OrderColumnHelper;

import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class InquiryTitleRemark extends AuGridView implements ActionListener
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
		// A printable view is always read-only: editable(true, true) yields false.
		this.editable = !printable && editable;
	}

	public void actionPerformed(ActionEvent ev)
	{
		LoggerContainer.debug("InquiryTitleView.actionPerformed(): Ну типа выбрали другой адрес!");
		try
		{
			// Перетягиваем значения формы в BO, чтобы не потерять введенные данные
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
                // This is the same 250 limit that InquiryTitleView.checkControls() enforces on the
                // remark.
                remarkColumn.setDocumentFilter(new DocumentSizeFilterWithMessage(250));
                remarkColumn.setCheckable(false);

                getDescriptor().addColumn(remarkColumn, true);
	}

	public void refresh()
	{
		// Both conditions must hold, so a non-editable object locks the field even in an editable
		// view.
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
