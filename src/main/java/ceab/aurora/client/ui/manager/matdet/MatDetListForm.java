/*
 * Shows the matdet list for one level: a header grid of labelled context fields above an editable
 * block table of products. The form reads two storage entries: a FormTitle for its title, and a
 * MatDetListFormDescriptor that supplies both the data and the level. prepare places the two
 * views, and each resume rebuilds the level's toolbar buttons, rebinds both views to the
 * descriptor and reinitialises the header so its fields match the level.
 */
package ceab.aurora.client.ui.manager.matdet;

import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.AuGridView;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.TableModelDescriptor;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.manager.actions.MatdetActions;
import ceab.aurora.client.ui.manager.pricelist.BlockBulkBOView;
import ceab.aurora.client.ui.manager.pricelist.BlockEditor;
import ceab.aurora.client.ui.manager.pricelist.BlockRenderer;
import ceab.aurora.client.ui.manager.pricelist.NotActiveProductRenderer;
import ceab.aurora.client.ui.table.renderers.BulkBORenderer;

import core.aurora.business.BusinessObject;
import core.aurora.business.Group;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.AuException;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.LayoutManager;

import javax.swing.SwingConstants;

public class MatDetListForm extends AuForm {

    /**
     * Header grid whose fields and row count depend on the level; init runs again on every resume,
     * so it first drops all columns to avoid duplicates.
     */
    private AuGridView headerView = new AuGridView(1, 1) {
        public void init() {
            getDescriptor().removeAllColumns();
            // Three rows fit the default of one level field plus sales organization and date, e.g.
            // PLANT shows plant, sales organization and date; some levels replace this layout
            // below.
            LayoutManager grLayout = new GridLayout(3, 1, rowHgap, rowVgap);
            setLayout(grLayout);

            switch (getMatdetLevel()) {

                // SHIP_TO has no break, so after its two address fields it runs on into SOLD_TO's
                // five fields; 2 + 5 + 2 common fields make the 9 rows.
                case SHIP_TO:
                    grLayout = new GridLayout(9, 1, rowHgap, rowVgap);
                    setLayout(grLayout);
                    getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.address.street"), MatDetListFormDescriptor.MatDetAddrName_OA));
                    getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.address.sapcode"), MatDetListFormDescriptor.MatDetAddrSapCode_OA));
                    // address level also shows all distributor columns

                case SOLD_TO:
                    // The guard keeps the nine-row layout when SHIP_TO arrives by fall-through;
                    // SOLD_TO alone needs 5 + 2 = 7 rows.
                    if (getMatdetLevel() == MatDetLevel.SOLD_TO) {
                        grLayout = new GridLayout(7, 1, rowHgap, rowVgap);
                        setLayout(grLayout);
                    }
                    getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.distributor.name"), MatDetListFormDescriptor.MatDetDistrName_OA));
                    getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.distributor.groups"), MatDetListFormDescriptor.MatDetDistrTypeName_OA));
                    getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.region"), MatDetListFormDescriptor.MatDetRegionName_OA));
                    getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.plant"), MatDetListFormDescriptor.MatDetPlantName_OA));
                    getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.distributionchannel"), MatDetListFormDescriptor.MatDetChannelName_OA));
                    break;

                case PRICE_LIST_TYPE:
                    getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.region"), MatDetListFormDescriptor.MatDetRegionName_OA));
                    break;

                case PLANT:
                    getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.plant"), MatDetListFormDescriptor.MatDetPlantName_OA));
                    break;

                case DISTR_CHANNEL:
                    getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.distributionchannel"), MatDetListFormDescriptor.MatDetChannelName_OA));
                    break;

                // Two level fields plus the two common fields need four rows.
                case DISTR_CHANNEL_PLANT:
                    grLayout = new GridLayout(4, 1, rowHgap, rowVgap);
                    setLayout(grLayout);
                    getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.plant"), MatDetListFormDescriptor.MatDetPlantName_OA));
                    getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.distributionchannel"), MatDetListFormDescriptor.MatDetChannelName_OA));
                    break;

                case PRICE_LIST_PLANT:
                    grLayout = new GridLayout(4, 1, rowHgap, rowVgap);
                    setLayout(grLayout);
            getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.plant"), MatDetListFormDescriptor.MatDetPlantName_OA));
            getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.region"), MatDetListFormDescriptor.MatDetRegionName_OA));
                    break;

            }

            // Every level ends with sales organization and date, including SALESORG and ALL, which
            // have no case and show only these two.
            getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.sales_organization"), MatDetListFormDescriptor.MatDetSalesOrgName_OA));
            getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.date"), MatDetListFormDescriptor.CurrentDate_OA));
            setLabelSize(180);
        }
    };

    /**
     * Product table grouped into blocks, built from the bound business object and skipped while
     * none is set.
     */
    private BlockBulkBOView view = new BlockBulkBOView() {

        protected void buildBulkBODescriptor() {
            if (getBusinessObject() == null) {
                return;
            }

            final boolean editable = true;
            if (editable) {
                setEditor(new BlockEditor(3));
            }

            // The pallet, layer and case columns share this renderer and the editor set above; the
            // other item columns use the default or product renderers.
            final BlockRenderer renderer = new BlockRenderer(3);

            TableModelDescriptor groupD = new TableModelDescriptor();
            // Group rows show only the group name under an empty header.
            groupD.addColumn(new AuTableColumn("", Group.Name_OA), new BulkBORenderer(false));

            TableModelDescriptor itemD = new TableModelDescriptor();
            itemD.addColumn(new AuTableColumn(Glossary.get("glossary.product.sapcode"), MatDetListFormDescriptor.MATDET_SAPCODE, 50), new NotActiveProductRenderer(SwingConstants.RIGHT));
            itemD.addColumn(new AuTableColumn(Glossary.get("glossary.product.repitemcode"), MatDetListFormDescriptor.MATDET_REPITEMCODE, 50), new NotActiveProductRenderer(SwingConstants.RIGHT));
            itemD.addColumn(new AuTableColumn(Glossary.get("glossary.product.name"), MatDetListFormDescriptor.MATDET_NAME, 250), new NotActiveProductRenderer(SwingConstants.LEFT));
            itemD.addColumn(new AuTableColumn("CRN", MatDetListFormDescriptor.MATDET_CONDRECORDNUMBER, 30));
            itemD.addColumn(new AuTableColumn("Дата разрешения", MatDetListFormDescriptor.MATDET_HANDLEDATE, 30));
            itemD.addColumn(new AuTableColumn(Glossary.get("glossary.block.pallets"), MatDetListFormDescriptor.MATDET_PALLET, 20), editable, renderer, getEditor());
            itemD.addColumn(new AuTableColumn(Glossary.get("glossary.block.layers"), MatDetListFormDescriptor.MATDET_LAYER, 20), editable, renderer, getEditor());
            itemD.addColumn(new AuTableColumn(Glossary.get("glossary.block.cases"), MatDetListFormDescriptor.MATDET_CASE, 20), editable, renderer, getEditor());

            getBulkBODescriptor().setGroupDescriptor(groupD);
            getBulkBODescriptor().setItemDescriptor(itemD);
        }
    };


    public MatDetListForm(AuPane pane) throws AuException {
        super(pane, "");
        // Storage must already hold a FormTitle when the form is built, or toString throws a
        // NullPointerException.
        BusinessObject title = getStorage().get(FormTitle.class.getName());
        getTitleLabel().setText(title.toString());
        resumeForm = false;
    }

    public void prepare() throws Exception {
        getForm().add(headerView, BorderLayout.NORTH);
        getForm().add(view, BorderLayout.CENTER);
    }

    private void createButtons() throws Exception {
        // Clears the toolbar first, since resume calls this every time and buttons would otherwise
        // pile up.
        getToolBar().removeAll();

        // The refresh button reopens the level's list dialog: SHIP_TO and SOLD_TO each have their
        // own, and every other level uses the plant dialog.
        switch (getMatdetLevel()) {
            case SHIP_TO:
                createToolBarButton(Glossary.get("glossary.button.refresh"), MatdetActions.TO_MATDET_SHIPTO_LIST_DIALOG);
                break;

            case SOLD_TO:
                createToolBarButton(Glossary.get("glossary.button.refresh"), MatdetActions.TO_MATDET_SOLDTO_LIST_DIALOG);
                break;
            default:
                createToolBarButton(Glossary.get("glossary.button.refresh"), MatdetActions.TO_MATDET_PLANT_LIST_DIALOG);
                break;
        }
        createToolBarButton(MatdetActions.SAVE_BLOCKS);
    }

    public void resume() throws Exception {
        createButtons();

        // Re-reads the title on every resume, so a FormTitle replaced in storage shows up.
        BusinessObject title = getStorage().get(FormTitle.class.getName());
        getTitleLabel().setText(title.toString());

        // The same descriptor instance feeds both the header and the table.
        MatDetListFormDescriptor block = (MatDetListFormDescriptor) getStorage().get(MatDetListFormDescriptor.class.getName());
        headerView.setBusinessObject(block);
        // init rebuilds the fields for the level now in storage before refresh fills them from the
        // bound descriptor.
        headerView.init();
        headerView.refresh();

        view.setBusinessObject(block);
        if (view.getEditor() != null) {
            // Clears the editor's stored return values so that edits from an earlier display are
            // not carried over.
            view.getEditor().clearReturnValues();
        }

        // Revalidates both the table and the form so the rebuilt header gets laid out again.
        view.revalidate();
        getForm().revalidate();
    }

    @Override
    public View getMainView() {
        return view;
    }


    /**
     * Reads the level from the stored descriptor on every call and rethrows a storage AuException
     * as an unchecked exception, so the header's init can call it.
     */
    private MatDetLevel getMatdetLevel() {

        try {
            return ((MatDetListFormDescriptor) getStorage().get(MatDetListFormDescriptor.class.getName())).getMatdetLevel();
        } catch (AuException e) {
            throw new RuntimeException(e);
        }

    }

}
