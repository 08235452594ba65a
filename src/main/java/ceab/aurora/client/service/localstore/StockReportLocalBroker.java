/*
 * Builds the local store file name for a stock report, taking the report directly or through an
 * IEStockReport wrapper whose getBO result supplies it.
 */
package ceab.aurora.client.service.localstore;

import ceab.aurora.business.impexp.IEStockReport;
import ceab.aurora.business.stock.StockReport;
import ceab.aurora.client.ui.Application;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuException;
import core.aurora.service.DateUtil;

public class StockReportLocalBroker extends LocalObjectBroker
{
	public StockReportLocalBroker()
	{
		super();
	}
	
	public StockReportLocalBroker(Application application)
	{
		super();
		this.application = application;
	}

	@Override
	protected String createExternalFileName(Application application, BusinessObject businessObject) throws AuException 
	{
		StockReport stockReport;
		// Unwrapping comes first; anything that is neither a wrapper nor a StockReport fails at
		// the cast.
		if(businessObject instanceof IEStockReport)
		{
			IEStockReport ieStockReport = (IEStockReport)businessObject;
			stockReport = (StockReport)ieStockReport.getBO();
		}
		else
		{
			stockReport = (StockReport)businessObject;
		}
		
		String fName = getLocalStoreFolder() 
				+ getSapCode(application, stockReport) 
				+ "-";
		if(stockReport.getAddress() != null)
		{
			String stockSapCode = stockReport.getAddress().getSapCode();
			// The stock address code is a separate segment, added only when it is non-blank.
			// Otherwise the name goes straight from the SAP code to the class name and the
			// yyyy_MM_dd date.
			if(stockSapCode != null && stockSapCode.trim().length() > 0)
				fName = fName + stockSapCode + "-";
		}
		fName = fName
				+ stockReport.getClass().getSimpleName()
				+ "-"
				+ DateUtil.format(stockReport.getUtilDate(), "yyyy_MM_dd")
				+ ".txt";
		return fName;
	}

}
