/*
 * Backs the manager's claim form. init loads the claim, replaces its order with a fully loaded
 * Order (keeping the original plant), attaches the shipment order and publishes the claim id as an
 * application property. Both datasources share one ManagerClaimBOWrapper and are refreshed from
 * that claim as a header model and an item list. setEditable moves a claim back to state 1 or 2:
 * it first sends an informational notice letter that records the old and new state, then stores
 * the claim with a progress step.
 */
package ceab.aurora.client.newui.manager.claims.data.impl;

import ceab.aurora.business.Order;
import ceab.aurora.business.ShipmentOrder;
import ceab.aurora.business.claims.Claim;
import ceab.aurora.business.claims.NoticeLetter;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.manager.claims.data.ManagerClaimBOWrapper;
import ceab.aurora.client.newui.manager.claims.data.model.ClaimHeaderModel;
import ceab.aurora.client.newui.manager.claims.data.model.ClaimItemModelList;
import ceab.aurora.client.ui.Application;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;
import core.aurora.service.OID;

import java.net.UnknownHostException;

/**
 * Transformer used by Manager for Claim Form
 */
public class ManagerClaimFormTransformer extends AbstractTransformer 
{

	/**
	 * Created once in the constructor and shared by both datasources.
	 */
	private ManagerClaimBOWrapper boWrapper;
	private Claim claim;
	
	/**
	 * Constructor
	 * @param application application instance
	 * @param param transformer param
	 */
	public ManagerClaimFormTransformer(Application application, Object param)
	{
		super(application, param);
		this.param = param;
		boWrapper = new ManagerClaimBOWrapper();
	}

	@Override
	public Datasource makeDatasource(TableModelDescriptor dataDescr)
					throws Exception
	{
		GenericDatasource dataSource = null;
		if (dataDescr.getDescriptorName().equalsIgnoreCase("CLAIM_HEADERMODEL_MODEL_DS"))
		{
			dataSource = new GenericDatasource(null, dataDescr, this);
			dataSource.setWrapper(boWrapper);
			putDatasource(dataSource);
		}
		else if (dataDescr.getDescriptorName().equalsIgnoreCase("CLAIM_ITEMMODEL_MODEL_DS"))
		{
			dataSource = new GenericDatasource(null, dataDescr, this);
			dataSource.setWrapper(boWrapper);
			putDatasource(dataSource);
		}
		return dataSource;
	}

	@Override
	public void refresh(String dataSourceName, Object extraParam) throws Exception
	{
		// extraParam is not checked here, so every call rebuilds the datasource. A name that
		// matches neither check leaves it unchanged.
		Datasource ds = getDatasource(dataSourceName);
		
		if (dataSourceName.equalsIgnoreCase("CLAIM_HEADERMODEL_MODEL_DS"))
			ds.setData(ds.getWrapper().convertToDataModel(claim, ClaimHeaderModel.class.getName()));
		if (dataSourceName.equalsIgnoreCase("CLAIM_ITEMMODEL_MODEL_DS"))
			ds.setData(ds.getWrapper().convertToDataModelList(claim, ClaimItemModelList.class.getName()));
	}

	@Override
	public void reload(String dataSourceName, Object extraParam) throws Exception
	{
	}

	@Override
	public void validate(String dataSourceName) throws Exception
	{		
	}

	@Override
	public void save(String dataSourceName) throws Exception
	{
		
	}

	@Override
	public void send(String dataSourceName) throws Exception
	{	
	}

	@Override
	public void update(String datasourceName, Object model) throws AuException, UnknownHostException
	{
	}

	@Override
	public void init(Object param) throws Exception
	{
		this.param = param;
		claim = (Claim) objectStorage.get(Claim.class.getName(), (AuCriteria)param);
		// The claim's own order supplies only its OID and plant: a full Order is loaded by that
		// OID, and the plant is copied across before the claim's order is replaced. The shipment
		// order is then looked up by the loaded order's OID as a string.
		Order order = (Order) objectStorage.get(Order.class.getName(), new AuCriteria(claim.getOrder().getOid()));
		order.setPlant(claim.getOrder().getPlant());
		claim.setOrder(order);
		claim.setShipmentOrder((ShipmentOrder) objectStorage.get(ShipmentOrder.class.getName(), new AuCriteria("OrderId", order.getOid().toString())));
		application.putProperty("ClaimId", claim.getOid().toString());
	}

	
	/**
	 * Gets claim BO
	 * @return claim BO
	 */
	public Claim getClaim()
	{
		return claim;
	}

	public void setEditable(Claim claim) throws Exception
	{
		int newStatus;
		
		// State 1 is chosen when the claim has damaged items and no damage sorting list is
		// available; every other claim gets state 2.
		if (isPrevStatusSend(claim))
		{
			newStatus = 1;
		}
		else
		{
			newStatus = 2;
		}
		// The letter must be created before setState, because it reads the claim's current state
		// as the old state. In the reverse order both placeholders would show the new state.
		createInformationalNoticeLetter(claim, newStatus);
		claim.setState(newStatus);
		objectStorage.add(claim);
		// The claim is added to object storage before saving, and the save uses the next step of
		// the application's progress watcher.
		objectStorage.saveBO(claim, application.getProgressWatcher().getNextProgressStep());
	}
		
	private void createInformationalNoticeLetter(Claim claim, int newState) throws AuException
	{
		// Both the old and new state index Claim.State.descriptions, so each must be a valid index
		// into that array.
		int oldState = claim.getState();
		AuCriteria criteria = new AuCriteria();
		criteria.setCriterion("ClaimId", claim.getOid());
		criteria.setCriterion("Template", null);
		criteria.setCriterion("Type", Integer.valueOf(1));
		// The letter is created from the claim id, a null template and type 1, then fetched by the
		// returned OID so that its body can be set.
		OID oid = objectStorage.create(NoticeLetter.class.getName(), criteria);
		NoticeLetter notice = (NoticeLetter) objectStorage.get(NoticeLetter.class.getName(), oid);
		// The body is a fixed message filled, in order, with the old and new state descriptions
		// and the authorized user's full name and e-mail.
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
