/*
 * Carries MDItem rows together with batch data: source, transaction id, rep item code, user
 * account id and sales organization code. MDListBulkBO.setup reads its items and may build a new
 * instance to hold the filtered result.
 */
package compass.aurora.business.matdet;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public class MDItemList extends BusinessObjectList {

    private String source;
    private long transactionid = 0;

    private String repItemcode = "";


    private int userAccountId;
    private String salesOrganizationCode;

    /**
     * Created with OID.NEGATIVE; transactionid starts at 0 and repItemcode at an empty string,
     * while the other fields stay null or 0 until set.
     */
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
