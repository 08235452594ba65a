package compass.aurora.client.newui.widget.commands;

import compass.aurora.business.User;
import compass.aurora.business.UserAccount;
import compass.aurora.client.newui.MainApplet;
import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.apptree.impl.AppTreeHelper;
import compass.aurora.client.newui.widget.DataChangingWidget;
import compass.aurora.client.newui.widget.Director;
import compass.aurora.client.newui.widget.FormDirector;
import compass.aurora.client.newui.widget.impl.NotifyDialogForm;
import compass.aurora.client.ui.AuToolkit;
import compass.aurora.service.ObjectStorage;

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

/**
 * BaseAction is an abstract wrapper class for all Actions, which can internally access
 * business-logic at <em>client's</em> side.
 * This class provides default implementation of commonly used methods; so,
 * in most cases you don't need to implement them in derived classes
 * <p/>
 * Please note, that there are several things, which should <b>necessarily</b> be implemented in
 * a derived class.
 * This things are as follows:
 * <ol>
 * <li>Real action's logic itself, which should be implemented in {@link #doIt()} method.</li>
 * <li>Some internal checkings, which are intended to ensure feasibility of action
 * (see {@link ActionChecker}); if the check fails, the action won't be performed.</li>
 * <li>Error-handling if it differs from default;
 * it should be implemented in {@link #onError(Exception)} method.
 * </li>
 * <li>Also there is optional method #onSuccess(...) which is invoked when action is successfully performed,
 * but it's absence won't break invoking process.</li>
 * </ol>
 *
 * <p/>
 * BaseAction executes synchronously in the thread it's invoked from;
 * usually it's a <code>SwingEventsDispatchingThread</code>, where
 * all GUI events are being processed.
 */
public abstract class BaseAction extends Adapter {

    protected UiNode formNode;
    protected UiNode.App appNode;
    protected Director director;
    /**
     * Empty set means checkRights lets the action through; otherwise any one allowed code
     * suffices.
     */
    protected Collection<Integer> actionCodes = new HashSet<Integer>(1);
    private HashMap<String, Object> params = new HashMap<String, Object>();
    /**
     * Returning false from isDoAnyway stops the action silently after beforeDoing, with neither
     * error nor success handling.
     */
    private boolean doAnyway = true;
    /**
     * Reset to true after every successful onSuccess, so a subclass that clears it skips
     * beforeDoing only until the next success.
     */
    protected boolean checkBeforeDoing = true;
    private ActionChecker checker;
    //by default all widgets, which are marked as DataChangingWidget, flush buffers into data objects, which
    //are used as models for these widgets
    private boolean isUpdateFields = true;

    public BaseAction(String command, String label, Icon icon, String tooltip, KeyStroke accellerator, Integer mnemonic, Director director) {
        super(command, label, icon, tooltip, accellerator, mnemonic);
        this.director = director;
        this.formNode = director.getNode();
        // Assumes the tree root is a UiNode.App; other code casts it to MainApplet.
        this.appNode = (UiNode.App) AppTreeHelper.getTreeRoot(formNode);
    }

    public BaseAction(String command, Director director) {
        super(command);
        this.director = director;
        this.formNode = director.getNode();
        this.appNode = (UiNode.App) AppTreeHelper.getTreeRoot(formNode);
    }


    protected final String ACTION_ERROR_TEXT = "Ошибка при выполнении команды";
    protected final String NOT_ALLOWED_RIGHTS_ERROR_TEXT = "Insufficient rights to execute command";
    protected final String NOT_VALID_DATA_ERROR_TEXT = "Insufficient data to execute the command";

    /**
     * Invoked before performing action. Use this method, for fetching some useful data and saving it,
     * so it could be available in {@link #doIt()} and other methods.
     * Also you could perform some action's feasibility checkings, which are usually aren't intended to be perform
     * in background. It's core that when this method is throws some exception, action will immediately fail,
     * <code>doIt()</code> then won't be called
     *
     * @throws Exception if there aren't some useful values or would be used in {@link #doIt()} or
     *                   action can't be performeable at all
     */
    protected void beforeDoing() throws Exception {
        //do nothing
    }

    protected abstract void doIt() throws Exception;

    /**
     * This method checks enabled status and eventually performs action
     */
    public void actionPerformed(ActionEvent e) {

        LoggerContainer.error("RUNNING COMMAND: " + this.getClass().getSimpleName());
        LoggerContainer.error("THREAD ID=" + Thread.currentThread().getId());

        // Collects any failure from checks, beforeDoing, commit or doIt so afterDoing handles all
        // paths in one place.
        Exception catched = null;

        try {
            checkActionEnabling();

            if(checkBeforeDoing)
                beforeDoing();

            if(!isDoAnyway()){
                // Early return skips afterDoing and the finishing log line.
                return;
            }

            if (isUpdateFields) {
                waitForDataCommittingEnd();
            }

            doIt();

        } catch (Exception e1) {
            catched = e1;
        }
        // The result is always null in the synchronous path.
        afterDoing(catched, null);

        LoggerContainer.error("FINISHING COMMAND: " + this.getClass().getSimpleName());

    }

    /**
     * This method ensures that all widgets under current <code>BaseAction</code>
     * (i.e. under the Form, it's associated with) will commit their changes
     * with underlying data objects before
     */
    protected void waitForDataCommittingEnd() throws Exception {

        // Only direct children of the form node are visited, not deeper descendants.
        for (Object nodeObj : formNode.getChildrens().values()) {
            if (nodeObj instanceof DataChangingWidget) {
                ((DataChangingWidget) nodeObj).checkChangesCommitting();
            }
        }
    }

    /**
     * Actually this method should be invoked from event dispatcher thread(EDT).
     * As a conditions for this case are ensure existence all the necessities invoked early in the
     * EDT execution queue
     */
    void afterDoing(Exception catchedException, Object result) {
        // Both handlers may run: a warning exception is shown as an error and then onSuccess is
        // still called.
        doOnErrorSafely(catchedException != null, catchedException);
        // A warning counts as success whether thrown directly or wrapped, e.g. inside an
        // ExecutionException from SwingWorker.get().
        doOnSuccessSafely(catchedException == null || catchedException.getCause() instanceof AuWarningException ||
                catchedException instanceof AuWarningException, result);
    }

    protected void doOnErrorSafely(boolean doIt, Exception e) {
        if (doIt) {
            handleError(e);
        }
    }

    protected void doOnSuccessSafely(boolean doIt, Object result) {
        if (!doIt) {
            return;
        }
        // Failures in onSuccess are shown but not passed to onError, and checkBeforeDoing is then
        // not reset.
        try {
            onSuccess(result);
            checkBeforeDoing=true;
        } catch (Exception e) {
            e.printStackTrace();
            showErrorMessage(e);
        }
    }

    protected void handleError(Exception e) {
        e.printStackTrace();
        onError(e);
    }

    protected void onError(java.lang.Exception e) {
        // A missing session, direct or wrapped in ExecutionException, logs the user off and
        // disables the logoff action.
        if (isSessionError(e)) {
            showErrorMessage(new AuErrorException("An incorrect login has occurred, or the current session has expired.", e));
            FormDirector formDirector = (FormDirector) ((MainApplet) appNode).getFormDirector();
            formDirector.logoff();
            formDirector.getAction("logoff").setEnabled(false);
        } else {
            showErrorMessage(e);
        }
    }

    private boolean isSessionError(Exception e) {
        return e instanceof ExecutionException && e.getCause() instanceof SessionNotFoundException || e instanceof SessionNotFoundException;
    }

    void showErrorMessage(Exception e) {
        // Unwraps one ExecutionException level so the message reflects the exception thrown in
        // doIt.
        Throwable throwable = e instanceof ExecutionException ? e.getCause() : e;

        String message;
        NotifyDialogForm.Type type;
        if (throwable instanceof AuWarningException) {
            message = throwable.getMessage();
            type = NotifyDialogForm.Type.WARNING;
        } else {
            message = createErrorMessage(throwable);
            type = NotifyDialogForm.Type.ERROR;
        }
        FormDirector formDirector = (FormDirector) ((MainApplet) appNode).getFormDirector();
        formDirector.showMessageBox(message, formNode, type);
    }

    protected String createErrorMessage(Throwable e) {
        if (e instanceof AuthorizationException) {
            return ((AuthorizationException) e).toString();
        } else {
            // Application exceptions show only their message; others are prefixed with the class
            // name, e.g. "java.lang.NullPointerException:null".
            return ((e instanceof AuWarningException) || (e instanceof AuErrorException) ? "" : e.getClass().getName() + ":") + e.getMessage();
        }
    }


    /**
     * This method must describe behaviour after successful executing {@link #doIt()}.
     * Notice that, thanks to asynchronous execution of the last, this method will be invoked at EDT
     *
     * @param result result object's type depends on concrete SwingWorker
     * @throws Exception if something went wrong, be careful: in this moment,
     *                   action <b>should already to be performed</b>, so all compensations
     *                   to already occurred effect
     *                   are your responsibility
     */
    protected void onSuccess(Object result) throws Exception {
        //do nothing
    }

    public void setActionCode(Integer... codes) {
        // Codes accumulate across calls; duplicates collapse because the collection is a set.
        actionCodes.addAll(Arrays.asList(codes));
    }


    /**
     * Invoke or performs the action directly in this thread.
     */
    public void invokeManually() {
        // Passing a non-null event lets BackgroundAction accept the call; the command comes from
        // the parameter map, not the action value, so it is null unless put there.
        actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, (String) getParameter(ACTION_COMMAND_KEY)));
    }

    /**
     * @throws Exception usually <code>AuErrorException</code>
     *                   or it's derived class
     */
    protected void checkActionEnabling() throws Exception {
        // check user's rights for current action
        if (!checkRights()) {
            throw new AuErrorException(NOT_ALLOWED_RIGHTS_ERROR_TEXT);
        }

        // check, if all necessary data is presented before executing action
        if (!checkIncomingData()) {
            throw new AuErrorException(NOT_VALID_DATA_ERROR_TEXT);
        }
    }

    public boolean checkRights() throws Exception {
        return BaseAction.checkRights(this);
    }

    public boolean checkIncomingData() throws Exception {
        return BaseAction.checkIncomingData(this);
    }



    // check action right
    public static boolean checkRights(BaseAction command) throws Exception {
        // No action codes means no restriction on who may run the action.
        if (command.getActionCodes().isEmpty()) {
            return true;
        }

        ObjectStorage objectStorage = AuToolkit.getApplication().getObjectStorage();

        // Without storage, user, account or session number, rights are denied rather than an
        // exception raised.
        if (objectStorage == null) {
            return false;
        }

        User user = objectStorage.getAuthorizedUser();
        if (user == null) {
            return false;
        }

        UserAccount userAccount = user.getUserAccount();

        //если учетная запись не проверена
        if (userAccount == null || StringUtil.isEmpty(userAccount.getSessionNumber())) {
            return false;
        }

        // check actionCodes rights
        Rights rights = userAccount.getRights();

        // Any single allowed code grants the right; codes are not all required.
        for (int code : command.getActionCodes()) {
            //если существуют права на данное действие, то продолжаем выполнение операции
            if (rights.isAllowed(code)) {
                return true;
            }
        }
        return false;
    }

    public static boolean checkIncomingData(BaseAction command) throws Exception{
        //no checker implies that it's not necessary to check for it
        ActionChecker checker=command.getChecker();
        // No checker means the data check always passes.
        if(checker==null)
            return true;
        return checker.check();
    }

    protected boolean isDoAnyway() {
        return doAnyway;
    }

    protected void setDoAnyway(boolean doIt) {
        doAnyway = doIt;
    }

    public boolean isLastPreliminaryCheckingSuccessful() {
        return doAnyway;
    }

    public ActionChecker getChecker() {
        return checker;
    }

    protected void setChecker(ActionChecker checker) {
        this.checker = checker;
    }

    public void setIsUpdateFields(boolean isUpdateFields) {
        this.isUpdateFields = isUpdateFields;
    }

    public Collection<Integer> getActionCodes() {
        return actionCodes;
    }

    public void putParameter(String key, Object value) {
        params.put(key, value);
    }

    public Object getParameter(String key){
        return params.get(key);
    }
}
