/*
 * Defines a single-field descriptor for choosing a price list type. The field shows and edits the
 * PriceListTypeModel name and carries ResultListActionData. That metadata connects the field to a
 * search list built from PRICELIST_TYPE_FILTER_SEARCH_LIST_DS under the action key
 * SHOW_PRICELIST_TYPE.
 */
package ceab.aurora.client.newui.manager.masterdata.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.data.model.ModelDescriptorsFactory;
import ceab.aurora.client.newui.data.model.PriceListTypeModel;
import ceab.aurora.client.newui.widget.AuItemSelection;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

import java.lang.reflect.InvocationTargetException;

public class PriceListTypeModelDescriptor extends TableModelDescriptor {

    /**
     * The key placed in the field metadata, kept public so that code handling the action can match
     * it.
     */
    public static final String SHOW_PRICELIST_TYPE = "SHOW_PRICELIST_TYPE";

    /**
     * No exception is caught, so callers must deal with all four checked reflection exceptions.
     */
    public PriceListTypeModelDescriptor(String descriptorName)
            throws InvocationTargetException, NoSuchMethodException,
            InstantiationException, IllegalAccessException {
        super(descriptorName);

        AuGridObjectPair column =
                new AuGridObjectPair(Glossary.get("glossary.pricelist_type"), new ObjectAccessor() {
                    @Override
                    public Object getValue(Object bean) throws Exception {
                        return ((PriceListTypeModel) bean).getName();
                    }

                    @Override
                    public void setValue(Object bean, Object value) throws Exception {
                        ((PriceListTypeModel) bean).setName((String) value);
                    }
                });
        column.setTitleWidth(120);
        column.putConstraints(0, 0);
        // The control type is the bare literal 3, the same value the plant selector uses.
        column.setEditableControlType(3);

        // Arguments in order: the action key, a Russian title, an empty string, the list table
        // descriptor created now by the factory, a Russian caption for opening the list, and 0.
        column.setMetadata(new AuItemSelection.ResultListActionData(SHOW_PRICELIST_TYPE,
                "Список региональных прайс-листов", "",
                ModelDescriptorsFactory.createTableDescriptor("PRICELIST_TYPE_FILTER_SEARCH_LIST_DS"),
                "Открыть список региональных прайс-листов", 0));

        // Added with the flag set to true, as the plant selector is.
        addColumn(column, true);
    }

}
