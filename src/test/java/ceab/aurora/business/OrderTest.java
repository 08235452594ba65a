package ceab.aurora.business;

import static org.junit.Assert.assertEquals;

import ceab.aurora.business.orders.DeliveryNote;

import core.aurora.service.OID;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/**
 * Delivery notes of an order: the notes it arrives with and the ones added later.
 */
public class OrderTest {

    @Test
    public void noteAddedToAnOrderThatArrivedWithNotesIsKept() {
        Order order = new Order(1);
        Set<DeliveryNote> arrived = new HashSet<DeliveryNote>();
        arrived.add(new DeliveryNote(new OID(11)));
        // The order starts from the notes it arrived with. A note added afterwards joins them,
        // giving two.
        order.setDeliveryNotesList(arrived);

        order.addDeliveryNote(new DeliveryNote(new OID(12)));

        assertEquals(2, order.getDeliveryNotes().size());
    }
}
