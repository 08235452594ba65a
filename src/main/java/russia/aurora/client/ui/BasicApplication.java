/*
 * Base Application that really implements only a synchronized property map, the object storage
 * reference and exception handling. Every other Application method throws
 * UnsupportedOperationException, so a subclass must override each one it expects to be called.
 */
package russia.aurora.client.ui;

import core.aurora.service.AuException;
import core.aurora.service.PrintManager;
import core.aurora.service.log.LoggerContainer;

import java.awt.Component;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import russia.aurora.client.service.progress.AuProgressWatcher;
import russia.aurora.client.ui.actions.ActionContainer;
import russia.aurora.service.ObjectStorage;

public class BasicApplication implements Application {
    /**
     * Synchronized so properties can be read and written from different threads; keys and values
     * are untyped.
     */
    private Map propertiesMap = Collections.synchronizedMap(new HashMap(1));
    private ObjectStorage storage;

    @Override
    public ObjectStorage getObjectStorage() {
        return storage;
    }

    /**
     * Protected so only subclasses supply the storage; getObjectStorage returns null until they
     * do.
     */
    protected void setObjectStorage(ObjectStorage storage) {
        this.storage = storage;
    }

    @Override
    public int getUserTypeCode() {
        // Unsupported here, like every other method below that throws: calling it on a plain
        // BasicApplication fails at run time.
        throw new UnsupportedOperationException();
    }

    @Override
    public void authorize(boolean isLoginEnabled) throws Exception {
        throw new UnsupportedOperationException();
    }

    @Override
    public void startWork(boolean isExpireAlert) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void stopWork() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void logoff() {
        throw new UnsupportedOperationException();
    }

    @Override
    public PaneContainer getPaneContainer() {
        throw new UnsupportedOperationException();
    }

    @Override
    public ActionContainer getActionContainer() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Component getComponent() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Component getVisualComponent() {
        throw new UnsupportedOperationException();
    }

    @Override
    public PrintManager getPrintManager() {
        throw new UnsupportedOperationException();
    }

    @Override
    public AuProgressWatcher getProgressWatcher() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setStatus(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setActionStarted(boolean started) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isActionStarted() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setContinuedAction(boolean continued) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isContinuedAction() {
        throw new UnsupportedOperationException();
    }

    @Override
    public ModalDialogContainer getModalDialogContainer() {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getRelativeHeight(int percent) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getRelativeWidth(int percent) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isArchiveApplication() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object getProperty(Object key) {
        return propertiesMap.get(key);
    }

    @Override
    public boolean containsProperty(Object key) {
        return propertiesMap.containsKey(key);
    }

    /**
     * Returns the value the key held before, or null if it had none.
     */
    @Override
    public Object putProperty(Object key, Object value) {
        return propertiesMap.put(key, value);
    }

    @Override
    public void clearProperties() {
        // Removes all properties, including the form parameters that AuPane stores here.
        propertiesMap.clear();
    }

    @Override
    public void handle(Exception e) {
        // AuException instances log themselves; any other exception goes to the shared logger.
        if (e instanceof AuException) {
            ((AuException) e).log();
        } else {
            LoggerContainer.error(e);
        }
    }

    @Override
    public void clearProperty(Object key) {
        // Removing a key that is absent does nothing.
        propertiesMap.remove(key);
    }

    @Override
    public boolean isFlavourMigration() {
        throw new UnsupportedOperationException();
    }
}
