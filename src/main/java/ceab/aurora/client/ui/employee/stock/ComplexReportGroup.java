/*
 * Region group of report rows that carries the region's SAP code, which ComplexReportBulk sets and
 * uses to compare groups, and that turns a missing item into an error.
 */
package ceab.aurora.client.ui.employee.stock;

import core.aurora.business.Group;
import core.aurora.business.Item;
import core.aurora.service.AuComparator;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;
import core.aurora.service.OID;

import java.util.Arrays;
import java.util.Comparator;

public class ComplexReportGroup extends Group
{
	private String sapCode;

	public ComplexReportGroup(OID oid, String name)
	{
		super(oid, name);
	}
	
	@Override
	public Item getItem(OID oid) throws AuException
	{
		Item item = super.getItem(oid);

		if (item == null)
			throw new AuErrorException("Item not found.");

		return item;
	}

	@Override
	public void resort(String className, String gettingKeyMethodName, int keyType)
	{
		Comparator comparator = new AuComparator(className, gettingKeyMethodName, keyType);

		// Sorts a copy and then replaces the contents; Arrays.sort on objects is stable, so rows
		// with equal keys keep their order.
		Item[] newArray = getArray();
		Arrays.sort(newArray, comparator);

		clear();
		addAll(Arrays.asList(newArray));
	}


	private Item[] getArray()
	{
		return (Item[]) toArray(new Item[size()]);
	}


	public String getSapCode()
	{
		return sapCode;
	}


	public void setSapCode(String sapCode)
	{
		this.sapCode = sapCode;
	}
}
