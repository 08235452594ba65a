/*
 * Base for transformers that tracks whether a form's data has changed and registers datasources by
 * name. update, save and init only set the changed flag. isDataChanged combines that flag with an
 * ignore switch, a modal-child-form flag, an action-executed flag and each datasource descriptor's
 * model-changed flag, and clears the descriptor flags as it reads them. Rights and incoming-data
 * checks are delegated to the command.
 */
package ceab.aurora.client.newui.data;

import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.ui.Application;
import ceab.aurora.service.ObjectStorage;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuException;

import java.net.UnknownHostException;
import java.util.HashMap;

public abstract class AbstractTransformer implements Transformer{
    protected ObjectStorage objectStorage;
    protected Application application;
    protected Object param;
    /**
     * Keyed by datasource name; putting a second datasource with the same name replaces the first.
     */
    private HashMap<String, Datasource> datasources = new HashMap<String, Datasource>();
    protected boolean isDataChanged = false;
    protected boolean isIgnoreDataChanged = false;
    private boolean isDataChangedInModalChildForm = false;
    private boolean isActionExecuted = false;

    public AbstractTransformer(Application application){
        this.application = application;
        // The object storage is taken from the application once, at construction.
        objectStorage = application.getObjectStorage();
    }

    public AbstractTransformer(Application application, Object param){
        this.application = application;
        objectStorage = application.getObjectStorage();

        this.param = param;
    }

    @Override
    public void update(String dataSourceName, Object param) throws AuException, UnknownHostException {
        setDataChanged(true);
    }

    public boolean isDataChanged() {
        // The ignore switch overrides every other flag and leaves them all untouched.
        if(isIgnoreDataChanged){
            return false;
        }

        // When isDataChanged is false, a flag from a modal child form or an earlier executed
        // action yields true without reading any datasource, and marks the action as executed.
        if(!isDataChanged && (isDataChangedInModalChildForm || isActionExecuted)){
            setActionExecuted(true);
            return true; //может быть как только что закрылась дочерняя форма, так и после комманды 'отменить' (по этому переинициализируем и вернем true)
        }

        //может как то поумнее сделать
        for(Datasource datasource : datasources.values()){
            // Each descriptor must be a TableModelDescriptor, and its model-changed flag is
            // cleared as it is examined. Example: isDataChanged is false and there are two
            // datasources, only the second changed; the first pass clears the first flag, the
            // second returns true and sets isActionExecuted, so later calls return true at the
            // earlier check until setDataChanged(true) or setActionExecuted(false).
            TableModelDescriptor descriptor = ((TableModelDescriptor) datasource.getDescriptor());
            if((descriptor.isModelChanged() && !isDataChanged) || (isActionExecuted && !isDataChanged)){
                descriptor.setModelChanged(false);
                setActionExecuted(true);
                return true;
            }else{
                descriptor.setModelChanged(false);
                setActionExecuted(false);
            }
        }
        return false;
    }

    /**
     * Setting true makes isDataChanged() skip its change checks: it clears the descriptor flags,
     * also clears the action-executed flag when datasources exist, and returns false.
     */
    public void setDataChanged(boolean dataChanged) {
        isDataChanged = dataChanged;
    }

    public void setIgnoreDataChanged(boolean ignoreDataChanged) {
        isIgnoreDataChanged = ignoreDataChanged;
    }

    public void setDataChangedInModalChildForm(boolean dataChanged) {
        isDataChangedInModalChildForm = dataChanged;
    }

    public void setActionExecuted(boolean actionExecuted) {
        isActionExecuted = actionExecuted;
    }

    public boolean isActionExecuted() {
        return isActionExecuted;
    }

    @Override
    public void save(String dataSourceName) throws Exception {
        // Saving sets the changed flag, so the next isDataChanged() call reports false and clears
        // pending descriptor flags.
        setDataChanged(true);
    }

    @Override
    public void putDatasource(Datasource datasource){
        datasources.put(datasource.getName(), datasource);
    }

    @Override
    public Datasource getDatasource(String datasourceName){
        return datasources.get(datasourceName);
    }

    @Override
    public boolean checkRights(BaseAction command) throws Exception {
        return command.checkRights();
    }

    @Override
    public boolean checkIncomingData(BaseAction command) throws Exception {
        return command.checkIncomingData();
    }

    @Override
    public void init(Object param) throws Exception {
        // Resets the changed flag, so later descriptor and action flags are again reported by
        // isDataChanged.
        setDataChanged(false);
    }
}
