/*
 * Shows the delivery address of an order or inquiry as a one-cell grid. When the user picks
 * another address, it writes the choice into the business object and recalculates the inquiry's
 * quota against the price list held in the application's object storage. Fields are editable only
 * when this view and the business object both allow it, and that is checked on each refresh.
 */
package ceab.aurora.client.ui.inquiry;

import ceab.aurora.business.Inquiry;
import ceab.aurora.business.OrderBO;
import ceab.aurora.business.PriceList;
import ceab.aurora.business.orders.InquiryFactory;
import ceab.aurora.client.ui.AuGridView;
import ceab.aurora.client.ui.AuToolkit;

import core.aurora.business.BusinessObject;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;

public class InquiryTitleAddress  extends AuGridView
{
    private boolean editable = true;

    public InquiryTitleAddress()
    {
	this(true, false);
    }

    public InquiryTitleAddress(boolean editable)
    {
	this(editable, false);
    }

    public InquiryTitleAddress(boolean editable, boolean printable)
    {
	super(1, 1, printable);

	// A printable view is never editable: (true, true) gives false, and (true, false) gives true.
	this.editable = !printable && editable;
    }

    /**
     * Срабатывает когда выбрали другой адрес Надо пересчитать корзину
     */
    public void actionPerformed(ActionEvent ev)
    {
	LoggerContainer.debug(
	    "InquiryTitleView.actionPerformed(): Ну типа выбрали другой адрес!");
	try
	{
	    // The new address goes into the business object first, so the quota below is computed for
	    // that address.
	    updateBO();

	    // для корзины
	    BusinessObject bo = getBusinessObject();
	    // Change events stay off while the quota is set, and the finally block turns them back on
	    // even if the price list lookup or the quota call throws.
	    bo.setFireOnChange(false);
	    try
	    {
	    PriceList priceList = (PriceList)AuToolkit.getApplication().getObjectStorage().get(PriceList.class.getName());
	    InquiryFactory.setQuotaForInquiry(AuToolkit.getApplication(), (Inquiry)bo, priceList);
	    }
	    finally
	    {
	    // для таблицы
	    bo.setFireOnChange(true);
	    }
	}
	catch (Exception ex)
	{
	    // Any failure, including a ClassCastException when the business object is not an Inquiry,
	    // is only logged and printed and never leaves the handler.
	    LoggerContainer.debug(
		"InquiryTitleView.actionPerformed(): А обновления БО не произошло");
	    ex.printStackTrace();
	}
    }

    @Override
    public void init()
    {
	// init() runs from the AuGridView constructor, before editable is assigned, so editable is
	// still false here and the address column is always added.
	if (!editable)
	{
	    LoggerContainer.debug("InquiryTitleAddress.init: Редактируемая вью адреса");
	    getDescriptor().addColumn("Адрес доставки", "DistributorActiveAddresses", false, 600);
	    getDescriptor().getTailColumn().setExtraObjectAccessor("Address");
	    getDescriptor().getTailColumn().setExtraObjectAccessor(OrderBO.Address_OA);
	}
    }

    @Override
    public void refresh()
    {
	// Unlocks only when both the order and this view allow editing; the cast requires the business
	// object to be an OrderBO.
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
