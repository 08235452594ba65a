/*
 * Typed static accessors that store and read the plant, the request date and the price-list header
 * under their own MapKey, through the putProperty and getProperty methods inherited from Property.
 */
package ceab.aurora.client.ui.manager.pricelist;

import ceab.aurora.business.Plant;
import ceab.aurora.business.block.PriceListHeader;
import ceab.aurora.client.ui.Property;

import core.aurora.service.MapKey;
import core.aurora.service.datatypes.AuDate;

public class BlockProperty extends Property
{
  public static final MapKey PLANT = new MapKey();
  public static final MapKey REQUEST_DATE = new MapKey();

  public static final MapKey HEADER = new MapKey();

  /**
   * Collects all three keys of this class in one array.
   */
  public static MapKey[] library = new MapKey[]{
    PLANT,
    REQUEST_DATE,
    HEADER,
  };

  public static void putHeader(PriceListHeader header)
  {
    putProperty(HEADER, header);
  }

  public static PriceListHeader getHeader()
  {
    return getProperty(HEADER, PriceListHeader.class);
  }

  public static void putPlant(Plant plant)
  {
    putProperty(PLANT, plant);
  }

  public static Plant getPlant()
  {
    return getProperty(PLANT, Plant.class);
  }

  public static void putRequestDate(AuDate date)
  {
    putProperty(REQUEST_DATE, date);
  }

  public static AuDate getRequestDate()
  {
    return getProperty(REQUEST_DATE, AuDate.class);
  }
}
