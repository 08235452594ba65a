package compass.aurora.client.ui.inquiry;

import compass.aurora.business.Inquiry;
import compass.aurora.business.OrderBO;
import compass.aurora.business.PriceList;
import compass.aurora.business.orders.InquiryFactory;
import compass.aurora.client.ui.AuGridView;
import compass.aurora.client.ui.AuToolkit;

import core.aurora.business.BusinessObject;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;

/**
 * Single-cell grid view showing the delivery address of an order or inquiry; the editable flag is
 * further gated by the business object's own editability on every refresh.
 */
public class InquiryTitleAddress extends AuGridView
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
        // A printable view is never editable, whatever the caller passed.
        this.editable = !printable && editable;
    }

    public void actionPerformed(ActionEvent ev)
    {
        LoggerContainer.debug("InquiryTitleView.actionPerformed(): Ну типа выбрали другой адрес!");
        try
        {
            // Перетягиваем значения формы в BO, чтобы не потерять введенные данные
            updateBO();
            // перепроверяем квоты и цены.
            BusinessObject bo = getBusinessObject();
            // Change events are muted while quotas are recomputed so the bulk update does not
            // trigger per-field listeners; they are turned on again even if the quota call throws.
            bo.setFireOnChange(false);
            try
            {
            // The price list is fetched from the application object storage by class name; a null
            // result is passed on as-is.
            PriceList priceList = (PriceList)AuToolkit.getApplication().getObjectStorage().get(PriceList.class.getName());
            // The cast requires the bound object to be an Inquiry; any other type raises
            // ClassCastException, which the catch below only logs.
            InquiryFactory.setQuotaForInquiry(AuToolkit.getApplication(), (Inquiry)bo, priceList);
            }
            finally
            {
            bo.setFireOnChange(true);
            }
        }
        catch (Exception ex)
        {
            LoggerContainer.debug("InquiryTitleView.actionPerformed(): А обновления БО не произошло");
            ex.printStackTrace();
        }
    }

    public void init()
    {
        // init() runs from the AuGridView constructor, before editable is assigned, so editable is
        // still false here and the address column is always added.
        if (!editable)
        {
            LoggerContainer.debug("InquiryTitleAddress.init: Редактируемая вью адреса");

            getDescriptor().addColumn(
            	"Адрес доставки", // имя
            	"DistributorActiveAddresses", // метод bo
            	false, // редактируемое
            	600); // длина
            getDescriptor().getTailColumn().setExtraObjectAccessor("Address");
            // The second accessor call runs after the first and so determines the final setting on
            // the tail column.
            getDescriptor().getTailColumn().setExtraObjectAccessor(
                OrderBO.Address_OA); // дочерний объект
        }
    }

    public void refresh()
    {
        // Fields unlock only when both the view flag and the bound order allow editing; the cast
        // requires an OrderBO to be set before refresh.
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
