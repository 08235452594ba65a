/*
 * Keeps one product group's weekly money amounts for a distributor as a list of WeekAmount
 * entries, which are looked up by week number. addBO admits only WeekAmount objects, so the casts
 * in the lookup loops hold. addWeekAmount(int, AuMoney) replaces the amount of an existing entry
 * for that week, or else appends a new entry with period number 0. Lookups scan the list in order
 * and stop at the first match, and a missing week reads as a zero amount. The first-to-fifth week
 * setters write weeks 1 to 5 and then notify listeners, and getTotalAmount sums every entry.
 */
package ceab.aurora.business.reporting;

import ceab.aurora.business.ProductGroup;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuMoney;

public class PushEvent extends BusinessObjectList {
	private OID distributorId;
	private ProductGroup group;
	
	public PushEvent(OID id) {
		super(id);
	}

	public PushEvent(int id) {
		super(new OID(Integer.valueOf(id)));
	}

	public OID getDistributorId() {
		return distributorId;
	}
	
	public void setDistributorId(OID distributorId) {
		this.distributorId = distributorId;
	}
	
	public void setDistributorId(int distributorId) {
		setDistributorId(new OID(Integer.valueOf(distributorId)));
	}
	
	public ProductGroup getGroup() {
		return group;
	}
	
	/**
	 * Throws NullPointerException when no group has been set, as does getGroupOrderNum.
	 */
	public String getGroupName() {
		return getGroup().getName();
	}
	
	public int getGroupOrderNum() {
		return getGroup().getOrderNum();
	}

	public void setGroup(ProductGroup group) {
		this.group = group;
	}
	
	public void setGroup(OID id, String name, int orderNum) {
		setGroup(new ProductGroup(id, name, orderNum));
	}
	
	public void setGroup(int id, String name, int orderNum) {
		setGroup(new OID(Integer.valueOf(id)), name, orderNum);
	}

	/**
	 * Any other type fails with a RuntimeException before reaching the list.
	 */
	public boolean addBO(BusinessObject weekAmount) {
		if (weekAmount instanceof WeekAmount)
			return super.addBO(weekAmount);
		else
			throw new RuntimeException("Wrong type of business object. Must be PushEvent.WeekAmount");
	}

	/**
	 * Week 3 already present: its amount is overwritten and no entry is added; week 3 absent: a
	 * new entry (period 0, week 3) is appended.
	 */
	public void addWeekAmount(int weekNumber, AuMoney amount) {
		if (isWeekAmount(weekNumber))
			updateWeekAmount(weekNumber, amount);
		else
			addWeekAmount(new WeekAmount(0, weekNumber, amount));		
	}

	public void addWeekAmount(int weekNumber, double amount) {
		addWeekAmount(weekNumber, new AuMoney(amount));
	}

	/**
	 * Skips the existing-week check, so a second entry for the same week can be added; lookups
	 * then see only the earlier one.
	 */
	public void addWeekAmount(WeekAmount weekAmount) {
		addBO(weekAmount);
	}

	public boolean updateWeekAmount(int weekNumber, AuMoney amount) {
		for (Object bo: this)
			if (((WeekAmount)bo).getWeekNumber() == weekNumber) {
				((WeekAmount)bo).setAmount(amount);
				return true;
			}
		return false;
	}

	/**
	 * Returns a fresh zero amount rather than null when the week has no entry.
	 */
	public AuMoney getWeekAmount(int weekNumber) {
		for (Object bo: this)
			if (((WeekAmount)bo).getWeekNumber() == weekNumber)
				return ((WeekAmount)bo).getAmount();
		return new AuMoney(0.0);
	}
	
	public boolean isWeekAmount(int weekNumber) {
		for (Object bo: this)
			if (((WeekAmount)bo).getWeekNumber() == weekNumber)
				return true;
		return false;
	}

	public AuMoney getFirstWeekAmount() {
		return getWeekAmount(1);
	}

	/**
	 * The list's own listeners are notified here, apart from the notification the entry fires from
	 * setAmount.
	 */
	public void setFirstWeekAmount(AuMoney amount) {
		addWeekAmount(1, amount);
		fireBOChanged();
	}

	public AuMoney getSecondWeekAmount() {
		return getWeekAmount(2);
	}

	public void setSecondWeekAmount(AuMoney amount) {
		addWeekAmount(2, amount);
		fireBOChanged();
	}
	
	public AuMoney getThirdWeekAmount() {
		return getWeekAmount(3);
	}

	public void setThirdWeekAmount(AuMoney amount) {
		addWeekAmount(3, amount);
		fireBOChanged();
	}

	public AuMoney getFourthWeekAmount() {
		return getWeekAmount(4);
	}

	public void setFourthWeekAmount(AuMoney amount) {
		addWeekAmount(4, amount);
		fireBOChanged();
	}

	public AuMoney getFifthWeekAmount() {
		return getWeekAmount(5);
	}

	public void setFifthWeekAmount(AuMoney amount) {
		addWeekAmount(5, amount);
		fireBOChanged();
	}

	/**
	 * Adds the double values of all entries, whatever their week numbers: entries of 100.0 and
	 * 50.5 give 150.5, and an empty list gives 0.0.
	 */
	public AuMoney getTotalAmount() {
		double amount = 0.0;
		for (int i = 0; i < size(); i++)
			amount += ((WeekAmount)getBO(i)).getAmount().doubleValue();
		return new AuMoney(amount);
	}
	
}
