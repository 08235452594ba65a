/*
 * Completes a StockReport after it is loaded by fetching the product list under OID.POSITIVE and
 * the report's price list from storage. It then runs setup before switchList, which assigns
 * measure units. If no distributor is set, the distributor is fetched by the report's distributor
 * id. The overload with a progress watcher advances one progress step per fetch. The other
 * overload also sets the full-list flag and defaults the currency to the distributor's.
 */
package compass.aurora.business.stock;

import compass.aurora.business.Distributor;
import compass.aurora.business.PriceList;
import compass.aurora.business.ProductList;
import compass.aurora.client.service.progress.AuProgressWatcher;
import compass.aurora.service.ObjectStorage;

import core.aurora.business.Currency;
import core.aurora.service.OID;

public class StockReportFactory {
    
    /**
     * Each storage fetch consumes the next progress step; unlike the other overload, this one sets
     * neither the full-list flag nor a default currency.
     */
    public static void complete(StockReport stockReport, ObjectStorage storage,
        AuProgressWatcher progressWatcher) throws Exception {
       ProductList catalog = (ProductList) storage.get(ProductList.class.getName(),
           OID.POSITIVE, progressWatcher.getNextProgressStep());
       PriceList priceList = (PriceList) storage.get(PriceList.class.getName(), 
           stockReport.getPriceListId(), progressWatcher.getNextProgressStep());
       stockReport.setup(catalog, priceList);
       stockReport.switchList();
       
       if(stockReport.getDistributor() == null) {
           Distributor distributor = (Distributor) storage.get(Distributor.class.getName(),
                   stockReport.getDistributorId(), progressWatcher.getNextProgressStep());
           stockReport.setDistributor(distributor);
       }
    }
    
    public static void complete(StockReport stockReport, ObjectStorage storage) throws Exception {
        ProductList catalog = (ProductList) storage.get(ProductList.class.getName(),
            OID.POSITIVE);
        PriceList priceList = (PriceList) storage.get(PriceList.class.getName(), 
            stockReport.getPriceListId());
        stockReport.setup(catalog, priceList);
        // Set before switchList so that the switch runs with the full-list flag already on.
        stockReport.setFullList(true);
        stockReport.switchList();
        
        if(stockReport.getDistributor() == null) {
            Distributor distributor = (Distributor) storage.get(Distributor.class.getName(),
                    stockReport.getDistributorId());
                stockReport.setDistributor(distributor);
        }
        // Falls back to the distributor's currency, so the distributor must be non-null by this
        // point.
        if (stockReport.getCurrency() == null) {
            Currency stockReportCurrency = stockReport.getDistributor().getCurrency();
            stockReport.setCurrency(stockReportCurrency);
        }
    }

}
