package compass.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

/**
 * Очереди в основной таблице отображения результатов проверки заказов
 */
public class CompassOrderCheckResultBO
  extends SingleBusinessObject
{
  /**
   * Идентификатор запроса
   */
  private OID recInquiryId;

  /**
   * Номер запроса
   */
  private String recInquiry;

  /**
   * Идентификатор заказа
   */
  private OID recOrderId;

  /**
   * Номер заказа
   */
  private String recOrder;

  /**
   * Статус заказа
   */
  private String status;

  /**
   * Список проверки заказа
   */
  private CompassRecInquiryStatusList errors;

  /**
   * The no-argument constructor leaves the OID to the base class, and every field starts null
   * until its setter is called.
   */
  public CompassOrderCheckResultBO()
  {
  }

  public CompassOrderCheckResultBO(final OID oid)
  {
    // The OID becomes this row's identity in the base class; recInquiryId and recOrderId are
    // separate fields and are not derived from it.
    super(oid);
  }

  /**
   * Геттер для идентификатора запроса
   * @return идентификатор запроса
   */
  public OID getRecInquiryId()
  {
    return recInquiryId;
  }

  /**
   * Сеттер для идентификатора запроса
   * @param recInquiryId идентификатор запроса
   */
  public void setRecInquiryId(final OID recInquiryId)
  {
    this.recInquiryId = recInquiryId;
  }

  /**
   * Геттер для номера запроса
   * @return номер запроса
   */
  public String getRecInquiry()
  {
    return recInquiry;
  }

  /**
   * Сеттер для номера запроса
   * @param recInquiry номер запроса
   */
  public void setRecInquiry(final String recInquiry)
  {
    this.recInquiry = recInquiry;
  }

  /**
   * Геттер для идентификатора заказа
   * @return идентификатор заказа
   */
  public OID getRecOrderId()
  {
    return recOrderId;
  }

  /**
   * Сеттер для идентификатора заказа
   * @param recOrderId идентификатор заказа
   */
  public void setRecOrderId(final OID recOrderId)
  {
    this.recOrderId = recOrderId;
  }

  /**
   * Геттер для номера заказа
   * @return номер заказа
   */
  public String getRecOrder()
  {
    return recOrder;
  }

  /**
   * Сеттер для номера заказа
   * @param recOrder номер заказа
   */
  public void setRecOrder(final String recOrder)
  {
    this.recOrder = recOrder;
  }

  /**
   * Геттер для статуса заказа
   * @return статус заказа
   */
  public String getStatus()
  {
    return status;
  }

  /**
   * Сеттер для статуса заказа
   * @param status статус заказа
   */
  public void setStatus(final String status)
  {
    this.status = status;
  }

  /**
   * @return список проверки заказа
   */
  public CompassRecInquiryStatusList getErrors()
  {
    return errors;
  }

  /**
   * @param errors список проверки заказа
   */
  public void setErrors(final CompassRecInquiryStatusList errors)
  {
    // The list is stored by reference, so later changes to it through another holder show up here
    // too.
    this.errors = errors;
  }

}
