/*
 * Runs the applet's main window. The constructor registers the session commands in an action map
 * keyed by action command and has the subclass build its parameter storage. initialize then builds
 * the menu bar, tab strip, central form panel and glass pane, and calls start, which either opens
 * the welcome form for an open session or runs the login dialog. Tabs are TabbedPaneButton
 * components in the strip, found by component name; closing one selects a neighbour and then
 * detaches its form from the applet and form tree. Progress and dialog calls are reference counts
 * that share one progress dialog and one glass pane.
 */
package compass.aurora.client.newui.widget;

import compass.aurora.business.DistributorDivisionList;
import compass.aurora.business.Period;
import compass.aurora.business.Session;
import compass.aurora.business.User;
import compass.aurora.business.UserAccount;
import compass.aurora.client.newui.FormRemover;
import compass.aurora.client.newui.MainApplet;
import compass.aurora.client.newui.TabbedPaneButton;
import compass.aurora.client.newui.TabsPanel;
import compass.aurora.client.newui.UiUtils;
import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.apptree.impl.AppTreeHelper;
import compass.aurora.client.newui.data.threads.ThreadExecutor;
import compass.aurora.client.newui.widget.commands.BaseAction;
import compass.aurora.client.newui.widget.commands.MainMenuActionWrapper;
import compass.aurora.client.newui.widget.commands.impl.CommandChangePassword;
import compass.aurora.client.newui.widget.commands.impl.CommandClearCache;
import compass.aurora.client.newui.widget.commands.impl.CommandLogoff;
import compass.aurora.client.newui.widget.commands.impl.CommandLogon;
import compass.aurora.client.newui.widget.commands.impl.CommandSwitchForm;
import compass.aurora.client.newui.widget.impl.AuthDialogForm;
import compass.aurora.client.newui.widget.impl.GenericForm;
import compass.aurora.client.newui.widget.impl.NotifyDialogForm;
import compass.aurora.client.newui.widget.impl.ProgressDialogForm;
import compass.aurora.client.newui.widget.impl.ProgressGlassPane;
import compass.aurora.client.newui.widget.impl.WelcomeForm;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.Application;
import compass.aurora.client.ui.AuToolkit;
import compass.aurora.service.ObjectStorage;

import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;
import core.aurora.service.OID;
import core.aurora.service.StringUtil;
import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.stream.Collectors;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

import net.miginfocom.layout.LinkHandler;

public abstract class FormDirector implements Director {

    /**
     * Maps each action's ACTION_COMMAND_KEY value to the action; a second action with the same key
     * replaces the first, and getAction returns null for a key never added.
     */
    private final HashMap actions;
    protected volatile UiNode appNode;
    JPanel mainPanel;
    ThreadExecutor threadExecutor;
    Future taskResult;
    /**
     * Glass pane over the applet: enableHaze shows it, and disableHaze hides it only while
     * dialogsIsRunning is zero.
     */
    ProgressGlassPane hazedPane;
    private AbstractForm lastOpenedForm;
    protected FormsParametersStorage formsParametersStorageDelegate;
    private TabsPanel tabsPanel;
    private static final Color BACKGROUND_COLOR = UIManager.getColor("Form.background");

    /**
     * Menus that stay disabled until login; enableMenus walks this list, and nothing in this class
     * adds to it, so subclasses fill it while building their menu.
     */
    protected ArrayList<JMenu> authorizedOnlyMenus = new ArrayList<>();

    /**
     * The single progress dialog shared by every showProgress call, kept until the matching last
     * hideProgress.
     */
    private volatile ProgressDialogForm progressDialogForm;
    /**
     * Counter raised by incDialogsNum and lowered by decDialogsNum; each inc must be paired with a
     * dec, or disableHaze never hides the glass pane.
     */
    volatile int dialogsIsRunning = 0;
    /**
     * Number of showProgress calls not yet matched by hideProgress; only the call that moves it
     * from below one creates the dialog.
     */
    private volatile int progressInRunning = 0;

    private CommandLogon commandLogon;
    private CommandLogoff commandLogoff;
    private CommandClearCache commandClearCache;
    private CommandChangePassword commandChangePassword;

    /**
     * setupActions and buildFormsParametersStorageDelegate are overridable and run here, before a
     * subclass's own field initialisers, so overrides cannot rely on subclass fields. setupActions
     * must come first because makeMenu and start later use the command fields it sets.
     */
    public FormDirector(UiNode appNode) {
        this.appNode = appNode;
        this.actions = new HashMap();
        this.threadExecutor = ThreadExecutor.getInstance();
        setupActions();
        buildFormsParametersStorageDelegate();
    }

    /**
     * Call once after construction and only when appNode is a MainApplet, since it is cast here.
     * It ends in start, which may block on the modal login dialog.
     */
    public void initialize() {
        UiUtils.dumpIsEDT(this);
        MainApplet applet = (MainApplet) appNode;
        makeMenu();
        mainPanel = new JPanel(new BorderLayout());

        // The tab strip takes the applet's width at this moment and a fixed height of 28 pixels.
        tabsPanel = new TabsPanel(BACKGROUND_COLOR, new Dimension(applet.getWidth(), 28));
        applet.add(tabsPanel, BorderLayout.NORTH);
        applet.add(mainPanel, BorderLayout.CENTER);
        hazedPane = new ProgressGlassPane();
        applet.setGlassPane(hazedPane);
        start();
    }

    /**
     * A new button is added when multiple instances are allowed or no tab has the form's tab name;
     * otherwise the existing button is selected. For example, with multiple instances off and an
     * "Orders" tab open, the "Orders" button is selected and "Orders" returned. null comes back
     * only when the strip reports the tab but no button has that name.
     */
    public String addFormAsTabAndGetItsName(final GenericForm form, boolean allowMultipleInstances, Icon icon) {
        MainApplet applet = (MainApplet) appNode;
        if (allowMultipleInstances || isNewFormShouldBeCreated(applet,form)) {
            String tabName = form.getFormNameForTab();
            tabsPanel.add(new TabbedPaneButton(tabName, this, form, applet, icon));
            return tabName;
        } else {
            TabbedPaneButton button = getButtonByName(form.getFormNameForTab());
            if (button != null) {
                button.select();
                return button.getName();
            }
        }
        return null;
    }

    /**
     * Goes through the applet's own tabs panel rather than this director's field, and returns the
     * form's tab name, not existingTabName.
     */
    public String addFormToExistingTab(String existingTabName, GenericForm form) {
        MainApplet applet = (MainApplet) appNode;
        applet.getTabsPanel().replaceFormInTab(existingTabName, form);
        return form.getFormNameForTab();
    }

    /**
     * Counts every component in the strip, not only TabbedPaneButtons.
     */
    public int getTabsCount(){
        return tabsPanel.getComponents().length;
    }

    /**
     * Only the first component whose name equals tabName changes; with no match nothing changes.
     */
    public void setTabVisible(String tabName,boolean visible){
        for(Component c: tabsPanel.getComponents()){
            if(c.getName().equals(tabName)){
                c.setVisible(visible);
                break;
            }
        }
    }

    /**
     * Asks the applet's director, which must be a FormDirector, so the answer reflects that
     * director's strip; true when it has no tab with the form's tab name.
     */
    public boolean isNewFormShouldBeCreated(MainApplet applet, GenericForm form) {
        return !((FormDirector)applet.getFormDirector()).getTabsPanel().containsTab(form.getFormNameForTab());
    }

    /**
     * True when the form's tab name belongs to no tab group.
     */
    public boolean isNewTabShouldBeCreated(MainApplet applet, GenericForm form){
        return ((FormDirector)applet.getFormDirector()).getTabsPanel().getGroupsOfTab(form.getFormNameForTab()).isEmpty();
    }

    /**
     * Only clears the current flag on every button; no button is marked current here.
     */
    public void updateTabsAfterSelection(){
        for(Component c: tabsPanel.getComponents()){
            if(c instanceof TabbedPaneButton){
                TabbedPaneButton btn = (TabbedPaneButton)c;
                btn.setCurrent(false);
            }
        }
    }

    /**
     * Does nothing for an unknown name, or when the strip holds a single component, so the last
     * tab can never be closed.
     */
    public void removeTab(String tabName) throws Exception {
        MainApplet applet = (MainApplet) appNode;
        TabbedPaneButton buttonToRemove = null;
        GenericForm formToRemove = null;
        for(Component c: tabsPanel.getComponents()){
            if(c instanceof TabbedPaneButton){
                TabbedPaneButton btn = (TabbedPaneButton)c;
                if(btn.getName().equals(tabName) && tabsPanel.getComponents().length > 1){

                    GenericForm form = tabsPanel.getTabForm(tabName);

                    // A form whose widget director reports unsaved changes is switched to ask on
                    // closing; a false result from askWhenClosing then leaves the tab open.
                    if(form.getWidgetDirector().checkChangesOnTabClose()){
                        form.setAskWhenClosing(true);
                    }
                    if(!form.askWhenClosing()){
                        return;
                    }

                    buttonToRemove = btn;
                    formToRemove = form;
                    break;
                }
            }
        }
        // Order matters: selectOtherTab runs while the closed tab's button is still in the panel,
        // for finding its neighbour, and the applet and form tree are cleaned before the button
        // leaves the panel.
        if(buttonToRemove!=null && formToRemove !=null){
            selectOtherTab(tabName);
            applet.removeTab(formToRemove.getNodeName(), tabName);
            FormRemover.removeForm(formToRemove);
            clearLastOpenedFormIfEquals(formToRemove);
            MainMenuActionWrapper.checkAndClear(true,buttonToRemove.getForm());
            tabsPanel.remove(buttonToRemove);
            tabsPanel.revalidate();
            tabsPanel.repaint();
        }

    }

    /**
     * Selects the button just before lastTabName. If it was first, or is not found, last stays
     * null and the second loop selects the first button with another name.
     */
    private void selectOtherTab(String lastTabName){
        List<TabbedPaneButton> btns = getTabbedPaneButtons();
        TabbedPaneButton otherTab = null;
        TabbedPaneButton last = null;
        // Example with buttons A, B, C: closing B stops the loop at B with last = A, so A is
        // selected. Closing A stops at once with last null, and the second loop picks B.
        for(TabbedPaneButton btn: btns){
            if(btn.getName().equals(lastTabName)){
                break;
            }
            last = btn;
        }
        if (last==null){
            for(TabbedPaneButton btn: btns){
                if(!btn.getName().equals(lastTabName)){
                    otherTab = btn;
                    break;
                }
            }
        }
        else{
            otherTab  = last;
        }
        if(otherTab!=null){
            otherTab.select();
        }

    }

    /**
     * Returns the buttons in strip order as a new list on each call, skipping components of any
     * other type.
     */
    private List<TabbedPaneButton> getTabbedPaneButtons() {
        return Arrays.stream(tabsPanel.getComponents()).
                filter(component -> component instanceof TabbedPaneButton).
                map(component -> (TabbedPaneButton) component).
                collect(Collectors.toList());
    }

    /**
     * Only the argument is trimmed, not the button names, so " Orders " finds "Orders"; name must
     * not be null.
     */
    public TabbedPaneButton getButtonByName(String name){
        for(TabbedPaneButton btn: getTabbedPaneButtons()){
            if(btn.getName().equals(name.trim())){
                    return btn;
            }
        }
        return null;
    }

    /**
     * True only when an authorized user has a non-empty session number and objectStorage.check on
     * a Session with that number and a Session_Id criterion throws no AuException. An AuException
     * is logged and gives false.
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
        } catch (AuException e) {
            LoggerContainer.debug(e);
        }
        return isOpened;
    }

    /**
     * The bar is emptied first, so calling this again rebuilds it rather than appending. The
     * session menu always comes first, then the subclass menus, and authorized-only menus start
     * disabled.
     */
    protected void makeMenu() {
        MainApplet applet = (MainApplet) appNode;
        JMenuBar mainMenu = applet.getMainMenu();
        mainMenu.removeAll();
        beginMenu(mainMenu);
        makeClientSpecificMenu(mainMenu);
        enableMenus(false);
    }

    /**
     * Uses the four command fields set by setupActions, which must already have run.
     */
    private void beginMenu(JMenuBar mainMenu) {
        JMenu mSession = UiUtils.createMenuItem(mainMenu, "Session", FontAwesome.USER_CIRCLE);
        UiUtils.addMenuItem(mSession, commandLogon);
        UiUtils.addMenuItem(mSession, commandLogoff);
        UiUtils.addMenuItem(mSession, commandClearCache);
        UiUtils.addMenuItem(mSession, commandChangePassword);
    }

    /**
     * Аутентификация пользователя.
     *
     * @return true - если вход в систему прошёл успешно.
     */
    public boolean authorize(boolean isLoginEnabled) throws Exception {
        MainApplet applet = (MainApplet) appNode;
        // The login is prefilled from the current authorized user, or left empty, and stored with
        // the login flag as application properties before the dialog is built.
        String login = "";
        User user = AuToolkit.getApplication().getObjectStorage().getAuthorizedUser();
        if (user != null) {
            login = user.getUserAccount().getLogin();
        }
        AuToolkit.getApplication().putProperty("auth.login", login);
        AuToolkit.getApplication().putProperty("auth.isLoginEnabled", Boolean.valueOf(isLoginEnabled).toString());
        Window w = (Window) SwingUtilities.getAncestorOfClass(Window.class, applet);
        AuthDialogForm authDialogForm = new AuthDialogForm("Authorization", appNode, null, "");
        authDialogForm.createUi();
        authDialogForm.initialize();
        // showModal blocks until the dialog closes, and its result must be a Boolean.
        boolean result = (boolean) authDialogForm.showModal();
        if (result) {
            enableMenus(true);
            Action logonAction = getAction("logon");
            logonAction.setEnabled(false);
            Action changePasswordAction = getAction("CHANGE_PASSWORD");
            User authorizedUser = AuToolkit.getApplication().getObjectStorage().getAuthorizedUser();
            // Change password is enabled only for an authorized user whose account allows it.
            changePasswordAction.setEnabled(authorizedUser != null && authorizedUser.getUserAccount().isUserCanChangePsw());
            // Runs after the lines above, so every action except logon, change password included,
            // ends up with its own checkRights result.
            checkMenuActionsRights();
            // Runs only after a successful login.
            doAfterAuthorize();
        }
        return result;
    }

    /**
     * Needs a subclass to have registered a BaseAction under "SHIP_TO"; subclasses may override
     * this step.
     */
    protected void doAfterAuthorize() throws Exception {
        BaseAction action = (BaseAction) getAction("SHIP_TO");
        action.invokeManually();
    }

    /**
     * @param state состояние меню
     */
    protected void enableMenus(boolean state) {
        for (JMenu jMenu : authorizedOnlyMenus) {
            jMenu.setEnabled(state && getMenuItemActionsState(jMenu));
        }
    }

    /**
     * Recursive: a plain item counts when its action is set, an empty JMenu counts by its own
     * action, and a non-empty JMenu counts when any descendant does.
     */
    private boolean getMenuItemActionsState(JMenuItem jMenuItem) {
        if (jMenuItem instanceof JMenu) {
            JMenu jMenu = (JMenu) jMenuItem;
            if (jMenu.getItemCount() == 0) {
                return jMenu.getAction() != null ? true : false;
            } else {
                for (int i = 0; i < jMenu.getItemCount(); i++) {
                    if (getMenuItemActionsState(jMenu.getItem(i)))
                        return true;
                }
                return false;
            }
        } else {
            return jMenuItem.getAction() != null ? true : false;
        }
    }

    /**
     * точка входа в программу.
     */
    public void start() {
        try {
            Application application = AuToolkit.getApplication();
            // An open session skips the login dialog and goes straight to the welcome form under
            // the "Session" root level.
            if (isSessionOpened()) {
                LoggerContainer.debug("AuthorizedUser != null");
                CommandSwitchForm commandSwitchForm = new CommandSwitchForm(this, appNode);
                // The form parameter joins the form class name and its glossary title with "#".
                commandSwitchForm.putParameter("param_form_name", WelcomeForm.class.getName() + "#" + Glossary.get("glossary.forms.form_director.welcome_form"));
                commandSwitchForm.putParameter("param_root_level_name", "Session");
                commandSwitchForm.actionPerformed(null);
                UserAccount userAccount = application.getObjectStorage().getAuthorizedUser().getUserAccount();
                if (userAccount.isExpireAlert() && userAccount.isUserCanChangePsw()) {

                }
            } else {
                LoggerContainer.debug("AuthorizedUser == null");
                // Without a session the login dialog opens with login enabled; its result switches
                // logoff and clear cache. Change password follows the result when no user is
                // stored, and otherwise the account's own flag. Any exception is printed and not
                // rethrown.
                boolean authorizationResult = authorize(true);
                commandLogoff.setEnabled(authorizationResult);
                commandClearCache.setEnabled(authorizationResult);
                User user = application.getObjectStorage().getAuthorizedUser();
                boolean canChangePassword;
                if (user == null)
                    canChangePassword = authorizationResult;
                else
                    canChangePassword = user.getUserAccount().isUserCanChangePsw();
                commandChangePassword.setEnabled(canChangePassword);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Выход из системы.
     */
    public void logoff() {
        try {
            Application application = AuToolkit.getApplication();
            ObjectStorage storage = application.getObjectStorage();
            // The storage is cleared first; if it still returns an authorized user, that user's
            // session number is blanked.
            storage.clear();
            User authorizedUser = storage.getAuthorizedUser();
            if (authorizedUser != null) {
                authorizedUser.getUserAccount().setSessionNumber("");
                authorizedUser = null;
            }
            // Drops every child form node and the last opened form, and resets the actions to the
            // logged-out state: logon on, change password and clear cache off. These three lookups
            // need actions registered under "logon", "CHANGE_PASSWORD" and "CLEAR_CACHE".
            appNode.getChildrens().clear();
            lastOpenedForm = null;
            enableMenus(false);
            Action logonAction = getAction("logon");
            logonAction.setEnabled(true);
            Action changePasswordAction = getAction("CHANGE_PASSWORD");
            changePasswordAction.setEnabled(false);
            Action clearCache = getAction("CLEAR_CACHE");
            clearCache.setEnabled(false);
            // Removes every tab button; the central panel is repainted, but this method does not
            // remove its contents.
            tabsPanel.removeAll();
            mainPanel.repaint();
        } catch (AuException ex) {
            LoggerContainer.registerEvent(0, this, ex);
        }
    }

    /**
     * Returns false after clearing and true when the last opened form's askWhenClosing answered
     * false, in which case nothing changes. With no last opened form it always clears.
     */
    public boolean clearCache() throws Exception {
        AbstractForm lastOpenedForm = getLastOpenedForm();
        if (lastOpenedForm == null || lastOpenedForm.askWhenClosing()) {
            ObjectStorage storage = AuToolkit.getApplication().getObjectStorage();
            // The Period and DistributorDivisionList stored under OID 0 are read before clear and
            // re-added afterwards; the authorized user is read back after clear and re-added
            // together with its account.
            Period period = (Period) storage.get(Period.class.getName(), new OID(0));
            DistributorDivisionList distrDivisionList = (DistributorDivisionList) storage.get(DistributorDivisionList.class.getName(), new OID(0));
            storage.clear();
            storage.add(period);
            storage.add(distrDivisionList);
            storage.add(storage.getAuthorizedUser().getUserAccount());
            storage.add(storage.getAuthorizedUser());
            // After the forms and tabs are dropped, the "SHIP_TO" action runs again, as it does
            // after login.
            appNode.getChildrens().clear();
            tabsPanel.removeAll();
            setLastOpenedForm(null);
            BaseAction action = (BaseAction) getAction("SHIP_TO");
            action.invokeManually();
            return false;
        } else {
            return true;
        }
    }

    /**
     * {@inheritDoc}
     */
    public Action getAction(String command) {
        return (Action) actions.get(command);
    }

    /**
     * {@inheritDoc}
     */
    public void addAction(Action action) {
        // Replaces any action already stored under the same command key.
        actions.put(action.getValue(Action.ACTION_COMMAND_KEY), action);
    }

    /**
     * Every registered action must be a BaseAction, or the cast fails; each key is logged before
     * its rights check.
     */
    private void checkMenuActionsRights() throws Exception {
        for (Object o : actions.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            BaseAction action = (BaseAction) entry.getValue();
            if (action instanceof CommandLogon) {
                continue;
            }
            LoggerContainer.info(entry.getKey());
            action.setEnabled(action.checkRights());
        }
    }

    /**
     * Called from makeMenu after the session menu, to add the client's own menus to the bar.
     */
    protected abstract void makeClientSpecificMenu(JMenuBar mainMenu);

    @Override
    public void setupActions() {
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
     * Nested calls share one dialog. Example: show, show, hide, hide gives counts 1 (dialog
     * created), 2, 1 and 0, and the dialog is destroyed on the last hide. If createUi throws, the
     * error is printed and show is still called.
     */
    public void showProgress() {
        if (progressInRunning < 1 && progressDialogForm == null) {
            try {
                progressDialogForm = new ProgressDialogForm(appNode, null, "");
                progressDialogForm.createUi();
            } catch (Exception e) {
                e.printStackTrace();
            }
            progressInRunning++;
            progressDialogForm.show();
        } else {
            progressInRunning++;
        }
    }

    /**
     * A null worker returns without counting. The worker reaches the dialog only on the call that
     * creates it; a nested call with another worker is only counted.
     */
    public void showProgress(SwingWorker worker) {
        if (worker == null)
            return;
        if (progressInRunning < 1 && progressDialogForm == null) {
            try {
                progressDialogForm = new ProgressDialogForm(appNode, worker, "");
                progressDialogForm.createUi();
            } catch (Exception e) {
                e.printStackTrace();
            }
            progressInRunning++;
            progressDialogForm.show();
        } else {
            progressInRunning++;
        }
    }

    /**
     * The dialog is destroyed only when this hide matches the first show; an unmatched hide pushes
     * the count below zero, and because the create check is "< 1", the next showProgress still
     * creates a dialog.
     */
    public void hideProgress() {
        if (progressInRunning == 1 && progressDialogForm != null) {
            progressDialogForm.destroy();
            progressDialogForm = null;
        }
        progressInRunning--;
    }

    @Override
    public void destroy() {
        threadExecutor.shutdown();
    }

    public void enableHaze() {
        hazedPane.setVisible(true);
    }

    public void disableHaze() {
        // Keeps the haze while any counted dialog is still open.
        if (dialogsIsRunning == 0) hazedPane.setVisible(false);
    }

    public int getDialogsIsRunning() {
        return dialogsIsRunning;
    }

    public void decDialogsNum() {
        dialogsIsRunning--;
    }

    public void incDialogsNum() {
        dialogsIsRunning++;
    }

    /**
     * Safe to call from any thread, since the swap is posted to the event thread. Old content is
     * removed and weak references in the layout's link handler are cleared, and a garbage
     * collection is requested before the new form is added.
     */
    public void showForm(AbstractForm form) {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                mainPanel.removeAll();
                LinkHandler.clearWeakReferencesNow();
                System.gc();
                mainPanel.add(form.getComponent(), BorderLayout.CENTER);
                mainPanel.revalidate();
                mainPanel.repaint();
            }
        });
    }

    public ThreadExecutor getThreadExecutor() {
        return threadExecutor;
    }

    @Override
    public UiNode getNode() {
        return appNode;
    }

    /**
     * Blocks on a modal dialog limited to the given actions and returns the chosen one; returns
     * null if building or showing the dialog throws.
     */
    public NotifyDialogForm.DialogActions showMessageBox(String message, UiNode parentNode,
                                                         final NotifyDialogForm.Type type,
                                                         final NotifyDialogForm.DialogActions... actions) {
        try {
            NotifyDialogForm notifyDialogForm = new NotifyDialogForm(message, parentNode, type, actions);
            notifyDialogForm.createUi();
            return (NotifyDialogForm.DialogActions) notifyDialogForm.showModal();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same as above, but with OK and cancel callbacks instead of a list of actions.
     */
    public NotifyDialogForm.DialogActions showMessageBox(final String message, final UiNode parentNode,
                                                         final NotifyDialogForm.Type type,
                                                         final NotifyDialogForm.OnCancelAction onCancelAction,
                                                         final NotifyDialogForm.OnOkAction onOkAction) {
        try {
            NotifyDialogForm notifyDialogForm = new NotifyDialogForm(message, parentNode, type);
            notifyDialogForm.setOnCancelAction(onCancelAction);
            notifyDialogForm.setOnOkAction(onOkAction);
            notifyDialogForm.createUi();
            return (NotifyDialogForm.DialogActions) notifyDialogForm.showModal();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Adds a neutral-button callback to the OK and cancel callbacks.
     */
    public NotifyDialogForm.DialogActions showMessageBox(final String message, final UiNode parentNode,
                                                         final NotifyDialogForm.Type type,
                                                         final NotifyDialogForm.OnCancelAction onCancelAction,
                                                         final NotifyDialogForm.OnOkAction onOkAction,
                                                         final NotifyDialogForm.OnNeutralAction onNeutralAction) {
        try {
            NotifyDialogForm notifyDialogForm = new NotifyDialogForm(message, parentNode, type);
            notifyDialogForm.setOnCancelAction(onCancelAction);
            notifyDialogForm.setOnOkAction(onOkAction);
            notifyDialogForm.setOnNeutralAction(onNeutralAction);
            notifyDialogForm.createUi();
            return (NotifyDialogForm.DialogActions) notifyDialogForm.showModal();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public JPanel getMainPanel() {
        return mainPanel;
    }

    public TabsPanel getTabsPanel() {
        return tabsPanel;
    }

    public AbstractForm getLastOpenedForm() {
        return lastOpenedForm;
    }

    /**
     * Clears the last opened form only when it equals the given form; any other form leaves it
     * set.
     */
    public void clearLastOpenedFormIfEquals(AbstractForm form){
        if(lastOpenedForm.equals(form)){
            lastOpenedForm = null;
        }
    }

    public void setLastOpenedForm(AbstractForm lastOpenedForm) {
        this.lastOpenedForm = lastOpenedForm;
    }

    @Override
    public FormsParametersStorage getFormsParametersStorageDelegate() {
        return formsParametersStorageDelegate;
    }

    /**
     * Called from the constructor after setupActions; it must assign
     * formsParametersStorageDelegate.
     */
    protected abstract void buildFormsParametersStorageDelegate();

    @Deprecated
    public void clearUnusedForms(UiNode node) {
        // Keeps only the top-level child whose name matches the node name of the branch origin of
        // node; every other child of appNode is removed from the map.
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
