/*
 * Sets up the client's main applet window. A static initializer loads parameters, starts client
 * logging and installs an AppletApplication in AuToolkit, and every instance then reaches that
 * shared application through AuToolkit.getApplication(). The constructor applies look-and-feel
 * defaults. init() records browser parameters, adjusts the local Java deployment settings, fixes
 * the server base URL and lays out the pane container, status bar and menu bar. start() rebuilds
 * the menus and either resumes a checked session or queues the login form. Subclasses supply the
 * middle menus through buildMenu and completeMenu, and an ActionContainer must be set before
 * start() because every menu item is built from its actions.
 */
package compass.aurora.client.ui;

import compass.aurora.business.Session;
import compass.aurora.business.User;
import compass.aurora.business.UserAccount;
import compass.aurora.business.UserTypeConst;
import compass.aurora.client.service.ClientLoggerInitiator;
import compass.aurora.client.ui.actions.ActionContainer;
import compass.aurora.client.ui.actions.AuAction;
import compass.aurora.client.ui.actions.MainActions;
import compass.aurora.client.ui.actions.SessionActionContainer;
import compass.aurora.client.ui.auth.ChangePasswordDialog;
import compass.aurora.service.ObjectStorage;
import compass.aurora.service.Util;

import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;
import core.aurora.service.MapKey;
import core.aurora.service.OID;
import core.aurora.service.ObjectUtil;
import core.aurora.service.ParamStorage;
import core.aurora.service.StringUtil;
import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URISyntaxException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.TimeZone;

import javax.swing.JApplet;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;

public abstract class MainApplet extends JApplet {

    /**
     * Defaults to 1, which getUserTypeString reports as Distributor; toNews passes this code to
     * UserTypeConst.checkCode before redirecting.
     */
    protected int userTypeCode = 1;

    /**
     * Wrapped in a synchronized map so single get, put, containsKey and clear calls from different
     * threads are each atomic; a containsProperty check followed by putProperty is still two
     * separate steps.
     */
    private final Map<Object, Object> propertiesMap = Collections.synchronizedMap(new HashMap<Object, Object>());
    /**
     * Source of every Action used for menu items and for enabling; start(), stopWork and
     * addMenuItem read it without a null check, so setActionContainer must run first.
     */
    protected ActionContainer actionContainer;
    /**
     * When true, getParameter(key, def) reads JVM system properties instead of applet parameters.
     */
    boolean isStandalone = false;

    protected final JMenuBar mainMenu;

    /**
     * Emptied and refilled by setStatus on every call; jbInit places it at the south edge.
     */
    protected JPanel statusBar = new JPanel();
    /**
     * Action fired by redirect(); it must be assigned before toNews or redirect runs, since it is
     * invoked without a null check.
     */
    public AuAction redirector;

    /**
     * Set in init from the aurora.client.application.flavourmigration parameter;
     * Boolean.parseBoolean turns a null or any text other than "true" (ignoring case) into false.
     */
    private boolean isFlavourMigration;

    public boolean isFlavourMigration() {
        return isFlavourMigration;
    }

    protected MainApplet() {
        // UI defaults are installed before any component is created, so the menu bar and later
        // components pick up the look and feel and the custom keys; the static initializer has
        // already installed the application used on the next line.
        setupUIManager();

        AuToolkit.getApplication().getPaneContainer().clearPaneCache();

        mainMenu = new JMenuBar();

        // Tooltips appear after 100 ms and stay up for 10 seconds.
        ToolTipManager ttm = ToolTipManager.sharedInstance();
        ttm.setInitialDelay(100);
        ttm.setDismissDelay(10000);
    }

    public int getUserTypeCode() {
        return this.userTypeCode;
    }

    /**
     * Maps the numeric code to the label used in logs and the frame title; e.g. code 5 gives
     * "ASM/RSM", and any code outside 1 to 5 gives "Unknown".
     */
    public String getUserTypeString() {
        switch (getUserTypeCode()) {
            case 3:
                return "Transport";
            case 1:
                return "Distributor";
            case 2:
                return "Manager";
            case 4:
                return "Admin";
            case 5:
                return "ASM/RSM";
            default:
                return "Unknown";
        }
    }

    public void setUserTypeCode(int code) {
        this.userTypeCode = code;
    }

    @Override
    public void start() {
        LoggerContainer.debug("start()");
        // Resets to a known state first: actions are re-enabled through the container and the
        // empty form is shown, even when a session is about to be resumed.
        stopWork();
        // Clearing the bar keeps repeated start() calls from stacking duplicate menus, since each
        // call appends all groups again.
        mainMenu.removeAll();
        // The call order fixes menu positions: session menu first, then the subclass menus, then
        // Help last.
        beginMenu();
        buildMenu();
        completeMenu();
        addHelpMenu();

        this.setVisible(true);
        try {
            // A session counts as open only when the storage check succeeds; otherwise the login
            // form is queued through authorize(true).
            if (MainApplet.isSessionOpened()) {
                LoggerContainer.debug("AuthorizedUser != null");
                // startWork may show password reminders and then blocks until
                // ChangePasswordDialog.checkDone reports true, so the welcome form is switched in
                // only after that.
                startWork(false);
                Application application = AuToolkit.getApplication();
                application.getPaneContainer().switchForm("compass.aurora.client.ui.intro.WelcomeForm");
                UserAccount userAccount = application.getObjectStorage().getAuthorizedUser().getUserAccount();
                // Forced change: when the account is flagged as expired and is allowed to change
                // its password, an alert is shown first and then the change dialog.
                if (userAccount.isExpireAlert() && userAccount.isUserCanChangePsw()) {
                    application.getPaneContainer().getActivePane().
                            alert("Your password has expired.\nChange your password.");
                    ChangePasswordDialog.showDialog(this, application);
                }
            } else {
                LoggerContainer.debug("AuthorizedUser == null");
                authorize(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stop() {
        // stop and destroy only log; nothing is released.
        LoggerContainer.debug("stop");
    }

    @Override
    public void destroy() {
        LoggerContainer.debug("destroy");
    }

    public void init() {
        try {
            LoggerContainer.debug("MainApplet init()");
            ((AppletApplication) AuToolkit.getApplication()).setFapplet(this.getParameter("fapplet"));
            ((AppletApplication) AuToolkit.getApplication()).setBrowserVersion(this.getParameter("browvers"));

            try {
                Properties myprop = new Properties();
                // The deployment file location depends on the OS name: names containing XP or 7
                // use the per-user Windows paths, anything else falls back to
                // deployment.properties relative to the working directory.
                String osName = System.getProperty("os.name", "");
                String deploymentPath = "deployment.properties";
                if (osName.contains("XP")) {
                    deploymentPath = System.getProperty("user.home") + "\\Application Data\\Sun\\Java\\Deployment\\deployment.properties";
                } else if (osName.contains("7")) {
                    deploymentPath = System.getProperty("user.home") + "\\AppData\\LocalLow\\Sun\\Java\\Deployment\\deployment.properties";
                }

                FileInputStream in = null;
                FileOutputStream out = null;
                try {
                    in = new FileInputStream(deploymentPath);
                    // Existing entries are loaded first, so storing rewrites the file with the two
                    // overridden keys and all other entries kept.
                    myprop.load(in);
                    myprop.setProperty("deployment.console.startup.mode", "SHOW");
                    myprop.setProperty("deployment.javaws.shortcut", "ASK_USER");
                    out = new FileOutputStream(deploymentPath);
                    myprop.store(out, "deployment.properties");
                }  finally {
                    if (in != null) {
                        in.close();
                    }
                    if (out != null) {
                        out.close();
                    }
                }


            } catch (FileNotFoundException fe) {
                LoggerContainer.debug("Java deployment properties not found");
            } catch (IOException ie) {
                LoggerContainer.debug("Error while reading/writing java deployment properties");
            }

            // Parameters are loaded before the lookups below read them.
            ParamStorage.loadParams();
            URL urlObj = this.getDocumentBase();
            LoggerContainer.debug("current URL: " + getCodeBase());
            String baseURL = urlObj.getProtocol() + "://" + urlObj.getHost();
            int port = urlObj.getPort();
            if (port != -1) {
                baseURL = baseURL + ":" + port;
            }
            LoggerContainer.debug("Base URL:" + baseURL);
            LoggerContainer.debug("UserType:" + getUserTypeString());
            LoggerContainer.debug("Is Application ARCHIVE: " + this.isArchiveApplication());
            try {
                // A configured base URL wins; the derived one is stored only when the key is
                // absent, whether getParam reports that as null or by throwing
                // MissingResourceException.
                if (ParamStorage.getParam("aurora.server.base.url") == null) {
                    ParamStorage.setParam("aurora.server.base.url", baseURL);
                }
            } catch (MissingResourceException e) {
                ParamStorage.setParam("aurora.server.base.url", baseURL);
            }
            ParamStorage.setParam("aurora.runtime.environment", "client");


            // Adds the pane container and status bar and attaches the menu bar; the menus
            // themselves are filled later in start().
            jbInit();

            //get root component
            Container rootContainer = this;

            // Walks up to the topmost container, logging each parent, so the frame-level setup
            // below applies to the window hosting the applet.
            while (rootContainer.getParent() != null) {
                rootContainer = rootContainer.getParent();
                LoggerContainer.debug("parent=" + rootContainer.getClass().getName() + "; isWindow=" + (rootContainer instanceof Window));
            }

            isFlavourMigration = Boolean.parseBoolean(ParamStorage.getParam("aurora.client.application.flavourmigration"));
            LoggerContainer.debug("isFlavourMigration: " + isFlavourMigration);

            // Only when hosted in a JFrame: icon, size, position and title are set later on the
            // event dispatch thread.
            if (rootContainer instanceof JFrame) {
                final Container finalRootContainer = rootContainer;
                EventQueue.invokeLater(new Runnable() {
                    public void run() {
                        JFrame rootJFrame = (JFrame) finalRootContainer;
                        // Set Icon Image
                        try {
                            String logoFileName = "auicon.gif";
                            String path = "/" + logoFileName;
                            // The icon is looked up at the classpath root; if it is absent the
                            // frame keeps its default icon, and any error while loading is printed
                            // without stopping the rest of the setup.
                            URL logo = getClass().getResource(path);
                            if (logo != null) {
                                LoggerContainer.debug("set icon image");
                                rootJFrame.setIconImage(Toolkit.getDefaultToolkit().createImage(logo));
                            } else {
                                LoggerContainer.debug("can't set icon image " + path);
                            }
                        } catch (Throwable th) {
                            th.printStackTrace();
                        }

                        rootJFrame.setResizable(true);
                        positionRootJFrame(rootJFrame);

                        rootJFrame.validate();
                        rootJFrame.repaint();

                        String applicationName;
                        applicationName = ParamStorage.getParam("aurora.client.application.name");


                        // Example title shape: "<name> v. <version> Distributor Application,
                        // server: <host>"; archive applications show "Archive" in place of the
                        // user type.
                        rootJFrame.setTitle(applicationName + " v. " +
                                Util.getTitleVersion() + " " +
                                (AuToolkit.getApplication().isArchiveApplication() ? "Archive" : MainApplet.this.getUserTypeString()) +
                                " Application, server: " + MainApplet.this.getDocumentBase().getHost());
                    }
                });
            }

            // Repaints the applet whenever its window is opened or activated.
            if (rootContainer instanceof Window) {
                Window w = (Window) rootContainer;
                w.addWindowListener(new WindowAdapter() {
                    public void windowActivated(WindowEvent e) {
                        MainApplet.this.repaint();
                    }

                    public void windowOpened(WindowEvent e) {
                        MainApplet.this.repaint();
                    }

                });
            }
            ((AppletApplication) AuToolkit.getApplication()).setApplet(this);
        } catch (Exception ex) {
            // Errors in init are reported and swallowed, so start() can still run on a partly
            // initialized applet.
            Util.toErr("MainApplet init:" + ex.getMessage());
            ex.printStackTrace();
        }
    }

    /**
     * Sizes the component to 70% of the screen in each direction and centers it; e.g. a 1920x1080
     * screen gives 1344x756 placed at (288, 162).
     */
    protected static void positionRootJFrame(Component component) throws UnsupportedOperationException {
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        final double SCREEN_SIZE_PERCENT = 0.7;
        Dimension frameSize = new Dimension((int) (screenSize.width * SCREEN_SIZE_PERCENT), (int) (screenSize.height * SCREEN_SIZE_PERCENT));
        component.setSize(frameSize);
        component.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
    }

    //Component initialization
    private void jbInit() throws Exception {
        this.setLayout(new BorderLayout());
        this.add((Component) AuToolkit.getApplication().getPaneContainer(), BorderLayout.CENTER);
        setStatus(" ");
        add(statusBar, BorderLayout.SOUTH);
        setJMenuBar(mainMenu);
    }

    /**
     * Replaces the status bar content with the given component, or a JLabel of obj.toString() for
     * any other object, so obj must not be null.
     */
    public void setStatus(Object obj) {
        JComponent comp;
        if (obj instanceof JComponent) {
            comp = (JComponent) obj;
        } else {
            comp = new JLabel(obj.toString());
        }
        String copyrightText = "(C) OOO \"ACME\", 2002  (C) NORTHWIND LLC, 2002  ";
        // The built-in text is kept only if the lookup throws.
        try {
            copyrightText = ParamStorage.getParam("aurora.copyright");
        } catch (Exception ex) {
            Util.toErr("Unable to get copyright info from bundle");
        }
        JLabel copyright = new JLabel(copyrightText);
        copyright.setForeground(AuColor.COLOR_FORE);

        // The bar is rebuilt on every call, so only the latest status is shown; revalidate and
        // repaint make the change visible at once.
        statusBar.removeAll();
        statusBar.setLayout(new BorderLayout());
        statusBar.add(copyright, BorderLayout.EAST);
        statusBar.add(comp, BorderLayout.CENTER);
        statusBar.revalidate();
        statusBar.repaint();
    }

    public void setActionContainer(ActionContainer container) {
        actionContainer = container;
    }

    /**
     * Clamps value into [min, max]; e.g. (15, 0, 10) gives 10 and (-3, 0, 10) gives 0, while min
     * greater than max throws IllegalArgumentException.
     */
    private static int fixBounds(int value, int min, int max) {
        if (min > max) {
            throw new IllegalArgumentException(MessageFormat.format("values are incorrect: {0}, {1}", min, max));
        }
        if (value > max) {
            return max;
        } else if (value < min) {
            return min;
        }
        return value;
    }

    /**
     * Parses param as an int, returning error for text that does not parse, including null; e.g.
     * ("12", -1) gives 12 and ("abc", -1) gives -1.
     */
    private static int getParam(String param, int error) {
        try {
            return Integer.parseInt(param);
        } catch (NumberFormatException e) {
            return error;
        }
    }

    //Parameter get
    public String getParameter(String key, String def) {
        // Standalone runs read a system property; otherwise the applet parameter is used, and def
        // when it is missing.
        return isStandalone ? System.getProperty(key, def) :
                (getParameter(key) != null ? getParameter(key) : def);
    }

    //Get parameter information
    public String[][] getParameterInfo() {
        // Returning null means no parameter descriptions are published.
        return null;
    }

    //Get Applet information
    public String getAppletInfo() {
        return "Особо абстрактный апплет";
    }

    public ActionContainer getActionContainer() {
        return actionContainer;
    }

    public Component getComponent() {
        return this;
    }

    /**
     * Picks the component that should own new dialogs: the current modal dialog first, then the
     * active pane's dialog, then the applet itself.
     */
    public Component getVisualComponent() {
        Application application = AuToolkit.getApplication();
        ModalDialogContainer dialogContainer = application.getModalDialogContainer();
        if (dialogContainer.get() != null)
            return dialogContainer.get();

        AuDialog activeDialog = application.getPaneContainer().getActivePane().getActiveDialog();
        if (activeDialog != null)
            return activeDialog;
        else
            return getComponent();
    }

    /**
     * Stores the current user's login, or "" when no user is authorized, and the login-enabled
     * flag as a string in application properties, then queues the switch to the auth form with
     * invokeLater.
     */
    public void authorize(boolean isLoginEnabled) throws Exception {
        String login = "";
        User user = AuToolkit.getApplication().getObjectStorage().getAuthorizedUser();
        if (user != null)
            login = user.getUserAccount().getLogin();
        AuToolkit.getApplication().putProperty("auth.login", login);
        AuToolkit.getApplication().putProperty("auth.isLoginEnabled", Boolean.valueOf(isLoginEnabled).toString());
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                AuToolkit.getApplication().getPaneContainer().switchForm("compass.aurora.client.ui.auth.AuthDialog");
            }
        });
    }

    public void startWork(boolean isExpireAlert) {
        final Object semaphore = null;
        Application application = AuToolkit.getApplication();
        ObjectStorage objectStorage = application.getObjectStorage();
        int result = -1;
        try {
            User authorizedUser = objectStorage.getAuthorizedUser();
            if (authorizedUser != null) {
                UserAccount userAccount = objectStorage.getAuthorizedUser().getUserAccount();
                // Days left before the password must change; only 0, 1, 7 and 14 produce a
                // message, and any other value shows nothing.
                int daysBeforeChange = userAccount.getPasswordChangeRemind();
                switch (daysBeforeChange) {
                    case 0: {
                        String message = "Your password expires today.\nChange your password.";
                        result = application.getPaneContainer().getActivePane().informMessage(message);
                        break;
                    }
                    // 1, 7 and 14 share one message through fall-through; e.g. 7 gives "Your
                    // password expires in 7 days."
                    case 1:
                        // нет break
                    case 7:
                        // нет break
                    case 14: {
                        String message = "Your password expires in " + daysBeforeChange + " days.\nChange your password.";
                        result = application.getPaneContainer().getActivePane().informMessage(message);
                        break;
                    }
                }
                // The change dialog opens when the message returned 0, or without a message answer
                // when the account is flagged as expired and the deadline is today; result stays
                // -1 when no message was shown.
                if (result == 0 || (userAccount.isExpireAlert() && daysBeforeChange == 0)) {
                    ChangePasswordDialog.showDialog(this, application);
                }
            }
        } catch (AuException e) {
            // Storage errors go to the application's handler, and the wait below still runs.
            application.handle(e);
        }

        // Waits on the calling thread, asking the event dispatch thread each time, until
        // ChangePasswordDialog.checkDone returns true. Interruption and errors in the wait are
        // discarded.
        try {
            final boolean[] done = new boolean[1];
            while (!done[0]) {
                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run() {
                        done[0] = ChangePasswordDialog.checkDone();
                    }
                });
                if (!done[0]) {
                    Thread.sleep(100);
                }
            }
        } catch (InterruptedException e) {
            ObjectUtil.hideException(e);
        } catch (InvocationTargetException e) {
            ObjectUtil.hideException(e);
        }

    }

    protected void toNews() {
        Application application = AuToolkit.getApplication();
        // Re-enables actions for the current state before any redirect.
        getActionContainer().setEnabledActions();
        // Boolean.valueOf on the stored string: a missing property or any text other than "true"
        // (ignoring case) keeps redirect off.
        boolean redirect = Boolean.valueOf((String) application.getProperty("auth.redirect"));
        if (redirect) {
            if (UserTypeConst.checkCode(getUserTypeCode())) {
                redirect(new ActionEvent(this, 0, null));
            }
        }
    }

    /**
     * Re-enables actions through the container and shows the empty form; start() and logoff both
     * return to this state.
     */
    public void stopWork() {
        getActionContainer().setEnabledActions();
        AuToolkit.getApplication().getPaneContainer().switchForm("compass.aurora.client.ui.intro.EmptyForm");
    }

    public void logoff() {
        try {
            Application application = AuToolkit.getApplication();
            ObjectStorage storage = application.getObjectStorage();
            // Storage is cleared first; if an authorized user is still returned afterwards, its
            // session number is blanked so isSessionOpened reports false on the next start().
            storage.clear();
            User authorizedUser = storage.getAuthorizedUser();
            if (authorizedUser != null)
                authorizedUser.getUserAccount().setSessionNumber("");
            application.getPaneContainer().clearPaneCache();
        } catch (AuException ex) {
            LoggerContainer.registerEvent(0, this, ex);
        }
        // Runs even when clearing failed, so the UI always returns to the empty form.
        stopWork();
    }

    /**
     * Subclass hook that adds the menus placed between the session menu and Help.
     */
    protected abstract void buildMenu();

    /**
     * Builds the session menu from SessionActionContainer keys, grouped by separators; each item
     * takes its action from the action container.
     */
    private void beginMenu() {
        JMenu mSession = new JMenu();
        mSession.setText("Сессия");
        mainMenu.add(mSession);
        addMenuItem(mSession, SessionActionContainer.LOGON);
        addMenuItem(mSession, SessionActionContainer.LOGOFF);
        mSession.addSeparator();
        addMenuItem(mSession, SessionActionContainer.CLEAR_CACHE);
        mSession.addSeparator();
        addMenuItem(mSession, SessionActionContainer.CHANGE_PASSWORD);
        mSession.addSeparator();
        addMenuItem(mSession, SessionActionContainer.EXIT);
    }

    /**
     * Wraps the container's action for the key in an AuMenuItem and appends it; the MapKey
     * overload is picked when the key's static type is MapKey and does the same.
     */
    protected AuMenuItem addMenuItem(JMenu jmenu, Object actionKey) {
        AuMenuItem menuItem = new AuMenuItem(getActionContainer().get(actionKey));
        jmenu.add(menuItem);
        return menuItem;
    }

    protected AuMenuItem addMenuItem(JMenu jmenu, MapKey actionKey) {
        AuMenuItem menuItem = new AuMenuItem(getActionContainer().get(actionKey));
        jmenu.add(menuItem);
        return menuItem;
    }

    /**
     * Subclass hook called after buildMenu and before Help is appended.
     */
    protected abstract void completeMenu();

    private void addHelpMenu() {
        JMenu mInfo = new JMenu("Help");
        JMenuItem userManual = addMenuItem(mInfo, MainActions.REDIRECT_TO_URL_USER_GUIDE);
        userManual.setText("User Manual");
        // F1 is set as mnemonic and accelerator, and is also bound in the item's
        // WHEN_IN_FOCUSED_WINDOW map to the same user guide action, so the key works while the
        // window has focus.
        userManual.setMnemonic(KeyEvent.VK_F1);
        KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0);
        userManual.setAccelerator(keyStroke);
        userManual.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(keyStroke, "F1_HELP");
        userManual.getActionMap().put("F1_HELP", getActionContainer().get(MainActions.REDIRECT_TO_URL_USER_GUIDE));
        // Icons from the actions are removed from the Help items.
        userManual.setIcon(null);

        JMenuItem helpAndSupport = addMenuItem(mInfo, MainActions.REDIRECT_TO_URL_SUPPORT);
        helpAndSupport.setText("Help and Support");
        helpAndSupport.setIcon(null);

        mInfo.addSeparator();

        JMenuItem about = addMenuItem(mInfo, MainActions.REDIRECT_TO_URL_ABOUT_MARS);
        about.setText("About Northwind");
        about.setIcon(null);

        mainMenu.add(mInfo);
    }

    /**
     * Reports true only when the authorized user has a non-empty session number and the storage
     * check for it completes without an AuException.
     */
    private static boolean isSessionOpened() throws Exception {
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
                    Session session = new Session(new OID(Integer.valueOf(0)));			//фиктивная
                    session.setNumber(sid);
                    // check signals failure by throwing AuException, which is logged below and
                    // leaves isOpened false; a normal return is what marks the session open.
                    objectStorage.check(session, criteria);
                    isOpened = true;
                }
            }
        } catch (AuException e) {
            LoggerContainer.debug(e);
        }
        return isOpened;
    }

    public void redirect(ActionEvent e) {
        LoggerContainer.debug("try to redirect");
        // Delegates to the redirector action with the given event.
        redirector.actionPerformed(e);
    }

    public static void setupUIManager() {
        try {
            // Switches to the platform look and feel; if that fails the error is logged and the
            // current defaults remain.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception ex) {
            LoggerContainer.error(ex);
        }
        // Replaces the yes/no button labels used by option panes.
        UIManager.put("OptionPane.yesButtonText", "Да");
        UIManager.put("OptionPane.noButtonText", "Нет");


        // Colors and fonts are published under named keys in the UIManager defaults for components
        // that look them up by those names; the groups cover table cell states, screen and print
        // fonts, grid views and calendar report states.
        UIManager.put("Table.unselectedBackground", new Color(255, 255, 255));
        UIManager.put("Table.unselectedForeground", new Color(0, 0, 0));

        UIManager.put("Table.focusCellBackground", new Color(251, 234, 116));
        UIManager.put("Table.focusCellForeground", new Color(0, 0, 0));

        UIManager.put("Table.editingCellBackground", new Color(194, 194, 81));
        UIManager.put("Table.editingCellForeground", new Color(0, 0, 0));

        UIManager.put("Table.editableCellBackground", new Color(251, 234, 116));
        UIManager.put("Table.editableCellForeground", new Color(0, 0, 0));

        UIManager.put("Table.selectedEditableCellBackground", new Color(217, 226, 252));
        UIManager.put("Table.selectedEditableCellForeground", new Color(0, 0, 0));

        UIManager.put("Table.newProductCellBackground", new Color(247, 212, 208));
        UIManager.put("Table.newProductCellForeground", new Color(0, 0, 0));

        UIManager.put("Table.idocErrorCellBackground", new Color(228, 112, 99));
        UIManager.put("Table.idocErrorCellForeground", new Color(0, 0, 0));
        UIManager.put("Table.idocErrorSelectedCellBackground", new Color(150, 100, 220));
        UIManager.put("Table.idocErrorCellSelectedForeground", new Color(255, 255, 255));

        UIManager.put("Table.allocatedProductCellForeground", new Color(0, 0, 0));
        UIManager.put("Table.allocatedShipToProductCellBackground", new Color(191, 106, 200));
        UIManager.put("Table.allocatedSoldToProductCellBackground", new Color(239, 208, 125));
        UIManager.put("Table.allocatedRegionProductCellBackground", new Color(107, 206, 156));
        UIManager.put("Table.notAllocatedProductCellForeground", new Color(0, 0, 0));
        UIManager.put("Table.notAllocatedProductCellBackground", new Color(227, 204, 254));
        UIManager.put("Table.allocatedProductCellBackground", new Color(201, 247, 195));
        UIManager.put("Table.notAllocableProductCellForeground", new Color(0, 0, 0));
        UIManager.put("Table.notAllocableProductCellBackground", new Color(227, 204, 254));
        UIManager.put("Table.identifiedPaymentBackground", new Color(204, 204, 204));

        UIManager.put("Table.cellFont", new Font("Dialog", Font.PLAIN, 10));
        UIManager.put("Table.cellBoldFont", new Font("Dialog", Font.BOLD, 11));
        UIManager.put("Table.cellBoldItalic", new Font("Dialog", Font.ITALIC, 10));
        UIManager.put("Table.headFont", new Font("Dialog", Font.PLAIN, 11));
        UIManager.put("Table.groupFont", new Font("Dialog", Font.BOLD, 13));
        UIManager.put("Table.printableFont", new Font("Dialog", Font.PLAIN, 10));
        UIManager.put("Table.printableBoldFont", new Font("Dialog", Font.BOLD, 11));
        UIManager.put("Table.printableHeadFont", new Font("Dialog", Font.PLAIN, 11));
        UIManager.put("Table.printableGroupFont", new Font("Dialog", Font.PLAIN, 11));

        UIManager.put("GridView.labelFont", new Font("Dialog", Font.BOLD, 13));
        UIManager.put("GridView.valueFont", new Font("Dialog", Font.PLAIN, 13));
        UIManager.put("GridView.labelPrintableFont", new Font("Dialog", Font.PLAIN, 11));
        UIManager.put("GridView.valuePrintableFont", new Font("Dialog", Font.PLAIN, 11));

        UIManager.put("Calendar.editableReportColor", Color.yellow);
        UIManager.put("Calendar.noteditableReportColor", Color.cyan);
        UIManager.put("Calendar.newReportColor", new Color(0, 70, 255));
        UIManager.put("Calendar.noReportColor", Color.lightGray);
    }

    private static int getRelativeValue(int percent, int value) {
        // Percent outside 1 to 99 falls back to 50; e.g. (25, 800) gives 200 and (0, 800) gives
        // 400, with integer division truncating.
        int p = (percent > 0 && percent < 100) ? percent : 50;
        return value * p / 100;
    }

    public Object getProperty(Object key) {
        return propertiesMap.get(key);
    }

    public boolean containsProperty(Object key) {
        return propertiesMap.containsKey(key);
    }

    /**
     * Returns the previous value stored under the key, or null if there was none.
     */
    public Object putProperty(Object key, Object value) {
        return propertiesMap.put(key, value);
    }

    public void clearProperties() {
        propertiesMap.clear();
    }

    public int getRelativeWidth(int percent) {
        // Based on the applet's current size, so before layout, while the width is 0, the result
        // is 0.
        return getRelativeValue(percent, getWidth());
    }

    public int getRelativeHeight(int percent) {
        return getRelativeValue(percent, getHeight());
    }

    /**
     * Subclasses override to report an archive application; init logs this value.
     */
    protected boolean isArchiveApplication() {
        return false;
    }

    static {
        // Runs once when the class loads, before any constructor or init.
        File configurationDirectory = null;
        File workingDirectory = null;
        try {
            // The parent directory of the code source location is used as the working directory,
            // and a config folder inside it is loaded into ParamStorage when present; a location
            // that is not a file URI makes File throw IllegalArgumentException, which is only
            // printed.
            workingDirectory = new File(MainApplet.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getParentFile();
            System.out.println("Working directory: " + workingDirectory);
            configurationDirectory = new File(workingDirectory.getPath() + File.separatorChar + "config");
            System.out.println("Configuration directory: " + configurationDirectory);
            if (configurationDirectory.exists() && configurationDirectory.isDirectory()) {
                String parametersDirPath = configurationDirectory.getAbsolutePath();
                System.out.println("Parameters dir path: " + parametersDirPath);
                ParamStorage.loadParams(parametersDirPath);
            }
        } catch (IllegalArgumentException ie){
            System.out.println("Can't find configuration directory. This is applet!");
            ie.printStackTrace();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        // Logging is set up next and the application is installed last, so the constructor's calls
        // to AuToolkit.getApplication() find it.
        ClientLoggerInitiator.init();
        System.out.println("Local time zone:" + TimeZone.getDefault());


        AuToolkit.setApplication(new AppletApplication());
    }
}
