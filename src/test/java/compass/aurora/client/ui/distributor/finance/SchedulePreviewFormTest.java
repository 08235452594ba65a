/*
 * Builds the payment schedule table for one invoice and checks row 1 of it. Its total cell (column
 * 1) must show the same text as its column 3. The form is made without running its constructor,
 * and the three fields that prepareTable reads are set by reflection. The private prepareTable is
 * then called directly, so no applet or window is needed.
 */
package compass.aurora.client.ui.distributor.finance;

import static org.junit.Assert.assertEquals;

import compass.aurora.business.Distributor;
import compass.aurora.business.FinanceOperationList;
import compass.aurora.business.FinanceReport;
import compass.aurora.business.Invoice;
import compass.aurora.business.InvoiceList;

import core.aurora.service.datatypes.AuDate;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.swing.JTable;

import org.junit.Test;

import sun.reflect.ReflectionFactory;

/**
 * The payment schedule table: a row per pay date, its total on the date, then a column per credit type.
 */
public class SchedulePreviewFormTest {

    @Test
    public void laterDateTotalTakesOffTheInvoiceDiscountLikeItsTypeColumn() throws Exception {
        // One debt that finishes after the report date below, with 100 to pay and a discount of
        // 10. The two compared cells then differ if only one of them takes the discount into
        // account.
        Invoice invoice = new Invoice(1);
        invoice.setFinishDate(new AuDate("20.01.2026"));
        invoice.setToPayAmount(100.0);
        invoice.setDiscount(10.0);
        InvoiceList debts = new InvoiceList();
        debts.addBO(invoice);
        // The form needs an applet to be built, so the test makes it without its constructor.
        SchedulePreviewForm form = (SchedulePreviewForm) ReflectionFactory.getReflectionFactory()
                .newConstructorForSerialization(SchedulePreviewForm.class, Object.class.getDeclaredConstructor())
                .newInstance();
        set(form, "report", new FinanceReport(new Distributor(1), new AuDate("10.01.2026")));
        set(form, "list", new FinanceOperationList());
        set(form, "debts", debts);
        // prepareTable is private, so it is reached by reflection. It must run after the three set
        // calls, because the skipped constructor left every field at its default value.
        Method prepareTable = SchedulePreviewForm.class.getDeclaredMethod("prepareTable");
        prepareTable.setAccessible(true);
        JTable table = (JTable) prepareTable.invoke(form);

        // The cells are compared by their text, so both must render alike. For example, if one
        // showed the full 100 and the other the discounted amount, the check fails.
        assertEquals(table.getValueAt(1, 3).toString(), table.getValueAt(1, 1).toString());
    }

    /**
     * Writes a private field of the form by its name. A renamed field makes this throw
     * NoSuchFieldException instead of leaving the field unset.
     */
    private static void set(Object form, String name, Object value) throws Exception {
        Field field = SchedulePreviewForm.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(form, value);
    }
}
