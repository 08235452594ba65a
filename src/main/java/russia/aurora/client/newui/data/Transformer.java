/*
 * Contract for the data layer behind a form. It builds datasources and stores them by name, then
 * refreshes, reloads, saves, validates and sends each one when given that name. Datasources call
 * back into it with their own name, and the command checks let a form ask whether an action may
 * run.
 */
package russia.aurora.client.newui.data;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuException;

import java.net.UnknownHostException;

import russia.aurora.client.newui.widget.commands.BaseAction;

public interface Transformer {

    public void update(String datasourceName, Object param) throws AuException, UnknownHostException ;

    public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception;

    public void refresh(String dataSourceName, Object param) throws Exception ;

    public void reload(String dataSourceName, Object param) throws Exception ;

    public void save(String dataSourceName) throws Exception;

    public void validate(String dataSourceName) throws Exception;

    public void send(String datasourceName) throws Exception;

    public void init(Object param) throws Exception;

    public void putDatasource(Datasource datasource);

    public Datasource getDatasource(String datasourceName);

    default Object getErrorList(){
        // Implementations that do not override this report no error list and return null.
        return null;
    }

    boolean checkRights(BaseAction command) throws Exception;

    boolean checkIncomingData(BaseAction command) throws Exception;
}
