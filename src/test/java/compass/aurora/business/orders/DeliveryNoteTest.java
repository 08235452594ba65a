/*
 * Checks that the city and name column accessors of a delivery note without an address return
 * empty strings, not null.
 */
package compass.aurora.business.orders;

import static org.junit.Assert.assertEquals;

import core.aurora.service.OID;

import org.junit.Test;

public class DeliveryNoteTest {

    @Test
    public void addressColumnsOfANoteWithoutAddressAreEmpty() throws Exception {
        DeliveryNote note = new DeliveryNote(new OID(1));
        assertEquals("", DeliveryNote.AddressCity_OA.getValue(note));
        assertEquals("", DeliveryNote.AddressName_OA.getValue(note));
    }
}
