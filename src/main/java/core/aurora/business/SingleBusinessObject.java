/*
 * Business object with a transient lifecycle state. Both constructors run initTransientFields,
 * which sets the state to CLEAN; setDirty then changes only CLEAN to MODIFIED.
 */
package core.aurora.business;

import core.aurora.service.OID;

public class SingleBusinessObject extends BasicBusinessObject
{
    /**
     * The life cycle state of the business object.
     */
    private transient BusinessObjectState lifeCycleState;

    private String salesOrganization;

    /**
     * This constructor calls initTransientFields, so lifeCycleState starts as CLEAN.
     */
    public SingleBusinessObject() {
        initTransientFields();
    }

    public SingleBusinessObject(OID oid) {
        super(oid);
        initTransientFields();
    }

    public BusinessObjectState getLifeCycleState() {
        return lifeCycleState;
    }

    public void setLifeCycleState(BusinessObjectState lifeCycleState) {
        this.lifeCycleState = lifeCycleState;
    }

    public void setDirty() {
        // NEW and MODIFIED are left unchanged. A state set to null makes this throw
        // NullPointerException.
        if (this.getLifeCycleState().equals(BusinessObjectState.CLEAN)) {
            this.setLifeCycleState(BusinessObjectState.MODIFIED);
        }
    }

    protected void initTransientFields() {
        // The state is set before the parent's transient initialization runs.
        this.lifeCycleState = BusinessObjectState.CLEAN;
        super.initTransientFields();
    }

}
