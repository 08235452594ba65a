/*
 * Contract for a named data source that delegates its loading, saving and validation, and exposes
 * its descriptor and business-object wrapper.
 */
package russia.aurora.client.newui.data;

public interface Datasource<T> {

    public Object getData(Object param) throws Exception;

    public void setData(Object data);

    public void save() throws Exception ;

    public void reload(Object param) throws Exception;

    public IAuroraBOWrapper getWrapper();

    public T getDescriptor();

    public String getName();

    public void validate() throws Exception;
}
