/*
 * Accepts or rejects distributors using the named on/off options of SelectionFilters. The
 * constructor registers five option groups and fills them by index, with region options taken from
 * the names in the region list. checkObject accepts a distributor only if every group passes. A
 * group passes when all of its options are on, or when the option for the distributor's own
 * attribute is on.
 */
package ceab.aurora.client.newui;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.Region;
import ceab.aurora.business.RegionList;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class DistributorSelectionFilter extends SelectionFilters<Distributor> {
	private List<Region> regions;
	
	public DistributorSelectionFilter(RegionList regions) {
		addUpperFilters("Активность", "Сбытовый канал", "Тип", "Форма отчетности", "Регион");
		addLowerFilters(0, "Активные", "Не активные");
		addLowerFilters(1, "General CEAB", "Petcare+food", "Chocolate", "General");
		addLowerFilters(2, "Кредитный", "Предоплатный", "Консигнатор (Россия)");
		addLowerFilters(3, "Compass", "Ship To", "Sold to", "Собственный сток");
		this.regions  = regions;
		List<String> regionsNames = new ArrayList<String>();
		// Only Region elements of the list become option labels; any other objects are skipped.
		for (Object region : regions.toArray()) {
			if (region instanceof Region) {
				regionsNames.add(((Region)region).getName());
			}
		}
		addLowerFilters(4, regionsNames);
	}
	
	@Override
	public boolean checkObject(Distributor d) {
		// Channel ids 1, 2, 3 and 5 map to the four channel options. A distributor on any other
		// channel id passes this group only when all four options are on. A distributor that is
		// neither multi-storehouse nor attached to its own stock, for example, needs "Sold to" or
		// all four options.
		return (getValue("Активные") && getValue("Не активные")
					|| d.getActive() && getValue("Активные") || !d.getActive() && getValue("Не активные"))
					&& (getValue("General CEAB") && getValue("Petcare+food") 
							&& getValue("Chocolate") && getValue("General")
						|| d.getDistributionChannel().getOidAsInt() == 1 && getValue("General CEAB")
						|| d.getDistributionChannel().getOidAsInt() == 2 && getValue("Petcare+food")
						|| d.getDistributionChannel().getOidAsInt() == 3 && getValue("Chocolate")
						|| d.getDistributionChannel().getOidAsInt() == 5 && getValue("General"))
					&& (getValue("Кредитный") && getValue("Предоплатный") && getValue("Консигнатор (Россия)")
						|| d.getDistributorType() == 2 && getValue("Кредитный")
						|| d.getDistributorType() == 3 && getValue("Предоплатный")
						|| d.getDistributorType() == 1 && getValue("Консигнатор (Россия)"))
					&& (getValue("Compass") && getValue("Ship To") 
							&& getValue("Sold to") && getValue("Собственный сток")
						 || d.isMultiStorehouse() && d.isReplenishable() && getValue("Compass")
						 ||	d.isMultiStorehouse() && !d.isReplenishable() && getValue("Ship To")
						 || !d.isMultiStorehouse() && getValue("Sold to")
						 || d.isAttachOwnStock() && !d.isReplenishable() && getValue("Собственный сток"))
					&& checkRegion(d);
	}
	
	/**
	 * Unlike the other groups, this has no all-options-on shortcut: a distributor whose region
	 * equals none of the listed regions is always rejected. The option is looked up by the
	 * region's name.
	 */
	private boolean checkRegion(Distributor d) {
		for (Region r : regions) {
			if (d.getRegion().equals(r) && getValue(r.getName())) {
				return true;
			}
		}
		return false;
	}
}
