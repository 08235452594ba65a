/*
 * Lets callers switch Bill To filtering on a finance form without knowing its concrete class.
 */
package compass.aurora.client.ui.finance;

public interface FinanceFormFilterable {
  public void setFilterByBillTo(boolean filter);
}
