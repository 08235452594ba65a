/*
 * Holds a business object's international and national name plus an order number, all read and
 * written through plain accessors. Names start as empty strings rather than null, and the order
 * number starts at -1 until a setter assigns one.
 */
package ceab.aurora.client.newui.data.business;

import core.aurora.business.BasicBusinessObject;
import core.aurora.service.OID;

public class NewProductGroup extends BasicBusinessObject
{
	private String 	internationalName;
	private String 	nationalName;
	private int orderNum;
	
	public NewProductGroup(OID oid)
	{
		super(oid);
		
		this.internationalName = "";
		this.nationalName = "";
		this.orderNum = -1;
	}

	public String getInternationalName()
	{
		return internationalName;
	}

	public void setInternationalName(String internationalName)
	{
		this.internationalName = internationalName;
	}

	public String getNationalName()
	{
		return nationalName;
	}

	public void setNationalName(String nationalName)
	{
		this.nationalName = nationalName;
	}

	public int getOrderNum()
	{
		return orderNum;
	}

	public void setOrderNum(int orderNum)
	{
		this.orderNum = orderNum;
	}
	
		
}
