/*
 * Checks that the direct-delivery list form turns each DDTemplate of the stored DDTemplateList
 * into one DDTemplateModel row. The list is supplied through StubApplication under its class name.
 * The test calls makeDatasource, init and refresh in that order, then reads the datasource's data
 * back as a DDTemplateModelList.
 */
package ceab.aurora.client.newui.manager.ordering.directdelivery.data.impl;

import ceab.aurora.business.orders.DDTemplate;
import ceab.aurora.business.orders.DDTemplateHeader;
import ceab.aurora.business.orders.DDTemplateList;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.manager.StubApplication;
import ceab.aurora.client.newui.manager.ordering.directdelivery.data.model.DDTemplateModel;
import ceab.aurora.client.newui.manager.ordering.directdelivery.data.model.DDTemplateModelList;
import ceab.aurora.client.newui.manager.ordering.directdelivery.data.model.DirectdeliveryModelDescriptorsFactory;

import core.aurora.service.OID;

import java.util.Collections;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * Direct-delivery lists: every stored list is shown with its name and the id of its header.
 */
public class ManagerDirectDeliveryListFormTransformerTest {

    /**
     * The same key builds the table descriptor and reads the datasource back, so both calls must
     * use this one value.
     */
    private static final String DS = "DDTEMPLATEMODEL_MODEL_DS";

    /**
     * Builds a template whose header has the given OID and name, so both the row id and the header
     * id of that row should equal oid.
     */
    private static DDTemplate template(int oid, String name) {
        DDTemplateHeader header = new DDTemplateHeader(new OID(oid));
        header.setName(name);
        return new DDTemplate(header);
    }

    @Test
    public void storedListsAreShown() throws Exception {
        DDTemplateList templates = new DDTemplateList(new OID(1));
        templates.add(template(61, "Пиво Север"));
        templates.add(template(62, "Вода Юг"));

        ManagerDirectDeliveryListFormTransformer transformer = new ManagerDirectDeliveryListFormTransformer(
                StubApplication.with(Collections.singletonMap(DDTemplateList.class.getName(), templates)), null);
        transformer.makeDatasource(DirectdeliveryModelDescriptorsFactory.createTableDescriptor(DS));
        transformer.init(null);
        transformer.refresh(DS, null);

        DDTemplateModelList rows = (DDTemplateModelList) ((GenericDatasource) transformer.getDatasource(DS)).getData();
        // Two templates were added, so two rows are expected. Index 1 is the second template,
        // whose OID 62 is expected as both its id and its header id.
        assertEquals(2, rows.size());
        DDTemplateModel second = (DDTemplateModel) rows.get(1);
        assertEquals(62, second.getId());
        assertEquals("Вода Юг", second.getName());
        assertEquals(Integer.valueOf(62), second.getDDTemplateHeaderId());
    }
}
