/*
 * Represents one inquiry line: an OrderBOItem with quantities in pallets, layers, cases and
 * pieces, plus quota data and a bag count. The constructors build it from a price-list item,
 * copying price, VAT and surcharge, or from another InquiryItem. setQuotaDetailInfo can cut the
 * line's quantity down to what the quota allows. Equality is decided by the four quantity fields,
 * while the hash code comes from the OID.
 */
package ceab.aurora.business;

import ceab.aurora.business.quota.QuotaDetailInfo;
import ceab.aurora.service.Util;

import core.aurora.business.BusinessObjectList;

/**
 * Класс строки заявки.
 */
public class InquiryItem extends OrderBOItem {

	/**
	 * Starts as QuotaDetailInfo.NOT_EXISTS, so the isQuota... methods can be called before any
	 * quota is set.
	 */
	private QuotaDetailInfo quotaDetailInfo = QuotaDetailInfo.NOT_EXISTS;
	private BusinessObjectList quotaItems = new BusinessObjectList();
	private int bags;

	/** Default constructor. */
	public InquiryItem()
	{
	}

	/** Создание InquiryItem на основе позиции прайс-листа с нулевым количеством. */
	public InquiryItem(PriceBasedItem pricelistItem)
	{
		// All four quantities are zero and the remark is empty.
		super(pricelistItem, 0,0,0,0, "");
	}

	/** Constructor. */
	public InquiryItem(PriceBasedItem priceListItem,
	                   int pallet, int layer, int cases, int piece, String remark)
	{
		super(priceListItem, new Integer(pallet), new Integer(layer), new Integer(cases), new Integer(piece), remark);
	}

	/** Constructor. */
	public InquiryItem(PriceBasedItem priceListItem,
	                   Integer pallet, Integer layer, Integer cases, Integer piece)
	{
		// Unlike the six-argument form below, this constructor leaves the remark unset.
		super(priceListItem);

		super.setPrice(priceListItem.getPrice());
		super.setVat(priceListItem.getVat());
		super.setSurcharge(priceListItem.getSurcharge());

		super.setPallet(pallet);
		super.setLayer(layer);
		super.setCases(cases);
		super.setPiece(piece);
	}

	/** Constructor copies inquiry item. */
	public InquiryItem(InquiryItem srcItem)
	{
		super(srcItem, srcItem.getPallet(), srcItem.getLayer(), srcItem.getCases(), srcItem.getPiece(),
				srcItem.getRemark());
		// The quota info goes through createQuotaDetailInfo, but quotaItems is the same list
		// object as the source's, so changes to it show in both items.
		quotaDetailInfo = QuotaDetailInfo.createQuotaDetailInfo(srcItem.quotaDetailInfo);
		quotaItems = srcItem.quotaItems;
	}

	/** Constructor. */
	public InquiryItem(PriceBasedItem priceListItem,
	                   Integer pallet, Integer layer, Integer cases, Integer piece, String remark)
	{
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

	/** Устанавливает квоту; при необходимости урезает количество строки до квотированного. */
	public void setQuotaDetailInfo(QuotaDetailInfo quotaDetailInfo, boolean recalculateInquiryItems) {
		this.quotaDetailInfo = quotaDetailInfo;

		int quotedCases = quotaDetailInfo.getTotalCases();

		// Only trims when asked to and when the line exceeds the quota; for example, quota 5 with
		// 8 cases ordered and no pieces gives pallet 0, layer 0, cases 5.
		if(recalculateInquiryItems && this.getTotalCases().intValue() > quotedCases) {
			// A negative quota clears pallets, layers, cases and pieces.
			if(quotedCases < 0) {
				this.setPallet(0);
				this.setLayer(0);
				this.setCases(0);
				this.setPiece(0);
			}
			else {
				if (this.getPiece().intValue() > 0) {
					// For a piece-based line, with 12 pieces per case and quota 5, this sets 60
					// pieces, leaving pallet, layer and cases as they were.
					this.setPiece(quotedCases * this.getPiecePerCase().intValue());
				} else {
					this.setPallet(0);
					this.setLayer(0);
					this.setCases(quotedCases);
				}
			}
		}
	}

	public boolean isQuoted() {
		return quotaDetailInfo.isQuoted();
	}

	public boolean isQuotaOnShipTo() {
		return quotaDetailInfo.isOnShipTo();
	}

	public boolean isQuotaOnSoldTo() {
		return quotaDetailInfo.isOnSoldTo();
	}


	public boolean isQuotaOnRegion() {
		return quotaDetailInfo.isOnRegion();
	}

	public BusinessObjectList getQuotaItems() {
		return quotaItems;
	}

	public void setQuotaItems(BusinessObjectList quotaItems) {
		this.quotaItems = quotaItems;
	}

	public int getQuotaCases() {
		return getQuotaDetailInfo().getTotalCases();
	}

	public boolean equals(Object obj)
	{
		if (obj instanceof InquiryItem)
		{
			InquiryItem item = (InquiryItem) obj;

			// Compares only the pallet, layer, case and piece counts, so two items for different
			// products with equal quantities are equal; any non-InquiryItem, including null, is
			// unequal.
			if (!Util.compareObjects(getPallet(), item.getPallet())) return false;
			if (!Util.compareObjects(getLayer(), item.getLayer())) return false;
			if (!Util.compareObjects(getCases(), item.getCases())) return false;
			if (!Util.compareObjects(getPiece(), item.getPiece())) return false;
		}
		else return false;
		return true;
	}

	public int hashCode()
	{
		// Based on the OID alone, giving 0 when there is none.
		return (getOid() != null) ? getOid().toInt() : 0;
	}

	public Object clone() throws CloneNotSupportedException
	{
		// Built with the copy constructor, so it has the same sharing of quotaItems described
		// there.
		return new InquiryItem(this);
	}

	public int getBags() {
		return bags;
	}

	public void setBags(int bags) {
		this.bags = bags;
	}
}
