/*
 * Credit-loading action that always requests status type 3.
 */
package compass.aurora.client.ui.finance;

public class GetClosedCreditsAction
    extends GetCreditAction {

    public GetClosedCreditsAction(String name) {
        super(name, 3);
    }
}
