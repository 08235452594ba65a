/*
 * Loads a distributor's personal quota of two active items through the active-quota transformer
 * and checks the row for each item plus the trailing total row. The storage proxy answers only
 * Distributor and PersonalQuota lookups. The transformer is built with a null second argument and
 * initialised with null. The test expects each item's remaining amount to be its initial quantity
 * minus its current quantity, and the total row to hold their sum.
 */
package ceab.aurora.client.newui.distributor.ordering.data.impl;

import static org.junit.Assert.assertEquals;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.quota.PersonalQuota;
import ceab.aurora.business.quota.PersonalQuotaItem;
import ceab.aurora.client.newui.data.model.ModelDescriptorsFactory;
import ceab.aurora.client.newui.distributor.ordering.data.model.PersonalQuotaModel;
import ceab.aurora.client.newui.distributor.ordering.data.model.PersonalQuotaTotal;
import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.manager.quota.QuotaTypeEnum;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

import java.lang.reflect.Proxy;
import java.util.List;

import org.junit.Test;

public class DistributorActiveQuotaFormTransformerTest {

    /**
     * Builds an active quota item whose dates run from ten days before today to ten days after, so
     * today falls inside them whenever the test runs; initial is the starting amount and quantity
     * the current one.
     */
    private static PersonalQuotaItem item(int id, QuotaTypeEnum type, int initial, int quantity) {
        PersonalQuotaItem item = new PersonalQuotaItem(new OID(id));
        item.setQuotaTypeEnum(type);
        item.setInitialQuantity(initial);
        item.setQuantity(quantity);
        item.setActive(true);
        item.setQuotaStartDate(AuDate.getCurrentDate().addDays(-10));
        item.setQuotaFinishDate(AuDate.getCurrentDate().addDays(10));
        return item;
    }

    /**
     * The distributor's quotas list shows one row per quota of its personal quota, with what is
     * left of it, and a total row with everything left.
     */
    @Test
    public void listsTheQuotasWithWhatIsLeft() throws Exception {
        final PersonalQuota quota = new PersonalQuota(new OID(77));
        quota.add(item(1, QuotaTypeEnum.SHIP_TO, 100, 60));
        quota.add(item(2, QuotaTypeEnum.SOLD_TO, 50, 45));
        final ObjectStorage storage = (ObjectStorage) Proxy.newProxyInstance(ObjectStorage.class.getClassLoader(),
                new Class[]{ObjectStorage.class}, (proxy, method, args) -> {
                    if (method.getName().equals("get") && Distributor.class.getName().equals(args[0])) {
                        return new Distributor(1001);
                    }
                    if (method.getName().equals("get") && PersonalQuota.class.getName().equals(args[0])) {
                        return quota;
                    }
                    return null;
                });
        Application application = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
                new Class[]{Application.class},
                (proxy, method, args) -> method.getName().equals("getObjectStorage") ? storage : null);

        DistributorActiveQuotaFormTransformer transformer = new DistributorActiveQuotaFormTransformer(application, null);
        transformer.makeDatasource(ModelDescriptorsFactory.createTableDescriptor("PERSONALQUOTAMODEL_MODEL_DS"));
        transformer.init(null);
        List rows = (List) transformer.getDatasource("PERSONALQUOTAMODEL_MODEL_DS").getData(null);

        // Two item rows followed by one total row gives three; the item rows keep the order they
        // were added in.
        assertEquals(3, rows.size());
        // Item 1: 100 initial minus 60 current leaves 40, and its status reads "Да" for this
        // active item whose dates include today.
        assertEquals(Integer.valueOf(40), ((PersonalQuotaModel) rows.get(0)).getQuantityDiff());
        assertEquals("Да", ((PersonalQuotaModel) rows.get(0)).getQuotaStatus());
        // Item 2: 50 initial minus 45 current leaves 5.
        assertEquals(Integer.valueOf(5), ((PersonalQuotaModel) rows.get(1)).getQuantityDiff());
        // The total is 40 + 5 = 45; it is a numeric value, compared as a double with a 0.001
        // tolerance.
        assertEquals(45.0, ((PersonalQuotaTotal) rows.get(2)).getQuantityDiff().doubleValue(), 0.001);
    }
}
