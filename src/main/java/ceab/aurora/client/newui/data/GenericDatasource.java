/*
 * Datasource over a TableModelDescriptor that holds a data object and passes getData(filter),
 * save, validate and reload to its Transformer under its own name. getData(filter) asks the
 * transformer to refresh by name and then returns the current data field, so a refresh shows up
 * here only if it sets this object's data.
 */
package ceab.aurora.client.newui.data;

import core.aurora.client.newui.TableModelDescriptor;

public class GenericDatasource implements Datasource<TableModelDescriptor> {
    private String name;
    protected Object data;              //объект, который содержит данные подчиненного уровня
    protected TableModelDescriptor tableModelDescriptor;
    protected Transformer transformer;
    protected IAuroraBOWrapper wrapper;

    public GenericDatasource(Object data, TableModelDescriptor tableModelDescriptor, Transformer transformer){
        // The descriptor must be non-null; its name is read once here, and every transformer call
        // uses it.
        this.name = tableModelDescriptor.getDescriptorName();   //может и не нужно название
        this.data = data;
        this.tableModelDescriptor = tableModelDescriptor;
        this.transformer = transformer;
    }

    @Override
    public Object getData(Object filter) throws Exception {
        transformer.refresh(name, filter);
        return data;
    }

    /**
     * Returns the stored data without calling the transformer, unlike getData(filter).
     */
    public Object getData(){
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
    public void validate() throws Exception {
        transformer.validate(name);
    }

    public void convertBoToModel(Object sourceBo){
        // Stores the object as is, without conversion.
        data = sourceBo;
    }

    public void convertModelToBo(){

    }

    @Override
    public IAuroraBOWrapper getWrapper() {
        // Stays null until setWrapper is called, because the constructor does not set it.
        return wrapper;
    }

    public void setWrapper(IAuroraBOWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void reload(Object filter) throws Exception {
        transformer.reload(name, filter);
    }
}
