/*
 * Groups PushEvent entries under one distributor, period and currency, and derives display values
 * from them: the period label, the current week and the share of the period elapsed.
 * addGroupWeekAmount finds an entry by its group OID and passes the week amount to it. A listener
 * added to this list is also attached to each entry present at that moment.
 */
package ceab.aurora.business.reporting;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.Period;

import core.aurora.business.BOListener;
import core.aurora.business.BusinessObjectList;
import core.aurora.business.Currency;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuPercent;

public class PushEventList extends BusinessObjectList {
	private Distributor distributor;
	private Period period;
	private Currency currency;
	private String creatorName = "";
	
	public Distributor getDistributor() {
		return distributor;
	}
	
	public String getDistributorSapCode() {
		return getDistributor().getSapCode();
	}
	
	public String getDistributorCode() {
		return getDistributor().getDistributorCode();
	}
	
	public String getDistributorName() {
		return getDistributor().getName();
	}

	public void setDistributor(Distributor distributor) {
		this.distributor = distributor;
	}
	
	public void setDistributor(int id, String sapCode, String name) {
		setDistributor(new Distributor(id, sapCode, name));
	}

	public Period getPeriod() {
		return period;
	}

	public String getPeriodName() {
		// Throws NullPointerException if no period is set.
		return getPeriod().toString() + " (" + getPeriod().getStartDate().toString() + "-" + getPeriod().getFinishDate().toString() + ")";
	}

	public void setPeriod(Period period) {
		this.period = period;
	}

	/**
	 * Counts days from the period start to the period's own current date and rounds up to whole
	 * weeks: 8 days gives 1 + 1 = 2, 14 gives 2, and 0 gives 0.
	 */
	public int getCurrentWeek() {
		int diff = getPeriod().getCurrentDate().minusDate(getPeriod().getStartDate());
		return (diff / 7) + (diff % 7 > 0 ? 1 : 0);
	}

	public AuPercent getDaysPassed() {
		AuDate today = AuDate.getCurrentDate("dd.MM.yyyy");
		// The +1 counts both the start and finish days.
		int length = getPeriod().getFinishDate().minusDate(getPeriod().getStartDate()) + 1;
		// The division is done in int before widening to double: 10 days passed of a 30-day length
		// gives 1000 / 30 = 33.0. Dates before the start give a negative value.
		double percent = 100 * today.minusDate(getPeriod().getStartDate()) / length;
		return new AuPercent(percent);
	}

	public String getDaysPassedAsString() {
		return getDaysPassed().toString() + "%";
	}
	
	public Currency getCurrency() {
		return currency;
	}
	
	public String getCurrencySapCode() {
		return getCurrency().getSapCode();
	}

	public void setCurrency(Currency currency) {
		this.currency = currency;
	}
	
	public void setCurrency(int id, String sapCode, String name) {
		setCurrency(new Currency(id, sapCode, name));
	}

	/**
	 * Returns false and changes nothing when no entry has this OID. The found entry is cast to
	 * PushEvent.
	 */
	public boolean addGroupWeekAmount(OID groupId, int weekNumber, double amount) {
		if (getBO(groupId) != null) {
			((PushEvent)getBO(groupId)).addWeekAmount(weekNumber, amount);
			return true;
		} else
			return false;
	}

	public boolean addGroupWeekAmount(int groupId, int weekNumber, double amount) {
		return addGroupWeekAmount(new OID(Integer.valueOf(groupId)), weekNumber, amount);
	}

	public String getCreatorName() {
		return creatorName;
	}

	public void setCreatorName(String creatorName) {
		this.creatorName = creatorName;
	}
	
	
	/**
	 * Only entries already in the list receive the listener here.
	 */
	@Override
	public void addBOListener(BOListener boListener) {
		super.addBOListener(boListener);
		
		for (int i = 0; i < size(); i++)
			getBO(i).addBOListener(boListener);  
	}
	
}
