/*
 * Keeps a list of pairs that link a distributor division to a product division, where two
 * divisions count as equal when getOidAsInt matches. addPair keeps each id pair once,
 * isCorrectPair tests membership and removePair deletes the match. Serialization writes only the
 * ids, so divisions read back hold nothing but their OIDs.
 */
package ceab.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.LinkedList;

public class DivisionMap extends SingleBusinessObject implements Externalizable
{
    public LinkedList<Pair> pairlist;
    
    /**
     * Externalizable needs a public no-argument constructor; this one uses OID.POSITIVE.
     */
    public DivisionMap(){
        this(OID.POSITIVE);
    }
    
    public DivisionMap(OID Id){
        super(Id);
        
        pairlist = new LinkedList<Pair>();
    }
    
    public void clear(){
        pairlist = new LinkedList<Pair>(); 
    }
    
    /**
     * A pair with the same two ids is removed first, so re-adding (3, 7) leaves one entry, now at
     * the end and holding the new objects.
     */
    public void addPair(DistributorDivision distr, DistributorDivision prod){
        if (isCorrectPair(distr, prod)){
            removePair(distr, prod); 
        }
        Pair pr = new Pair();
        pr.distributorDivision = distr;
        pr.productDivision = prod;
        pairlist.add(pr);
    }
    
    public void removePair(DistributorDivision distr, DistributorDivision prod){
        if (!isCorrectPair(distr, prod)){
            return; 
        }
        
        for(Pair pair : pairlist){
            if ((pair.distributorDivision.getOidAsInt() == distr.getOidAsInt()) && (pair.productDivision.getOidAsInt() == prod.getOidAsInt())){
                // Returning straight after the removal keeps the for-each loop from stepping its
                // iterator over the changed list.
                pairlist.remove(pair);
                return;
            }
        }
    }
    
    public boolean isCorrectPair(DistributorDivision distr, DistributorDivision prod){
        for(Pair pair : pairlist){
            if ((pair.distributorDivision.getOidAsInt() == distr.getOidAsInt()) && (pair.productDivision.getOidAsInt() == prod.getOidAsInt()))
                return true;
        }
        
        return false;
    }
    
    /**
     * Stream layout: the pair count, then for each pair the distributor id followed by the product
     * id; readExternal reads in the same order.
     */
    public void writeExternal(ObjectOutput oo) throws IOException{
        oo.writeInt(pairlist.size());
        for(Pair pr: pairlist){
            oo.writeInt(pr.distributorDivision.getOidAsInt());
            oo.writeInt(pr.productDivision.getOidAsInt());
        }
    }
    
    public void readExternal(ObjectInput oi) throws IOException, ClassNotFoundException{
        // Clearing first makes the stream replace the current pairs instead of adding to them.
        clear();
        int sz = oi.readInt();
        
        for (int i = 0; i < sz; i++){
            Pair pair = new Pair();
            pair.distributorDivision = new DistributorDivision(new OID(Integer.valueOf(oi.readInt())));
            pair.productDivision = new DistributorDivision(new OID(Integer.valueOf(oi.readInt())));
            pairlist.add(pair);
        }
    }
    
    private class Pair{
        DistributorDivision distributorDivision;
        DistributorDivision productDivision;
    }
}
