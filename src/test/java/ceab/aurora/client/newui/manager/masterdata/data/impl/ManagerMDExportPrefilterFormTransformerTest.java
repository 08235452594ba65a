/*
 * Checks that the export prefilter datasource holds one filter group with an element for each
 * permission level less one, every element checked and the group header checked too. The first
 * element is expected to be the SALESORG level with the display name "Сбытовая организация".
 */
package ceab.aurora.client.newui.manager.masterdata.data.impl;

import ceab.aurora.client.newui.FiltersGroupModel;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.data.model.ModelDescriptorsFactory;
import ceab.aurora.client.newui.data.model.SingleFilterModel;
import ceab.aurora.client.newui.manager.StubApplication;
import ceab.aurora.client.newui.manager.masterdata.data.model.MDLevelModel;
import ceab.aurora.client.ui.manager.matdet.MatDetLevel;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Product permissions export: the prefilter offers every permission level but ALL, all checked.
 */
public class ManagerMDExportPrefilterFormTransformerTest {

    /**
     * This literal name is used rather than a masterdata factory constant, and its descriptor
     * comes from the generic ModelDescriptorsFactory.
     */
    private static final String DS = "SINGLE_FILTER_MODEL_DS";

    @Test
    public void everyLevelButAllIsOfferedChecked() throws Exception {
        ManagerMDExportPrefilterFormTransformer transformer = new ManagerMDExportPrefilterFormTransformer(
                StubApplication.with(Collections.emptyMap()), null);
        transformer.makeDatasource(ModelDescriptorsFactory.createTableDescriptor(DS));
        transformer.init(null);
        transformer.refresh(DS, Boolean.TRUE);

        FiltersGroupModel filter = (FiltersGroupModel) ((GenericDatasource) transformer.getDatasource(DS)).getData();
        List<SingleFilterModel> levels = filter.getGroupElements();
        // The count is taken from the enum, so adding a value to MatDetLevel raises the expected
        // size by one.
        assertEquals(MatDetLevel.values().length - 1, levels.size());
        MDLevelModel first = (MDLevelModel) levels.get(0);
        assertEquals(MatDetLevel.SALESORG.name(), first.getLevelCode());
        assertEquals("Сбытовая организация", first.getName());
        for (SingleFilterModel level : levels) {
            assertTrue(level.getValue());
        }
        assertTrue(filter.getHeaderValue());
    }
}
