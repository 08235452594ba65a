package compass.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

/**
 * Список для таблицы со значениями флажков на чекбоксах каналов
 */
public class CompassShiptoChannelCheckList
  extends BusinessObjectList
{
  /**
   * @param parentOid OID родительского бизнес-объекта
   */
  public CompassShiptoChannelCheckList(final OID parentOid)
  {
    // All constructors end here, so the list always has a parent OID.
    super(parentOid);
  }

  /**
   * @param parentId идентификатор родительского бизнес-объекта
   */
  public CompassShiptoChannelCheckList(final int parentId)
  {
    this(new OID(parentId));
  }

  /**
   * Конструктор по умолчанию
   */
  public CompassShiptoChannelCheckList()
  {
    // With no parent given, OID.POSITIVE is used as the placeholder parent.
    this(OID.POSITIVE);
  }

}
