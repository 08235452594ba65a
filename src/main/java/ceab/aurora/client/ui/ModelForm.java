/*
 * A form that owns a single BusinessModel for its whole lifetime and calls setResumeForm(false) in
 * both of its constructors.
 */
package ceab.aurora.client.ui;

public class ModelForm	extends AuForm {

	private final BusinessModel businessModel = new BusinessModel();


	public ModelForm (AuPane pane) {
		super(pane);
		setResumeForm(false);
	}


	public ModelForm (AuPane pane, String title) {
		super(pane, title);
		setResumeForm(false);
	}


	public BusinessModel getBusinessModel () {
		return businessModel;
	}

}
