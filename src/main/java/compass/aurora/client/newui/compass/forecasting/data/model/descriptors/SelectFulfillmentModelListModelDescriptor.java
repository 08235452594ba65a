/*
 * Describes a two-column table for selecting fulfillment orders: a Ship To text field bound to the
 * ship-to of an OrderStatusModel, and a Distribution channel checkbox list bound to its channel.
 * The constructor's param supplies the checkbox labels. A width estimate over those labels decides
 * how many cell rows the checkbox field spans and how many boxes fit in a row, and both numbers
 * feed the column's layout constraints and its checkbox metadata.
 */
package compass.aurora.client.newui.compass.forecasting.data.model.descriptors;

import compass.aurora.client.newui.AuGridObjectPair;
import compass.aurora.client.newui.compass.fulfillment.data.model.OrderStatusModel;
import compass.aurora.client.newui.compass.search.AuCheckBoxListFieldMeta;
import compass.aurora.client.newui.compass.search.AuListSelectionFieldMeta;
import compass.aurora.service.SearchDataType;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

import java.util.ArrayList;

public class SelectFulfillmentModelListModelDescriptor extends TableModelDescriptor {
    private static final int MAX_FIELD_WIDTH = 250;
    private static final int FIELD_HEIGHT_CELLS = 1;
    private static final int CHECKBOX_WIDTH = 26;
    private static final int STRING_CHAR_WIDTH = 6;
    public static final String SHIP_TO_COLUMN_NAME = "Ship To";
    public static final String CHANNEL_COLUMN_NAME = "Distribution channel";

    /**
     * param must be an ArrayList of String: a null param makes the label loop throw
     * NullPointerException, and another list type fails the cast.
     */
    public SelectFulfillmentModelListModelDescriptor(String descriptorName, Object param) {
        super(descriptorName);
        AuGridObjectPair shipToPair = new AuGridObjectPair(SHIP_TO_COLUMN_NAME, new ObjectAccessor() {
            @Override
            public Object getValue(Object bean) throws Exception {
                return ((OrderStatusModel) bean).getShipTo();
            }

            @Override
            public void setValue(Object bean, Object value) throws Exception {
                ((OrderStatusModel) bean).setShipTo((String) value);
            }
        });
        shipToPair.setEditableControlType(11);
        shipToPair.putConstraints(0, 0, 1, 0, MAX_FIELD_WIDTH);
        shipToPair.setGridHeight(FIELD_HEIGHT_CELLS);
        shipToPair.setMetadata(AuListSelectionFieldMeta.Builder()
                .setDataType(SearchDataType.STRING)
                .setOperators("=")
                .setSimpleField()
                .build());
        addColumn(shipToPair, true);

        AuGridObjectPair channelColumn = new AuGridObjectPair(CHANNEL_COLUMN_NAME, new ObjectAccessor() {
            @Override
            public Object getValue(Object bean) throws Exception {
                return ((OrderStatusModel) bean).getChannel();
            }

            @Override
            public void setValue(Object bean, Object value) throws Exception {
                ((OrderStatusModel) bean).setChannel((String) value);
            }
        });
        ArrayList<String> checkBoxLabels = (ArrayList<String>) param;
        int maxFitCells = 1;
        int curWidth = 0;
        int widthCells = 1;
        int heightCells = 1;
        // Each label is estimated at 26 px for the box plus 6 px per character, and when the
        // running width passes 250 a new row starts with the overflow carried over. Three
        // 15-character labels cost 116 each: 116 and 232 fit (widthCells becomes 2, then 3), and
        // 348 overflows, giving heightCells 2, curWidth 98, maxFitCells 3 and widthCells reset to
        // 1.
        for (String channel : checkBoxLabels) {
            curWidth += (CHECKBOX_WIDTH + channel.length() * STRING_CHAR_WIDTH);
            if (curWidth > MAX_FIELD_WIDTH) {
                heightCells++;
                curWidth -= MAX_FIELD_WIDTH;
                // maxFitCells changes only on an overflow, so it stays 1 when every label fits in
                // one row; widthCells starts at 1, so it is one more than the boxes counted in the
                // current row.
                maxFitCells = Math.max(widthCells, maxFitCells);
                widthCells = 1;
            } else {
                widthCells++;
            }
        }
        channelColumn.setEditableControlType(12);
        // The computed heightCells goes both into these constraints and into the checkbox grid
        // constraints, so the field's cell span matches its number of checkbox rows.
        channelColumn.putConstraints(0, 1, 1, heightCells, 0, MAX_FIELD_WIDTH);
        // The preferred field width is the same 250 limit the estimate wraps at.
        channelColumn.setMetadata(AuCheckBoxListFieldMeta.Builder()
                .setCheckBoxLabels(checkBoxLabels)
                .setCheckBoxGridConstraints(heightCells, maxFitCells)
                .setChecked(true)
                .setPreferredFieldWidth(MAX_FIELD_WIDTH)
                .build());
        addColumn(channelColumn, true);
    }
}
