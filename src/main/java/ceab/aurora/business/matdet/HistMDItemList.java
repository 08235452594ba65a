/*
 * A business object list built with OID.NEGATIVE that carries batch data alongside its items: a
 * source, a transaction id defaulting to 0, a rep item code defaulting to an empty string, a user
 * account id and a sales organization code. Each is read and replaced through plain accessors.
 */
package ceab.aurora.business.matdet;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public class HistMDItemList extends BusinessObjectList 
{
	private String source;
	private long transactionid = 0L;
	private String repItemcode = "";
	private int userAccountId;
	private String salesOrganizationCode;
	
	public HistMDItemList()
	{
		super(OID.NEGATIVE);
	}


	public String getSource()
	{
		return source;
	}


	public void setSource(String source)
	{
		this.source = source;
	}


	public long getTransactionid()
	{
		return transactionid;
	}


	public void setTransactionid(long transactionid)
	{
		this.transactionid = transactionid;
	}


	public String getRepItemcode()
	{
		return repItemcode;
	}


	public void setRepItemcode(String repItemcode)
	{
		this.repItemcode = repItemcode;
	}


	public int getUserAccountId() 
	{
		return userAccountId;
	}


	public void setUserAccountId(int userAccountId) 
	{
		this.userAccountId = userAccountId;
	}
	
	public String getSalesOrganizationCode()
	{
		return salesOrganizationCode;
	}

	public void setSalesOrganizationCode(String salesOrganizationCode)
	{
		this.salesOrganizationCode = salesOrganizationCode;
	}
	
}
