/*
 * Reads a resource bundle as Properties from a settings directory, looking first in the directory
 * itself and optionally in its subdirectories, depth first. The constructor rejects a directory
 * that is missing, is not a directory, or is empty. Each lookup builds a class loader rooted at
 * one directory.
 */
package core.aurora.service;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;

public class PropertiesDirectoryLoader {

    private final File directory;
    private final boolean recursively;
    
    /**
     * Only the top directory is validated. Subdirectories visited during recursion are not
     * checked.
     */
    public PropertiesDirectoryLoader(File directory, boolean recursively) throws AuErrorException {
        checkDirectory(directory);
        this.directory = directory;
        this.recursively = recursively;
    }
    
    private void checkDirectory(File directory) throws AuErrorException {
        if (!directory.exists()) {
            throw new AuErrorException(
                    "Папка настроек " + directory.getName() + " не существует");
        } else if (!directory.isDirectory()) {
            throw new AuErrorException(directory.getName() + " не является папкой настроек");
        } else if (directory.list().length == 0) {
            // list() is non-null here because isDirectory already passed.
            throw new AuErrorException("Папка настроек " + directory.getName() + " пуста");
        }
    }
    
    public Properties getProperties(String bundleName) throws AuErrorException {
       return loadPropertiesFromDir(directory, bundleName);
    }
    
    private Properties loadPropertiesFromDir(File dir, String bundleName) throws AuErrorException {
       try {
           return tryToLoadPropertiesFromDir(dir, bundleName);
       } catch (MalformedURLException e) {
           throw new AuErrorException(e);
       } catch (MissingResourceException mre) {
            // After a miss, each subdirectory is searched in listFiles order, and the first one
            // holding the bundle wins. A failure inside a subdirectory is swallowed so the next
            // one is tried. If none has the bundle, the original miss is rethrown wrapped in
            // AuErrorException.
            if (recursively) {
                Properties result = null;
                for (File f : dir.listFiles()) {
                    if (f.isDirectory()) {
                        try {
                            result = loadPropertiesFromDir(f, bundleName);
                        } catch (AuErrorException notInSubdir) {
                            // not found in this subdirectory, try the next one
                        }
                    }
                    if (result != null) return result;
                }
            }
            throw new AuErrorException(mre);
       }
    }
    
    private Properties tryToLoadPropertiesFromDir(File dir, String bundleName) throws MalformedURLException {
        Properties result = new Properties(); 
        URL resourceURL = dir.toURI().toURL();
        // A null parent makes the bootstrap loader the delegate, so the application classpath is
        // not searched and only files under dir can match.
        URLClassLoader classLoader = new URLClassLoader(new URL[]{resourceURL}, null);
        // Locale.getDefault selects locale-specific variants of bundleName in dir before the base
        // file.
        final ResourceBundle bundle = ResourceBundle.getBundle(bundleName, Locale.getDefault(), classLoader);
        for (String key : bundle.keySet()) {
            Object value = bundle.getObject(key);
            result.put(key, value);
        }
        return result;
    }
}
