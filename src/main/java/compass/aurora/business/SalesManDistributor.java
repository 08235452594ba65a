package compass.aurora.business;

import core.aurora.business.SingleBusinessObject;

/**
 * Link record that pairs a salesman id with a distributor id, both plain ints that default to 0.
 */
public class SalesManDistributor extends SingleBusinessObject {
    private int salesManID;
    private int distributorID;


    public int   getSalesManID(){
        return salesManID;
    }

    public void setSalesManID(int salesManID){
        this.salesManID = salesManID;
    }

    public void setDistributorID(int distributorID){
        this.distributorID = distributorID;
    }

    public int getDistributorID(){
        return distributorID;
    }
}
