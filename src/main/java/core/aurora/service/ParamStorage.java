/*
 * A process-wide, lazily filled key/value store of string settings, merged from several resource
 * bundles. The first loadParams call, or any getParam call, fills an empty store under syncLock.
 * It loads inner_settings from the classpath, then mutable_settings from a directory named by
 * app.build_name under parametersDirPath when that directory exists (otherwise from the
 * classpath), then glossary, dberrors, version and version4. Keys are stored with setParam, so a
 * later bundle overwrites earlier values for the same key.
 */
package core.aurora.service;

import core.aurora.service.log.LoggerContainer;

import java.io.File;
import java.util.Enumeration;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.TreeMap;
import java.util.function.BiConsumer;

public class ParamStorage {
    
    /**
     * A TreeMap keeps keys sorted. Every read and write goes through syncLock.
     */
    private static final Map<String, String> storage = new TreeMap<String, String>();
    private static final Object syncLock = new Object();
    private static String parametersDirPath;
    
    private ParamStorage() {}
    
// params loader ==================================================================================================================================

    public static void setParametersDirPath(String parametersDirPath) {
        // Must be set before the first load, because the mutable_settings directory path is built
        // from it only then.
        ParamStorage.parametersDirPath = parametersDirPath;
    }
    
    public static void loadParams() {
    	synchronized (syncLock) {
    		// Loading runs only while the map is empty, so a setParam call made before the first
    		// load leaves the bundles unloaded.
    		if(storage.isEmpty()){
        		populateParams("inner_settings");
        		LoggerContainer.registerEvent(20, ParamStorage.class, 
        				"ParamStorage - creating new storage");
        		
        		System.out.println("ParamStorage - creating new storage");
        		// app.build_name must come from inner_settings, because it names the subdirectory
        		// that holds mutable_settings.
        		String salesOrg = storage.get("app.build_name");
        		String mutableSettingsFileName = "mutable_settings";
        		// For example, parametersDirPath "/opt/cfg" with build name "shop" gives
        		// "/opt/cfg/shop".
        		String path = parametersDirPath + File.separator + salesOrg;
        		
        		File mutableSettingsFile = new File(path);
        		if(mutableSettingsFile.exists()) {
        			LoggerContainer.registerEvent(30, 
                            ParamStorage.class, 
                            "ParamStorage - loading " + mutableSettingsFileName + " from " + path);
        			System.out.println("ParamStorage - loading " + mutableSettingsFileName + " from " + path);
        			populateParams(mutableSettingsFile,mutableSettingsFileName);
        		} else {
        			LoggerContainer.registerEvent(30, ParamStorage.class,
        					"ParamStorage - loading " + mutableSettingsFileName + " from jar");
        			System.out.println("ParamStorage - loading " + mutableSettingsFileName + " from jar");
        			populateParams(mutableSettingsFileName);
        		}
        		
        		populateParams("glossary");
        		populateParams("dberrors");
        		populateParams("version");
        		populateParams("version4");
        	}
    	}
    }
    
    public static void loadParams(String parametersDirPath) {
        setParametersDirPath(parametersDirPath);
        loadParams();
    }

    /**
     * A missing, empty or unreadable directory only logs the error, and loading continues with the
     * remaining bundles.
     */
    private static void populateParams(File propertiesDir, String bundleName) {
        try {
            tryToPopulateParams(propertiesDir, bundleName);
        } catch (AuErrorException e) {
            LoggerContainer.error(e.getMessage());
        }
    }
    
    private static void tryToPopulateParams(File propertiesDir, String bundleName) throws AuErrorException {
        // Recursive mode lets the bundle be found in a nested subdirectory.
        PropertiesDirectoryLoader loader = new PropertiesDirectoryLoader(propertiesDir, true);
        loader.getProperties(bundleName).forEach(new BiConsumer<Object, Object>() {
            public void accept(Object key, Object value) {
                setParam(key.toString(), value.toString());
            }
        });
    }

    private static void populateParams(String bundleName) {
        // ResourceBundle.getBundle throws MissingResourceException when the bundle is not on the
        // classpath, and that aborts the rest of loadParams.
        final ResourceBundle bundle = ResourceBundle.getBundle(bundleName);
        Enumeration<String> keys = bundle.getKeys();
        while (keys.hasMoreElements()) {
            String key = keys.nextElement();
            String value = bundle.getString(key);
            setParam(key, value);
        }
    }
// accessors ======================================================================================================================================

    public static String getParam(String key) throws MissingResourceException {
        loadParams();
        String value;
        synchronized (syncLock) {
            value = storage.get(key);
        }
        if (value == null) {
            // An absent key raises MissingResourceException rather than returning null.
            throw new MissingResourceException("Error: parameter [" + key + "] not found", "", "");
        }
        return value;
    }
    
    public static String getParam(String key, String defaultValue) {
        loadParams();
        String value;
        synchronized (syncLock) {
            value = storage.get(key);
        }
        if (value == null) {
            return defaultValue;
        }
        return value;
    }
    
    /**
     * syncLock is re-entrant for the loading thread, which calls this while already holding the
     * lock inside loadParams.
     */
    public static void setParam(String key, String value) {
        synchronized (syncLock) {
            storage.put(key, value);
        }
    }
}
