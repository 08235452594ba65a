/*
 * Immutable snapshot of four report-form flags. checkDistributor accepts a distributor when any
 * enabled flag's category matches it. Categories are decided by isMultiStorehouse, isReplenishable
 * and isAttachOwnStock.
 */
package ceab.aurora.client.ui.employee;

import ceab.aurora.business.Distributor;

public class MultyStockFilterState {
    private boolean singleStock;
    private boolean multyStock;
    private boolean socratStock;
    private boolean ownStock;

    public MultyStockFilterState(boolean singleStock, boolean multyStock, boolean socratStock, boolean ownStock) {
        this.singleStock = singleStock;
        this.multyStock = multyStock;
        this.socratStock = socratStock;
        this.ownStock = ownStock;
    }

    /**
     * Example: a multi-storehouse, replenishable distributor passes only when the socrat flag is
     * set. With all flags false nothing passes. A non-replenishable multi-storehouse distributor
     * with own stock attached matches both the multy and the own categories.
     */
    public boolean checkDistributor(Distributor distributor) {
        return checkForMultyStock(distributor) || checkForSocratStock(distributor) || checkForSingleStock(distributor) || checkForOwnStock(distributor);
    }

    /**
     * Single-storehouse distributors match whether or not they are replenishable.
     */
    private boolean checkForSingleStock(Distributor distributor) {
        return isSingleStock() && ! distributor.isMultiStorehouse();
    }

    private boolean checkForSocratStock(Distributor distributor) {
        return isSocratStock() && distributor.isMultiStorehouse() && distributor.isReplenishable();
    }

    private boolean checkForOwnStock(Distributor distributor) {
        return isOwnStock() && distributor.isAttachOwnStock() && ! distributor.isReplenishable();
    }

    private boolean checkForMultyStock(Distributor distributor) {
        return isMultyStock() && distributor.isMultiStorehouse() && ! distributor.isReplenishable();
    }

    public boolean isSingleStock() {
        return singleStock;
    }

    public boolean isMultyStock() {
        return multyStock;
    }

    public boolean isSocratStock() {
        return socratStock;
    }

    public boolean isOwnStock() {
        return ownStock;
    }
}
