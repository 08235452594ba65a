/*
 * Backs a form that edits one block of a claim item (missing, damaged or superfluous goods): its
 * box and piece counts and its misfit code. init must run first, because it selects the block,
 * keeps a copy of its starting values and builds the list of misfit codes the current user may
 * pick. refresh turns the block and that list into the form's two datasources, and update writes
 * edited form values back into the same block object. prepareModelBeforeReturn ends the edit: it
 * either copies the block into the item row model or puts the starting values back.
 */
package ceab.aurora.client.newui.manager.claims.data.impl;

import ceab.aurora.business.claims.Claim;
import ceab.aurora.business.claims.ClaimItem;
import ceab.aurora.business.claims.ClaimItemBlock;
import ceab.aurora.business.claims.ClaimReason;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.manager.claims.data.ClaimItemBlockBOWrapper;
import ceab.aurora.client.newui.manager.claims.data.model.ClaimItemMisfitModel;
import ceab.aurora.client.newui.manager.claims.data.model.ClaimItemModel;
import ceab.aurora.client.newui.manager.claims.data.model.EditableClaimItemModel;
import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.claims.Code;
import ceab.aurora.client.ui.claims.Code.Access;
import ceab.aurora.client.ui.claims.Code.MisfitType;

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

	private ClaimItemBlock block;
	/**
	 * Starting box count, taken in init so prepareModelBeforeReturn(false) can undo the user's
	 * edits.
	 */
	private int casesBefore;
	private int piecesBefore;
	private int blockItemType; // 1 - missing, 2 - damaged, 3 - superfluous
	/**
	 * Starting misfit code, read before init expands it to "code: description".
	 */
	private String misfitBefore;

	/**
	 * Row model of the edited item, taken from the criteria in init and returned by
	 * prepareModelBeforeReturn.
	 */
	ClaimItemModel itemModel;

	/**
	 * Misfit codes offered in the combo box, filled only by init; the misfit-list datasource reads
	 * it.
	 */
	private List<Code> misfits = new ArrayList<Code>();

	private static final Code[] codes = { new Code("?", "", Access.ALL, MisfitType.MISSING),
			new Code("S-1", "Хищение", Access.ALL, MisfitType.MISSING),
			new Code("W-3", "Пересортица", Access.BLOCKED, MisfitType.MISSING),
			new Code("W-4", "Ошибка при отгрузке", Access.BLOCKED, MisfitType.MISSING),
			new Code("P-1", "Недостача внутри паллет и коробов за фабричной упаковкой", Access.BLOCKED, MisfitType.MISSING),
			new Code("P-3", "Недостача коробов в палете", Access.BLOCKED, MisfitType.MISSING),
			new Code("P-4", "Недостача внутри короба", Access.BLOCKED, MisfitType.MISSING),
			new Code("P-5", "Недостача внутри палеты (сборная палета)", Access.ALL, MisfitType.MISSING),
			new Code("P-6", "Недостача внутри палеты (монопалета)", Access.ALL, MisfitType.MISSING),
			new Code("P-7", "Недостача внутри короба (сборная палета)", Access.ALL, MisfitType.MISSING),
			new Code("P-8", "Недостача внутри короба (монопалета)", Access.ALL, MisfitType.MISSING),
			new Code("\u0421-1", "Ошибка клиента", Access.BLOCKED, MisfitType.MISSING),
			new Code("\u0421-2", "Ошибка в документах", Access.ALL, MisfitType.MISSING),
			new Code("\u041e-3", "Ошибка при выписке заказа", Access.ALL, MisfitType.MISSING),

			new Code("?", "", Access.ALL, MisfitType.SUP),
			new Code("W-3", "Пересортица", Access.BLOCKED, MisfitType.SUP),
			new Code("W-4", "Ошибка  при отгрузке", Access.BLOCKED, MisfitType.SUP),
			new Code("O-3", "Ошибка при выписке заказа", Access.ALL, MisfitType.SUP),

			new Code("?", "", Access.ALL, MisfitType.DAMAGED),
			new Code("W-1", "Механические повреждения из-за неправильной загрузки", Access.BLOCKED, MisfitType.DAMAGED),
			new Code("\u0422-1", "Повреждения  при транспортировке", Access.ALL, MisfitType.DAMAGED),
			new Code("\u0422-2", "Повреждения влагой", Access.BLOCKED, MisfitType.DAMAGED),
			new Code("T-3", "Температурные  повреждения", Access.ALL, MisfitType.DAMAGED),
			new Code("T-4", "Потеря товарного вида (продажа со скидкой)", Access.BLOCKED, MisfitType.DAMAGED),
			new Code("P-2", "Производственный  брак", Access.MANAGER, MisfitType.DAMAGED),
			new Code("W-2", "Короткий срок годности", Access.ALL, MisfitType.DAMAGED), };

	public EditClaimItemBlockFormTransformer(Application application, Object param) {
		super(application, param);
	}

	@Override
	public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
		GenericDatasource datasource = null;

		if (descriptor.getDescriptorName().equalsIgnoreCase("EDITABLE_CLAIM_ITEM_BLOCK_MODEL_MODEL_DS")) {
			datasource = new GenericDatasource(null, descriptor, this);
			datasource.setWrapper(new ClaimItemBlockBOWrapper());
			putDatasource(datasource);
		} else if (descriptor.getDescriptorName().equalsIgnoreCase("CLAIMS_ITEM_MISFIT_CB_LIST_DS")) {
			datasource = new GenericDatasource(null, descriptor, this);
			datasource.setWrapper(new ClaimItemBlockBOWrapper());
			putDatasource(datasource);
		}
		
		return datasource;
	}

	@Override
	public void refresh(String dataSourceName, Object param) throws Exception {
		if (param != null) {
			Datasource datasource = getDatasource(dataSourceName);

			if (datasource.getName().equalsIgnoreCase("EDITABLE_CLAIM_ITEM_BLOCK_MODEL_MODEL_DS")) {
				// A misfit row chosen in the combo box replaces the block's code with that row's
				// name before the block is converted.
				if(param instanceof ClaimItemMisfitModel)
					block.setMisfitCode(((ClaimItemMisfitModel) param).getName());
				datasource.setData(datasource.getWrapper().convertToDataModel(block,
					EditableClaimItemModel.class.getName()));
			}
			if (datasource.getName().equalsIgnoreCase("CLAIMS_ITEM_MISFIT_CB_LIST_DS")) {
				datasource.setData(datasource.getWrapper().convertToDataModelList(new BusinessObjectList(misfits),
					ClaimItemMisfitModel.class.getName()));
			}
		}

		setDataChanged(false);
	}

	@Override
	public void reload(String dataSourceName, Object param) throws Exception {
	}

	@Override
	public void update(String dataSourceName, Object param) throws UnknownHostException, AuException {
		super.update(dataSourceName, param);

		if (dataSourceName.equalsIgnoreCase("EDITABLE_CLAIM_ITEM_BLOCK_MODEL_MODEL_DS")) {
			if (param != null) {
				EditableClaimItemModel model = (EditableClaimItemModel) param;

				String value = model.getCases();
				block.setBoxesCount((value != null) && (!value.isEmpty()) ? new AuInteger(value) : new AuInteger(0));
				value = model.getPieces();
				block.setPiecesCount((value != null) && (!value.isEmpty()) ? new AuInteger(value) : new AuInteger(0));

				value = model.getMisfit();
				block.setMisfitCode((value != null) && (!value.isEmpty()) ? value.split(":")[0] : "?");

			}
		}
	}

	@Override
	public void validate(String dataSourceName) throws Exception {
	}

	@Override
	public void send(String dataSourceName) throws Exception {
	}

	@Override
	public void init(Object param) throws Exception {

		this.param = param;

		Claim claim = (Claim) objectStorage.get(Claim.class.getName());
		AuCriteria crit = (AuCriteria) param;

		itemModel = (ClaimItemModel) crit.getObjectCriterion("CRIT_CLAIM_ITEM");
		// The row model keeps the item id as text; Integer.valueOf throws NumberFormatException if
		// it is not a number.
		ClaimItem item = (ClaimItem) claim.getBO(new OID(Integer.valueOf(itemModel.getId())));

		blockItemType = crit.getIntCriterion("CRIT_CLAIM_BLOCK_ITEM_TYPE");
		
		MisfitType misfitType = null;

		// Maps the block type to both the block to edit and the misfit type used to filter codes
		// below; any value other than 1, 2 or 3 aborts with an error.
		switch (blockItemType) {
		case 1:
			misfitType = MisfitType.MISSING;
			block = item.getMissing();
			break;
		case 2:
			misfitType = MisfitType.DAMAGED;
			block = item.getDamaged();
			break;
		case 3:
			misfitType = MisfitType.SUP;
			block = item.getSuperfluous();
			break;
		default:
			throw new AuErrorException("Неизвестный тип блока элементов претензии!");

		}

		casesBefore = block.getBoxesCount().intValue();
		piecesBefore = block.getPiecesCount().intValue();
		misfitBefore = block.getMisfitCode();

		// Candidate codes come from the claim's reasons, not from the static codes table.
		ArrayList<Code> codes = new ArrayList<>();
		for (Object reason : claim.getReasons()) {
			codes.add(((ClaimReason) reason).getCode());
		}

		// A code is kept when its misfit type matches the block, it is not BLOCKED, and it is open
		// to ALL or to the current user's type. For example, a MANAGER code is kept only when its
		// user type code equals application.getUserTypeCode().
		for (Code c : codes) {
			if (c.getMisfitType().equals(misfitType)) {
				if (!c.getAccess().toString().equals(Access.BLOCKED.toString())) {
					if ((c.getAccess().toString().equals(Access.ALL.toString()))
							|| (c.getAccess().getUserTypeCode() == application.getUserTypeCode())) {
						misfits.add(c);
						// When the block's stored code matches a kept code (ignoring case) and is
						// not "?", it is rewritten to "short name: description" so it matches a
						// combo entry; for example "T-3" becomes "T-3: " plus its description.
						if(block.getMisfitCode().equalsIgnoreCase(c.getShortName()) && !block.getMisfitCode().trim().equalsIgnoreCase("?"))
							block.setMisfitCode(c.getShortName() + ": " + c.getDescription());
					}
				}
			}
		}
		
		setDataChanged(true);

	}

	public ClaimItemBlock getBlock() {
		return block;
	}

	/**
	 * With true, the edited values go into the item row model, and the misfit code is cut at the
	 * first colon, so "T-3: description" becomes "T-3". With false, the block gets back the values
	 * saved in init. Both paths return the same row model.
	 */
	public ClaimItemModel prepareModelBeforeReturn(boolean setNewData) {
		if (setNewData) {
			itemModel.setMisfitBoxesCount(block.getBoxesCount());
			itemModel.setMisfitPiecesCount(block.getPiecesCount());
			itemModel.setMisfitCode(block.getMisfitCode().split(":")[0]);
		} else {
			block.setBoxesCount(new AuInteger(casesBefore));
			block.setPiecesCount(new AuInteger(piecesBefore));
			block.setMisfitCode(misfitBefore);
		}
		return itemModel;
	}

}
