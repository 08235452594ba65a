/*
 * List of salesman-distributor links that can be filtered by salesman or checked for one pair.
 */
package compass.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public class SalesManDistributorList extends BusinessObjectList {
    public static final int FULL_LIST = OID.POSITIVE.toInt();
    private int salesManID;

    public SalesManDistributorList(){
       this(OID.POSITIVE);
    }

    public SalesManDistributorList(OID oid){
        super(oid);
    }

    public int getSalesManID(){
        return salesManID;
    }

    public void setSalesManID(int salesManID){
        this.salesManID = salesManID;
    }

    /**
     * The new list shares this list's OID and holds the links whose salesman id equals sm's OID as
     * an int. Its salesManID is set even when no link matches.
     */
    public SalesManDistributorList getListForSalesman(SalesMan sm){
       SalesManDistributorList smdl = new SalesManDistributorList(getOid());
       for( Object o: this ){
           SalesManDistributor smd = (SalesManDistributor)o;
           if ( smd.getSalesManID() == sm.getOid().toInt() ){
               smdl.add(smd);
           }
       }
       smdl.setSalesManID(sm.getOid().toInt());
       return smdl;
    }

    /**
     * Linear scan that returns true at the first link matching both ids, and false for an empty
     * list.
     */
    public boolean isSalesManDistributor(OID salesMan, OID distributor){
        for (Object o : this) {
            SalesManDistributor smd = (SalesManDistributor) o;
            if (smd.getSalesManID() == salesMan.toInt() && smd.getDistributorID() == distributor.toInt())
                return true;
        }
        return false;
    }

}
