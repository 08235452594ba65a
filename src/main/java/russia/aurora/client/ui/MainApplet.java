/*
 * Builds the shell of an abstract Swing applet client and drives its session life cycle. A static
 * initializer loads optional file-based parameters and installs an AppletApplication in AuToolkit,
 * which the constructor and every other method then reach through AuToolkit.getApplication().
 * init() adjusts the local Java deployment settings, fixes the server base URL, lays out the pane
 * container, status bar and menu bar, and decorates the enclosing frame. start() rebuilds the
 * menus, then either resumes an existing session through startWork() and the welcome form or
 * queues the authorization form. setActionContainer() must run before start(), because stopWork()
 * and menu building call getActionContainer() without a null check.
 */
package russia.aurora.client.ui;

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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;

import russia.aurora.business.Session;
import russia.aurora.business.User;
import russia.aurora.business.UserAccount;
import russia.aurora.business.UserTypeConst;
import russia.aurora.client.service.ClientLoggerInitiator;
import russia.aurora.client.ui.actions.ActionContainer;
import russia.aurora.client.ui.actions.AuAction;
import russia.aurora.client.ui.actions.MainActions;
import russia.aurora.client.ui.actions.SessionActionContainer;
import russia.aurora.client.ui.auth.ChangePasswordDialog;
import russia.aurora.service.ObjectStorage;
import russia.aurora.service.Util;

/**
 * Subclasses supply buildMenu() and completeMenu(), which run between the session menu and the
 * help menu, and may override isArchiveApplication().
 */
public abstract class MainApplet extends JApplet {
	/**
	 * Starts at 1, which getUserTypeString() reports as "Distributor" until setUserTypeCode()
	 * changes it.
	 */
	protected int userTypeCode = 1;

	public int getUserTypeCode() {
		return userTypeCode;
	}

	/**
	 * Maps codes 1 to 5 to fixed labels and any other code to "Unknown"; init() writes the result
	 * to the log and uses it in the frame title.
	 */
	public String getUserTypeString() {
		switch (getUserTypeCode()) {
			case 1:
				return "Distributor";
			case 4:
				return "Admin";
			case 2:
				return "Manager";
			case 3:
				return "Transport";
			case 5:
				return "ASM/RSM";
			default:
				return "Unknown";
		}
	}

	public void setUserTypeCode(int code) {
		userTypeCode = code;
	}

	/**
	 * Serves as the source of every menu action and is refreshed by stopWork() and toNews().
	 */
	protected ActionContainer actionContainer;

	/**
	 * Stays false unless a subclass changes it; while false, getParameter(key, def) reads applet
	 * parameters instead of system properties.
	 */
	boolean isStandalone = false;

	/**
	 * Created once in the constructor, then emptied and refilled on each start() so repeated
	 * starts do not stack duplicate menus.
	 */
	protected final JMenuBar mainMenu;
	protected JPanel statusBar = new JPanel();
	/**
	 * Receives the event in redirect(); toNews() reaches it only when a redirect is requested and
	 * the user type passes the check.
	 */
	public AuAction redirector;

	// Set in init() from the aurora.client.application.flavourmigration parameter
	private boolean isFlavourMigration;

	public boolean isFlavourMigration() {
		return isFlavourMigration;
	}

	/**
	 * By the time this runs, the static initializer has already installed the application, so
	 * getApplication() returns an instance. The look and feel is set before the menu bar is
	 * created so the bar uses it. Tooltips then appear after 100 ms and stay for 10 seconds.
	 */
	protected MainApplet() {
		setupUIManager();

		AuToolkit.getApplication().getPaneContainer().clearPaneCache();

		mainMenu = new JMenuBar();

		ToolTipManager ttm = ToolTipManager.sharedInstance();

		ttm.setInitialDelay(100);
		ttm.setDismissDelay(10000);
	}

	/**
	 * The order matters: stopWork() resets the screen to the empty form and refreshes action
	 * states, the menu is cleared and rebuilt with the session menu first, subclass items next and
	 * help last, and only then is the session checked.
	 */
	public void start() {
		LoggerContainer.debug("start()");

		stopWork();

		mainMenu.removeAll();

		beginMenu();
		buildMenu();

		completeMenu();

		addHelpMenu();

		setVisible(true);

		// Failures from the session check or the form switches are only printed, so start()
		// returns normally either way.
		try {
			// With a live session, startWork(false) may block until the password dialog is closed,
			// and the welcome form is shown after that. A second password prompt follows if the
			// account still flags expiry and allows a change.
			if (isSessionOpened()) {
				LoggerContainer.debug("AuthorizedUser != null");
				startWork(false);
				Application application = AuToolkit.getApplication();
				application.getPaneContainer().switchForm("russia.aurora.client.ui.intro.WelcomeForm");
				UserAccount userAccount = application.getObjectStorage().getAuthorizedUser().getUserAccount();
				if (userAccount.isExpireAlert() && userAccount.isUserCanChangePsw()) {
					application.getPaneContainer().getActivePane().alert("Срок действия пароля истек.\nНеобходимо изменить пароль.");
					ChangePasswordDialog.showDialog(this, application);
				}
			} else {
				LoggerContainer.debug("AuthorizedUser == null");
				// Without a session, the login form is queued with the login field enabled.
				authorize(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void stop() {
		LoggerContainer.debug("stop");
	}

	public void destroy() {
		LoggerContainer.debug("destroy");
	}

	/**
	 * Any exception not handled by an inner block stops the remaining steps and is reported
	 * through Util.toErr. Setting the applet on the application happens last, so it is skipped on
	 * such a failure.
	 */
	public void init() {
		try {
			LoggerContainer.debug("MainApplet init()");

			((AppletApplication) (AuToolkit.getApplication())).
					setFapplet(getParameter("fapplet"));
			((AppletApplication) (AuToolkit.getApplication())).
					setBrowserVersion(getParameter("browvers"));

			// Picks the deployment file from os.name: names containing "XP" use the Application
			// Data path, names containing "7" use AppData\LocalLow, and any other system uses a
			// relative "deployment.properties" in the working directory. A missing file is only
			// logged.
			try {
				Properties myprop = new Properties();

				String osName = System.getProperty("os.name", "");
				// The deployment properties location depends on the Windows version
				String deploymentPath = "deployment.properties";
				if(osName.contains("XP"))
					deploymentPath = System.getProperty("user.home") + "\\Application Data\\Sun\\Java\\Deployment\\deployment.properties";
				else if(osName.contains("7"))
					deploymentPath = System.getProperty("user.home") + "\\AppData\\LocalLow\\Sun\\Java\\Deployment\\deployment.properties";

				FileInputStream in = null;
				FileOutputStream out = null;
				try {
					in = new FileInputStream(deploymentPath);
					// The whole file must be loaded before the output stream is opened on the same
					// path, because opening it for writing empties it.
					myprop.load(in);
					// Show the Java console on startup
					myprop.setProperty("deployment.console.startup.mode", "SHOW");
					// Ask the user before creating shortcuts
					myprop.setProperty("deployment.javaws.shortcut", "ASK_USER");
					// Rewrites every loaded key along with the two forced values.
					out = new FileOutputStream(deploymentPath);
					myprop.store(out, "deployment.properties");
				} finally {
					// Both streams are closed even when loading or storing fails; a stream that
					// was never opened stays null and is skipped.
					if (in != null)
						in.close();
					if (out != null)
						out.close();
				}
			} catch (FileNotFoundException fe) {
				LoggerContainer.debug("Java deployment properties not found");
			} catch (IOException ie) {
				LoggerContainer.debug("Error while reading/writing java deployment properties");
			}

			ParamStorage.loadParams();

			URL urlObj = getDocumentBase();
			LoggerContainer.debug("current URL: " + getCodeBase());
			String baseURL = urlObj.getProtocol() + "://"
					+ urlObj.getHost();
			int port = urlObj.getPort();
			if (port != -1)
				baseURL += ":" + port;
			LoggerContainer.debug("Base URL:" + baseURL);

			LoggerContainer.debug("UserType:" + getUserTypeString());
			LoggerContainer.debug("Is Application ARCHIVE: " + isArchiveApplication());

			// A configured base URL takes precedence; the derived one is stored only when the
			// lookup returns null or the key is missing altogether.
			try {
				if (ParamStorage.getParam("aurora.server.base.url") == null)
					ParamStorage.setParam("aurora.server.base.url", baseURL);
			} catch (MissingResourceException e) {
				ParamStorage.setParam("aurora.server.base.url", baseURL);
			}
			ParamStorage.setParam("aurora.runtime.environment", "client");

			jbInit();

			// Walks up to the topmost container so the frame or window hosting the applet can be
			// decorated.
			Container rootContainer = this;
			while (rootContainer.getParent()!= null) {
				rootContainer = rootContainer.getParent();
				LoggerContainer.debug("parent="+rootContainer.getClass().getName()
						+"; isWindow="+(rootContainer instanceof Window));
			}

			// parseBoolean returns true only for "true" in any letter case; a null or any other
			// value gives false.
			isFlavourMigration = Boolean.parseBoolean(ParamStorage.getParam("aurora.client.application.flavourmigration"));
			LoggerContainer.debug("isFlavourMigration: " + isFlavourMigration);

			// Frame changes are queued on the event thread. The icon comes from "/auicon.gif" at
			// the classpath root. The title reads "<name> v. <version> <type or Archive>
			// Application, server: <host>".
			if (rootContainer instanceof JFrame) {
				final Container finalRootContainer = rootContainer;

				EventQueue.invokeLater(new Runnable() {
					public void run() {
						JFrame rootJFrame = (JFrame) finalRootContainer;
						//$ Icon image
						try {
							String logoFileName = "auicon.gif";
							String path = "/" + logoFileName;
							URL logo = getClass().getResource(path);
							if (logo != null) {
								LoggerContainer.debug("set icon image");
								rootJFrame.setIconImage(Toolkit.getDefaultToolkit().createImage(logo));
							}
							else
								LoggerContainer.debug("can't set icon image " + path);
						} catch (Throwable th) {
							th.printStackTrace();
						}

						rootJFrame.setResizable(true);
						positionRootJFrame(rootJFrame);
						rootJFrame.validate();
						rootJFrame.repaint();
						String applicationName = ParamStorage.getParam("aurora.client.application.name");
						rootJFrame.setTitle(applicationName + " v. "+ Util.getTitleVersion() + " "
								+ (AuToolkit.getApplication().isArchiveApplication() ? "Archive" : getUserTypeString())
								+ " Application, server: " + getDocumentBase().getHost());
					}
				});
			}
			// Repaints the applet whenever the hosting window opens or is activated.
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

			((AppletApplication) AuToolkit.getApplication()).setApplet(this);
		} catch (Exception ex) {
			Util.toErr("MainApplet init:" + ex.getMessage());
			ex.printStackTrace();
		}
	}

	/**
	 * Sizes the component to 70% of the screen in each direction and centres it. For example, on a
	 * 1920x1080 screen the size is 1344x756 at location (288, 162).
	 */
	protected static void positionRootJFrame(Component component)
			throws UnsupportedOperationException {
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = new Dimension((int) (screenSize.width * 0.7), (int) (screenSize.height * 0.7));
		component.setSize(frameSize);
		component.setLocation((screenSize.width - frameSize.width) / 2,
				(screenSize.height - frameSize.height) / 2);
	}

	//Component initialization
	private void jbInit() throws Exception {
		// Places the pane container in the centre and the status bar at the bottom. setStatus(" ")
		// fills the status bar before it is added.
		setLayout(new BorderLayout());

		// main pane container
		add((Component) AuToolkit.getApplication().getPaneContainer(), BorderLayout.CENTER);

		setStatus(" ");
		add(statusBar, BorderLayout.SOUTH);
		setJMenuBar(mainMenu);
	}

	public void setStatus(Object obj) {
		JComponent comp;
		if (obj instanceof JComponent)
			comp = (JComponent) obj;
		else
			comp = new JLabel(obj.toString());

		String str;

		str = "(C) OOO \"NORDA\", 2002  (C) NORDA LLC, 2002  ";
		try {
			str = ParamStorage.getParam("aurora.copyright");
		} catch (Exception ex) {
			Util.toErr("Unable to get copyright info from bundle");
		}
		JLabel copyright = new JLabel(str);
		copyright.setForeground(AuColor.COLOR_FORE);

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
	 * Clamps value into [min, max]. For example, (15, 0, 10) gives 10 and (-3, 0, 10) gives 0; min
	 * greater than max throws IllegalArgumentException.
	 */
	private static int fixBounds(int value, int min, int max) {
		if (min > max)
			throw new IllegalArgumentException(MessageFormat.format(
					"values are incorrect: {0}, {1}", min, max));

		if (value > max)
			return max;
		else if (value < min)
			return min;
		return value;
	}

	/**
	 * Returns the parsed integer, or the given fallback when the text is null or not a number. For
	 * example, "12" gives 12 and "abc" gives the fallback.
	 */
	private static int getParam(String param, int error) {
		try {
			return Integer.parseInt(param);
		} catch (NumberFormatException e) {
			return error;
		}
	}

	//Get Parameter info
	public String[][] getParameterInfo() {
		// Returning null means the applet publishes no parameter descriptions.
		return null;
	}

	/**
	 * In applet mode, a missing parameter (null) yields def; in standalone mode, the system
	 * property of the same key is used instead.
	 */
	public String getParameter(String key, String def) {
		if (isStandalone) {
			return System.getProperty(key, def);
		} else {
			return (getParameter(key) != null) ? getParameter(key) : def;
		}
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
	 * Picks the component to show on top, in this order: the modal dialog held by the application,
	 * then the active pane's active dialog, then the applet itself.
	 */
	public Component getVisualComponent() {
		Application application = AuToolkit.getApplication();
		ModalDialogContainer dialogContainer = application.getModalDialogContainer();
		if (dialogContainer.get() != null) {
			return dialogContainer.get();
		} else {
			AuDialog activeDialog = application.getPaneContainer().getActivePane().getActiveDialog();
			if(activeDialog!=null)
				return activeDialog;
		}
		return getComponent();
	}

	/**
	 * Prefills the login from the currently stored user, or uses an empty string. Both values are
	 * stored as string properties before the authorization form switch is queued on the event
	 * thread.
	 */
	public void authorize(boolean isLoginEnabled) throws Exception {
		String login = "";
		User user = AuToolkit.getApplication().getObjectStorage().getAuthorizedUser();
		if (user != null) {
			login = user.getUserAccount().getLogin();
		}
		AuToolkit.getApplication().putProperty("auth.login", login);
		AuToolkit.getApplication().putProperty("auth.isLoginEnabled", Boolean.valueOf(isLoginEnabled)
				.toString());
		SwingUtilities.invokeLater(
				new Runnable() {
					public void run() {
						AuToolkit.getApplication().getPaneContainer().switchForm("russia.aurora.client.ui.auth.AuthDialog");
					}
				}
		);
	}

	/**
	 * Shows a reminder only when the password expires in 0, 1, 7 or 14 days; any other count shows
	 * nothing. The change dialog opens if the user confirmed the reminder, or if the account flags
	 * expiry on its last day.
	 */
	public void startWork(boolean isExpireAlert) {
		Object semaphore = null;
		Application application = AuToolkit.getApplication();
		ObjectStorage objectStorage = application.getObjectStorage();
		// Starts at -1, which differs from JOptionPane.OK_OPTION (0), so an absent reminder never
		// counts as a confirmation.
		int result = -1;
		try {
			User user = objectStorage.getAuthorizedUser();
			if (user != null) {
				UserAccount userAccount = objectStorage.getAuthorizedUser().getUserAccount();
				int daysBeforeChange = userAccount.getPasswordChangeRemind();
				switch (daysBeforeChange) {
					case 0: {
						String message =
								"Срок действия пароля истекает сегодня.\nНеобходимо изменить пароль.";
						result = application.getPaneContainer().getActivePane().informMessage(message);
						break;
					}
					case 1: {
						String message =
								"Срок действия пароля истекает через " + daysBeforeChange +
								" день.\nНеобходимо изменить пароль.";
						result = application.getPaneContainer().getActivePane().informMessage(message);
						break;
					}
					case 7: {
						String message =
								"Срок действия пароля истекает через " + daysBeforeChange +
								" дней.\nНеобходимо изменить пароль.";
						result = application.getPaneContainer().getActivePane().informMessage(message);
						break;
					}
					case 14: {
						String message =
								"Срок действия пароля истекает через " + daysBeforeChange +
								" дней.\nНеобходимо изменить пароль.";
						result = application.getPaneContainer().getActivePane().informMessage(message);
						break;
					}
				}
				if (result == JOptionPane.OK_OPTION ||
						(userAccount.isExpireAlert() && daysBeforeChange == 0)) {
					ChangePasswordDialog.showDialog(this, application);
				}
			}
		} catch (AuException e) {
			application.handle(e);
		}

		// Wait until the password change dialog has finished
		try {
			// A one-element array lets the anonymous Runnable write its result back. The loop
			// polls ChangePasswordDialog.checkDone() on the event thread every 100 ms. Because
			// invokeAndWait throws an Error when called on the event dispatch thread, this method
			// must run on another thread.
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
		}
		catch (InterruptedException e) {
			// An interruption or a failure inside the polled check ends the wait without being
			// reported to the user.
			ObjectUtil.hideException(e);
		}
		catch (InvocationTargetException e) {
			ObjectUtil.hideException(e);
		}
	}

	protected void toNews() {
		Application application = AuToolkit.getApplication();
		// Refreshes action states first, whether or not a redirect follows.
		getActionContainer().setEnabledActions();
		// Boolean.valueOf gives false when the "auth.redirect" property is absent or is not
		// "true". A redirect also requires UserTypeConst to accept the current user type code.
		boolean redirect = Boolean.valueOf((String) application.getProperty("auth.redirect")).booleanValue();
		if (redirect) {
			if(UserTypeConst.checkCode(getUserTypeCode()))
				redirect(new ActionEvent(this, 0, null));
		}
	}

	/**
	 * Used by start() and logoff() to refresh action states and show the empty form.
	 */
	public void stopWork() {
		getActionContainer().setEnabledActions();
		AuToolkit.getApplication().getPaneContainer().switchForm("russia.aurora.client.ui.intro.EmptyForm");
	}

	/**
	 * Clears the object storage and the pane cache, and blanks the session number if a user is
	 * still stored afterwards. An AuException is only logged, and stopWork() runs either way.
	 */
	public void logoff() {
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
			LoggerContainer.registerEvent(0, this, ex);
		}
		stopWork();
	}

	protected abstract void buildMenu();

	/**
	 * Builds the session menu: logon and logoff, cache clearing, password change and exit, with
	 * separators between the groups.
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
	 * Wraps whatever action the container returns for the key in an AuMenuItem and appends it to
	 * the menu.
	 */
	protected AuMenuItem addMenuItem(JMenu jmenu, Object actionKey) {
		AuMenuItem menuItem = new AuMenuItem(getActionContainer().get(actionKey));
		jmenu.add(menuItem);
		return menuItem;
	}

	/**
	 * Java picks this overload when the key's static type is MapKey; otherwise the Object overload
	 * is used.
	 */
	protected AuMenuItem addMenuItem(JMenu jmenu, MapKey actionKey) {
		AuMenuItem menuItem = new AuMenuItem(getActionContainer().get(actionKey));
		jmenu.add(menuItem);
		return menuItem;
	}

	protected abstract void completeMenu();

	/**
	 * F1 is bound twice: as the menu accelerator and in the focused-window input map, which maps
	 * it to the user-guide action. Icons are removed from all three items.
	 */
	private void addHelpMenu() {
		JMenu mInfo = new JMenu("Справка");

		JMenuItem userManual = addMenuItem(mInfo, MainActions.REDIRECT_TO_URL_USER_GUIDE);
		userManual.setText("Руководство пользователя");
		userManual.setMnemonic(KeyEvent.VK_F1);
		KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0);
		userManual.setAccelerator(keyStroke);
		userManual.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(keyStroke, "F1_HELP");
		userManual.getActionMap().put("F1_HELP", getActionContainer().get(MainActions.REDIRECT_TO_URL_USER_GUIDE));
		userManual.setIcon(null);

		JMenuItem helpAndSupport = addMenuItem(mInfo, MainActions.REDIRECT_TO_URL_SUPPORT);
		helpAndSupport.setText("Помощь и Поддержка");
		helpAndSupport.setIcon(null);

		mInfo.addSeparator();

		JMenuItem about = addMenuItem(mInfo, MainActions.REDIRECT_TO_URL_ABOUT_MARS);
		about.setText("О компании Норда");
		about.setIcon(null);

		mainMenu.add(mInfo);
	}

	/**
	 * Reports true only when a user is stored, the session number is not empty, and the storage
	 * check against a probe Session with OID 0 raises no AuException. Other exceptions reach the
	 * caller.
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

	public void redirect(ActionEvent e) {
		LoggerContainer.debug("try to redirect");
		// Needs redirector to have been assigned before this is called.
		redirector.actionPerformed(e);
	}

	/**
	 * Static, so it can run before any instance exists. A look-and-feel failure is only logged,
	 * and all of the UI defaults below are still stored.
	 */
	public static void setupUIManager() {
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		}
		catch (Exception ex) {
			LoggerContainer.error(ex);
		}

		// Sets the labels of the Yes and No buttons in option dialogs.
		UIManager.put("OptionPane.yesButtonText", "Да");
		UIManager.put("OptionPane.noButtonText", "Нет");
		// Table cell colors by selection and editing state
		UIManager.put("Table.unselectedBackground", new Color(255, 255, 255));
		UIManager.put("Table.unselectedForeground", new Color(0, 0, 0));
		UIManager.put("Table.focusCellBackground", new Color(251, 234, 116));
		UIManager.put("Table.focusCellForeground", new Color(0, 0, 0));
		UIManager.put("Table.editingCellBackground", new Color(194, 194, 81));
		UIManager.put("Table.editingCellForeground", new Color(0, 0, 0));
		UIManager.put("Table.editableCellBackground", new Color(251, 234,
				116));
		UIManager.put("Table.editableCellForeground", new Color(0, 0, 0));
		UIManager.put("Table.selectedEditableCellBackground", new Color(217,
				226, 252));
		UIManager.put("Table.selectedEditableCellForeground", new Color(0, 0,
				0));

		UIManager.put("Table.newProductCellBackground", new Color(247, 212,
				208));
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
		UIManager.put("Table.notAllocatedProductCellBackground",
				new Color(227, 204, 254));
		UIManager.put("Table.allocatedProductCellBackground", new Color(201,
				247, 195));
		UIManager.put("Table.notAllocableProductCellForeground", new Color(0, 0, 0));
		UIManager.put("Table.notAllocableProductCellBackground", new Color(
				227, 204, 254));
		UIManager.put("Table.identifiedPaymentBackground", new Color(204,
				204, 204));

		UIManager.put("Table.cellFont", new Font("Dialog", Font.PLAIN, 10));
		UIManager.put("Table.cellBoldFont", new Font("Dialog", Font.BOLD, 11));
		UIManager.put("Table.cellBoldItalic", new Font("Dialog", Font.ITALIC,
				10));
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

		// Colours for calendar report states, stored under custom keys.
		UIManager.put("Calendar.editableReportColor", Color.yellow);
		UIManager.put("Calendar.noteditableReportColor", Color.cyan);
		UIManager.put("Calendar.newReportColor", new Color(0, 70, 255));
		UIManager.put("Calendar.noReportColor", Color.lightGray);
	}

	private static int getRelativeValue(int percent, int value) {
		// Any percent outside 1 to 99 falls back to 50. For example, a value of 800 gives 200 at
		// 25% and 400 at 0%.
		int p = percent > 0 && percent < 100 ? percent : 50;
		return (value * p) / 100;
	}

	/**
	 * Wrapped as a synchronized map so that single get, put and clear calls from different threads
	 * do not corrupt it.
	 */
	private final Map<Object, Object> propertiesMap = Collections.synchronizedMap(new HashMap<Object, Object>());

	// Loads parameters from the config directory next to the code source, if present
	static {

		// Runs once, when the class loads and before any constructor. new File(URI) throws
		// IllegalArgumentException when the code-source URI is not a file location, as happens
		// when the applet is loaded over HTTP; that case is only reported.
		File configurationDirectory = null;
		File workingDirectory = null;
		try {
			// The code-source location is turned into a file path; the URI-to-file conversion
			// turns escapes such as %20 into spaces. Its parent directory is taken as the working
			// directory, and the "config" folder is looked for beside it.
			workingDirectory = new File(
					MainApplet.class.getProtectionDomain().getCodeSource().getLocation().toURI()).
					getParentFile();
			System.out.println("Working directory: " + workingDirectory);
			configurationDirectory = new File(workingDirectory.getPath() + File.separatorChar + "config");
			System.out.println("Configuration directory: " + configurationDirectory);
			// Loads file parameters only when a "config" folder exists beside the code-source
			// location.
			if (configurationDirectory.exists() && configurationDirectory.isDirectory()) {
				String parametersDirPath = configurationDirectory.getAbsolutePath();
				System.out.println("Parameters dir path: " + parametersDirPath);
				ParamStorage.loadParams(parametersDirPath);
			}
		} catch (IllegalArgumentException ie) {
			System.out.println("Can't find configuration directory. This is applet!");
			ie.printStackTrace();
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		// The logger is initialised after any file parameters are loaded.
		ClientLoggerInitiator.init();
		System.out.println("Local time zone:" + TimeZone.getDefault());

		// Installs the application instance that the constructor, init() and every later AuToolkit
		// call rely on.
		AuToolkit.setApplication(new AppletApplication());
	}

	public Object getProperty(Object key) {
		return propertiesMap.get(key);
	}

	public boolean containsProperty(Object key) {
		return propertiesMap.containsKey(key);
	}

	public Object putProperty(Object key, Object value) {
		// Returns the value previously stored under the key, or null if there was none.
		return propertiesMap.put(key, value);
	}

	public void clearProperties() {
		propertiesMap.clear();
	}

	public int getRelativeWidth(int percent) {
		// Uses the applet's current width, so the result is 0 before layout has sized the applet.
		return getRelativeValue(percent, getWidth());
	}

	public int getRelativeHeight(int percent) {
		return getRelativeValue(percent, getHeight());
	}

	protected boolean isArchiveApplication() {
		// Defaults to a non-archive client, which init() logs; subclasses may return true.
		return false;
	}

}
