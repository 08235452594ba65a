/*
 * Builds a two-field custom search row over CustomSearchModel: an operator picked from a list and
 * a free-text value beside it. The operator field's metadata opens a list described by
 * CUSTOM_FILTER_OPERATORS_LIST_DS and reports the pick under PARAM_PICKED_OPERATOR. Both accessors
 * write Strings back to the model.
 */
package compass.aurora.client.newui.data.model.descriptors;

import compass.aurora.client.newui.AuGridObjectPair;
import compass.aurora.client.newui.data.model.CustomSearchModel;
import compass.aurora.client.newui.data.model.ModelDescriptorsFactory;
import compass.aurora.client.newui.widget.AuItemSelection;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

import java.lang.reflect.InvocationTargetException;

public class CustomFilterModelDescriptor extends TableModelDescriptor {
    /**
     * Action key for opening the operator list from the operator field.
     */
    public static final String SHOW_OPERATORS = "SHOW_OPERATORS";


    public CustomFilterModelDescriptor(String descriptorName) throws InvocationTargetException, IllegalAccessException, InstantiationException, NoSuchMethodException {
        super(descriptorName);

        AuGridObjectPair idPair = new AuGridObjectPair("Operator", new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((CustomSearchModel) obj).getOperator();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((CustomSearchModel) obj).setOperator((String) value);
            }
        }, 10);
        // The operator pair is given a 50-wide title and a 100-wide field on top of the width of
        // 10 passed to its constructor.
        idPair.setTitleWidth(50);
        idPair.setFieldWidth(100);
        // The list descriptor comes from the factory, which is why this constructor declares
        // reflective exceptions.
        idPair.setMetadata(new AuItemSelection.ResultListActionData(SHOW_OPERATORS, "Operators", "PARAM_PICKED_OPERATOR",
                ModelDescriptorsFactory.createTableDescriptor("CUSTOM_FILTER_OPERATORS_LIST_DS"), "Operators", 0));
        idPair.setEditableControlType(3);
        idPair.putConstraints(0, 0);
        addColumn(idPair, true);

        AuGridObjectPair namePair = new AuGridObjectPair("Value", new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((CustomSearchModel) obj).getValue();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((CustomSearchModel) obj).setValue((String) value);
            }
        }, 100);
        // The value field sits at (1, 0) next to the operator at (0, 0); its widths are set after
        // addColumn, with a title width of 0 and a 200-wide field.
        namePair.putConstraints(1, 0);
        addColumn(namePair, true);
        namePair.setTitleWidth(0);
        namePair.setFieldWidth(200);
    }
}
