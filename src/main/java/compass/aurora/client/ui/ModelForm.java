/*
 * Form that owns one BusinessModel created along with it; both constructors also turn resume off
 * through setResumeForm(false).
 */
package compass.aurora.client.ui;

public class ModelForm extends AuForm {

    /**
     * Final, so getBusinessModel returns the same instance for the form's whole life.
     */
    private final BusinessModel businessModel; 
    
    public ModelForm( AuPane pane )  {
        super( pane );
        businessModel = new BusinessModel();
        setResumeForm(false);	
    }
    
    public ModelForm( AuPane pane, String title )  {
        super(pane, title);
        businessModel = new BusinessModel();
        setResumeForm(false);
    }

    public BusinessModel getBusinessModel() {
        return businessModel;
    }
}
