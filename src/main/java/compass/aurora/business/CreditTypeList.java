package compass.aurora.business;

import core.aurora.business.BusinessObjectList;

/**
 * Типы количественных лимитов
 */
@SuppressWarnings("serial")
public class CreditTypeList extends BusinessObjectList
{
}
