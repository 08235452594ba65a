/*
 * Save action for notice letters: after saving, it raises the state number of the letter shown in
 * the active form to 1 if it is below 1, then runs the inherited after-save step.
 */
package compass.aurora.client.ui.employee.claims;

import compass.aurora.business.claims.NoticeLetter;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.actions.SaveAction;

import java.awt.event.ActionEvent;

public class SaveNoticeLetterActionNew extends SaveAction {
    public SaveNoticeLetterActionNew(String name) {
        super(name);
    }
    
    protected void afterDoing(ActionEvent e) throws Exception {
        AuPane pane = getApplication().getPaneContainer().getActivePane();
        NoticeLetter letter = (NoticeLetter)pane.getActiveForm().getMainView().getBusinessObject();
        // States of 1 and above are left as they are; only lower values are raised.
        if (letter.getStateNumber() < 1) {
            letter.setStateNumber(1);
        }
        super.afterDoing(e);
    }
}
