/*
 * Reads the rates between two currencies over a date range and returns them as a CurrencyRateList.
 * The live function and an archive counterpart are both named. Each row becomes a CurrencyRate. A
 * row whose rate equals the one just before it replaces that earlier entry, so each run of equal
 * consecutive rates keeps only its last row.
 */
package core.aurora.server.service;

import core.aurora.business.BusinessObject;
import core.aurora.business.Currency;
import core.aurora.business.CurrencyRate;
import core.aurora.business.CurrencyRateList;
import core.aurora.service.AuCriteria;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuDouble;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public class CurrencyRateListBroker extends ObjectBroker
{
    public CurrencyRateListBroker(Connection connection)
    {
        super(connection);
    }
    
    protected void setSelectParameters(CallableStatement s, AuCriteria criteria) throws Exception
    {
        // Both ids must parse as integers; the other currency's id is read from the OID criterion,
        // not from a separate key.
        int currencyId = Integer.parseInt(criteria.getCriterion("CurrencyId"));
        int otherCurrencyId = Integer.parseInt(criteria.getCriterion("OID"));
        String dateFrom = criteria.getCriterion("DateFrom");
        String dateTo = criteria.getCriterion("DateTo");

    	// Indexes 2 to 5 match the four placeholders that getInvisibleParameterList declares.
    	s.setInt(2,currencyId);
    	s.setInt(3,otherCurrencyId);
    	s.setString(4,dateFrom);
    	s.setString(5,dateTo);
    }
    
    protected void setInsertParameters(CallableStatement s, Shell shell) throws Exception {}
    
    protected void setUpdateParameters(CallableStatement s, Shell shell) throws Exception {}
    
    protected void setFunctionNames()
    {
    	SELECT_FUNCTION_NAME = "pkgAuroraFinance.fGetCurrencyRates";
    	ARCH_SELECT_FUNCTION_NAME = "ARCH_pkgAuroraFinance.fGetCurrencyRates";
    }

    protected BusinessObject makeBusinessObject(ResultSet rs) throws Exception 
    {
    	CurrencyRateList ratesList = new CurrencyRateList();
    	List<CurrencyRate> rates = new ArrayList<CurrencyRate>();
    	double value = 0;
    	
    	while (rs.next())
    	{
    		// Every rate gets the same id 0, and its currencies carry ids only, with no names.
    		CurrencyRate rate = new CurrencyRate(0);
    		rate.setCurrency(new Currency(rs.getInt("CurrencyId")));
    		rate.setOtherCurrency(new Currency(rs.getInt("OtherCurrencyId")));
    		rate.setRateDate(new AuDate(rs.getString("RateDate")));
    		rate.setRate(new AuDouble(rs.getDouble("Rate")));
    		// consecutive rows with the same rate keep only the latest one
    		if (value == rate.getRate().doubleValue())
    		{
    			// Only neighbours are compared. Rates 1.5, 1.5, 1.7 leave two entries, the second
    			// 1.5 row and the 1.7 row, while 1.5, 1.7, 1.5 keeps all three.
    			rates.remove(rates.size() - 1);
        		rates.add(rate);
    		}
    		else
    		{
        		rates.add(rate);
    		}
    		// Holds this row's rate so the next row can be compared against it.
    		value = rate.getRate().doubleValue(); 
    	}
    	ratesList.addAll(rates);
    	return ratesList;
    }

    protected String getInvisibleParameterList( int clause )
    {
    	return " ?, ?, ?, ? ";
    }
}
