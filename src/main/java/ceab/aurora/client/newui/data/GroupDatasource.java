/*
 * Extends the generic datasource with a second descriptor for totals, set at construction and
 * replaceable later; name, data and transformer handling are inherited unchanged.
 */
package ceab.aurora.client.newui.data;

import core.aurora.client.newui.TableModelDescriptor;

public class GroupDatasource extends GenericDatasource{
    protected TableModelDescriptor totalsDescriptor;


    public GroupDatasource(Object data, TableModelDescriptor tableModelDescriptor, Transformer transformer, TableModelDescriptor totalsDescriptor) {
        // The datasource name still comes from the main descriptor, not from the totals one.
        super(data, tableModelDescriptor, transformer);
        this.totalsDescriptor = totalsDescriptor;
    }

    public TableModelDescriptor getTotalsDescriptor() {
        return totalsDescriptor;
    }

    public void setTotalsDescriptor(TableModelDescriptor totalsDescriptor) {
        this.totalsDescriptor = totalsDescriptor;
    }
}
