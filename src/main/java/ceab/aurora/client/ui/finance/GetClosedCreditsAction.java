/*
 * Credit-list action that always filters debts by Status 3.
 */
package ceab.aurora.client.ui.finance;

public class GetClosedCreditsAction extends GetCreditAction
{
  public GetClosedCreditsAction(String name)
  {
    super(name, 3);
  }
}
