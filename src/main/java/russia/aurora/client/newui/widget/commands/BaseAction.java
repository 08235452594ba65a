/*
 * Base for form commands: it gets the form node from its Director and the application root above
 * it, and runs a fixed pipeline. actionPerformed checks rights and incoming data, calls
 * beforeDoing, may stop silently when doAnyway is false, commits pending widget edits, and calls
 * doIt. afterDoing then sends any exception to the error path and a clean or warning result to
 * onSuccess. Session errors log the user off; other errors and warnings appear in a message box.
 * Rights come from the authorized user's account, and the data check comes from an optional
 * ActionChecker.
 */
package russia.aurora.client.newui.widget.commands;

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

import russia.aurora.business.User;
import russia.aurora.business.UserAccount;
import russia.aurora.client.newui.MainApplet;
import russia.aurora.client.newui.apptree.UiNode;
import russia.aurora.client.newui.apptree.impl.AppTreeHelper;
import russia.aurora.client.newui.widget.DataChangingWidget;
import russia.aurora.client.newui.widget.Director;
import russia.aurora.client.newui.widget.FormDirector;
import russia.aurora.client.newui.widget.impl.NotifyDialogForm;
import russia.aurora.client.ui.AuToolkit;
import russia.aurora.service.ObjectStorage;

public abstract class BaseAction extends Adapter {

    protected Director director;
    protected UiNode.App appNode;
    protected UiNode formNode;
    /**
     * An empty set means the action needs no rights.
     */
    protected Collection<Integer> actionCodes = new HashSet<Integer>(1);
    private HashMap<String, Object> params = new HashMap<String, Object>();
    /**
     * beforeDoing can clear this with setDoAnyway so the action ends quietly without an error.
     */
    private boolean doAnyway=true;
    /**
     * Only a successful run sets this back to true, so a subclass can skip beforeDoing for one
     * run.
     */
    protected boolean checkBeforeDoing=true;//нужно ли вызывать 'beforeDoing' в основном методе запуска обработчика команды.
    
    private ActionChecker checker;  
    /**
     * When false, edits pending in the form's widgets are not committed before doIt.
     */
    private boolean isUpdateFields = true; //нужно ли проводить метод waitForDataCommittingEnd в actionPerformed

    protected final String ACTION_ERROR_TEXT = "Ошибка при выполнении команды";
    protected final String NOT_ALLOWED_RIGHTS_ERROR_TEXT = "Недостаточно прав для выполнения команды";
    protected final String NOT_VALID_DATA_ERROR_TEXT = "Недостаточно данных для выполнения команды";

    public BaseAction(String command, String label, Icon icon, String tooltip, KeyStroke accellerator, Integer mnemonic, Director director) {
        super(command, label, icon, tooltip, accellerator, mnemonic);
        this.director = director;
        formNode = director.getNode();
        appNode=(UiNode.App)AppTreeHelper.getTreeRoot(formNode);
    }

    public BaseAction(String command, Director director) {
        super(command);
        this.director = director;
        formNode = director.getNode();
        appNode=(UiNode.App)AppTreeHelper.getTreeRoot(formNode);
    }
    
    public void putParameter(String key, Object value) {
        params.put(key, value);
    }
    
    public Object getParameter(String key) {
        return params.get(key);
    }
    
    protected void beforeDoing() throws Exception{
        
    }
    
    protected abstract void doIt() throws Exception;
    
    public void actionPerformed(ActionEvent e) {
        LoggerContainer.error("RUNNING COMMAND: " + getClass().getSimpleName());
        LoggerContainer.error("THREAD ID="+Thread.currentThread().getId());

        Exception catched = null;
        try{
            checkActionEnabling();
            if (checkBeforeDoing)
                beforeDoing();
            if (!isDoAnyway()) {
                return;
            }
            if (isUpdateFields)
                waitForDataCommittingEnd();
            doIt();
        } catch (Exception e1){
               catched = e1;
        }

        // Runs in every case; the result is always null on this synchronous path.
        afterDoing(catched, null);
        LoggerContainer.error("FINISHING COMMAND: " + getClass().getSimpleName());
    }

    protected void waitForDataCommittingEnd() throws Exception{
        for (Object o:formNode.getChildrens().values()){
            if (o instanceof DataChangingWidget){
                ((DataChangingWidget)o).checkChangesCommitting();
            }
        }
    }


    void afterDoing(Exception catched, Object result){
        doOnErrorSafely(catched != null, catched);
        // An AuWarningException, thrown directly or as a cause, leads to both a warning message
        // and onSuccess.
        doOnSuccessSafely(catched == null || catched.getCause() instanceof AuWarningException || catched instanceof AuWarningException, result);
    }

    protected void doOnErrorSafely(boolean doIt, Exception e) {
        if (doIt) handleError(e);
    }

    protected void doOnSuccessSafely(boolean doIt, Object result){
        if (!doIt) return;

        try{
            onSuccess(result);
            checkBeforeDoing=true;
        } catch (Exception e) {
            e.printStackTrace();
            // An exception from onSuccess is shown directly and does not reach onError.
            showErrorMessage(e);
        }
    }

    protected void handleError(Exception e) {
        e.printStackTrace();
        onError(e);
    }

    protected void onError(Exception e) {
        // An expired or missing session also logs the user off and disables the logoff action.
        if (isSessionError(e)) {    
            showErrorMessage(new AuErrorException("Произошел некорректный вход в систему либо время текущего сеанса работы истекло.", e));
            FormDirector formDirector = (FormDirector)((MainApplet)appNode).getFormDirector();
            formDirector.logoff();
            formDirector.getAction("logoff").setEnabled(false);
        } 
        else{
            showErrorMessage(e);
        }        
    }

    private boolean isSessionError(Exception e) {
        // && binds before ||, so this matches a SessionNotFoundException thrown directly or
        // wrapped as the cause of an ExecutionException.
        return e instanceof ExecutionException && e.getCause() instanceof SessionNotFoundException|| e instanceof SessionNotFoundException;
    }

    void showErrorMessage(Exception e) { 
      Throwable throwable;

      // Only one level of ExecutionException is unwrapped here; createErrorMessage unwraps
      // further.
      if (e instanceof ExecutionException){ 
            throwable = e.getCause();
      } else{
            throwable = e; 
      }      

      String message;
      NotifyDialogForm.Type type;

      if (throwable instanceof AuWarningException){ 
          type = NotifyDialogForm.Type.WARNING;
          message = throwable.getMessage();
      } else{
          type = NotifyDialogForm.Type.ERROR;
          message = createErrorMessage(throwable);        
      }

      ((FormDirector)((MainApplet)appNode).getFormDirector()).showMessageBox(message, formNode, type);
    }

    protected String createErrorMessage(Throwable throwable) {
       if (throwable instanceof ExecutionException)
            return createErrorMessage(throwable.getCause());

       if (throwable instanceof AuthorizationException) 
           return ((AuthorizationException)throwable).toString();

      // Application exceptions show only their message, while others get a class prefix, so
      // IllegalStateException("x") gives "java.lang.IllegalStateException:x".
      return ((throwable instanceof AuWarningException || throwable instanceof AuErrorException)? "":throwable .getClass().getName()+":") + throwable.getMessage();
    }

    protected void onSuccess(Object result) throws Exception{};
        
    public Collection<Integer> getActionCodes() {
        return actionCodes;
    }

    public void setActionCode(Integer... functionNumbers){
        actionCodes.addAll(Arrays.asList(functionNumbers));
    }

    public void invokeManually(){
        // Event id 1001 is ActionEvent.ACTION_PERFORMED; the command string comes from this
        // action's parameter map under ACTION_COMMAND_KEY.
        actionPerformed(new ActionEvent(this, 1001, (String)getParameter(ACTION_COMMAND_KEY)));
    }

    protected void checkActionEnabling() throws Exception {
        if(!checkRights())
            throw new AuErrorException("Недостаточно прав для выполнения команды");
        if(!checkIncomingData())
            throw new AuErrorException("Недостаточно данных для выполнения команды");
    }
    
    public boolean checkRights() throws Exception {
        return checkRights(this);
    }

    public boolean checkIncomingData() throws Exception{
        return checkIncomingData(this);
    }
    
    /**
     * One allowed code is enough: with codes {5, 7} and only 7 allowed, the result is true. A
     * missing storage, user, account or session number gives false.
     */
    public static boolean checkRights(BaseAction command) throws Exception{
        if (command.getActionCodes().isEmpty())
            return true;
        ObjectStorage objectStorage=AuToolkit.getApplication().getObjectStorage();
        if(objectStorage==null)
            return false;
        User user = objectStorage.getAuthorizedUser();
        if(user==null)
            return false;;
        UserAccount userAccount = user.getUserAccount();
        if(userAccount==null||StringUtil.isEmpty(userAccount.getSessionNumber()))
            return false;
        Rights rights=userAccount.getRights();
        for (int functionCode:command.getActionCodes())
            if (rights.isAllowed(functionCode))
                return true;
        return false;
    }

    public static boolean checkIncomingData(BaseAction command) throws Exception{
        ActionChecker checker=command.getChecker();
        // With no checker, the data check passes.
        return checker==null||checker.check();
    }

    protected boolean isDoAnyway() {
        return doAnyway;
    }

    protected void setDoAnyway(boolean doAnyway) {
        this.doAnyway = doAnyway;
    }

    /**
     * Reports whether the last beforeDoing left the action allowed to run.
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

    public void setIsUpdateFields(boolean isUpdateFields) {
        this.isUpdateFields = isUpdateFields;
    }
}
