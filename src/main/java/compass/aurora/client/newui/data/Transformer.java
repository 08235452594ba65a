/*
 * Form-side controller that builds datasources from table descriptors and registers them by name.
 * It runs refresh, reload, save, validate and send on a datasource named by string, and checks
 * rights and incoming data for actions.
 */
package compass.aurora.client.newui.data;

import compass.aurora.client.newui.widget.commands.BaseAction;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuException;

import java.net.UnknownHostException;

public interface Transformer {
    void update(String dataSourceName, Object param) throws AuException, UnknownHostException;
    Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception;
    void refresh(String dataSourceName, Object param) throws Exception;
    void reload(String dataSourceName, Object param) throws Exception;
    void save(String dataSourceName) throws Exception;
    void validate(String dataSourceName) throws Exception; 
    void send(String dataSourceName) throws Exception;
    void init(Object param) throws Exception;
    void putDatasource(Datasource datasource);
    Datasource getDatasource(String datasourceName);
    boolean checkRights(BaseAction command) throws Exception;
    boolean checkIncomingData(BaseAction command) throws Exception;
    /**
     * Defaults for optional queries: no child descriptor info, zero modified and deleted rows, no
     * error list, and a model-changed reset that does nothing.
     */
    default Object getChildDescriptorsInfo() throws Exception {
    	return null;
    }
    default int getModifiedRowsCount(){return 0;}
    default int getDeletedRowsCount(){return 0;}
    default  Object getErrorList(){return null;}
    default void resetModelChanged(boolean value){};
}
