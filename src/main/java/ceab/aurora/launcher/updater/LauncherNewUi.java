/*
 * Runs a Swing launcher panel that checks on a background worker whether the installed client is
 * outdated and, on request, downloads and unpacks a zip archive before starting the application.
 * The constructor starts a VersionChecker worker. When it finishes, its done() does one of three
 * things: if the result is false it starts the app and closes the frame, if true it enables the
 * button, and if null it reports a connection failure. Pressing the button detaches the panel from
 * the checker and starts a Downloader. Its progress events drive the bar through propertyChange,
 * and when it reaches DONE with a true result the panel starts the app. Both workers share the
 * panel's progress bar, button and text area.
 */
package ceab.aurora.launcher.updater;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.ExecutionException;

import javax.net.ssl.HttpsURLConnection;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingWorker;
import javax.swing.text.DefaultCaret;

/**
 * The panel is both the button's action listener and the property listener of whichever worker is
 * active, so state and progress events from both workers arrive at propertyChange.
 */
public class LauncherNewUi extends JPanel implements ActionListener, PropertyChangeListener{
	private JProgressBar progressBar;
	private JButton updateButton = new JButton("Обновить!");
	private JTextArea taskOutput;
	private VersionChecker versionChecker;
	/**
	 * Null until the first button press; each press replaces it with a new worker.
	 */
	private Downloader downloader;	
	
    public LauncherNewUi() {
        super(new BorderLayout());
               
        updateButton.setActionCommand("update");
        updateButton.addActionListener(this);
        // Enabled again only by VersionChecker.done() or Downloader.done(), so the user cannot
        // start a download while the version check is still running.
        updateButton.setEnabled(false);
 
        progressBar = new JProgressBar(0, 100);
        progressBar.setValue(0);
        progressBar.setStringPainted(true);
        progressBar.setPreferredSize(new Dimension(375,24));
        
        taskOutput = new JTextArea(5, 40);
        taskOutput.setMargin(new Insets(5,5,5,5));
        taskOutput.setEditable(false);
        DefaultCaret caret = (DefaultCaret)taskOutput.getCaret();
        // ALWAYS_UPDATE moves the caret on every document change, so the scroll pane follows the
        // newest appended line.
        caret.setUpdatePolicy(DefaultCaret.ALWAYS_UPDATE);
        
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new BorderLayout());
        
        buttonPanel.add(progressBar, BorderLayout.BEFORE_LINE_BEGINS);
        buttonPanel.add(updateButton, BorderLayout.AFTER_LINE_ENDS);
        this.add(buttonPanel, BorderLayout.PAGE_END);              
        this.add(new JScrollPane(taskOutput), BorderLayout.PAGE_START);
        this.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
        // The wait cursor stays until VersionChecker.done() resets it with setCursor(null).
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        versionChecker = new VersionChecker();
        // The listener is attached before execute(), so no state or progress change from the
        // checker is missed.
        versionChecker.addPropertyChangeListener(this);
    	versionChecker.execute();
    }
      
    public void actionPerformed(ActionEvent evt) {
    	// After this, only the new downloader's events reach propertyChange.
    	versionChecker.removePropertyChangeListener(this);
         downloader = new Downloader();
         downloader.addPropertyChangeListener(this);
         downloader.execute();
    }
    
    public void propertyChange(PropertyChangeEvent evt) {
    	if ("state".equals(evt.getPropertyName())){
    	SwingWorker.StateValue newValue = (SwingWorker.StateValue)evt.getNewValue();
        switch(newValue) {
	        case DONE:
	        	// start the application once the download worker has finished successfully
	        	if (evt.getSource()==downloader && downloadSucceeded()){
		        	try {
						taskOutput.append("Запускаем приложение... \n");					
						Updater.runApp(false);
					} catch (IOException e) {
						e.printStackTrace();
					}				
	        	}
	            break;
	        default:
	            break;
	        }
    	}
         // Worker progress is a 0–100 percentage, which matches the bar's range set in the
         // constructor.
         if ("progress" == evt.getPropertyName()) {
             int progress = (Integer) evt.getNewValue();
             progressBar.setValue(progress);
         }
    }
    
    /**
     * The method is true only for a Boolean.TRUE result; a null result, an interruption, or an
     * exception thrown in doInBackground all count as a failed download.
     */
    private boolean downloadSucceeded() {
    	try {
    		return Boolean.TRUE.equals(downloader.get());
    	} catch (InterruptedException e) {
    		return false;
    	} catch (ExecutionException e) {
    		return false;
    	}
    }
    
    /**
     * This is assigned before the panel is built, so VersionChecker.done() can close it.
     */
    static JFrame frame;
    
    public static void createAndShowGUI(){
    	//Create and set up the window.
        frame = new JFrame("Aurora Launcher New");
        // Because of EXIT_ON_CLOSE, the WINDOW_CLOSING event sent after a successful version check
        // ends the JVM.
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        
        //Create and set up the content pane.
        JComponent newContentPane = new LauncherNewUi();
        newContentPane.setOpaque(true); //content panes must be opaque
        frame.setContentPane(newContentPane);
        
        //Display the window.
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        frame.pack();
        frame.setMinimumSize(frame.getSize());
        frame.setResizable(false);
        frame.setVisible(true);
        // This centres the window; e.g. a 1920x1080 screen and a 455x200 frame give (960-227,
        // 540-100) = (733, 440), with integer division dropping the half pixel.
        frame.setLocation(dim.width/2-frame.getSize().width/2, dim.height/2-frame.getSize().height/2);
    }
	    
    public class Downloader extends SwingWorker<Boolean, Object> implements IoHelper.Callback
    {   	
    	HttpsClient httpsClient;
    	
    	public Downloader(){
    		// The bar spins indeterminately from the button press until doInBackground switches it
    		// back to a percentage.
    		progressBar.setIndeterminate(true);
    		updateButton.setEnabled(false);
    		progressBar.setValue(progressBar.getMinimum());
    	}
    	
    	@Override
    	protected Boolean doInBackground() {
            // For an appName of "app", the path ends in "/app/launcher/app.zip".
            String url = Updater.serverUrl + Updater.webAppRoot + "/" + Updater.appName + "/launcher/" + Updater.appName + ".zip";
            progressBar.setIndeterminate(false);
            progressBar.setString(null);
            // Downloading fills 0–50 of the bar and unpacking fills 50–100. A null file name means
            // the download failed, and the result is then false without unpacking.
            String compressedFileName = IoHelper.downloadFile(url, Updater.baseDirName, 0, 50, CredentialsEncoder.getInstance(Updater.appName), this, Updater.sslTrustAllCerts);
            if (compressedFileName == null){            	
            	return false;
            }
            boolean unzipped = IoHelper.unpackFile(compressedFileName, Updater.baseDirName, 50, 100, this); 
            // This tops the bar up to 100 if unpacking reported less, without sending a backward
            // progress value.
            if (this.getProgress()<100)setProgress(100);
            return unzipped;
		}
    	
    	@Override
    	protected void done(){
            super.done();            
    		// It stays false when get() throws, so the bar resets to its minimum.
    		Boolean filesPresent = false;
    		try {
    			filesPresent = get();			
    		} catch (InterruptedException e1) {
    			e1.printStackTrace();
    		} catch (ExecutionException e1) {
    			e1.printStackTrace();
    		}	
    		
    		if (filesPresent){
    			progressBar.setValue(progressBar.getMaximum());
			} else {
				progressBar.setValue(progressBar.getMinimum());
    		}
    		progressBar.setIndeterminate(false);
    		progressBar.setString(null);
    		// The button is re-enabled on success and failure alike, so another download can be
    		// started.
    		updateButton.setEnabled(true);
    	}
    	
    	@Override
		public void setProgress(double progress) {
			// Callback progress is a double and is truncated to the int that SwingWorker expects;
			// e.g. 49.9 becomes 49.
			setProgress((int)progress);
		}
		
		@Override
		public void postMessage(String text) {
			taskOutput.append(text);
		}
		
	    
	}
        
    /**
     * The result has three meanings: null if the connection or the version check failed, TRUE if
     * the client is outdated, and FALSE if it is current.
     */
    public class VersionChecker extends SwingWorker<Boolean, Object>
    {
        @Override
        protected Boolean doInBackground() throws Exception
        {
    		setProgress(0);
            taskOutput.append("Проверяем версию программы. \n");
            taskOutput.append("Подключаемся к серверу: " + Updater.serverUrl + "\n");                
            // The connection to the application root is opened only to log its status code; the
            // version itself comes from CheckClientVersion.
            HttpsClient httpsClient = new HttpsClient(Updater.serverUrl + Updater.webAppRoot + "/" + Updater.appName + "/", Updater.sslTrustAllCerts);
            try {
				httpsClient.createConnection(CredentialsEncoder.getInstance(Updater.appName).getEncoding());
				HttpsURLConnection urlConnection = httpsClient.getConnection();
				Logger.log("Server " + urlConnection.getURL() + ", status code: " +urlConnection.getResponseCode());				
      		} catch (IOException e) {
				e.printStackTrace();
				// It returns null rather than false so that done() can tell a connection failure
				// apart from a current version.
				return null;
			} catch (KeyManagementException e) {
				e.printStackTrace();
				return null;
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
				return null;
			} 
            setProgress(50);
            Boolean result = CheckClientVersion.getInstance().checkIfOutdatedNewClient();
            setProgress(100);
            // Here progress reaches 100 before the null check, so a failed check still fills the
            // bar.
            if (result==null) return null;
            if (!result){
                taskOutput.append("Установлена актуальная версия программы. \n");
                taskOutput.append("Запускаем приложение.\n");
            }
            return result;       
        }
        
        	@Override
            protected void done() {
        		super.done();
        		// If get() throws, result stays false and the branch below handles it like a
        		// current version.
        		Boolean result = false;
				try {
					result = get();
				} catch (InterruptedException e) {
					e.printStackTrace();
				} catch (ExecutionException e) {
					e.printStackTrace();
				}
                  // null means the server could not be reached
                  if (result == null){
                	  setCursor(null);
                	  taskOutput.append("Не могу подключиться к серверу Aurora! \n");
                	  return;
                  }
                  updateButton.setEnabled(true);
                  setCursor(null);
                  if (result){
                	  taskOutput.append("Ваше приложение устарело - нужно обновить! \n");
                	  updateButton.setEnabled(true);
                  } else {
    			taskOutput.append("Установлена актуальная версия программы. \n");
    			try {
    				// The app is started first, then a closing event goes to the frame; with
    				// EXIT_ON_CLOSE this ends the launcher.
    				Updater.runApp(true);
    			} catch (IOException e) {
    				e.printStackTrace();
    			}
            	frame.dispatchEvent(new WindowEvent(frame,WindowEvent.WINDOW_CLOSING));	
                  }
          }
    }
}
