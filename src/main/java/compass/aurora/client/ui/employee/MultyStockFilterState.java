/*
 * Records which stock forms are ticked and tests a distributor against them. A distributor passes
 * if any ticked form matches its flags. Single stock matches non-multi-storehouse distributors.
 * Multi-storehouse ones split by replenishable into socrat and multy. Own stock matches
 * attach-own-stock distributors that are not replenishable.
 */
package compass.aurora.client.ui.employee;

import compass.aurora.business.Distributor;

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
     * For example, a multi-storehouse replenishable distributor passes only when socratStock is
     * set. With all four flags false, nothing passes.
     */
    public boolean checkDistributor(Distributor distributor) {
        return checkForMultyStock(distributor)
                || checkForSocratStock(distributor)
                || checkForSingleStock(distributor)
                || checkForOwnStock(distributor);
    }

    private boolean checkForSingleStock(Distributor distributor) {
        return isSingleStock() && (!distributor.isMultiStorehouse());
    }

    private boolean checkForSocratStock(Distributor distributor) {
        return (isSocratStock()
                && distributor.isMultiStorehouse()
                && distributor.isReplenishable());
    }

    private boolean checkForOwnStock(Distributor distributor) {
        return (isOwnStock()
                && distributor.isAttachOwnStock()
                && (!distributor.isReplenishable()));
    }

    private boolean checkForMultyStock(Distributor distributor) {
        return ((isMultyStock())
                && distributor.isMultiStorehouse()
                && (!distributor.isReplenishable()));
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
