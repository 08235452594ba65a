package core.aurora.business;

import core.aurora.service.OID;

/**
 * Listens for BusinessObject oid changes.
 */
public interface OidListener {

    /**
     * Handler the situation when BO Oid was changed.
     *
     * @param source    BusinessObject that will has the new oid
     * @param oldValue  Current oid is to be swapped
     * @param newValue  Destination oid value
     */
    public void oidChanged(final BusinessObject source, final OID oldValue, final OID newValue);

}
