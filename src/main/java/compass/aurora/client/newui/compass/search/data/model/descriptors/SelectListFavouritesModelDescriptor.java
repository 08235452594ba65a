/*
 * Describes a one-column table that lists FavouriteDataModel rows by name, with that column
 * editable so the name can be changed in place.
 */
package compass.aurora.client.newui.compass.search.data.model.descriptors;

import compass.aurora.client.newui.AuGridObjectPair;
import compass.aurora.client.newui.compass.search.data.model.FavouriteDataModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

public class SelectListFavouritesModelDescriptor  extends TableModelDescriptor {
    public static final String HEADER_NAME = "Name";

    public SelectListFavouritesModelDescriptor(String name) {
        super(name);
        // The accessor narrows getValue's return type to String. setValue needs a String or null
        // value and casts the row, so rows of another type throw ClassCastException.
        AuGridObjectPair labelColumn = new AuGridObjectPair(HEADER_NAME, new ObjectAccessor() {
            @Override
            public String getValue(Object obj) throws Exception {
                return ((FavouriteDataModel) obj).getName();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((FavouriteDataModel) obj).setName((String) value);
            }
        });
        labelColumn.putConstraints(0, 0, 1, 0, 50);
        labelColumn.setGridHeight(1);
        labelColumn.setEditableControlType(13);
        addColumn(labelColumn);
        labelColumn.setEditable(true);
        // This is the same string as AuClearableField.TEXT_COMPONENT.
        labelColumn.setMetadata("TEXT_COMPONENT");
    }
}
