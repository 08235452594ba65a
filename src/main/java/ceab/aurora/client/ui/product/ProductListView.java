/*
 * A read-only bulk table of products listing codes, names, open and close dates, weights, packing
 * and pallet counts, flavour flags and division. Every column is added with editable set to false,
 * and the division column is drawn by a shared renderer. On each refresh the renderer's division
 * list is reloaded from the form's object storage and the column widths are synced before the base
 * refresh runs.
 */
package ceab.aurora.client.ui.product;

import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.BulkBusinessObjectView;
import ceab.aurora.client.ui.TableModelDescriptor;
import ceab.aurora.client.ui.employee.DivisionRenderer;

import core.aurora.service.AuException;

import javax.swing.table.TableCellRenderer;

public class ProductListView extends BulkBusinessObjectView {

    /**
     * Static, so every ProductListView draws its DivisionId column with this one renderer
     * instance.
     */
    private static final TableCellRenderer renderer = new DivisionRenderer();

    public ProductListView(AuForm form) {
        super(form, false);
    }

    /**
     * The isEditable argument is not used here; each column passes false for its editable flag.
     */
    protected void init(boolean isEditable) {
        descriptor.addColumn("Rep Item Code", "RepItemCode", false, 50);
        descriptor.addColumn("Sap Code", "SapCode", false, 60);
        descriptor.addColumn("International Name", "InternationalName", false, 200);
        descriptor.addColumn("National Name", "NationalName", false, 220);
        descriptor.addColumn("Open", "StartDate", false, 60);
        descriptor.addColumn("Close", "FinishDate", false, 60);

        descriptor.addColumn("Netto, kg", "WeightNetto", false, 50);
        descriptor.addColumn("Brutto, kg", "WeightBrutto", false, 50);
        descriptor.addColumn("Showbox / Case", "ShowboxPerCase", false, 40);
        descriptor.addColumn("Piece / Case", "PiecePerCase", false, 40);
        descriptor.addColumn("Case / Layer", "CasePerLayer", false, 40);
        descriptor.addColumn("Case / Pallet", "CasePerPallet", false, 40);
        descriptor.addColumn("Layer / Pallet", "LayerPerPallet", false, 40);
        descriptor.addColumn("Pallet Weight, kg", "PalletWeight", false, 50);
        descriptor.addColumn("Absorben", "FlavourAbsorber", false, 20);
        descriptor.addColumn("Emitting", "FlavourEmitter", false, 20);
        // The division column is the only one that uses the six-argument overload, passing the
        // shared renderer and null as the last argument.
        descriptor.addColumn("Дивизион", "DivisionId", false, 20, renderer, null);

    }

    /**
     * Left empty, so no totals are defined for this table.
     */
    @Override
    protected void buildTotalsDescriptor(TableModelDescriptor d) {
    }

    /**
     * Always reports the controls as valid, because nothing here can be edited.
     */
    public boolean checkControls() throws Exception {
        return true;
    }

    /**
     * Division data is loaded before the base refresh so that rows are drawn with a current
     * division list. If storage fails, the error is printed and shown as an alert, and the base
     * refresh still runs.
     */
    public void refresh() {
        try {
            DivisionRenderer.updateDivisionList(form.getObjectStorage());
            syncTablesWidth();
        } catch (AuException e) {
            e.printStackTrace();
            form.alert(e.getMessage());
        }
        super.refresh();
    }
}
