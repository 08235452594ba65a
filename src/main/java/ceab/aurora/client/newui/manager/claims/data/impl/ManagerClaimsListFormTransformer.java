/*
 * Backs the manager's claims list form. init reads the query criteria, stores the user's name and
 * the date range, and loads a ClaimList. refresh then builds a header model from those cached
 * values and a grouped item list from the claim groups, and reload simply re-runs init. Other
 * methods act on single claims: they check whether a listed claim may be edited, delete or fetch a
 * claim by OID, and return a claim to state 1 or 2 after sending an informational notice letter.
 */
package ceab.aurora.client.newui.manager.claims.data.impl;

import ceab.aurora.business.claims.Claim;
import ceab.aurora.business.claims.ClaimList;
import ceab.aurora.business.claims.NoticeLetter;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.data.GroupDatasource;
import ceab.aurora.client.newui.manager.claims.data.ManagerClaimsListBOWrapper;
import ceab.aurora.client.newui.manager.claims.data.model.ClaimsListHeaderModel;
import ceab.aurora.client.newui.manager.claims.data.model.ClaimsListItemModel;
import ceab.aurora.client.newui.manager.claims.data.model.ClaimsListItemModelList;
import ceab.aurora.client.ui.Application;

import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;
import core.aurora.service.DateFormatterFactory;
import core.aurora.service.OID;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ManagerClaimsListFormTransformer extends AbstractTransformer
{

	private ClaimList claimsList;
	private String employee;
	private String datesInterval;

	public ManagerClaimsListFormTransformer(Application application, Object param) 
	{
		super(application, param);
	}
	
	/**
	 * Formats the header's last-refresh time as day.month.year hours:minutes, using the current
	 * time at each refresh.
	 */
	private final SimpleDateFormat REFRESH_TIME_FORMAT = DateFormatterFactory.getFormatter("dd.MM.yyyy HH:mm");
	private ManagerClaimsListBOWrapper wrapper;
	
	@Override
	public Datasource makeDatasource(TableModelDescriptor dataDescr) throws Exception
	{
		GenericDatasource dataSource = null;
		
		// The wrapper is created lazily and used only by the item datasource. The header
		// datasource gets no wrapper because refresh builds its model directly.
		if (wrapper == null) 
			wrapper = new ManagerClaimsListBOWrapper();

		if (dataDescr.getDescriptorName().equalsIgnoreCase("CLAIMSLISTHEADERMODEL_MODEL_DS"))
		{
			dataSource = new GenericDatasource(null, dataDescr, this);
			putDatasource(dataSource);
		} 

		if (dataDescr.getDescriptorName().equalsIgnoreCase("CLAIMSLISTITEMMODEL_MODEL_DS"))
		{
			dataSource = new GroupDatasource(null, dataDescr, this, null);
			dataSource.setWrapper(wrapper);
			putDatasource(dataSource);
		}
		return dataSource;
	}

	@Override
	public void refresh(String name, Object extraParam) throws Exception
	{
		Datasource ds = getDatasource(name);

		if (ds.getName().equalsIgnoreCase("CLAIMSLISTHEADERMODEL_MODEL_DS"))
		{	
			// A new header model is built on every refresh from values cached by init, so its
			// employee and date range change only after init or reload.
			ClaimsListHeaderModel model = new ClaimsListHeaderModel(OID.POSITIVE.toInt());
			model.setEmployee(employee);
			model.setDatesInterval(datesInterval);
			model.setLastRefreshTime(REFRESH_TIME_FORMAT.format(new Date()));
			ds.setData(model);
		}

		if (ds.getName().equalsIgnoreCase("CLAIMSLISTITEMMODEL_MODEL_DS"))
		{
			// The list is built from the claim groups rather than from the flat items, which suits
			// the GroupDatasource registered for this name.
			ds.setData(ds.getWrapper().convertToDataModelList(new BusinessObjectList(claimsList.getGroups()), ClaimsListItemModelList.class.getName()));
		}
	}
	
	@Override
	public void reload(String name, Object extraParam) throws Exception
	{
		// Re-runs init with the stored criteria, so the same query is repeated against storage.
		init(param);
	}
	
	@Override
	public void validate(String name) throws Exception
	{
	}

	@Override
	public void send(String name) throws Exception
	{
	}

	
	public boolean claimEditionIsAllowed(ClaimsListItemModel model) throws NullPointerException
	{
		// The claim is looked up among all items in the list by an OID built from the model's id.
		Claim c = (Claim) new BusinessObjectList(claimsList.getAllItems()).getBO(new OID(Integer.valueOf(model.getId())));
		// Editing is allowed only for claims in state 4 or 5.
		return c.getState() == 5 ||  c.getState() == 4;
	}

	public void delete(OID oid) throws AuException
	{
		objectStorage.delete(Claim.class.getName(), oid);
	}
	
	@Override
	public void init(Object param) throws Exception
	{
		// A null param keeps the criteria from the previous call, which is how reload repeats the
		// same query.
		if (param != null)  this.param = param;
		
		AuCriteria inputCriteria = (AuCriteria) this.param;
		employee = objectStorage.getAuthorizedUser().getUserAccount().getFullName();		
		// Joins the raw criterion values with " - ": DateFrom A and DateTo B give "A - B".
		datesInterval = inputCriteria.getCriterion("DateFrom") + " - " + inputCriteria.getCriterion("DateTo"); 
		claimsList = (ClaimList) objectStorage.get(ClaimList.class.getName(), inputCriteria);
	}

	public Claim getClaim(OID oid) throws AuException
	{
		AuCriteria auCriteria = new AuCriteria();
		auCriteria.setCriterion("ClaimId", oid);
		// The claim is fetched with LanguageData set to 0 alongside its id.
		auCriteria.setCriterion("LanguageData", Integer.valueOf(0));
		return (Claim) objectStorage.get(Claim.class.getName(), auCriteria);
	}

	public void makeEditable(Claim claim) throws Exception
	{
		int newStatus;
		
		// Same rule as the claim form: state 1 when there are damaged items and no damage sorting
		// list is available, otherwise state 2.
		if (isPrevStatusSend(claim))
		{
			newStatus = 1;
		}
		else
		{
			newStatus = 2;
		}
		// The letter is created before setState so that it records the state the claim is leaving.
		createInformationalNoticeLetter(claim, newStatus);
		claim.setState(newStatus);
		objectStorage.add(claim);
		// Saves without a progress step, unlike the claim form's setEditable.
		objectStorage.saveBO(claim);
	}
	
	private void createInformationalNoticeLetter(Claim claim, int newState) throws AuException
	{
		// The old and new state must both be valid indexes into Claim.State.descriptions.
		int oldState = claim.getState();
		AuCriteria criteria = new AuCriteria();
		criteria.setCriterion("ClaimId", claim.getOid());
		criteria.setCriterion("Template", null);
		criteria.setCriterion("Type", Integer.valueOf(1));
		OID oid = objectStorage.create(NoticeLetter.class.getName(), criteria);
		NoticeLetter notice = (NoticeLetter) objectStorage.get(NoticeLetter.class.getName(), oid);
		// Fills the fixed message with the old and new state descriptions and the authorized
		// user's full name and e-mail, then sends the letter.
		notice.setBody(String.format("\u041f\u0440\u0435\u0442\u0435\u043d\u0437\u0438\u044f \u0431\u044b\u043b\u0430 \u0432\u043e\u0437\u0432\u0440\u0430\u0449\u0435\u043d\u0430 \u0438\u0437 \u0441\u0442\u0430\u0442\u0443\u0441\u0430 \"%s\" \u043d\u0430 \u0441\u0442\u0430\u0442\u0443\u0441 \"%s\" \n\u0418\u0441\u043f\u043e\u043b\u043d\u0438\u0442\u0435\u043b\u044c: %s\ne-mail: %s", Claim.State.descriptions[oldState],
				Claim.State.descriptions[newState], objectStorage.getAuthorizedUser().getUserAccount().getFullName(), objectStorage.getAuthorizedUser().getUserAccount().getEmail()
				));	
		objectStorage.sendBO(notice);				
	}
	
	private static boolean isPrevStatusSend(Claim claim)
	{
		return (claim.hasDamagedItems() && !claim.getDamageSortingListAvaible());
	}

}
