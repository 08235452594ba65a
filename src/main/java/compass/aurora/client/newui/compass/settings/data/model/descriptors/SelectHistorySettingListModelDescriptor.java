/*
 * Builds the column layout of a history-settings table. The constructor passes the descriptor name
 * to TableModelDescriptor, then adds four AuGridObjectPair columns in a fixed order. Each column
 * gets an ObjectAccessor that casts the row object to MasterDataShipToModel, along with grid
 * constraints, a one-cell height and search metadata. All four columns take numeric search limited
 * to the "=" operator, and only the first two add a favourites button. The one field variable is
 * reassigned for each column, so each column is fully set up before addColumn receives it.
 */
package compass.aurora.client.newui.compass.settings.data.model.descriptors;

import compass.aurora.client.newui.AuGridObjectPair;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataShipToModel;
import compass.aurora.client.newui.compass.search.AuListSelectionFieldMeta;
import compass.aurora.service.SearchDataType;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

public class SelectHistorySettingListModelDescriptor extends TableModelDescriptor {

    /**
     * Passed as the last argument of putConstraints for every column, so all four share this
     * width.
     */
    public static final int MAX_FIELD_WIDTH = 250;
    public static final int FIELD_HEIGHT_CELLS = 1;

    /**
     * Each name is the first argument of one AuGridObjectPair; they are public so other code can
     * refer to these columns by the same strings.
     */
    public static final String SHIP_TO_COLUMN_NAME="Ship To";
    public static final String REPCODE_COLUMN_NAME="Repcode";
    public static final String SOURCE_SHIP_TO_COLUMN_NAME="Source Ship To";
    public static final String SOURCE_REPCODE_COLUMN_NAME="Source Repcode";


    public SelectHistorySettingListModelDescriptor(String descriptorName) {
        super(descriptorName);

        AuGridObjectPair field;

        field = new AuGridObjectPair(SHIP_TO_COLUMN_NAME, new ObjectAccessor() {
            // The row object is cast without a check, so a row that is not a MasterDataShipToModel
            // throws ClassCastException out through the declared throws Exception.
            public Object getValue(Object obj) throws Exception {
                MasterDataShipToModel model = (MasterDataShipToModel) obj;
                return model.getShipto();
            }

            // The value is cast to String before it is stored, so a non-String value throws
            // ClassCastException, while null passes the cast.
            public void setValue(Object obj, Object value) throws Exception {
                MasterDataShipToModel model = (MasterDataShipToModel) obj;
                model.setShipto((String) value);
            }
        });

        field.setEditableControlType(11);
        // Of the putConstraints arguments only the second changes from column to column, counting
        // 0, 1, 2, 3 in the order the columns are added.
        field.putConstraints(0, 0, 1, 0, MAX_FIELD_WIDTH);
        field.setGridHeight(FIELD_HEIGHT_CELLS);
        // Numeric search restricted to equality, plus a favourites button; build() produces the
        // metadata object attached to this column.
        field.setMetadata(AuListSelectionFieldMeta.Builder().setDataType(SearchDataType.NUMBER).setFavouritesButton().setOperators("=").build());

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
        field.putConstraints(0, 1, 1, 0, MAX_FIELD_WIDTH);
        field.setGridHeight(FIELD_HEIGHT_CELLS);
        field.setMetadata(AuListSelectionFieldMeta.Builder().setDataType(SearchDataType.NUMBER).setFavouritesButton().setOperators("=").build());

        addColumn(field, true);

        field = new AuGridObjectPair(SOURCE_SHIP_TO_COLUMN_NAME, new ObjectAccessor() {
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
        // Unlike the first two columns, the source columns leave out setFavouritesButton, so they
        // keep numeric equality search with no favourites button.
        field.setMetadata(AuListSelectionFieldMeta.Builder().setDataType(SearchDataType.NUMBER).setOperators("=").build());

        addColumn(field, true);

        field = new AuGridObjectPair(SOURCE_REPCODE_COLUMN_NAME, new ObjectAccessor() {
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
        field.setMetadata(AuListSelectionFieldMeta.Builder().setDataType(SearchDataType.NUMBER).setOperators("=").build());

        addColumn(field, true);
    }

}
