/*
 * Shows two totals in a one-row grid, with the column set chosen by a variant number; as a table
 * model listener it refreshes whenever the watched model changes.
 */
package compass.aurora.client.ui.finance;

import compass.aurora.client.ui.AuGridView;
import compass.aurora.client.ui.TableModelDescriptor;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class CreditsTotalView extends AuGridView implements TableModelListener {
    private static final int DEFAULT_LABEL_WIDTH = 300;
    private int variant = 0;

    public CreditsTotalView(int variant) {
        super(1, 2);
        // For variant 0 the constructor creates no descriptor and does not call init.
        if (0 != variant) {
            descriptor = new TableModelDescriptor();
            this.variant = variant;
            init();
        }
    }

    public void init() {
        // Each listed variant adds two cells, matching the grid's one row of two. Variant 3 pads
        // with an empty dummy column so its single total sits in the second cell. Unlisted values
        // add no columns.
        switch (variant) {
            case 0:
            case 1:
                descriptor.addColumn("Можно взять не более чем :", "MaxAllowedSum");
                descriptor.addColumn("Взято кредитов",              "TotalCredits");
                break;
            case 2:
            case 4:
                descriptor.addColumn("Всего кредитов",       "TotalCredits");
                descriptor.addColumn(", в том числе оплачено","TotalPayed");
                break;
            case 3:
                descriptor.addDummyColumn("");
                descriptor.addColumn("Закончилось кредитов", "TotalClosedToday");
                break;
        }
        setLabelSize(DEFAULT_LABEL_WIDTH);
    }

    /**
     * Refreshes the totals whenever the observed table model changes.
     */
    public void tableChanged(TableModelEvent e) {
        refresh();
        // Revalidating after the refresh lets the layout follow the new values.
        revalidate();
    }

}
