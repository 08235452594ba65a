/*
 * Bootstraps and styles the client's main window as an applet that also runs inside a standalone
 * frame. The static initializer registers the shared application object, the constructor fills the
 * Swing UIManager defaults (fonts, colors, icons, sizes) through setupUIManager, and init() reads
 * deployment and server parameters, builds the status bar and menu bar, sizes and titles the
 * enclosing frame, and creates the form Director through the subclass hook makeDirector. start()
 * later hands control to that Director on the Swing event thread, so init must have run first. The
 * class is also the root node of the UiNode tree, holding child forms by name and a free-form
 * property map shared through getProperty/putProperty.
 */
package russia.aurora.client.newui;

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
import java.awt.GraphicsDevice;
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
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;

import jiconfont.IconCode;
import jiconfont.icons.FontAwesome;

import russia.aurora.client.newui.apptree.UiNode;
import russia.aurora.client.newui.widget.Director;
import russia.aurora.client.service.Glossary;
import russia.aurora.client.ui.Application;
import russia.aurora.client.ui.AuToolkit;
import russia.aurora.service.Util;

/**
 * Subclasses supply buildMenu, completeMenu and makeDirector; everything else about window setup,
 * styling and the UiNode root behavior is shared here.
 */
public abstract class MainApplet
        extends russia.aurora.client.ui.MainApplet
        implements UiNode.App {
    /**
     * Relative path of the font folder, "app/fonts", used both as a jar entry prefix and as a
     * directory resolved against the working directory.
     */
    private final static String FONTS_DIR_PATH = "app".concat("/").concat("fonts");
    /**
     * Screen size thresholds for the larger widget fonts; a display must exceed both values, so
     * exactly 1024x768 still gets the smaller fonts.
     */
    private final static int minGraphicDeviceHeight = 768;
    private final static int minGraphicDeviceWidth = 1024;
    /**
     * Defaults to 1, so an instance whose code is never set reports itself as "Distributor".
     */
    protected int userTypeCode = 1;
    /**
     * When true, getParameter(key, def) reads JVM system properties instead of applet parameters.
     */
    boolean isStandalone = false;
    /**
     * Final and created once in the constructor; jbInit installs it and both createMenuItem
     * overloads build into it, directly or through a parent menu.
     */
    protected final JMenuBar mainMenu;
    protected JPanel statusBar = new JPanel();
    /**
     * Assigned only at the end of init() by makeDirector(); start() dereferences it, so it stays
     * null until init has completed successfully.
     */
    private Director formDirector;
    private Application application;
    /**
     * Read from the parameter "aurora.client.application.flavourmigration" during init;
     * Boolean.parseBoolean makes a missing or non-"true" value false.
     */
    private boolean isFlavourMigration;
    public Application getApplication() {
        return application;
    }

    /**
     * Child UiNodes keyed by their node name; the synchronized wrapper lets forms be added from
     * threads other than the event thread.
     */
    private Map<String, UiNode> forms = Collections.synchronizedMap(new HashMap<String, UiNode>());
    @Override
    public boolean isFlavourMigration() {
        return isFlavourMigration;
    }

    /**
     * setupUIManager runs before the menu bar or any other component exists, so every Swing
     * component created afterwards picks up the look and feel and the custom defaults.
     */
    protected MainApplet() {
        setupUIManager();
        mainMenu = new JMenuBar();

        // Tooltips appear after 100 ms instead of the default delay and stay up for 10 seconds;
        // the ToolTipManager is shared, so this applies to the whole application.
        ToolTipManager ttm = ToolTipManager.sharedInstance();
        ttm.setInitialDelay(100);
        ttm.setDismissDelay(10000);
    }

    @Override
    public int getUserTypeCode() {
        return userTypeCode;
    }

    @Override
    public String getUserTypeString() {
        // Maps the numeric code 1 to 5 to a role label; any other code, including 0 or a negative
        // value, yields "Unknown". The label also becomes the root node name and part of the frame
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

    @Override
    public void setUserTypeCode(int code) {
        this.userTypeCode = code;
    }

    @Override
    public void start() {
        LoggerContainer.debug("start()");
        // Whatever stopWork does in a subclass runs before the Director is initialized again, so a
        // restart begins from a stopped state.
        stopWork();
        // Director initialization is deferred to the event thread; an exception there is printed
        // and swallowed, so the applet stays up even if initialization fails.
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
        LoggerContainer.debug("stop");
    }

    @Override
    public void destroy() {
        LoggerContainer.debug("destroy");
    }

    /**
     * Runs the setup in a fixed order: browser parameters, local deployment properties, server
     * parameters, layout, frame decoration, window listener, then registration with the toolkit
     * and creation of the Director. Any exception in the outer try is reported through Util.toErr
     * and the stack trace, and the rest of init is skipped, which leaves formDirector null.
     */
    @Override
    public void init() {
        try {
            // The casts rely on the static initializer having stored an AppletApplication in
            // AuToolkit.
            LoggerContainer.debug("MainApplet init()");
            ((AppletApplication) AuToolkit.getApplication()).setFapplet(getParameter("fapplet"));
            ((AppletApplication) AuToolkit.getApplication()).setBrowserVersion(getParameter("browvers"));
            // Failures in this block are caught separately, so a missing or unreadable deployment
            // file only logs a debug line and init continues.
            try {
                // Rewrite the local Java deployment properties: show the console and ask before creating shortcuts
                Properties myprop = new Properties();
                // The file location depends on the OS name: a name containing "XP" or "7" selects
                // the per-user Windows deployment folder under user.home; any other OS falls back
                // to "deployment.properties" relative to the working directory.
                String osName = System.getProperty("os.name", "");
                String deploymentPath = "deployment.properties";
                if (osName.contains("XP"))
                    deploymentPath = System.getProperty("user.home") + "\\Application Data\\Sun\\Java\\Deployment\\deployment.properties";
                else if (osName.contains("7"))
                    deploymentPath = System.getProperty("user.home") + "\\AppData\\LocalLow\\Sun\\Java\\Deployment\\deployment.properties";
                FileInputStream in = null;
                FileOutputStream out = null;
                try {
                    in = new FileInputStream(deploymentPath);

                    // The whole file is loaded first, so opening the output stream on the same
                    // path afterwards rewrites it with every original entry plus the two
                    // overridden keys.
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

            // Server parameters must be loaded before the base URL check below, which only fills
            // the key when it has no value.
            ParamStorage.loadParams();
            URL urlObj = this.getDocumentBase();
            LoggerContainer.debug("current URL: " + this.getCodeBase());
            String baseURL = urlObj.getProtocol() + "://" + urlObj.getHost();
            int port = urlObj.getPort();
            if (port != -1) baseURL = baseURL + ":" + String.valueOf(port);
            LoggerContainer.debug("Base URL:" + baseURL);
            LoggerContainer.debug("UserType:" + getUserTypeString());
            LoggerContainer.debug("Is Application ARCHIVE: " + isArchiveApplication());

            try {
                // The derived base URL is a fallback only: it is stored when the parameter is null
                // or when ParamStorage throws MissingResourceException for the missing key, and an
                // explicitly configured value is kept.
                if (ParamStorage.getParam("aurora.server.base.url") == null)
                    ParamStorage.setParam("aurora.server.base.url", baseURL);
            } catch (MissingResourceException e) {
                ParamStorage.setParam("aurora.server.base.url", baseURL);
            }
            ParamStorage.setParam("aurora.runtime.environment", "client");

            // Installs the layout, the initial status bar and the menu bar before any frame sizing
            // or repaint below.
            jbInit();

            // Climbs to the top-level ancestor; in a standalone run this is the hosting JFrame, in
            // a browser it is whatever container the plugin provides, and each step is logged with
            // whether it is a Window.
            Container rootContainer = this;
            while (rootContainer.getParent() != null) {
                rootContainer = rootContainer.getParent();
                LoggerContainer.debug("parent=" + rootContainer.getClass().getName() + "; isWindow=" + (rootContainer instanceof Window));
            }
            isFlavourMigration = Boolean.parseBoolean(ParamStorage.getParam("aurora.client.application.flavourmigration"));
            LoggerContainer.debug("isFlavourMigration: " + isFlavourMigration);
            // Frame decoration only happens when the root is a JFrame; it is posted to the event
            // queue so sizing and titling run on the Swing thread after init returns.
            if (rootContainer instanceof JFrame) {
                final Container finalRootContainer = rootContainer;
                EventQueue.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        JFrame rootJFrame = (JFrame) finalRootContainer;
                        String logoFileName = "auicon.gif";
                        // The icon is looked up from the classpath root; if it is absent only a
                        // debug line is logged, and any error while loading is printed without
                        // stopping the rest of the frame setup.
                        try {
                            String path = "/" + logoFileName;
                            Class<?> clazz = this.getClass();
                            URL logo = clazz.getResource(path);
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
                        // Sizing relies on "Application.minWidth", which setupUIManager has
                        // already put into UIManager from the constructor.
                        positionRootJFrame(rootJFrame);
                        rootJFrame.validate();
                        rootJFrame.repaint();
                        String applicationName = ParamStorage.getParam("aurora.client.application.name");
                        String salesorgName = Glossary.get("glossary.app.title.salesorg");
                        // The title joins the application name, the sales organization from the
                        // glossary, the version, either "Archive" or the user type label, and the
                        // host of the document base.
                        rootJFrame.setTitle(applicationName + ", SO: " + salesorgName + ",  v. " + Util.getTitleVersionNew() + " " + (AuToolkit.getApplication().isArchiveApplication() ? "Archive" : getUserTypeString()) + " Application, server: " + getDocumentBase().getHost());
                        
                    }
                    
                    
                });


            }
            // Applies to any Window root, JFrame included: activation and opening repaint the
            // applet, and closing the window ends the whole JVM with exit code 0.
            if (rootContainer instanceof Window) {
                Window w = (Window) rootContainer;
                w.addWindowListener(new WindowAdapter() {
                    @Override
                    public void windowActivated(WindowEvent e) {
                        
                        repaint();
                    }

                    @Override
                    public void windowOpened(WindowEvent e) {
                        repaint();
                    }

                    @Override
                    public void windowClosing(WindowEvent e) {
                        System.exit(0);
                    }
                });
            }

            ((AppletApplication) AuToolkit.getApplication()).setApplet(this);
            // The applet registers itself with the shared application before keeping a reference
            // to it, and the Director is created last, so makeDirector can already see the
            // application, the menu bar and the status bar.
            application = AuToolkit.getApplication();
            formDirector = makeDirector();
        } catch (Exception ex) {
            Util.toErr("MainApplet init:" + ex.getMessage());
            ex.printStackTrace();
        }
    }

    /**
     * Sizes the component to 70% of the screen in each direction, raises the width to at least
     * "Application.minWidth", and centers it. For a 1920x1080 screen this gives 1344x756 at (288,
     * 162); for 1366x768 the width 956 is raised to 1200 and the height is 537, placed at (83,
     * 115).
     */
    protected static void positionRootJFrame(Component component) throws UnsupportedOperationException {
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        int width = (int) (screenSize.width * 0.7);
        int minWidth = UIManager.getInt("Application.minWidth");
        int height = (int) (screenSize.height * 0.7);
        Dimension frameSize = new Dimension((width > minWidth) ? width : minWidth, height);
        component.setSize(frameSize);
        // Only the minimum width is forced; the current minimum height is kept so the user can
        // still shrink the window vertically.
        component.setMinimumSize(new Dimension(minWidth, (int) component.getMinimumSize().getHeight()));
        component.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
    }

    /**
     * setStatus must run before the status bar is added, because it is what gives the empty panel
     * its BorderLayout and contents.
     */
    private void jbInit() {
        this.setLayout(new BorderLayout());
        this.setStatus(" ");
        this.add(statusBar, BorderLayout.SOUTH);
        this.setJMenuBar(mainMenu);
    }

    @Override
    public void setStatus(Object obj) {
        JComponent comp;
        if (obj instanceof JComponent) {
            comp = (JComponent) obj;
        } else {
            comp = new JLabel(obj.toString());
        }
        String str = "(C) OOO \"Sample Vendor\", 2019  (C) Sample Corp LLC, 2019  ";
        try {
            str = ParamStorage.getParam("aurora.copyright");
        } catch (Exception ex) {
            Util.toErr("Unable to get copyright info from bundle");
        }
        JLabel copyright = new JLabel(str);
        copyright.setForeground(AuColor.COLOR_FORE);

        // removeAll keeps the bar from accumulating labels across calls, and revalidate plus
        // repaint are needed because the children change after the panel may already be visible.
        statusBar.removeAll();
        statusBar.setLayout(new BorderLayout());
        statusBar.add(copyright, BorderLayout.EAST);
        statusBar.add(comp, BorderLayout.CENTER);
        statusBar.revalidate();
        statusBar.repaint();
    }

    private static int fixBounds(int value, int min, int max) {
        if (min > max)
            throw new IllegalArgumentException(MessageFormat.format("values are incorrect: {0}, {1}",
                    min,
                    max));
        if (value > max)
            return max;
        if (value < min)
            return min;
        return value;
    }

    private static int getParam(String param, int error) {
        try {
            return Integer.parseInt(param);
        } catch (NumberFormatException e) {
            return error;
        }
    }

    @Override
    public String getParameter(String key, String def) {
        if (isStandalone) {
            return System.getProperty(key, def);
        }
        return (getParameter(key) != null) ? getParameter(key) : def;
    }

    @Override
    public String[][] getParameterInfo() {
        // Returning null tells applet hosts that no parameter descriptions are provided.
        return (String[][]) null;
    }

    @Override
    public String getAppletInfo() {
        return "Особо абстрактный апплет";
    }

    @Override
    public Component getComponent() {
        return this;
    }


    @Override
    public void stopWork() {
    }

    @Override
    public void logoff() {
    }

    @Override
    protected abstract void buildMenu();

    /**
     * Creates a top-level menu with an icon and appends it to the main menu bar, so menus appear
     * in the order they are created.
     */
    protected JMenu createMenuItem(String title, IconCode iconCode) {
        JMenu result = new JMenu();
        result.setText(title);
        renderMenuItem(result, iconCode);
        this.mainMenu.add(result);
        return result;
    }

    /**
     * Creates a submenu without an icon under the given parent menu; the parent must already
     * exist, typically from the other overload.
     */
    protected JMenu createMenuItem(JMenu parent, String title) {
        JMenu result = new JMenu();
        result.setText(title);
        renderMenuItem(result, null);
        parent.add(result);
        return result;
    }

    /**
     * Font and foreground come from the "MainMenu.font" and "MainMenu.fore" keys put into
     * UIManager by setupUIManager; an icon is added only when a code is given.
     */
    private <T extends AbstractButton> void renderMenuItem(T item, IconCode iconCode) {
        item.setFont(UIManager.getFont("MainMenu.font"));
        item.setForeground(UIManager.getColor("MainMenu.fore"));
        if (iconCode != null) {
            item.setIcon(UiUtils.createDeactivatedIcon(iconCode));
        }
    }

    @Override
    protected abstract void completeMenu();

    /**
     * Fills the global UIManager table once: it reads the default screen's display mode, switches
     * to the system look and feel, registers TrueType fonts found under app/fonts under keys
     * "Font.<base name>", then puts colors, fonts, icons and sizes for grids, calendars, widgets,
     * dialogs, buttons, reports and filters. Because UIManager is global, calling it again
     * overwrites every key with the same values.
     */
    public static void setupUIManager() {
        int graphicDeviceWidth;
        int graphicDeviceHeight;
        // The display mode is read before anything else because the widget font sizes near the end
        // depend on it.
        GraphicsDevice graphicDevice = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
        graphicDeviceWidth = graphicDevice.getDisplayMode().getWidth();
        graphicDeviceHeight = graphicDevice.getDisplayMode().getHeight();
        // A failure to switch to the system look and feel is only logged; the custom defaults
        // below are still applied on top of the current one.
        try {
            UIManager.setLookAndFeel(
                    UIManager.getSystemLookAndFeelClassName());
        } catch (Exception ex) {
            LoggerContainer.error(ex);
        }
        File fontsDirectory = new File(FONTS_DIR_PATH);
        System.out.println("START FOR CHECK!");
        
        File jarFile = null;
        try {
            // The code source location tells whether the classes run from a jar file or from a
            // class directory, which decides where fonts are read from.
            jarFile = new File(MainApplet.class.getProtectionDomain().getCodeSource().getLocation().toURI().getPath());
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        System.out.println("JAR PATH=" + jarFile.getPath());
        
        // In a jar, every entry is scanned; only entries under "app/fonts/" ending in ".ttf" are
        // loaded, each from the classpath, and registered under "Font." plus the file name without
        // its extension.
        if (jarFile.isFile()) {//run with JAR
            System.out.println("THIS IS JAR FILE!");
            JarFile jar = null;
            try {
                jar = new JarFile(jarFile);
                Enumeration<JarEntry> entries = jar.entries();
                while (entries.hasMoreElements()) {
                    JarEntry entry = entries.nextElement();
                    String name = entry.getName();
                    System.out.println(name);
                    if (name.startsWith(FONTS_DIR_PATH + "/")) // проверяем что файл внутри app/fonts/
                    {
                        System.out.println(name);
                        if (name.endsWith(".ttf")) {
                            // For an entry "app/fonts/SegoeUIRegular.ttf" the name becomes
                            // "SegoeUIRegular" and the extension "ttf", so the font is stored
                            // under "Font.SegoeUIRegular".
                            String fontName = name.substring(name.lastIndexOf("/") + 1);
                            String fontExtension = fontName.substring(fontName.lastIndexOf(".") + 1);
                            fontName = fontName.substring(0, fontName.lastIndexOf("."));
                            InputStream inputStream = null;
                            try {
                                inputStream = MainApplet.class.getResourceAsStream("/" + name);
                                // A font that fails to load is logged and skipped, so one bad file
                                // does not stop the others from being registered; the stream is
                                // closed in finally either way.
                                UIManager.put("Font.".concat(fontName), Font.createFont(Font.TRUETYPE_FONT, inputStream));
                                System.out.println("Found font: ".concat(fontName).concat(", file format: " + fontExtension));
                            } catch (Exception e) {
                                LoggerContainer.error(e);
                            } finally {
                                if (inputStream != null) {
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
        } else {//run from a class directory
            System.out.println("ACHTUNG! NOT JAR");
            // Outside a jar, fonts are read from app/fonts relative to the working directory; if
            // that directory does not exist no fonts are registered.
            if (fontsDirectory.isDirectory()) {
                System.out.println("ACHTUNG! Yes is directory");
                for (File file : fontsDirectory.listFiles()) {
                    System.out.println("ACHTUNG! GO loop");
                    // Splitting on dots puts the base name in name[0] and the text after the first
                    // dot in name[1], so a file matches only when that second part is exactly
                    // "ttf".
                    String name[] = file.getName().split("\\.");
                    // skip files without an extension
                    if (name.length < 2) {
                        continue;
                    }
                    System.out.println("ACHTUNG! GO loop : " + name[0] + " : " + name[1]);
                    if (name[1].equals("ttf")) {
                        try {
                            // Registered under the same "Font." prefix as in the jar branch, so
                            // later lookups do not depend on how the application was started.
                            UIManager.put("Font.".concat(name[0]), Font.createFont(Font.TRUETYPE_FONT, new FileInputStream(FONTS_DIR_PATH.concat(File.separator).concat(file.getName()))));
                            LoggerContainer.debug("Found font: ".concat(name[0]).concat(", file format: ".concat(name[1])));
                        } catch (Exception e) {
                            LoggerContainer.warning(e);
                            LoggerContainer.error(e);
                        }
                    }
                }
            }
        }
        /* GRID */
        {
            // Colors and fonts for the older table and grid rendering, each stored under a
            // "Table." or "GridView." key.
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
        }
        // --- Calendar Colors ---
        {
            // Colors for calendar report states.
            UIManager.put("Calendar.editableReportColor", Color.yellow);
            UIManager.put("Calendar.noteditableReportColor", Color.cyan);
            UIManager.put("Calendar.newReportColor", new Color(0, 70, 255));
            UIManager.put("Calendar.noReportColor", Color.lightGray);
        }
        /** NEW UI **/
        {
            // Defaults for the newer interface; the font names passed to UiUtils.createFont use
            // the same "Font." prefix under which the loops above register fonts, so font loading
            // has to come before this block.
            UIManager.put("Form.headerHeight", 34);
            UIManager.put("Application.mainMenuForeground", Color.decode("0x2e3039"));
            UIManager.put("Application.inscribedCircleRadius", 4);
            UIManager.put("Application.inputFieldTextFont", UiUtils.createFont("Font.SegoeUIRegular", 16f));
            // This minimum width is the floor positionRootJFrame applies to the frame width and
            // minimum size.
            UIManager.put("Application.minWidth", 1200);
            UIManager.put("TreeFilter.font", UiUtils.createFont("Font.SegoeUIRegular", 14f));
            UIManager.put("TreeFilter.fontColor", Color.decode("0xabb6c8"));
            UIManager.put("Tree.paintLines", false);
            UIManager.put("Tree.collapsedIcon", UiUtils.createDefaultIcon(FontAwesome.CARET_RIGHT, 11f, Color.decode("0xabb6c8")));
            UIManager.put("Tree.expandedIcon", UiUtils.createDefaultIcon(FontAwesome.CARET_DOWN, 11f, Color.decode("0xabb6c8")));
            UIManager.put("Tree.rowHeight", 21);
            UIManager.put("TreeFilter.closedIcon", UiUtils.createDefaultIcon(FontAwesome.FOLDER, 11f, Color.decode("0x629fd7")));
            UIManager.put("TreeFilter.openIcon", UiUtils.createDefaultIcon(FontAwesome.FOLDER_OPEN, 11f, Color.decode("0x629fd7")));
            UIManager.put("Calendar.iconColor", Color.decode("0xabb6c8"));
            UIManager.put("Calendar.inputFieldUnactiveTextColor", Color.decode("0x999999"));
            UIManager.put("Calendar.inputFieldActiveTextColor", Color.decode("0x353a4d"));
            UIManager.put("Calendar.daysFont", UiUtils.createFont("Font.SegoeUIRegular", 13f));
            UIManager.put("Calendar.namesFont", UiUtils.createFont("Font.SegoeUIBold", 14f));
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
            // Larger header and menu button fonts are used only when the display exceeds both 1024
            // pixels wide and 768 pixels high; any smaller or equal screen gets the compact sizes.
            if (graphicDeviceWidth > minGraphicDeviceWidth && graphicDeviceHeight > minGraphicDeviceHeight) {
                UIManager.put("Widget.headerFont", UiUtils.createFont("Font.SegoeUIRegular", 15f));
                UIManager.put("Widget.menuButtonFont", UiUtils.createFont("Font.SegoeUISemiBold", 14f));
            } else {
                UIManager.put("Widget.menuButtonFont", UiUtils.createFont("Font.SegoeUIRegular", 10f));
                UIManager.put("Widget.headerFont", UiUtils.createFont("Font.SegoeUIRegular", 12f));
            }
            UIManager.put("Form.textFore", Color.decode("0x2e3039"));
            UIManager.put("Form.textFont", UiUtils.createFont("Font.SegoeUISemiBold", 15f));
            UIManager.put("Form.background", Color.decode("0xd7dfec"));

            UIManager.put("DialogForm.titleFont", UiUtils.createFont("Font.SegoeUISemiBold", 15f));
            UIManager.put("DialogForm.textFont", UiUtils.createFont("Font.SegoeUISemiBold", 15f));
            UIManager.put("DialogForm.background", Color.decode("0xeaf3fa"));
            UIManager.put("DialogForm.TextColor", Color.decode("0xffffff"));
            UIManager.put("DialogForm.HeaderPanelBackground", Color.decode("0x629fd5"));
            UIManager.put("DialogForm.HeaderPanelLabelBackground", Color.decode("0x629fd5"));
            UIManager.put("Quiz.titleFont", UiUtils.createFont("Font.SegoeUIBold", 15f));
            UIManager.put("Quiz.titleTextColor", Color.decode("0x445e88"));
            UIManager.put("Quiz.quizTitleLineLength", 40);
            UIManager.put("Quiz.questionTitleLineLength", 50);
            // Read by renderMenuItem for every menu built through createMenuItem.
            UIManager.put("MainMenu.font", UiUtils.createFont("Font.SegoeUIRegular", 16f));
            UIManager.put("MainMenu.fore", Color.BLACK);
            UIManager.put("RadioButton.iconSelected", UiUtils.createDefaultIcon(FontAwesome.DOT_CIRCLE_O, 12f));
            UIManager.put("RadioButton.iconNotSelected", UiUtils.createDeactivatedIcon(FontAwesome.CIRCLE_O, 12f));
            UIManager.put("RadioButton.font", UiUtils.createFont("Font.SegoeUIItalic", 14f));

            UIManager.put("Grid.borderColor", Color.decode("0xd7dfec"));
            UIManager.put("Grid.editingBorderColor", Color.decode("0x629fd5"));
            UIManager.put("Grid.font", UiUtils.createFont("Font.SegoeUIRegular", 16f));
            UIManager.put("Grid.statusLabelFont", UiUtils.createFont("Font.SegoeUIRegular", 12f));
            UIManager.put("Grid.filterFont", UiUtils.createFont("Font.SegoeUIRegular", 12f));
            UIManager.put("Grid.groupTitleFont", UiUtils.createFont("Font.SegoeUISemiBold", 15f));
            UIManager.put("Grid.groupTotalFont", UiUtils.createFont("Font.SegoeUISemiBold", 14f));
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
            UIManager.put("Grid.recommendedByCompass", Color.decode("0xfefae8"));
            UIManager.put("Grid.bbdInquiry", Color.decode("0xff99eb"));
            UIManager.put("Grid.rowsHeight", 23);
            UIManager.put("Grid.cellTextMarginLeft", 3);
            UIManager.put("Grid.background", Color.decode("0xffffff"));
            UIManager.put("Grid.emptyAreaColor", Color.decode("0xfafafa"));
            UIManager.put("Grid.headerBorderColor", Color.decode("0xd6e8f5"));
            UIManager.put("Grid.filterHeaderSelectionColor", Color.decode("0xc1dcf0"));
            UIManager.put("Grid.headerSorterIconPadding", 3);

            UIManager.put("Table.ascendingSortIcon", UiUtils.createDefaultIcon(FontAwesome.SORT_ASC, 11f, Color.decode("0xabb6c8")));
            UIManager.put("Table.descendingSortIcon", UiUtils.createDefaultIcon(FontAwesome.SORT_DESC, 11f, Color.decode("0xabb6c8")));
            UIManager.put("Table.naturalSortIcon", UiUtils.createDefaultIcon(FontAwesome.SORT, 11f, Color.decode("0xabb6c8")));

            UIManager.put("Notify.simpleIconColor", Color.decode("0xaec7e3"));
            UIManager.put("Notify.errorIconColor", Color.decode("0xf67971"));
            UIManager.put("Notify.warningIconColor", Color.decode("0xfeb572"));
            UIManager.put("Notify.successIconColor", Color.decode("0x87d973"));
            UIManager.put("GridObject.notEditableFieldColor", Color.decode("0xd9e5ee"));
            UIManager.put("GridObject.editableFieldColor", Color.WHITE);
            UIManager.put("GridObject.font", UiUtils.createFont("Font.SegoeUIRegular", 13f));
            UIManager.put("GridObject.foreground", Color.decode("0x445e88"));
            UIManager.put("GridObject.background", Color.decode("0xeaf3fa"));
            UIManager.put("GridObject.componentsHeight", 17);
            UIManager.put("ProgressBar.background", Color.decode("0xd9e5ee"));
            UIManager.put("ProgressBar.foreground", Color.decode("0x629fd5"));
            UIManager.put("ProgressBar.selectionBackground", Color.decode("0x629fd5"));
            UIManager.put("ProgressBar.selectionForeground", Color.WHITE);
            UIManager.put("ProgressBar.errorColor", Color.decode("0xe86363"));
            UIManager.put("Haze.color", new Color(0, 0, 10, 110));
            UIManager.put("Calendar.headerColor", Color.decode("0xeaf3fa"));

            // Animated progress images and logos are loaded from the classpath root under numbered
            // keys.
            UIManager.put("Progress.animatedIcon0", new ImageIcon(MainApplet.class.getResource("/aurora-loader.gif")));
            UIManager.put("Progress.animatedIcon1", new ImageIcon(MainApplet.class.getResource("/progress.gif")));
            UIManager.put("Progress.animatedIcon2", new ImageIcon(MainApplet.class.getResource("/progress2.gif")));
            UIManager.put("Progress.animatedIcon5", new ImageIcon(MainApplet.class.getResource("/progress3.png")));
            UIManager.put("Progress.animatedIcon6", new ImageIcon(MainApplet.class.getResource("/progress4.png")));
            UIManager.put("Shadow.castToRight", false);
            UIManager.put("Shadow.opacity", 0.5f);
            UIManager.put("ScrollPane.background", Color.decode("0xf3f8fc"));
            UIManager.put("ScrollBar.thumbColor", Color.decode("0xd7dfec"));
            UIManager.put("ScrollBar.arrowColor", Color.decode("0x445e88"));
            UIManager.put("Button.blue", Color.decode("0x629fd5"));
            UIManager.put("Button.blueHover", Color.decode("0x74afe5"));
            UIManager.put("Button.blueActive", Color.decode("0x5690c3"));
            UIManager.put("Button.gray", Color.decode("0xdae8f5"));
            UIManager.put("Button.grayHover", Color.decode("0xeaeffa"));
            UIManager.put("Button.grayActive", Color.decode("0xdae8f5"));
            UIManager.put("Button.textFont", UiUtils.createFont("Font.SegoeUIRegular", 13f));
            UIManager.put("Button.CancelBorder", Color.decode("0x629fd5"));
            UIManager.put("Button.CancelBackground", Color.decode("0xdae8f5"));
            UIManager.put("NotifyDialogIcon.successColor", Color.decode("0x00b359"));

            UIManager.put("News.background", Color.WHITE);
            UIManager.put("News.selectionBackground", Color.decode("0xeaf3fa"));
            UIManager.put("News.foreground", Color.decode("0x629fd5"));
            UIManager.put("News.textFont", UiUtils.createFont("Font.SegoeUISemiBold", 15f));
            UIManager.put("News.buttonHeight", 45);
            UIManager.put("News.auroraLogo", new ImageIcon(MainApplet.class.getResource("/aurora_logo.png")));
            UIManager.put("News.marsLogo", new ImageIcon(MainApplet.class.getResource("/logo_mars.png")));

            UIManager.put("Pagination.borderColor", new Color(48, 100, 128, 50));

            UIManager.put("TextArea.font", UiUtils.createFont("Font.SegoeUIRegular", 13f));
            
            UIManager.put("StockReport.background", new Color(208, 237, 255));
            UIManager.put("SocratReport.background", new Color(227, 253, 226));
            UIManager.put("StockReportEditable.background", new Color(254, 207, 213));
            UIManager.put("SocratReportEditable.background", new Color(253, 253, 193));
            UIManager.put("NoneReport.background", new Color(255, 255, 255));
            UIManager.put("MatDetNew.background", Color.decode("0xa0a0a0"));
            UIManager.put("MatDetEdit.background", new Color(208, 237, 255));
            UIManager.put("MatDetActive.background", Color.decode("0x2e3039"));
            UIManager.put("MatDetIntersect.background", new Color(228, 112, 99));
            UIManager.put("MatDetNew.Foreground", Color.decode("0xa0a0a0"));
            UIManager.put("MatDetEdit.Foreground", new Color(80, 170, 240)); //0x50aaf0
            UIManager.put("MatDetIntersect.Foreground", new Color(228, 112, 99));
            UIManager.put("StockReportSelectionGrid.rowsHeight", 34);
            UIManager.put("StockReportSelectionGrid.selectedCellColor", Color.decode("0x91c2ee"));
            UIManager.put("Tile.textColor", Color.decode("0x445e88"));
            UIManager.put("Tile.textFont", UiUtils.createFont("Font.SegoeUISemiBold", 12f));
            UIManager.put("TileDisabled.textColor", Color.decode("0xccd6e5"));
            UIManager.put("TileSelection.background", new Color(255, 251, 144));
            UIManager.put("StockReportCanEdit.background", new Color(255, 253, 192));
            UIManager.put("STARowModel.editableCellBackground", new Color(255, 253, 192));
            UIManager.put("WeekAmountModel.editableCellBackground", new Color(255, 253, 192));
            UIManager.put("StockReport.notCreatedDayTextColor", Color.decode("0xffffff"));
            UIManager.put("StockReport.notCreatedDayBackground", Color.decode("0x629fd7"));
            UIManager.put("StockReport.notCreatedDayIcon", UiUtils.createDefaultIcon(FontAwesome.PLUS_SQUARE_O, 30f, Color.decode("0xffffff")));
            UIManager.put("StockReport.editableDayTextColor", Color.decode("0x629fd5"));
            UIManager.put("StockReport.editableDayBackground", Color.decode("0xfefec7"));
            UIManager.put("StockReport.editableDayIcon", UiUtils.createDefaultIcon(FontAwesome.PENCIL_SQUARE_O, 30f, Color.decode("0x629fd5")));
            UIManager.put("StockReport.closedDayTextColor", Color.decode("0x629fd5"));
            UIManager.put("StockReport.closedDayBackground", Color.decode("0xd0edff"));
            // The closed and future day icons are stored as null, so these keys exist without an
            // icon.
            UIManager.put("StockReport.closedDayIcon", null);
            UIManager.put("StockReport.futureDayTextColor", Color.decode("0x629fd5"));
            UIManager.put("StockReport.futureDayBackground", Color.decode("0xbde5ef"));
            UIManager.put("StockReport.futureDayIcon", null);
            UIManager.put("PrevFinReportCanEdit.background", new Color(208, 237, 255));
            UIManager.put("PrevFinReport.background", new Color(255, 253, 192));
            UIManager.put("PrevFinReportCanCreate.background", Color.decode("0xeaf3fa"));
            UIManager.put("RecshipFutureCell.background", new Color(244, 244, 244));
            
            // Layout offset, colors and fonts for the table filter popup, including the select-all
            // entry and the custom filter text.
            UIManager.put("TableFilter.background",Color.WHITE);
            UIManager.put("TableFilter.offset",9);
            UIManager.put("TableFilter.iconColor", Color.decode("0x6ea7d8"));
            UIManager.put("TableFilter.iconDisabledColor", Color.GRAY);
            UIManager.put("TableFilter.customFilterForeground",Color.decode("0x0077d7"));
            
            UIManager.put("TableFilter.listItemForeground",Color.BLACK);
            UIManager.put("TableFilter.listItemFont",compass.aurora.client.newui.UiUtils.createFont("Font.SegoeUIRegular",13f));
            
            UIManager.put("TableFilter.listSelectAllItemForeground", Color.decode("0x8b99af"));
            UIManager.put("TableFilter.listSelectAllItemFont",compass.aurora.client.newui.UiUtils.createFont("Font.SegoeUIBold",13f));
            
            UIManager.put("TableFilter.sortersTextFont", compass.aurora.client.newui.UiUtils.createFont("Font.SegoeUIRegular",14f));
            
            UIManager.put("TableFilter.customFilterTextFont", compass.aurora.client.newui.UiUtils.createFont("Font.SegoeUIBold",13f));
            
        }
    }

    /**
     * Returns the given percent of value, with any percent outside 1 to 99 replaced by 50 and the
     * result truncated by integer division. For value 800, a percent of 30 gives 240, while 0 or
     * 100 both give 400.
     */
    private static int getRelativeValue(int percent, int value) {
        int p;
        if (percent > 0 && percent < 100) {
            p = percent;
        } else {
            p = 50;
        }
        return value * p / 100;
    }

    static {
        // Runs once when the class loads, before any constructor or init, so the toolkit already
        // holds an AppletApplication when init casts and configures it.
        AuToolkit.setApplication(new AppletApplication());
    }

    /**
     * Free-form key/value storage for the application node; synchronized so callers on different
     * threads can share it.
     */
    private final Map<Object, Object> propertiesMap = Collections.synchronizedMap(new HashMap<Object, Object>());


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
        // Uses the applet's current width, so the result changes after a resize and is 0 before
        // the component is laid out.
        return getRelativeValue(percent, getWidth());
    }

    @Override
    public int getRelativeHeight(int percent) {
        // Same rule as the width variant, applied to the current height.
        return getRelativeValue(percent, getHeight());
    }


    @Override
    protected boolean isArchiveApplication() {
        return false;
    }

    @Override
    public UiNode getParentNode() {
        return null;
    }

    @Override
    public String getNodeName() {
        // The root node is named after the user type, so it changes if setUserTypeCode is called
        // later.
        return getUserTypeString();
    }

    @Override
    public Map getChildrens() {
        // Returns the live synchronized map itself, so changes made by the caller show up in this
        // node.
        return forms;
    }

    @Override
    public boolean isNode() {
        // The root counts as a node only after at least one child form has been added.
        return forms != null && !forms.isEmpty();
    }

    @Override
    public void addChildNode(UiNode uiNode) {
        // Children are keyed by node name, so adding a second node with the same name replaces the
        // first.
        forms.put(uiNode.getNodeName(), uiNode);
    }

    /**
     * Called once at the end of init(); the result becomes the Director that start() initializes.
     */
    protected abstract Director makeDirector();

    public JMenuBar getMainMenu() {
        return mainMenu;
    }

    /**
     * Null until init() has reached makeDirector().
     */
    public Director getFormDirector() {
        return formDirector;
    }
}
