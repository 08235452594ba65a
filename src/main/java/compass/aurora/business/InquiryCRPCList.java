/*
 * Picks the CRPC category that matches an inquiry's total pallets or weight, and derives a percent
 * and a money amount from it. The list holds InquiryCRPCCategory entries. calculateCRPC sorts them
 * once through resort, walks them in order and stops at the first category whose range contains
 * the relevant total. It then stores that category, its percent and the computed amount in fields
 * that the getters read.
 */
package compass.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.datatypes.AuDoubleCounter;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.datatypes.AuPercent;
import core.aurora.service.datatypes.AuWeight;

public class InquiryCRPCList extends BusinessObjectList {
    private InquiryCRPCCategory currentCRPCCategory;
    private AuMoney crpcAmount = new AuMoney(0.0);
    private AuDouble crpcPercent = new AuDouble("0");
    private boolean isSorted = false;
    public InquiryCRPCList(OID oid) {
        super(oid);
    }
    /**
     * Resets the result first, so when no category matches, the current category stays null and
     * percent and amount are zero. Example: a totalCost of 2000 with a matching 5 percent category
     * gives an amount of 2000*5/100 = 100.
     */
    public void calculateCRPC(AuDoubleCounter totalPalett, AuWeight totalWeight, AuMoney totalCost ) {
        currentCRPCCategory = null;
        setCrpcPercent(new AuPercent(0.0));
        setCrpcAmount(new AuMoney(0.0));
        // Sorting happens only while the flag is false; once set it stays true until
        // setSorted(false). Iteration order therefore decides which of several overlapping
        // categories wins.
        if (!isSorted())
            resort();
        for (InquiryCRPCCategory category : (Iterable<InquiryCRPCCategory>) this) {
            if (isThisCategory(category, totalPalett, totalWeight)) {
                currentCRPCCategory = category;
                setCrpcPercent(category.getPercent());
                Double cost = (totalCost.doubleValue()*getCrpcPercent().doubleValue())/100;
                setCrpcAmount(new AuMoney(cost));
                break;
            }
        }
    }
    public void resort() {
        resort(InquiryCRPCCategory.CRPCPercent_OA, true);
        setSorted(true);
    }
    /**
     * Both bounds are inclusive, and a category whose measure unit is neither 1 nor 2 never
     * matches.
     */
    private boolean isThisCategory(InquiryCRPCCategory category, AuDoubleCounter totalPalett, AuWeight totalWeight ) {
        AuDouble pal = new AuDouble(totalPalett.doubleValue(true));
        AuDouble weight = new AuDouble(totalWeight.doubleValue());

        // единица измерения: 1 - паллеты, 2 - вес
        if (category.getMeasureUnit() == 1 && pal.ge(category.getLowLevel()) && pal.le(category.getHighLevel())) {
            return true;
        } else
            if (category.getMeasureUnit() == 2 && weight.ge(category.getLowLevel()) && weight.le(category.getHighLevel())) {
                return true;
            } else
                return false;
    }
    /**
     * Returns 0 when the last calculation matched no category.
     */
    public int getCurrentCRPCid() {
        if (getCurrentCRPC() == null)
            return 0;
        else
            return getCurrentCRPC().getOid().toInt();
    }
    public AuMoney getCrpcAmount() {
        return crpcAmount;
    }
    public void setCrpcAmount(AuMoney crpcAmount) {
        this.crpcAmount = crpcAmount;
    }
    public AuDouble getCrpcPercent() {
        return crpcPercent;
    }
    public void setCrpcPercent(AuDouble crpcPercent) {
        this.crpcPercent = crpcPercent;
    }
    public InquiryCRPCCategory getCurrentCRPC() {
        return currentCRPCCategory;
    }
    public void setCurrentCRPC(InquiryCRPCCategory currentCRPCCategory) {
        this.currentCRPCCategory = currentCRPCCategory;
    }
    public boolean isSorted() {
        return isSorted;
    }
    public void setSorted(boolean sorted) {
        isSorted = sorted;
    }
}
