/*
 * Multi-line text editor bound to one business object attribute. Its text is written back only on
 * focus loss: through the ObjectAccessor when one is set, else through setAttribute by name, else
 * only as a debug message. updateBO and refresh do nothing, and both checks always pass.
 */
package ceab.aurora.client.ui;

import core.aurora.business.BusinessObject;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.text.Document;

public class AuTextAreaView extends JTextArea implements AttributeView,
EditableComponent, FocusListener
{
    private BusinessObject bo;
    private String attributeName;
    private ObjectAccessor objectAccessor;
    
    public AuTextAreaView()
    {
        super();
        addFocusListener(this);
    }

    public AuTextAreaView(Document doc, String text, int rows, int cols)
    {
        super(doc, text, rows, cols);
        // Only this constructor borrows the look-and-feel text field border; the no-argument one
        // keeps the text area default.
        setBorder(UIManager.getBorder("TextField.border"));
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

    /**
     * Only exactly empty text counts; text of only spaces is not empty.
     */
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
     * The accessor takes priority and is called even when no business object is set. Any exception
     * from either write is logged at debug level and swallowed, so the field keeps its text and
     * shows no error.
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
                        "AuTextAreaView might not be properly initialized. "
                            + "This is not an error in many cases.");
            }
        }
        catch(Exception ex)
        {
            LoggerContainer.debug(ex);
        }
    }


    public ObjectAccessor getObjectAccessor()
    {
        return objectAccessor;
    }


    /**
     * While an accessor is set, the attribute name is not used on focus loss.
     */
    public void setObjectAccessor(ObjectAccessor objectAccessor)
    {
        this.objectAccessor = objectAccessor;
    }
    
    
        
}
