/*
 * Checks how IEImportedQuotaBroker reads a Planning Book quota file into an ImportedQuota. Each
 * test wires a proxy storage that answers get by class name, returning products, distributors, a
 * new GroupQuota or an empty RegionList, and a proxy application that hands out that storage. The
 * file body has a header row of week periods, then tab-separated rows whose cells match a product
 * code, the channel SAP code and a distributor SAP code, followed by one quantity per week. The
 * tests expect one item for each row and period, a single batched request for current quotas,
 * portable marking from the template name, and tolerance of an empty last cell.
 */
package ceab.aurora.client.service.impexp;

import static org.junit.Assert.assertEquals;

import ceab.aurora.business.DistributionChannel;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.DistributorList;
import ceab.aurora.business.Product;
import ceab.aurora.business.ProductGroup;
import ceab.aurora.business.ProductList;
import ceab.aurora.business.RegionList;
import ceab.aurora.business.impexp.ImpExp;
import ceab.aurora.business.quota.GroupQuota;
import ceab.aurora.business.quota.imp.ImportedQuota;
import ceab.aurora.business.quota.imp.ImportedQuotaItem;
import ceab.aurora.client.ui.Application;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.AuCriteria;
import core.aurora.service.OID;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class IEImportedQuotaBrokerTest {

    /**
     * Builds a distributor named "D" followed by its SAP code. The channel used here has SAP code
     * 10, which matches the fourth cell of each row.
     */
    private static Distributor distributor(int oid, String sapCode, DistributionChannel channel) {
        Distributor distributor = new Distributor(oid, sapCode, "D" + sapCode);
        distributor.setDistributionChannel(channel);
        return distributor;
    }

    /**
     * A quota import reads the Planning Book rows and asks the server for the current quotas of
     * the file's distributors, each once, to find quotas it would repeat.
     */
    @Test
    public void asksForTheCurrentQuotasOfTheFilesDistributors() throws Exception {
        DistributionChannel channel = new DistributionChannel(11);
        channel.setSapCode("10");
        final DistributorList distributors = new DistributorList();
        distributors.add(distributor(1001, "100001", channel));
        distributors.add(distributor(1002, "100002", channel));
        // Distributor 1003 is known but does not appear in the file, so it must be left out of the
        // quota request.
        distributors.add(distributor(1003, "100003", channel));
        ProductGroup group = new ProductGroup(new OID(51), "Напитки");
        group.add(new Product(new OID(2001), "Продукт 1", "4000001"));
        group.add(new Product(new OID(2002), "Продукт 2", "4000002"));
        final ProductList products = new ProductList(1);
        products.addGroup(group);
        // Holds the criteria the broker sends with each GroupQuota request, in call order.
        final List<AuCriteria> asked = new ArrayList<>();
        final ObjectStorage storage = (ObjectStorage) Proxy.newProxyInstance(ObjectStorage.class.getClassLoader(),
                new Class[]{ObjectStorage.class}, (proxy, method, args) -> {
                    if (!method.getName().equals("get")) {
                        return null;
                    }
                    if (GroupQuota.class.getName().equals(args[0])) {
                        asked.add((AuCriteria) args[1]);
                        return new GroupQuota();
                    }
                    // Other gets are answered by the class name in args[0]: products,
                    // distributors, or an empty RegionList for anything else.
                    return ProductList.class.getName().equals(args[0]) ? products
                            : DistributorList.class.getName().equals(args[0]) ? distributors : new RegionList();
                });
        IEImportedQuotaBroker broker = new IEImportedQuotaBroker();
        broker.setApplication((Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
                new Class[]{Application.class},
                (proxy, method, args) -> method.getName().equals("getObjectStorage") ? storage : null));

        ImpExp file = new ImpExp();
        // The ImpExp carries an empty ImportedQuota as its business object and the file text as
        // its body; getImportedBusinessObject returns the filled quota.
        file.setBO(new ImportedQuota());
        // Two week columns and three rows: distributor 100001 appears twice and 100002 once.
        file.setBody("Planning Book\n\n\t\t\t\t\t\t\t\t\t\t\t\tW 01.01.2099 - 07.01.2099\tW 08.01.2099 - 14.01.2099\n"
                + "QRU_WK\t476\t4000001\t10\t\t100001\t*\t\t\t\t\t\t100\t120\n"
                + "QRU_WK\t476\t4000002\t10\t\t100001\t*\t\t\t\t\t\t50\t60\n"
                + "QRU_WK\t476\t4000001\t10\t\t100002\t*\t\t\t\t\t\t70\t80\n");
        ImportedQuota quota = (ImportedQuota) broker.getImportedBusinessObject(file);

        // Three rows times two periods gives 6 items. A single request covers both distributors by
        // OID as "1001,1002", with 1001 listed once although it is in two rows.
        assertEquals(6, quota.size());
        assertEquals(1, asked.size());
        assertEquals("1001,1002", asked.get(0).getCriterion("DistributorIds"));
    }

    /**
     * A row of a portable template (name ending in _1) gives items marked portable.
     */
    @Test
    public void marksTheRowsOfAPortableTemplateAsPortable() throws Exception {
        // Uses the same wiring as the first test, with one distributor and one product.
        DistributionChannel channel = new DistributionChannel(11);
        channel.setSapCode("10");
        final DistributorList distributors = new DistributorList();
        distributors.add(distributor(1001, "100001", channel));
        ProductGroup group = new ProductGroup(new OID(51), "Напитки");
        group.add(new Product(new OID(2001), "Продукт 1", "4000001"));
        final ProductList products = new ProductList(1);
        products.addGroup(group);
        final ObjectStorage storage = (ObjectStorage) Proxy.newProxyInstance(ObjectStorage.class.getClassLoader(),
                new Class[]{ObjectStorage.class}, (proxy, method, args) -> {
                    if (!method.getName().equals("get")) {
                        return null;
                    }
                    if (GroupQuota.class.getName().equals(args[0])) {
                        return new GroupQuota();
                    }
                    return ProductList.class.getName().equals(args[0]) ? products
                            : DistributorList.class.getName().equals(args[0]) ? distributors : new RegionList();
                });
        IEImportedQuotaBroker broker = new IEImportedQuotaBroker();
        broker.setApplication((Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
                new Class[]{Application.class},
                (proxy, method, args) -> method.getName().equals("getObjectStorage") ? storage : null));

        ImpExp file = new ImpExp();
        file.setBO(new ImportedQuota());
        // One row whose template name ends in _1, under one week column.
        file.setBody("Planning Book\n\n\t\t\t\t\t\t\t\t\t\t\t\tW 01.01.2099 - 07.01.2099\n"
                + "QRU_WK_1\t476\t4000001\t10\t\t100001\t*\t\t\t\t\t\t100\n");
        ImportedQuota quota = (ImportedQuota) broker.getImportedBusinessObject(file);

        assertEquals(1, quota.size());
        // One row times one period gives a single item, which is expected to be marked portable.
        assertEquals(Boolean.TRUE, ((ImportedQuotaItem) quota.get(0)).getIsPortable());
    }

    /**
     * A row whose last quantity cell is empty loses it when trailing blanks are trimmed; it still
     * gives an item for every period.
     */
    @Test
    public void importsARowWhoseLastQuantityCellIsEmpty() throws Exception {
        DistributionChannel channel = new DistributionChannel(11);
        channel.setSapCode("10");
        final DistributorList distributors = new DistributorList();
        distributors.add(distributor(1001, "100001", channel));
        ProductGroup group = new ProductGroup(new OID(51), "Напитки");
        group.add(new Product(new OID(2001), "Продукт 1", "4000001"));
        final ProductList products = new ProductList(1);
        products.addGroup(group);
        // Gives the same answers as the first test, written as one chained conditional; GroupQuota
        // criteria are not recorded here.
        final ObjectStorage storage = (ObjectStorage) Proxy.newProxyInstance(ObjectStorage.class.getClassLoader(),
                new Class[]{ObjectStorage.class}, (proxy, method, args) -> !method.getName().equals("get") ? null
                        : GroupQuota.class.getName().equals(args[0]) ? new GroupQuota()
                        : ProductList.class.getName().equals(args[0]) ? products
                        : DistributorList.class.getName().equals(args[0]) ? distributors : new RegionList());
        IEImportedQuotaBroker broker = new IEImportedQuotaBroker();
        // Values passed as the second argument of putProperty are kept. The test treats them as
        // file paths and deletes those files after the import.
        final List<Object> logFiles = new ArrayList<>();
        broker.setApplication((Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
                new Class[]{Application.class}, (proxy, method, args) -> {
                    if (method.getName().equals("putProperty")) {
                        logFiles.add(args[1]);
                    }
                    return method.getName().equals("getObjectStorage") ? storage : null;
                }));

        ImpExp file = new ImpExp();
        file.setBO(new ImportedQuota());
        // The row ends in 100 and a tab, so the second week's cell is empty and is dropped when
        // trailing blanks are trimmed.
        file.setBody("Planning Book\n\n\t\t\t\t\t\t\t\t\t\t\t\tW 01.01.2099 - 07.01.2099\tW 08.01.2099 - 14.01.2099\n"
                + "QRU_WK\t476\t4000001\t10\t\t100001\t*\t\t\t\t\t\t100\t\n");
        ImportedQuota quota = (ImportedQuota) broker.getImportedBusinessObject(file);
        for (Object logFile : logFiles) {
            new File((String) logFile).delete();
        }

        // Two periods still give two items, although only one quantity cell is left in the row.
        assertEquals(2, quota.size());
    }
}
