/*
 * Read-only table view of reconciliation rows, built on BulkBusinessObjectView with fourteen
 * columns. Each column maps a header caption to a property name of the row objects. It defines no
 * totals, and it listens to its own component events, though every handler body is empty.
 */
package compass.aurora.client.ui.manager.matdet;

import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.BulkBusinessObjectView;
import compass.aurora.client.ui.TableModelDescriptor;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

public class ReconciliationResultsView extends BulkBusinessObjectView implements ComponentListener
{
    public ReconciliationResultsView(AuForm form)
    {
        // The false argument matches the isEditing_ flag that init receives.
        super(form, false);
    }

    protected void init(boolean isEditing_)
    {
        // Some columns also pass a flag and a width, and the rest use the single-property form.
        descriptor.addColumn("Уровень разрешения",  "Level", false, 50);
        descriptor.addColumn("Код продукта","SapCode", false, 50);
        descriptor.addColumn("Репкод продукта","RepItemCode", false, 40);
        descriptor.addColumn("Наименование продукта","Name", false, 200);
        descriptor.addColumn("Сбытовая организация", "SalesOrg");
        descriptor.addColumn("Канал сбыта", "DistrChannel");
        descriptor.addColumn("Завод", "Plant");
        descriptor.addColumn("Прайсл-лист", "PriceList");
        descriptor.addColumn("Клиент", "SoldTo", false, 50);
        descriptor.addColumn("Адрес", "ShipTo");
        descriptor.addColumn("Дата начала", "StartDate", false, 30);
        descriptor.addColumn("Дата окончания","FinishDate", false, 30);
        descriptor.addColumn("Дата разрешения","HandleDate", false, 30);
        descriptor.addColumn("CRN","ConditionRecordNumber");
        // Registers the view as its own listener, whose four handlers all have empty bodies.
        addComponentListener(this);
    }

    /**
     * Adds nothing to the totals descriptor, so no totals columns are defined.
     */
    protected void buildTotalsDescriptor(TableModelDescriptor d) { }

    public void componentResized(ComponentEvent e) {
    }

    public void componentMoved(ComponentEvent e) {
    }

    public void componentShown(ComponentEvent e) {
    }

    public void componentHidden(ComponentEvent e) {
    }
}
