/*
 * Forwards action and mouse click events to a RecipientTreeView. It passes the event source to
 * checkboxChanged only when that source is a CheckBoxFilter; any other source is ignored.
 */
package compass.aurora.client.ui.is;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;

public class FilterListener extends AbstractAction {
	private final RecipientTreeView recipientTreeView;
	
	public FilterListener(RecipientTreeView recipientTreeView) {
		this.recipientTreeView = recipientTreeView;
	}
	
	public void actionPerformed(ActionEvent e) {
		doAction(e.getSource());
	}

	public void mouseClicked(MouseEvent e) {
		doAction(e.getSource());
	}
	
	private void doAction(Object source) {
		if (source instanceof CheckBoxFilter)
			recipientTreeView.checkboxChanged(source);
	}
}
