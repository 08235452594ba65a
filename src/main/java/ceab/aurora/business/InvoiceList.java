/*
 * A list of billing documents that totals one amount attribute per currency. Each public getter
 * asks the private getTotal for a single attribute name. If that call throws, the getter logs the
 * error and returns a zero AmountSum with a placeholder currency. getTotal reads the attribute
 * from each document, groups the values by currency OID, and returns a zero sum, a single
 * AmountSum or an AmountSumList depending on how many currencies it saw. For this reason the
 * getters return Object.
 */
package ceab.aurora.business;

import core.aurora.business.Currency;
import core.aurora.service.datatypes.AmountSum;
import core.aurora.service.log.LoggerContainer;

/**
 * Title:       InvoiceList
 * Description: Конкретная реализация списка инвойсов.
 */

public class InvoiceList extends GeneralizedCreditList {
  public void setAmountByRate(String value) {
  }
  /**
   * The placeholder currency has oid -1 and a blank name and code, and it backs the zero fallback.
   * Any exception from getTotal is logged and its stack trace printed, and then the fallback is
   * returned.
   */
  public Object getAmountByRate() {
    Currency curr = new Currency(-1); curr.setName(""); curr.setSapCode("");
    Object object = new AmountSum(0., curr);
    try {
      object = getTotal("AmountByRate");
    } catch (Exception ex) {
        LoggerContainer.debug(
        "InvoiceList.getAmountByRate(): Невозможно определить стоимость продукции по курсу для списка инвойсов");
      ex.printStackTrace();
    }
    return object;
  }


  public void setAmounts(String value) {
  }
  public Object getAmounts() {
    Currency curr = new Currency(-1); curr.setName(""); curr.setSapCode("");
    Object object = new AmountSum(0., curr);
    try {
      object = getTotal("Amount");
    } catch (Exception ex) {
        LoggerContainer.debug("InvoiceList.getAmounts(): " +
        "Невозможно определить стоимость для списка инвойсов");
      ex.printStackTrace();
    }
    return object;
  }


  public void setTotalAmountByRate(String value) {
  }
  public Object getTotalAmountByRate() {
    Currency curr = new Currency(-1); curr.setName(""); curr.setSapCode("");
    Object object = new AmountSum(0., curr);
    try {
      object = getTotal("TotalAmountByRate");
    } catch (Exception ex) {
        LoggerContainer.debug("InvoiceList.getTotalAmountByRate(): " +
        "Невозможно определить общую сумму по курсу для списка инвойсов");
      ex.printStackTrace();
    }
    return object;
  }


  public void setTotalAmount(String value) {
  }
  public Object getTotalAmount() {
    Currency curr = new Currency(-1); curr.setName(""); curr.setSapCode("");
    Object object = new AmountSum(0., curr);
    try {
      object = getTotal("TotalAmount");
    } catch (Exception ex) {
        LoggerContainer.debug("InvoiceList.getTotalAmount(): " +
        "Невозможно определить общую сумму для списка инвойсов");
      ex.printStackTrace();
    }
    return object;
  }


  /**
   * Example: documents carrying 100 and 50 in currency A and 30 in currency B give an
   * AmountSumList of A 150 and B 30. If only A occurs, the result is a single AmountSum of 150.
   */
  private Object getTotal(String name) throws Exception{
    AmountSumList list = new AmountSumList();
    AmountSum summa = null;

    for (int i = 0; i < this.size(); i++) {
      // Every element is cast to DistributorBillingDocument; any other element throws
      // ClassCastException, which the public getters catch.
      DistributorBillingDocument b = (DistributorBillingDocument) this.getBO(i);
      Currency curr = b.getCurrency();
      Object object = b.getAttribute(name);
      double value;
      // When the attribute is an AmountSum, its own currency is used. A Number uses the document's
      // currency. Null or any other type counts as 0.
      if (object instanceof AmountSum) {
        curr = ((AmountSum) object).getCurrency();
        value = ((AmountSum) object).getAmount().doubleValue();
      } else if (object instanceof Number) {
        value = ((Number) object).doubleValue();
      } else {
        value = 0.;
      }

      // Ищем активную валюту в списке валют
      if (0 != list.size()) {
        // Searches the list linearly by currency OID. A match has the value added to its amount in
        // place; otherwise a new AmountSum entry is appended.
        boolean flag = false;
        for (int k = 0; k < list.size(); k++) {
          summa = (AmountSum) list.get(k);
          if (summa.getCurrencyId().equals(curr.getOid())) {
            flag = true; break;
          }
        }
        if (!flag)
          list.add(new AmountSum(value, curr));
        else
          summa.setAmount(summa.getAmount().doubleValue() + value);
      } else {
        list.add(new AmountSum(value, curr));
      }
    } //for (i)

    // No documents give a zero sum with the placeholder currency, one currency gives that sum on
    // its own, and several currencies give the whole list.
    if (0 == list.size()) {
      Currency curr = new Currency(-1); curr.setName(""); curr.setSapCode("");
      return new AmountSum(0., curr);
    } else if (1 == list.size()) {
      return list.get(0);
    } else {
      return list;
    }
  }
}
