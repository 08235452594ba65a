/*
 * Routes both action events and mouse clicks to the recipient tree, forwarding only those whose
 * source is a CheckBoxFilter.
 */
package ceab.aurora.client.ui.is;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;

/**
 Типовой обработчик события для кликов пользователя.
 */
public class FilterListener extends AbstractAction {
	private RecipientTreeView recipientTreeView ;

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
		// Events from any other source are ignored.
		if (source instanceof CheckBoxFilter) {
			recipientTreeView.checkboxChanged(source);
		}
	}

}
