/*
 * Defines a two-column editable table over SAPDistributorTypeModel: a code column and a name
 * column. Each accessor casts the bean and reads or writes one String property. Both titles are
 * literal strings, one in English and one in Russian, rather than glossary lookups.
 */
package ceab.aurora.client.newui.manager.masterdata.data.model.descriptors;

import ceab.aurora.client.newui.manager.masterdata.data.model.SAPDistributorTypeModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class SAPDistributorTypeModelDescriptor extends TableModelDescriptor {
    public SAPDistributorTypeModelDescriptor(String descriptorName) {
        super(descriptorName);

        //Код SAP
        AuTableColumn column= new AuTableColumn("SapCode", new ObjectAccessor(){
            @Override
            public Object getValue(Object bean) throws Exception {
                return ((SAPDistributorTypeModel) bean).getSapCode();
            }
            @Override
            public void setValue(Object bean, Object value) throws Exception {
                ((SAPDistributorTypeModel) bean).setSapCode((String)value);
            }
        });
        addColumn(column);

        //Наименование
        column= new AuTableColumn("Тип оплаты SAP", new ObjectAccessor(){
            @Override
            public Object getValue(Object bean) throws Exception {
                return ((SAPDistributorTypeModel) bean).getName();
            }
            @Override
            public void setValue(Object bean, Object value) throws Exception {
                ((SAPDistributorTypeModel) bean).setName((String)value);
            }
        });
        // The last of the two columns. The name column follows the code column.
        addColumn(column);
    }
}
