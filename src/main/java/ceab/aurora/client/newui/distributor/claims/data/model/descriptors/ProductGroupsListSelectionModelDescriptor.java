/*
 * Builds a table model descriptor, under the given key, with one editable column over
 * ProductGroupModel rows that reads and writes the group name through an ObjectAccessor. The
 * column's metadata embeds a second descriptor that ClaimsModelDescriptorsFactory creates for the
 * key GROUPS_LIST_ITEM_MODEL_DS, so that call runs during construction. No exception is caught
 * here, so the declared reflection exceptions and any other failure reach the caller of this
 * constructor.
 */
package ceab.aurora.client.newui.distributor.claims.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.distributor.claims.data.model.ClaimsModelDescriptorsFactory;
import ceab.aurora.client.newui.distributor.claims.data.model.ProductGroupModel;
import ceab.aurora.client.newui.widget.AuItemSelection;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

import java.lang.reflect.InvocationTargetException;

public class ProductGroupsListSelectionModelDescriptor extends TableModelDescriptor {

    public ProductGroupsListSelectionModelDescriptor(String key) throws InvocationTargetException,
                                                                        NoSuchMethodException,
                                                                        InstantiationException,
                                                                        IllegalAccessException {
        super(key);

        AuGridObjectPair groupPair = new AuGridObjectPair("Группа", new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                // Rows must be ProductGroupModel; any other object throws ClassCastException here.
                ProductGroupModel prod = (ProductGroupModel)obj;
                return prod.getName();
            }
            // Writing casts the new value to String, so a non-String value throws
            // ClassCastException before setName is reached.
            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((ProductGroupModel)obj).setName((String)value);
            }
        });
        groupPair.setEditableControlType(3);
        groupPair.setMetadata(new AuItemSelection.ResultListActionData("",
                                                       "Список групп",
                                                       "",
                                                       ClaimsModelDescriptorsFactory.createTableDescriptor(
                                                             "GROUPS_LIST_ITEM_MODEL_DS"),
                                                       "Список групп",
                                                       Integer.valueOf(0)));
        groupPair.putConstraints(0, 0, 2, 0, 0);
        addColumn(groupPair, true);
    }
}
