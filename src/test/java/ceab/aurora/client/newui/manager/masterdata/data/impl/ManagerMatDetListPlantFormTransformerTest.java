/*
 * Exercises the plant permissions form with one stored material whose case and layer blocks start
 * open and whose pallet block starts blocked. Setup runs init with plant, sales organization and
 * level criteria, builds and refreshes the rows datasource, and then clears the shared saved list.
 * Each test edits the material row through update and calls send, which either passes a MatDetList
 * to the stub's saveBO or throws AuWarningException. The tests cover a changed row that is sent
 * with its new blocks, a form with no changes that is refused, and a row with every allow flag off
 * that is refused.
 */
package ceab.aurora.client.newui.manager.masterdata.data.impl;

import ceab.aurora.business.MatDet;
import ceab.aurora.business.MatDetList;
import ceab.aurora.business.MatDetListHeader;
import ceab.aurora.business.block.Block;
import ceab.aurora.client.newui.manager.StubApplication;
import ceab.aurora.client.newui.manager.masterdata.data.model.MasterdataModelDescriptorsFactory;
import ceab.aurora.client.newui.manager.masterdata.data.model.MatDetModel;
import ceab.aurora.client.ui.manager.matdet.MatDetLevel;

import core.aurora.business.BusinessObject;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuWarningException;
import core.aurora.service.datatypes.AuDate;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Product permissions of a plant: the manager changes which order units of a material are blocked
 * and sends only the rows he changed; a material may not be blocked in every unit.
 */
public class ManagerMatDetListPlantFormTransformerTest {

    private static final String ROWS = "MATDETMODEL_MODEL_DS";

    /**
     * It is rebuilt before each test, so edits made in one test do not carry into the next.
     */
    private ManagerMatDetListPlantFormTransformer transformer;

    @Before
    public void openPlantPermissions() throws Exception {
        MatDet matDet = new MatDet(100);
        matDet.setGroupId(-1);
        matDet.setSapCode("1000");
        matDet.setName("Кола");
        matDet.setHandleDate(new AuDate("01.01.2027"));
        matDet.setOrderCase(new Block(1, Block.CASES));
        matDet.setOrderLayer(new Block(2, Block.LAYERS));
        matDet.setOrderPallet(new Block(3, Block.PALLETS));
        matDet.getOrderPallet().setBlocked(true);
        MatDetList list = new MatDetList(MatDetList.FULL_LIST);
        list.addItem(matDet);
        MatDetListHeader header = new MatDetListHeader();
        header.setMatdetLevel(MatDetLevel.PLANT);
        Map<String, BusinessObject> stored = new HashMap<>();
        stored.put(MatDetList.class.getName(), list);
        stored.put(MatDetListHeader.class.getName(), header);

        transformer = new ManagerMatDetListPlantFormTransformer(StubApplication.with(stored), null);
        AuCriteria criteria = new AuCriteria();
        criteria.setCriterion("PlantId", "3");
        criteria.setCriterion("SalesOrganizationId", "5");
        criteria.setCriterion("MatDetLevel", MatDetLevel.PLANT.toString());
        // The level criterion is the enum's string form, and here init runs before the datasource
        // is made.
        transformer.init(criteria);
        transformer.makeDatasource(MasterdataModelDescriptorsFactory.createTableDescriptor(ROWS));
        transformer.refresh(ROWS, null);
        // SAVED is static and shared by every test that uses the stub. Clearing it after refresh
        // drops whatever earlier tests or this setup saved, so SAVED.get(0) below can only be this
        // test's send.
        StubApplication.SAVED.clear();
    }

    /**
     * The list holds two rows for the one stored material, and the material's own row is at index
     * 1; the row at index 0 is not inspected.
     */
    private MatDetModel row() throws Exception {
        DataModelList rows = (DataModelList) transformer.getDatasource(ROWS).getData(null);
        assertEquals(2, rows.size());
        return (MatDetModel) rows.get(1);
    }

    @Test
    public void changedRowIsSentWithItsBlocks() throws Exception {
        MatDetModel row = row();
        assertTrue(row.getAllowPallets());
        // In the sent object the blocked flag follows the allow flag. Allow pallets reads true for
        // the blocked pallet, and after setting pallets false and cases true the case comes back
        // blocked and the pallet unblocked.
        row.setAllowPallets(false);
        row.setAllowCases(true);
        // update hands the edited row back to the transformer before send is called.
        transformer.update(ROWS, row);

        transformer.send(ROWS);

        // saveBO received a MatDetList; its first item carries id 100 and the PLANT level from the
        // criteria.
        MatDetList sent = (MatDetList) StubApplication.SAVED.get(0);
        MatDet matDet = (MatDet) sent.getAllItems().get(0);
        assertEquals(Integer.valueOf(100), matDet.getMatDetId());
        assertEquals(MatDetLevel.PLANT, matDet.getMatDetLevel());
        assertTrue(matDet.getOrderCase().isBlocked());
        assertFalse(matDet.getOrderPallet().isBlocked());
    }

    @Test
    public void nothingChangedIsNotSent() throws Exception {
        try {
            // No update was made, so send is expected to throw the warning instead of saving.
            transformer.send(ROWS);
            fail("unchanged permissions were sent");
        } catch (AuWarningException e) {
            assertEquals("Разрешения не были изменены", e.getMessage());
        }
        // The empty list shows that the refusal came before any call to saveBO.
        assertTrue(StubApplication.SAVED.isEmpty());
    }

    @Test
    public void materialBlockedInNoUnitIsRefused() throws Exception {
        MatDetModel row = row();
        // Cases and layers already read false, so with pallets set to false no unit's allow flag
        // is true, and send must refuse the row.
        row.setAllowPallets(false);
        transformer.update(ROWS, row);
        try {
            transformer.send(ROWS);
            fail("a row with no unit flagged was sent");
        } catch (AuWarningException e) {
            assertTrue(e.getMessage().contains("не может быть заблокирован полностью"));
        }
    }
}
