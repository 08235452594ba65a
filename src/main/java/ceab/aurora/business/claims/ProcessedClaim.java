/*
 * Regroups a claim's items by problem into three fixed groups with oids 1, 2 and 3, for missing,
 * damaged and superfluous cases. Each group holds BasicClaimItem copies of the claim items. The
 * constructor takes the claim's oid, builds or refreshes the groups through init, and then copies
 * the order number. Totals, listener registration and the correctness check all walk every group
 * and its items.
 */
package ceab.aurora.business.claims;

import core.aurora.business.BOListener;
import core.aurora.business.BulkBusinessObject;
import core.aurora.business.BusinessObject;
import core.aurora.business.Group;
import core.aurora.service.AuException;
import core.aurora.service.OID;

public class ProcessedClaim extends BulkBusinessObject {

    private String orderNumber;

    public ProcessedClaim(Claim claim) throws AuException {
        super(claim.getOid());
        init(claim);
        orderNumber = claim.getOrderNumber();
    }

    /**
     * Makes the base class build ClaimItemGroup instances when it creates groups through this
     * hook.
     */
    protected Group createGroup(OID oid, String name) {
        return new ClaimItemGroup(oid, name);
    }

    /**
     * Puts the group under its oid and then signals a change.
     */
    public void addGroup(ClaimItemGroup group) {
        groups.put(group.getOid(), group);
        fireBOChanged();
    }

    private void init(Claim claim) throws AuException {
        ClaimItemGroup missed;
        // An existing group with this oid is reused, so its items are refreshed rather than
        // duplicated.
        if (getGroup(1) == null) {
            missed = new ClaimItemGroup(new OID(Integer.valueOf(1)), "<html><b><i>Отсутствует</i></b></html>");
            addGroup(missed);
        } else {
            missed = (ClaimItemGroup) getGroup(1);
        }
        ClaimItemGroup damaged;
        if (getGroup(2) == null) {
            damaged = new ClaimItemGroup(new OID(Integer.valueOf(2)), "<html><b><i>Повреждено</i></b></html>");
            addGroup(damaged);
        } else {
            damaged = (ClaimItemGroup) getGroup(2);
        }
        ClaimItemGroup superfluous;
        if (getGroup(3) == null) {
            superfluous = new ClaimItemGroup(new OID(Integer.valueOf(3)), "<html><b><i>Лишние</i></b></html>");
            addGroup(superfluous);
        } else {
            superfluous = (ClaimItemGroup) getGroup(3);
        }
        // A claim item goes into each group whose case count is nonzero, negative counts included,
        // so one item can sit in several groups. A match by oid is re-initialised in place;
        // otherwise a new BasicClaimItem is added.
        for (Object aClaim : claim) {
            ClaimItem element = (ClaimItem) aClaim;
            if (element.getDamaged().getCasesCount().doubleValue() != 0) {
                if (damaged.containsOid(element.getOid())) {
                    BasicClaimItem bci = (BasicClaimItem) damaged.getItem(element.getOid());
                    bci.init(element, damaged.getOid());
                } else {
                    damaged.addItem(new BasicClaimItem(element, damaged.getOid()));
                }
            }
            if (element.getMissing().getCasesCount().doubleValue() != 0) {
                if (missed.containsOid(element.getOid())) {
                    BasicClaimItem bci = (BasicClaimItem) missed.getItem(element.getOid());
                    bci.init(element, missed.getOid());
                } else {
                    missed.addItem(new BasicClaimItem(element, missed.getOid()));
                }
            }
            if (element.getSuperfluous().getCasesCount().doubleValue() != 0) {
                if (superfluous.containsOid(element.getOid())) {
                    BasicClaimItem bci = (BasicClaimItem) superfluous.getItem(element.getOid());
                    bci.init(element, superfluous.getOid());
                } else {
                    superfluous.addItem(new BasicClaimItem(element, superfluous.getOid()));
                }
            }
        }
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    /**
     * Registers the listener on this object and on every item in every group present at the time
     * of the call.
     */
    public void addBOListener(BOListener boListener) {
        super.addBOListener(boListener);

        for (Object o : getGroups()) {
            Group group = (Group) o;
            for (Object aGroup : group) {
                BusinessObject element = (BusinessObject) aGroup;
                element.addBOListener(boListener);
            }
        }
    }

    /**
     * Adds up the int value of each group's total. Every group must be a ClaimItemGroup, or the
     * cast fails.
     */
    public Integer getTotalCases() {
        int result = 0;
        for (Object o : getGroups()) {
            ClaimItemGroup group = (ClaimItemGroup) o;
            result += group.getTotalCases().intValue();
        }
        return result;
    }

    /**
     * Same walk as getTotalCases, summing each group's total price as a double.
     */
    public Double getTotalPrice() {
        double result = 0.;
        for (Object o : getGroups()) {
            ClaimItemGroup group = (ClaimItemGroup) o;
            result += group.getTotalPrice().doubleValue();
        }
        return result;
    }

    /**
     * Only accepted items are checked. The first accepted item that is not correct returns true at
     * once.
     */
    public boolean hasIncorrectItems() {
        for (Object o : getGroups()) {
            Group group = (Group) o;
            for (Object aGroup : group) {
                BasicClaimItem element = (BasicClaimItem) aGroup;
                if (!element.getAccepted()) {
                    continue;
                }
                if (!element.isCorrect()) {
                    return true;
                }
            }
        }
        return false;
    }
}
