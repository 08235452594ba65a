/*
 * Datasource that stores its data object and hands refresh, save, validate and reload to its
 * transformer, identifying itself by the descriptor's name.
 */
package compass.aurora.client.newui.data;

import core.aurora.client.newui.TableModelDescriptor;

public class GenericDatasource implements Datasource<TableModelDescriptor> {

    private String name;
    protected Object data;
    protected TableModelDescriptor tableModelDescriptor;
    protected Transformer transformer;
    protected IAuroraBOWrapper wrapper;


    public GenericDatasource(Object data, TableModelDescriptor tableModelDescriptor, Transformer transformer) {
        // The name comes from the descriptor and is the key under which transformers register and
        // look up this datasource.
        this.name = tableModelDescriptor.getDescriptorName();
        this.data = data;
        this.tableModelDescriptor = tableModelDescriptor;
        this.transformer = transformer;
    }

    @Override
    public Object getData(Object param) throws Exception {
        // The transformer refreshes first and may replace the data through setData; the field is
        // read afterwards, so the refreshed value is returned.
        transformer.refresh(name, param);
        return data;
    }

    /**
     * Returns the current data without triggering a refresh.
     */
    public Object getData() {
        return data;
    }

    @Override
    public void setData(Object data) {
        this.data = data;
    }

    @Override
    public void save() throws Exception {
        transformer.save(name);
    }

    @Override
    public TableModelDescriptor getDescriptor() {
        return tableModelDescriptor;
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

    public void convertModelToBo() {
    }

    @Override
    public IAuroraBOWrapper getWrapper() {
        return wrapper;
    }

    public void setWrapper(IAuroraBOWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void reload(Object param) throws Exception{
        transformer.reload(name, param);
    }

}
