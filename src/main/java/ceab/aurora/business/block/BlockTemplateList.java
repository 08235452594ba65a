package ceab.aurora.business.block;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

/**
 * <p>Title: BlockTemplateList</p>
 * <p>Description: BlockTemplateList представляет собой список шаблонов блоков цен, которые используются при формировании
 *       разбивки по кейсам и слоям
 */

public class BlockTemplateList extends BusinessObjectList {
    public BlockTemplateList() {
        // Always keyed by OID.POSITIVE.
        super(OID.POSITIVE);
    }
}
