/*
 * A grid view of a product group's international and national names; the constructors chain so the
 * defaults are two rows, one column and a label size of 200.
 */
package compass.aurora.client.ui.product;

import compass.aurora.client.ui.AuGridView;

public class ProductGroupView extends AuGridView {
    public ProductGroupView() {
        this(2, 1);
    }

    public ProductGroupView(int rows, int columns) {
        this(rows, columns, 200);
    }

    public ProductGroupView(int rows, int columns, int labalSize) {
        super(rows, columns);
        setLabelSize(labalSize);
    }

    public void init() {
        getDescriptor().addColumn("International Name", "InternationalName", true, 200);
        getDescriptor().addColumn("National Name", "NationalName", true, 200);
    }
}
