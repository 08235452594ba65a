/*
 * Checks MathUtil's rounding and integer power, and checks that an AuMoney survives Java
 * serialization with the same text and its delimiter flag still false.
 */
package core.aurora.service;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

import core.aurora.service.datatypes.AuMoney;

public class MathUtilTest {

    @Test
    public void roundsHalfUpToScale() {
        // 1.235 at scale 2 gives 1.24, rounded half up. -2 to the power 3 gives -8, keeping the
        // sign for an odd exponent.
        assertEquals(1.24, MathUtil.round(1.235, 2), 1e-9);
        assertEquals(-8, MathUtil.degree(-2L, 3));
    }

    @Test
    public void moneyKeepsItsDelimiterFlagOnTheWire() throws Exception {
        AuMoney money = new AuMoney("1234.5");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(money);
        }
        AuMoney read = (AuMoney) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals(money.toString(), read.toString());
        assertEquals(false, read.getDelimited());
    }
}
