/*
 * Closes the active dialog like its parent and, in afterDoing, sets the DD_EXCEPTION tracking
 * property to false before calling the parent's afterDoing.
 */
package compass.aurora.client.ui.actions;

import compass.aurora.client.ui.tracking.TrackingProperty;

import java.awt.event.ActionEvent;

public class CloseInquiryDialogAction extends CloseDialogAction {
	protected void afterDoing(ActionEvent e) throws Exception {
		TrackingProperty.putProperty(TrackingProperty.DD_EXCEPTION, Boolean.FALSE);
		super.afterDoing(e);
	}
}
