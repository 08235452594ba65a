/*
 * Read-only table of stock sent between warehouse addresses for each product, with a totals row
 * for sent and received amounts.
 */
package ceab.aurora.client.ui.distributor.stock;

import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.BulkBusinessObjectView;
import ceab.aurora.client.ui.TableModelDescriptor;

import java.util.Arrays;
import java.util.Iterator;

public class StocksExchangesView extends BulkBusinessObjectView {
    public StocksExchangesView(AuForm form) {
        super(form, false);

    }

    @Override
    protected void buildTotalsDescriptor(TableModelDescriptor d) {
        // These are eight entries, the same count as the main columns. By position, TotalSend sits
        // under ToAmount and TotalReceived under FromAmount, each with its label one column to the
        // left.
        d.addDummyColumn("");
        d.addDummyColumn("");
        d.addDummyColumn("");
        d.addDummyColumn("Всего отправлено");
        d.addColumn("Всего отправлено", "TotalSend");
        d.addDummyColumn("Всего получено");
        d.addColumn("Всего получено", "TotalReceived");
        d.addDummyColumn("");
    }

    @Override
    protected void init(boolean isEditable) {
        // Widths are taken in column order. The list holds exactly eight values for the eight
        // columns, so adding a column without adding a width makes it.next() throw
        // NoSuchElementException.
        Iterator<Integer> it = Arrays.asList(40, 250, 70, 70, 70, 70, 70, 70).iterator();
        getDescriptor().addColumn("Код", "SapCode", false, it.next());
        getDescriptor().addColumn("Наименование", "Name", false, it.next());

        getDescriptor().addColumn("Исходящих всего", "Outcome", false, it.next());
        getDescriptor().addColumn("На адрес", "ToAddressSapCode", false, it.next());
        getDescriptor().addColumn("Исходящих", "ToAmount", false, it.next());

        getDescriptor().addColumn("Из адреса", "FromAddressSapCode", false, it.next());
        getDescriptor().addColumn("Входящих", "FromAmount", false, it.next());
        getDescriptor().addColumn("Вхоядщих всего", "Income", false, it.next());

    }
}
