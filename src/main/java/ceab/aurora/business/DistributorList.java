package ceab.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Map;

/**
 * Distributor list that also holds account counts per distributor.
 */
public class DistributorList extends BusinessObjectList {

	public static final int FULL_LIST = OID.POSITIVE.toInt();

	/**
	 * Keyed by Distributor, so lookups depend on its equals and hashCode. Hashtable rejects null
	 * keys and values.
	 */
	private Map<Distributor, Integer> accountCounts = new Hashtable<Distributor, Integer>();

	public DistributorList() {
		this(OID.POSITIVE);
	}

	public DistributorList(OID oid) {
		super(oid);
	}

	/**
	 * Replaces the map itself, not its contents, so the caller's map is used from then on.
	 */
	public void setAccountCounts(Map<Distributor, Integer> counts) {
		this.accountCounts = counts;
	}

	public Map getAccountCounts() {
		return accountCounts;
	}

	/**
	 * Returns account count for the given distributor
	 */
	public int getAccountCount(Distributor distributor) {
		// A distributor with no entry counts as 0.
		if (accountCounts.containsKey(distributor)) {
			return accountCounts.get(distributor).intValue();
		} else {
			return 0;
		}
	}

	public void addAccountCount(Distributor distributor, int count) {
		accountCounts.put(distributor, count);
	}

	/**
	 * Return the distributor with specific Sap code
	 * 
	 * @param sapCode
	 *            a Distributor's sap code
	 * @return null if not exist
	 */
	@Deprecated
	public Distributor getDistributor(String sapCode) {
		// Returns the first match by SAP code only, ignoring the channel.
		int idx = getDistributorIndex(sapCode);
		if (idx < 0) {
			return null;
		}
		return (Distributor) get(idx);
	}

	public DistributorList getDistributorsBySapCode(String sapCode) {
		DistributorList result = new DistributorList();
		for (Object obj : this) {
			Distributor distr = (Distributor) obj;
			// Throws if an element has a null SAP code; the two-argument lookup guards against
			// this.
			if (distr.getSapCode().equals(sapCode)) {
				result.add(distr);
			}
		}
		return result;
	}

	public DistributorList getDistributorsByShipToAddressSapCode(
			String shipToAddressSapCode) {
		DistributorList result = new DistributorList();
		for (Object obj : this) {
			Distributor distr = (Distributor) obj;
			for (Object obj2 : distr.getActiveAddressList()) {
				Address address = (Address) obj2;
				if (address.getSapCode().equals(shipToAddressSapCode)) {
					// A distributor matching on several addresses is added only once.
					if (!result.contains(distr)) {
						result.add(distr);
					}
				}
			}
		}
		return result;
	}

	/**
	 * Returns the distributor with specific Sap code and distr channel sap
	 * code
	 * 
	 * @param sapCode
	 *            the distributor's sap code
	 * @param distrChannelSapCode
	 *            the distrChannel sap code
	 * @return distributor or null if not exist
	 */
	public Distributor getDistributor(String sapCode,
			String distrChannelSapCode) {
		for (Object obj : this) {
			Distributor distr = (Distributor) obj;
			if (distr.getSapCode() != null
					&& distr.getSapCode().equals(sapCode)) {
				// A distributor with no channel never matches.
				if (distr.getDistributionChannel() != null) {
					if (distr.getDistributionChannel().getSapCode().equals(
							distrChannelSapCode)) {
						return distr;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Returns the distributor with specific shipto code and distr channel sap code
	 * @param shipToAddrSapCode
	 *            the shipto's sap code
	 * @param distrChannelSapCode
	 *            the distrChannel sap code
	 * @return distributor associated or null if not exist
	 */
	public Distributor getDistributorsByShipTo(String shipToAddrSapCode,
			String distrChannelSapCode) {
		for (Object distrObj : this) {
			Distributor distr = (Distributor) distrObj;
			for (Object addrObj : distr.getActiveAddressList()) {
				Address address = (Address) addrObj;
				if (address.getSapCode() != null
						&& address.getSapCode().equals(shipToAddrSapCode)) {
					if (distr.getDistributionChannel() != null) {
						if (distr.getDistributionChannel().getSapCode()
								.equals(distrChannelSapCode)) {
							return distr;
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Gets only by SAP Code.
	 */
	public int getDistributorIndex(String sapCode) {
		int result = -1;
		for (int i = 0; i < this.size(); i++) {
			Distributor distr = (Distributor) this.get(i);
			// Returns the first match, or -1 when none is found.
			if (distr.getSapCode().equals(sapCode)) {
				return i;
			}
		}

		return result;
	}

	/**
	 * Comma-separated OIDs in list order, duplicates kept; empty for an empty list.
	 */
	public String getOids() {
		StringBuilder ids = new StringBuilder(10000);
		for (int i = 0; i < this.size(); i++) {
			Distributor d = (Distributor) this.getBO(i);
			ids.append(d.getOid().toString());
			if (i < this.size() - 1) {
				ids.append(",");
			}
		}
		return ids.toString();
	}

	/**
	 * Keeps the first occurrence of each OID, for example 5,7,5 gives "5,7". The contains check
	 * makes this quadratic in size.
	 */
	public String getOidsWithNoDuplicate() {
		String ids = "";
		String id;
		Collection<String> uniqIds = new ArrayList<String>();
		for (int i = 0; i < this.size(); i++) {
			Distributor d = (Distributor) this.getBO(i);
			id = d.getOid().toString();
			if (!uniqIds.contains(id)) {
				ids = ids + id + ",";
				uniqIds.add(id);
			}
		}
		// Removes the trailing comma after the last id; an empty list gives "".
		if (ids.endsWith(",")) {
			ids = ids.substring(0, ids.length() - 1);
		}
		return ids;
	}
}
