/*
 * Plain holder linking a test account OID to a distributor OID, together with a sales
 * organization. The setters only assign their field: they call no fireBOChanged and check nothing
 * for null.
 */
package ceab.aurora.business;

import core.aurora.business.BasicBusinessObject;
import core.aurora.service.OID;

public class TAccountToDistributorWiring extends BasicBusinessObject {
    private OID testAccountId;
    private OID distributorId;
    private SalesOrganization salesOrganization;

    public TAccountToDistributorWiring(OID id) {
        super(id);
    }

    public OID getTestAccountId() {
        return testAccountId;
    }

    public void setTestAccountId(OID testAccountId) {
        this.testAccountId = testAccountId;
    }

    public OID getDistributorId() {
        return distributorId;
    }

    public void setDistributorId(OID distributorId) {
        this.distributorId = distributorId;
    }

    public SalesOrganization getSalesOrganization() {
        return salesOrganization;
    }

    public void setSalesOrganization(SalesOrganization salesOrganization) {
        this.salesOrganization = salesOrganization;
    }
}
