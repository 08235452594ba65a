/*
 * Builds a CurrencyList of currencies and their rates for a given date and language from one
 * result set. A row whose OtherCurrencyId is -1 describes a currency and goes into a map keyed by
 * id. Any other row is a rate between two currencies and is added at once. The collected
 * currencies are added to the list after all rows have been read.
 */
package core.aurora.server.service;

import core.aurora.business.BusinessObject;
import core.aurora.business.Currency;
import core.aurora.business.CurrencyList;
import core.aurora.business.CurrencyRate;
import core.aurora.service.AuCriteria;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuDouble;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;

public class CurrencyListBroker extends ObjectBroker
{

	public CurrencyListBroker(Connection conn)
	{
		super(conn);
	}

	protected void setFunctionNames()
	{
		SELECT_FUNCTION_NAME = "pkgAurora_MasterData.fGetCurrencyRate";
		// 2 is the number of values that setSelectParameters binds, date and language.
		SELECT_FUNCTION_PCOUNT = 2;
	}

	protected void setSelectParameters(CallableStatement s, AuCriteria criteria) throws Exception
    {
		// Both criteria are bound as strings without parsing, so their format is left to the
		// database function.
		String date = criteria.getCriterion("Date");
		String language = criteria.getCriterion("LanguageData");
        s.setString(2,date);
        s.setString(3,language);
    }

	protected BusinessObject makeBusinessObject( ResultSet rs ) throws Exception
	{
		// Rates are numbered 1, 2, 3 and so on in the order their rows arrive.
		int rateI=1;
		CurrencyList currencyList = new CurrencyList();
		Map<Integer, Currency> currencies = new HashMap<Integer, Currency>();
		Currency curId1, curId2;
		while (rs.next())
		{
			int curId = rs.getInt("OtherCurrencyId");
			// -1 marks a row that describes a currency rather than a rate.
			if ( curId == -1 )
			{
				int currency = rs.getInt("CurrencyId");
				Currency cur = new Currency(new OID(currency));
				cur.setSapCode(rs.getString("SapCode"));
				cur.setName(rs.getString("CurrencyName"));
				currencies.put(currency, cur);
			}
			else
			{
				int currency = rs.getInt("CurrencyId");
				CurrencyRate rate = new CurrencyRate(rateI++);
				// A currency is taken from the map only if its descriptive row came earlier. For
				// example, if the rate row 1→2 precedes the row that describes currency 2, the
				// rate gets a new Currency holding only OID 2, without its name or SapCode.
				curId1 = currencies.get(currency);
				if (curId1 == null)
					curId1 = new Currency(new OID(currency));
				curId2 = currencies.get(curId);
				if (curId2 == null)
					curId2 = new Currency(new OID(curId));
				rate.setCurrency(curId1);
				rate.setOtherCurrency(curId2);
				rate.setRateDate(new AuDate(rs.getString("RateDate")));
				rate.setRate(new AuDouble(rs.getDouble("Rate")));
				currencyList.addRate(rate);
			}
		}
		// Currencies are added in HashMap iteration order, which need not follow row order.
		currencyList.addAll(currencies.values());
		return currencyList;

	}
}
