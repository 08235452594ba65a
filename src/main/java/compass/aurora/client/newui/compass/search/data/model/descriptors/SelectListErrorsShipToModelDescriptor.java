/*
 * Describes a one-column table showing the ship-to code of MasterDataShipToModel rows. The column
 * is read-only, has no check box or header filter, and is drawn with
 * UnselectableEditableGridWidgetCellRenderer.
 */
package compass.aurora.client.newui.compass.search.data.model.descriptors;

import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataShipToModel;
import compass.aurora.client.newui.widget.UnselectableEditableGridWidgetCellRenderer;
import compass.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class SelectListErrorsShipToModelDescriptor extends TableModelDescriptor {

    public SelectListErrorsShipToModelDescriptor(String name) {
        super(name);
        // The header text comes from a Glossary lookup. Both accessor methods cast the row to
        // MasterDataShipToModel, so any other row type fails with ClassCastException, and setValue
        // also requires a String or null value.
        AuTableColumn columnShipto = new AuTableColumn(Glossary.get(Glossary.DESCR_MASTERDATASHIPTOFORM_MASTERDATASHIPTOMODEL_SHIPTO), new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((MasterDataShipToModel) obj).getShipto();
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((MasterDataShipToModel) obj).setShipto((String) value);
            }
        });
        addColumn(columnShipto, new UnselectableEditableGridWidgetCellRenderer());
        columnShipto.setEditable(false);
        columnShipto.setCheckable(false);
        columnShipto.setFilterHeaderEnabled(false);

    }
}
