/*
 * Builds a two-field descriptor for picking a ship-to and a distribution channel on an
 * OrderStatusModel, using AuGridObjectPair entries with both getters and setters. The ship-to pair
 * reads and writes shipTo as a single-entry STRING field. The channel pair reads and writes
 * channel through combo-box metadata built from labels the caller supplies.
 */
package compass.aurora.client.newui.compass.fulfillment.data.model.descriptors;

import compass.aurora.client.newui.AuGridObjectPair;
import compass.aurora.client.newui.compass.fulfillment.data.model.OrderStatusModel;
import compass.aurora.client.newui.compass.search.AuComboBoxListFieldMeta;
import compass.aurora.client.newui.compass.search.AuListSelectionFieldMeta;
import compass.aurora.service.SearchDataType;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

public class SelectCheckOrderManagerModelDescriptor extends TableModelDescriptor {

    /**
     * Both pairs pass this as the last putConstraints argument and FIELD_HEIGHT_CELLS as the
     * third.
     */
    private static final int MAX_FIELD_WIDTH = 250;
    private static final int FIELD_HEIGHT_CELLS = 1;
    public static final String SHIP_TO_COLUMN_NAME = "Ship-to";
    public static final String CHANNEL_COLUMN_NAME = "Distribution channel";

    /**
     * comboBoxData is cast unchecked to List<String> further down, so a non-List argument throws
     * ClassCastException during construction.
     */
    public SelectCheckOrderManagerModelDescriptor(String descriptorName, Object comboBoxData) throws InvocationTargetException, IllegalAccessException, InstantiationException, NoSuchMethodException {
        super(descriptorName);
        {
            // setValue casts the incoming value to String, so any non-null, non-String value
            // throws ClassCastException; null passes through unchanged.
            AuGridObjectPair shipToPair = new AuGridObjectPair(SHIP_TO_COLUMN_NAME, new ObjectAccessor() {
                @Override
                public Object getValue(Object object) throws Exception {
                    return ((OrderStatusModel) object).getShipTo();
                }

                @Override
                public void setValue(Object object, Object value) throws Exception {
                    ((OrderStatusModel) object).setShipTo((String) value);
                }
            });
            // Only this pair calls setGridHeight and only the channel pair calls setFieldWidth.
            // The two putConstraints calls differ just in their second argument: 0 here, 1 for
            // channel.
            shipToPair.setEditableControlType(11);
            shipToPair.putConstraints(0, 0, FIELD_HEIGHT_CELLS, 25, MAX_FIELD_WIDTH);
            shipToPair.setGridHeight(FIELD_HEIGHT_CELLS);
            // Besides the STRING type and the "=" operator, this metadata also calls
            // setSimpleField and setOnlyOneEntryAllowed.
            shipToPair.setMetadata(AuListSelectionFieldMeta.Builder()
                    .setDataType(SearchDataType.STRING)
                    .setOperators("=")
                    .setSimpleField()
                    .setOnlyOneEntryAllowed()
                    .build());
            addColumn(shipToPair, true);
        }
        {
            AuGridObjectPair channelPair = new AuGridObjectPair(CHANNEL_COLUMN_NAME, new ObjectAccessor() {
                @Override
                public Object getValue(Object object) throws Exception {
                    return ((OrderStatusModel) object).getChannel();
                }

                @Override
                public void setValue(Object object, Object value) throws Exception {
                    ((OrderStatusModel) object).setChannel((String) value);
                }
            });

            channelPair.putConstraints(0, 1, FIELD_HEIGHT_CELLS, 25, MAX_FIELD_WIDTH);
            channelPair.setFieldWidth(422);
            channelPair.setEditableControlType(15);
            channelPair.setMetadata(AuComboBoxListFieldMeta.Builder()
                    .setComboBoxLabels((List<String>) comboBoxData)
                    .build());
            // Both pairs pass true as the second addColumn argument and supply no renderer or
            // editor.
            addColumn(channelPair, true);
        }
    }
}
