/*
 * Clears the application's object storage once the user says yes. It then puts back the current
 * period, the distributor division list and the authorized user with its account, switches to the
 * empty intro form and shows a notice. The rights check is overridden to depend only on a
 * logged-in session and never consults the action codes.
 */
package russia.aurora.client.ui.actions;

import core.aurora.service.OID;

import java.awt.event.ActionEvent;
import javax.swing.JOptionPane;

import russia.aurora.business.DistributorDivisionList;
import russia.aurora.business.Period;
import russia.aurora.business.User;

/**
 * Класс действия по очистке кэша.
 */
public class ClearCacheAction extends AuAction {
    public ClearCacheAction(String name) {
        super(name);
    }

    /**
     * Сообщение подверждения
     */
    private static final String CONFIRM = "Очистить кэш данных?";
    /*
      *  Заголовок сообщения о необходимости подверждения действия.
      */
    private static final String CONFIRM_TITLE = "Системное сообщение";

    /**
     * Сообщение об очистке кэша
     */
    private static final String RESTART_NOTICE = "Кэш данных очищен.";
    /**
     * Заголовок сообщения об очистке кэша
     */
    private static final String RESTART_NOTICE_TITLE = "Системное сообщение";

    @Override
    protected void doSomething(ActionEvent evt) throws Exception {
        // The dialog is parented on the application's leaf window, and any answer other than yes,
        // including closing it, leaves the storage untouched.
        int result = showConfirmDialog(CONFIRM, CONFIRM_TITLE);
        if (result == JOptionPane.YES_OPTION) {
            // период и список подразделений сохраняются, чтобы вернуть их в хранилище после очистки
            Period per = (Period) getApplication().getObjectStorage().get(Period.class.getName(), new OID(Integer.valueOf(0)));
            DistributorDivisionList distrDivisionList = (DistributorDivisionList) getApplication().getObjectStorage().get(DistributorDivisionList.class.getName(), new OID(Integer.valueOf(0)));

            getApplication().getObjectStorage().clear();

            getApplication().getObjectStorage().add(per);
            getApplication().getObjectStorage().add(distrDivisionList);
            getApplication().getObjectStorage().add(getApplication().getObjectStorage().getAuthorizedUser().getUserAccount());
            getApplication().getObjectStorage().add(getApplication().getObjectStorage().getAuthorizedUser());
            
            // The target form is given as a class-name string, so renaming that class breaks this
            // switch without a compile error.
            getApplication().getPaneContainer().switchForm("russia.aurora.client.ui.intro.EmptyForm");
            showMessageDialog(RESTART_NOTICE, RESTART_NOTICE_TITLE);
        }
    }

    @Override
    public boolean checkRights() throws Exception {
        User user = getApplication().getObjectStorage().getAuthorizedUser();
        // Allowed when a user is authorized with a non-empty session number; a null account or
        // session number throws, which setEnabledActions turns into a disabled action.
        return user != null && !user.getUserAccount().getSessionNumber().equals("");
    }

}
