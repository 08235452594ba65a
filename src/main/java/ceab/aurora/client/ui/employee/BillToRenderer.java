/*
 * Dictionary renderer for BillTo values that shows the SAP code both as the cell value and as the
 * tooltip. A null value gives null for both, and a non-BillTo value makes Class.cast throw
 * ClassCastException.
 */
package ceab.aurora.client.ui.employee;

import ceab.aurora.business.BillTo;
import ceab.aurora.client.ui.renderers.DictionaryRenderer;

public class BillToRenderer extends DictionaryRenderer<BillTo> {
    public BillToRenderer() {
        super(BillTo.class);
    }

    @Override
    protected Object getValue(Object value) {
        BillTo billTo = BillTo.class.cast(value);
        if(billTo == null) return null;
        return billTo.getSapCode();
    }

    @Override
    protected String getTooltip(Object value) {
        BillTo billTo = BillTo.class.cast(value);
        if(billTo == null) return null;
        return billTo.getSapCode();
    }
}
