/*
 * Holds a list of MDItem business objects along with list-level context: source, transaction id,
 * rep item code, user account and sales organisation code. It is created with OID.NEGATIVE.
 * MDListBulkBO builds one to hold the records left after reconciliation.
 */
package ceab.aurora.business.matdet;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public class MDItemList extends BusinessObjectList {
    private String source;
    /**
     * Transaction id starts at 0 and rep item code at an empty string. Source and sales
     * organisation code stay null until set.
     */
    private long transactionid = 0L;
    private String repItemcode = "";
    private int userAccountId;
    private String salesOrganizationCode;

    public MDItemList() {
        super(OID.NEGATIVE);
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public long getTransactionid() {
        return transactionid;
    }

    public void setTransactionid(long transactionid) {
        this.transactionid = transactionid;
    }

    public String getRepItemcode() {
        return repItemcode;
    }

    public void setRepItemcode(String repItemcode) {
        this.repItemcode = repItemcode;
    }

    public int getUserAccountId() {
        return userAccountId;
    }

    public void setUserAccountId(int userAccountId) {
        this.userAccountId = userAccountId;
    }

    public String getSalesOrganizationCode() {
        return salesOrganizationCode;
    }

    public void setSalesOrganizationCode(String salesOrganizationCode) {
        this.salesOrganizationCode = salesOrganizationCode;
    }
}
