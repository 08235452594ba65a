/*
 * Loads a single Currency by id through pkgaurora.fgetcurrency, binding the id and a fixed 0 to
 * the two placeholders it declares, then reading the first row only.
 */
package core.aurora.server.service;

import core.aurora.business.BusinessObject;
import core.aurora.business.Currency;
import core.aurora.service.AuCriteria;
import core.aurora.service.OID;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;

public class CurrencyBroker extends ObjectBroker
{
    public CurrencyBroker(Connection conn)
    {
        super(conn);
    }
    
    protected void setSelectParameters(CallableStatement s, AuCriteria criteria) throws Exception
    {
        // CurrencyId must be a decimal integer string, or parseInt throws NumberFormatException
        // before any call runs; index 3 is always bound to 0.
        int currencyId = Integer.parseInt(criteria.getCriterion("CurrencyId"));
    	s.setInt(2,currencyId);
    	s.setInt(3,0);
    }
    
    protected void setInsertParameters(CallableStatement s, Shell shell) throws Exception {}
    
    protected void setUpdateParameters(CallableStatement s, Shell shell) throws Exception {}
    
    protected void setFunctionNames()
    {
    	SELECT_FUNCTION_NAME = "pkgaurora.fgetcurrency";
    }

    protected BusinessObject makeBusinessObject(ResultSet rs) throws Exception 
    {
    	Currency currency = null;
    	// Returns null when the call gives no rows; only the first row is read and any further
    	// rows are ignored.
    	if (rs.next())
    	{
    		currency = new Currency(new OID(rs.getInt("CurrencyId")));
    		currency.setName(rs.getString("CurrencyName"));
    	}
    	
        return currency;
    }
    
    protected String getInvisibleParameterList( int clause )
    {
    	// Two placeholders, matching the values bound at indexes 2 and 3.
    	return " ? , ? ";    
	}
    
}
