/*
 * Adds nothing to AuForm; both constructors only forward to the matching AuForm constructor.
 */
package compass.aurora.client.ui.intro;

import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.AuPane;

public class EmptyForm extends AuForm {

	public EmptyForm(final AuPane pane) {
		super(pane);
	}
	
	public EmptyForm(){
		super();
	}

}
