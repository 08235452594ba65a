/*
 * A form with no content of its own, built with or without a pane.
 */
package ceab.aurora.client.ui.intro;

import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.AuPane;

public class EmptyForm extends AuForm {

	public EmptyForm(AuPane pane) {
		super(pane);
	}
	
	public EmptyForm() {
		super();
	}
}
