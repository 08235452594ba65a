/*
 * Holds the CRPC categories and picks the one that fits an inquiry's totals. calculateCRPC resets
 * the current category, percent and amount to empty or zero, sorts the list by percent once, then
 * walks it and stops at the first category whose range holds the pallet count or weight. That
 * category's percent and the amount derived from the total cost are kept in fields for the
 * getters. If none matches, the current category stays null and both values stay zero.
 */
package ceab.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.datatypes.AuDoubleCounter;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.datatypes.AuPercent;
import core.aurora.service.datatypes.AuWeight;

/**
 * Список категорий CRPC.
 */
public class InquiryCRPCList extends BusinessObjectList {

	private InquiryCRPCCategory currentCRPCCategory;
	private AuMoney crpcAmount = new AuMoney(0.0);
	private AuDouble crpcPercent = new AuDouble("0");;
	/**
	 * Set only by resort() or setSorted; once true, calculateCRPC no longer sorts, so code that
	 * changes the list afterwards must call resort() or setSorted(false) itself.
	 */
	private boolean isSorted = false;

	public InquiryCRPCList(OID oid) {
		super(oid);
	}

	public void calculateCRPC(AuDoubleCounter totalPalett, AuWeight totalWeight, AuMoney totalCost) {
		currentCRPCCategory = null;
		setCrpcPercent(new AuPercent(0.0));
		setCrpcAmount(new AuMoney(0.0));
		if (!isSorted())
			resort();
		for (InquiryCRPCCategory crpcCategory: (Iterable<InquiryCRPCCategory>) this) {
			if (isThisCategory(crpcCategory, totalPalett, totalWeight)) {
				currentCRPCCategory = crpcCategory;
				setCrpcPercent(crpcCategory.getPercent());
				// For example, a total cost of 2000 with a 3 percent category gives 2000 * 3 / 100
				// = 60.
				Double cost = totalCost.doubleValue() * getCrpcPercent().doubleValue() / 100;
				setCrpcAmount(new AuMoney(cost));
				break;
			}
		}
	}

	public void resort(){
		super.resort(InquiryCRPCCategory.CRPCPercent_OA, true);
		setSorted(true);
	}
		
	private boolean isThisCategory(InquiryCRPCCategory category, AuDoubleCounter totalPalett, AuWeight totalWeight) {
		AuDouble pal = new AuDouble(totalPalett.doubleValue(true));
		AuDouble weight = new AuDouble(totalWeight.doubleValue());
		// Both bounds are inclusive; with low 1 and high 10 pallets, counts of 1 and 10 both
		// match, while a weight category ignores the pallet count entirely.
		if (category.getMeasureUnit() == InquiryCRPCCategory.PALET 
			&& (pal.ge(category.getLowLevel()) && pal.le(category.getHighLevel()))) {
				return true;
		}
		else if (category.getMeasureUnit() == InquiryCRPCCategory.WEIGHT 
			&& (weight.ge(category.getLowLevel()) && weight.le(category.getHighLevel()))) {
				return true;
		}
		return false;
	}

	public int getCurrentCRPCid() {
		// Yields 0 when calculateCRPC found no category or has not been run.
		if (getCurrentCRPC() == null)
			return 0;
		return (getCurrentCRPC().getOid().toInt());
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

	public void setCurrentCRPC(InquiryCRPCCategory currentCRPC) {
		this.currentCRPCCategory = currentCRPC;
	}

	public boolean isSorted() {
		return isSorted;
	}

	public void setSorted(boolean sorted) {
		this.isSorted = sorted;
	}
}
