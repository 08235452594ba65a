/*
 * Supplies a confirmation prompt for creating a notice letter. The title and the message are both
 * the fixed text "Create letter?".
 */
package ceab.aurora.client.ui.employee.claims;

import ceab.aurora.client.ui.actions.ConfirmableAction;
import ceab.aurora.client.ui.actions.SimpleAction;

import java.awt.event.ActionEvent;

/**
 * The confirmation is presented through the ConfirmableAction methods, as implemented below.
 */
public class ConfirmCreateNoticeLetterAction extends SimpleAction implements ConfirmableAction 
{

    public ConfirmCreateNoticeLetterAction(String id) {
        super(id);
    }

    protected void doSomething(ActionEvent e) throws Exception 
    {
        
    }

    @Override
    public String getConfirmationTitle() 
    {
        return "Создать письмо?";
    }

    @Override
    public void setConfirmationTitle(String title) 
    {
        
    }

    @Override
    public String getConfirmationMessage() 
    {
        return "Создать письмо?";
    }

    @Override
    public void setConfirmationMessage(String message) 
    {
        
    }

}
