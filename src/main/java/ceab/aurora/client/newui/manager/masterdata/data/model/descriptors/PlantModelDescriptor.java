/*
 * Defines a single-field descriptor for choosing a plant. The field shows and edits the PlantModel
 * name, and it carries a ResultListActionData. That metadata links the field to a plant list
 * table, built from the PLANT_FILTER_SEARCH_LIST_DS descriptor, under the action key SHOW_PLANT.
 */
package ceab.aurora.client.newui.manager.masterdata.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.data.model.ModelDescriptorsFactory;
import ceab.aurora.client.newui.data.model.PlantModel;
import ceab.aurora.client.newui.widget.AuItemSelection;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

import java.lang.reflect.InvocationTargetException;

public class PlantModelDescriptor extends TableModelDescriptor {

    /**
     * The action key stored in the field metadata. Code that handles the action can compare
     * against this constant instead of repeating the literal.
     */
    public static final String SHOW_PLANT = "SHOW_PLANT";

    /**
     * The constructor catches none of the four checked reflection exceptions, so every caller must
     * handle or declare them.
     */
    public PlantModelDescriptor(String descriptorName)
            throws InvocationTargetException, NoSuchMethodException,
                InstantiationException, IllegalAccessException {
        super(descriptorName);

        AuGridObjectPair column =
            new AuGridObjectPair(Glossary.get("glossary.plant"), new ObjectAccessor() {
                @Override
                public Object getValue(Object bean) throws Exception {
                    // Unchecked cast: a bean of another type throws ClassCastException.
                    return ((PlantModel) bean).getName();
                }

                @Override
                public void setValue(Object bean, Object value) throws Exception {
                    ((PlantModel) bean).setName((String) value);
                }
            });
        column.setTitleWidth(120);
        column.putConstraints(0, 0);
        // The control type is given only as the literal 3. Changing it changes which editor the
        // field uses.
        column.setEditableControlType(3);

        // Arguments in order: the action key, a Russian list title, an empty string, the table
        // descriptor for the list, a Russian caption for opening the list, and 0. The list
        // descriptor is created once, when this descriptor is constructed.
        column.setMetadata(new AuItemSelection.ResultListActionData(
                SHOW_PLANT,
                "Список заводов", "",
                ModelDescriptorsFactory.createTableDescriptor(
                        "PLANT_FILTER_SEARCH_LIST_DS"),
                        "Открыть список заводов",
                        0));

        // The single field is added with the boolean flag set to true. The column-only overload is
        // used elsewhere in these files.
        addColumn(column, true);
    }

}
