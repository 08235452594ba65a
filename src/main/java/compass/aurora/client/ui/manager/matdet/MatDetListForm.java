/*
 * Form that shows MatDet permission blocks for one level: a header grid of descriptive fields
 * above an editable block grid of products. Both views share the MatDetListFormDescriptor taken
 * from form storage, and the level it carries decides the header fields and the toolbar's refresh
 * action. The title comes from a FormTitle kept in the same storage. prepare places the views,
 * while resume rebuilds buttons, title, header columns and grid data from the current storage
 * contents.
 */
package compass.aurora.client.ui.manager.matdet;

import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.AuGridView;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.TableModelDescriptor;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.manager.actions.MatdetActions;
import compass.aurora.client.ui.manager.pricelist.BlockBulkBOView;
import compass.aurora.client.ui.manager.pricelist.BlockEditor;
import compass.aurora.client.ui.manager.pricelist.BlockRenderer;
import compass.aurora.client.ui.manager.pricelist.NotActiveProductRenderer;
import compass.aurora.client.ui.table.renderers.BulkBORenderer;

import core.aurora.business.BusinessObject;
import core.aurora.business.Group;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.AuException;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.LayoutManager;

public class MatDetListForm extends AuForm
{

    /**
     * Header grid with one row per field. init picks the fields and the row count by level, then
     * always adds sales organisation and date.
     */
    private AuGridView headerView = new AuGridView(1, 1)
    {

        @Override
        public void init()
        {
            // Columns are cleared first because resume calls init each time; without this they
            // would pile up.
            getDescriptor().removeAllColumns();
            // The default three rows fit one level field plus the two common ones, as for PLANT,
            // DISTR_CHANNEL and PRICE_LIST_TYPE.
            LayoutManager grLayout = new GridLayout(3, 1, rowHgap, rowVgap);
            setLayout(grLayout);

            switch (getMatdetLevel())
            {
            // No break here: SHIP_TO adds its two address fields and then falls into SOLD_TO's
            // five distributor fields, giving 2 + 5 + 2 = 9 rows.
            case SHIP_TO:
                grLayout = new GridLayout(9, 1, rowHgap, rowVgap);
                setLayout(grLayout);
                getDescriptor().addColumn(
                        new AuTableColumn(Glossary.get("glossary.address.street"), MatDetListFormDescriptor.MatDetAddrName_OA));
                getDescriptor().addColumn(
                        new AuTableColumn(Glossary.get("glossary.address.sapcode"), MatDetListFormDescriptor.MatDetAddrSapCode_OA));

            case SOLD_TO:
                // The guard keeps the 9-row layout when SHIP_TO falls through. SOLD_TO alone has 5
                // + 2 = 7 fields.
                if (getMatdetLevel() == MatDetLevel.SOLD_TO)
                {
                    grLayout = new GridLayout(7, 1, rowHgap, rowVgap);
                    setLayout(grLayout);
                }

                getDescriptor().addColumn(
                        new AuTableColumn(Glossary.get("glossary.distributor.name"), MatDetListFormDescriptor.MatDetDistrName_OA));
                getDescriptor().addColumn(
                        new AuTableColumn(Glossary.get("glossary.distributor.groups"), MatDetListFormDescriptor.MatDetDistrTypeName_OA));
                getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.region"), MatDetListFormDescriptor.MatDetRegionName_OA));
                getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.plant"), MatDetListFormDescriptor.MatDetPlantName_OA));
                getDescriptor().addColumn(
                        new AuTableColumn(Glossary.get("glossary.distributionchannel"), MatDetListFormDescriptor.MatDetChannelName_OA));

                break;

            case PRICE_LIST_TYPE:

                getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.region"), MatDetListFormDescriptor.MatDetRegionName_OA));
                break;

            case PLANT:

                getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.plant"), MatDetListFormDescriptor.MatDetPlantName_OA));
                break;

            case DISTR_CHANNEL:

                getDescriptor().addColumn(
                        new AuTableColumn(Glossary.get("glossary.distributionchannel"), MatDetListFormDescriptor.MatDetChannelName_OA));
                break;

            case DISTR_CHANNEL_PLANT:
                // Two level fields plus the two common ones give 4 rows.
                grLayout = new GridLayout(4, 1, rowHgap, rowVgap);
                setLayout(grLayout);

                getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.plant"), MatDetListFormDescriptor.MatDetPlantName_OA));
                getDescriptor().addColumn(
                        new AuTableColumn(Glossary.get("glossary.distributionchannel"), MatDetListFormDescriptor.MatDetChannelName_OA));
                break;

            case PRICE_LIST_PLANT:
                grLayout = new GridLayout(4, 1, rowHgap, rowVgap);
                setLayout(grLayout);

                getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.plant"), MatDetListFormDescriptor.MatDetPlantName_OA));
                getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.region"), MatDetListFormDescriptor.MatDetRegionName_OA));
                break;
            // SALESORG and ALL add no fields of their own, leaving two fields in the default
            // three-row grid.
            default:
                break;
            }

            getDescriptor().addColumn(
                    new AuTableColumn(Glossary.get("glossary.sales_organization"), MatDetListFormDescriptor.MatDetSalesOrgName_OA));
            getDescriptor().addColumn(new AuTableColumn(Glossary.get("glossary.date"), MatDetListFormDescriptor.CurrentDate_OA));
            setLabelSize(180);
        }
    };

    /**
     * Block grid in which groups show only their name. Items show product data read-only and three
     * quantity columns that share one editor.
     */
    private BlockBulkBOView view = new BlockBulkBOView()
    {
        protected void buildBulkBODescriptor()
        {
            // Returns early while no business object is set; resume sets one.
            if (getBusinessObject() == null)
                return;

            boolean editable = true;
            if (editable)
            {
                // The editor is set before the item columns are built, because they read it back
                // through getEditor.
                setEditor(new BlockEditor(3));
            }

            BlockRenderer renderer = new BlockRenderer(3);
            TableModelDescriptor groupD = new TableModelDescriptor();
            groupD.addColumn(new AuTableColumn("", Group.Name_OA), new BulkBORenderer(false));

            TableModelDescriptor itemD = new TableModelDescriptor();
            itemD.addColumn(new AuTableColumn(Glossary.get("glossary.product.sapcode"), MatDetListFormDescriptor.MATDET_SAPCODE, 50),
                    new NotActiveProductRenderer(4));	
            itemD.addColumn(new AuTableColumn(Glossary.get("glossary.product.repitemcode"), MatDetListFormDescriptor.MATDET_REPITEMCODE, 50),
                    new NotActiveProductRenderer(4));	
            itemD.addColumn(new AuTableColumn(Glossary.get("glossary.product.name"), MatDetListFormDescriptor.MATDET_NAME, 250),
                    new NotActiveProductRenderer(2));
            itemD.addColumn(new AuTableColumn("CRN", MatDetListFormDescriptor.MATDET_CONDRECORDNUMBER, 30));
            itemD.addColumn(new AuTableColumn("Дата разрешения", MatDetListFormDescriptor.MATDET_HANDLEDATE, 30));
            // Pallet, layer and case are the only editable columns, each with the shared renderer
            // and editor.
            itemD.addColumn(new AuTableColumn(Glossary.get("glossary.block.pallets"), MatDetListFormDescriptor.MATDET_PALLET, 20), editable,
                    renderer, getEditor());
            itemD.addColumn(new AuTableColumn(Glossary.get("glossary.block.layers"), MatDetListFormDescriptor.MATDET_LAYER, 20), editable, renderer,
                    getEditor());
            itemD.addColumn(new AuTableColumn(Glossary.get("glossary.block.cases"), MatDetListFormDescriptor.MATDET_CASE, 20), editable, renderer,
                    getEditor());

            getBulkBODescriptor().setGroupDescriptor(groupD);
            getBulkBODescriptor().setItemDescriptor(itemD);
        }
    };

    public MatDetListForm(AuPane owner) throws AuException
    {
        super(owner, "");
        // Needs a FormTitle stored under its class name; a missing entry makes toString throw
        // NullPointerException.
        BusinessObject title = getStorage().get(FormTitle.class.getName());
        getTitleLabel().setText(title.toString());
        resumeForm = false;
    }

    public void prepare() throws Exception
    {
        // The header goes north and the block grid fills the centre; resume fills both with data.
        getForm().add(headerView, BorderLayout.NORTH);
        getForm().add(view, BorderLayout.CENTER);
    }

    /**
     * Создание кнопок формы
     * 
     * @throws Exception
     */
    private void createButtons() throws Exception
    {
        // The toolbar is emptied first because resume calls this each time, so buttons are not
        // duplicated.
        getToolBar().removeAll();
        // The refresh button reopens the list dialog for the current level. SHIP_TO and SOLD_TO
        // each have their own dialog, and every other level uses the plant list dialog.
        switch (getMatdetLevel())
        {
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
        // Save is always added after refresh.
        createToolBarButton(MatdetActions.SAVE_BLOCKS);
    }

    /**
     * Возобновление
     */
    public void resume() throws Exception
    {
        createButtons();

        // The title is read from storage again, so a newly stored FormTitle is shown.
        BusinessObject title = getStorage().get(FormTitle.class.getName());
        getTitleLabel().setText(title.toString());

        // The header and the grid get the same descriptor instance.
        MatDetListFormDescriptor block = (MatDetListFormDescriptor) getStorage().get(MatDetListFormDescriptor.class.getName());
        headerView.setBusinessObject(block);
        // init must run before refresh, since it rebuilds the header columns for the level held in
        // storage.
        headerView.init();
        headerView.refresh();

        view.setBusinessObject(block);

        // Guarded because the editor is only set inside buildBulkBODescriptor. When present, its
        // return values from the earlier display are cleared.
        if (view.getEditor() != null)
        {
            view.getEditor().clearReturnValues();
        }
        view.revalidate();
        getForm().revalidate();
    }

    public View getMainView()
    {
        return view;
    }

    private MatDetLevel getMatdetLevel()
    {
        MatDetLevel matetLevel;
        try
        {
            // Looks the descriptor up in storage on every call. The checked AuException is
            // rethrown unchecked, so callers such as headerView.init, which declares no checked
            // exceptions, can use this method.
            matetLevel = ((MatDetListFormDescriptor) getStorage().get(MatDetListFormDescriptor.class.getName())).getMatdetLevel();
        }
        catch (AuException e)
        {
            throw new RuntimeException(e);
        }
        return matetLevel;
    }
}
