/*
 * Checks which claim reason codes ClaimItemBlockEditor offers for each block kind to a manager and
 * to a distributor. Each reason in the shared list is marked with who may use it ("ALL",
 * "BLOCKED", "MANAGER", "DISTRIBUTOR"), its block kind, its code and its name. A code is offered
 * only when its kind matches the block and its user mark is "ALL" or the editor's user type. "?"
 * always comes first.
 */
package ceab.aurora.client.ui.claims;

import static org.junit.Assert.assertEquals;

import ceab.aurora.business.UserTypeConst;
import ceab.aurora.business.claims.ClaimItemBlock;
import ceab.aurora.business.claims.ClaimReason;
import ceab.aurora.business.claims.ClaimReasonList;

import java.util.Arrays;

import org.junit.Test;

public class ClaimItemBlockEditorTest {

    /**
     * A new list is built for each editor, so neither editor can change the other's reasons.
     */
    private static ClaimReasonList reasons() {
        ClaimReasonList list = new ClaimReasonList();
        list.add(new ClaimReason("ALL", "MISSING", "S-1", "Хищение"));
        list.add(new ClaimReason("BLOCKED", "MISSING", "W-3", "Пересортица"));
        list.add(new ClaimReason("ALL", "DAMAGED", "T-1", "Повреждения при транспортировке"));
        list.add(new ClaimReason("MANAGER", "DAMAGED", "P-2", "Производственный брак"));
        list.add(new ClaimReason("DISTRIBUTOR", "SUP", "O-3", "Ошибка при выписке заказа"));
        return list;
    }

    @Test
    public void offersOnlyTheCodesOfTheBlockKindOpenToTheUser() {
        ClaimItemBlockEditor manager = new ClaimItemBlockEditor(UserTypeConst.MANAGER, reasons());
        // For DAMAGED a manager gets T-1 (marked "ALL") and P-2 (marked "MANAGER"), in list order.
        assertEquals(Arrays.asList("?", "T-1", "P-2"), manager.getAllowedCodes(ClaimItemBlock.DAMAGED));
        // W-3 is marked "BLOCKED", so only S-1 from the MISSING reasons is offered.
        assertEquals(Arrays.asList("?", "S-1"), manager.getAllowedCodes(ClaimItemBlock.MISSED));
        // The single SUP reason is for distributors, so a manager gets only "?".
        assertEquals(Arrays.asList("?"), manager.getAllowedCodes(ClaimItemBlock.SUP));

        ClaimItemBlockEditor distributor = new ClaimItemBlockEditor(true, UserTypeConst.DISTRIBUTOR, reasons());
        // P-2 is for managers, so a distributor sees only T-1 for DAMAGED but does get O-3 for
        // SUP.
        assertEquals(Arrays.asList("?", "T-1"), distributor.getAllowedCodes(ClaimItemBlock.DAMAGED));
        assertEquals(Arrays.asList("?", "O-3"), distributor.getAllowedCodes(ClaimItemBlock.SUP));
    }
}
