/*
 * Contract between datasources and the logic that fills them: each data operation names its
 * datasource, datasources are registered and looked up by name, and commands are checked for
 * rights and incoming data.
 */
package ceab.aurora.client.newui.data;

import ceab.aurora.client.newui.widget.commands.BaseAction;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuException;

import java.net.UnknownHostException;

public interface Transformer {
    void update(String dataSourceName, Object param) throws AuException, UnknownHostException;

    /**
     * AbstractTransformer does not implement this, so each concrete transformer builds its own
     * datasources.
     */
    Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception;

    /**
     * GenericDatasource calls refresh from getData(filter) and reload from reload(filter), passing
     * the filter as param.
     */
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
     * Returns null unless an implementation overrides it.
     */
    default Object getErrorList(){
        return null;
    }
}
