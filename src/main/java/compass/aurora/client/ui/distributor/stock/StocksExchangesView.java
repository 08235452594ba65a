/*
 * Defines a read-only table of stock exchanges between addresses: per product, outgoing and
 * incoming totals and the amounts sent to and received from an address. buildTotalsDescriptor adds
 * a totals row of labels and the TotalSend and TotalReceived values.
 */
package compass.aurora.client.ui.distributor.stock;

import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.BulkBusinessObjectView;
import compass.aurora.client.ui.TableModelDescriptor;

import java.util.Arrays;
import java.util.Iterator;

public class StocksExchangesView extends BulkBusinessObjectView {


    public StocksExchangesView(AuForm f){
        super(f, false);
    }


    /**
     * Eight entries are added; if the totals cells line up with the main columns by position,
     * TotalSend falls under ToAmount (index 4) and TotalReceived under FromAmount (index 6), each
     * preceded by its label.
     */
    protected void buildTotalsDescriptor(TableModelDescriptor d) {
       d.addDummyColumn("");
       d.addDummyColumn("");
       d.addDummyColumn("");

       d.addDummyColumn("Всего отправлено");
       d.addColumn("Всего отправлено", "TotalSend");
       d.addDummyColumn("Всего получено");
       d.addColumn("Всего получено", "TotalReceived");
       d.addDummyColumn("");
   }

    protected void init(boolean isEditable) {
    	// Ширины столбцов по порядку
    	Iterator<Integer> i = (Arrays.asList(40, 250, 70, 70, 70, 70, 70, 70)).iterator() ;

    	getDescriptor().addColumn("Код", "SapCode", false, i.next());
        getDescriptor().addColumn("Наименование", "Name", false, i.next());
        getDescriptor().addColumn("Исходящих всего", "Outcome", false, i.next());

        getDescriptor().addColumn("На адрес", "ToAddressSapCode" , false, i.next());
        getDescriptor().addColumn("Исходящих", "ToAmount", false, i.next());

        getDescriptor().addColumn("Из адреса", "FromAddressSapCode" , false, i.next());
        getDescriptor().addColumn("Входящих", "FromAmount", false, i.next());

        getDescriptor().addColumn("Вхоядщих всего", "Income", false, i.next());
    }


}
