/*
 * Shows a notice letter as a header grid above a body text area. prepare lays out the four header
 * columns and the body panel and adds the back and print buttons. resume then reads the
 * NoticeLetterId form parameter, loads the letter from object storage and binds it to both views.
 * The inner BodyNoticeLetterView holds the letter's body text, and getMainView copies that text
 * into the letter on every call; the verifiable form base reaches this through
 * getChangeableBusinessObject.
 */
package ceab.aurora.client.ui.claims;

import ceab.aurora.business.claims.NoticeLetter;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.AuVerifiableForm;
import ceab.aurora.client.ui.GuiException;
import ceab.aurora.client.ui.TableModelDescriptor;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.WiseGridView;
import ceab.aurora.client.ui.actions.SystemActions;
import ceab.aurora.client.ui.claims.print.PrintableNoticeLetterForm;

import core.aurora.business.BusinessObject;
import core.aurora.service.OID;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.KeyListener;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class NoticeLetterForm extends AuVerifiableForm 
{
	/**
	 * Grid of four header cells, one for each of the four columns added in prepare.
	 */
	private WiseGridView headerNoticeLetterView = new WiseGridView(4,1);    
    protected BodyNoticeLetterView bodyNoticeLetterView = new BodyNoticeLetterView();
    
    public NoticeLetterForm(AuPane pane) 
    {
        super(pane);
        // Because the body starts non-editable, the first branch of the test in resume fails
        // unless the body is made editable later.
        bodyNoticeLetterView.setEditable(false);
        setPrintableTwinName(PrintableNoticeLetterForm.class.getName());
    }
    
    public void prepare()throws Exception{
    	
    	TableModelDescriptor descriptor = new TableModelDescriptor();

		descriptor.addColumn("Кому: ", "ToField");
		descriptor.addColumn("От: ", "FromField");
		descriptor.addColumn("Дата: ", "Date");
		descriptor.addColumn("Исх. #", "OutgoingNumber");

		headerNoticeLetterView.init( descriptor, 4, 1 );  
				
		getForm().add(headerNoticeLetterView, BorderLayout.NORTH);  
        getForm().add(bodyNoticeLetterView,BorderLayout.CENTER);        
        initButtons();
    }
    public void resume()throws Exception{
        // The parameter must hold a decimal integer: a missing or non-numeric value makes parseInt
        // throw before any lookup.
        OID oid = new OID(Integer.valueOf(Integer.parseInt(getFormParameter("NoticeLetterId"))));  	
    	NoticeLetter letter = (NoticeLetter)getPane().getApplication().getObjectStorage().get(
    			NoticeLetter.class.getName(), oid);    	
    	
    	headerNoticeLetterView.setBusinessObject(letter);
    	bodyNoticeLetterView.setBusinessObject(letter);
    	
    	// The text is written back and the state moves to 1 in two cases: an editable body in
    	// state 0, or state 3 whatever the body's editability.
    	if((bodyNoticeLetterView.isEditable() && state == 0) || state == 3)
    	{
    		bodyNoticeLetterView.updateBO();
    		setState(1);
    	}
    }
    
    public class BodyNoticeLetterView extends JPanel implements View 
    {        
    	/**
    	 * Stays null until setBusinessObject is called; refresh, updateBO and isBOChanged all
    	 * dereference it, so they must only run after binding.
    	 */
    	private NoticeLetter letter;
    	private JTextArea taBody = new JTextArea();
       
        public BodyNoticeLetterView() 
        {
        	taBody.setFont(new Font("Arial",Font.PLAIN,12));
            setLayout(new BorderLayout());
            add(new JScrollPane(taBody), BorderLayout.CENTER);
        }

        public void setBusinessObject(BusinessObject letter) 
        {
            this.letter = (NoticeLetter)letter;
            refresh();
        }

        public BusinessObject getBusinessObject() 
        {
            return letter;
        }

        public void refresh() 
        {
        	taBody.setText(letter.getBody());
        }

        public boolean checkControls() 
        {            
            return true;
        }

        public void updateBO() 
        {        	
            letter.setBody(taBody.getText());            
        }
        
        public void setEditable(boolean editable)
        {
        	taBody.setEditable(editable);
        }
        
        public boolean isEditable()
        {
            return taBody.isEditable();
        }
        
        /**
         * Reports a change only while the body is editable and its text differs from the stored
         * body, so a read-only body never reports a change.
         */
        public boolean isBOChanged()
        {
            return taBody.isEditable()
                &&(!taBody.getText().equals(letter.getBody()));            
        }
        
        /**
         * The listener is also registered on the text area, because key events go to the focused
         * text area rather than to the surrounding panel.
         */
        public synchronized void addKeyListener(KeyListener l) 
        {
        	taBody.addKeyListener(l);
            super.addKeyListener(l);
        }
    }

    public View getMainView()
    {
    	// Because of this write-back, every call overwrites the letter's body with the current
    	// text area content.
    	bodyNoticeLetterView.updateBO();
        return bodyNoticeLetterView;
    }
    
    protected void initButtons() throws Exception
    {    	
        createToolBarButton(SystemActions.BACK);
        createToolBarButton(SystemActions.PRINT);
    }
    
    protected BusinessObject getChangeableBusinessObject() 
    {
        // Any failure, including one from updateBO inside getMainView, is rethrown as a
        // GuiException.
        try 
        {
            return getMainView().getBusinessObject();
        } 
        catch (Exception e) 
        {
            throw new GuiException("Ошибка при проверке состояния объекта", e);
        }
    }
}
