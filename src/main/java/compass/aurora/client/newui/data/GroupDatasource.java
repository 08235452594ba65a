/*
 * Generic datasource that carries a second table descriptor for totals beside the main one; the
 * name and all delegation still come from the main descriptor.
 */
package compass.aurora.client.newui.data;

import core.aurora.client.newui.TableModelDescriptor;

public class GroupDatasource extends GenericDatasource {

    protected TableModelDescriptor totalsDescriptor;

    public GroupDatasource(Object data, TableModelDescriptor tableModelDescriptor,
                           Transformer transformer, TableModelDescriptor totalsDescriptor) {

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
