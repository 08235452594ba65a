/*
 * Abstract Swing applet that acts as the client's main window and session shell. A static
 * initializer loads parameters from a "config" folder beside the code source, starts client
 * logging and registers an AppletApplication with AuToolkit, so it all happens before any instance
 * is built. init() then adjusts the Java deployment properties, fills in the server base URL, lays
 * out the pane container, status bar and menu bar, and styles an enclosing JFrame. start()
 * rebuilds the menu and either resumes a verified session on the welcome form or switches to the
 * authorization form. The action container is read by stopWork and by every menu builder, so it
 * has to be set before start() runs.
 */
package ceab.aurora.client.ui;

import ceab.aurora.business.Session;
import ceab.aurora.business.User;
import ceab.aurora.business.UserAccount;
import ceab.aurora.business.UserTypeConst;
import ceab.aurora.client.service.ClientLoggerInitiator;
import ceab.aurora.client.ui.actions.ActionContainer;
import ceab.aurora.client.ui.actions.AuAction;
import ceab.aurora.client.ui.actions.MainActions;
import ceab.aurora.client.ui.actions.SessionActionContainer;
import ceab.aurora.client.ui.auth.ChangePasswordDialog;
import ceab.aurora.service.ObjectStorage;
import ceab.aurora.service.Util;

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

/**
 * Subclasses fill the menu through buildMenu and completeMenu, may override isArchiveApplication,
 * and are expected to assign actionContainer and redirector.
 */
public abstract class MainApplet extends JApplet {

    //Переменная, хранящая код текущей роли пользователя
    protected int userTypeCode = 1;
    //Переменная, хранящая указатель на используемый контейнер действий
    protected ActionContainer actionContainer;
    /**
     * The property map.
     */
    private final Map<Object, Object> propertiesMap = Collections.synchronizedMap(new HashMap<Object, Object>());

    static {

        // Both directories start as null, so a URISyntaxException only skips loading parameters
        // from the folder; logging setup and application registration after the try block still
        // run.
        File configurationDirectory = null;
        File workingDirectory = null;

        try {
            // The working directory is the folder that holds the jar or class folder this class
            // was loaded from. The URI-to-file conversion turns escaped characters such as %20 in
            // folder names into real characters.
            workingDirectory = new File(MainApplet.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getParentFile();

            System.out.println("Working directory: " + workingDirectory);

            // The config folder sits next to the code source; for example a jar at
            // /opt/app/lib/client.jar gives the working directory /opt/app/lib and the config
            // folder /opt/app/lib/config.
            configurationDirectory = new File(workingDirectory.getPath() + File.separatorChar + "config");

            System.out.println("Configuration directory: " + configurationDirectory);

            // Parameters are read from the folder only when it exists and is a directory;
            // otherwise ParamStorage is left as is until init() calls the no-argument loadParams.
            if (configurationDirectory.exists() && configurationDirectory.isDirectory()) {
                String parametersDirPath = configurationDirectory.getAbsolutePath();

                System.out.println("Parameters dir path: " + parametersDirPath);

                ParamStorage.loadParams(parametersDirPath);
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        ClientLoggerInitiator.init();

        // The constructor already calls AuToolkit.getApplication(), and init() casts it to
        // AppletApplication, so the application has to be registered here in the static block,
        // which runs before any instance exists.
        System.out.println("Local time zone:" + TimeZone.getDefault());
        // Устанавливает приложение, используемое в данной JVM
        AuToolkit.setApplication(new AppletApplication());
    }

    //Метод, возвращающий код текущей роли пользователя
    public int getUserTypeCode() {
        return userTypeCode;
    }

    //Метод, возвращающий наименование текущей роли пользователя
    public String getUserTypeString() {
        // Maps role codes 1 to 5 to names; the default code 1 gives "Distributor", and any other
        // value such as 0 or 6 gives "Unknown". The name is used in init logging and in the window
        // title.
        switch (getUserTypeCode()) {
            case 1:
                return "Distributor";
            case 2:
                return "Manager";
            case 3:
                return "Transport";
            case 4:
                return "Admin";
            case 5:
                return "ASM/RSM";
        }
        return "Unknown";
    }

    //Метод установки кода текущей роли пользователя
    public void setUserTypeCode(final int code) {
        this.userTypeCode = code;
    }

    /**
     * stopWork runs first, disabling actions and showing the empty form. The menu bar is then
     * cleared so that repeated start() calls do not duplicate items.
     */
    public void start() {
        LoggerContainer.debug("start()");
        //Процедура начала работы с приложением
        stopWork();
        //Удаляем все элементы меню
        mainMenu.removeAll();
        //Создаем меню приложения
        beginMenu();
        // Subclass hooks run between the Session menu built by beginMenu and the Help menu, which
        // is always added last.
        buildMenu();
        completeMenu();
        addHelpMenu();

        setVisible(true);
        // A session counts as open only when isSessionOpened finds a stored user with a non-empty
        // session number that the storage check accepts.
        try {
            //Если сессия уже открыта
            if (isSessionOpened()) {
                // Resuming calls startWork(false), which may show password reminders and then
                // waits until the change-password dialog reports done, before the welcome form is
                // shown.
                LoggerContainer.debug("AuthorizedUser != null");
                // то запускаем процедуру начала работы с приложением
                startWork(false);
                // Переходим на заглавную страницу
                Application application = AuToolkit.getApplication();
                application.getPaneContainer().switchForm("ceab.aurora.client.ui.intro.WelcomeForm");
                // При необходимости выводим пользователю сообщение об истечении срока действия пароля
                UserAccount userAccount = application.getObjectStorage().getAuthorizedUser().getUserAccount();

                // Both flags are required here, so an expired account that is not allowed to
                // change its password gets no alert at this point.
                if (userAccount.isExpireAlert() && userAccount.isUserCanChangePsw()) {
                    application.getPaneContainer().getActivePane().alert("Срок действия пароля истек.\nНеобходимо изменить пароль.");
                    ChangePasswordDialog.showDialog(this, application);
                }
            } else {
                // Without a valid session the authorization form opens with the login field
                // editable.
                LoggerContainer.debug("AuthorizedUser == null");
                // то вызываем диалоговое окно регистрации пользователя в системе, разрешая вводить имя пользователя
                authorize(true);
            }
        } catch (Exception e) {
            // Any exception from the session check or from startup is only printed, and the applet
            // stays on whatever form is showing.
            e.printStackTrace();
        }
    }


    /**
     * Stopping and destroying only log; no session state or forms are touched.
     */
    public void stop() {
        LoggerContainer.debug("stop");
    }

    public void destroy() {
        LoggerContainer.debug("destroy");
    }

    /**
     * The "fapplet" and "browvers" applet parameters are handed to the application first, before
     * any other setup.
     */
    public void init() {
        try {
            LoggerContainer.debug("MainApplet init()");

            ((AppletApplication) AuToolkit.getApplication()).setFapplet(getParameter("fapplet"));
            ((AppletApplication) AuToolkit.getApplication()).setBrowserVersion(getParameter("browvers"));

            try {
                // Сохраняет свойства java в файле deployment.properties
                Properties myprop = new Properties();

                // The deployment file path depends on the OS name. A name containing "XP" uses the
                // Application Data folder, a name containing "7" such as "Windows 7" uses
                // AppData\LocalLow, and anything else uses a relative "deployment.properties" in
                // the current directory.
                String osName = System.getProperty("os.name", "");

                String deploymentPath = "deployment.properties";

                if (osName.contains("XP")) {
                    deploymentPath = System.getProperty("user.home") + "\\Application Data\\Sun\\Java\\Deployment\\deployment.properties";
                } else if (osName.contains("7")) {
                    deploymentPath = System.getProperty("user.home") + "\\AppData\\LocalLow\\Sun\\Java\\Deployment\\deployment.properties";
                }

                FileInputStream in = null;
                FileOutputStream out = null;

                // The file is fully loaded before the output stream is opened on the same path,
                // because opening a FileOutputStream truncates the file. All existing entries are
                // then written back with the two settings forced.
                try {
                    in = new FileInputStream(deploymentPath);
                    myprop.load(in);
                    myprop.setProperty("deployment.console.startup.mode", "SHOW");
                    myprop.setProperty("deployment.javaws.shortcut", "ASK_USER");

                    out = new FileOutputStream(deploymentPath);
                    myprop.store(out, "deployment.properties");
                } finally {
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

            ParamStorage.loadParams();
            URL urlObj = getDocumentBase();

            LoggerContainer.debug("current URL: " + getCodeBase());

            String baseURL = urlObj.getProtocol() + "://" + urlObj.getHost();
            int port = urlObj.getPort();

            if (port != -1) baseURL += ":" + port;

            LoggerContainer.debug("Base URL:" + baseURL);

            LoggerContainer.debug("UserType:" + getUserTypeString());

            LoggerContainer.debug("Is Application ARCHIVE: " + isArchiveApplication());

            // A configured server base URL wins. The document-derived value is stored only when
            // the parameter is null or missing from the bundle.
            try {
                if (ParamStorage.getParam("aurora.server.base.url") == null)
                    ParamStorage.setParam("aurora.server.base.url", baseURL);
            } catch (MissingResourceException ex) {
                ParamStorage.setParam("aurora.server.base.url", baseURL);
            }

            ParamStorage.setParam("aurora.runtime.environment", "client");

            jbInit();

            //получаем RootContainer
            Container rootContainer = this;

            // Climbs getParent() until no parent is left, logging each level. The top container
            // may be a JFrame, another kind of Window, or neither.
            while (rootContainer.getParent() != null) {
                rootContainer = rootContainer.getParent();

                LoggerContainer.debug("parent=" + rootContainer.getClass().getName()
                        + "; isWindow=" + (rootContainer instanceof Window));
            }

            // parseBoolean yields false for a null value or anything other than "true" in any
            // letter case.
            isFlavourMigration = Boolean.parseBoolean(ParamStorage.getParam("aurora.client.application.flavourmigration"));

            LoggerContainer.debug("isFlavourMigration: " + isFlavourMigration);

            // Only a JFrame host gets the icon, size and title. This is posted with invokeLater,
            // so it runs on the event thread after init returns.
            if (rootContainer instanceof JFrame) {
                final Container finalRootContainer = rootContainer;
                EventQueue.invokeLater(new Runnable() {
                    public void run() {
                        JFrame rootJFrame = (JFrame) finalRootContainer;

                        try {
                            // The icon is looked up at the class path root as "/auicon.gif". A
                            // missing resource is only logged, and any Throwable is caught so that
                            // sizing and the title still get applied.
                            String logoFileName = "auicon.gif";
                            String path = '/' + logoFileName;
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

                        // The title is the application name, " v. ", the version, then either
                        // "Archive" or the role name, then " Application, server: " and the host.
                        // For example role code 2 gives "... Manager Application, server: host".
                        String applicationName = ParamStorage.getParam("aurora.client.application.name");
                        rootJFrame.setTitle(applicationName + " v. " + Util.getTitleVersion() +
                				" " + (AuToolkit.getApplication().isArchiveApplication() ? "Archive" : getUserTypeString()) + " Application, server: "
                                + getDocumentBase().getHost());
                    }
                });
            }

            // Any Window host, JFrame or not, repaints the applet when the window is opened or
            // activated.
            if (rootContainer instanceof Window) {
                Window w = (Window) rootContainer;
                w.addWindowListener(new WindowAdapter() {
                    public void windowActivated(WindowEvent e) {
                        repaint();
                    }

                    public void windowOpened(WindowEvent e) {
                        repaint();
                    }
                });
            }

            //Устанавливает апплет, используемый данным приложением
            ((AppletApplication) AuToolkit.getApplication()).setApplet(this);
        } catch (Exception ex) {
            // Registering the applet with the application is the last step of the try block, so an
            // exception anywhere earlier leaves it unregistered.
            Util.toErr("MainApplet init:" + ex.getMessage());
            ex.printStackTrace();
        }
    }

    /**
     * Sizes the component to 70% of the screen in each direction and centres it. For example a
     * 1920x1080 screen gives 1344x756 at (288,162).
     */
    protected static void positionRootJFrame(Component component) throws java.lang.UnsupportedOperationException {
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

        double frameRatio = 0.7;

        Dimension frameSize = new Dimension(
                (int) (screenSize.width * frameRatio),
                (int) (screenSize.height * frameRatio));

        component.setSize(frameSize);
        component.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
    }

    //Конструктор класса
    protected MainApplet() {

        // The look and feel is installed before any component is created, so the menu bar and
        // panels pick it up. This relies on the static block having already registered the
        // application.
        setupUIManager();

        AuToolkit.getApplication().getPaneContainer().clearPaneCache();

        // Запоминает указатель на главное меню приложения
        mainMenu = new JMenuBar();
        // Устанавливает свойства Tooltip
        ToolTipManager ttm = ToolTipManager.sharedInstance();
        // The tooltip manager is shared, so these delays (100 ms before showing, 10 s before
        // hiding) apply across the whole JVM.
        ttm.setInitialDelay(100);
        ttm.setDismissDelay(10000);
    }

    //Признак запуска в виде самостоятельного приложения, а не апплета
    boolean isStandalone = false;

    //Стандартная панель статуса
    protected JPanel statusBar = new JPanel();

    //Главное меню приложения, наполняемое наследниками
    protected final JMenuBar mainMenu;

    //Метод, вызываемый при инициализации апплета
    private void jbInit() throws Exception {
        // The pane container fills the centre and the status bar sits at the south edge. The
        // status bar is filled with a blank label before it is added.
        setLayout(new BorderLayout());

        add((Component) AuToolkit.getApplication().getPaneContainer(), BorderLayout.CENTER);
        setStatus(" ");
        add(statusBar, BorderLayout.SOUTH);
        setJMenuBar(mainMenu);
    }

// ***********************************Выводит на экран панель статуса *************************************

    public void setStatus(Object obj) {
        final JComponent comp;

        if (obj instanceof JComponent) {
            comp = (JComponent) obj;
        } else {
            comp = new JLabel(obj.toString());
        }

        String copyrightText = "(C) OOO \"Northwind\", 2002  (C) Northwind LLC, 2002  ";

        try {
            copyrightText = ParamStorage.getParam("aurora.copyright");
        } catch (Exception ex) {
            Util.toErr("Unable to get copyright info from bundle");
        }

        JLabel copyright = new JLabel(copyrightText);
        copyright.setForeground(AuColor.COLOR_FORE);

        // Children are removed and added again, and then revalidate and repaint make a bar that is
        // already visible show the new content.
        statusBar.removeAll();
        statusBar.setLayout(new BorderLayout());
        statusBar.add(copyright, BorderLayout.EAST);
        statusBar.add(comp, BorderLayout.CENTER);
        statusBar.revalidate();
        statusBar.repaint();
    }

// **************************Устанавливает контейнер действий для приложения ****************************************************

    public void setActionContainer(ActionContainer container) {
        actionContainer = container;
    }

// ********************************Ограничивает значение заданными границами ******************************************

    private static int fixBounds(int value, int min, int max) {
        // Clamps value into [min, max]. For example (15, 0, 10) gives 10 and (-3, 0, 10) gives 0.
        // A min greater than max throws IllegalArgumentException.
        if (min > max) {
            throw new IllegalArgumentException(MessageFormat.format("values are incorrect: {0}, {1}", min, max));
        }

        if (value > max) {
            return max;
        } else if (value < min) {
            return min;
        } else {
            return value;
        }
    }

// ************************Преобразует строку в число, при ошибке возвращает значение по умолчанию ******************************************

    private static int getParam(String param, int error) {
        // Parses a decimal integer. For example "12" gives 12, while "abc" or null makes parseInt
        // throw NumberFormatException, so the error value is returned.
        try {
            return Integer.parseInt(param);
        } catch (NumberFormatException e) {
            return error;
        }
    }

// ************************Получает значение параметра апплета из стартового файла ******************************************

    // в зависимости от того, запускается апплет или стандартное приложение

    public String getParameter(String key, String def) {
        // Standalone runs read a system property. Applet runs read the applet parameter and fall
        // back to def when it is absent.
        return isStandalone ? System.getProperty(key, def)
                : getParameter(key) != null ? getParameter(key) : def;
    }

// ***********************Получение информации про параметры апплета из стартового файла ************************************

    //Переопределяет соответствующий метод родительского класса
    public String[][] getParameterInfo() {
        // Returning null publishes no parameter descriptions.
        return null;
    }

    // **************************************** Получает описание апплета *************************************************

    //Переопределяет соответствующий метод родительского класса
    public String getAppletInfo() {
        return "Особо абстрактный апплет";
    }

    // ********************************* Возвращает используемый контейнер действий *************************************

    public ActionContainer getActionContainer() {
        return actionContainer;
    }

    // ******************* Возвращает компонент, в представлении которого представлен данный контейнер ***************

    public Component getComponent() {
        return this;
    }

    // ******************* Возвращает визуализированный компонент приложения *******************************************

    public Component getVisualComponent() {

        // извлекаем из приложения контейнер модальных диалогов и висибельную закладку
        final Application application = AuToolkit.getApplication();
        // The component returned is chosen in order of priority: the modal dialog container's
        // current owner, then the active dialog of the active pane, then the applet itself.
        final ModalDialogContainer dialogContainer = application.getModalDialogContainer();

        // если существует дочерний овнер, например, модальный диалог - возвращаем его
        if (dialogContainer.get() != null) {
            return dialogContainer.get();
        }

        // мы обязаны проверить висибильную страницу, а в частности - наличие активного диалога,
        // так как он может не находится в дереве овнедов модального диалога

        final AuDialog activeDialog = application.getPaneContainer().getActivePane().getActiveDialog();

        // then return dialog from Pane
        if (activeDialog != null) {
            return activeDialog;
        }

        return getComponent();
    }

    // ************************* Процедура авторизации пользователя в приложении. Специализируется для апплета **********
    // если сессия существует авторизация происходит с тем же логином,
    // если это новое приложение без сохраненных параметров, логин не задается
    public void authorize(boolean isLoginEnabled) throws Exception {
        // The login is pre-filled from the stored user, or left empty when none exists. Both
        // values are put on the application as strings ("true" or "false" for the flag) for the
        // authorization form to read. The form switch is posted to the event thread.
        String login = "";
        User user = AuToolkit.getApplication().getObjectStorage().getAuthorizedUser();
        if (user != null) {
            login = user.getUserAccount().getLogin();
        }
        AuToolkit.getApplication().putProperty("auth.login", login);
        AuToolkit.getApplication().putProperty("auth.isLoginEnabled", Boolean.valueOf(isLoginEnabled).toString());
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                AuToolkit.getApplication().getPaneContainer().switchForm("ceab.aurora.client.ui.auth.AuthDialog");
            }
        });
    }

    // ********************************* Процедура начала работы с приложением **************************************************

    public void startWork(boolean isExpireAlert) {
        // The boolean parameter is not read in this body; the expiry alert depends only on the
        // stored account.
        Object semaphore = null;
        final Application application = AuToolkit.getApplication();
        final ObjectStorage objectStorage = application.getObjectStorage();

        // result stays -1 unless the reminder count is 0, 1, 7 or 14. For example 7 shows a
        // message that the password expires in 7 days, while 3 shows nothing and no dialog opens.
        int result = -1;
        try {

            User user = objectStorage.getAuthorizedUser();

            if (user != null) {

                UserAccount userAccount = objectStorage.getAuthorizedUser().getUserAccount();
                int daysBeforeChange = userAccount.getPasswordChangeRemind();

                String message;

                switch (daysBeforeChange) {
                    case 0:
                        message = "Срок действия пароля истекает сегодня.\nНеобходимо изменить пароль.";
                        result = application.getPaneContainer().getActivePane().informMessage(message);
                        break;
                    case 1:
                        message = "Срок действия пароля истекает через " + daysBeforeChange + " день.\nНеобходимо изменить пароль.";
                        result = application.getPaneContainer().getActivePane().informMessage(message);
                        break;
                    case 7:
                        message = "Срок действия пароля истекает через " + daysBeforeChange + " дней.\nНеобходимо изменить пароль.";
                        result = application.getPaneContainer().getActivePane().informMessage(message);
                        break;
                    case 14:
                        message = "Срок действия пароля истекает через " + daysBeforeChange + " дней.\nНеобходимо изменить пароль.";
                        result = application.getPaneContainer().getActivePane().informMessage(message);
                        break;
                }

                // Only a result of 0 from the reminder message opens the change-password dialog.
                if (result == 0) {
                    ChangePasswordDialog.showDialog(MainApplet.this, application);
                }

                // При необходимости выводим пользователю сообщение об истечении срока действия пароля
                if (userAccount.isExpireAlert()) {
                    application.getPaneContainer().getActivePane().alert("Срок действия пароля истек.\nНеобходимо изменить пароль.");
                    ChangePasswordDialog.showDialog(MainApplet.this, application);
                }
            }

        } catch (AuException e) {
            // An AuException is passed to the application's handler, and the wait below still
            // runs.
            application.handle(e);
        }

        // Polls every 100 ms. ChangePasswordDialog.checkDone is read on the event thread through
        // invokeAndWait, and the method returns only once it reports done. An interrupt or a
        // failure inside the Runnable ends the wait quietly through hideException.
        try {
            final boolean[] done = new boolean[1];
            //Если не закрыто диалоговое окно Смена пароля, ждем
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

    //Процедура перехода на заглавную страницу
    protected void toNews() {
        // Re-enables actions. Redirecting also needs the "auth.redirect" property to be the string
        // "true" (a null value counts as false through Boolean.valueOf) and the role code to pass
        // UserTypeConst.checkCode. A non-String value would fail the cast.
        Application application = AuToolkit.getApplication();
        //Процедура перехода на заглавную страницу
        getActionContainer().setEnabledActions();

        //Если установлен признак перенаправления
        if (Boolean.valueOf((String) application.getProperty("auth.redirect"))) {
            if (UserTypeConst.checkCode(getUserTypeCode())) {
                // The event has this applet as its source, id 0 and no command string.
                redirect(new ActionEvent(this, 0, null));
            }
        }
    }

    //Процедура остановки работы с приложением
    public void stopWork() {
        // Updates the enabled state of the actions and then shows the empty form; start() and
        // logoff() both go through here.
        getActionContainer().setEnabledActions();
        AuToolkit.getApplication().getPaneContainer().switchForm("ceab.aurora.client.ui.intro.EmptyForm");
    }

    // ******************************************* Выход из приложения ******************************************************

    public void logoff() {
        // Clears the object storage first. If a user is still returned afterwards, its session
        // number is blanked, so isSessionOpened treats the session as closed. The pane cache is
        // cleared last.
        try {
            Application application = AuToolkit.getApplication();
            ObjectStorage storage = application.getObjectStorage();

            storage.clear();

            User authorizedUser = storage.getAuthorizedUser();

            if (authorizedUser != null) {
                authorizedUser.getUserAccount().setSessionNumber("");
            }

            application.getPaneContainer().clearPaneCache();
        } catch (AuException ex) {
            // A storage error is recorded as an event and stopWork still runs.
            LoggerContainer.registerEvent(0, this, ex);
        }

        stopWork();
    }

    // ******************************************* Подготовка главного меню апплета *******************************************

    //Абстрактный метод построения главного меню проведения. Реализуется в наследниках
    protected abstract void buildMenu();

    /**
     * Builds the Session menu in this order: logon, logoff, clear cache, change password and exit,
     * with separators between the groups.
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
     * Wraps the action that the container holds for the key in a menu item and appends it. The
     * MapKey overload below is chosen at compile time whenever the argument's static type is
     * MapKey.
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

    protected abstract void completeMenu();

    /**
     * Builds the Help menu: user guide, support and about items, each with the action's icon
     * removed and its text replaced.
     */
    private void addHelpMenu() {
        // Новое меню
        JMenu mInfo = new JMenu("Справка");
        // Новый пункт меню
        JMenuItem userManual = addMenuItem(mInfo, MainActions.REDIRECT_TO_URL_USER_GUIDE);
        // установим текст этого меню
        userManual.setText("Руководство пользователя");
        // Мнемоника пункта меню - клавиша F1
        userManual.setMnemonic(KeyEvent.VK_F1);
        // Нажатие F1 в любом месте окна вызывает действие этого пункта меню
        KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0);
        // The accelerator shows F1 on the item. The WHEN_IN_FOCUSED_WINDOW binding makes F1 fire
        // the same user-guide action from anywhere in the window, even while the menu is closed.
        userManual.setAccelerator(keyStroke);
        userManual.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(keyStroke, "F1_HELP");
        userManual.getActionMap().put("F1_HELP",
                getActionContainer().get(MainActions.REDIRECT_TO_URL_USER_GUIDE));
        userManual.setIcon(null);

        JMenuItem helpAndSupport = addMenuItem(mInfo, MainActions.REDIRECT_TO_URL_SUPPORT);
        helpAndSupport.setText("Помощь и Поддержка");
        helpAndSupport.setIcon(null);

        mInfo.addSeparator();

        JMenuItem about = addMenuItem(mInfo, MainActions.REDIRECT_TO_URL_ABOUT_MARS);
        about.setText("О компании Northwind");
        about.setIcon(null);

        mainMenu.add(mInfo);
    }

    /**
     * Проверяет на возможность входа в приложение.
     *
     * @return true - если пользователь авторизован.
     */
    private static boolean isSessionOpened() throws Exception {
        // Returns true only when a stored user exists, its session number is non-empty, and the
        // storage check on a probe Session (OID 0, criterion Session_Id) does not throw
        // AuException. That exception is logged and yields false, while other exceptions propagate
        // to the caller.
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

                    Session session = new Session(new OID(Integer.valueOf(0)));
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
     * Delegates to redirector, which must be assigned before this is called.
     */
    public void redirect(ActionEvent e) {
        LoggerContainer.debug("try to redirect");
        redirector.actionPerformed(e);
    }

    public AuAction redirector;

    public boolean isFlavourMigration() {
        return isFlavourMigration;
    }

    private boolean isFlavourMigration;

    /**
     * Read here only for init logging; the window title asks the registered application instead.
     */
    protected boolean isArchiveApplication() {
        return false;
    }

    /**
     * Static so the constructor can call it before any component exists. It installs the system
     * look and feel, keeping the default when that fails, and then sets JVM-wide UIManager
     * entries. These are the Yes/No button texts plus custom Table, GridView and Calendar colour
     * and font keys that other classes read by name.
     */
    public static void setupUIManager() {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception ex) {
            LoggerContainer.error(ex);
        }

        UIManager.put("OptionPane.yesButtonText", "Да");
        UIManager.put("OptionPane.noButtonText", "Нет");

        // установка цветов для таблиц
        UIManager.put("Table.unselectedBackground", new Color(255, 255, 255)); // белый фон
        UIManager.put("Table.unselectedForeground", new Color(0, 0, 0)); // черный текст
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

        // All table and grid fonts use the logical Dialog family at sizes 10 to 13, with separate
        // entries for screen and printable output.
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

    /**
     * Percentages outside 1 to 99 fall back to 50, and integer division truncates. For example 30
     * of 801 gives 24030 / 100 = 240, and both 0 and 100 give half the value.
     */
    private static int getRelativeValue(int percent, int value) {
        int p;

        if (percent > 0 && percent < 100) {
            p = percent;
        } else {
            p = 50;
        }

        return (value * p) / 100;
    }

    /**
     * Returns the property by the key.
     *
     * @param key the key
     * @return the property
     */
    public Object getProperty(Object key) {
        // The map is a synchronized wrapper, so each single get, put, containsKey or clear call
        // holds the map's lock; a sequence of calls is not done as one step.
        return propertiesMap.get(key);
    }


    /**
     * Returns true if the specified key present.
     *
     * @param key the key
     * @return true - if present
     */
    public boolean containsProperty(Object key) {
        return propertiesMap.containsKey(key);
    }

    /**
     * Puts the property by the specified key.
     *
     * @param key   the key
     * @param value the value
     * @return the previous value for the key
     */
    public Object putProperty(Object key, Object value) {
        return propertiesMap.put(key, value);
    }

    public void clearProperties() {
        propertiesMap.clear();
    }

    /**
     * Scales the applet's current width. For example a width of 1000 and 25 give 250, while 150
     * falls back to 50% and gives 500.
     */
    public int getRelativeWidth(int percent) {
        return getRelativeValue(percent, getWidth());
    }

    public int getRelativeHeight(int percent) {
        return getRelativeValue(percent, getHeight());
    }
}
