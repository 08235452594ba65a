package ceab.aurora.business.claims;

import ceab.aurora.business.Product;
import ceab.aurora.service.Util;

import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDoubleCounter;

/**
 *  Информация о товаре, входящем в состав претензии.
 */
public class ReturnNoticeItem extends Product
{
  /**
   *  Срок годности продукции.
   */
  private String BBD = "";
  /**
   *  Состояние упаковки.
   */
  private String packingState;
  /**
   *  Количество в коробках.
   */
  private AuDoubleCounter returnCases = new AuDoubleCounter(0.0);
  /**
   *  Причина сдачи.
   */
  private String returnReason = "";
  /**
   *  Comment.
   */
  private String comment;
  /**
   *  Количество возвращенных коробок.
   */
  private double returnedCases;
  /**
   *  Количество возвращенных штук.
   */
  private double returnedParts;
  /**
   *  OID заказа в системе.
   */
  private OID orderID;
  /**
   *  OID претензиии в системе.
   */
  private OID returnNoticeID;
  /**
   *  OID продукта в системе.
   */
  private OID productID;

  /**
   *  Constructor.
   */
  public ReturnNoticeItem()
  {
    // BBD and returnReason start as empty strings and returnCases as a zero counter; packingState,
    // comment and the three OIDs start as null.
    super();
  }

  /**
   *  Constructor.
   *  @param oid OID
   */
  public ReturnNoticeItem(final OID oid)
  {
    super(oid);
  }

  /**
   *  Установить срок годности продукции.
   *  @param value Срок годности продукции
   */
  public void setBBD(final String value)
  {
    this.BBD = value;
  }

  /**
   *  Вернуть срок годности продукции.
   *  @return Срок годности продукции
   */
  public String getBBD()
  {
    return this.BBD;
  }

  /**
   *  Установить состояние упаковки.
   *  @param value Состояние упаковки
   */
  public void setPackingState(final String value)
  {
    this.packingState = value;
  }

  /**
   *  Вернуть состояние упаковки.
   *  @return Состояние упаковки
   */
  public String getPackingState()
  {
    return this.packingState;
  }

  /**
   *  Установить comment.
   *  @param value Comment
   */
  public void setComment(final String value)
  {
    this.comment = value;
  }

  /**
   *  Вернуть comment.
   *  @return Comment
   */
  public String getComment()
  {
    return this.comment;
  }

  /**
   *  Установить количество возвращенных коробок.
   *  @param value Количество возвращенных коробок
   */
  public void setReturnedCases(final double value)
  {
    this.returnedCases = value;
  }

  /**
   *  Вернуть количество возвращенных коробок.
   *  @return Количество возвращенных коробок
   */
  public double getReturnedCases()
  {
    return returnedCases;
  }

  /**
   *  Установить количество возвращенных штук.
   *  @param value Количество возвращенных штук
   */
  public void setReturnedParts(final double value)
  {
    returnedParts = value;
  }

  /**
   *  Вернуть количество возвращенных штук.
   *  @return Количество возвращенных штук
   */
  public double getReturnedParts()
  {
    return returnedParts;
  }

  /**
   *  Установить OID заказа в системе.
   *  @param value OID заказа в системе
   */
  public void setOrderID(final OID value)
  {
    this.orderID = value;
  }

  /**
   *  Вернуть OID заказа в системе.
   *  @return OID заказа в системе
   */
  public OID getOrderID()
  {
    return this.orderID;
  }

  /**
   *  Вернуть количество в коробках.
   *  @return Количество в коробках
   *  @see ReturnNoticeItem#setReturnCases(AuDoubleCounter newReturnCases)
   */
  public AuDoubleCounter getReturnCases()
  {
    // Returns the stored counter itself; changing it changes this item.
    return returnCases;
  }

  public String getReturnReason()
  {
    return returnReason;
  }

  /**
   *  Установить количество в коробках.
   *  @param newReturnCases Количество в коробках
   *  @see ReturnNoticeItem#getReturnCases()
   */
  public void setReturnCases(final AuDoubleCounter newReturnCases)
  {
    // The counter object is stored as passed, not copied, so a caller that keeps the reference
    // shares it with this item.
    returnCases = newReturnCases;
  }

  public void setReturnReason(final String newReturnReason)
  {
    returnReason = newReturnReason;
  }

  /**
   *  Вернуть OID продукта в системе.
   *  @return OID продукта в системе
   */
  public OID getProductID()
  {
    return this.productID;
  }

  /**
   *  Вернуть OID претензиии в системе.
   *  @return OID претензиии в системе
   */
  public OID getReturnNoticeID()
  {
    return returnNoticeID;
  }

  /**
   *  Установить OID продукта в системе.
   *  @param value OID продукта в системе
   */
  public void setProductID(final OID value)
  {
    this.productID = value;
  }

  public void setReturnNoticeID(final OID newReturnNoticeID)
  {
    returnNoticeID = newReturnNoticeID;
  }

  /**
   *  Определяет равенство возвращенных товаров между собой.
   *  @param obj Возвращенный товар
   *  @return <code>true</code>, в случае равенства возвращенных товаров
   *   между собой. В противном случае возвращается <code>false</code>.
   */
  public boolean equals(final Object obj)
  {
    // Two items are equal when their returnCases, BBD and returnReason all match through
    // Util.compareObjects; OIDs, comments, returned counts and the order, notice and product OIDs
    // play no part.
    if (obj instanceof ReturnNoticeItem)
    {
      final ReturnNoticeItem ri = (ReturnNoticeItem) obj;
      if (!Util.compareObjects(this.returnCases, ri.getReturnCases()))
      {
        return false;
      }
      if (!Util.compareObjects(this.BBD, ri.getBBD()))
      {
        return false;
      }
      if (!Util.compareObjects(this.returnReason, ri.getReturnReason()))
      {
        return false;
      }
      return true;
    }
    else
    {
      return false;
    }
  }

  /**
   * The hash comes only from the OID, while equals ignores the OID; two items that compare equal
   * but carry different OIDs get different hash codes, so keep this in mind before putting items
   * in hash-based collections.
   */
  public int hashCode()
  {
    // A missing OID hashes to 0.
    return getOid() != null ? getOid().toInt() : 0;
  }
}
