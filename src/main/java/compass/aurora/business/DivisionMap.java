/*
 * Keeps an ordered list of distributor-division and product-division pairs, matched by the integer
 * value of each division's OID, and writes and reads it through Externalizable. addPair and
 * removePair both consult isCorrectPair first, so a given pair is stored at most once.
 * writeExternal and readExternal share one layout: a count followed by two ints per pair.
 */
package compass.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.LinkedList;

public class DivisionMap extends SingleBusinessObject implements Externalizable {
    private class Pair {
    	DistributorDivision distributorDivision;
    	DistributorDivision productDivision;    	
    }
    public LinkedList<Pair> pairlist = new LinkedList<Pair>();
    
    public DivisionMap() {
    	this(OID.POSITIVE);
    }
    
    public DivisionMap(OID _oid) {
    	super(_oid);
    }
    public void clear() {
    	pairlist = new LinkedList<Pair>();    	
    }
    /**
     * Re-adding a pair that is already stored removes the old entry first, so the pair ends up
     * once, at the end of the list.
     */
    public void addPair(DistributorDivision distr, DistributorDivision prod) {
    	if (isCorrectPair(distr, prod)) {
    		removePair(distr, prod);
    	}
    	Pair pair = new Pair();
    	pair.distributorDivision = distr;
    	pair.productDivision = prod;
    	pairlist.add(pair);
    }

    public void removePair(DistributorDivision distr, DistributorDivision prod) {
    	if (!isCorrectPair(distr, prod)) {
    		return;
    	}
    	for (Pair pair : pairlist) {
    		if (pair.distributorDivision.getOidAsInt() == distr.getOidAsInt() &&
    		    pair.productDivision.getOidAsInt() == prod.getOidAsInt()) {
    			// Returning right after remove ends the for-each loop, so the list is never
    			// iterated again after being modified.
    			pairlist.remove(pair);
    			return;
    		}
    	}
    }
    
    public boolean isCorrectPair(DistributorDivision distr, DistributorDivision prod) {
    	for (Pair pair : pairlist) {
    		if (pair.distributorDivision.getOidAsInt() == distr.getOidAsInt() &&
    		    pair.productDivision.getOidAsInt() == prod.getOidAsInt()) {
    			return true;    			
    		}
    	}
    	return false;
    }

	public void writeExternal(ObjectOutput out) throws IOException {
		out.writeInt(pairlist.size());
    	for (Pair pair : pairlist) {
    		out.writeInt(pair.distributorDivision.getOidAsInt());
    		out.writeInt(pair.productDivision.getOidAsInt());
    	}
	}

	/**
	 * Rebuilds each division from its OID int alone, in the order writeExternal wrote them, after
	 * clear() drops any current pairs. For example, two pairs are read back from five ints: the
	 * count 2, then the distributor and product OIDs of each pair.
	 */
	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {
		clear();
    	int size = in.readInt();
    	for (int index = 0; index < size; index ++) {
    		Pair pair = new Pair();
    		pair.distributorDivision = new DistributorDivision(new OID(in.readInt()));
    		pair.productDivision = new DistributorDivision(new OID(in.readInt()));
    		pairlist.add(pair);
    	}
	}
}
