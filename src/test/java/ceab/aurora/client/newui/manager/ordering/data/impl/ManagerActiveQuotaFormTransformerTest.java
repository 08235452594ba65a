/*
 * Checks how the quota distribution transformer builds its delete request from selected
 * PersonalQuotaModel rows. delete sends one AuCriteria to the stub. Its QuotaIdsAndVersions
 * criterion holds a list of id and version pairs.
 */
package ceab.aurora.client.newui.manager.ordering.data.impl;

import ceab.aurora.client.newui.manager.StubApplication;
import ceab.aurora.client.newui.manager.ordering.data.model.PersonalQuotaModel;

import core.aurora.service.AuCriteria;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * Quota distribution: deleting the selected quotas sends each stored quota once, with its version,
 * and leaves out rows not stored yet.
 */
public class ManagerActiveQuotaFormTransformerTest {

    /**
     * Quota row with the given id and version; a negative id stands for a row that is not stored.
     */
    private static PersonalQuotaModel quota(int id, int version) {
        PersonalQuotaModel model = new PersonalQuotaModel(id);
        model.setVersion(version);
        return model;
    }

    @Test
    public void deleteSendsStoredQuotasOnce() throws Exception {
        ManagerActiveQuotaFormTransformer transformer = new ManagerActiveQuotaFormTransformer(
                StubApplication.with(Collections.emptyMap()), null);
        StubApplication.DELETED.clear();

        // The selection holds id 31 twice, the unsaved id -1 and id 32.
        transformer.delete(Arrays.asList(quota(31, 2), quota(-1, 0), quota(31, 2), quota(32, 5)));

        AuCriteria sent = (AuCriteria) StubApplication.DELETED.get(0);
        List<?> idsAndVersions = (List<?>) sent.getObjectCriterion("QuotaIdsAndVersions");
        // Expected pairs (31, 2) and (32, 5), in selection order: the duplicate 31 is sent once
        // and the -1 row not at all.
        assertEquals(Arrays.asList(new ImmutablePair<>(31, 2), new ImmutablePair<>(32, 5)), idsAndVersions);
    }
}
