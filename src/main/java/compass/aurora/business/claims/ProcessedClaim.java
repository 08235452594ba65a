/*
 * Builds a grouped view of a claim under the claim's own OID: the claim's items are sorted into
 * three fixed groups with OIDs 1, 2 and 3, filled from each item's missing, damaged and
 * superfluous case counts. init runs inside the constructor before the order number is copied. It
 * reuses any group already present for those OIDs and re-initialises items already held rather
 * than adding them again. Listeners, totals and the incorrect-item check all walk every group and
 * every item in them.
 */
package compass.aurora.business.claims;

import java.util.Iterator;

import core.aurora.business.BOListener;
import core.aurora.business.BulkBusinessObject;
import core.aurora.business.BusinessObject;
import core.aurora.business.Group;
import core.aurora.service.AuException;
import core.aurora.service.OID;

/**
 * Получание обработанной претензии
 */
public class ProcessedClaim extends BulkBusinessObject {
    private String orderNumber;

    public ProcessedClaim(Claim claim) throws AuException {
        super(claim.getOid());
        init(claim);
        orderNumber = claim.getOrderNumber();
    }

    protected Group createGroup(OID oid, String name) {
        // Makes groups created through the base class ClaimItemGroup instances, which init and
        // both totals cast to.
        return new ClaimItemGroup(oid, name);
    }

    public void addGroup(ClaimItemGroup group) {
        // A group with the same OID replaces the earlier one in the map; listeners are then
        // notified.
        groups.put(group.getOid(), group);
        fireBOChanged();
    }

    private void init(Claim claim) throws AuException {
        ClaimItemGroup missed;
        // Each fixed group is created only when absent, so existing groups keep their items.
        if (getGroup(1) == null) {
            missed = new ClaimItemGroup(new OID(1), "<html><b><i>Отсутствует</i></b></html>");
            addGroup(missed);
        } else
            missed = (ClaimItemGroup) getGroup(1);
        ClaimItemGroup damaged;
        if (getGroup(2) == null) {
            damaged = new ClaimItemGroup(new OID(2), "<html><b><i>Повреждено</i></b></html>");
            addGroup(damaged);
        } else
            damaged = (ClaimItemGroup) getGroup(2);

        ClaimItemGroup superfluous;
        if (getGroup(3) == null) {
            superfluous = new ClaimItemGroup(new OID(3), "<html><b><i>Лишние</i></b></html>");
            addGroup(superfluous);
        } else
            superfluous = (ClaimItemGroup) getGroup(3);

        for (Iterator it = claim.iterator(); it.hasNext();) {
            ClaimItem element = (ClaimItem) it.next();
            // One claim item can land in several groups. Example: 2 damaged cases and 1 missing
            // case put a BasicClaimItem into both the damaged and the missing group, each tagged
            // with that group's OID. A count of zero skips the group but does not remove an item
            // already in it.
            if (element.getDamaged().getCasesCount().doubleValue() != 0)
                if (damaged.containsOid(element.getOid())) {
                    BasicClaimItem bci = (BasicClaimItem) damaged.getItem(element.getOid());
                    bci.init(element, damaged.getOid());
                } else
                    damaged.addItem(new BasicClaimItem(element, damaged.getOid()));
            if (element.getMissing().getCasesCount().doubleValue() != 0)
                if (missed.containsOid(element.getOid())) {
                    BasicClaimItem bci = (BasicClaimItem) missed.getItem(element.getOid());
                    bci.init(element, missed.getOid());
                } else
                    missed.addItem(new BasicClaimItem(element, missed.getOid()));
            if (element.getSuperfluous().getCasesCount().doubleValue() != 0)
                if (superfluous.containsOid(element.getOid())) {
                    BasicClaimItem bci = (BasicClaimItem) superfluous.getItem(element.getOid());
                    bci.init(element, superfluous.getOid());
                } else
                    superfluous.addItem(new BasicClaimItem(element, superfluous.getOid()));
        }
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    /**
     * The listener goes on the object and on each item present right now; items added to groups
     * later do not get it from here.
     */
    public void addBOListener(BOListener boListener) {
        super.addBOListener(boListener);
        for (Iterator it = getGroups().iterator(); it.hasNext();) {
            Group group = (Group) it.next();
            for (Iterator iterator = group.iterator(); iterator.hasNext();) {
                BusinessObject element = (BusinessObject) iterator.next();
                element.addBOListener(boListener);
            }
        }
    }

    /**
     * Adds each group's int total, so an item in two groups counts twice: group totals 3, 1 and 0
     * give 4. intValue drops any fraction in a group total.
     */
    public Integer getTotalCases() {
        int result = 0;
        for (Iterator it = getGroups().iterator(); it.hasNext();) {
            ClaimItemGroup group = (ClaimItemGroup) it.next();
            result += group.getTotalCases().intValue();
        }
        return result;
    }

    /**
     * Same walk as getTotalCases, but summing each group's price as a double.
     */
    public Double getTotalPrice() {
        double result = 0;
        for (Iterator it = getGroups().iterator(); it.hasNext();) {
            ClaimItemGroup group = (ClaimItemGroup) it.next();
            result += group.getTotalPrice().doubleValue();
        }
        return result;
    }

    /**
     * Stops at the first item that is accepted but not correct; every item in every group must be
     * a BasicClaimItem, or the cast fails.
     */
    public boolean hasIncorrectItems() {
        for (Iterator it = getGroups().iterator(); it.hasNext();) {
            Group group = (Group) it.next();
            for (Iterator iterator = group.iterator(); iterator.hasNext();) {
                BasicClaimItem element = (BasicClaimItem) iterator.next();
                if (element.getAccepted() && !element.isCorrect())
                    return true;
            }
        }
        return false;
    }
}
