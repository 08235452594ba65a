/*
 * Base for transformers that hold a form's datasources by name and track whether their data has
 * changed. update and save set the changed flag and init clears it. isDataChanged combines that
 * flag with the ignore flag, the modal-child flag, the action flag and each table descriptor's
 * model-changed flag. Rights checks and incoming-data checks are delegated to the command itself.
 */
package russia.aurora.client.newui.data;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuException;

import java.net.UnknownHostException;
import java.util.HashMap;

import russia.aurora.client.newui.widget.commands.BaseAction;
import russia.aurora.client.ui.Application;
import russia.aurora.service.ObjectStorage;

public abstract class AbstractTransformer implements Transformer {

    protected ObjectStorage objectStorage;
    protected Application application;
    protected Object param;
    /**
     * Keyed by Datasource.getName(). Putting a second datasource with the same name replaces the
     * first.
     */
    private HashMap<String, Datasource> datasources = new HashMap<>();
    protected boolean isDataChanged = false;
    protected boolean isIgnoreDataChanged = false;

    /**
     * если в of существует дочерняя форма, то на нее повесится слушатель и изменение состояния передастся родительской форме
     */
    private boolean isDataChangedInModalChildForm = false;

    /**
     *  если среди команд есть такая, чьи действия могут изменить данные в таблицах
     */
    private boolean isActionExecuted = false;

    /**
     * Both constructors read the object storage from the application, so application must not be
     * null.
     */
    public AbstractTransformer(Application application){
        this.application = application;
        this.objectStorage = application.getObjectStorage();
    }

    public AbstractTransformer(Application application, Object param){
        this.application = application;
        this.objectStorage = application.getObjectStorage();
        this.param = param;
    }

    @Override
    public void update(String dataSourceName, Object param) throws AuException, UnknownHostException {
        this.setDataChanged(true);
    }

    /**
     * обрабатывается isDataChanged и флаги из форм
     * определяется отличие модели в дескрипторе от модели, с которой пришли данные с сервера
     */
    public boolean isDataChanged() {
        // The ignore flag overrides every other flag.
        if (isIgnoreDataChanged){
            return false;
        } else if (!isDataChanged && (isDataChangedInModalChildForm || isActionExecuted)) {
            setActionExecuted(true);
            return true;
        } else {
            // At this point the action flag can be true only if isDataChanged is true. A
            // datasource therefore counts as changed only when its descriptor says so and
            // isDataChanged is false. Example: after update, isDataChanged is true, so every
            // descriptor's flag is reset and false is returned.
            for (Datasource datasource : datasources.values()) {
                // Every registered datasource must carry a TableModelDescriptor, or this cast
                // fails.
                TableModelDescriptor descriptor = (TableModelDescriptor) datasource.getDescriptor();
                if ((descriptor.isModelChanged() && !isDataChanged) || isActionExecuted && !isDataChanged) {
                    descriptor.setModelChanged(false);
                    setActionExecuted(true);
                    // This returns at the first changed descriptor in hash order, so descriptors
                    // not yet visited keep their model-changed flag for the next call.
                    return true;
                } else {
                    descriptor.setModelChanged(false);
                    // Resetting the action flag on each unchanged datasource clears a change left
                    // over from an earlier true result.
                    setActionExecuted(false);
                }
            }
            return false;
        }

    }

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
    public void save(String dataSourceName) throws Exception{
        this.setDataChanged(true);
    }

    @Override
    public void putDatasource(Datasource datasource) {
        this.datasources.put(datasource.getName(), datasource);
    }

    @Override
    public Datasource getDatasource(String datasourceName) {
        return datasources.get(datasourceName);
    }

    @Override
    public boolean checkRights(BaseAction command) throws Exception {
        return command.checkRights();
    }

    @Override
    public boolean checkIncomingData(BaseAction command)throws Exception{
        return command.checkIncomingData();
    }

    @Override
    public void init(Object param) throws Exception{
        this.setDataChanged(false);
    }
}
