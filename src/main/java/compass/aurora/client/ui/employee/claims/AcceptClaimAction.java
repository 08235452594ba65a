package compass.aurora.client.ui.employee.claims;

import compass.aurora.client.ui.actions.ConfirmableAction;
import compass.aurora.client.ui.actions.SimpleAction;

/**
 * An action that asks the user for confirmation before the claim is completed; title and message
 * can be replaced through the setters.
 */
public class AcceptClaimAction
    extends SimpleAction
    implements ConfirmableAction
{

    private String message;
    private String title = "Вы уверены ?";

//////////////////////////////////////////////////////////////////////////////192/001

    public AcceptClaimAction(String name)
    {
        super(name);
        message = "Вы хотите завершить претензию ?";
        // Marks the type of check applied to this action; AcceptAllItemsAction uses 2.
        checkActionType=4;
    }

//////////////////////////////////////////////////////////////////////////////192/100

    /**
     * Возвращает заголовок подтверждения показываемого пользователю
     * @see javax.swing.JOptionPane#showConfirmDialog(Component ,Object ,String ,int , int)
     */
    public String getConfirmationTitle()
    {
        return title;
    }
    
    /** 
     * @see #getConfirmationTitle
     */
    public void setConfirmationTitle(String title)
    {
        this.title = title;
    }


    /**
     * Возвращает вопрос подтверждения показываемый пользователю
     * @see javax.swing.JOptionPane#showConfirmDialog(Component ,Object ,String ,int , int)
     */
    public String getConfirmationMessage()
    {
        return message;
    }

    /**
     * Устанавливает вопрос подтверждения показываемый пользователю.
     * @see #getConfirmationMessage
     */
    public void setConfirmationMessage(String message)
    {
        this.message = message;
    }

}
