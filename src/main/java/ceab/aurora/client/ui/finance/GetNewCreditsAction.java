package ceab.aurora.client.ui.finance;

/**
 * Credit query with status 1.
 */
public class GetNewCreditsAction extends GetCreditAction
{
  public GetNewCreditsAction(String name)
  {
    super(name, 1);
  }
}
