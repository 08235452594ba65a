/*
 * Defines a two-column editable table over ProductGroupModel: the international name and the
 * national name. Each column's accessor casts the bean and reads or writes one String property.
 * Unlike the glossary-based descriptors, the column titles are fixed literal strings.
 */
package ceab.aurora.client.newui.manager.masterdata.data.model.descriptors;

import ceab.aurora.client.newui.manager.masterdata.data.model.ProductGroupModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class ProductGroupModelDescriptor extends TableModelDescriptor {
    public ProductGroupModelDescriptor(String descriptorName) {
        super(descriptorName);

        //Интернациональное название
        AuTableColumn column= new AuTableColumn("InternationalName", new ObjectAccessor(){
            @Override
            public Object getValue(Object bean) throws Exception {
                return ((ProductGroupModel) bean).getInternationalName();
            }
            @Override
            public void setValue(Object bean, Object value) throws Exception {
                ((ProductGroupModel) bean).setInternationalName((String)value);
            }
        });
        addColumn(column);

        //Название на РОС языке
        column = new AuTableColumn("NationalName", new ObjectAccessor(){
            @Override
            public Object getValue(Object bean) throws Exception {
                return ((ProductGroupModel) bean).getNationalName();
            }
            @Override
            public void setValue(Object bean, Object value) throws Exception {
                ((ProductGroupModel) bean).setNationalName((String)value);
            }
        });
        addColumn(column);

    }
}
