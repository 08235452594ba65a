/*
 * Checks that SummableTableModel adds a totals row under three data rows. It labels the row in the
 * first column and sums the summable column, skipping null values. The totals cell cannot be
 * edited.
 */
package ceab.aurora.client.ui.summable;

import static org.junit.Assert.assertEquals;

import ceab.aurora.client.ui.TableModelDescriptor;

import core.aurora.service.datatypes.AuDouble;

import java.util.Arrays;

import org.junit.Test;

public class SummableTableModelTest {

    /**
     * Bean read through getName and getCases by the descriptor's two columns. A null in cases
     * stands for a row with no value.
     */
    public static class Line {
        private final String name;
        private final Double cases;

        public Line(String name, Double cases) {
            this.name = name;
            this.cases = cases;
        }

        public String getName() {
            return name;
        }

        public Double getCases() {
            return cases;
        }
    }

    @Test
    public void addsATotalsRowUnderTheSummableColumns() throws Exception {
        TableModelDescriptor descriptor = new TableModelDescriptor();
        descriptor.addColumn("Наименование", "Name", false, 100);
        descriptor.addColumn("Коробов", "Cases", false, 50);
        // Only the last column added, "Cases", is marked summable.
        descriptor.getTailColumn().setSummable(true);

        SummableTableModel model = new SummableTableModel(
                Arrays.asList(new Line("A", 2.5), new Line("B", null), new Line("C", 1.25)), descriptor);

        // Three data rows plus the totals row gives 4.
        assertEquals(4, model.getRowCount());
        assertEquals("Итого:", model.getValueAt(3, 0));
        // 2.5 + 1.25 = 3.75. The null in row "B" adds nothing.
        assertEquals(3.75, ((AuDouble) model.getValueAt(3, 1)).doubleValue(), 1e-9);
        assertEquals(false, model.isCellEditable(3, 1));
    }
}
