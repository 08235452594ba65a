/*
 * A grid view for product groups with two editable name columns; the constructors default to two
 * rows, one column and a label size of 200.
 */
package ceab.aurora.client.ui.product;

import ceab.aurora.client.ui.AuGridView;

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

    /**
     * Binds the International Name and National Name columns, each editable and 200 wide, to the
     * InternationalName and NationalName properties.
     */
    public void init() {
        getDescriptor().addColumn("International Name", "InternationalName",
                                  true, 200);
        getDescriptor().addColumn("National Name", "NationalName", true, 200);
    }
}
