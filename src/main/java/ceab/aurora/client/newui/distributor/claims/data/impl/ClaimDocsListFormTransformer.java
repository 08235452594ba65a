/*
 * Lists the documents of one claim and decides, for the selected document row, whether the form
 * may create or open that document. init loads the claim from the criteria it receives and builds
 * a ClaimDocumentList from it, and refresh converts that list through ClaimDocsListBOWrapper.
 * updateButtonsState sets two flags, read through isCanCreate and isCanOpen, from the user's
 * rights and the document's state.
 */
package ceab.aurora.client.newui.distributor.claims.data.impl;

import ceab.aurora.business.User;
import ceab.aurora.business.UserAccount;
import ceab.aurora.business.claims.Claim;
import ceab.aurora.business.claims.ClaimDocumentList;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.distributor.claims.data.ClaimDocsListBOWrapper;
import ceab.aurora.client.newui.manager.claims.data.model.ClaimDocsListItemModel;
import ceab.aurora.client.newui.distributor.claims.data.model.ClaimDocsListItemModelList;
import ceab.aurora.client.ui.Application;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;
import core.aurora.service.Rights;
import core.aurora.service.StringUtil;

public class ClaimDocsListFormTransformer extends AbstractTransformer
{
	private Claim            claim;

	private ClaimDocumentList claimDocumentList;

	/**
	 * These flags describe only the row passed to the latest updateButtonsState call.
	 */
	private boolean canCreate;
	private boolean canOpen;

	public ClaimDocsListFormTransformer(Application application, Object param)
	{
		super(application, param);
	}
	@Override
	public Datasource makeDatasource(TableModelDescriptor descriptor_) throws Exception
	{
		GenericDatasource ds_ = null;

		// There is only one binding here; any other descriptor name returns null.
		if (descriptor_.getDescriptorName().equalsIgnoreCase("CLAIM_DOCS_LIST_ITEM_MODEL_DS"))
		{
				ds_ = new GenericDatasource(null, descriptor_, this);
				ds_.setWrapper(new ClaimDocsListBOWrapper());

				putDatasource(ds_);
		}

		return ds_;
	}
	@Override
	public void refresh(String bindingName_, Object param_) throws Exception
	{
		if (param_ != null)
		{
			Datasource ds = getDatasource(bindingName_);
			if (ds.getName().equalsIgnoreCase("CLAIM_DOCS_LIST_ITEM_MODEL_DS"))
			{
				ds.setData(ds.getWrapper().convertToDataModelList(claimDocumentList, ClaimDocsListItemModelList.class.getName()));
			}
		}
	}
	@Override
	public void reload(String bindingName_, Object param_) throws Exception
	{

	}
	@Override
	public void validate(String bindingName_) throws Exception
	{

	}
	@Override
	public void send(String bindingName_) throws Exception
	{

	}
	/**
	 * Returns true only when there is an authorized user with an account, a non-empty session
	 * number, and rights that allow the code; any missing part gives false.
	 */
	private boolean hasRight(int code_) throws Exception
	{
		User user = (objectStorage.getAuthorizedUser());
		if (user != null)
		{
			UserAccount ua = user.getUserAccount();
			if (ua != null && (!StringUtil.isEmpty(ua.getSessionNumber()) && ua.getRights().isAllowed(code_)))
			{
				return true;
			}
		}
		return false;
	}
	public void updateButtonsState(Object object) throws Exception
	{
		// Both flags are reset first, so a non-model object or a row matching none of the titles
		// leaves both false.
		canCreate = false;
		canOpen = false;
		if(object instanceof ClaimDocsListItemModel)
		{
			ClaimDocsListItemModel item =(ClaimDocsListItemModel) object;
			// Titles are compared trimmed and case-insensitive; for the two fixed titles, create
			// depends on the create right, and open also needs the claim's state for that document
			// to equal 2.
			if(item.getName().trim().equalsIgnoreCase("Акт разбраковки"))
			{
				canCreate = hasRight(Rights.RIGHT_CREATE_DAMAGE_SORTING_LIST);
				canOpen = hasRight(Rights.RIGHT_VIEW_DAMAGE_SORTING_LIST) && claim.getDamageSortingListState() == 2;
			}
			if(item.getName().trim().equalsIgnoreCase("Запрос на скидку"))
			{
				canCreate = hasRight(Rights.RIGHT_CREATE_DISCOUNT_REQUEST);
				canOpen = hasRight(Rights.RIGHT_VIEW_DISCOUNT_REQUEST) && claim.getDiscountRequestState() == 2;
			}
			// Letter rows match the capitalised prefix after trimming, or the lowercase word
			// anywhere in the untrimmed name; create is never allowed, and open checks the row's
			// own state number, not the claim's. The checks aren't else-if, so if a name matches
			// several titles, the last match sets the flags.
			if(item.getName().trim().startsWith("Письмо") || item.getName().contains("письмо"))
			{
				canCreate = false;
				canOpen = hasRight(Rights.RIGHT_VIEW_NOTICE_LETTER) && item.getStateNumber().intValue() == 2;
			}
		}
	}
	@Override
	public void init(Object param_) throws Exception
	{
		AuCriteria incomingCrit = (AuCriteria) param_;

		// param_ must be an AuCriteria that selects the claim.
		claim = (Claim) objectStorage.get(Claim.class.getName(), incomingCrit);

		claimDocumentList = new ClaimDocumentList(claim, application);
	}
	public Claim getClaim()
	{
		return claim;
	}
	public boolean isCanCreate()
	{
		return canCreate;
	}
	public boolean isCanOpen()
	{
		return canOpen;
	}
}
