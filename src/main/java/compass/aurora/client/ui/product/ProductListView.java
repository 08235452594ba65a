/*
 * A read-only table of products with one row per product. Its columns hold codes, names, open and
 * close dates, weights, packing ratios, flavour flags, and a division column drawn by a shared
 * division renderer. Refreshing reloads the renderer's division list from the form's object
 * storage before the base refresh runs, so division cells are drawn against the current list.
 */
package compass.aurora.client.ui.product;

import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.BulkBusinessObjectView;
import compass.aurora.client.ui.TableModelDescriptor;
import compass.aurora.client.ui.employee.DivisionRenderer;

import core.aurora.service.AuException;

import javax.swing.table.TableCellRenderer;

public class ProductListView extends BulkBusinessObjectView {
    /**
     * Static, so one renderer instance serves every ProductListView.
     */
    private static final TableCellRenderer renderer = new DivisionRenderer();

    public ProductListView(AuForm form) {
        super(form, false);
    }

    /**
     * Every column is added with the editable flag false, whatever isEditable holds.
     */
    protected void init(boolean isEditable) {
        descriptor.addColumn("Rep Item Code", "RepItemCode", false, 50);
        descriptor.addColumn("PriceRefMat", "PriceRefMat", false, 50);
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
        descriptor.addColumn("Дивизион", "DivisionId", false, 20, renderer, null);
    }

    /**
     * Adds nothing, so this table gets no totals columns.
     */
    protected void buildTotalsDescriptor(TableModelDescriptor d) {
    }

    public boolean checkControls() throws Exception {
        return true;
    }

    /**
     * If loading the division list throws, syncTablesWidth is skipped and the error is printed and
     * shown in an alert, but super.refresh still runs after the catch.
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
