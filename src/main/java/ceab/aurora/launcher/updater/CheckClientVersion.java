/*
 * Decides whether the locally installed client jar is out of date, answering true for outdated,
 * false for current and null when a check could not run. getInstance lazily builds one instance
 * whose constructor loads ParamStorage parameters and sets the server base URL before any check
 * runs. Each check first reads a version from a properties entry inside
 * {baseDirName}/atlas_{appName}.jar through find. checkIfOutdatedClient then sends a "select"
 * message for RegionList through MessageHandler and treats a version mismatch as outdated.
 * checkIfOutdatedNewClient instead compares against version4.properties fetched over HTTPS, then
 * falls back to the same message check, which reads the "atlas.version" parameter that
 * checkIfOutdatedClient writes.
 */
package ceab.aurora.launcher.updater;

import ceab.aurora.business.RegionList;
import ceab.aurora.client.service.MessageHandler;

import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.Command;
import core.aurora.service.Message;
import core.aurora.service.ParamStorage;
import core.aurora.service.VersionMismatchException;
import core.aurora.service.log.LoggerContainer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Scanner;
import java.util.jar.JarFile;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;

import javax.net.ssl.HttpsURLConnection;

import org.apache.commons.lang3.exception.ExceptionUtils;

public class CheckClientVersion {
	
	/**
	 * Holds the one instance that getInstance creates on first use.
	 */
	static CheckClientVersion instance;
	
	/**
	 * Finds the directory that holds this code, loads parameters from its "config" subdirectory
	 * when that exists, then runs the no-argument load, and sets the server base URL after both
	 * loads.
	 */
	private CheckClientVersion () {
    	
    	File workingDirectory = null;
    	String paramsDirPath = null;
		try {
			// For a jar the code source location is the jar file itself, so /opt/app/launcher.jar
			// gives working directory /opt/app and config directory /opt/app/config.
			File f = new File(
					CheckClientVersion.class.getProtectionDomain()
									.getCodeSource().getLocation().toURI());
			workingDirectory = f.getParentFile();
            log("Working directory: " + workingDirectory);
            
    		File paramsDir = new File(workingDirectory.getPath() + File.separatorChar + "config");
            log("Configuration directory: " + paramsDir);
            if (paramsDir.exists() && paramsDir.isDirectory()) {
            	paramsDirPath = paramsDir.getAbsolutePath();
                log("Parameters dir path: " + paramsDirPath);
                ParamStorage.loadParams(paramsDirPath);//from {workingDir}/config
            }
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		ParamStorage.loadParams();
		ParamStorage.setParam("aurora.server.base.url", Updater.serverUrl);
	}
    
    /**
     * Sends each message both to LoggerContainer and to standard output.
     */
    private static void log (String msg) {
    	LoggerContainer.registerEvent(20, ParamStorage.class, msg);
    	System.out.println(msg);
    }
	
	public static CheckClientVersion getInstance(){
	    if (instance == null) {
	        instance = new CheckClientVersion();
	      }
	    return instance;
	}
	
	/**
	 * Reads atlas.version from version.properties in the client jar and stores it in ParamStorage
	 * before sending. Returns true when VersionMismatchException is thrown or comes back as the
	 * response data, null on any other send failure, and false otherwise.
	 */
	@SuppressWarnings("rawtypes")
	public Boolean checkIfOutdatedClient() {
		String v = find("version.properties", Updater.baseDirName + "/atlas_" + Updater.appName + ".jar");
		
		final RegionList regions = new RegionList();
        Command command = new Command("select", regions.getClass().getName());
        Message msg = new Message();
        AuCriteria criteria = new AuCriteria();
        msg.setCommand(command);
        msg.setData(criteria);
        msg.setSessionNumber("BUSINESSCONNECTOR");
        ParamStorage.setParam("atlas.version", v);
        
        MessageHandler messageHandler = MessageHandler.getInstance();
        Message result = null;
        
        try {
            result = messageHandler.send(msg); // reading entity from server
        } catch (VersionMismatchException ee) {
        	System.out.println("There are changes in AtlasCore classes!" + ee.getMessage());
        	return true;
        } catch (Exception ee) {
            ee.printStackTrace();
            return null;
        }
        
        // A mismatch can also arrive as response data instead of a thrown exception; the class is
        // compared exactly, so a subclass would not count.
        if (result.getData().getClass() == VersionMismatchException.class) {
        	return true;
        }
        
		return false;
	}
	
	/**
	 * Returns the version property of the first jar entry whose full name matches propertyFile
	 * ignoring case, so only an entry with exactly that path matches. Returns null when the jar
	 * cannot be opened, the entry is absent or the property is missing. The jar is closed in the
	 * finally block whether or not reading succeeded.
	 */
	private String find(final String propertyFile, final String path) {
		String res = null;
        JarFile jarFile = null;
        
        Logger.log("Client file: " + path);

        // the new client keeps its version under a different property name
        String propName = "atlas.version";
        if (propertyFile != null && propertyFile.equalsIgnoreCase("version4.properties")){
        	propName = "newclient.version";
        }
        Logger.log("Property: " + propName);
        
        try {
            jarFile = new JarFile(path);
            //get entries from jar file
            Enumeration e = jarFile.entries();
            while (e.hasMoreElements()) {
                ZipEntry jarEntry = (ZipEntry) e.nextElement();

                if (jarEntry.getName().equalsIgnoreCase(propertyFile)) { // checking property files
                    //read properties
                    Properties properties = new Properties();
                    properties.load(jarFile.getInputStream(jarEntry));

                    // get version from properties
                    res = properties.getProperty(propName);
                    break;
                }
            }
        } catch (IOException ex) {
            Logger.log("Error opening jar file" + ex);
        } finally {
            try {
                if (jarFile != null) {
                	jarFile.close();
                }
            } catch (IOException e) {
                Logger.log("Error while closing jar file" + e);
            }
        }
        
        Logger.log("Current version: " + res);
        
        return res;
	}
	
	public Boolean checkIfOutdatedNewClient() {
		String v = find("version4.properties", Updater.baseDirName + "/atlas_" + Updater.appName + ".jar");
		
		InputStream inputStream = null;
        Scanner s = null;
        HttpsURLConnection httpsConn = null;
        String rawData = "";
        
		HttpsClient httpClient = new HttpsClient((Updater.serverUrl + Updater.webAppRoot + "/" + Updater.appName + "/launcher/version4.properties"), Updater.sslTrustAllCerts);
        
        try {
            
			CredentialsEncoder encoder = CredentialsEncoder.getInstance(Updater.appName);
			
            httpClient.createConnection(encoder.publishEncoding());
            httpsConn = httpClient.getConnection();

            Logger.log("Server " + httpsConn.getURL()  + ", status code: " + httpsConn.getResponseCode());
        } catch (IOException ex) {
            ex.printStackTrace();return null;
        } catch (KeyManagementException e) {
			e.printStackTrace();return null;
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();return null;
		} 
        
        try {
            inputStream = httpsConn.getInputStream();
            // The "\\A" delimiter matches only at the start of input, so next() returns the whole
            // response body as one token; an empty body gives "".
            s = new Scanner(inputStream).useDelimiter("\\A");
            rawData = s.hasNext() ? s.next() : "";
            
			// Short-circuits: the core-class message is sent only when the version numbers do not
			// already show the client as outdated.
			return outdated(rawData, v) || outdatedCoreClasses();
		} catch (Exception e) {
			e.printStackTrace();
			return true;
		} finally{
			try {
				if (inputStream != null)
					inputStream.close();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
			if (s != null)
				s.close();
			httpClient.disconnect();
		}
	}
	
	/**
	 * Returns true when no atlas.version parameter exists, when the send throws
	 * VersionMismatchException or AuErrorException, or when a mismatch comes back as data. Any
	 * other exception gives false, unlike checkIfOutdatedClient, which returns null then.
	 */
	@SuppressWarnings("rawtypes")
	private boolean outdatedCoreClasses(){
    	Logger.log("Checking core classes");
        String version = ParamStorage.getParam("atlas.version");
		  
        if(version==null){
        	Logger.log("Can't aquire version");
        	return true;
        }
        
        Logger.log("Core classes version=" + version);
		
        
		final RegionList regions = new RegionList();
      Command command = new Command("select", regions.getClass().getName());
      Message msg = new Message();
      AuCriteria criteria = new AuCriteria();
      msg.setCommand(command);
      msg.setData(criteria);
      msg.setSessionNumber("BUSINESSCONNECTOR");
	       
      MessageHandler messageHandler = MessageHandler.getInstance();
	      Message result = null;
	      try {
	       result = messageHandler.send(msg); // reading entity from server
	      } catch (VersionMismatchException ee) {
	    	  Logger.log("There are changes in AtlasCore classes! " + ee.getMessage());
			  return true;
		} catch (AuErrorException ee ){
			Logger.log("Message Handler error: " + ee.getMessage());
			  return true;
		} catch (Exception ee) {
	    	Logger.log(ExceptionUtils.getMessage(ee));
	    	return false;
	      }
	      if (result.getData().getClass() == VersionMismatchException.class) {
	    	  Logger.log("Core classes ain't same!!! Local version update required!");	    	  
	    	  return true;
	      }
		
		return false;
	}
	
	/**
	 * Compares the first three numeric parts in order: server "2.10.0" against local "2.9.5" has
	 * equal majors and 10 > 9, so true; equal or newer local versions give false. Null input gives
	 * false. A version with fewer than three parts or a non-numeric part throws here, and
	 * checkIfOutdatedNewClient's catch then reports outdated.
	 */
	private boolean outdated(String serverRawVersion, String currentVersion) {
		if (serverRawVersion == null || currentVersion == null) {
			return false;
		}

		// Strips line breaks so a downloaded "1.2.3\n" becomes "1.2.3"; otherwise the last part
		// "3\n" would fail to parse.
		String serverVersion = serverRawVersion.replaceAll("(\\r|\\n)", "");

		Logger.log("Server version: " + serverVersion);
		Logger.log("Local version: " + currentVersion);

		// split takes a regular expression, and a bare "." would match every character, so the dot
		// is quoted.
		String[] pattern = serverVersion.split(Pattern.quote("."));
		String[] pattern2 = currentVersion.split(Pattern.quote("."));

		int[] pt = new int[pattern.length];
		int[] pt2 = new int[pattern2.length];
		
		// Different part counts, such as "1.2" against "1.2.3", are logged and treated as not
		// outdated.
		if(pattern.length != pattern2.length){
			Logger.log("\u0420\u00a0\u0420\u00b0\u0420\u00b7\u0420\u0405\u0421\u2039\u0420\u2116 \u0421\u201e\u0420\u0455\u0421\u0402\u0420\u0458\u0420\u00b0\u0421\u201a \u0420\u0406\u0420\u00b5\u0421\u0402\u0421\u0403\u0420\u0451\u0420\u2116");
			return false;
		}

		pt[0] = Integer.parseInt(pattern[0]);
		pt2[0] = Integer.parseInt(pattern2[0]);
		
		pt[1] = Integer.parseInt(pattern[1]);
		pt2[1] = Integer.parseInt(pattern2[1]);
		
		pt[2] = Integer.parseInt(pattern[2]);
		pt2[2] = Integer.parseInt(pattern2[2]);

		// compare major, then minor, then patch
		if (pt[0] > pt2[0] )
			return true;
		
		if(pt[0] == pt2[0] && pt[1] > pt2[1])
			return true;
		
		if(pt[0] == pt2[0] && pt[1] == pt2[1] && pt[2] > pt2[2])
			return true;

		return false;
	}
}
