/*
 * Credit-list action whose Status criterion is 2 unless a type is passed.
 */
package ceab.aurora.client.ui.finance;

public class GetBalanceDetailsAction extends GetCreditAction
{
  public GetBalanceDetailsAction(String name)
  {
    super(name, 2);
  }
  
  public GetBalanceDetailsAction(String name, int type)
  {
    super(name, type);
  }
}
