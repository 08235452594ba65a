/*
 * Renders a BillTo as its SAP code, both as the cell value and as the tooltip; a null value gives
 * null for both.
 */
package compass.aurora.client.ui.employee;

import compass.aurora.business.BillTo;
import compass.aurora.client.ui.renderers.DictionaryRenderer;

public class BillToRenderer extends DictionaryRenderer<BillTo> {


    public BillToRenderer() {
        super(BillTo.class);
    }

    @Override
    protected Object getValue(final Object value) {
        BillTo billTo = (BillTo) value;
        return (billTo == null) ? null : billTo.getSapCode();
    }

    @Override
    protected String getTooltip(final Object value) {
        BillTo billTo = (BillTo) value;
        return (billTo == null) ? null : billTo.getSapCode();
    }


}
