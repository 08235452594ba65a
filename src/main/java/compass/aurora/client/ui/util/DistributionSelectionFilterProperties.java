/*
 * Holds the criteria of a distribution selection filter: distributor types, activity, regions,
 * distributors, a date range, a period, an address, a form, claim states, divisions and
 * distribution channels. Each is stored in the Properties base map under its own MapKey. Getters
 * and setters go through that map, so setting null clears a value and getting an unset value
 * returns null. Callers of getInstance share one filter, while getNewInstance gives a separate
 * filter whose values stay apart from the shared one.
 */
package compass.aurora.client.ui.util;

import compass.aurora.business.Address;
import compass.aurora.business.Distributor;
import compass.aurora.business.DistributorList;
import compass.aurora.business.Period;
import compass.aurora.business.RegionList;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.employee.ActivityTypeEnum;
import compass.aurora.client.ui.employee.MultyStockFilterState;

import core.aurora.service.MapKey;
import core.aurora.service.datatypes.AuDate;

import java.util.Collection;
import java.util.Collections;

public class DistributionSelectionFilterProperties extends Properties {
	public static final MapKey	 ADDRESS = new MapKey();
	public static final MapKey	 MULTISTOCK = new MapKey();
	public static final MapKey	 TYPE = new MapKey();
	public static final MapKey   ACTIVITY = new MapKey();
	public static final MapKey   REGIONS = new MapKey();
	public static final MapKey   DISTRIBUTORS = new MapKey();
    public static final MapKey   DATE_START = new MapKey();
    public static final MapKey   DATE_END = new MapKey();
    public static final MapKey	 PERIOD = new MapKey();		
    public static final MapKey   CLAIM_STATES = new MapKey();
    public static final MapKey	 FORM = new MapKey();
    public static final MapKey	 DIVISIONS = new MapKey();		
	public static final MapKey	 DISTR_CHANNELS = new MapKey();

	
	/**
	 * Created when the class loads and visible to every caller of getInstance. Single map accesses
	 * are synchronized in Properties, but a sequence of calls is not atomic.
	 */
	private static final DistributionSelectionFilterProperties INSTANCE = new DistributionSelectionFilterProperties();
	
	public static DistributionSelectionFilterProperties getInstance() {
		return INSTANCE;
	}

	public static DistributionSelectionFilterProperties getNewInstance() {
		return new DistributionSelectionFilterProperties();
	}

	private DistributionSelectionFilterProperties() {
		// Every key must be listed here, because Properties ignores puts and returns null from
		// gets for keys outside this set.
		super(new KeyEnum(MULTISTOCK, TYPE, ACTIVITY, REGIONS, DISTRIBUTORS, DATE_START, DATE_END, PERIOD, ADDRESS, FORM, CLAIM_STATES, DIVISIONS, DISTR_CHANNELS));
	}
	
	
	/**
	 * Each getter passes the expected class, so a value of another type under the key makes
	 * Properties.safeCast throw ClassCastException.
	 */
	public MultyStockFilterState getMultyStockState() {
		return get(MULTISTOCK, MultyStockFilterState.class);
	}

	public void setMultyStockState(MultyStockFilterState multyStockFilterState) {
		this.put(MULTISTOCK, multyStockFilterState);
	}


	/**
	 * getArray returns a copy, so changing the returned array leaves the stored filter untouched.
	 */
	public Integer[] getDistributorType() {
		return this.getArray(TYPE, Integer[].class);
	}


	public void setDistributorType(Integer[] type)
	{
		// Stores a clone, so later changes to the caller's array don't reach the filter. A null
		// argument throws NullPointerException here instead of clearing the value.
		this.put(TYPE, type.clone());
	}

	public ActivityTypeEnum getActivityType() {
		return this.get(ACTIVITY,  ActivityTypeEnum.class);
	}

	public void setActivityType(ActivityTypeEnum type) {
		this.put(ACTIVITY, type);
	}


	public AuDate getStartDate() {
		return this.get(DATE_START, AuDate.class);
	}
	
	
	public void setStartDate(AuDate value) {
		this.put(DATE_START, value);
	}

	public AuDate getFinishDate() {
		return this.get(DATE_END, AuDate.class);
	}
	
	public void setFinishDate(AuDate value) {
		this.put(DATE_END, value);
	}
	

	public Period getPeriod() {
		return this.get(PERIOD,  Period.class);
	}


	public void setPeriod(Period type) {
		this.put(PERIOD, type);
	}
	
	public DistributorList getDistributors() {
		return this.get(DISTRIBUTORS,  DistributorList.class);
	}
	
	public void setDistributors(DistributorList type) {
		this.put(DISTRIBUTORS, type);
	}
	
	/**
	 * Single-distributor view of the DISTRIBUTORS list. It returns the first element, or null when
	 * no list or an empty list is stored.
	 */
	public Distributor getDistributor() {
		DistributorList list = getDistributors();
		if(list == null || list.isEmpty()) {
			return null;
		}
		
		return (Distributor) list.get(0);
	}
	
	/**
	 * Replaces any stored list with a one-element list, so a later getDistributors returns only
	 * this distributor; null clears the list.
	 */
	public void setDistributor(Distributor type) {
		if (type == null) {
			setDistributors(null);
		} else {
			DistributorList temp = new DistributorList();
			temp.add(type);
			setDistributors(temp);
		}
	}

	
	public RegionList getRegions() {
		return this.get(REGIONS, RegionList.class);
	}
	
	public void setRegions(RegionList type) {
		this.put(REGIONS, type);
	}
	
	public void setAddress (Address address)
	{
		this.put(ADDRESS, address);
	}
	
	public Address getAddress ()
	{
		return this.get(ADDRESS, Address.class);
	}
	
	public AuForm getForm() {
		return this.get(FORM, AuForm.class);
	}
	
	public void setForm(AuForm type) {
		this.put(FORM, type);
	}

	public void setClaimStates(Collection<?> claims)
	{
		this.put(CLAIM_STATES, claims);
	}
	
	/**
	 * Never returns null: an unset value yields an empty immutable set.
	 */
	public Collection<?> getClaimStates()
	{
		Collection<?> claims = get(CLAIM_STATES, Collection.class);
		if (claims == null) {
			return Collections.emptySet();
		}
		return claims;
	}
	
	/**
	 * Unlike setDistributorType, the array is stored as passed and not copied, so later changes to
	 * the caller's array show through; getDivisions still returns a copy.
	 */
	public void setDivisions(Integer[] devivsions){
		this.put(DIVISIONS, devivsions);
	}
	
	public Integer[] getDivisions(){
		return this.getArray(DIVISIONS, Integer[].class);
	}
	
	public void setDistrChannels(Integer[] distrChannels){
		this.put(DISTR_CHANNELS, distrChannels);
	}
	
	public Integer[] getDistrChannels(){
		return this.getArray(DISTR_CHANNELS, Integer[].class);
	}
}
