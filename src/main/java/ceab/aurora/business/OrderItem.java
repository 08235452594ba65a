/*
 * Order line built from a price-based item, with pallet, layer, case and piece quantities, a
 * remark and a reject reason. The Integer-taking constructors copy price, income price, VAT and
 * surcharge from the price-list item themselves, while the int-taking ones pass the item to a
 * superclass constructor. Equality compares only the quantities and remark. The total setters that
 * group calculation calls for cases, cost, gross weight and pallets do nothing here.
 */
package ceab.aurora.business;

import ceab.aurora.service.Util;

import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuMoney;

public class OrderItem
    extends OrderBOItem
{

  /*
   * Constructors
   */

  public OrderItem(OID oid)
  {
    super(oid);
  }

  public OrderItem(PriceBasedItem pricelistItem)
  {
    // Starts with zero quantities and an empty remark, then sets the reject reason explicitly,
    // which fires a change event.
    super(pricelistItem, 0, 0, 0, 0, "");
    setRejectReason("");
  }

  public OrderItem(PriceBasedItem pricelistItem, int pallet, int layer, int cases, int piece, String remark)
  {
    super(pricelistItem, new Integer(pallet), new Integer(layer), new Integer(cases), new Integer(piece), remark);
    setRejectReason("");
  }

  public OrderItem(PriceBasedItem pricelistItem, int pallet, int layer, int cases, int piece, String remark, String rejectReason)
  {
    super(pricelistItem, new Integer(pallet), new Integer(layer), new Integer(cases), new Integer(piece), remark);
    setRejectReason(rejectReason);
  }

  public OrderItem(PriceBasedItem pricelistItem, Integer pallet, Integer layer, Integer cases, Integer piece)
  {
    super(pricelistItem);
    // Copies the price fields one by one before setting the quantities; this overload sets neither
    // a remark nor a reject reason.
    super.setPrice(pricelistItem.getPrice());
    super.setPriceIncome(pricelistItem.getPriceIncome());
    super.setVat(pricelistItem.getVat());
    super.setSurcharge(pricelistItem.getSurcharge());
    super.setPallet(pallet);
    super.setLayer(layer);
    super.setCases(cases);
    super.setPiece(piece);
  }

  public OrderItem(PriceBasedItem priceListItem, Integer pallet, Integer layer, Integer cases, Integer piece, String remark)
  {
    super(priceListItem);
    super.setPrice(priceListItem.getPrice());
    super.setPriceIncome(priceListItem.getPriceIncome());
    super.setVat(priceListItem.getVat());
    super.setSurcharge(priceListItem.getSurcharge());
    super.setPallet(pallet);
    super.setLayer(layer);
    super.setCases(cases);
    super.setPiece(piece);
    super.setRemark(remark);
  }

  /**
   * Two items are equal when pallet, layer, cases, piece and remark all match via
   * Util.compareObjects. Price, OID and reject reason are not compared, and any object that is not
   * an OrderItem gives false.
   */
  public boolean equals(Object o)
  {
    if (o instanceof OrderItem) {
      OrderItem orderItem = (OrderItem) o;
      if (!Util.compareObjects(getPallet(), orderItem.getPallet())) {
        return false;
      }
      if (!Util.compareObjects(getLayer(), orderItem.getLayer())) {
        return false;
      }
      if (!Util.compareObjects(getCases(), orderItem.getCases())) {
        return false;
      }
      if (!Util.compareObjects(getPiece(), orderItem.getPiece())) {
        return false;
      }
      if (!Util.compareObjects(getRemark(), orderItem.getRemark())) {
        return false;
      }
    }
    else {
      return false;
    }

    return true;
  }


  // Totals are not recalculated for order items
  public void setTotalCost()
  {
  }

  /**
   * Together with the other empty setters, leaves these totals at whatever value they already hold
   * when OrderBOItemGroup.calculate runs.
   */
  public void setTotalWeightBrutto()
  {
  }

  public void setTotalPallet()
  {
  }

  public void setTotalCases()
  {
  }

  /**
   * Uses the OID's int value, or 0 when the item has no OID.
   */
  public int hashCode()
  {
    return (getOid() != null ? getOid().toInt() : 0);
  }

  /*
   * Reject Reason
   */

  private String rejectReason = "";

  public void setRejectReason(String rejectReason)
  {
    this.rejectReason = rejectReason;
    this.fireBOChanged();
  }

  public String getRejectReason()
  {
    // A null reason, for example after setRejectReason(null), reads back as an empty string.
    return (null == rejectReason ? "" : rejectReason);
  }

  private AuMoney surchargeAmount = new AuMoney(0.0);

  public AuMoney getSurchargeAmount()
  {
    return surchargeAmount;
  }

  public void setSurchargeAmount(AuMoney surchargeAmount)
  {
    // Unlike setRejectReason, stores the amount without calling fireBOChanged.
    this.surchargeAmount = surchargeAmount;
  }

  public void setSurchargeAmount(double surchargeAmount)
  {
    setSurchargeAmount(new AuMoney(surchargeAmount));
  }

  public static final ObjectAccessor SurchargeAmount_OA = new ObjectAccessor()
  {
    public Object getValue(Object bo)
    {
      return ((OrderItem) bo).getSurchargeAmount();
    }
  };
}
