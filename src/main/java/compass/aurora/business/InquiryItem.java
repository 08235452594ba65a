/*
 * Represents an inquiry line item that can be limited by a quota. Quantities in pallets, layers,
 * cases and pieces come from OrderBOItem. setQuotaDetailInfo stores the quota details and
 * immediately trims those quantities so the item never asks for more cases than the quota allows.
 * The quota checks delegate to the stored QuotaDetailInfo, which starts as
 * QuotaDetailInfo.NOT_EXISTS.
 */
package compass.aurora.business;

import compass.aurora.business.quota.QuotaDetailInfo;
import compass.aurora.service.Util;

import core.aurora.business.BusinessObjectList;

/**
 * Позиция КП
 */
public class InquiryItem extends OrderBOItem {
    private QuotaDetailInfo quotaDetailInfo = QuotaDetailInfo.NOT_EXISTS;
    private BusinessObjectList quotaItems = new BusinessObjectList();
    private int bags;
    private InquiryItemRejectReason rejectReason;

    public InquiryItem() {
    }

    public InquiryItem(PriceBasedItem pricelistItem) {
        super(pricelistItem, 0, 0, 0, 0, "");
    }

    public InquiryItem(PriceBasedItem priceListItem, int pallet, int layer, int cases, int piece, String remark) {
        super(priceListItem, new Integer(pallet), new Integer(layer), new Integer(cases), new Integer(piece), remark);
    }

    /**
     * Copies price, VAT and surcharge from the price item explicitly, then sets the four
     * quantities one by one; the remark is left unset.
     */
    public InquiryItem(PriceBasedItem priceListItem, Integer pallet, Integer layer, Integer cases, Integer piece) {
        super(priceListItem);
        super.setPrice(priceListItem.getPrice());
        super.setVat(priceListItem.getVat());
        super.setSurcharge(priceListItem.getSurcharge());
        super.setPallet(pallet);
        super.setLayer(layer);
        super.setCases(cases);
        super.setPiece(piece);
    }

    /**
     * Copies the quantities and remark and builds a new QuotaDetailInfo from the source. It
     * assigns the same quotaItems list object, though, so changes to that list show through both
     * items.
     */
    public InquiryItem(InquiryItem srcItem) {
        super(srcItem, srcItem.getPallet(), srcItem.getLayer(), srcItem.getCases(), srcItem.getPiece(), srcItem.getRemark());
        this.quotaDetailInfo = QuotaDetailInfo.createQuotaDetailInfo(srcItem.quotaDetailInfo);
        this.quotaItems = srcItem.quotaItems;
    }

    public InquiryItem(PriceBasedItem priceListItem, Integer pallet, Integer layer, Integer cases, Integer piece, String remark) {
        super(priceListItem);
        super.setPrice(priceListItem.getPrice());
        super.setVat(priceListItem.getVat());
        super.setSurcharge(priceListItem.getSurcharge());
        super.setPallet(pallet);
        super.setLayer(layer);
        super.setCases(cases);
        super.setPiece(piece);
        super.setRemark(remark);
    }

    public QuotaDetailInfo getQuotaDetailInfo() {
        return quotaDetailInfo;
    }

    /**
     * Задает номер лимитной позиции и количество
     * технический метод
     */

    public void setQuotaDetailInfo(QuotaDetailInfo quotaDetailInfo) {
        // Requires a non-null argument. Nothing changes when the item's total cases are within the
        // quota. Example: 12 cases against a quota of 10, with pieces ordered and 6 pieces per
        // case, gives 60 pieces and leaves the other quantities as they were. Without pieces,
        // pallets and layers become 0 and cases become 10. A negative quota total clears all four
        // quantities.
        this.quotaDetailInfo = quotaDetailInfo;
//КП не может быть больше КЛ -- тогда количество в КП приравнивается к количеству в КЛ
        int quotedCases = quotaDetailInfo.getTotalCases();
        if (getTotalCases().intValue() > quotedCases) { //КП > КЛ
            if (quotedCases < 0)  //КЛ отсутствует полностью (в данных месяцах)
            {
                setPallet(0);
                setLayer(0);
                setCases(0);
                setPiece(0);
            } else {        //КЛ присутствует, больше нуля
                if (getPiece() > 0) //Если количество поштучно...
                {               //то число в КП приравниваем к количеству в КЛ
                    setPiece(quotedCases * getPiecePerCase().intValue());
                } else { //если не поштучно (в коробках, паллетах), то в паллеты - слои, а коробки = количество лимитное
                    setPallet(0);
                    setLayer(0);
                    setCases(quotedCases);
                }
            }
        }
    }

    /**
     * Позиция лимитирована
     */
    public boolean isQuoted() {
        return quotaDetailInfo.isQuoted();
    }

    /**
     * Лимит на уровне получателя
     */
    public boolean isQuotaOnShipTo() {
        return quotaDetailInfo.isOnShipTo();
    }

    /**
     * Лимит уровне дистрибьютора
     */
    public boolean isQuotaOnSoldTo() {
        return quotaDetailInfo.isOnSoldTo();
    }

    /**
     * Лимит на уровне региональной организаций
     */
    public boolean isQuotaOnRegion() {
        return quotaDetailInfo.isOnRegion();
    }

    public BusinessObjectList getQuotaItems() {
        return quotaItems;
    }

    public void setQuotaItems(BusinessObjectList quotaItems) {
        this.quotaItems = quotaItems;
    }

    /**
     * Returns the quota's case total; a negative value is the case in which setQuotaDetailInfo
     * zeroes all quantities.
     */
    public int getQuotaCases() {
        return getQuotaDetailInfo().getTotalCases();
    }

    /**
     * Two items are equal when pallet, layer, cases and piece all match through
     * Util.compareObjects; product, remark and oid are not compared.
     */
    public boolean equals(Object o) {
        if (o instanceof InquiryItem) {
            InquiryItem inquiryItem = (InquiryItem) o;
            if (!Util.compareObjects(getPallet(), inquiryItem.getPallet()))
                return false;
            if (!Util.compareObjects(getLayer(), inquiryItem.getLayer()))
                return false;
            if (!Util.compareObjects(getCases(), inquiryItem.getCases()))
                return false;
            if (!Util.compareObjects(getPiece(), inquiryItem.getPiece()))
                return false;

            return true;
        } else
            return false;
    }

    /**
     * Derived from the oid, or 0 when the item has none.
     */
    public int hashCode() {
        return (getOid() != null) ? getOid().toInt() : 0;
    }

    /**
     * Builds the copy through the copy constructor instead of Object.clone, so the quota items
     * list is shared with the original.
     */
    public Object clone() throws CloneNotSupportedException {
        return new InquiryItem(this);
    }

    public int getBags() {
        return bags;
    }

    public void setBags(int bags) {
        this.bags = bags;
    }

    public InquiryItemRejectReason getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(InquiryItemRejectReason rejectReason) {
        this.rejectReason = rejectReason;
    }
}
