/*
 * Save action for a notice letter that, after saving, raises the letter in the active form to
 * state 1 when it is lower, then runs the inherited afterDoing step.
 */
package ceab.aurora.client.ui.employee.claims;

import ceab.aurora.business.claims.NoticeLetter;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.actions.SaveAction;

import java.awt.event.ActionEvent;

public class SaveNoticeLetterActionNew extends SaveAction {

	public SaveNoticeLetterActionNew(String menuCaption) {
		super(menuCaption);
	}

	@Override
	protected void afterDoing(ActionEvent e) throws Exception {
		AuPane pane = getApplication().getPaneContainer().getActivePane();
		NoticeLetter letter =
            (NoticeLetter)pane.getActiveForm().getMainView().getBusinessObject();
		// A state below 1, such as 0 or -1, becomes 1. A state already 1 or higher is kept.
		if( letter.getStateNumber() < 1)
			letter.setStateNumber(1);
		super.afterDoing(e);
	}
}
