/*
 * Builds and runs the Swing client shell that hosts the application's forms and menus. Class
 * loading registers an AppletApplication with AuToolkit; the constructor then installs the global
 * look-and-feel, fonts, colours and tooltip timing. After that, init reads deployment and server
 * parameters, lays out the menu and status bar, sets up the host window and asks the subclass for
 * its Director, which start later initializes on the event thread. The applet is also the root of
 * a UI node tree: child forms are kept by name in a synchronized map, next to a general key/value
 * property map, and tab removal and renaming go to the director's tabs panel.
 */
package compass.aurora.client.newui;

import compass.aurora.client.newui.apptree.UiNode;
import compass.aurora.client.newui.widget.Director;
import compass.aurora.client.newui.widget.FormDirector;
import compass.aurora.client.ui.Application;
import compass.aurora.client.ui.AuToolkit;
import compass.aurora.service.Util;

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

public abstract class MainApplet extends compass.aurora.client.ui.MainApplet implements UiNode.App {

    /**
     * Resolves to "app/fonts". setupUIManager uses it both as a jar entry prefix and as a
     * directory relative to the working directory.
     */
    private static final String FONTS_DIR_PATH = "app".concat("/").concat("fonts");

    /**
     * The default of 1 maps to "Distributor" in getUserTypeString.
     */
    protected int userTypeCode = 1;
    /**
     * Read only by getParameter(key, def). When true, parameters come from system properties
     * instead of applet parameters.
     */
    boolean isStandalone = false;
	/**
	 * Created in the constructor after setupUIManager, so the menu bar is built under the
	 * installed look-and-feel. jbInit attaches it to the applet.
	 */
	protected final JMenuBar mainMenu;
	protected JPanel statusBar = new JPanel();

    /**
     * Stays null until the last step of init. start dereferences it, so init has to complete
     * first.
     */
    private Director formDirector;

	/**
	 * Assigned near the end of init, after the applet has registered itself with the
	 * AppletApplication, so it is null before then.
	 */
	private Application application;

	public Application getApplication() {
		return application;
	}

    /**
     * Child UI nodes keyed by node name. Adding a node whose name is already present replaces the
     * earlier entry.
     */
    private final Map<String, UiNode> forms = Collections.synchronizedMap(new HashMap<String, UiNode>());

	/**
	 * Set once in init from a parameter. Boolean.parseBoolean gives false for null or for any text
	 * other than "true" in any case.
	 */
	private boolean isFlavourMigration;
	
	@Override
	public boolean isFlavourMigration() {
		return isFlavourMigration;
	}

    /**
     * setupUIManager runs before anything else so that every component created afterwards,
     * starting with the menu bar, reads the installed keys and fonts.
     */
    protected MainApplet() {
    	setupUIManager();
    	mainMenu = new JMenuBar();

        // The shared ToolTipManager is global to the JVM: tooltips appear after 100 ms and stay
        // for 10 seconds in every window.
        ToolTipManager ttm = ToolTipManager.sharedInstance();
        ttm.setInitialDelay(100);
        ttm.setDismissDelay(10 * 1000);
	}

    @Override
	public int getUserTypeCode() {
		return userTypeCode;
	}

	/**
	 * Maps the numeric code to a label used as the node name and in the frame title. For example,
	 * 5 gives "ASM/RSM", while 6, 0 or any other unlisted code gives "Unknown".
	 */
	@Override
	public String getUserTypeString() {
        switch (getUserTypeCode()) {
          case 1: return "Distributor";
          case 2: return "Manager";
          case 3: return "Transport";
          case 4: return "Admin";
		case 5:
			return "ASM/RSM";
          case 7: return "Compass";
          default: return "Unknown";
        }
	}
	
	/**
	 * Accepts any int. Codes without a case in getUserTypeString show up as "Unknown".
	 */
	@Override
	public void setUserTypeCode(int code) {
		userTypeCode = code;
	}
    /**
     * Calls the stopWork hook first, then queues director initialization and focus on the event
     * dispatch thread. An exception there is only printed, including the NullPointerException that
     * occurs if init ended before makeDirector ran.
     */
    @Override
	public void start() { LoggerContainer.debug("start()");
		stopWork();

          SwingUtilities.invokeLater(new Runnable() {
            @Override
			   public void run() {
                  try {
                      formDirector.initialize();
                      requestFocus();
                  }catch(Exception e) {
                    e.printStackTrace();
                  }
		 	   }
           });
    }
	
    /**
     * Only logs; no resources are released here.
     */
    @Override
	public void stop() {  LoggerContainer.debug("stop");
    }

    /**
     * Only logs; exiting is handled by the window listener added in init.
     */
    @Override
	public void destroy() {  LoggerContainer.debug("destroy");
    }

	/**Initialize the applet*/
    @Override
	public void init() {

	  // Everything in init runs inside one try. A failure at any step is reported through
	  // Util.toErr and the remaining steps are skipped, which can leave formDirector and
	  // application null.
	  try{
	    LoggerContainer.debug("MainApplet init()");
	    ((AppletApplication)AuToolkit.getApplication()).setFapplet(getParameter("fapplet"));
	    ((AppletApplication)AuToolkit.getApplication()).setBrowserVersion(getParameter("browvers"));

	    // show the Java console on startup and ask the user before creating shortcuts
	    try{

	        // Loads the Java deployment properties, forces the console to show at startup and
	        // makes shortcut creation ask the user, then writes the file back. The path is chosen
	        // by os.name: a name containing "XP" uses the Application Data folder, one containing
	        // "7" (for example "Windows 7") uses AppData\LocalLow, and anything else uses a
	        // relative "deployment.properties" in the working directory.
	        Properties myprop=new Properties();
	        String osName = System.getProperty("os.name", "");
	        String deploymentPath = "deployment.properties";
	        if (osName.contains("XP")) deploymentPath = System.getProperty("user.home") + "\\Application Data\\Sun\\Java\\Deployment\\deployment.properties";
	        else if (osName.contains("7")) deploymentPath = System.getProperty("user.home") + "\\AppData\\LocalLow\\Sun\\Java\\Deployment\\deployment.properties";
	        	FileInputStream in = null;
	        	FileOutputStream out = null;
	        	try {
	        	    in=new FileInputStream(deploymentPath);
					myprop.load(in);
					myprop.setProperty("deployment.console.startup.mode", "SHOW");
					myprop.setProperty("deployment.javaws.shortcut", "ASK_USER");
					out = new FileOutputStream(deploymentPath);
					myprop.store(out,"deployment.properties");
	        	} finally {
	        	    if (in != null) in.close();
	        	    if (out != null) out.close();
	        	}
	    }catch(java.io.FileNotFoundException fe) {
	    	LoggerContainer.debug("Java deployment properties not found");
	    }catch (java.io.IOException ie) {
	    	LoggerContainer.debug("Error while reading/writing java deployment properties");
	    }

	    // Parameters have to be loaded before any getParam call below.
	    ParamStorage.loadParams();

      URL urlObj = this.getDocumentBase();
	    LoggerContainer.debug("current URL: "+getCodeBase());
	    String baseURL = urlObj.getProtocol() + "://" + urlObj.getHost();
      int port = urlObj.getPort();
      if(port != -1) baseURL+= ":" + port;

	    LoggerContainer.debug("Base URL:"+baseURL);
	    LoggerContainer.debug("UserType:"+getUserTypeString());
		LoggerContainer.debug("Is Application ARCHIVE: "+isArchiveApplication());

		  // Fills in the server base URL only when no value is configured. A lookup that throws
		  // MissingResourceException for an absent key is handled the same way as a null value.
		  try {
			  if (ParamStorage.getParam("aurora.server.base.url") == null) {
				  ParamStorage.setParam("aurora.server.base.url", baseURL);
			  }
		  } catch (MissingResourceException e) {
			  ParamStorage.setParam("aurora.server.base.url", baseURL);
		  }

		  ParamStorage.setParam("aurora.runtime.environment", "client");

	    // The layout must exist before the window setup below, which validates and repaints the
	    // root frame.
	    jbInit();

		  // Walks up to the topmost container, logging each level, so that the frame or window
		  // hosting the applet can be configured.
		  Container rootContainer = this;
		  while (rootContainer.getParent() != null) {
			  rootContainer = rootContainer.getParent();
			  LoggerContainer.debug("parent=" + rootContainer.getClass().getName() + "; isWindow=" + (rootContainer instanceof Window));
		  }
	        	
		  isFlavourMigration = Boolean.parseBoolean(ParamStorage.getParam("aurora.client.application.flavourmigration"));
		  LoggerContainer.debug("isFlavourMigration: " + isFlavourMigration);

		  // Icon, size and title changes are queued on the event thread because they touch a live
		  // frame. finalRootContainer exists because the anonymous class can only capture a final
		  // variable.
		  if (rootContainer instanceof JFrame) {
			  final Container finalRootContainer = rootContainer;
			  EventQueue.invokeLater(new Runnable() {
				  @Override
				  public void run() {
					  JFrame rootJFrame = (JFrame) finalRootContainer;
				  	  // set logo icons...
				  	  try {
						  // The icon is looked up at the classpath root. A missing resource is
						  // only logged, and any Throwable while creating the image is printed and
						  // does not stop the rest of the frame setup.
						  String logoFileName = "auicon.gif";
						  String path = "/" + logoFileName;
						  URL logo = getClass().getResource(path);
						  if( logo != null ){
							  LoggerContainer.debug("set icon image");
							  rootJFrame.setIconImage(Toolkit.getDefaultToolkit().createImage(logo));
						  }else{
							  LoggerContainer.debug("can't set icon image "+path);
						  }

					  } catch(Throwable th) {
						  th.printStackTrace();
					  }
					  
					  // Resizing is enabled before positionRootJFrame sets the size and the
					  // minimum width.
					  rootJFrame.setResizable(true);
					  positionRootJFrame(rootJFrame);
					  rootJFrame.validate();
					  rootJFrame.repaint();
					  // The title has the form "<name>, v. <version> <Archive or user type>
					  // Application, server: <host>". The archive flag is read from the AuToolkit
					  // application object, not from this class's isArchiveApplication.
					  String applicationName = ParamStorage.getParam("aurora.client.application.name");
					  rootJFrame.setTitle(applicationName+", v. "+Util.getTitleVersionNew()+" "+
					  (AuToolkit.getApplication().isArchiveApplication() ? "Archive":getUserTypeString())
							  +" Application, server: "+getDocumentBase().getHost());
				  }
			  } );
		  }

		  // For any hosting window, the applet repaints when the window is opened or activated,
		  // and closing the window ends the whole JVM.
		  if (rootContainer instanceof Window) {
			  Window w = (Window) rootContainer;
			  w.addWindowListener(new WindowAdapter() {
				  @Override
				  public void windowActivated(WindowEvent e) {
					  MainApplet.this.repaint();
				  }

				  @Override
				  public void windowOpened(WindowEvent e) {
					  MainApplet.this.repaint();
				  }

				  @Override
				  public void windowClosing(WindowEvent e) {
					  System.exit(0);
				  }
			  });

		  }

		((AppletApplication)AuToolkit.getApplication()).setApplet(this);
		// Read back after the applet has registered itself, so later getApplication callers get
		// the same object AuToolkit holds.
		application = AuToolkit.getApplication();
		  // Last step of init. The subclass builds the director that start will initialize.
		  formDirector = makeDirector();
	  } catch(Exception ex) {
	    Util.toErr("MainApplet init:"+ex.getMessage());
	    ex.printStackTrace();
	  } 
	}

	/**
	 * Sizes the component to 70% of the screen, with the width raised to at least
	 * "Application.minWidth" (1200 from setupUIManager), and centres it. On 1920x1080 this gives
	 * 1344x756 at (288,162). On 1366x768 the width of 956 is raised to 1200, giving 1200x537 at
	 * (83,115). UIManager.getInt returns 0 when the key is absent, and then no minimum applies.
	 */
	protected static void positionRootJFrame(Component component) throws UnsupportedOperationException {
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		int width = (int) (screenSize.width*0.7);
		int minWidth = UIManager.getInt("Application.minWidth");
		int height = (int) (screenSize.height*0.7);
		Dimension frameSize = new Dimension(width>minWidth ? width : minWidth, height);
		component.setSize(frameSize);
		// Only the minimum width is enforced; the component's existing minimum height is kept.
		component.setMinimumSize(new Dimension(minWidth, (int) component.getMinimumSize().getHeight()));
		component.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
	}
 
	/**
	 * Sets up the BorderLayout with the status bar in the south, shows a blank status, and
	 * attaches the main menu bar.
	 */
	private void jbInit() {
	    setLayout(new BorderLayout());
	    setStatus(" ");
	    add(statusBar, BorderLayout.SOUTH);
		
		setJMenuBar(mainMenu);
	}
    
    @Override
	public void setStatus(Object obj) {

        JComponent comp;
        if (obj instanceof JComponent) {
            comp = (JComponent) obj;
        } else {
            comp =  new JLabel(obj.toString());

        }

        String copyrightText = "(C) OOO \"Northwind\", 2019  (C) Contoso LLC, 2019  ";
        try{
        	copyrightText = ParamStorage.getParam("aurora.copyright");
        }catch(Exception ex) {
        	Util.toErr("Unable to get copyright info from bundle");
        }
		JLabel copyright = new JLabel(copyrightText);
        copyright.setForeground(AuColor.COLOR_FORE);

        statusBar.removeAll();
		statusBar.setLayout(new BorderLayout());
		statusBar.add(copyright, BorderLayout.EAST);
        statusBar.add(comp, BorderLayout.CENTER);
		statusBar.revalidate();
		statusBar.repaint();
	}

	/**
	 * Clamps value into [min, max] and rejects an inverted range. For example, (15, 0, 10) gives
	 * 10, (-3, 0, 10) gives 0, and (5, 10, 0) throws IllegalArgumentException.
	 */
	private static int fixBounds(int value, int min, int max) {
		if (min > max) {
			throw new IllegalArgumentException(MessageFormat.format("values are incorrect: {0}, {1}", min, max));
		} else if (value > max) {
			return max;
		} else if (value < min) {
			return min;
		} else {
			return value;
		}
	}

	/**
	 * Parses an integer, falling back to error on bad input. Integer.parseInt also throws
	 * NumberFormatException for null, so "42" gives 42 while "4x" and null both give error.
	 */
	private static int getParam(String param, int error) {
		try {
			return Integer.parseInt(param);
		} catch (NumberFormatException e) {
			return error;
		}
	}

	/**
	 * Standalone mode reads a system property. Otherwise the applet parameter is used, and def is
	 * returned when it is null.
	 */
	@Override
	public String getParameter(String key, String def) {
        if (isStandalone) return System.getProperty(key, def);
		if (getParameter(key) != null) return getParameter(key); else return def; 
	}
  /**Get Applet information*/
@Override
public String getAppletInfo() {
        return "Особо абстрактный апплет";
    }
  /**Get parameter info*/
@Override
public String[][] getParameterInfo() {
    // A null result means no parameter descriptions are published.
    return null;
    }

	@Override
	public Component getComponent() {
		return this;
	}

	/**
	 * Empty hook that start calls before initializing the director; subclasses can override it to
	 * halt running work.
	 */
	@Override
	public void stopWork() {}

	/**
	 * Empty hook; subclasses can override it.
	 */
	@Override
	public void logoff() {}

	/**
	 * Subclasses fill mainMenu, for example through the createMenuItem helpers.
	 */
	protected abstract void buildMenu();

    /**
     * Creates a top-level menu, styles it with an optional icon, and appends it to mainMenu in
     * call order. The menu is returned so the caller can add items to it.
     */
    protected JMenu createMenuItem(String title, IconCode iconCode) {
		JMenu result = new JMenu();
		result.setText(title);
		renderMenuItem(result, iconCode);
		mainMenu.add(result);
		return result;
	}
    
    /**
     * Creates a submenu under parent with no icon and returns it for further nesting.
     */
    protected JMenu createMenuItem(JMenu parent, String title) {
        JMenu result = new JMenu();
        result.setText(title);
        renderMenuItem(result, null);
        parent.add(result);
        return result;
    }
    
    /**
     * Takes its font and colour from the "MainMenu.font" and "MainMenu.fore" keys set in
     * setupUIManager, so that method must have run first. The icon is applied only for a non-null
     * code and uses the deactivated style.
     */
    private <T extends AbstractButton> void renderMenuItem(T item, IconCode iconCode) {
        item.setFont(UIManager.getFont("MainMenu.font"));
        item.setForeground(UIManager.getColor("MainMenu.fore"));
        if (iconCode != null){
            item.setIcon(UiUtils.createDeactivatedIcon(iconCode));
        }
    }

	protected abstract void completeMenu();

	/**
	 * Installs the system look-and-feel, registers bundled TrueType fonts under "Font.<basename>",
	 * then fills UIManager with the colours, fonts, sizes and icons the widgets read. The font
	 * registration has to come first because the later UiUtils.createFont calls ask for those
	 * "Font.*" keys. The method is static and public, so it can run without an applet instance; it
	 * changes JVM-wide defaults.
	 */
	public static void setupUIManager() {

		// The display mode size is read once here and decides the widget font sizes further down.
		GraphicsDevice graphicDevice = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
		int graphicDeviceWidth = graphicDevice.getDisplayMode().getWidth();
		int graphicDeviceHeight = graphicDevice.getDisplayMode().getHeight();


		// If the system look-and-feel cannot be set, the error is logged and the current
		// look-and-feel stays in place.
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception ex) {
			LoggerContainer.error(ex);
        }

		final File fontsDirectory = new File(FONTS_DIR_PATH);


    	System.out.println("START FOR CHECK!");
    	//Определяем это jar или нет.
    	File jarFile = null;
    	// The code source location is a jar file when the application is packaged and a classes
    	// directory when it runs from a project tree; the isFile test below tells the two apart.
    	try {
			jarFile = new File(MainApplet.class.getProtectionDomain().getCodeSource().getLocation().toURI().getPath());
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
    	System.out.println("JAR PATH="+jarFile.getPath());
    	
    	if(jarFile.isFile()) {//Если jar файл
    	    System.out.println("THIS IS JAR FILE!");
			JarFile jar = null;
			try {
			    jar = new JarFile(jarFile);
			    Enumeration<JarEntry> entries = jar.entries();
				while (entries.hasMoreElements()) {
                    JarEntry entry = entries.nextElement();
						String name = entry.getName();
						System.out.println(name);
						//Если папка с файлами шрифтов
						if(name.startsWith(FONTS_DIR_PATH+"/")) {
							 System.out.println(name);
							 //Если файл шрифта
							 if(name.endsWith(".ttf")) {
								 String fontName = name.substring(name.lastIndexOf("/")+1);
								 String fontExtension = fontName.substring(fontName.lastIndexOf(".")+1);
								 fontName = fontName.substring(0 ,fontName.lastIndexOf("."));
								 InputStream inputStream = null;
								 try {
										// The font is read as a classpath resource by entry name.
										// A failure for one font is logged and the scan moves on
										// to the next entry.
										inputStream = MainApplet.class.getResourceAsStream("/"+name);
										UIManager.put("Font.".concat(fontName), Font.createFont(Font.TRUETYPE_FONT, inputStream));
										System.out.println("Found font: ".concat(fontName).concat(", file format: " + fontExtension));
								 } catch (Exception e) {
						 			LoggerContainer.error(e);
						 		} finally {
					                 // A close failure here propagates to the outer IOException
					                 // handler, which ends the scan of the remaining entries.
					                 if (inputStream != null){
					                     inputStream.close();
					                 }
						 		}
							 }
				        }
				    }
		     } catch (IOException ex) {
					LoggerContainer.error(ex);
		     } finally {
		        // The jar is closed whether or not the scan finished.
		        if (jar != null){
		            try {
		                jar.close();
					} catch (IOException e) {
			 			LoggerContainer.error(e);
					}
		        }
                    	 
		    }
    	} else {//Если просто папка с проектом для работы
    		System.out.println("ACHTUNG! NOT JAR");
    	    // Directory mode resolves "app/fonts" against the working directory. If it does not
    	    // exist, no fonts are registered and the later "Font.*" lookups find nothing from
    	    // here.
    	    if (fontsDirectory.isDirectory()) {
				System.out.println("ACHTUNG! Yes is directory");
    	        for (final File file : fontsDirectory.listFiles()) {
					System.out.println("ACHTUNG! GO loop");
    	            // Splits on every dot. A name without a dot is skipped, and a name with several
    	            // dots is keyed by its first part only.
    	            final String[] name = file.getName().split("\\.");
    	            if (name.length < 2) {
    	                continue;
    	            }
					System.out.println("ACHTUNG! GO loop : "+name[0]+" : "+name[1]);
    	            // Only the exact lowercase second part counts. "X.TTF" is skipped, while
    	            // "X.ttf.bak" is loaded under "Font.X". The jar branch instead matches names
    	            // ending in ".ttf".
    	            if (name[1].equals("ttf")) {
    	                try {
    	                    UIManager.put("Font.".concat(name[0]), 
                                    Font.createFont(
                                            Font.TRUETYPE_FONT, 
                                            new FileInputStream(FONTS_DIR_PATH.concat(File.separator).concat(file.getName()))));
    	                    LoggerContainer.debug("Found font: ".concat(name[0]).concat(", file format: ".concat(name[1])));
    	                } catch (final Exception e) {
    	                	// A font that fails to load is logged at both warning and error level,
    	                	// and the loop continues with the next file.
    	                	LoggerContainer.warning(e);
    	                    LoggerContainer.error(e);
    	                }
    	            }
    	        }
    	    }
    	}

	// From here on, the keys are plain UIManager entries that the application's widgets read by
	// name. A later put for the same key replaces the earlier value.
	UIManager.put("Table.unselectedBackground", new java.awt.Color(255,255,255));
	UIManager.put("Table.unselectedForeground", new java.awt.Color(0,0,0));
	UIManager.put("Table.focusCellBackground", new java.awt.Color(251,234,116));
	UIManager.put("Table.focusCellForeground", new java.awt.Color(0,0,0));

    UIManager.put("Table.editingCellBackground", Color.decode("0x629fd5"));
    UIManager.put("Table.editingCellForeground", Color.WHITE);
	
	UIManager.put("Table.editableCellBackground", new java.awt.Color(251,234,116));
	UIManager.put("Table.editableCellForeground", new java.awt.Color(0,0,0));
	
	UIManager.put("Table.selectedEditableCellBackground", new java.awt.Color(217,226,252));
	UIManager.put("Table.selectedEditableCellForeground", new java.awt.Color(0,0,0));

        UIManager.put("Table.newProductCellBackground", new java.awt.Color(247, 212, 208));
        UIManager.put("Table.newProductCellForeground", new java.awt.Color(0,0,0));

        UIManager.put("Table.idocErrorCellBackground", new java.awt.Color(228, 112, 99));
        UIManager.put("Table.idocErrorCellForeground", new java.awt.Color(0, 0, 0));

        
        UIManager.put("Table.idocErrorSelectedCellBackground", new java.awt.Color(150, 100, 220));
        UIManager.put("Table.idocErrorCellSelectedForeground", new java.awt.Color(255, 255, 255));

        UIManager.put("Table.allocatedProductCellForeground", new java.awt.Color(0, 0, 0));

        UIManager.put("Table.allocatedShipToProductCellBackground", new java.awt.Color(191, 106, 200));
        UIManager.put("Table.allocatedSoldToProductCellBackground", new java.awt.Color(239, 208, 125));
        UIManager.put("Table.allocatedRegionProductCellBackground", new java.awt.Color(107, 206, 156));
        UIManager.put("Table.notAllocatedProductCellForeground", new java.awt.Color(0, 0, 0));
        UIManager.put("Table.notAllocatedProductCellBackground", new java.awt.Color(227, 204, 254));
        UIManager.put("Table.notActiveItemForeground", Color.decode("0xa0a0a0"));
        
        UIManager.put("Table.allocatedProductCellBackground", new java.awt.Color(201, 247, 195));
        UIManager.put("Table.notAllocableProductCellForeground", new java.awt.Color(0, 0, 0));
        UIManager.put("Table.notAllocableProductCellBackground", new java.awt.Color(227, 204, 254));
        UIManager.put("Table.identifiedPaymentBackground", new java.awt.Color(204, 204, 204));

        // These table fonts use the logical "Dialog" family, so they do not depend on the fonts
        // loaded above.
        UIManager.put("Table.cellFont", new Font("Dialog", Font.PLAIN, 10));
        UIManager.put("Table.cellBoldFont", new Font("Dialog", Font.BOLD, 11));
        UIManager.put("Table.cellBoldItalic", new Font("Dialog", Font.ITALIC, 10));
        UIManager.put("Table.headFont", new Font("Dialog", Font.PLAIN, 11));
        UIManager.put("Table.groupFont", new Font("Dialog", Font.BOLD, 13));
        UIManager.put("Table.printableFont", new Font("Dialog", Font.PLAIN,10));
        UIManager.put("Table.printableBoldFont", new Font("Dialog", Font.BOLD, 11));
        UIManager.put("Table.printableHeadFont", new Font("Dialog", Font.PLAIN, 11));
        UIManager.put("Table.printableGroupFont", new Font("Dialog", Font.PLAIN, 11));

        UIManager.put("GridView.labelFont",new Font("Dialog",Font.BOLD,13));
        UIManager.put("GridView.valueFont",new Font("Dialog", Font.PLAIN, 13));
        UIManager.put("GridView.labelPrintableFont", new Font("Dialog", Font.PLAIN, 11));  
        UIManager.put("GridView.valuePrintableFont", new Font("Dialog", Font.PLAIN, 11));  
        
        UIManager.put("Calendar.editableReportColor", Color.yellow);
        UIManager.put("Calendar.noteditableReportColor", Color.cyan);
        UIManager.put("Calendar.newReportColor", new java.awt.Color(0,70,255));
        UIManager.put("Calendar.noReportColor", Color.lightGray);

	UIManager.put("Form.headerHeight", 34);

	UIManager.put("Application.mainMenuForeground", Color.decode("0x2e3039"));
	UIManager.put("Application.inscribedCircleRadius", 4);
	// UiUtils.createFont is given the key that a bundled file such as SegoeUIRegular.ttf is
	// registered under above.
	UIManager.put("Application.inputFieldTextFont", UiUtils.createFont("Font.SegoeUIRegular", 16f));
	// positionRootJFrame reads this as the smallest allowed frame width.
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
	// Both dimensions must be strictly larger. A 1280x1024 display gets the larger widget fonts,
	// while 1024x768 or 1280x768 get the smaller set.
	if(graphicDeviceWidth > 1024 && graphicDeviceHeight > 768) {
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

	// renderMenuItem reads these two keys for every main menu entry.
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
	UIManager.put("Grid.filledLineCellColor", Color.WHITE);
	UIManager.put("Grid.incorrectValueCellColor", Color.decode("0xfbcbcb"));
	UIManager.put("Grid.incorrectValueColor", Color.decode("0x2e3039"));
	UIManager.put("Grid.incorrectSelectedValueCellColor", Color.decode("0xb40404"));
	UIManager.put("Grid.incorrectSelectedValueColor", Color.WHITE);
	UIManager.put("Grid.multiSelected", Color.decode("0xeaf3fa"));
	UIManager.put("Grid.gray", Color.decode("0xbcc5d3"));
	UIManager.put("Grid.incorrectRow", Color.decode("0xe8544f"));
	UIManager.put("Grid.rowsHeight", 24);
	UIManager.put("Grid.cellTextMarginLeft", 3);

	UIManager.put("Grid.background", Color.decode("0xffffff"));
	UIManager.put("Grid.emptyAreaColor", Color.decode("0xfafafa"));
	UIManager.put("Grid.headerBorderColor", Color.decode("0xd6e8f5"));
	UIManager.put("Grid.filterHeaderSelectionColor", Color.decode("0xc1dcf0"));
	UIManager.put("Grid.headerSorterIconPadding", 3);
	UIManager.put("Grid.headerSorterBetweenIconsPadding", 5);

		
    UIManager.put("Table.ascendingSortIcon",UiUtils.createDefaultIcon(FontAwesome.SORT_ASC, 11f, Color.decode("0xabb6c8")));
    UIManager.put("Table.descendingSortIcon",UiUtils.createDefaultIcon(FontAwesome.SORT_DESC, 11f, Color.decode("0xabb6c8")));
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

	UIManager.put("GridObject.searchPrefilterComponentsHeight", 25);

	UIManager.put("ProgressBar.background", Color.decode("0xd9e5ee"));
	UIManager.put("ProgressBar.foreground", Color.decode("0x629fd5"));
	UIManager.put("ProgressBar.selectionBackground", Color.decode("0x629fd5"));
	UIManager.put("ProgressBar.selectionForeground", Color.WHITE);
	UIManager.put("ProgressBar.errorColor", Color.decode("0xe86363"));

	UIManager.put("Haze.color", new Color(0, 0, 10, 110));
	UIManager.put("Calendar.headerColor", Color.decode("0xeaf3fa"));
	// Animated and logo images are loaded from the classpath root when setup runs.
	UIManager.put("Progress.animatedIcon0", new ImageIcon(MainApplet.class.getResource("/aurora-loader.gif")));
	UIManager.put("Progress.animatedIcon1", new ImageIcon(MainApplet.class.getResource("/progress.gif")));
	UIManager.put("Progress.animatedIcon2", new ImageIcon(MainApplet.class.getResource("/progress2.gif")));
	UIManager.put("Progress.animatedIcon3", new ImageIcon(MainApplet.class.getResource("/load1.gif")));
	UIManager.put("Progress.animatedIcon5", new ImageIcon(MainApplet.class.getResource("/progress3.png")));
	UIManager.put("Progress.animatedIcon6", new ImageIcon(MainApplet.class.getResource("/progress4.png")));


	UIManager.put("Shadow.castToRight", false);
	UIManager.put("Shadow.opacity", .5f);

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

    UIManager.put("StockReport.background", new java.awt.Color(208,237,255));
    UIManager.put("SocratReport.background", new java.awt.Color(227,253,226));
    UIManager.put("StockReportEditable.background", new java.awt.Color(254,207,213));
    UIManager.put("SocratReportEditable.background", new java.awt.Color(253,253,193));
    UIManager.put("NoneReport.background", new java.awt.Color(255,255,255));

    UIManager.put("MatDetNew.background", Color.decode("0xa0a0a0"));
    UIManager.put("MatDetEdit.background", new java.awt.Color(208,237,255));
    UIManager.put("MatDetActive.background", Color.decode("0x2e3039"));
    UIManager.put("MatDetIntersect.background", new java.awt.Color(228, 112, 99));

    UIManager.put("MatDetNew.Foreground", Color.decode("0xa0a0a0"));
    UIManager.put("MatDetEdit.Foreground", new java.awt.Color(80,170,240));
    UIManager.put("MatDetIntersect.Foreground", new java.awt.Color(228, 112, 99));

	UIManager.put("StockReportSelectionGrid.rowsHeight", 34);
	UIManager.put("StockReportSelectionGrid.selectedCellColor", Color.decode("0x91c2ee"));

    UIManager.put("Tile.textColor", Color.decode("0x445e88"));
    UIManager.put("Tile.textFont", UiUtils.createFont("Font.SegoeUISemiBold", 12f));
    
    UIManager.put("TileDisabled.textColor", Color.decode("0xccd6e5"));
    
    UIManager.put("TileSelection.background", new java.awt.Color(255, 251, 144));

	UIManager.put("StockReportCanEdit.background", new java.awt.Color(255,253,192));

	UIManager.put("STARowModel.editableCellBackground", new java.awt.Color(255,253,192));
	UIManager.put("WeekAmountModel.editableCellBackground", new java.awt.Color(255,253,192));

	UIManager.put("StockReport.notCreatedDayTextColor", Color.decode("0xffffff"));
	UIManager.put("StockReport.notCreatedDayBackground", Color.decode("0x629fd7"));
	UIManager.put("StockReport.notCreatedDayIcon", UiUtils.createDefaultIcon(FontAwesome.PLUS_SQUARE_O, 30f, Color.decode("0xffffff")));

	UIManager.put("StockReport.editableDayTextColor", Color.decode("0x629fd5"));
	UIManager.put("StockReport.editableDayBackground", Color.decode("0xfefec7"));
	UIManager.put("StockReport.editableDayIcon", UiUtils.createDefaultIcon(FontAwesome.PENCIL_SQUARE_O, 30f, Color.decode("0x629fd5")));
	
	UIManager.put("StockReport.closedDayTextColor", Color.decode("0x629fd5"));
	UIManager.put("StockReport.closedDayBackground", Color.decode("0xd0edff"));
	// A null value removes the key from the defaults table, so these entries hold no icon for
	// closed and future days.
	UIManager.put("StockReport.closedDayIcon", null);
	UIManager.put("StockReport.futureDayTextColor", Color.decode("0x629fd5"));
	UIManager.put("StockReport.futureDayBackground", Color.decode("0xbde5ef"));
	UIManager.put("StockReport.futureDayIcon", null);

    UIManager.put("PrevFinReportCanEdit.background",new java.awt.Color(208,237,255));
    UIManager.put("PrevFinReport.background",new java.awt.Color(255,253,192));
    UIManager.put("PrevFinReportCanCreate.background", Color.decode("0xeaf3fa"));

	UIManager.put("CalendarCurrentDate.background", Color.decode("0xfae485"));
	
	UIManager.put("TableFilter.background", Color.WHITE);
	UIManager.put("TableFilter.offset", 9);

	UIManager.put("TableFilter.iconColor", Color.decode("0x6ea7d8"));
	UIManager.put("TableFilter.iconDisabledColor", Color.GRAY);

	UIManager.put("TableFilter.customFilterForeground", Color.decode("0x0077d7"));
	
	UIManager.put("TableFilter.listItemForeground", Color.BLACK);
	UIManager.put("TableFilter.listItemFont", UiUtils.createFont("Font.SegoeUIRegular", 13f));
	UIManager.put("TableFilter.listSelectAllItemForeground", Color.decode("0x8b99af"));
	UIManager.put("TableFilter.listSelectAllItemFont", UiUtils.createFont("Font.SegoeUIBold", 13f));
	
	UIManager.put("TableFilter.sortersTextFont", UiUtils.createFont("Font.SegoeUIRegular", 14f));
	UIManager.put("TableFilter.customFilterTextFont", UiUtils.createFont("Font.SegoeUIBold", 13f));
	
    UIManager.put("SearchPrefilter.searchButtonIsOnForeground", Color.decode("0xffffff"));
    UIManager.put("SearchPrefilter.searchButtonIsOnBackground", Color.decode("0x99ccff"));
    UIManager.put("SearchPrefilter.searchButtonIsOnBackgroundHover", Color.decode("0xcce6ff"));
    UIManager.put("SearchPrefilter.searchButtonIsOnBackgroundActive", Color.decode("0xa1add6"));

	UIManager.put("SearchPrefilter.foregroundColor", Color.DARK_GRAY);
	UIManager.put("SearchPrefilter.disabledForegroundColor", Color.decode("0x8f979f"));
	UIManager.put("SearchPrefilter.clearButtonColor", Color.decode("0x8795ad"));
	UIManager.put("SearchPrefilter.listDisabledBackgroundColor", Color.decode("0xd9e5ee"));
	UIManager.put("SearchPrefilter.listTextFont", UiUtils.createFont("Font.SegoeUIRegular", 15f));

	UIManager.put("Menu.submenuPopupOffsetX", 1);
    }

	/**
	 * Returns percent of value, replacing any percent outside 1..99 with 50. With value 800, a
	 * percent of 30 gives 240, while 0 or 100 give 400. Integer division truncates, so 25% of 3
	 * gives 0.
	 */
	private static int getRelativeValue(int percent, int value) {
        int p;
        if (percent > 0 && percent < 100) {
            p = percent;
        } else {
            p = 50;
        }
        return (value * p / 100);
    }
    
	/**
	 * Arbitrary per-applet properties behind the getProperty/putProperty methods. The map is
	 * synchronized, so single calls are thread-safe.
	 */
	private final Map<Object, Object> propertiesMap = Collections.synchronizedMap(new HashMap<Object, Object>());

    static {
        // Runs once when the class loads, before any instance exists. The AppletApplication casts
        // in init depend on this registration.
        AuToolkit.setApplication(new AppletApplication());
    }

    /**
     * Returns null both for an absent key and for a key stored with a null value; containsProperty
     * tells the two apart.
     */
    @Override
    public Object getProperty(Object key) { 
        return propertiesMap.get(key);
    }
    
    @Override
    public boolean containsProperty(Object key) {
        return propertiesMap.containsKey(key);
    }

    /**
     * Returns the value previously stored under key, or null if there was none.
     */
    @Override
    public Object putProperty(Object key, Object value) {
        return propertiesMap.put(key, value);
    }

    @Override
    public void clearProperties() {
        propertiesMap.clear();
    }

	/**
	 * Based on the current component width, so it returns 0 before the applet has been laid out.
	 */
	@Override
	public int getRelativeWidth(int percent) {
		return getRelativeValue(percent, this.getWidth());
	}
    
	@Override
	public int getRelativeHeight(int percent) {
		return getRelativeValue(percent, this.getHeight());
	}

	/**
	 * Logged during init. The frame title reads the flag from the AuToolkit application object
	 * instead.
	 */
	@Override
	protected boolean isArchiveApplication() {
		return false;
	}

    /**
     * The applet is the root of the node tree, so it has no parent.
     */
    @Override
    public UiNode getParentNode() {
        return null;
    }

    /**
     * Follows the user type, so it changes after setUserTypeCode.
     */
    @Override
    public String getNodeName() {
        return getUserTypeString();
    }

    /**
     * Returns the live synchronized map. Callers iterating over it need to synchronize on the map,
     * as Collections.synchronizedMap requires.
     */
    @Override
    public Map getChildrens() {
        return forms;
    }

    /**
     * True once at least one child node has been added.
     */
    @Override
    public boolean isNode() {
        return forms != null && !forms.isEmpty();
    }

    /**
     * Keyed by the node's name at insertion time; a second node with the same name replaces the
     * first.
     */
    @Override
    public void addChildNode(UiNode uiNode) {
        forms.put(uiNode.getNodeName(), uiNode);
    }

    /**
     * Called as the last step of init. Tab methods below cast the result to FormDirector, so they
     * only work when a FormDirector is returned.
     */
    protected abstract Director makeDirector();

	public JMenuBar getMainMenu() {
		return mainMenu;
	}

    public Director getFormDirector() {
        return formDirector;
    }

    /**
     * Uses two different keys: the node map entry is removed by node name and the tab by form
     * name. The cast throws ClassCastException if the director is not a FormDirector.
     */
    public void removeTab(String uiNodeName, String formName) {
        forms.remove(uiNodeName);
        ((FormDirector) formDirector).getTabsPanel().remove(formName);
    }

    public TabsPanel getTabsPanel() {
        return ((FormDirector) getFormDirector()).getTabsPanel();
    }

    /**
     * A null name on either side makes this a no-op instead of passing nulls to the tabs panel.
     */
    public void renameTab(String lastName, String newName) {
        if (lastName == null || newName == null) return;
        ((FormDirector) getFormDirector()).getTabsPanel().renameTab(lastName, newName);
    }
}
