/*
 * Base for form transformers. It holds the application's object storage, an optional construction
 * parameter and the form's datasources keyed by name, and it tracks whether the form holds
 * changes. update and save set the isDataChanged flag and init clears it. isDataChanged combines
 * that flag with the modal-child flag, the action flag and each datasource's TableModelDescriptor
 * model-changed flag. Subclasses build datasources in makeDatasource and register them with
 * putDatasource so that getDatasource can find them by name.
 */
package compass.aurora.client.newui.data;

import compass.aurora.client.newui.widget.commands.BaseAction;
import compass.aurora.client.ui.Application;
import compass.aurora.service.ObjectStorage;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuException;

import java.net.UnknownHostException;
import java.util.HashMap;

public abstract class AbstractTransformer implements Transformer {
    protected ObjectStorage objectStorage;

    protected Application application;

    protected Object param;

    /**
     * Keyed by Datasource.getName(); registering a second datasource with the same name replaces
     * the first.
     */
    private HashMap<String, Datasource> datasources = new HashMap<String, Datasource>();

    protected boolean isDataChanged = false;

    protected boolean isIgnoreDataChanged = false;

    private boolean isDataChangedInModalChildForm = false;

    private boolean isActionExecuted = false;

    public AbstractTransformer(Application application) {
        this.application = application;
        objectStorage = application.getObjectStorage();
    }

    public AbstractTransformer(Application application, Object param) {
        this.application = application;
        objectStorage = application.getObjectStorage();
        this.param = param;
    }

    @Override
    public void update(String dataSourceName, Object param) throws AuException, UnknownHostException {
        setDataChanged(true);
    }

    /**
     * Returns true only while isDataChanged is false and ignoring is off. Once it returns true it
     * also sets the action flag, so later calls keep answering true through the early branch until
     * setDataChanged(true) or setActionExecuted(false). Example: with the flag false and one
     * descriptor whose modelChanged is true, the result is true and that descriptor's flag is
     * cleared; the next call returns true without reading any descriptor.
     */
    public boolean isDataChanged() {
        if (isIgnoreDataChanged) {
            return false;
        }

        if (!isDataChanged && ( isDataChangedInModalChildForm || isActionExecuted )) {
            setActionExecuted(true);
            return true;
        }

        // Every registered descriptor must be a TableModelDescriptor or the cast throws. Each
        // descriptor visited is reset to unchanged, and those after the first hit keep their flag
        // until a later call.
        for (Datasource datasource : datasources.values()) {
            TableModelDescriptor descriptor = (TableModelDescriptor) datasource.getDescriptor();
            if (descriptor.isModelChanged() && !isDataChanged || isActionExecuted && !isDataChanged) {
                descriptor.setModelChanged(false);
                setActionExecuted(true);
                return true;
            }
            descriptor.setModelChanged(false);
            setActionExecuted(false);
        }
        return false;
    }

    public void setDataChanged(boolean isDataChanged) {
        this.isDataChanged = isDataChanged;
    }

    public void setIgnoreDataChanged(boolean ignore) {
        this.isIgnoreDataChanged = ignore;
    }

    public void setDataChangedInModalChildForm(boolean isDataChangedInModalChild) {
        isDataChangedInModalChildForm = isDataChangedInModalChild;
    }

    public void setActionExecuted(boolean actionExecuted) {
        isActionExecuted = actionExecuted;
    }

    public boolean isActionExecuted() {
        return isActionExecuted;
    }

    @Override
    public void save(String dataSourceName) throws Exception {
        setDataChanged(true);
    }

    @Override
    public void putDatasource(Datasource datasource) {
        datasources.put(datasource.getName(), datasource);
    }

    @Override
    public Datasource getDatasource(String datasourceName) {
        return datasources.get(datasourceName);
    }

    @Override
    public boolean checkRights(BaseAction command)throws Exception {
        return command.checkRights();
    }

    @Override
    public boolean checkIncomingData(BaseAction command) throws Exception  {
        return command.checkIncomingData();
    }

    @Override
    public void init(Object param) throws Exception {
        setDataChanged(false);
    }
}
