/*
 * Describes a three-column table for selecting forecasting models. Repcode and Ship-to read and
 * write the matching String properties of a ForecastingModel bean, while Repcode Status reads a
 * constant. Each column is built the same way: an AuGridObjectPair with an ObjectAccessor, an
 * editable control type, layout constraints, a one-cell height and search-field metadata, and then
 * it is registered with addColumn. All three columns use the "=" operator as simple fields.
 */
package compass.aurora.client.newui.compass.forecasting.data.model.descriptors;

import compass.aurora.client.newui.AuGridObjectPair;
import compass.aurora.client.newui.compass.forecasting.data.model.ForecastingModel;
import compass.aurora.client.newui.compass.search.AuListSelectionFieldMeta;
import compass.aurora.service.SearchDataType;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

/**
 * Every column is added inside the constructor, so the column set is fixed once the descriptor
 * exists.
 */
public class SelectForecastingModelListModelDescriptor extends TableModelDescriptor {
    private static final int MAX_FIELD_WIDTH = 250;
    private static final int FIELD_HEIGHT_CELLS = 1;
    public static final String REPCODE_COLUMN_NAME = "Repcode";
    public static final String SHIP_TO_COLUMN_NAME = "Ship-to";
    public static final String REPCODE_STATUS_COLUMN_NAME = "Repcode Status";

    public SelectForecastingModelListModelDescriptor(String descriptorName) {
        super(descriptorName);
        // The accessor casts each bean to ForecastingModel and each written value to String, so a
        // row or value of another type throws ClassCastException.
        AuGridObjectPair repcodePair = new AuGridObjectPair(REPCODE_COLUMN_NAME, new ObjectAccessor() {
            @Override
            public Object getValue(Object bean) throws Exception {
                return ((ForecastingModel) bean).getRepcode();
            }

            @Override
            public void setValue(Object bean, Object value) throws Exception {
                ((ForecastingModel) bean).setRepcode((String) value);
            }
        });
        repcodePair.setEditableControlType(11);
        // The second argument runs 0, 1, 2 over the three columns in the order they are added,
        // while the other arguments stay the same.
        repcodePair.putConstraints(0, 0, 1, 0, MAX_FIELD_WIDTH);
        repcodePair.setGridHeight(FIELD_HEIGHT_CELLS);
        repcodePair.setMetadata(AuListSelectionFieldMeta.Builder()
                .setDataType(SearchDataType.STRING)
                .setOperators("=")
                .setSimpleField()
                .build());
        addColumn(repcodePair, true);

        AuGridObjectPair shipToPair = new AuGridObjectPair(SHIP_TO_COLUMN_NAME, new ObjectAccessor() {
            @Override
            public Object getValue(Object bean) throws Exception {
                return ((ForecastingModel) bean).getShipTo();
            }

            @Override
            public void setValue(Object bean, Object value) throws Exception {
                ((ForecastingModel) bean).setShipTo((String) value);
            }
        });
        shipToPair.setEditableControlType(11);
        shipToPair.putConstraints(0, 1, 1, 0, MAX_FIELD_WIDTH);
        shipToPair.setGridHeight(FIELD_HEIGHT_CELLS);
        shipToPair.setMetadata(AuListSelectionFieldMeta.Builder()
                .setDataType(SearchDataType.STRING)
                .setOperators("=")
                .setSimpleField()
                .build());
        addColumn(shipToPair, true);

        // Only getValue is overridden, and it returns an empty string for every bean, so this
        // column never reads the ForecastingModel.
        AuGridObjectPair repcodeStatus = new AuGridObjectPair(REPCODE_STATUS_COLUMN_NAME, new ObjectAccessor() {
            @Override
            public Object getValue(Object bean) throws Exception {
               return "";
            }
        });

        repcodeStatus.setEditableControlType(11);
        repcodeStatus.putConstraints(0, 2, 1, 0, MAX_FIELD_WIDTH);
        repcodeStatus.setGridHeight(FIELD_HEIGHT_CELLS);
        // Unlike the two string columns, this field is searched as a NUMBER that is flagged to be
        // treated as a boolean.
        repcodeStatus.setMetadata(AuListSelectionFieldMeta.Builder()
                .setDataType(SearchDataType.NUMBER)
                .setOperators("=")
                .setSimpleField()
                .setTreatAsBoolean(true)
                .build());
        addColumn(repcodeStatus, true);
    }
}
