/*
 * Backs the claim documents list form. init loads the claim, copies its letters from the matching
 * claim in a claim list query, and builds a ClaimDocumentList from it. makeDatasource registers
 * the single list datasource, and refresh fills it with ClaimDocsListItemModelList rows converted
 * from that document list. updateButtonsState takes the selected row and sets the create, open and
 * edit flags read by the isCan getters, combining user rights with the document's state. init must
 * run before refresh or updateButtonsState, because both read the claim and document list it sets.
 */
package ceab.aurora.client.newui.manager.claims.data.impl;

import ceab.aurora.business.User;
import ceab.aurora.business.UserAccount;
import ceab.aurora.business.claims.Claim;
import ceab.aurora.business.claims.ClaimDocumentList;
import ceab.aurora.business.claims.ClaimList;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.manager.claims.data.ClaimDocsListBOWrapper;
import ceab.aurora.client.newui.manager.claims.data.model.ClaimDocsListItemModel;
import ceab.aurora.client.newui.manager.claims.data.model.ClaimDocsListItemModelList;
import ceab.aurora.client.ui.Application;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;
import core.aurora.service.OID;
import core.aurora.service.Rights;
import core.aurora.service.StringUtil;
import core.aurora.service.log.LoggerContainer;

public class ClaimDocsListFormTransformer extends AbstractTransformer {

	private Claim claim;
	private ClaimDocumentList claimDocumentList;
	/**
	 * All three stay false until the first updateButtonsState call, and every call overwrites all
	 * three.
	 */
	private boolean canCreate, canOpen, canEdit;

	public ClaimDocsListFormTransformer(Application application, Object obj) {
		super(application, obj);
	}

	@Override
	public Datasource makeDatasource(TableModelDescriptor tableModeDescriptor) throws Exception {
		GenericDatasource ds = null;
		// Only this descriptor name is handled, ignoring case; any other name returns null and
		// registers nothing.
		if (tableModeDescriptor.getDescriptorName().equalsIgnoreCase("CLAIM_DOCS_LIST_ITEM_MODEL_DS")) {
			ds = new GenericDatasource(null, tableModeDescriptor, this);
			ds.setWrapper(new ClaimDocsListBOWrapper());
			putDatasource(ds);
		}
		return ds;
	}

	@Override
	public void refresh(String dataSourceName, Object sender) throws Exception {
		// A null sender leaves the datasource's data unchanged.
		if (sender != null) {
			Datasource ds = getDatasource(dataSourceName);
			if (ds.getName().equalsIgnoreCase("CLAIM_DOCS_LIST_ITEM_MODEL_DS")) {
				ds.setData(
						ds.getWrapper().convertToDataModelList(claimDocumentList, ClaimDocsListItemModelList.class.getName()));
			}
		}
	}

	@Override
	public void reload(String dataSourceName, Object param) throws Exception {
	}

	@Override
	public void validate(String dataSourceName) throws Exception {

	}

	@Override
	public void send(String dataSourceName) throws Exception {

	}

	/**
	 * Returns false when there is no authorized user, no account, or an empty session number;
	 * otherwise the account's rights decide.
	 */
	private boolean hasRight(int intRight) throws Exception {
		User user = objectStorage.getAuthorizedUser();
		if (user == null)
			return false;
		UserAccount usersAccount = user.getUserAccount();
		if (usersAccount == null || StringUtil.isEmpty(usersAccount.getSessionNumber()))
			return false;
		return usersAccount.getRights().isAllowed(intRight);
	}

	public void updateButtonsState(Object obj) throws Exception {
		// Anything that is not a row model, null included, clears all three flags.
		if (!(obj instanceof ClaimDocsListItemModel)) {
			canCreate = false;
			canOpen = false;
			canEdit = false;
			return;
		}
		ClaimDocsListItemModel bmod = (ClaimDocsListItemModel) obj;
		// The first two document kinds share one state rule: 0 means not created, so only create
		// is possible; any nonzero state allows open; only state 1 allows edit. For example, state
		// 2 gives open but neither create nor edit.
		if (bmod.getName().trim().equalsIgnoreCase("Акт разбраковки")) {
			int state = claim.getDamageSortingListState();
			canCreate = hasRight(Rights.RIGHT_CREATE_DAMAGE_SORTING_LIST) && (state == 0);
			canOpen = hasRight(Rights.RIGHT_VIEW_DAMAGE_SORTING_LIST) && (state != 0);
			canEdit = hasRight(Rights.RIGHT_CHANGE_DAMAGE_SORTING_LIST) && (state == 1);
		} else if (bmod.getName().trim().equalsIgnoreCase("Запрос на скидку")) {
			int state = claim.getDiscountRequestState();
			canCreate = hasRight(Rights.RIGHT_CREATE_DISCOUNT_REQUEST) && (state == 0);
			canOpen = hasRight(Rights.RIGHT_VIEW_DISCOUNT_REQUEST) && (state != 0);
			canEdit = hasRight(Rights.RIGHT_CHANGE_DISCOUNT_REQUEST) && (state == 1);
		} else if (bmod.getName().trim().startsWith("Письмо") || bmod.getName().contains("письмо")) {
			if (bmod.getStateNumber().intValue() < 100) {
				canCreate = false;
				canOpen = hasRight(Rights.RIGHT_VIEW_NOTICE_LETTER) && (bmod.getStateNumber().intValue() != 0);
				canEdit = hasRight(Rights.RIGHT_CHANGE_NOTICE_LETTER) && (bmod.getStateNumber().intValue() != 2) && (bmod.getStateNumber().intValue() != 0);
			} else {
				canCreate = hasRight(Rights.RIGHT_CREATE_NOTICE_LETTER);
				canOpen = false;
				canEdit = false;
			}
		} else {
			canCreate = false;
			canOpen = false;
			canEdit = false;
		}
	}

	@Override
	public void init(Object initOb) throws Exception {
		// initOb must be an AuCriteria, or the cast throws.
		AuCriteria crit = (AuCriteria) initOb;
		new OID(((AuCriteria) initOb).getCriterion("ClaimId"));
		claim = (Claim) objectStorage.get(Claim.class.getName(), crit);
		Claim cl = loadClaimFromList(claim);
		// The letters are replaced only when a matching claim was found; otherwise the claim keeps
		// what storage returned.
		if (cl != null) {
			claim.setLetters(cl.getLetters());
		}
		// Built after the letters are copied, so it is created from the updated claim.
		claimDocumentList = new ClaimDocumentList(claim, application);
	}

	private Claim loadClaimFromList(Claim claim) {
		ClaimList claimList;
		try {
			// Both date bounds are the claim's own date, so the query covers one day for the
			// claim's distributor.
			AuCriteria crit = new AuCriteria();
			crit.setCriterion("DistributorIds", claim.getDistributorId());
			crit.setCriterion("DateFrom", claim.getDate());
			crit.setCriterion("DateTo", claim.getDate());
			claimList = (ClaimList) objectStorage.get(ClaimList.class.getName(), crit);
		} catch (AuException e) {
			LoggerContainer.warning("Не могу получить претензию из имеющегося в хранилище списка претензий");
			return null;
		}
		if (claimList == null) {
			return null;
		}
		// The index from getItemIndex is used to read getAllSortedItems, so both must follow one
		// ordering; a negative index means the claim is absent.
		int t = claimList.getItemIndex(claim.getOid());
		if (t < 0)
			return null;
		return (Claim) claimList.getAllSortedItems().get(t);
	}

	public Claim getClaim() {
		return claim;
	}

	public boolean isCanOpen() {
		return canOpen;
	}

	public boolean isCanEdit() {
		return canEdit;
	}

	public boolean isCanCreate() {
		return canCreate;
	}

	/**
	 * Passes the name and criteria straight to storage and returns the OID it reports.
	 */
	public OID create(String string, AuCriteria crit) throws Exception {
		return objectStorage.create(string, crit);
	}
}
