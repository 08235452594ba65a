/*
 * Credit-loading action that always requests status type 1.
 */
package compass.aurora.client.ui.finance;

public class GetNewCreditsAction
    extends GetCreditAction {

    public GetNewCreditsAction(String name) {
        super(name, 1);
    }
}
