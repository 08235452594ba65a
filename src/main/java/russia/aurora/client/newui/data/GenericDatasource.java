/*
 * Datasource backed by a table descriptor. It keeps its data in a field, hands refresh, reload,
 * save and validate to its transformer, and identifies itself in each of those calls by the
 * descriptor's name.
 */
package russia.aurora.client.newui.data;

import core.aurora.client.newui.TableModelDescriptor;

public class GenericDatasource implements Datasource<TableModelDescriptor> {

    private String name;

    protected Object data;

    protected TableModelDescriptor tableModelDescriptor;

    protected Transformer transformer;

    protected IAuroraBOWrapper wrapper;

    public GenericDatasource(Object data, TableModelDescriptor tableModelDescriptor, Transformer transformer) {
        // The descriptor name becomes the identifier passed to every transformer call and the key
        // under which putDatasource stores this datasource.
        this.name = tableModelDescriptor.getDescriptorName();
        this.data = data;
        this.tableModelDescriptor = tableModelDescriptor;
        this.transformer = transformer;
    }

    @Override
    public Object getData(Object param) throws Exception{
        // refresh runs before data is read, so any data assigned during refresh is what gets
        // returned. The no-argument getData skips the refresh.
        transformer.refresh(name, param);
        return data;
    }

    public Object getData() {
        return data;
    }

    @Override
    public void setData(Object data) {
        this.data = data;
    }

    @Override
    public void save() throws Exception{
        transformer.save(name);
    }

    @Override
    public TableModelDescriptor getDescriptor() {
        return this.tableModelDescriptor;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void validate() throws Exception{
        transformer.validate(name);
    }

    public void convertBoToModel(Object sourceBo) {
        data = sourceBo;
    }

    public void convertModelToBo(){
    }

    @Override
    public IAuroraBOWrapper getWrapper() {
        // Null until setWrapper is called.
        return this.wrapper;
    }

    public void setWrapper(IAuroraBOWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void reload(Object param) throws Exception{
        transformer.reload(name, param);
    }
}
