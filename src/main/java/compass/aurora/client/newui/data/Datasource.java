/*
 * Contract for a named form data holder with a typed descriptor, a wrapper, and save, reload and
 * validate operations.
 */
package compass.aurora.client.newui.data;

public interface Datasource<T> {
    Object getData(Object param) throws Exception;
    void setData(Object data);
    void save() throws Exception;
    void reload(Object param) throws Exception;
    IAuroraBOWrapper getWrapper();
    T getDescriptor();
    String getName();
    void validate() throws Exception;
}
