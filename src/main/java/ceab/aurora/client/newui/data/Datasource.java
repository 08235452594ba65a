/*
 * Data source contract, typed by its descriptor: it reads with a filter, stores, saves, reloads
 * and validates data, and exposes its name and business-object wrapper.
 */
package ceab.aurora.client.newui.data;

public interface Datasource<T>{
    Object getData(Object filter) throws Exception;

    void setData(Object data);

    void save() throws Exception;

    void reload(Object filter) throws Exception;

    IAuroraBOWrapper getWrapper();

    T getDescriptor();

    String getName();

    void validate() throws Exception;
}
