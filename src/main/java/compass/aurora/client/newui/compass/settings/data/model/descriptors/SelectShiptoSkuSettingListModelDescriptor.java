/*
 * Builds the column layout of a ship-to and SKU settings table. The constructor passes the
 * descriptor name up to TableModelDescriptor, then adds six AuGridObjectPair columns in a fixed
 * order. Each column gets an ObjectAccessor that casts the row object to MasterDataShipToModel,
 * plus grid constraints whose second argument counts up from 0 to 5, a one-cell height and search
 * metadata. Ship To and Repcode take numeric equality search with a favourites button. The status,
 * plant and truck-type columns take string equality search backed by a list checkbox. The one
 * field variable is reassigned for each column.
 */
package compass.aurora.client.newui.compass.settings.data.model.descriptors;

import compass.aurora.client.newui.AuGridObjectPair;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataShipToModel;
import compass.aurora.client.newui.compass.search.AuListSelectionFieldMeta;
import compass.aurora.service.SearchDataType;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

public class SelectShiptoSkuSettingListModelDescriptor extends TableModelDescriptor {

    /**
     * Passed as the last putConstraints argument of all six columns, giving them one shared width.
     */
    public static final int MAX_FIELD_WIDTH = 250;
    public static final int FIELD_HEIGHT_CELLS = 1;
    
    /**
     * One public name per column, each passed as the first argument of its AuGridObjectPair so
     * other code can match columns by these strings.
     */
    public static final String SHIP_TO_COLUMN_NAME="Ship To";
    public static final String SHIP_TO_STATUS_COLUMN_NAME="Ship To Status";
    public static final String REPCODE_COLUMN_NAME="Repcode";
    public static final String REPCODE_STATUS_COLUMN_NAME="Repcode Status";
    public static final String PLANT_COLUMN_NAME="Plant";
    public static final String TRUCK_TYPE_COLUMN_NAME="Truck Type";

   
    public SelectShiptoSkuSettingListModelDescriptor(String descriptorName) {
        super(descriptorName);

        AuGridObjectPair field;

        field = new AuGridObjectPair(SHIP_TO_COLUMN_NAME, new ObjectAccessor() {
            // An unchecked cast: a row object of any other type throws ClassCastException, which
            // the declared throws Exception lets propagate.
            public Object getValue(Object obj) throws Exception {
                MasterDataShipToModel model = (MasterDataShipToModel) obj;
                return model.getShipto();
            }

            // The incoming value must be a String or null; any other type fails the cast with
            // ClassCastException before the model is touched.
            public void setValue(Object obj, Object value) throws Exception {
                MasterDataShipToModel model = (MasterDataShipToModel) obj;
                model.setShipto((String) value);
            }
        });

        field.setEditableControlType(11);
        // The second putConstraints argument is the only one that differs between columns, rising
        // by one per column, from 0 here to 5 for Truck Type.
        field.putConstraints(0, 0, 1, 0, MAX_FIELD_WIDTH);
        field.setGridHeight(FIELD_HEIGHT_CELLS);
        field.setMetadata(AuListSelectionFieldMeta.Builder().setDataType(SearchDataType.NUMBER).setFavouritesButton().setOperators("=").build());

        addColumn(field, true);

        field = new AuGridObjectPair(SHIP_TO_STATUS_COLUMN_NAME, new ObjectAccessor() {
            public Object getValue(Object obj) throws Exception {
                MasterDataShipToModel model = (MasterDataShipToModel) obj;
                return model.getShipto();
            }

            public void setValue(Object obj, Object value) throws Exception {
                MasterDataShipToModel model = (MasterDataShipToModel) obj;
                model.setShipto((String) value);
            }
        });

        field.setEditableControlType(11);
        field.putConstraints(0, 1, 1, 0, MAX_FIELD_WIDTH);
        field.setGridHeight(FIELD_HEIGHT_CELLS);
        // String search limited to "=", with a list checkbox tied to the named data source string.
        // The integer argument differs per column (2 here, then 5, 8 and 9), and unlike the
        // numeric columns no favourites button is added.
        field.setMetadata(AuListSelectionFieldMeta.Builder().setDataType(SearchDataType.STRING).setOperators("=").setListCheckBox(
                "SETTINGSSHIPTOSKUSETTINGMODEL_MODEL_DS", 2).build());

        addColumn(field, true);

        field = new AuGridObjectPair(REPCODE_COLUMN_NAME, new ObjectAccessor() {
            public Object getValue(Object obj) throws Exception {
                MasterDataShipToModel model = (MasterDataShipToModel) obj;
                return model.getShipto();
            }

            public void setValue(Object obj, Object value) throws Exception {
                MasterDataShipToModel model = (MasterDataShipToModel) obj;
                model.setShipto((String) value);
            }
        });

        field.setEditableControlType(11);
        field.putConstraints(0, 2, 1, 0, MAX_FIELD_WIDTH);
        field.setGridHeight(FIELD_HEIGHT_CELLS);
        // Same metadata as the Ship To column: numeric type, favourites button and equality only.
        field.setMetadata(AuListSelectionFieldMeta.Builder().setDataType(SearchDataType.NUMBER).setFavouritesButton().setOperators("=").build());

        addColumn(field, true);

        field = new AuGridObjectPair(REPCODE_STATUS_COLUMN_NAME, new ObjectAccessor() {
            public Object getValue(Object obj) throws Exception {
                MasterDataShipToModel model = (MasterDataShipToModel) obj;
                return model.getShipto();
            }

            public void setValue(Object obj, Object value) throws Exception {
                MasterDataShipToModel model = (MasterDataShipToModel) obj;
                model.setShipto((String) value);
            }
        });

        field.setEditableControlType(11);
        field.putConstraints(0, 3, 1, 0, MAX_FIELD_WIDTH);
        field.setGridHeight(FIELD_HEIGHT_CELLS);
        // Uses the same data source string as Ship To Status but with 5 as the integer argument.
        // Here setOperators follows setListCheckBox, the reverse of the Ship To Status chain.
        field.setMetadata(AuListSelectionFieldMeta.Builder().setDataType(SearchDataType.STRING).setListCheckBox(
                "SETTINGSSHIPTOSKUSETTINGMODEL_MODEL_DS", 5).setOperators("=").build());

        addColumn(field, true);
        
        field = new AuGridObjectPair(PLANT_COLUMN_NAME, new ObjectAccessor() {
            public Object getValue(Object obj) throws Exception {
                MasterDataShipToModel model = (MasterDataShipToModel) obj;
                return model.getShipto();
            }

            public void setValue(Object obj, Object value) throws Exception {
                MasterDataShipToModel model = (MasterDataShipToModel) obj;
                model.setShipto((String) value);
            }
        });

        field.setEditableControlType(11);
        field.putConstraints(0, 4, 1, 0, MAX_FIELD_WIDTH);
        field.setGridHeight(FIELD_HEIGHT_CELLS);
        // Same string and list-checkbox setup as the status columns, with 8 as the integer
        // argument.
        field.setMetadata(AuListSelectionFieldMeta.Builder().setDataType(SearchDataType.STRING).setListCheckBox(
                "SETTINGSSHIPTOSKUSETTINGMODEL_MODEL_DS", 8).setOperators("=").build());

        addColumn(field, true);

        field = new AuGridObjectPair(TRUCK_TYPE_COLUMN_NAME, new ObjectAccessor() {
            public Object getValue(Object obj) throws Exception {
                MasterDataShipToModel model = (MasterDataShipToModel) obj;
                return model.getShipto();
            }

            public void setValue(Object obj, Object value) throws Exception {
                MasterDataShipToModel model = (MasterDataShipToModel) obj;
                model.setShipto((String) value);
            }
        });

        field.setEditableControlType(11);
        field.putConstraints(0, 5, 1, 0, MAX_FIELD_WIDTH);
        field.setGridHeight(FIELD_HEIGHT_CELLS);
        // Last column added, at constraint index 5, with 9 as the list-checkbox integer on the
        // same data source string.
        field.setMetadata(AuListSelectionFieldMeta.Builder().setDataType(SearchDataType.STRING).setListCheckBox(
                "SETTINGSSHIPTOSKUSETTINGMODEL_MODEL_DS", 9).setOperators("=").build());

        addColumn(field, true);
    }

}
