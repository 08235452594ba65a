/*
 * Checks that selecting a cell of CurrencyRateView's rate table, after two of three currencies are
 * chosen, puts a rate text naming both currencies into currencyRateInfo.
 */
package ceab.aurora.client.ui.currency;

import static org.junit.Assert.assertEquals;

import core.aurora.business.Currency;
import core.aurora.business.CurrencyList;

import java.util.Arrays;

import org.junit.Test;

public class CurrencyRateViewTest {

    @Test
    public void aCellOfTheChosenCurrenciesNamesThoseCurrencies() {
        Currency rub = new Currency(1, "RUB", "Рубль");
        Currency usd = new Currency(2, "USD", "Доллар");
        Currency eur = new Currency(3, "EUR", "Евро");
        CurrencyList all = new CurrencyList();
        all.add(rub);
        all.add(usd);
        all.add(eur);

        CurrencyRateView view = new CurrencyRateView();
        view.setBusinessObject(all);
        view.setSelectedCurrency(Arrays.asList(usd, eur));
        // Row 0, column 1 is the cell that pairs the dollar with the euro. No rate was given, so
        // the text shows "?".
        view.rateTable.changeSelection(0, 1, false, false);

        assertEquals("курс не установлен : 1 Доллар = ? Евро", view.currencyRateInfo.getText());
    }
}
