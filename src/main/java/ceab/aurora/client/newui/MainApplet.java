/*
 * Swing applet base that sets the look-and-feel defaults, prepares the main window and acts as the
 * root node of the form tree. The constructor first fills UIManager with fonts, colours, icons and
 * sizes that other components and this class read back by key; it then creates the menu bar and
 * sets tooltip timing. init() copies applet parameters into the AppletApplication, adjusts the
 * Java deployment properties file, loads ParamStorage, builds the layout and configures the
 * top-level window, and ends by asking the subclass for a Director. start() runs later and
 * initializes that Director on the event thread, so init must have completed first. Child forms
 * and free-form properties are kept in two synchronized maps.
 */
package ceab.aurora.client.newui;

import ceab.aurora.client.newui.apptree.UiNode;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.AuToolkit;
import ceab.aurora.service.Util;

import core.aurora.client.newui.AuColor;
import core.aurora.service.ParamStorage;
import core.aurora.service.log.LoggerContainer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;

import jiconfont.IconCode;
import jiconfont.icons.FontAwesome;

/**
 * Subclasses supply the Director, the menu contents and the menu completion step; this class
 * supplies startup, window setup, the status bar and the UiNode root behaviour.
 */
@SuppressWarnings("MagicConstant")
public abstract class MainApplet extends ceab.aurora.client.ui.MainApplet implements UiNode.App {

    /**
     * Evaluates to "app/fonts". It is used in two ways: with a trailing "/" it is a prefix matched
     * against jar entry names, and on its own it is a directory path resolved against the working
     * directory.
     */
    private static final String FONTS_DIR_PATH = "app".concat("/").concat("fonts");

    /**
     * Display-size thresholds used by setupUIManager. The larger widget fonts are chosen only when
     * the display is strictly wider and strictly taller than these, so a display of exactly
     * 1024x768 gets the smaller fonts.
     */
    private static final int minGraphicDeviceHeight = 768;
    private static final int minGraphicDeviceWidth = 1024;

    static {
        // Runs once when the class loads, before any constructor. init later casts
        // AuToolkit.getApplication() to AppletApplication, and that cast depends on this
        // registration.
        AuToolkit.setApplication(new AppletApplication());
    }

    /**
     * The default of 1 maps to "Distributor" in getUserTypeString.
     */
    protected int userTypeCode = 1;
    /**
     * When true, getParameter(key, def) reads JVM system properties instead of applet parameters.
     */
    boolean isStandalone = false;
    /**
     * Created in the constructor after setupUIManager. jbInit installs it as the applet's menu
     * bar, and the top-level createMenuItem appends to it.
     */
    protected final JMenuBar mainMenu;
    /**
     * setStatus empties and rebuilds this panel on every call; jbInit places it at the bottom of
     * the applet.
     */
    protected javax.swing.JPanel statusBar = new javax.swing.JPanel();
    /**
     * Stays null until makeDirector runs at the very end of init. If init throws earlier, it
     * remains null when start uses it.
     */
    private Director formDirector;
    private Application application;
    /**
     * Set in init by Boolean.parseBoolean, so a missing parameter, or any text other than "true"
     * in any letter case, gives false.
     */
    private boolean  isFlavourMigration;

    public Application getApplication() {
        return application;
    }

    /**
     * A synchronized HashMap accepts null keys and values. Because get returns null both for a
     * missing key and for a stored null, containsProperty is the only way to tell those two cases
     * apart.
     */
    private final Map<Object, Object> propertiesMap = Collections.synchronizedMap(new HashMap());

    @Override
    public Object getProperty(Object key) {
        return propertiesMap.get(key);
    }

    @Override
    public boolean containsProperty(Object key) {
        return propertiesMap.containsKey(key);
    }

    @Override
    public Object putProperty(Object key, Object value) {
        // Returns the value previously stored under the key, or null if there was none.
        return propertiesMap.put(key, value);
    }

    @Override
    public void clearProperties() {
        propertiesMap.clear();
    }

    @Override
    public int getRelativeWidth(int percent) {
        // Takes a percentage of the applet's current width through getRelativeValue, so a percent
        // outside 1..99 is treated as 50.
        return getRelativeValue(percent, getWidth());
    }

    @Override
    public int getRelativeHeight(int percent) {
        return getRelativeValue(percent, getHeight());
    }

    @Override
    protected boolean isArchiveApplication() {
        return false;
    }

    /**
     * Child nodes keyed by their node name. Adding a second node with the same name replaces the
     * first one.
     */
    private Map<String, UiNode> forms = Collections.synchronizedMap(new HashMap<>());

    @Override
    public boolean isFlavourMigration() { return isFlavourMigration;}

    @Override
    public UiNode getParentNode() {
        // This applet is the root of the UiNode tree, so it has no parent.
        return null;
    }

    protected MainApplet() {
        // setupUIManager runs before any Swing component of this applet is created, so the look
        // and feel and the keys it installs are already in place when the menu bar is built.
        // Because it is called on every construction, the same keys are set again each time.
        setupUIManager();
        mainMenu = new JMenuBar();
        ToolTipManager ttm = ToolTipManager.sharedInstance();
        // ToolTipManager delays are in milliseconds: a tooltip appears after 100 ms and closes
        // after 10 seconds.
        ttm.setInitialDelay(100);
        ttm.setDismissDelay(10000);
    }

    /**
     * возвращает тип пользователя
     */
    @Override
    public int getUserTypeCode() {
        return userTypeCode;
    }

    /**
     * возвращает наименование типа пользователя
     */
    @Override
    public String getUserTypeString() {
        // Codes 1 to 5 have names. Any other code, including 0 or a negative number, gives
        // "Unknown". This string appears in the window title and is used as the node name.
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
            default:
                return "Unknown";
        }
    }

    /**
     * устанавливает тип пользователя
     */
    @Override
    public void setUserTypeCode(int code) {
        // The code is stored without checks; an out-of-range value only shows up as "Unknown" in
        // getUserTypeString.
        userTypeCode = code;
    }

    @Override
    public void start() {
        LoggerContainer.debug("start()");
        // stopWork is an empty hook here; a subclass may override it to end earlier work before
        // the Director is initialized.
        stopWork();

        // Director initialization is queued on the event dispatch thread. Any exception it throws,
        // including a NullPointerException when init never created the Director, is only printed,
        // and start returns normally.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                try {
                    formDirector.initialize();
                    requestFocus();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void stop() {
        // stop and destroy only log the call; they release nothing.
        LoggerContainer.debug("stop");
    }

    @Override
    public void destroy() {
        LoggerContainer.debug("destroy");
    }

    @Override
    public void init() {
        try {
            LoggerContainer.debug("MainApplet init()");
            ((AppletApplication) AuToolkit.getApplication()).setFapplet(getParameter("fapplet"));
            ((AppletApplication) AuToolkit.getApplication())
                .setBrowserVersion(getParameter("browvers"));

            // Properties of Java Deployment
            try {
                // Best-effort edit of the per-user Java deployment properties. The file is read,
                // two keys are set, and the whole file is written back to the same path.
                Properties myprop = new Properties();
                String   osName            = System.getProperty("os.name", "");
                String   deploymentPath    = "deployment.properties";
                // The path is chosen only from os.name. A name containing "XP" selects the
                // Application Data path under user.home. Otherwise, any name containing the
                // character "7" selects the AppData\LocalLow path. In every other case the bare
                // file name is resolved against the working directory.
                if (osName.contains("XP")) {
                    deploymentPath   = System.
                        getProperty("user.home") + "\\Application Data\\Sun\\Java\\Deployment\\deployment.properties";
                } else if (osName.contains("7")) {
                    deploymentPath
                        = System.getProperty("user.home") + "\\AppData\\LocalLow\\Sun\\Java\\Deployment\\deployment" +
                          ".properties";
                }
                FileInputStream       in   = null;
                FileOutputStream      out  = null;
                // The output stream is opened only after loading has succeeded. A missing file
                // therefore ends this step with FileNotFoundException and never creates a new
                // file.
                try {
                    in = new FileInputStream(deploymentPath);
                    myprop.load(in);
                    myprop.setProperty("deployment.console.startup.mode", "SHOW");
                    myprop.setProperty("deployment.javaws.shortcut", "ASK_USER");

                    out = new FileOutputStream(deploymentPath);
                    myprop.store(out, "deployment.properties");
                } finally {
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

            // Parameters must be loaded here, before any ParamStorage.getParam call that follows
            // in init.
            ParamStorage.loadParams();
            URL urlObj = getDocumentBase();
            LoggerContainer.debug("current URL: " + getCodeBase());
            String baseURL = urlObj.getProtocol() + "://" + urlObj.getHost();
            int    port    = urlObj.getPort();
            if (port != -1) {
                baseURL += ":" + port;
            }
            LoggerContainer.debug("Base URL:" + baseURL);
            LoggerContainer.debug("UserType:" + getUserTypeString());
            LoggerContainer.debug("Is Application ARCHIVE: " + isArchiveApplication());
            try {
                // A configured base URL takes precedence. The derived one is stored only when the
                // parameter is null or its lookup throws MissingResourceException.
                if (ParamStorage.getParam("aurora.server.base.url") == null) {
                    ParamStorage.setParam("aurora.server.base.url", baseURL);
                }
            } catch (MissingResourceException e) {
                ParamStorage.setParam("aurora.server.base.url", baseURL);
            }
            ParamStorage.setParam("aurora.runtime.environment", "client");

            // The layout, status bar and menu bar are built before the window is sized and titled
            // below.
            jbInit();

            Container rootContainer = this;
            // Walks up the parent chain to the topmost container. When the applet sits inside a
            // frame, that container is the frame.
            while ((rootContainer.getParent() != null)) {
                rootContainer = (rootContainer.getParent());
                LoggerContainer.debug("parent=" + rootContainer.getClass().getName() + "; isWindow=" +
                                      (rootContainer instanceof Window));
            }

            /* Читаем флаг flavour migration */
            isFlavourMigration = Boolean.parseBoolean(ParamStorage.getParam("aurora.client.application.flavourmigration"));
            LoggerContainer.debug("isFlavourMigration: " + isFlavourMigration);

            if (rootContainer instanceof JFrame) {
                final Container finalRootContainer = rootContainer;
                // Frame setup is queued on the event thread, so it runs after init returns. By
                // then application and formDirector have already been assigned.
                EventQueue.invokeLater(new Runnable() {
                    public void run() {
                        JFrame rootJFrame = (JFrame) finalRootContainer;

                        try {
                            final String logoFileName = "auicon.gif";
                            String       path         = "/" + logoFileName;
                            // The leading "/" makes the path absolute, so the icon is looked up at
                            // the classpath root even though getClass() here is the anonymous
                            // Runnable's class.
                            URL          logo         = this.getClass().getResource(path);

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

                        String applicationName =
                            ParamStorage.getParam("aurora.client.application.name");
                        String salesorgName    = Glossary.get("glossary.app.title.salesorg");
                        rootJFrame.setTitle(applicationName + ", SO: " + salesorgName +
                                            ",  v. " + Util.getTitleVersionNew() + " " + (
                                                AuToolkit.getApplication().isArchiveApplication() ?
                                                "Archive" : getUserTypeString()
                                            ) +
                                            " Application, server: " + getDocumentBase().getHost());
                    }
                });
            }

            // This listener is attached to any Window root, not only a JFrame. Activating or
            // opening the window repaints the applet, and closing it ends the whole JVM through
            // System.exit(0).
            if (rootContainer instanceof Window) {
                Window window = (Window) rootContainer;
                
                window.addWindowListener(new WindowAdapter() {
                    public void windowActivated(WindowEvent e) {
                        MainApplet.this.repaint();
                    }
                    public void windowOpened(WindowEvent e) {
                        MainApplet.this.repaint();
                    }
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });
            }
            ((AppletApplication) AuToolkit.getApplication()).setApplet(this);
            // Captured after setApplet so that the stored Application already refers to this
            // applet.
            application = AuToolkit.getApplication();
            // The last step of init. If any earlier step throws, the catch below skips it, and
            // start later finds no Director.
            formDirector = this.makeDirector();

        } catch (Exception ex) {
            // Any exception ends init early. It is reported and printed but not rethrown, so the
            // applet keeps running only partly set up.
            Util.toErr("MainApplet init:" + ex.getMessage());
            ex.printStackTrace();
        }
    }

    /**
     * Sizes the component to 70% of the screen in each dimension, with the width raised to at
     * least Application.minWidth, and centres it. On a 1920x1080 screen this gives 1344x756 at
     * (288,162). On a 1366x768 screen, 956 is raised to 1200, the height is 537, and the location
     * is (83,115). UIManager.getInt returns 0 when the key is not an Integer, and then no minimum
     * applies.
     */
    protected static void positionRootJFrame(Component component)
            throws UnsupportedOperationException {
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        int width = (int)(screenSize.width * 0.7);
        int minWidth = UIManager.getInt("Application.minWidth");
        int height = (int)(screenSize.height * 0.7);
        Dimension frameSize = new Dimension(width > minWidth ? width : minWidth, height);
        component.setSize(frameSize);
        // The minimum width is fixed to the same minWidth, while the component's existing minimum
        // height is kept. On a screen narrower than minWidth, the computed x position becomes
        // negative.
        component.setMinimumSize(new Dimension(minWidth, (int)component.getMinimumSize().getHeight()));
        component.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
    }

    private void jbInit() {
        this.setLayout(new BorderLayout());
        this.setStatus(" ");
        this.add(statusBar, BorderLayout.SOUTH);

        // Installs the menu bar that subclasses fill through createMenuItem.
        setJMenuBar(mainMenu);
    }

    @Override
    public void setStatus(Object obj) {
        JComponent comp;
        if (obj instanceof JComponent) {
            comp = (JComponent) obj;
        } else {
            comp = new javax.swing.JLabel(obj.toString());
        }
        String copyrightText = "(C) Example Company, 2019  (C) Sample Corporation, 2019  ";
        try {
            copyrightText = ParamStorage.getParam("aurora.copyright");
        } catch (Exception ex) {
            Util.toErr("Unable to get copyright info from bundle");
        }
        javax.swing.JLabel copyright = new javax.swing.JLabel(copyrightText);
        copyright.setForeground(AuColor.COLOR_FORE);
        // Removing all children first stops repeated calls from stacking old labels. revalidate
        // and repaint make the new layout visible at once.
        statusBar.removeAll();
        statusBar.setLayout(new BorderLayout());
        statusBar.add(copyright, BorderLayout.EAST);
        statusBar.add(comp, BorderLayout.CENTER);
        statusBar.revalidate();
        statusBar.repaint();
    }

    @SuppressWarnings("MagicConstant")
    private static int fixBounds(int value, int min, int max) {
        if (min > max) {
            throw new IllegalArgumentException(MessageFormat.format("values are incorrect: {0}, {1}", min, max));
        } else
        if (value > max) {
            return max;
        } else
        if (value < min) {
            return min;
        }
        return value;
    }

    /**
     * Parses param as an int and returns error when parsing fails. Integer.parseInt throws
     * NumberFormatException for null as well, so a null param also gives the fallback.
     */
    private static int getParam(String param, int error) {
        try {
            return Integer.parseInt(param);
        } catch (NumberFormatException e) {
            return error;
        }
    }

    public String getParameter(String key, String def) {
        // In standalone mode the value comes from a JVM system property with def as its default.
        // Otherwise the applet parameter is used, and def is returned when that parameter is
        // absent.
        return isStandalone ? System.getProperty(key, def) : (getParameter(key) != null ? getParameter(key) : def);
    }

    public String[][] getParameterInfo() {
        // Returning null means the applet describes no parameters.
        return null;
    }

    public String getAppletInfo() {
        return "Особо абстрактный апплет";
    }

    @Override
    public Component getComponent() {
        // The applet itself is the Swing component for the root node.
        return this;
    }

    /**
     * stopWork is an empty hook that start calls first; logoff below is empty as well.
     */
    @Override
    public void stopWork() {
        
    }

    @Override
    public void logoff() {
    }

    @Override
    protected abstract void buildMenu();

    /**
     * Создаёт и добавляет к строке меню "Title"
     *
     * @param title    наименование пункта
     * @param iconCode иконка
     */
    protected JMenu createMenuItem(String title, IconCode iconCode) {
        // Creates a top-level menu with the shared font, colour and an optional icon. Menus appear
        // on the bar in the order this method is called.
        javax.swing.JMenu result = new javax.swing.JMenu();
        result.setText(title);
        renderMenuItem(result, iconCode);

        mainMenu.add(result);
        return result;
    }

    /**
     * Создаёт подпункт меню
     *
     * @param parent родитель
     * @param title  наименование подпункта
     * @return созданный подпункт
     */
    protected JMenu createMenuItem(JMenu parent, String title) {
        // Submenus are styled the same way as top-level menus but never get an icon.
        javax.swing.JMenu result = new javax.swing.JMenu();
        result.setText(title);
        renderMenuItem(result, null);

        parent.add(result);
        return result;
    }

    /**
     * Задаёт основные параметры стиля для пунктов меню
     *
     * @param item     пункт меню, либо подпункт, конечный или промежуточный
     * @param iconCode иконка
     * @param <T>      тип пунка
     */
    private <T extends AbstractButton> void renderMenuItem(T item, IconCode iconCode) {
        // Reads the MainMenu.font and MainMenu.fore keys that setupUIManager installs. When
        // iconCode is null the item's icon is left as it is.
        item.setFont(UIManager.getFont("MainMenu.font"));
        item.setForeground(UIManager.getColor("MainMenu.fore"));
        if (iconCode != null) {
            item.setIcon(UiUtils.createDeactivatedIcon(iconCode));
        }
    }

    @Override
    protected abstract void completeMenu();

    /**
     * Static, so it can run before any instance exists. It sets the system look and feel,
     * registers TrueType fonts under "Font.<name>" keys, and then installs the application keys.
     * The later UiUtils.createFont calls name keys with that same "Font." prefix, so the font
     * loading comes first.
     */
    public static void setupUIManager() {
        int graphicDeviceWidth  = 0;
        int graphicDeviceHeight = 0;
        // The display mode of the default screen is read here and later chooses between the large
        // and small widget fonts.
        graphicDeviceWidth =
            (GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDisplayMode().getWidth());
        graphicDeviceHeight =
            (GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDisplayMode().getHeight());

        try {
            // If the system look and feel cannot be set, the error is only logged and the current
            // look and feel stays in place.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());

        } catch (Exception ex) {
            LoggerContainer.error(ex);

        }
        File fontsDirectory = new File(FONTS_DIR_PATH);

        System.out.println("START FOR CHECK!");
        File jarFile = null;

        try {
            // Finds where this class was loaded from. That is a jar file when the application runs
            // packaged, and a directory of classes otherwise; the isFile test below tells the two
            // apart.
            jarFile = new File(MainApplet.class.getProtectionDomain().getCodeSource().getLocation().toURI().getPath());
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        System.out.println("JAR PATH=" + jarFile.getPath());

        if (jarFile.isFile()) {
            System.out.println("THIS IS JAR FILE!");
            JarFile jar = null;
            try {
                jar = new JarFile(jarFile);
                Enumeration<JarEntry> entries = jar.entries(); //gives ALL entries in jar
                while(entries.hasMoreElements()) {
                    JarEntry entry = entries.nextElement();
                    String name = entry.getName();
                    System.out.println(name);
                    // Only entries under app/fonts/ that end in ".ttf" are loaded. The key is the
                    // file name without its last extension, so "app/fonts/SegoeUIRegular.ttf" is
                    // stored as "Font.SegoeUIRegular".
                    if (name.startsWith(FONTS_DIR_PATH + "/")) {
                        System.out.println(name);
                        if (name.endsWith(".ttf")) {
                            String fontName = name.substring(name.lastIndexOf("/") + 1);
                            String fontExtension = fontName.substring(fontName.lastIndexOf(".") + 1);
                            fontName = fontName.substring(0, fontName.lastIndexOf("."));
                            InputStream inputStream = null;
                            try {
                                // The font bytes are read as a classpath resource rather than from
                                // the opened JarFile, so the resource must be reachable by this
                                // class's loader.
                                inputStream = MainApplet.class.getResourceAsStream("/" + name);
                                UIManager.put("Font.".concat(fontName), Font.createFont(Font.TRUETYPE_FONT, inputStream));
                                System.out.println("Found font: "
                                    .concat(fontName)
                                    .concat(", file format: " + fontExtension));
                            } catch (Exception e) {
                                LoggerContainer.error(e);
                            } finally {
                                if (inputStream != null) {
                                    // An IOException while closing this stream reaches the outer
                                    // catch, which ends the scan of the remaining entries.
                                    inputStream.close();
                                }
                            }
                        }
                    }
                }
            } catch (IOException ex) {
                LoggerContainer.error(ex);
            } finally {
                if (jar != null) {
                    try {
                        jar.close();
                    } catch (IOException e) {
                        LoggerContainer.error(e);
                    }
                }
            }
        } else {
            System.out.println("ACHTUNG! NOT JAR");
            // Outside a jar, fonts come from app/fonts relative to the working directory; if that
            // directory is missing, no fonts are loaded.
            if (fontsDirectory.isDirectory()) {
                System.out.println("ACHTUNG! Yes is directory");
                for (final File file : fontsDirectory.listFiles()) {
                    System.out.println("ACHTUNG! GO loop");
                    // The name is split at every dot. name[0] is the text before the first dot and
                    // name[1] the text after it. So "Font.Bold.ttf" gives "Bold" and is skipped,
                    // and a name without a dot is skipped as well.
                    String[] name = file.getName().split("\\.");
                    if (name.length < 2) {
                        continue;
                    }
                    System.out.println("ACHTUNG! GO loop : " + name[0] + " : " + name[1]);
                    if (name[1].equals("ttf")) {
                        try {
                            UIManager.put("Font.".concat(name[0]),
                                          Font.
                                          createFont(Font.TRUETYPE_FONT,
                                                     new FileInputStream(FONTS_DIR_PATH.concat(File.separator).concat(file.getName()))));
                            LoggerContainer.debug("Found font: ".concat(name[0]).concat(", file format: ".concat(name[1])));
                        } catch (Exception e) {
                            // A font that fails to load is logged at both warning and error level,
                            // and the loop goes on to the next file.
                            LoggerContainer.warning(e);
                            LoggerContainer.error(e);
                        }
                    }
                }
            }
        }

        // These keys are read back by name elsewhere in the client. Renaming one here without
        // changing its readers leaves them without a value.
        UIManager.put("Table.unselectedBackground", new Color(255, 255, 255));
        UIManager.put("Table.unselectedForeground", new Color(0, 0, 0));
        UIManager.put("Table.focusCellBackground", new Color(251, 234, 116));
        UIManager.put("Table.focusCellForeground", new Color(0, 0, 0));
        UIManager.put("Table.editingCellBackground", Color.decode("0x629fd5"));
        UIManager.put("Table.editingCellForeground", Color.WHITE);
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
        UIManager.put("Table.notActiveItemForeground", Color.decode("0xa0a0a0"));
        UIManager.put("Table.allocatedProductCellBackground", new Color(201, 247, 195));
        UIManager.put("Table.notAllocableProductCellForeground", new Color(0, 0, 0));
        UIManager.put("Table.notAllocableProductCellBackground", new Color(227, 204, 254));

        UIManager.put("Table.identifiedPaymentBackground", new Color(204, 204, 204));

        // "Dialog" is a Java logical font, so these table fonts exist on any platform whether or
        // not the font files above were loaded.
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

        UIManager.put("Form.headerHeight", 34);
        UIManager.put("Application.mainMenuForeground",  Color.decode("0x2e3039"));
        UIManager.put("Application.inscribedCircleRadius", 4);
        UIManager.put("Application.inputFieldTextFont", UiUtils.createFont("Font.SegoeUIRegular", 16));
        // positionRootJFrame reads this value as the smallest width of the main window.
        UIManager.put("Application.minWidth", 1200);
        UIManager.put("TreeFilter.font", UiUtils.createFont("Font.SegoeUIRegular", 14));
        UIManager.put("TreeFilter.fontColor", Color.decode("0xabb6c8"));
        UIManager.put("Tree.paintLines", Boolean.FALSE);
        UIManager.put("Tree.collapsedIcon", UiUtils.createDefaultIcon(FontAwesome.CARET_RIGHT, 11, Color.decode("0xabb6c8")));
        UIManager.put("Tree.expandedIcon", UiUtils.createDefaultIcon(FontAwesome.CARET_DOWN, 11, Color.decode("0xabb6c8")));
        UIManager.put("Tree.rowHeight", 21);

        UIManager.put("TreeFilter.closedIcon",
                      UiUtils.createDefaultIcon(FontAwesome.FOLDER, 11, Color.decode("0x629fd7")));

        UIManager.put("TreeFilter.openIcon",
                      UiUtils.createDefaultIcon(FontAwesome.FOLDER_OPEN, 11, Color.decode("0x629fd7")));

        UIManager.put("Calendar.iconColor", Color.decode("0xabb6c8"));
        UIManager.put("Calendar.inputFieldUnactiveTextColor", Color.decode("0x999999"));
        UIManager.put("Calendar.inputFieldActiveTextColor", Color.decode("0x353a4d"));
        UIManager.put("Calendar.daysFont", UiUtils.createFont("Font.SegoeUIRegular", 13));
        UIManager.put("Calendar.namesFont", UiUtils.createFont("Font.SegoeUIBold", 14));

        UIManager.put("Icon.defaultColor", Color.decode("0xabb6c8"));
        UIManager.put("Icon.activeColor", Color.decode("0x629fd5"));
        UIManager.put("Icon.defaultSize", 12);
        UIManager.put("Icon.disabledColor", Color.decode("0xa0a0a0"));

        UIManager.put("Widget.headerTextColor", Color.decode("0xffffff"));
        UIManager.put("Widget.headerColor", Color.decode("0x629fd5"));
        UIManager.put("Widget.headerWeight", 22);
        UIManager.put("Widget.headerButtonFocusedColor", Color.decode("0x74b1e7"));
        UIManager.put("Widget.footerColor", Color.decode("0xf3f8fc"));
        UIManager.put("Widget.footerTextColor", Color.decode("0x8997ae"));

        // Both dimensions must exceed their thresholds. For example, a 1280x768 display still gets
        // the small fonts because its height is not greater than 768.
        if (graphicDeviceWidth > minGraphicDeviceWidth && graphicDeviceHeight > minGraphicDeviceHeight) {
            UIManager.put("Widget.headerFont", UiUtils.createFont("Font.SegoeUIRegular", 15));
            UIManager.put("Widget.menuButtonFont", UiUtils.createFont("Font.SegoeUISemiBold", 14));
        } else {
            UIManager.put("Widget.menuButtonFont", UiUtils.createFont("Font.SegoeUIRegular", 10));
            UIManager.put("Widget.headerFont", UiUtils.createFont("Font.SegoeUIRegular", 12));
        }

        UIManager.put("Form.textFore", Color.decode("0x2e3039"));
        UIManager.put("Form.textFont", UiUtils.createFont("Font.SegoeUISemiBold", 15));
        UIManager.put("Form.background", Color.decode("0xd7dfec"));

        UIManager.put("DialogForm.titleFont", UiUtils.createFont("Font.SegoeUISemiBold", 15));
        UIManager.put("DialogForm.textFont", UiUtils.createFont("Font.SegoeUISemiBold", 15));
        UIManager.put("DialogForm.background", Color.decode("0xeaf3fa"));
        UIManager.put("DialogForm.TextColor", Color.decode("0xffffff"));
        UIManager.put("DialogForm.HeaderPanelBackground", Color.decode("0x629fd5"));
        UIManager.put("DialogForm.HeaderPanelLabelBackground", Color.decode("0x629fd5"));

        UIManager.put("Quiz.titleFont", UiUtils.createFont("Font.SegoeUIBold", 15));
        UIManager.put("Quiz.titleTextColor", Color.decode("0x445e88"));

        // renderMenuItem reads these two keys for every menu it styles.
        UIManager.put("MainMenu.font", UiUtils.createFont("Font.SegoeUIRegular", 16));
        UIManager.put("MainMenu.fore", Color.BLACK);

        // CheckBox, RadioButton
        UIManager.put("RadioButton.iconSelected",
                      UiUtils.createDefaultIcon(FontAwesome.DOT_CIRCLE_O, 12));
        UIManager.put("RadioButton.iconNotSelected", UiUtils.createDeactivatedIcon(FontAwesome.CIRCLE_O, 12));
        UIManager.put("RadioButton.font", UiUtils.createFont("Font.SegoeUIItalic", 14));

        // Grid
        UIManager.put("Grid.borderColor", Color.decode("0xd7dfec"));
        UIManager.put("Grid.editingBorderColor", Color.decode("0x629fd5"));
        UIManager.put("Grid.font", UiUtils.createFont("Font.SegoeUIRegular", 16));
        UIManager.put("Grid.statusLabelFont", UiUtils.createFont("Font.SegoeUIRegular", 12));
        UIManager.put("Grid.filterFont", UiUtils.createFont("Font.SegoeUIRegular", 12));
        UIManager.put("Grid.groupTitleFont", UiUtils.createFont("Font.SegoeUISemiBold", 15));
        UIManager.put("Grid.groupTotalFont", UiUtils.createFont("Font.SegoeUISemiBold", 14));
        UIManager.put("Grid.textColor", Color.decode("0x2e3039"));
        UIManager.put("Grid.headerColor", Color.WHITE);
        UIManager.put("Grid.headerFontColor", Color.decode("0x629fd5"));
        UIManager.put("Grid.editableEditingCellColor", Color.decode("0xfdf5d3"));
        UIManager.put("Grid.editableSelectedCellColor", Color.decode("0xd4e7ea"));
        UIManager.put("Grid.editableCellColor", Color.decode("0xfefae8"));
        UIManager.put("Grid.editableSelectedLineCellColor", Color.decode("0xc7dbde"));
        UIManager.put("Grid.selectedLineCellColor", Color.decode("0xd0e7fb"));
        UIManager.put("Grid.selectedCellColor", Color.decode("0xd2e6f8"));
        UIManager.put("Grid.cellColor", Color.WHITE);
        UIManager.put("Grid.filledLineCellColor", Color.decode("0xebeffa"));
        UIManager.put("Grid.incorrectValueCellColor", Color.decode("0xfbcbcb"));
        UIManager.put("Grid.incorrectValueColor", Color.decode("0x2e3039"));
        UIManager.put("Grid.incorrectSelectedValueCellColor", Color.decode("0xb40404"));
        UIManager.put("Grid.incorrectSelectedValueColor", Color.WHITE);
        UIManager.put("Grid.multiSelected", Color.decode("0xeaf3fa"));
        UIManager.put("Grid.gray", Color.decode("0xbcc5d3"));
        UIManager.put("Grid.rowsHeight", 23);
        UIManager.put("Grid.cellTextMarginLeft", 3);
        UIManager.put("Grid.background", Color.decode("0xffffff"));
        UIManager.put("Grid.emptyAreaColor", Color.decode("0xfafafa"));
        UIManager.put("Grid.headerBorderColor", Color.decode("0xd6e8f5"));
        UIManager.put("Grid.filterHeaderSelectionColor", Color.decode("0xc1dcf0"));
        UIManager.put("Grid.headerSorterIconPadding", 3);

        UIManager.put("Table.ascendingSortIcon",
                      UiUtils.createDefaultIcon(FontAwesome.SORT_ASC, 11, Color.decode("0xabb6c8")));
        UIManager.put("Table.descendingSortIcon",
                      UiUtils.createDefaultIcon(FontAwesome.SORT_DESC, 11, Color.decode("0xabb6c8")));
        UIManager.put("Table.naturalSortIcon",
                      UiUtils.createDefaultIcon(FontAwesome.SORT, 11, Color.decode("0xabb6c8")));

        //Notify
        UIManager.put("Notify.simpleIconColor", Color.decode("0xaec7e3"));
        UIManager.put("Notify.errorIconColor", Color.decode("0xf67971"));
        UIManager.put("Notify.warningIconColor", Color.decode("0xfeb572"));
        UIManager.put("Notify.successIconColor", Color.decode("0x87d973"));

        // Grid object
        UIManager.put("GridObject.notEditableFieldColor", Color.decode("0xd9e5ee"));
        UIManager.put("GridObject.editableFieldColor", Color.WHITE);
        UIManager.put("GridObject.font", UiUtils.createFont("Font.SegoeUIRegular", 13));
        UIManager.put("GridObject.foreground", Color.decode("0x445e88"));
        UIManager.put("GridObject.background", Color.decode("0xeaf3fa"));
        UIManager.put("GridObject.componentsHeight", 17);

        // Progress bar
        UIManager.put("ProgressBar.background", Color.decode("0xd9e5ee"));
        UIManager.put("ProgressBar.foreground", Color.decode("0x629fd5"));
        UIManager.put("ProgressBar.selectionBackground", Color.decode("0x629fd5"));
        UIManager.put("ProgressBar.selectionForeground", Color.WHITE);
        UIManager.put("ProgressBar.errorColor", Color.decode("0xe86363"));

        // Haze
        UIManager.put("Haze.color", new Color(0, 0, 10, 110));

        // Calendar
        UIManager.put("Calendar.headerColor", Color.decode("0xeaf3fa"));

        // Progress
        UIManager.put("Progress.animatedIcon0", new ImageIcon(MainApplet.class.getResource("/aurora-loader.gif")));

        // ImageIcon needs the resource URL. A missing resource makes getResource return null, and
        // the constructor call then throws, which ends setupUIManager and with it the applet
        // constructor.
        UIManager.put("Progress.animatedIcon1", new ImageIcon(MainApplet.class.getResource("/progress.gif")));
        UIManager.put("Progress.animatedIcon2", new ImageIcon(MainApplet.class.getResource("/progress2.gif")));
        UIManager.put("Progress.animatedIcon5", new ImageIcon(MainApplet.class.getResource("/progress3.png")));
        UIManager.put("Progress.animatedIcon6", new ImageIcon(MainApplet.class.getResource("/progress4.png")));

        // Shadow
        UIManager.put("Shadow.castToRight", Boolean.FALSE);
        // Stored as a Float, so readers must not expect a Double.
        UIManager.put("Shadow.opacity", 0.5f);

        // ScrollPane
        UIManager.put("ScrollPane.background", Color.decode("0xf3f8fc"));

        UIManager.put("ScrollBar.thumbColor", Color.decode("0xd7dfec"));
        UIManager.put("ScrollBar.arrowColor", Color.decode("0x445e88"));

        // Buttons

        UIManager.put("Button.blue", Color.decode("0x629fd5"));
        UIManager.put("Button.blueHover", Color.decode("0x74afe5"));
        UIManager.put("Button.blueActive", Color.decode("0x5690c3"));

        UIManager.put("Button.gray", Color.decode("0xdae8f5"));
        UIManager.put("Button.grayHover", Color.decode("0xeaeffa"));
        UIManager.put("Button.grayActive", Color.decode("0xdae8f5"));

        UIManager.put("Button.textFont", UiUtils.createFont("Font.SegoeUIRegular", 13));

        UIManager.put("Button.CancelBorder", Color.decode("0x629fd5"));
        UIManager.put("Button.CancelBackground", Color.decode("0xdae8f5"));

        // NITIFY DIALOG
        UIManager.put("NotifyDialogIcon.successColor", Color.decode("0x00b359"));

        // News
        UIManager.put("News.background", Color.WHITE);
        UIManager.put("News.selectionBackground", Color.decode("0xeaf3fa"));
        UIManager.put("News.foreground", Color.decode("0x629fd5"));
        UIManager.put("News.textFont", UiUtils.createFont("Font.SegoeUISemiBold", 15));
        UIManager.put("News.buttonHeight", 45);
        UIManager.put("News.auroraLogo", new ImageIcon(MainApplet.class.getResource("/aurora_logo.png")));
        UIManager.put("News.marsLogo", new ImageIcon(MainApplet.class.getResource("/logo_mars.png")));

        // Pagination
        UIManager.put("Pagination.borderColor", new Color(48, 100, 128, 50));

        // TextArea
        UIManager.put("TextArea.font", UiUtils.createFont("Font.SegoeUIRegular", 13));

        // MatDet
        UIManager.put("MatDetNew.background",       Color.decode("0xa0a0a0"));
        UIManager.put("MatDetEdit.background",      new Color(  0xd0, 0xed, 0xff));

        UIManager.put("MatDetActive.background",    Color.decode("0x2e3039"));
        UIManager.put("MatDetIntersect.background", new Color(228, 112, 99));

        UIManager.put("MatDetNew.Foreground", Color.decode("0xa0a0a0"));
        UIManager.put("MatDetEdit.Foreground", new Color(80, 170, 240));
        UIManager.put("MatDetIntersect.Foreground", new Color(228, 112, 99));

    }

    /**
     * A percent in 1..99 is used as given, and anything else, including 0 and 100, becomes 50.
     * Integer arithmetic truncates: 25% of 800 is 200, and percent 100 with value 333 gives
     * 333*50/100 = 166.
     */
    private static int getRelativeValue(final int percent, final int value) {
        int p;
        if (percent > 0 && percent < 100) {
            p = percent;
        } else {
            p = 50;
        }
        return value * p / 100;
    }

    @Override
    public String getNodeName() {
        // The root node is named after the current user type, for example "Manager" for code 2.
        return this.getUserTypeString();
    }

    @Override
    public Map getChildrens() {
        // Returns the live synchronized map, so callers see later additions and can change it
        // directly.
        return forms;
    }

    @Override
    public boolean isNode() {
        // A root without children does not count as a node; this becomes true after the first
        // addChildNode.
        return forms != null && !forms.isEmpty();
    }

    @Override
    public void addChildNode(UiNode uiNode) {
        // Children are keyed by getNodeName(), so a child with a name already present replaces the
        // earlier one.
        forms.put(uiNode.getNodeName(), uiNode);
    }

    /**
     * Called once, as the last step of init; start then initializes the returned Director on the
     * event thread.
     */
    protected abstract Director makeDirector();

    public javax.swing.JMenuBar getMainMenu() {
        return mainMenu;
    }

    /**
     * Returns null until init has completed successfully.
     */
    public Director getFormDirector() {
        return formDirector;
    }
}
