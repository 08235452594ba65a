/*
 * Backs a form that edits one block of a claim item (box count, piece count and misfit code)
 * through two datasources: the editable block and a list of misfit codes the user may pick from.
 * init must run first. It selects the block from the claim item named in its criteria, snapshots
 * the block's values, and builds the code list, filtered by block type and user access. refresh
 * pushes the block or the list into a datasource, and update writes edited form values back into
 * the block. prepareModelBeforeReturn then either copies the block into the item model or restores
 * the snapshot.
 */
package ceab.aurora.client.newui.distributor.claims.data.impl;

import ceab.aurora.business.claims.Claim;
import ceab.aurora.business.claims.ClaimItem;
import ceab.aurora.business.claims.ClaimItemBlock;
import ceab.aurora.business.claims.ClaimReason;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.distributor.claims.data.ClaimItemBlockBOWrapper;
import ceab.aurora.client.newui.distributor.claims.data.model.ClaimItemMisfitModel;
import ceab.aurora.client.newui.distributor.claims.data.model.ClaimItemModel;
import ceab.aurora.client.newui.distributor.claims.data.model.EditableClaimItemBlockModel;
import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.claims.Code;

import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuInteger;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class EditClaimItemBlockFormTransformer extends AbstractTransformer {

    /**
     * Block chosen by init from the claim item. refresh, update and prepareModelBeforeReturn all
     * read or write this one object.
     */
    private ClaimItemBlock block;
    /**
     * casesBefore, piecesBefore and misfitBefore hold the block's values as init found them.
     * prepareModelBeforeReturn(false) uses them to put the block back.
     */
    private int casesBefore;
    private int piecesBefore;
    /**
     * Read from the criteria in init. It picks both the block and, later, which group of
     * item-model setters prepareModelBeforeReturn calls.
     */
    private int blockItemType;
    private String misfitBefore;
    /**
     * Item model taken from the criteria. Its id locates the ClaimItem, and
     * prepareModelBeforeReturn writes results into it and returns it.
     */
    ClaimItemModel itemModel;

    /**
     * Codes offered for selection, filled only by init. refresh wraps them as ClaimItemMisfitModel
     * rows.
     */
    private List<Code> misfits = new ArrayList<Code>();

    private static final  Code[] codes = {
        new Code("?","", Code.Access.ALL, Code.MisfitType.MISSING),
        new Code("S-1", "Хищение", Code.Access.ALL, Code.MisfitType.MISSING),
        new Code("W-3", "Пересортица", Code.Access.BLOCKED, Code.MisfitType.MISSING),
        new Code("W-4", "Ошибка при отгрузке", Code.Access.BLOCKED, Code.MisfitType.MISSING),
        new Code("P-1", "Недостача внутри паллет и коробов за фабричной упаковкой", Code.Access.BLOCKED, Code.MisfitType.MISSING),
        new Code("P-3", "Недостача коробов в палете", Code.Access.BLOCKED, Code.MisfitType.MISSING),
        new Code("P-4", "Недостача внутри короба", Code.Access.BLOCKED, Code.MisfitType.MISSING),
        new Code("P-5", "Недостача внутри палеты (сборная палета)", Code.Access.ALL, Code.MisfitType.MISSING),
        new Code("P-6", "Недостача внутри палеты (монопалета)",Code.Access.ALL, Code.MisfitType.MISSING),
        new Code("P-7", "Недостача внутри короба (сборная палета)",Code.Access.ALL, Code.MisfitType.MISSING),
        new Code("P-8", "Недостача внутри короба (монопалета)",  Code.Access.ALL, Code.MisfitType.MISSING),
        new Code("\u0421-1", "Ошибка клиента", Code.Access.BLOCKED, Code.MisfitType.MISSING),
        new Code("\u0421-2", "Ошибка в документах", Code.Access.ALL, Code.MisfitType.MISSING),
        new Code("\u041e-3", "Ошибка при выписке заказа", Code.Access.ALL, Code.MisfitType.MISSING),
        new Code("?", "", Code.Access.ALL, Code.MisfitType.SUP),
        new Code("W-3", "Пересортица", Code.Access.BLOCKED, Code.MisfitType.SUP),
        new Code("W-4", "Ошибка  при отгрузке", Code.Access.BLOCKED, Code.MisfitType.SUP),
        new Code("O-3", "Ошибка при выписке заказа", Code.Access.ALL, Code.MisfitType.SUP),
        new Code("?", "", Code.Access.ALL, Code.MisfitType.DAMAGED),
        new Code("W-1", "Механические повреждения из-за неправильной загрузки", Code.Access.BLOCKED, Code.MisfitType.DAMAGED),
        new Code("\u0422-1", "Повреждения  при транспортировке", Code.Access.ALL, Code.MisfitType.DAMAGED),
        new Code("\u0422-2", "Повреждения влагой", Code.Access.BLOCKED, Code.MisfitType.DAMAGED),
        new Code("T-3", "Температурные  повреждения", Code.Access.ALL, Code.MisfitType.DAMAGED),
        new Code("T-4", "Потеря товарного вида (продажа со скидкой)", Code.Access.BLOCKED, Code.MisfitType.DAMAGED),
        new Code("P-2", "Производственный  брак", Code.Access.MANAGER, Code.MisfitType.DAMAGED),
        new Code("W-2", "Короткий срок годности", Code.Access.ALL, Code.MisfitType.DAMAGED)
    };

    public EditClaimItemBlockFormTransformer(Application application, Object param) {
        super(application, param);
    }

    /**
     * Builds a datasource for the two known descriptor names only, each with a
     * ClaimItemBlockBOWrapper and registered through putDatasource. Any other name returns null.
     */
    @Override
    public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
        GenericDatasource ds = null;
        if (descriptor.getDescriptorName().equalsIgnoreCase("EDITABLE_CLAIM_ITEM_BLOCK_MODEL_MODEL_DS")) {
            ds = new GenericDatasource(null, descriptor, this);
            ds.setWrapper(new ClaimItemBlockBOWrapper());
            putDatasource(ds);
        } else if (descriptor.getDescriptorName().equalsIgnoreCase("CLAIMS_ITEM_MISFIT_CB_LIST_DS")) {
            ds = new GenericDatasource(null, descriptor, this);
            ds.setWrapper(new ClaimItemBlockBOWrapper());
            putDatasource(ds);
        }

        return ds;
    }

    /**
     * With a null param nothing is converted, but the changed flag is still cleared. For the block
     * datasource, a ClaimItemMisfitModel param replaces the block's misfit code with that entry's
     * name before the block is converted again. Any other param just converts the block as it is.
     */
    public void refresh(String dataSourceName, Object param) throws Exception {
        if (param != null) {
            Datasource ds = getDatasource(dataSourceName);
            if (ds.getName().equalsIgnoreCase("EDITABLE_CLAIM_ITEM_BLOCK_MODEL_MODEL_DS")) {
                if (param instanceof ClaimItemMisfitModel) {
                    this.block.setMisfitCode(((ClaimItemMisfitModel) param).getName());
                }
                ds.setData(ds.getWrapper().convertToDataModel(this.block, EditableClaimItemBlockModel.class.getName()));
            }
            if (ds.getName().equalsIgnoreCase("CLAIMS_ITEM_MISFIT_CB_LIST_DS")) {
                // The list is rebuilt from misfits on every refresh, so it reflects whatever init
                // collected.
                ds.setData(ds.getWrapper().convertToDataModelList(new BusinessObjectList(misfits), ClaimItemMisfitModel.class.getName()));
            }
        }
        this.setDataChanged(false);
    }

    public void reload(String dataSourceName, Object param) throws Exception {
    }

    /**
     * The base update runs first. Then, for the block datasource only, the model's string fields
     * are copied into the block.
     */
    @Override
    public void update(String dataSourceName, Object param) throws UnknownHostException, AuException {
        super.update(dataSourceName, param);
        if (dataSourceName.equalsIgnoreCase("EDITABLE_CLAIM_ITEM_BLOCK_MODEL_MODEL_DS")) {
            if (param != null) {
                EditableClaimItemBlockModel model = (EditableClaimItemBlockModel) param;
                String newValue = model.getCases();
                // A null or empty count becomes 0, and an empty misfit becomes "?". For example,
                // cases "" and pieces "12" give 0 boxes and 12 pieces.
                block.setBoxesCount(newValue != null && !newValue.isEmpty() ? new AuInteger(newValue) : new AuInteger(0));
                newValue = model.getPieces();
                block.setPiecesCount(newValue != null && !newValue.isEmpty() ? new AuInteger(newValue) : new AuInteger(0));
                newValue = model.getMisfit();
                block.setMisfitCode(newValue != null && !newValue.isEmpty() ? newValue : "?");
            }
        }
    }

    public void validate(String dataSourceName) throws Exception {
    }

    public void send(String dataSourceName) throws Exception {
    }

    /**
     * param must be an AuCriteria holding CRIT_CLAIM_ITEM (a ClaimItemModel) and
     * CRIT_CLAIM_BLOCK_ITEM_TYPE. The Claim must already be in objectStorage under its class name.
     */
    public void init(Object param) throws Exception {
        this.param = param;
        Claim claim = (Claim) objectStorage.get(Claim.class.getName());
        AuCriteria crit = (AuCriteria) param;
        itemModel = (ClaimItemModel) crit.getObjectCriterion("CRIT_CLAIM_ITEM");
        // The item model's id is wrapped in an OID to look the ClaimItem up inside the claim.
        ClaimItem claimItem = (ClaimItem) claim.getBO(new OID(Integer.valueOf(itemModel.getId())));
        this.blockItemType = crit.getIntCriterion("CRIT_CLAIM_BLOCK_ITEM_TYPE");
        Code.MisfitType misfitType;
        // Тип блока: 1 - недостача, 2 - повреждение, 3 - излишек.
        switch (blockItemType) {
            case 1:
                misfitType = Code.MisfitType.MISSING;
                block = claimItem.getMissing();
                break;
            case 2:
                misfitType = Code.MisfitType.DAMAGED;
                block = claimItem.getDamaged();
                break;
            case 3:
                misfitType = Code.MisfitType.SUP;
                block = claimItem.getSuperfluous();
                break;
            default:
                // Any other type stops init before block is set, so nothing else in the
                // transformer is prepared.
                throw new AuErrorException("Неизвестный тип блока элементов претензии!");

        }
        // The snapshot is taken before the loop below, which can rewrite the misfit code into its
        // long form. Restoring misfitBefore therefore brings back the code exactly as it was
        // stored.
        casesBefore = block.getBoxesCount().intValue();
        piecesBefore = block.getPiecesCount().intValue();
        misfitBefore = block.getMisfitCode();

        // Candidate codes come from the claim's reasons, one Code per ClaimReason.
        ArrayList<Code> codes = new ArrayList<Code>();
        for (Object reason : claim.getReasons()) {
            codes.add(((ClaimReason) reason).getCode());
        }

        // Only codes of the block's own misfit type are considered. Access values are compared
        // through their toString form.
        for (Code c : codes) {
            if (c.getMisfitType().equals(misfitType)) {
                // Не показывать заблокированные коды из претензий.
                if (!c.getAccess().toString().equals(Code.Access.BLOCKED.toString())) {
                    // Не показывает коды, у которых доступ отличен от "для всех" и от типа текущего пользователя.
                    if (c.getAccess().toString().equals(Code.Access.ALL.toString())
                      || c.getAccess().getUserTypeCode() == application.getUserTypeCode()) {
                        misfits.add(c);
                        // When the stored code equals this code's short name, ignoring case, and
                        // is not "?", it is expanded for display. For example, "T-3" becomes "T-3:
                        // " followed by that code's description. Once expanded it no longer equals
                        // a short name, so later matches leave it alone.
                        if ((block.getMisfitCode().equalsIgnoreCase(c.getShortName())) && !(block.getMisfitCode().trim().equalsIgnoreCase("?"))) {
                            block.setMisfitCode(c.getShortName() + ": " + c.getDescription());
                        }
                    }
                }
            }
        }

        // init leaves the changed flag set; the next refresh clears it.
        this.setDataChanged(true);
    }

    /**
     * @return the block
     */
    public ClaimItemBlock getBlock() {
        return block;
    }

    /**
     * With true, the block's counts and misfit code go into the item-model fields for
     * blockItemType. With false, the block gets its snapshot values back and itemModel is left as
     * it was. Either way itemModel is returned.
     */
    public ClaimItemModel prepareModelBeforeReturn(boolean setNewData) {
        if (setNewData) {
            switch (this.blockItemType) {
                case 1:
                    itemModel.setMissingBoxesCount(block.getBoxesCount());
                    itemModel.setMissingPiecesCount(block.getPiecesCount());
                    // Only the text before the first colon is kept, so "T-3: description" goes
                    // back as "T-3", and "?" stays "?".
                    itemModel.setMissingMisfitCode(block.getMisfitCode().split(":")[0]);
                    break;
                case 2:
                    itemModel.setDamagedBoxesCount(block.getBoxesCount());
                    itemModel.setDamagedPiecesCount(block.getPiecesCount());
                    itemModel.setDamagedMisfitCode(block.getMisfitCode().split(":")[0]);
                    break;
                case 3:
                    itemModel.setSuperfluousBoxesCount(block.getBoxesCount());
                    itemModel.setSuperfluousPiecesCount(block.getPiecesCount());
                    itemModel.setSuperfluousMisfitCode(block.getMisfitCode().split(":")[0]);
                    break;
            }
        } else {
            // Undoes edits made through update and refresh, and the long-form expansion done in
            // init.
            block.setBoxesCount(new AuInteger(casesBefore));
            block.setPiecesCount(new AuInteger(piecesBefore));
            block.setMisfitCode(misfitBefore);
        }
        return itemModel;
    }
}
