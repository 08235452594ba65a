/*
 * Single-line text field bound to one business object attribute. Its text is written back on focus
 * loss through the ObjectAccessor, else through setAttribute by attribute name, else only as a
 * debug message. updateBO and refresh are empty, checks always pass, and isEmpty counts only
 * exactly empty text.
 */
package ceab.aurora.client.ui;

import core.aurora.business.BusinessObject;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextField;
import javax.swing.text.Document;

public class AuTextFieldView extends JTextField implements AttributeView,
EditableComponent, FocusListener 
{
	private BusinessObject bo;
	private String attributeName;	
	private ObjectAccessor objectAccessor;
	
	/**
	 * Chains to the document constructor, which registers the field as its own focus listener;
	 * every String and int constructor goes the same way.
	 */
	public AuTextFieldView() 
	{		
		this(null, null, 0);
	}	
	
	/**
	 * Uses the date's toString as the text. This constructor registers no focus listener, so edits
	 * made here are not written back on focus loss.
	 */
	public AuTextFieldView(AuDate text)
	{
		super(text.toString());
	}	
	
	public AuTextFieldView(String text) 
	{
		this(null, text, 0);
	}
		
	public AuTextFieldView(int columns) 
	{
		this(null, null, columns);
	}
	
	public AuTextFieldView(String text, int columns) 
	{
		this(null, text, columns);		
	}
	
	public AuTextFieldView(Document doc, String text, int columns) 
	{
		super(doc, text, columns);
		addFocusListener(this);
	}

	public void setBusinessObject(BusinessObject bo)
	{
		this.bo = bo;
	}
	
	public BusinessObject getBusinessObject()
	{
		return bo;
	}
	
	public void setAttributeName(String attributeName)
	{
		this.attributeName = attributeName;
	}
	
	public String getAttributeName()
	{
		return attributeName;
	}
	
	public Object getValue()
	{
		return super.getText();
	}
	
	public boolean isEmpty()
	{
		return super.getText().equals("");
	}
	
	public boolean check()
	{
		return true;
	}
	
	public void updateBO() throws Exception
	{
	}
	
	public void refresh()
	{
	}
	
	public boolean checkControls() throws Exception
	{
		return true;
	}

	public void focusGained(FocusEvent e) 
	{
		//ignore
	}

	/**
	 * The accessor path wins even with a null business object. A failure in either write is logged
	 * at debug level and dropped, so the user sees no error and the text stays as typed.
	 */
	public void focusLost(FocusEvent e) 
	{
        try
        {
            BusinessObject bo = getBusinessObject();
            if(objectAccessor != null)
                objectAccessor.setValue(bo, getText());
            else
            {
                String attr = getAttributeName();
                if(bo != null && attr != null)
                    bo.setAttribute(attr, getText());
                else
                    LoggerContainer.debug(
                            "AuTextFieldView might not be properly initialized. "
                            + "This is not an error in many cases.");
            }
        }
        catch(Exception ex)
        {
            LoggerContainer.debug(ex);
        }
	}

    
    /**
     * @return Returns the objectAccessor.
     */
    public ObjectAccessor getObjectAccessor()
    {
        return objectAccessor;
    }

    
    /**
     * @param objectAccessor The objectAccessor to set.
     */
    public void setObjectAccessor(ObjectAccessor objectAccessor)
    {
        this.objectAccessor = objectAccessor;
    }
    
    
}
