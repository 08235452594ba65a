/*
 * A base Application with three working parts: an object-storage holder, a key-value property map,
 * and exception handling. Every other interface method throws UnsupportedOperationException, so a
 * subclass must override whichever of them its callers use. Properties accept any Object key and
 * value and persist until removed one by one or cleared together. handle sends an AuException to
 * its own log method and any other exception to LoggerContainer.error.
 */
package ceab.aurora.client.ui;

import ceab.aurora.client.service.progress.AuProgressWatcher;
import ceab.aurora.client.ui.actions.ActionContainer;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.AuException;
import core.aurora.service.PrintManager;
import core.aurora.service.log.LoggerContainer;

import java.awt.Component;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class BasicApplication implements Application {
    /**
     * The synchronized wrapper locks each single call, but a sequence such as containsProperty
     * then getProperty is not atomic. HashMap accepts null values, so a null from getProperty does
     * not tell a missing key from a key stored with null; containsProperty does.
     */
    private Map propertiesMap = Collections.synchronizedMap(new HashMap(1));
    /**
     * Stays null until a subclass calls setObjectStorage.
     */
    private ObjectStorage storage;

    public ObjectStorage getObjectStorage() {
        return storage;
    }

    protected void setObjectStorage(ObjectStorage storage) {
        this.storage = storage;
    }

    /**
     * From here on, members other than the property and handle methods have no behaviour in this
     * class and throw when called.
     */
    public int getUserTypeCode() {
        throw new UnsupportedOperationException();
    }

    public void authorize(boolean forceAlert) throws Exception {
        throw new UnsupportedOperationException();
    }

    public void startWork(boolean hideMenu) {
        throw new UnsupportedOperationException();
    }

    public void stopWork() {
        throw new UnsupportedOperationException();
    }

    public void logoff() {
        throw new UnsupportedOperationException();
    }

    public PaneContainer getPaneContainer() {
        throw new UnsupportedOperationException();
    }

    public ActionContainer getActionContainer() {
        throw new UnsupportedOperationException();
    }

    public java.awt.Component getComponent() {
        throw new UnsupportedOperationException();
    }

    public Component getVisualComponent() {
        throw new UnsupportedOperationException();
    }

    public PrintManager getPrintManager() {
        throw new UnsupportedOperationException();
    }

    public AuProgressWatcher getProgressWatcher() {
        throw new UnsupportedOperationException();
    }

    public void setStatus(Object sign) {
        throw new UnsupportedOperationException();
    }

    public void setActionStarted(boolean actionStarted) {
        throw new UnsupportedOperationException();
    }

    public boolean isActionStarted() {
        throw new UnsupportedOperationException();
    }

    public void setContinuedAction(boolean continuedAction) {
        throw new UnsupportedOperationException();
    }

    public boolean isContinuedAction() {
        throw new UnsupportedOperationException();
    }

    public ModalDialogContainer getModalDialogContainer() {
        throw new UnsupportedOperationException();
    }

    public int getRelativeHeight(int factor) {
        throw new UnsupportedOperationException();
    }

    public int getRelativeWidth(int factor) {
        throw new UnsupportedOperationException();
    }

    public boolean isArchiveApplication() {
        throw new UnsupportedOperationException();
    }

    public Object getProperty(Object key) {
        return propertiesMap.get(key);
    }

    public boolean containsProperty(Object key) {
        return propertiesMap.containsKey(key);
    }

    /**
     * Returns the value previously stored under the key, or null if there was none.
     */
    public Object putProperty(Object key, Object value) {
        return propertiesMap.put(key, value);
    }

    public void clearProperties() {
        propertiesMap.clear();
    }

    /**
     * Only exceptions of type AuException are logged through their own log; all others, including
     * runtime exceptions, go to the shared logger.
     */
    public void handle(Exception e) {
        if (e instanceof AuException) {
            ((AuException) e).log();
        } else {
            LoggerContainer.error(e);
        }
    }

    /**
     * Removing a key that is not present does nothing.
     */
    public void clearProperty(Object key) {
        propertiesMap.remove(key);
    }

    public boolean isFlavourMigration() {
        throw new UnsupportedOperationException();
    }
}
