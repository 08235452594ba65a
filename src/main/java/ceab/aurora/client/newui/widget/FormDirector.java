/*
 * Base logic for the applet's main window: it builds the Session menu and the main panel, runs
 * logon and logoff, resets the object storage cache and swaps forms into the main panel. The
 * constructor registers the four session commands in the action map and asks the subclass for its
 * parameter storage. initialize() must run next: it fills the menu bar, creates the main panel and
 * the glass pane, then calls start(), which either opens the welcome form for an open session or
 * shows the logon dialog. A successful logon enables the menus and then sets each action from its
 * own rights check. Two counters shared by callers track open dialogs, which keep the haze up, and
 * nested progress requests, which share one progress dialog.
 */
package ceab.aurora.client.newui.widget;

import ceab.aurora.business.DistributorDivisionList;
import ceab.aurora.business.Period;
import ceab.aurora.business.Session;
import ceab.aurora.business.User;
import ceab.aurora.business.UserAccount;
import ceab.aurora.client.newui.MainApplet;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.apptree.impl.AppTreeHelper;
import ceab.aurora.client.newui.data.threads.ThreadExecutor;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.commands.impl.CommandChangePassword;
import ceab.aurora.client.newui.widget.commands.impl.CommandClearCache;
import ceab.aurora.client.newui.widget.commands.impl.CommandLogoff;
import ceab.aurora.client.newui.widget.commands.impl.CommandLogon;
import ceab.aurora.client.newui.widget.commands.impl.CommandSwitchForm;
import ceab.aurora.client.newui.widget.impl.AuthDialogForm;
import ceab.aurora.client.newui.widget.impl.NotifyDialogForm;
import ceab.aurora.client.newui.widget.impl.ProgressDialogForm;
import ceab.aurora.client.newui.widget.impl.ProgressGlassPane;
import ceab.aurora.client.newui.widget.impl.WelcomeForm;
import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.AuToolkit;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;
import core.aurora.service.OID;
import core.aurora.service.StringUtil;
import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;
import java.awt.Window;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Future;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import jiconfont.icons.FontAwesome;

import net.miginfocom.layout.LinkHandler;

/**
 * Subclasses supply the client-specific menus and the parameter storage; the session handling here
 * is shared.
 */
public abstract class FormDirector implements Director
{
   /**
    * Maps an action's command key to the action; filled through addAction and read by getAction
    * and the rights check, which casts every value to BaseAction.
    */
   private final HashMap actions;
   /**
    * Cast to MainApplet wherever the window is touched, so the node passed in must be one; its
    * children are the form tree cleared on logoff.
    */
   protected volatile UiNode appNode;
   JPanel mainPanel;
   ThreadExecutor threadExecutor;
   Future taskResult;
   ProgressGlassPane hazedPane;
   /**
    * Reset to null on logoff and before a cache reset; clearCache asks this form whether it may
    * close.
    */
   private AbstractForm lastOpenedForm;
   protected FormsParametersStorage formsParametersStorageDelegate;
   /**
    * Menus kept disabled until logon; enableMenus toggles only these, so a subclass has to add its
    * menus here to get that behaviour.
    */
   protected ArrayList<JMenu> authorizedOnlyMenus = new ArrayList<>();
   /**
    * One progress dialog shared by nested showProgress calls: created by the first request and
    * destroyed when the last one is hidden.
    */
   private volatile ProgressDialogForm progressDialogForm;
   /* Количество открытых диалогов */
   volatile int dialogsIsRunning = 0;
   /* Количество запросов на показ ProgressDialog'а */
   private volatile int progressInRunning = 0;
   private CommandLogon commandLogon;
   private CommandLogoff commandLogoff;
   private CommandClearCache commandClearCache;
   private CommandChangePassword commandChangePassword;

   /**
    * Order matters: the action map must exist before setupActions registers commands, and the
    * storage delegate is built in this superclass constructor, before any subclass field
    * initializers have run.
    */
   public FormDirector(UiNode appNode)
   {
      this.appNode = appNode;
      actions = new HashMap();
      threadExecutor = ThreadExecutor.getInstance();
      setupActions();
      buildFormsParametersStorageDelegate();
   }

   @Override
   public void initialize() {
      UiUtils.dumpIsEDT(this);
      MainApplet applet = (MainApplet) appNode;

      // The menu is built before start() so its items exist when logon changes their enabled
      // state.
      makeMenu();
      mainPanel = new JPanel(new BorderLayout());
      applet.add(mainPanel);
      hazedPane = new ProgressGlassPane();
      // The progress glass pane covers the applet and is shown by enableHaze.
      applet.setGlassPane(hazedPane);
      // May block in the modal logon dialog when no session is open.
      start();
   }

   /**
    * A session counts as open only when a user is stored, the account's session number is
    * non-empty, and the storage check for a Session with that number returns without an
    * AuException; such an exception is logged at debug level and gives false.
    */
   private static boolean isSessionOpened() {
      boolean isOpened = false;
      try {
         Application application = AuToolkit.getApplication();
         ObjectStorage objectStorage = application.getObjectStorage();
         User user = objectStorage.getAuthorizedUser();
         if (user != null) {
            String sid = user.getUserAccount().getSessionNumber();
            if (!StringUtil.isEmpty(sid)) {
               AuCriteria criteria = new AuCriteria();
               criteria.setCriterion("Session_Id", sid);
               Session session = new Session(new OID(0));
               session.setNumber(sid);
               objectStorage.check(session, criteria);
               isOpened = true;
            }
         }
      }
      catch (AuException exception) {
         LoggerContainer.debug(exception);
      }
      return isOpened;
   }

   /**
    * Rebuilds the whole menu bar: the Session menu first, then the subclass menus, and last it
    * disables the authorization-only menus until logon.
    */
   protected void makeMenu() {
      MainApplet applet = (MainApplet) appNode;
      JMenuBar mainMenu = applet.getMainMenu();
      mainMenu.removeAll();
      beginMenu(mainMenu);
      makeClientSpecificMenu(mainMenu);
      enableMenus(false);
   }

   private void beginMenu(JMenuBar mainMenu) {
      JMenu mSession = UiUtils.createMenuItem(mainMenu, "Сессия", FontAwesome.USER_CIRCLE);
      UiUtils.addMenuItem(mSession, commandLogon);
      UiUtils.addMenuItem(mSession, commandLogoff);
      UiUtils.addMenuItem(mSession, commandClearCache);
      UiUtils.addMenuItem(mSession, commandChangePassword);
   }

   /**
    * Отображение формы авторизации. Если пользователь уже был авторизован,
    * в авторизационной форме предзаполняется поле логина
    */
   public boolean authorize(boolean isLoginEnabled) throws Exception
   {
      MainApplet applet = (MainApplet) appNode;
      String login = "";
      User user = AuToolkit.getApplication().getObjectStorage().getAuthorizedUser();
      /* при попытке перезайти в систему логин уже есть */
      if (user != null) {
         login = user.getUserAccount().getLogin();
      }
      // The stored login (empty when no user is stored) and the login-enabled flag go into
      // application properties before the dialog is created.
      AuToolkit.getApplication().putProperty("auth.login", login);
      AuToolkit.getApplication().putProperty("auth.isLoginEnabled", Boolean.valueOf(isLoginEnabled).toString());
      Window w = (Window) SwingUtilities.getAncestorOfClass(Window.class, applet);
      AuthDialogForm authDialogForm = new AuthDialogForm("Авторизация", appNode, null, "");
      authDialogForm.createUi();
      authDialogForm.initialize();
      // The modal dialog returns a Boolean; true means logon succeeded.
      boolean result = (Boolean) authDialogForm.showModal();
      if (result) {
         /* Разрешаем меню  */
         enableMenus(true);
         /* выключаем меню логона */
         Action logonAction = getAction("logon");
         logonAction.setEnabled(false);
         // Change password is enabled only when a stored account allows it.
         Action changePasswordAction = getAction("CHANGE_PASSWORD");
         User authorizedUser = AuToolkit.getApplication().getObjectStorage().getAuthorizedUser();
         changePasswordAction.setEnabled((authorizedUser != null) ? authorizedUser.getUserAccount().isUserCanChangePsw() :
                 false);
         /* Включаем дальше только те, до которых есть доступ  */
         checkMenuActionsRights();
         doAfterAuthorize();
      }
      return result;
   }

   /**
    * Needs an action registered under "open_news", since getAction returns null for an unknown
    * key; the action is fired without a UI event through invokeManually.
    */
   protected void doAfterAuthorize() throws Exception {
      BaseAction action = (BaseAction) getAction("open_news");
      action.invokeManually();
   }

   /**
    * With state true a menu is enabled only if it holds at least one item backed by an action.
    * Example: a menu whose two items have actions null and X is enabled; a menu whose items all
    * have null actions stays disabled.
    */
   protected void enableMenus(boolean state){
      for (JMenu jMenu : authorizedOnlyMenus) {
         jMenu.setEnabled(state && getMenuItemActionsState(jMenu));
      }
   }

   /**
    * Recursive. An empty JMenu is itself the entry and counts when it has an action. A non-empty
    * JMenu counts when any descendant counts. A plain item counts when its action is non-null.
    */
   private boolean getMenuItemActionsState(JMenuItem jMenuItem){
      if(jMenuItem instanceof JMenu){
         JMenu jMenu = ((JMenu)jMenuItem);

         if(jMenu.getItemCount() == 0){
            /* Если в JMenu действительно нет item'ов, то этот JMenu является фиктивным JMenuItem,
            * в котором в качестве action прописана команда запуска формы
            * */

            return jMenu.getAction() != null;

         }else{

            for (int i = 0; i < jMenu.getItemCount(); i++) {
               if(getMenuItemActionsState(jMenu.getItem(i))){
                  return true;
               }
            }
            return false;

         }
      }else{
         return jMenuItem.getAction() != null;
      }
   }

   /**
    * Запуск: если сессия открыта, показывается форма приветствия,
    * иначе - форма авторизации.
    */
   public void start() {
      try {
         Application application = AuToolkit.getApplication();
         if (isSessionOpened()) {
            LoggerContainer.debug("AuthorizedUser != null");
            CommandSwitchForm commandSwitchForm = new CommandSwitchForm(this, appNode);

            // The form name parameter holds the form's class name and its title, joined by '#'.
            commandSwitchForm.putParameter("param_form_name", WelcomeForm.class.getName() + "#Форма приветствия");
            commandSwitchForm.putParameter("param_root_level_name", "Сессия");
            // Fired directly with a null event; the command performs the actual switch.
            commandSwitchForm.actionPerformed(null);
            UserAccount userAccount = application.getObjectStorage().getAuthorizedUser().getUserAccount();
            if (userAccount.isExpireAlert() && userAccount.isUserCanChangePsw()) {
            }
         }
         else { //уходим на логин
            LoggerContainer.debug("AuthorizedUser == null");
            // Blocks in the modal logon dialog; its result sets the enabled state of the session
            // commands.
            boolean authorizationResult = this.authorize(true);
            commandLogoff.setEnabled(authorizationResult);
            commandClearCache.setEnabled(authorizationResult);
            User user = application.getObjectStorage().getAuthorizedUser();
            // With no user stored the logon result decides; otherwise the account's permission
            // decides.
            commandChangePassword.setEnabled((user == null) ? authorizationResult : user.getUserAccount().isUserCanChangePsw());
         }
      }
      catch (Exception e) {
         // Any failure is printed and start() returns normally.
         e.printStackTrace();
      }
   }

   public void logoff() {
      try {
         Application application = AuToolkit.getApplication();
         ObjectStorage storage = application.getObjectStorage();
         // The storage is cleared first; the session number is blanked afterwards only if the
         // storage still returns a user.
         storage.clear();
         User authorizedUser = storage.getAuthorizedUser();
         if (authorizedUser != null) {
            /* Тут сбрасываем сессию */
            UserAccount userAccount = authorizedUser.getUserAccount();
            userAccount.setSessionNumber("");
            authorizedUser = null;
         }
         /* Чистим дерево */
         appNode.getChildrens().clear();
         /* Обнуляем последнюю открытую форму */
         lastOpenedForm = null;
         /* Выключаем меню */
         enableMenus(false);
         /* Включить меню логона */
         Action logonAction = getAction("logon");
         logonAction.setEnabled(true);
         Action changePasswordAction = getAction("CHANGE_PASSWORD");
         changePasswordAction.setEnabled(false);
         Action clearCache = getAction("CLEAR_CACHE");
         clearCache.setEnabled(false);

         // Empties the main panel so no form stays visible after logoff; this needs the panel that
         // initialize() creates.
         mainPanel.removeAll();
         mainPanel.revalidate();
         mainPanel.repaint();
      }
      catch (AuException ex) {
         // An AuException is logged through registerEvent, and the steps after the failing one are
         // skipped.
         LoggerContainer.registerEvent(0, this, ex);
      }
   }

   /**
    * Сбрасывает кэш системы, сохраняя рабочий период, список подразделений
    * и данные авторизованного пользователя, после чего открывает новости.
    *
    * @return true, если пользователь решил остаться на текущей форме
    * @throws java.lang.Exception
    */
   public boolean clearCache() throws Exception {
      // The local variable shadows the field. With no open form the reset goes ahead; otherwise
      // askWhenClosing decides, and a false answer leaves everything unchanged and returns true.
      AbstractForm lastOpenedForm = getLastOpenedForm();
      if (lastOpenedForm == null || lastOpenedForm.askWhenClosing()) {
         ObjectStorage storage = AuToolkit.getApplication().getObjectStorage();
         // The working period and the division list are stored under OID 0 and are read before
         // clear() so they can be put back.
         Period period = (Period) storage.get(Period.class.getName(), new OID(0));
         DistributorDivisionList distrDivisionList = (DistributorDivisionList) storage.get(
                 DistributorDivisionList.class.getName(), new OID(0));
         storage.clear(); // очистка
         storage.add(period); // рабочий период на месте
         storage.add(distrDivisionList);
         // Needs getAuthorizedUser to keep returning the user after clear(); the account and then
         // the user are re-added.
         storage.add(storage.getAuthorizedUser()
                 .getUserAccount());
         storage.add(storage.getAuthorizedUser());
         // Needs an "open_news" action, as doAfterAuthorize does.
         BaseAction action = (BaseAction) getAction("open_news");
         setLastOpenedForm(null);
         action.invokeManually();
         return false;
      }
      else {
         return true;
      }
   }

   /**
    * Returns null for an unregistered command key.
    */
   public Action getAction(String command)
   {
      return (Action) actions.get(command);
   }

   public void addAction(Action action)
   {
      // Keyed by the Swing Action.ACTION_COMMAND_KEY value; a second action with the same key
      // replaces the first.
      actions.put(action.getValue("ActionCommandKey"), action);
   }

   /**
    * Из меню ничего не удаляется: все, на что у пользователя
    * нет прав, переводится в состояние enabled=false.
    */
   private void checkMenuActionsRights() throws Exception
   {
      // Every registered action except CommandLogon instances gets its enabled state from its own
      // checkRights, replacing any state set earlier; an action that is not a BaseAction would
      // fail the cast.
      for (Object o : actions.entrySet()) {
         Map.Entry entry = (Map.Entry) o;
         BaseAction action = (BaseAction) entry.getValue();
         if (action instanceof CommandLogon) {
            continue;
         }
         else {
            LoggerContainer.info(entry.getKey());
            action.setEnabled(action.checkRights());
         }
      }
   }

   /**
    * Тут создают пункты меню и лепят их в иерархию
    */
   protected abstract void makeClientSpecificMenu(JMenuBar mainMenu);

   /**
    * Called from the constructor, so an override runs before subclass fields are initialized. The
    * four commands are also kept in fields so that start() and beginMenu can reach them directly.
    */
   public void setupActions()
   {
      commandLogon = new CommandLogon(this);
      commandLogoff = new CommandLogoff(this);
      commandClearCache = new CommandClearCache(this);
      commandChangePassword = new CommandChangePassword(this);

      addAction(commandLogon);
      addAction(commandLogoff);
      addAction(commandClearCache);
      addAction(commandChangePassword);

   }

   /**
    * Reference-counted: only the first request creates and shows the dialog, and later ones only
    * add to the count. Example: three calls open one dialog with count 3, and the third
    * hideProgress closes it.
    */
   public void showProgress() {
      /* Уничтожается в hideProgress */
      if (progressInRunning < 1 && progressDialogForm == null) {
         try {
            progressDialogForm = new ProgressDialogForm(appNode, null, "");
            progressDialogForm.createUi();
         }
         catch (Exception e) {
            e.printStackTrace();
         }
         progressInRunning++;
         progressDialogForm.show();
      }
      else {
         progressInRunning++;
      }
   }

   /**
    * Окно с прогрессом и возможностью отмены, если надо прервать. Загрузка
    * происходит где-то в воркере.
    *
    * @param worker воркер, выполняющий загрузку
    */
   public void showProgress(SwingWorker worker) {
      // A null worker returns before counting, so it needs no matching hideProgress.
      if (worker == null)
         return;
      /* Уничтожается в hideProgress */
      if (progressInRunning < 1 && progressDialogForm == null) {
         try {
            progressDialogForm = new ProgressDialogForm(appNode, worker, "");
            progressDialogForm.createUi();
         }
         catch (Exception e) {
            e.printStackTrace();
         }
         progressInRunning++;
         progressDialogForm.show();
      }
      else {
         progressInRunning++;
      }
   }

   public void hideProgress() {
      // Destroys the dialog only for the last outstanding request; the count is decremented in
      // every case.
      if (progressInRunning == 1 && progressDialogForm != null) {
         progressDialogForm.destroy();
         progressDialogForm = null;
      }
      progressInRunning--;
   }

   public void destroy()
   {
      // Shuts down the executor the constructor took from ThreadExecutor.getInstance().
      threadExecutor.shutdown();
   }

   public void enableHaze()
   {
      hazedPane.setVisible(true);
   }

   public void disableHaze()
   {
      /* Снимаем затемнение, только если открытых диалогов нет */

      if (dialogsIsRunning == 0) {
         hazedPane.setVisible(false);
      }
   }

   /**
    * @return the dialogsIsRunning
    */
   public int getDialogsIsRunning()
   {
      return dialogsIsRunning;
   }

   /**
    * Количество запущенных диалогов
    */
   public void decDialogsNum()
   {
      dialogsIsRunning--;
   }

   /**
    * Количество запущенных диалогов
    */
   public void incDialogsNum()
   {
      dialogsIsRunning++;
   }

   /**
    * Can be called from any thread; invokeLater queues the panel swap on the EDT, so the form
    * appears after the current event has been handled.
    */
   public void showForm(final AbstractForm form)
   {
      // Runs on the EDT.
      SwingUtilities.invokeLater(new Runnable() {

         public void run()
         {
            // The old form is removed first; MigLayout's weak link references are then cleared and
            // a collection requested before the new component goes in the centre.
            mainPanel.removeAll();
            LinkHandler.clearWeakReferencesNow();
            System.gc();
            mainPanel.add(form.getComponent(), BorderLayout.CENTER);
            mainPanel.revalidate();
            mainPanel.repaint();
         }

      });
   }

   public ThreadExecutor getThreadExecutor()
   {
      return threadExecutor;
   }

   public UiNode getNode() // интерфейс Director
   {
      return appNode;
   }

   /**
    * Shows a modal notification with the given buttons and returns the one chosen; any exception
    * is printed and null is returned.
    */
   public NotifyDialogForm.DialogActions showMessageBox(
           String text,
           UiNode parentNode,
           NotifyDialogForm.Type type,
           NotifyDialogForm.DialogActions ... dialogActions) {
      try {
         NotifyDialogForm notifyDialogForm = new NotifyDialogForm(text, parentNode, type, dialogActions);
         notifyDialogForm.createUi();

         return (NotifyDialogForm.DialogActions) notifyDialogForm.showModal();
      }catch (Exception e){
         e.printStackTrace();
         return null;
      }
   }

   /**
    * The same modal notification, with the cancel and OK callbacks set before the UI is built;
    * returns null on any exception.
    */
   public NotifyDialogForm.DialogActions showMessageBox(
           String str,
           UiNode parentNode,
           NotifyDialogForm.Type type,
           NotifyDialogForm.OnCancelAction onCancelAction,
           NotifyDialogForm.OnOkAction onOkAction) {
      try {
         NotifyDialogForm notifyDialogForm = new NotifyDialogForm(str, parentNode, type);
         notifyDialogForm.setOnCancelAction(onCancelAction);
         notifyDialogForm.setOnOkAction(onOkAction);
         notifyDialogForm.createUi();
         return (NotifyDialogForm.DialogActions) notifyDialogForm.showModal();
      }catch (Exception e){
         e.printStackTrace();
         return null;
      }
   }

   /**
    * Adds a neutral callback to the OK and cancel ones.
    */
   public NotifyDialogForm.DialogActions showMessageBox(
           String str,
           UiNode parentNode,
           NotifyDialogForm.Type type,
           NotifyDialogForm.OnCancelAction onCancelAction,
           NotifyDialogForm.OnOkAction onOkAction,
           NotifyDialogForm.OnNeutralAction onNeutralAction) {
      try {
         NotifyDialogForm notifyDialogForm = new NotifyDialogForm(str, parentNode, type);
         notifyDialogForm.setOnCancelAction(onCancelAction);
         notifyDialogForm.setOnOkAction(onOkAction);
         notifyDialogForm.setOnNeutralAction(onNeutralAction);
         notifyDialogForm.createUi();
         return (NotifyDialogForm.DialogActions) notifyDialogForm.showModal();
      }catch (Exception e){
         e.printStackTrace();
         return null;
      }
   }


   public JPanel getMainPanel()
   {
      return mainPanel;
   }

   public AbstractForm getLastOpenedForm() {
      return lastOpenedForm;
   }
   public void setLastOpenedForm(AbstractForm lastOpenedForm) {
      this.lastOpenedForm = lastOpenedForm;
   }

   @Override
   public FormsParametersStorage getFormsParametersStorageDelegate() {
      return formsParametersStorageDelegate;
   }

   /**
    * Создает хранилище параметров форм.
    */
   protected abstract void buildFormsParametersStorageDelegate();

   /**
    * Определяет головную ветку текущего узла в дереве и выкидывает из дерева
    * все остальные ветки.
    */
   @Deprecated
   public void clearUnusedForms(UiNode node) {
      // Keeps only the tree child whose key equals the name of the node's branch origin. Example:
      // with children A, B and C and the node under B, A and C are removed through the iterator,
      // which avoids a ConcurrentModificationException.
      UiNode currentBranchParent = AppTreeHelper.findBranchOrigin(node);
      LoggerContainer.info("Current branch parent node: " + currentBranchParent.getNodeName());
      Iterator<Map.Entry<String, UiNode>> it = appNode.getChildrens().entrySet().iterator();
      while (it.hasNext()) {
         Map.Entry<String, UiNode> entry = it.next();
         if (!entry.getKey().equals(currentBranchParent.getNodeName())) {
            UiNode nodeToRemove = entry.getValue();
            LoggerContainer.info("Removing node: " + nodeToRemove.getNodeName());
            nodeToRemove = null;
            it.remove();
         }
      }
   }
}
