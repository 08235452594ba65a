/*
 * Builds the local store file name for a SOCRAT report. It accepts either the report itself or an
 * IESocratReport wrapper, in which case the report returned by getBO is used.
 */
package ceab.aurora.client.service.localstore;

import ceab.aurora.business.impexp.IESocratReport;
import ceab.aurora.business.stock.SocratReport;
import ceab.aurora.client.ui.Application;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuException;
import core.aurora.service.DateUtil;

public class SocratReportLocalBroker extends LocalObjectBroker
{
	public SocratReportLocalBroker()
	{
		super();
	}
	
	public SocratReportLocalBroker(Application application)
	{
		super();
		this.application = application;
	}

	@Override
	protected String createExternalFileName(Application application, BusinessObject businessObject) throws AuException 
	{
		SocratReport socratReport;
		// A wrapper is unwrapped first; any other object must be a SocratReport, or the cast
		// throws ClassCastException.
		if(businessObject instanceof IESocratReport)
		{
			IESocratReport ieSocratReport = (IESocratReport)businessObject;
			socratReport = (SocratReport)ieSocratReport.getBO();
		}
		else
		{
			socratReport = (SocratReport)businessObject;
		}

		String fName = getLocalStoreFolder() 
				+ getSapCode(application, socratReport)
				+ "-";
		if(socratReport.getAddress() != null)
		{
			String stockSapCode = socratReport.getAddress().getSapCode();
			// A null or blank address SAP code adds no segment. The name is then folder, SAP code,
			// runtime class name and the date as yyyy_MM_dd, joined by dashes and ending in .txt.
			if(stockSapCode != null && stockSapCode.trim().length() > 0)
				fName = fName + stockSapCode + "-";
		}
		fName = fName
				+ socratReport.getClass().getSimpleName()
				+ "-"
				+ DateUtil.format(socratReport.getUtilDate(), "yyyy_MM_dd")
				+ ".txt";
		return fName;
	}

}
