/*
 * Holds the settings of the distribution-selection filter as a typed key/value store built on
 * Properties. Each field has a MapKey constant and a getter/setter pair that stores values under
 * it. Only keys passed to the constructor are accepted by the base class, so a new setting needs
 * both a key constant and an entry in that list. getInstance returns one shared object, and
 * getNewInstance makes an independent one.
 */
package ceab.aurora.client.ui.util;

import ceab.aurora.business.Address;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.DistributorList;
import ceab.aurora.business.Period;
import ceab.aurora.business.RegionList;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.employee.ActivityTypeEnum;
import ceab.aurora.client.ui.employee.MultyStockFilterState;

import core.aurora.service.MapKey;
import core.aurora.service.datatypes.AuDate;

import java.util.Collection;
import java.util.Collections;

/**
 * Класс, содержащий основные настройки, передаваемые в фильтр в сборке по
 * развозке
 * 
 */
public class DistributionSelectionFilterProperties extends Properties {
    public static final MapKey ADDRESS = new MapKey();
    public static final MapKey MULTISTOCK = new MapKey();
    public static final MapKey TYPE = new MapKey();
    public static final MapKey ACTIVITY = new MapKey();
    public static final MapKey REGIONS = new MapKey();
    public static final MapKey DISTRIBUTORS = new MapKey();
    public static final MapKey DATE_START = new MapKey();
    public static final MapKey DATE_END = new MapKey();
    public static final MapKey PERIOD = new MapKey();
    public static final MapKey CLAIM_STATES = new MapKey();
    public static final MapKey FORM = new MapKey();
    
    public static final MapKey DIVISIONS = new MapKey();
    public static final MapKey DISTR_CHANNELS = new MapKey();
    
    
    /**
     * Shared filter state; callers that must not affect the shared state should use getNewInstance
     * instead.
     */
    private static final DistributionSelectionFilterProperties INSTANCE = new DistributionSelectionFilterProperties();

    public static DistributionSelectionFilterProperties getInstance() {
	return INSTANCE;
    }

    public static DistributionSelectionFilterProperties getNewInstance() {
	return new DistributionSelectionFilterProperties();
    }

    /**
     * Every key used by the setters must appear here, because Properties.put silently drops values
     * under unlisted keys and get returns null for them.
     */
    private DistributionSelectionFilterProperties() {
	super(new KeyEnum(MULTISTOCK, TYPE, ACTIVITY, REGIONS, DISTRIBUTORS,
		DATE_START, DATE_END, PERIOD, ADDRESS, FORM, CLAIM_STATES, DIVISIONS, DISTR_CHANNELS));
    }

    public MultyStockFilterState getMultyStockState() {
	return get(MULTISTOCK, MultyStockFilterState.class);
    }

    public void setMultyStockState(MultyStockFilterState state) {
	put(MULTISTOCK, state);
    }

    /**
     * getArray returns a copy, so changing the returned array does not change the stored value.
     */
    public Integer[] getDistributorType() {
	return getArray(TYPE, Integer[].class);
    }

    public void setDistributorType(Integer[] types) {
	// The array is copied before it is stored; a null array throws NullPointerException at clone,
	// so it cannot be used to clear the value.
	put(TYPE, types.clone());
    }

    public ActivityTypeEnum getActivityType() {
	return get(ACTIVITY, ActivityTypeEnum.class);
    }

    public void setActivityType(ActivityTypeEnum type) {
	put(ACTIVITY, type);
    }

    public AuDate getStartDate() {
	return get(DATE_START, AuDate.class);
    }

    public void setStartDate(AuDate dateStart) {
	put(DATE_START, dateStart);
    }

    public AuDate getFinishDate() {
	return get(DATE_END, AuDate.class);
    }

    public void setFinishDate(AuDate dateEnd) {
	put(DATE_END, dateEnd);
    }

    public Period getPeriod() {
	return get(PERIOD, Period.class);
    }

    public void setPeriod(Period period) {
	put(PERIOD, period);
    }

    public DistributorList getDistributors() {
	return get(DISTRIBUTORS, DistributorList.class);
    }

    public void setDistributors(DistributorList distributors) {
	put(DISTRIBUTORS, distributors);
    }

    /**
     * Returns only the first distributor of the stored list, or null when the list is missing or
     * empty.
     */
    public Distributor getDistributor() {
	final DistributorList distributors = getDistributors();
	if (distributors == null || distributors.isEmpty())
	    return null;
	else
	    return
		    (Distributor) distributors.get(0);

    }

    /**
     * Wraps a single distributor in a new one-element list; null clears the key, because put
     * treats a null value as a removal.
     */
    public void setDistributor(Distributor distributor) {
	if (distributor == null) {
	    setDistributors((DistributorList) null);
	} else {
	    DistributorList list = new DistributorList();
	    list.add(distributor);
	    setDistributors(list);
	}
    }

    public RegionList getRegions() {
	return get(REGIONS, RegionList.class);
    }

    public void setRegions(RegionList regions) {
	put(REGIONS, regions);
    }

    public void setAddress(Address address) {
	put(ADDRESS, address);
    }

    public Address getAddress() {
	return get(ADDRESS, Address.class);
    }

    public AuForm getForm() {
	return get(FORM, AuForm.class);
    }

    public void setForm(AuForm form) {
	put(FORM, form);
    }
    
    public void setClaimStates(Collection<?> claims) {
	put(CLAIM_STATES, claims);
    }
    
    /**
     * Never returns null: a missing value comes back as an immutable empty set.
     */
    public Collection<?> getClaimStates() {
	Collection<?> claims = get(CLAIM_STATES, Collection.class);
	if (claims == null)
	    return Collections.emptySet();
	else
	    return claims;
    }
    
    /**
     * Stored as given without copying; the getter still returns a copy.
     */
    public void setDivisions(Integer[] divivsions) {
	put(DIVISIONS, divivsions);
    }

    public Integer[] getDivisions() {
	return getArray(DIVISIONS, Integer[].class);
    }
    
    public void setDistrChannels(Integer[] distrChannels) {
	put(DISTR_CHANNELS, distrChannels);
    }

    public Integer[] getDistrChannels() {
	return getArray(DISTR_CHANNELS, Integer[].class);
    }
}
