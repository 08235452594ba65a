/*
 * BusinessObjectList subclass that declares no members of its own.
 */
package core.aurora.business;

public class CurrencyRateList extends BusinessObjectList  {



}
