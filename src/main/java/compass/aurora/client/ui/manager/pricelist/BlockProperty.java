/*
 * Typed static accessors over the shared Property store for three values tied to a price document:
 * plant, request date and price list header. Each put and get pair uses its own MapKey, and
 * getProperty receives the expected class.
 */
package compass.aurora.client.ui.manager.pricelist;

import compass.aurora.business.Plant;
import compass.aurora.business.block.PriceListHeader;
import compass.aurora.client.ui.Property;

import core.aurora.service.MapKey;
import core.aurora.service.datatypes.AuDate;

/**
 * Свойства, привязанные конкретно к ценовому документу
 */
public class BlockProperty extends Property {

    /**
     * Each key is a separate MapKey instance, and library lists all three as this section's keys.
     */
    public static final MapKey PLANT = new MapKey();
    public static final MapKey REQUEST_DATE= new MapKey();
    public static final MapKey HEADER = new MapKey();


    // Library of property section
    public static MapKey[] library = {PLANT, REQUEST_DATE, HEADER};


    public static void putHeader(final PriceListHeader header) {
        putProperty(HEADER, header);
    }

    public static PriceListHeader getHeader() {
        return getProperty(HEADER, PriceListHeader.class);
    }

    public static void putPlant(final Plant plant) {
        putProperty(PLANT, plant);
    }

    public static Plant getPlant() {
        return getProperty(PLANT, Plant.class);
    }

    public static void putRequestDate(final AuDate date) {
        putProperty(REQUEST_DATE, date);
    }

    public static AuDate getRequestDate() {
        return getProperty(REQUEST_DATE, AuDate.class);
    }
}
