/*
 * Plain business-object list; the int constructor wraps the id in an OID, while the no-argument
 * one passes none.
 */
package ceab.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

/**
 * List of inquiries.
 */
public class InquiryList extends BusinessObjectList
{

	public InquiryList()
	{

	}

	public InquiryList(int id)
	{
		super(new OID(id));
	}

	public InquiryList(OID id) {
		super(id);
	}
}
