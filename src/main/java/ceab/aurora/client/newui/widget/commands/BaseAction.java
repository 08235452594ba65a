/*
 * Base Swing action for forms: it binds itself to a director's form node and to the application
 * root, checks user rights and incoming data, runs the subclass's doIt() and routes the outcome to
 * onSuccess or onError. actionPerformed does everything on the calling thread in this order:
 * rights and data check, optional beforeDoing, the doAnyway gate, the widget commit wait, then
 * doIt. BackgroundAction reuses the same steps but runs doIt() on a worker thread. Errors appear
 * in the form director's message box, warnings appear as WARNING dialogs, and a lost session logs
 * the user off. The static checks let a widget director enable or disable its buttons without
 * running the action.
 */
package ceab.aurora.client.newui.widget.commands;

import ceab.aurora.business.User;
import ceab.aurora.business.UserAccount;
import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.apptree.impl.AppTreeHelper;
import ceab.aurora.client.newui.widget.DataChangingWidget;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.FormDirector;
import ceab.aurora.client.newui.widget.impl.NotifyDialogForm;
import ceab.aurora.client.ui.AuToolkit;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.AuErrorException;
import core.aurora.service.AuWarningException;
import core.aurora.service.Rights;
import core.aurora.service.StringUtil;
import core.aurora.service.log.LoggerContainer;
import core.aurora.service.security.AuthorizationException;
import core.aurora.service.security.SessionNotFoundException;

import java.awt.event.ActionEvent;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.ExecutionException;

import javax.swing.Icon;
import javax.swing.KeyStroke;

public abstract class BaseAction extends Adapter {
    protected Director director;
    protected UiNode formNode;
    protected UiNode.App appNode;
    /**
     * Rights codes of which any single one is enough; an empty set means no rights are required.
     */
    protected Collection<Integer> actionCodes = new HashSet<Integer>(1);
    /**
     * Named values for this action, kept apart from the Swing Action key/value map.
     */
    private HashMap<String, Object> params = new HashMap<String, Object>();
    /**
     * Cleared through setDoAnyway, typically in beforeDoing, to stop a run without an error;
     * nothing in this class sets it back to true.
     */
    private boolean doAnyway = true;

    /**
     * When false, beforeDoing is skipped; a successful onSuccess turns it back on.
     */
    protected boolean checkBeforeDoing = true;

    /**
     * Data checker for the action; when it is null, the incoming data always counts as sufficient.
     */
    private ActionChecker checker;
    /**
     * When false, actionPerformed does not wait for the widgets to commit pending edits.
     */
    private boolean isUpdateFields = true;
    protected final String ACTION_ERROR_TEXT = "Ошибка при выполнении команды";
    protected final String NOT_ALLOWED_RIGHTS_ERROR_TEXT = "Недостаточно прав для выполнения команды";
    protected final String NOT_VALID_DATA_ERROR_TEXT = "Недостаточно данных для выполнения команды";
    /**
     * Creates action with specified parameters
     *
     * @param command
     * @param label
     * @param icon
     * @param tooltip
     * @param accellerator
     * @param mnemonic
     * @param director
     */
    public BaseAction(String command, String label, Icon icon, String tooltip, KeyStroke accellerator, Integer mnemonic, Director director) {
        super(command, label, icon, tooltip, accellerator, mnemonic);
        this.director = director;
        formNode = director.getNode();
        // The root of the form's tree is cast to UiNode.App, so the form must belong to an
        // application tree.
        appNode = (UiNode.App) AppTreeHelper.getTreeRoot(formNode);
    }


    /**
     * Creates action without parameters
     */
    public BaseAction(String command, Director director) {
        super(command);
        this.director = director;
        formNode = director.getNode();
        appNode = (UiNode.App) AppTreeHelper.getTreeRoot(formNode);
    }

    /**
     * Add action parameter
     *
     * @param key parameter name in hash
     * @param value parameter value
     */
    public void putParameter(String key, Object value) {
        params.put(key, value);
    }

    /**
     * Returns action parameter from hash by key
     *
     * @param key Key name
     * @return
     */
    public Object getParameter(String key) {
        return params.get(key);
    }

    /**
     * Preliminary operations before acting.
     */
    protected void beforeDoing() throws Exception {
    }

    /**
     * Command logic.
     */
    protected abstract void doIt() throws Exception;

    /**
     * Implements actionPerformed(ActionEvent e) from ActionListener class
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // The start, the thread id and the finish of each run are logged at error level.
        LoggerContainer.error("RUNNING COMMAND: " + getClass().getSimpleName() );

        LoggerContainer.error("THREAD ID=" + Thread.currentThread().getId());

        // Any exception from the checks, beforeDoing, the commit wait or doIt is captured here, so
        // afterDoing always receives it.
        Exception cathed = null;
        try {
            checkActionEnabling();
            if (checkBeforeDoing) {
                beforeDoing();
            }
            // Returning here also skips afterDoing, so neither onSuccess nor onError runs.
            if (!isDoAnyway())
                return;
            if (isUpdateFields) {
                waitForDataCommittingEnd();
            }
            doIt();
        }
        catch (Exception e1) {
            cathed = e1;
        }
        afterDoing(cathed, null);
        LoggerContainer.error("FINISHING COMMAND: " + getClass().getSimpleName());
    }


    protected void waitForDataCommittingEnd() throws Exception {
        for (Object o : formNode.getChildrens().values()) {
            if (o instanceof DataChangingWidget) {
                DataChangingWidget dcw = (DataChangingWidget) o;
                // A widget that throws here stops the action before doIt is reached.
                dcw.checkChangesCommitting();
            }
    }
    }

    /**
     * An AuWarningException, thrown directly or found as the cause, takes both paths: onError
     * shows it as a warning dialog, then onSuccess still runs. Any other exception runs only
     * onError, and no exception runs only onSuccess.
     */
    void afterDoing(Exception cathed, Object result) {
        doOnErrorSafely(cathed != null, cathed);
        doOnSuccessSafely(cathed == null || cathed.getCause() instanceof AuWarningException || cathed instanceof AuWarningException, result);
    }

    protected void doOnErrorSafely(boolean cathed, Exception e) {
        if (cathed) {
            handleError(e);
        }
    }

    protected void doOnSuccessSafely(boolean success, Object result) {
        if (!success) return;

        try {
            onSuccess(result);
            // Reached only when onSuccess returned normally, so a failed onSuccess leaves the flag
            // as it was.
            checkBeforeDoing = true;
        } catch (Exception e) {
            e.printStackTrace();
            // Failures inside onSuccess go straight to the message box and never reach onError, so
            // they cannot trigger the session logoff.
            showErrorMessage(e);
        }
    }

    /**
     * The trace is printed before onError, so it is still logged when a subclass overrides
     * onError.
     */
    protected void handleError(Exception e) {
        e.printStackTrace();
        onError(e);
    }

    /**
     * This method will be called if an error occurred during command execution or onSuccess() method has thrown exception
     * overload this method if need to perform some action then.
     *
     * @param e Exception of command execution
     */
    protected void onError(Exception e) {
        // A session error logs the user off
        if (isSessionError(e)) {
            // The original exception is kept as the cause of the message shown before the user is
            // logged off.
            showErrorMessage(new AuErrorException("Произошел некорректный вход в систему либо время текущего сеанса работы истекло.", e));
            FormDirector formDirector = (FormDirector) ((MainApplet) appNode).getFormDirector();
            formDirector.logoff();
            formDirector.getAction("logoff").setEnabled(false);
        } else {
            showErrorMessage(e);
        }
    }

    private boolean isSessionError(Exception e) {
        // Catches a session exception thrown directly and one wrapped by SwingWorker.get() in
        // BackgroundAction.
        return (e instanceof ExecutionException && e.getCause() instanceof SessionNotFoundException) || e instanceof SessionNotFoundException;
    }



    void showErrorMessage(Exception e) {
        Throwable throwable;
        // Only one level of ExecutionException is unwrapped here to choose the dialog type;
        // createErrorMessage unwraps as many levels as it finds.
        if (e instanceof ExecutionException) {
            throwable = e.getCause();
        } else {
            throwable = e;
        }

        String message = null;
        NotifyDialogForm.Type type;
        if (throwable instanceof AuWarningException) {
            message = throwable.getMessage();
            type = NotifyDialogForm.Type.WARNING;
        } else {
            message = createErrorMessage(throwable);
            type = NotifyDialogForm.Type.ERROR;
        }

        ((FormDirector) ((MainApplet) appNode).getFormDirector()).showMessageBox(message, formNode,type);
    }

    protected String createErrorMessage(Throwable throwable) {

        if (throwable instanceof ExecutionException) {
            return createErrorMessage(throwable.getCause());
        }
        if (throwable instanceof AuthorizationException) {
            return ((AuthorizationException) throwable).toString();
        } else {
            // For example, IllegalStateException("bad state") gives
            // "java.lang.IllegalStateException:bad state", while AuErrorException("bad state")
            // gives just "bad state".
            return (throwable instanceof AuWarningException || throwable instanceof AuErrorException? "" : (throwable.getClass().getName() + ":")) + throwable.getMessage();
        }
    }

    /**
     * Called when the command finished without an error (or with a warning).
     * Overload this method to process the result.
     *
     * @param result command result
     */
    protected void onSuccess(Object result) throws Exception {
    }

    /**
     * Determines action codes
     *
     * @return
     */
    public Collection<Integer> getActionCodes() {
        return actionCodes;
    }

    /**
     * Accepted action codes
     */
    public void setActionCode(Integer... codes) {
        // Codes are added to the set, not replacing it, and duplicates collapse: setActionCode(3,
        // 3, 5) on an empty set stores {3, 5}.
        actionCodes.addAll(Arrays.asList(codes));
    }

    /**
     * Performs the action programmatically with a generated action event.
     */
    public void invokeManually() {
        // The event's source is this action and the event is never null, so BackgroundAction's
        // null-event guard lets it through.
        actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, (String) getParameter(ACTION_COMMAND_KEY)));
    }

    /**
     * Check the ability of action performing.
     * Throws exception if forbidden (rights, data, etc...)
     *
     * @throws Exception
     */
    protected void checkActionEnabling() throws Exception {
        // Rights are checked before data, so a user without rights gets the rights message even
        // when data is also missing.
        if (!checkRights()) {
            throw new AuErrorException("Недостаточно прав для выполнения команды");
        }
        if (!checkIncomingData()) {
            throw new AuErrorException("Недостаточно данных для выполнения команды");
        }
    }

    /**
     * Check rights of action
     */
    public boolean checkRights() throws Exception {
        return checkRights(this);
    }

    /**
     * Check incoming data
     */
    public boolean checkIncomingData() throws Exception {
        return checkIncomingData(this);
    }

    /**
     * Check the group of codes (rights) entered to the action
     * @param command Action to check
     * @return
     * @throws Exception
     */
    public static boolean checkRights(BaseAction command) throws Exception {
        // An action with no codes needs no rights and passes without touching the object storage.
        if (command.getActionCodes().isEmpty()) {
            return true;
        }

        ObjectStorage objectStorage = AuToolkit.getApplication().getObjectStorage();
        if (objectStorage == null) {
            return false;
        }
        User user = objectStorage.getAuthorizedUser();
        if (user == null) {
            return false;
        }
        UserAccount userAccount = user.getUserAccount();
        // With no account, or with an empty session number, there is no active session, so every
        // coded action is denied.
        if (userAccount == null || StringUtil.isEmpty(userAccount.getSessionNumber())) {
            return false;
        } else {

            Rights rights = userAccount.getRights();

            // Any single allowed code is enough: with codes {5, 7} and rights that allow only 7,
            // the result is true.
            for (int code : command.getActionCodes()) {
                if (rights.isAllowed(code))
                    return true;
            }
            return false;
        }
    }

    /**
     * Check incoming data for available command performing
     * @param command Action to check
     * @return
     * @throws Exception
     */
    public static boolean checkIncomingData(BaseAction command) throws Exception {
        ActionChecker checker = command.getChecker();
        // A null checker means there is nothing to verify, so the check passes.
        return checker == null ? true : checker.check();
    }

    protected boolean isDoAnyway() {
        return doAnyway;
    }

    protected void setDoAnyway(boolean doAnyway) {
        this.doAnyway = doAnyway;
    }

    /**
     * Reports the doAnyway flag as left by the most recent beforeDoing.
     */
    public boolean isLastPreliminaryCheckingSuccessful() {
        return doAnyway;
    }

    public ActionChecker getChecker() {
        return checker;
    }

    protected void setChecker(ActionChecker checker) {
        this.checker = checker;
    }

    public void setIsUpdateFields(boolean updateFields) {
        isUpdateFields = updateFields;
    }
}
