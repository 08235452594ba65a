/*
 * Computes four money totals over a list of billing documents. Each total is one AmountSum when
 * every document uses the same currency, or an AmountSumList with one sum per currency when they
 * differ. Each public getter calls getTotal with one attribute name. If that call throws, the
 * getter logs at debug level and returns a zero AmountSum whose currency has id -1 and an empty
 * name and SAP code. The matching setters ignore their argument, so the totals can only be read,
 * never stored.
 */
package compass.aurora.business;

import core.aurora.business.Currency;
import core.aurora.service.datatypes.AmountSum;
import core.aurora.service.log.LoggerContainer;

public class InvoiceList extends GeneralizedCreditList {
  public InvoiceList() {
    super();
    
  }

  /**
   * Does nothing; the value is recomputed on every call to getAmountByRate.
   */
  public void setAmountByRate(String v) {

  };

  public Object getAmountByRate() {
    // default result with an empty Currency
    Currency emptyCurr = new Currency(-1);
    emptyCurr.setName("");
    emptyCurr.setSapCode("");
    // Placeholder result kept when getTotal throws, for example when an element is not a
    // DistributorBillingDocument.
    Object result = new AmountSum(.0, emptyCurr);

    try {
      // The result is typed Object because it may be a single AmountSum or a whole AmountSumList.
      result = getTotal("AmountByRate");
    }
    catch (Exception ex) {
      LoggerContainer.debug("InvoiceList.getAmountByRate(): Невозможно определить стоимость продукции по курсу для списка инвойсов");
      ex.printStackTrace();
    }

    return result;
  }

  public void setAmounts(String v) {

  }

  public Object getAmounts() {
    // default result with an empty Currency
    Currency emptyCurr = new Currency(-1);
    emptyCurr.setName("");
    emptyCurr.setSapCode("");
    Object result = new AmountSum(.0, emptyCurr);

    try {
      result = getTotal("Amount");
    }
    catch (Exception ex) {
      LoggerContainer.debug("InvoiceList.getAmounts(): Невозможно определить стоимость для списка инвойсов");
      ex.printStackTrace();
    }

    return result;
  }

  public void setTotalAmountByRate(String v) {

  }

  public Object getTotalAmountByRate() {
    // default result with an empty Currency
    Currency emptyCurr = new Currency(-1);
    emptyCurr.setName("");
    emptyCurr.setSapCode("");
    Object result = new AmountSum(.0, emptyCurr);

    try {
      result = getTotal("TotalAmountByRate");
    }
    catch (Exception ex) {
      LoggerContainer.debug("InvoiceList.getTotalAmountByRate(): Невозможно определить общую сумму по курсу для списка инвойсов");
      ex.printStackTrace();
    }

    return result;
  }

  public void setTotalAmount(String v) {

  }

  public Object getTotalAmount() {
    // default result with an empty Currency
    Currency emptyCurr = new Currency(-1);
    emptyCurr.setName("");
    emptyCurr.setSapCode("");
    Object result = new AmountSum(.0, emptyCurr);

    try {
      result = getTotal("TotalAmount");
    }
    catch (Exception ex) {
      LoggerContainer.debug("InvoiceList.getTotalAmount(): Невозможно определить общую сумму для списка инвойсов");
      ex.printStackTrace();
    }

    return result;
  }

  /**
   * Sums the named attribute per currency over all elements. Returns a zero AmountSum for an empty
   * list, the single AmountSum when only one currency occurs, or the whole AmountSumList
   * otherwise.
   */
  private Object getTotal(String attrName) throws Exception {
    AmountSumList sum = new AmountSumList();
    Currency curr = null;
    AmountSum item = null;

    for (int i = 0; i < size(); i++) {
      DistributorBillingDocument invoice = (DistributorBillingDocument) getBO(i);

      // The document's currency is the default. An AmountSum attribute replaces it with its own
      // currency, while a Number or any other value keeps it.
      curr = invoice.getCurrency();
      Object attr=invoice.getAttribute(attrName);
      double a;
      // A value that is neither AmountSum nor Number, including null, counts as 0 but still
      // creates or matches a currency entry.
      if (attr instanceof AmountSum) {
        curr = ((AmountSum)attr).getCurrency();
        a= ((AmountSum)attr).getAmount().doubleValue();
      } else if (attr instanceof Number) {
        a= ((Number)attr).doubleValue();
      } else a= .0;
      // if there are some AmountSum objects in the AmountSumList previously
      // adding to list
      if (0 != sum.size()) {
        boolean exist = false;
        for (int j = 0; j < sum.size(); j++) {
          item = (AmountSum) sum.get(j);
          // Compares the entry's currency id with the currency oid; a null currency throws here
          // and ends up in the caller's catch.
          if (item.getCurrencyId().equals(curr.getOid())) {
            exist = true;
            break;
          }
        }
        // if an item has not been found with the same Currency
        if (!exist) {
          sum.add(new AmountSum(a, curr));
        }
        // if an item has been found with the same Currency
        // adding to the Item
        else {
          // item still refers to the matching entry because the loop broke on it. Example: 10 USD,
          // 5 EUR and 2.5 USD give the entries USD 12.5 and EUR 5.
          item.setAmount(item.getAmount().doubleValue() + a);
        }
      }
      // adding to list the first AmountSum object
      else {
        sum.add(new AmountSum(a, curr));
      }
    }

    // An empty list yields the same zero placeholder that the getters use.
    if (0 == sum.size()) {
        Currency emptyCurr = new Currency(-1);
        emptyCurr.setName("");
        emptyCurr.setSapCode("");
        return new AmountSum(.0, emptyCurr);
    }
    else if (1 == sum.size()) {
      return sum.get(0);
    }
    return sum;

  }
}
