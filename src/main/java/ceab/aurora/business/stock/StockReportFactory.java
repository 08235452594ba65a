/*
 * Finishes a StockReport taken from storage: it fetches the product list and the report's price
 * list, runs setup and then switchList, and loads the distributor only when none is attached.
 */
package ceab.aurora.business.stock;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.PriceList;
import ceab.aurora.business.ProductList;
import ceab.aurora.client.service.progress.AuProgressWatcher;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.OID;

public class StockReportFactory {
    /**
     * Each storage fetch uses the next progress step, so the watcher advances two or three steps,
     * depending on whether the distributor has to be loaded.
     */
    public static void complete(StockReport sr, ObjectStorage storage, AuProgressWatcher pw) throws Exception {
        ProductList pl = (ProductList) storage.get(ProductList.class.getName(), OID.POSITIVE, pw.getNextProgressStep());
        PriceList pll = (PriceList) storage.get(PriceList.class.getName(), sr.getPriceListId(), pw.getNextProgressStep());
        sr.setup(pl, pll);
        sr.switchList();
        if (sr.getDistributor() == null) {
            sr.setDistributor((Distributor) storage.get(Distributor.class.getName(), sr.getDistributorId(), pw.getNextProgressStep()));
        }
    }

    public static void complete(StockReport sr, ObjectStorage storage) throws Exception {
        ProductList pl = (ProductList) storage.get(ProductList.class.getName(), OID.POSITIVE);
        PriceList pll = (PriceList) storage.get(PriceList.class.getName(), sr.getPriceListId());
        sr.setup(pl, pll);
        sr.switchList();
        if (sr.getDistributor() == null) {
            sr.setDistributor((Distributor) storage.get(Distributor.class.getName(), sr.getDistributorId()));
        }
    }
}
