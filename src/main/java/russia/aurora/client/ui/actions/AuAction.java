package russia.aurora.client.ui.actions;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuBONotSavedException;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;
import core.aurora.service.CollectionUtil;
import core.aurora.service.Condition;
import core.aurora.service.OID;
import core.aurora.service.ObjectUtil;
import core.aurora.service.ParamStorage;
import core.aurora.service.Rights;
import core.aurora.service.StringUtil;
import core.aurora.service.log.LoggerContainer;
import core.aurora.service.security.AccessDeniedException;
import core.aurora.service.security.AuthorizationException;
import core.aurora.service.security.SessionNotFoundException;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.net.URL;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.MissingResourceException;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import russia.aurora.business.User;
import russia.aurora.business.UserAccount;
import russia.aurora.client.service.progress.AuProgressWatcher;
import russia.aurora.client.service.progress.NextStepException;
import russia.aurora.client.service.progress.ProgressStep;
import russia.aurora.client.service.progress.ProgressStepList;
import russia.aurora.client.ui.Application;
import russia.aurora.client.ui.ApplicationUtils;
import russia.aurora.client.ui.AuDialog;
import russia.aurora.client.ui.AuForm;
import russia.aurora.client.ui.AuPane;
import russia.aurora.client.ui.AuVerifiableForm;
import russia.aurora.client.ui.PaneContainer;
import russia.aurora.client.ui.UiUtils;
import russia.aurora.client.ui.View;
import russia.aurora.client.ui.search.SearchAction;
import russia.aurora.service.ObjectStorage;

/**
 * Действие в приложении.
 * Действие хранит информацию о том, в какой форме или диалоге оно отображается, контролирует корректность работы при выставлении состояния для всех ее компонентов (в соответствии c состоянием формы), позволяет изменить картинку и всплывающую пояснительную подсказку.
 */
public abstract class AuAction extends AbstractAction implements SystemAction {

    /**
     * Поле, по которому {@link javax.swing.Action#getValue(String)} возвращает больший значок действия.
     */
    public static final String LARGE_ICON = "largeIcon";

    /**
     * Типы действий
     */
    public static final class Types {
        /**
         * Обычное действие.
         * Проверка данных (при их наличии) на корректность введенных значений не проиходит.
         * Проверка конфликтности при сохранении выполняется.
         */
        public static final int CHECK = 1;

        /**
         * Действие не подразумевает внесение изменений на каком-либо уровне.
         * Поэтому не надо выполнять проверки, описанные для действий типа {@link #CHECK}.
         */
        public static final int NOT_CHECK = 2;

        /**
         * Действие аналогично обычному, но для элементов формы, для которых ранее была проверена корректность, повторная проверка на конфликтность не производится
         */
        public static final int RECHECK = 3;

        /**
         * Действие используется для записи данных в БД.
         * Генерирует {@link AuVerifiableForm#TO_SAVE} для локальной проверки на корректность при нажатии на кнопку, далее действие изменяет(понижает) это состояние до {@link AuVerifiableForm#CHANGED}, производит проверку на конфликтность при сохранении и (после сохранения) генерирует состояние {@link AuVerifiableForm#SAVED}
         */
        public static final int SAVE = 4;

        private Types() {
            throw new java.lang.AssertionError();
        }
    }


    /**
     * Default type; both constructors set it again, so subclasses change it after construction
     * through setCheckActionType.
     */
    protected int checkActionType = Types.CHECK;
    /**
     * Codes checked by checkRights; an empty set means checkRights always returns false for the
     * base implementation.
     */
    private Collection<Integer> actionCodes = new HashSet<Integer>(1);
    protected int actionCode = 0x40000000;

    protected Application application;
    private PaneContainer paneContainer;

    protected ProgressStepList progressStepList;

    /**
     * Lock that serializes the body of actionPerformed; it is also handed to SeparateSubTask so
     * the threaded path takes the same lock.
     */
    private Object semaphore = (new Object());

    /**
     * Position of this action in a chain, starting at 1; a chained call sets it on the next action
     * and resets it to 1 afterwards.
     */
    protected int chainIndex = 1;


    /**
     * Constructor
     * @param name
     * @see AbstractAction#AbstractAction(String)
     */
    public AuAction(String name) {
        super(name);
        this.checkActionType = Types.CHECK;
    }

    /**
     * Constructor
     * @see AbstractAction#AbstractAction()
     */
    public AuAction() {
        super();
        this.checkActionType = Types.CHECK;
    }

    /**
     * This method will be invoked by Swing then user will chose this action to do
     * @param e
     * @see javax.swing.Action#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e) {
        try {
            try {
                // A declined unsaved-data prompt ends the action quietly, without an error report.
                checkConditions();
            } catch (AuBONotSavedException ex) {// если не хочет, то ничего она не делает
                return;
            }

            if (!checkRights()) {
                throw new AuErrorException(new StringBuilder().append("Доступ запрещен. Код действия: [").append(this.getClass().getName()).append("]").toString());
            }

            final AuProgressWatcher auProgressWatcher = application.getProgressWatcher();

            // если наблюдатель прогресса свободен, собираем шаги прогресса
            if (!auProgressWatcher.isUsed()) {
                // The step list is rebuilt only when the watcher is free, so a nested call made
                // while progress is running keeps the list already set.
                this.setProgressStepList(collectProgressStepList());
            }

            // при наличии шагов прогресса действие выполняется в отдельном потоке
            if (!auProgressWatcher.isUsed() && (progressStepList != null) && (!progressStepList.isEmpty())) {
                // With progress steps the work runs in SeparateSubTask and this thread waits until
                // the task finishes or the watcher becomes busy.
                final SeparateSubTask t = new SeparateSubTask(e, this, semaphore);

                t.start();

                ObjectUtil.waitQuiet(new Condition() {
                    @SuppressWarnings("LockAcquiredButNotSafelyReleased")
                    public boolean proper(Object aThis) {
                        return (t.isFinished() || auProgressWatcher.isUsed());
                    }
                });
            } else {
                // Synchronous path, used when there are no steps or the watcher is already busy,
                // which includes steps running inside the separate task.
                synchronized (semaphore) {
                    // логика действия. ее реализация на уровне следующего уровня наследования
                    if (this instanceof NotifyAction) {
                        ((NotifyAction) this).setDone(false);
                    }

                    // Any open search dialog is closed before the action runs.
                    SearchAction action = (SearchAction) ApplicationUtils.getAction(application, MainActions.SEARCH);
                    if (action != null) {
                        action.closeDialog();
                    }

                    LoggerContainer.debug(String.format("start beforeDoing (Класс действия:%s)", this.getClass().getName()));
                    beforeDoing(e);
                    LoggerContainer.debug(String.format("end beforeDoing (Класс действия:%s)", this.getClass().getName()));

                    //make a confirmation if necessary
                    if (this instanceof ConfirmableAction) {
                        // Confirmation comes after beforeDoing, so beforeDoing may prepare the
                        // message; a refusal throws and skips doSomething.
                        ActionConfirmation.confirmAction((ConfirmableAction) this);
                    }

                    LoggerContainer.debug(String.format("start doSomething (Класс действия:%s)", this.getClass().getName()));
                    doSomething(e);
                    LoggerContainer.debug(String.format("end doSomething (Класс действия:%s)", this.getClass().getName()));

                    // Notification shown here only for an incomplete result, before afterDoing and
                    // the chain; a complete result is reported after the chain has run.
                    if ((this instanceof NotifyAction) && (((NotifyAction) this).isDone()) && !(((NotifyAction) this).isComplete())) {
                        showMessageDialog(((NotifyAction) this).getNotification(), "Сохранение");
                        ((NotifyAction) this).setDone(false);
                    }

                    afterDoing(e);

                    //if this is a chain action and has a nextaction
                    if ((this instanceof ChainAction) && !(this instanceof NonChainAction) && ((ChainAction) this).getNextAction() != null) {
                        AuAction nextAction = ((ChainAction) this).getNextAction();
                        // The next action runs synchronously under this lock with an incremented
                        // index; an exception from it propagates into this action's catch.
                        nextAction.chainIndex = chainIndex + 1;
                        nextAction.actionPerformed(e);
                        nextAction.chainIndex = 1;
                    }

                    if ((this instanceof NotifyAction) && ((NotifyAction) this).isDone() && ((NotifyAction) this).isComplete()) {
                        showMessageDialog(((NotifyAction) this).getNotification(), "Сохранение");
                        ((NotifyAction) this).setDone(false);
                    }
                }
            }

        }
        catch (Exception e1) { // если не получилось,то

            // On a failed save the active form is returned to state 2, the same state that
            // checkConditions treats as unsaved.
            if (checkActionType == Types.SAVE) {
                AuForm form = application.getPaneContainer().getActivePane().getActiveForm();
                if (form instanceof AuVerifiableForm) {
                    ((AuVerifiableForm) form).setState(2);
                }
            }

            // Errors are reported, not rethrown, so Swing's event dispatch is never interrupted by
            // an action failure.
            reportException(e1);
        }
    }

    /**
     * Sets codes at corresponding to this action object.
     * @param actionCodes action codes
     * @see SystemAction
     */
    public void setActionCode(Integer... actionCodes) {
        // Codes accumulate; call clearCodes first to replace them.
        this.actionCodes.addAll(Arrays.asList(actionCodes));
    }

    /**
     * Get codes at corresponding to this action object.
     * @return action codes
     */
    public int getActionCode() {
        // Returns an arbitrary one of the codes, because the set is a HashSet and has no order; 0
        // when there are none.
        if (CollectionUtil.isEmpty(actionCodes)) {
            return 0;
        } else {
            return actionCodes.iterator().next();
        }
    }

    /**
     * Sets current application.
     * {@link #paneContainer} is assigned a value from the specified application.
     * @param application the current application
     * @see #paneContainer
     * @see #application
     */
    public void setApplication(Application application) {
        this.application = application;
        // application must not be null; the pane container is cached here and is not refreshed if
        // the application later changes it.
        this.paneContainer = this.application.getPaneContainer();
    }

    public final Application getApplication() {
        return this.application;
    }

    /**
     * Gets storage from current application
     * @return current storage
     * @see Application#getObjectStorage()
     */
    protected ObjectStorage getStorage() {
        return this.application.getObjectStorage();
    }

    /**
     * Gets active form from current application.
     * @return active form
     * @see Application#getPaneContainer()
     * @see PaneContainer#getActivePane()
     */
    public AuForm getActiveForm() {
        AuPane pane = getActivePane();
        if (pane == null) { // if action is not yet initialized
            return null;
        }
        return pane.getActiveForm();
    }

    public AuPane getActivePane() {
        if (paneContainer == null) { // is not yet initialized
            return null;
        }
        return paneContainer.getActivePane();
    }

    /**
     * Gets active dialog from current application
     * @return active dialog
     * @see Application#getPaneContainer()
     * @see PaneContainer#getActiveDialog()
     */
    public AuDialog getActiveDialog() {
        AuPane pane = getActivePane();
        if (pane == null) { // is not yet initialized
            return null;
        }
        return pane.getActiveDialog();
    }

    /**
     * Get object storage of current application
     * @return objectStorage for current application
     * @see Application#getObjectStorage
     * @deprecated use {@link #getStorage()} instead
     */
    @Deprecated
    public ObjectStorage getObjectStorage() {
        return getStorage();
    }

    /**
     * Returns application progress watcher.
     * @return progress watcher for current application
     * @see Application#getProgressWatcher()
     */
    public AuProgressWatcher getProgressWatcher() {
        return this.application.getProgressWatcher();
    }

    /**
     * Returns pane container taken from current application
     * @return pane container from current application
     * @see Application#getPaneContainer()
     * @see #paneContainer #paneContainer
     */
    public PaneContainer getPaneContainer() {
        return paneContainer;
    }

    /**
     * Gets main view component from current active form.
     * If active form is not sets, then null is returned
     * @return view component
     * @throws Exception      base exception
     * @see #getActiveForm()
     * @see AuForm#getMainView()
     */
    public View getMainView() throws Exception {
        AuForm form = getActiveForm();
        if (form == null) {
            return null;
        }
        return form.getMainView();
    }

    /**
     * Sets progress step list instance.
     *
     * @param psl the instance to set
     */
    public void setProgressStepList(ProgressStepList psl) {
        progressStepList = psl;

    }

    /**
     * Returns progress step list
     *
     * @return the progress step list
     */
    public ProgressStepList getProgressStepList() {
        return progressStepList;
    }

    /**
     * Creates the progressStepList for the chain
     *
     * @return created list
     */
    public ProgressStepList collectProgressStepList() {
        // Walks the chain from this action and joins the steps of every ThreadableAction in order;
        // the list direction comes from the first one that contributes steps.
        ProgressStepList psList = new ProgressStepList();
        boolean stop = false;
        AuAction action = this;
        while (!stop) {
            if (action instanceof ThreadableAction) {
                ProgressStepList stepList = ((ThreadableAction) action).createProgressStepList();
                if (psList.isEmpty()) {
                    psList.setDirection(stepList.getDirection());
                }
                psList.addAll(stepList);

            }

            // NonChainAction stops the walk even for a ChainAction, the same rule actionPerformed
            // follows when running the chain.
            if ((action instanceof ChainAction) && !(action instanceof NonChainAction) && ((ChainAction) action).getNextAction() != null) {
                action = ((ChainAction) action).getNextAction();
            } else {
                stop = true;
            }
        }
        return psList;
    }

    /**
     * This method invoked as a result of exception throwing during action performing.
     * <br/>This method logs a message about this situation.
     * @param e the exception to "report to a user"
     * @see #actionPerformed(java.awt.event.ActionEvent)
     */
    protected void reportException(Exception e) {
        // Each branch shows a message on the active pane, so an active pane must exist or
        // reporting itself throws.
        if (e instanceof ActionRejectedException) {
            actionRejected((ActionRejectedException) e);
        } else if (e instanceof AuthorizationException) { // ошибка авторизации
            String errorMessage = ((AuthorizationException) e).toString();
            application.getPaneContainer().getActivePane().alert(errorMessage);
        } else if (e instanceof AccessDeniedException) { // ошибка отсутствия прав
            String errorMessage = null;
            try {
                // Message text comes from parameters, with a built-in fallback when the key is
                // missing.
                errorMessage = ParamStorage.getParam("aurora.security.error.30000");
            } catch (MissingResourceException e1) {
                errorMessage = "Недостаточно прав для выполнения действия.";
            }
            LoggerContainer.error(e);
            application.getPaneContainer().getActivePane().alert(errorMessage);

        } else if (e instanceof SessionNotFoundException) { //   если перезагрузился сервер и все сессии убрались
            LoggerContainer.error(e);
            // A running progress display is stopped before the session expiry alert.
            if (progressStepList != null) {
                application.getProgressWatcher().stop();
            }
            String errorMessage = null;
            try {
                errorMessage = ParamStorage.getParam("aurora.security.error.30001");
            } catch (MissingResourceException e1) {
                errorMessage = "Произошел некорректный вход в систему либо время текущего сеанса работы истекло.";
            }

            application.getPaneContainer().getActivePane().alert(errorMessage);
            // After session loss the user is logged off and immediately asked to authorize again;
            // a failure there goes to the generic handler.
            application.logoff();
            try {
                application.authorize(true);
            } catch (Exception ex) {
                application.handle(ex);
            }
        } else {
            application.handle(e);
        }
    }

    /**
     * Get first component in hierarchy, that is instance of window class
     *
     * @return window-type component
     * @see UiUtils#getLeafWindowForComponent(java.awt.Component)
     */
    private Component getLeafWindow() {
        return UiUtils.getLeafWindowForComponent(application.getComponent());
    }

    /**
     * Method show option dialog.
     *
     * @param message       the Object to display
     * @param title         the title string for the dialog
     * @param optionType    an integer designating the options available on the dialog:
     *                      YES_NO_OPTION, YES_NO_CANCEL_OPTION, or OK_CANCEL_OPTION
     * @param messageType   an integer designating the kind of message this is, primarily used to
     *                      determine the icon from the pluggable Look and Feel:
     *                      ERROR_MESSAGE, INFORMATION_MESSAGE, WARNING_MESSAGE, QUESTION_MESSAGE,
     *                      or PLAIN_MESSAGE
     * @param icon          an icon to display in the dialog that represents the type of
     *                      message being displayed
     * @param options       an array of objects indicating the possible choices
     *                      the user can make; if the objects are components, they
     *                      are rendered properly; non-<code>String</code>
     *                      objects are rendered using their <code>toString</code>
     *                      methods; if this parameter is <code>null</code>,
     *                      the options are determined by the Look and Feel
     * @param initialValue  the object that represents the default selection
     *                      for the dialog; only meaningful if <code>options</code> is used;
     *                      can be <code>null</code>
     * @return an integer indicating the option chosen by the user,
     *         or <code>CLOSED_OPTION</code> if the user closed
     *         the dialog
     * @see UiUtils#showOptionDialog(java.awt.Component, Object, String, int, int, javax.swing.Icon, Object[], Object)
     */
    protected int showOptionDialog(Object message, String title, int optionType, int messageType, Icon icon, Object[] options, Object initialValue) {
        // Dialogs are parented to the nearest window of the application component so they appear
        // above it.
        return UiUtils.showOptionDialog(getLeafWindow(), message, title, optionType, messageType, icon, options, initialValue);
    }

    /**
     * Method show message dialog with mess
     *
     * @param mess  the Object to display
     * @param title the title string for the dialog
     * @return an integer indicating the option chosen by the user
     * @see UiUtils#showMessageDialog(java.awt.Component, String, String)
     */
    protected int showMessageDialog(String mess, String title) {
        return UiUtils.showMessageDialog(getLeafWindow(), mess, title);
    }

    /**
     * Method show message dialog.
     *
     * @param mess        the Object to display
     * @param title       the title string for the dialog
     * @param messageType an integer designating the kind of message this is, primarily used to
     *                    determine the icon from the pluggable Look and Feel:
     *                    ERROR_MESSAGE, INFORMATION_MESSAGE, WARNING_MESSAGE, QUESTION_MESSAGE,
     *                    or PLAIN_MESSAGE
     * @see UiUtils#showMessageDialog(java.awt.Component, String, String, int)
     */
    protected int showMessageDialog(String mess, String title, int messageType) {
        return UiUtils.showMessageDialog(getLeafWindow(), mess, title, messageType);
    }

    /**
     * Method show message confirm dialog.
     *
     * @param mess  the Object to display
     * @param title the title string for the dialog
     * @return on of: YES_OPTION, NO_OPTION, CANCEL_OPTION, OK_OPTION
     * @see UiUtils#showConfirmDialog(java.awt.Component, String, String)
     */
    protected int showConfirmDialog(String mess, String title) {
        return UiUtils.showConfirmDialog(getLeafWindow(), mess, title);
    }

    /**
     * Checks action codes in accordance with rights of current user.
     * If at least one action code is allowed by user rights, then the return value is TRUE,
     * otherwise it is FALSE.
     * @return TRUE if action is permitted and FALSE otherwise
     * @throws Exception base exception
     * @see #actionCodes
     */

    public boolean checkRights() throws Exception {
        ObjectStorage storage = this.getStorage();
        // Any missing link, meaning no storage, no user, no account or an empty session number,
        // denies access before codes are checked.
        if (storage == null) {
            return false;
        }
        User user = storage.getAuthorizedUser();
        if (user == null) {
            return false;
        }
        UserAccount account = user.getUserAccount();
        if (account == null || StringUtil.isEmpty(account.getSessionNumber())) {
            return false;
        }
        boolean isAllowed = false;
        Rights rights = account.getRights();
        // One allowed code is enough.
        for (int code : actionCodes) { // проверить, разрешено ли опрашиваемое действие в соответствии с правами
            if (rights.isAllowed(code)) {
                return true;
            }
        }
        return false;
    }

    /**
     * This method will be invoked in {@link #actionPerformed(java.awt.event.ActionEvent)}
     * @param e Default parameter for {{@link ActionListener#actionPerformed} method}
     * @throws Exception base exception
     * @see #actionPerformed(java.awt.event.ActionEvent)
     */
    protected void beforeDoing(ActionEvent e) throws Exception {

    }


    /**
     * This method will be invoked in {@link #actionPerformed(java.awt.event.ActionEvent)} after main actin is done
     * @param e Default parameter for {{@link ActionListener#actionPerformed} method}
     * @throws Exception base exception
     * @see #actionPerformed(java.awt.event.ActionEvent)
     */
    protected void afterDoing(ActionEvent e) throws Exception {

    }

    /**
     * This method will be invoked in {@link #actionPerformed(java.awt.event.ActionEvent)}
     * Main action logic is implemented here.
     *
     * @param e Default parameter for {{@link ActionListener#actionPerformed} method}
     * @throws Exception base exception
     * @see #actionPerformed(java.awt.event.ActionEvent)
     */
    protected abstract void doSomething(ActionEvent e) throws Exception;

    /**
     * Checks the conditions for action performing
     *
     * @throws AuErrorException underlying exception
     */
    protected void checkConditions() throws AuErrorException {
        // NOT_CHECK actions skip the unsaved-data prompt entirely.
        if (this.checkActionType == Types.NOT_CHECK) {
            return;
        }
        int type;
        try {
            // If the active form is not an AuVerifiableForm, the cast fails and the whole check is
            // skipped by the empty catch.
            AuPane activePane = this.application.getPaneContainer().getActivePane();
            AuVerifiableForm form = activePane == null ? null : (AuVerifiableForm) activePane.getActiveForm();
            if (form == null) return;
            if (checkActionType == Types.SAVE) {
                // A save moves the form to state 3 first, so it never triggers the unsaved prompt
                // for itself.
                form.setState(3);
            }
            // State 2 means unsaved changes; confirming lowers it to 3 so the same form does not
            // ask again.
            if (form.getState() == 2) {
                type = JOptionPane.showConfirmDialog(this.application.getPaneContainer().getActivePane().getActiveForm(), "Информация не сохранена. Продолжить?", "WARNING", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
                if (type != JOptionPane.YES_OPTION) {
                    throw new AuBONotSavedException("BO Not saved!");
                }
                form.setState(3);
            }
        } catch (ClassCastException e) {
        }
    }

    /**
     * Method invoked on action rejection
     *
     * @param exception the manipulation exception
     * @see #checkForConfirm()
     */
    protected void actionRejected(AuErrorException exception) {
    }

    /**
     * Requests user confirmation if this action is confirmable
     *
     * @throws AuErrorException the action rejected exception
     */
    public void checkForConfirm() throws AuErrorException {
        if (this instanceof ConfirmableAction) {
            ActionConfirmation.confirmAction((ConfirmableAction) this);
        }
    }

    /**
     * Adds a key and its value to specified Application.
     * Values are set in application properties storage.
     *
     * @param key   the key
     * @param value the value
     * @see Application#putProperty
     */
    public void addFormParameter(String key, String value) {
        application.putProperty(key, value);
    }

    /**
     * Gets form parameter.
     * The value of the parameter is got from application properties.
     *
     * @param key form parameter key
     * @return parameter value or empty string if it is not set
     * @see Application#getProperty(Object)
     */
    public String getFormParameter(String key) {
        Object val = application.getProperty(key);
        if (val != null) {
            return (String) val;
        }
        return "";
    }

    /**
     * Returns a clone of this action.
     *
     * @return this action clone, instance of class AuAction
     * @throws AuErrorException underlying exception
     * @see Object#clone()
     */
    public AuAction cloneMe() throws AuErrorException {
        try {
            // Shallow clone: the copy shares actionCodes, the semaphore and the other mutable
            // fields with the original.
            return (AuAction) this.clone();
        } catch (CloneNotSupportedException ex) {
            throw new AuErrorException("Не удается копировать экшн", ex);
        }
    }


    /**
     * Возвращает ссылку на шаг прогресс-блока и переводит указатель на следующий
     *
     * @return ссылка на шаг
     * @see #getNextProgressStep()
     */
    @Deprecated
    protected ProgressStep nextStep() throws NextStepException {
        return getNextProgressStep();
    }

    /**
     * Gets semaphore value.
     *
     * @return the object of semaphore
     */
    public Object getSemaphore() {
        return semaphore;
    }

    /**
     * Sets semaphore value.
     *
     * @param semaphore the object of semaphore
     */
    public void setSemaphore(Object semaphore) {
        this.semaphore = semaphore;
    }

    /**
     * Sets image at large value for this action.
     *
     * @param image source path
     * @see #LARGE_ICON
     * @see #putValue
     * @see ImageIcon
     * @see Class#getResource
     */
    protected void setImage(String image) {
        // The resource is resolved relative to the subclass; a missing image is ignored silently.
        URL url = getClass().getResource(image);
        if (url != null) {
            this.putValue(LARGE_ICON, new ImageIcon(url));
        }
    }

    /**
     * Sets icon at small value for this action.
     *
     * @param imageName source path
     * @see #putValue
     * @see ImageIcon
     * @see Class#getResource
     */
    protected void putIcon(String imageName) {
        // The resource is resolved relative to AuForm; unlike setImage, a missing image is not
        // checked here.
        this.putValue(SMALL_ICON, new ImageIcon(AuForm.class.getResource(imageName)));
    }

    /**
     * Gets current action type (one of {@link Types})
     *
     * @return one of above-specified actions
     */
    public int getCheckActionType() {
        return checkActionType;
    }

    /**
     * Sets check action type value.
     *
     * @param checkActionType one of {@link Types} values
     */
    public void setCheckActionType(int checkActionType) {
        this.checkActionType = checkActionType;
    }

    /**
     * Decorates current action with new name, small icon and tooltip from specified values.
     *
     * @param name     the name to be set
     * @param smallIco the small icon to be set
     * @param tooltip  the tooltip to be set
     * @see #putValue(String, Object)
     * @see #putIcon(String)
     */
    protected void decorate(String name, String smallIco, String tooltip) {
        this.putValue(NAME, name);
        putIcon(smallIco);
        this.putValue(SHORT_DESCRIPTION, tooltip);
    }

    /**
     * Clears action code list value
     */
    protected void clearCodes() {
        actionCodes.clear();
    }

    /**
     * Get active form matched type of specified class.
     *
     * @param formClass the type to match
     * @return active form of the specified type
     * @see ApplicationUtils#getActiveForm(russia.aurora.client.ui.Application, Class)
     */
    protected <E extends AuForm> E getActiveForm(Class<E> formClass) {
        return ApplicationUtils.getActiveForm(application, formClass);
    }

    /**
     * Returns active dialog, matched type of specified class.
     *
     * @param formClass the type to match
     * @return active dialog of the specified type
     * @see ApplicationUtils#getActiveDialog(russia.aurora.client.ui.Application, Class)
     */
    protected <E extends AuDialog> E getActiveDialog(Class<E> formClass) {
        return ApplicationUtils.getActiveDialog(application, formClass);
    }

    /**
     * Returns next step of action's progress bar.
     *
     * @return null if progress bar is not used or next step
     * @throws NextStepException exception "There are no more steps"
     */
    protected ProgressStep getNextProgressStep() throws NextStepException {
        final AuProgressWatcher progressWatcher = getProgressWatcher();
        if (progressWatcher == null) {
            return null;
        }
        return progressWatcher.getNextProgressStep();
    }

    /**
     * Initiates reinitialization of the objects at storage without changing the object in Business Logic layer.
     * This method actually a facade for storage operations:
     * <ul><li>storage.remove</li>
     * <li>storage.get</li></ul>
     *
     * @param boClass         the object class ID
     * @param auProgressWatcher the auProgressWatcher
     * @param storage         the ObjectStorage an instance
     * @throws AuException base exception
     * @see ObjectStorage#remove
     * @see ObjectStorage#get
     */
    protected static void reloadObject(Class<? extends BusinessObject> boClass, AuProgressWatcher auProgressWatcher,
                                       ObjectStorage storage) throws AuException {
        String className = boClass.getName();
        // Remove then get forces the storage to fetch the object again; the watcher must have a
        // next step available.
        storage.remove(className, OID.POSITIVE);
        storage.get(className, OID.POSITIVE, auProgressWatcher.getNextProgressStep());
    }
}
