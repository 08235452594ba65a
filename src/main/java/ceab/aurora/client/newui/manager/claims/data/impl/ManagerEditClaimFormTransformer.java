/*
 * Loads one claim with its full order, currency and shipment order, and exposes it to an edit form
 * through two datasources, a header and a list of items. Both datasources share one wrapper, and
 * the claim stays in a field that every later call reads and changes. init must run first, since
 * refresh, update, save and the state methods all read that field. Form edits reach the claim's
 * item blocks through update. save checks the items and writes the claim to the server, and
 * accept, reject and setEditable change the claim's state, save it, and for setEditable also send
 * a notice letter.
 */
package ceab.aurora.client.newui.manager.claims.data.impl;

import ceab.aurora.business.Order;
import ceab.aurora.business.ShipmentOrder;
import ceab.aurora.business.claims.BasicClaimItem;
import ceab.aurora.business.claims.Claim;
import ceab.aurora.business.claims.ClaimItem;
import ceab.aurora.business.claims.ClaimItemBlock;
import ceab.aurora.business.claims.NoticeLetter;
import ceab.aurora.business.claims.ProcessedClaim;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.manager.claims.data.ManagerEditClaimBOWrapper;
import ceab.aurora.client.newui.manager.claims.data.model.ClaimHeaderModel;
import ceab.aurora.client.newui.manager.claims.data.model.ClaimItemModel;
import ceab.aurora.client.newui.manager.claims.data.model.ClaimItemModelList;
import ceab.aurora.client.newui.widget.commands.impl.SaveBoHelper;
import ceab.aurora.client.service.DataBroker;
import ceab.aurora.client.service.localstore.LocalStoreBroker;
import ceab.aurora.client.ui.Application;
import ceab.aurora.service.Util;

import core.aurora.business.Currency;
import core.aurora.business.Group;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;
import core.aurora.service.AuWarningException;
import core.aurora.service.Command;
import core.aurora.service.Message;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDoubleCounter;

import java.net.UnknownHostException;

public class ManagerEditClaimFormTransformer extends AbstractTransformer {
	private ManagerEditClaimBOWrapper wrapper;
	private Claim claim;
	/**
	 * Only init sets this to false, when it raises its warning; nothing in this class sets it back
	 * to true.
	 */
	private boolean editable = true;

	public ManagerEditClaimFormTransformer(Application app, Object param) {
		super(app, param);
		this.param = param;
		wrapper = new ManagerEditClaimBOWrapper();
	}

	/**
	 * Both descriptor names get the same kind of datasource bound to the shared wrapper, so header
	 * and item views convert the same claim. Any other name returns null and registers nothing.
	 */
	public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
		GenericDatasource datasource = null;
		if (descriptor.getDescriptorName().equalsIgnoreCase("EDITABLE_CLAIM_HEADERMODEL_MODEL_DS")) {
			datasource = new GenericDatasource(null, descriptor, this);
			datasource.setWrapper(wrapper);
			this.putDatasource(datasource);
		} else if (descriptor.getDescriptorName().equalsIgnoreCase("EDITABLE_CLAIM_ITEMMODEL_MODEL_DS")) {
			datasource = new GenericDatasource(null, descriptor, this);
			datasource.setWrapper(wrapper);
			this.putDatasource(datasource);
		}
		return datasource;
	}

	/**
	 * Rebuilds the view from the current claim, so it shows edits already pushed by update. The
	 * header gets a single model and the items get a model list.
	 */
	public void refresh(String dataSourceName, Object param) throws Exception {
		Datasource datasource = getDatasource(dataSourceName);
		if (dataSourceName.equalsIgnoreCase("EDITABLE_CLAIM_HEADERMODEL_MODEL_DS")) {
			datasource.setData(datasource.getWrapper().convertToDataModel(claim, ClaimHeaderModel.class.getName()));
		}
		if (dataSourceName.equalsIgnoreCase("EDITABLE_CLAIM_ITEMMODEL_MODEL_DS")) {
			// A ClaimItemModel param marks the form as unchanged before the list is rebuilt.
			if (param instanceof ClaimItemModel) {
				this.setDataChanged(false);
			}
			datasource.setData(datasource.getWrapper().convertToDataModelList(claim, ClaimItemModelList.class.getName()));
		}
	}

	public void reload(String dataSourceName, Object param) throws Exception {

	}

	public void validate(String dataSourceName) throws Exception {
	}

	/**
	 * Correctness is checked before anything is written, so an incorrect item aborts with
	 * AuErrorException and nothing is saved. The pseudo flag is cleared only after the save
	 * returns without throwing.
	 */
	public void save(String dataSourceName) throws Exception {
		checkItemsCorrection(new ProcessedClaim(this.claim));
		save(this.claim);
		this.claim.setPseudoBO(false);
	}

	/**
	 * The server write always uses the claim field, and the argument only supplies the class name
	 * for the local broker lookup. The local copy is deleted only after a successful server save,
	 * and only when local store use, local saving and a broker class for this claim type all hold.
	 */
	public void save(Claim claim) throws Exception {
		LocalStoreBroker localBroker = new LocalStoreBroker(this.application);
		saveToServer();
		String brokerClassName = LocalStoreBroker.getBrokerClassName(claim.getClassName());
		if (SaveBoHelper.getUseLocalStore() && ((DataBroker) this.objectStorage).isLocalSavingAllowed() && Util.isClassExists(brokerClassName))
			deleteLocalCopy(localBroker);
	}

	private void saveToServer() throws Exception {
		objectStorage.saveBO(this.claim);
		this.setDataChanged(true);
	}

	private void deleteLocalCopy(LocalStoreBroker localBroker) {
		Message m = new Message();
		m.setCommand(new Command("delete", claim.getClassName()));
		m.setData(this.claim);
		localBroker.execute(m);
	}

	public void send(String dataSourceName) throws Exception {
	}

	/**
	 * The model id becomes the item's OID, and the trimmed, lower-cased group name picks the
	 * superfluous, damaged or missing block. An unknown group throws AuWarningException before any
	 * count changes. Calls for any other datasource only clear the changed flag.
	 */
	public void update(String dataSourceName, Object param) throws AuException, UnknownHostException {
		if (dataSourceName.equals("EDITABLE_CLAIM_ITEMMODEL_MODEL_DS")) {
			ClaimItemModel model = (ClaimItemModel) param;
			ClaimItem item = (ClaimItem) this.claim.getBO(new OID(Integer.valueOf(model.getId())));
			ClaimItemBlock block;
			switch (model.getGroupName().trim().toLowerCase()) {
			case "лишние":
				block = item.getSuperfluous();
				break;
			case "повреждено":
				block = item.getDamaged();
				break;
			case "отсутствуют":
				block = item.getMissing();
				break;
			default:
				throw new AuWarningException();
			}
			block.setForSaleCasesCount(new AuDoubleCounter(model.getForSaleCasesCount()));
			block.setReturnCasesCount(new AuDoubleCounter(model.getReturnCasesCount()));
			block.setDesctructCasesCount(new AuDoubleCounter(model.getDesctructCasesCount()));
			block.setSamplesCasesCount(new AuDoubleCounter(model.getSamplesCasesCount()));
			block.setAccepted(model.isAccepted());
			// Writes the edited block back into the item, using the same name-to-block mapping as
			// the first switch.
			switch (model.getGroupName().trim().toLowerCase()) {
			case "лишние":
				item.setSuperfluous(block);
				break;
			case "повреждено":
				item.setDamaged(block);
				break;
			case "отсутствуют":
				item.setMissing(block);
				break;
			}
		}
		this.setDataChanged(false);
	}

	/**
	 * The claim's order is replaced by a freshly loaded order. That order gets its currency looked
	 * up by CurrencyId and keeps the plant from the claim's first order. The shipment order is
	 * then found by OrderId. The ClaimId property and the changed flag are set before the warning
	 * is thrown, so the claim stays loaded even when the form is locked.
	 */
	public void init(Object param) throws Exception {
		this.param = param;
		this.claim = (Claim) this.objectStorage.get(Claim.class.getName(), (AuCriteria) param);
		Order order = (Order) this.objectStorage.get(Order.class.getName(), new AuCriteria(claim.getOrder().getOid()));
		order.setCurrency((Currency) this.objectStorage.get(Currency.class.getName(), new AuCriteria("CurrencyId", order.getCurrencyId().toString())));
		order.setPlant(this.claim.getOrder().getPlant());
		this.claim.setOrder(order);
		this.claim.setShipmentOrder((ShipmentOrder) this.objectStorage.get(ShipmentOrder.class.getName(), new AuCriteria("OrderId", order.getOid().toString())));
		// This is the negation of the test in checkActionsStates. For example, state 3, a required
		// damage sorting list and a list state of 1 give true, so editable becomes false and the
		// warning is thrown.
		boolean needWarning = claim.getState() != 5 && claim.isDslRequired() && claim.getDamageSortingListState() != 2;
		this.application.putProperty("ClaimId", this.claim.getOid().toString());
		this.setDataChanged(true);
		if (needWarning) {
			editable = false;
			throw new AuWarningException("Акт разбраковки еще не готов. Невозможно обработать претензию.");
		}
	}

	public Claim getClaim() {
		return claim;
	}

	/**
	 * The new state is 1 when the claim has damaged items and no damage sorting list is available,
	 * otherwise 2. The letter is built before setState, so it still names the old status.
	 */
	public void setEditable(Claim claim) throws Exception {
		int newState;
		if (isPrevStatusSend(claim)) {
			newState = 1;
		} else {
			newState = 2;
		}
		createInformationalNoticeLetter(claim, newState);
		claim.setState(newState);
		objectStorage.add(claim);
		objectStorage.saveBO(claim, this.application.getProgressWatcher().getNextProgressStep());
	}

	/**
	 * Создает и отправляет информационное письмо о возврате претензии
	 * из текущего статуса в статус newState.
	 * @param claim
	 * @param newState
	 * @throws AuException
	 */
	private void createInformationalNoticeLetter(Claim claim, int newState) throws AuException {
		// The state is read here, before the caller changes it. Both states are used as indexes
		// into Claim.State.descriptions, so they must lie within that array.
		int currentState = claim.getState();
		AuCriteria criteria = new AuCriteria();
		criteria.setCriterion("ClaimId", claim.getOid());
		criteria.setCriterion("Template", null);
		criteria.setCriterion("Type", Integer.valueOf(1));
		// The server creates the letter from these criteria, and the letter is then fetched by the
		// returned OID so its body can be filled in before it is sent.
		OID oid = objectStorage.create(NoticeLetter.class.getName(), criteria);
		NoticeLetter letter = (NoticeLetter) objectStorage.get(NoticeLetter.class.getName(), oid);
		letter.setBody(String.format(  
				"Претензия была возвращена из статуса \"%s\" на статус \"%s\" \nИсполнитель: %s\ne-mail: %s", 
				Claim.State.descriptions [currentState], 
				Claim.State.descriptions [newState], 
				objectStorage.getAuthorizedUser().
				getUserAccount().getFullName(),  
				objectStorage.getAuthorizedUser().getUserAccount().getEmail()));
		objectStorage.sendBO(letter);		
	}

	/**
	 * Возвращает true, если в претензии есть поврежденные позиции,
	 * а акт разбраковки недоступен.
	 * @param claim
	 * @return
	 */
	private static boolean isPrevStatusSend(Claim claim) {
		return claim.hasDamagedItems() && claim.getDamageSortingListAvaible()   == false; 
	}

	/**
	 * Each model goes through update, so a model with an unknown group name throws midway and
	 * leaves the earlier items already marked accepted.
	 */
	public void acceptAll() throws UnknownHostException, AuException {
		for (ClaimItemModel model: wrapper.getModels()) {
			model.setAccepted(true);
			update("EDITABLE_CLAIM_ITEMMODEL_MODEL_DS", model);
		}
	}
	
	public void rejectAll() throws UnknownHostException, AuException {
		for (ClaimItemModel model: wrapper.getModels()) {
			model.setAccepted(false);
			update("EDITABLE_CLAIM_ITEMMODEL_MODEL_DS", model);
		}
	}
	
	/**
	 * Every model is marked rejected before finishing, so the claim gets state 4 only if
	 * checkClaim still finds an accepted item.
	 */
	public void reject() throws Exception {
		rejectAll();
		finishClaim();

	}

	public void accept() throws Exception {
		finishClaim();
	}

	/**
	 * State 4 when at least one item is accepted, 5 when none is. An incorrect item throws from
	 * checkClaim before the state changes.
	 */
	private void finishClaim() throws Exception {
		claim.setState(checkClaim() ? 4 : 5);
		objectStorage.add(claim);
		objectStorage.saveBO(claim);
		this.setDataChanged(true);		
	}

	/**
	 * Walks every item in every group and stops at the first one that is not correct.
	 */
	public void checkItemsCorrection(ProcessedClaim processedClaim) throws Exception {
		for (Object element: processedClaim.getGroups()) {
			Group element2 = (Group) element; 
			for (Object basicClaimItem: element2) {
				BasicClaimItem cip = (BasicClaimItem) basicClaimItem;
				if (!cip.isCorrect()) {
					throw new AuErrorException("Претензия содержит некорректные элементы.");
				}  
			}
		}
	}

	/**
	 * Runs the correctness check first, so an incorrect item throws instead of returning.
	 * Otherwise it returns true at the first accepted item.
	 */
	private boolean checkClaim() throws Exception {
		ProcessedClaim processedClaim = new ProcessedClaim(claim);
		checkItemsCorrection(processedClaim);
		for (Object element: processedClaim.getGroups()) {
			Group element2 = (Group) element; 
			for (Object basicClaimItem: element2) {
				BasicClaimItem cip = (BasicClaimItem) basicClaimItem;
				if (cip.getAccepted()) {
					return true;
				}
			}
		}
		return false;
	}

	public OID create(String classname, core.aurora.service.AuCriteria crit) throws Exception {
		return objectStorage.create(classname, crit);
	}

	/**
	 * True once a claim is loaded and it has state 5, needs no damage sorting list, or its list
	 * state is 2.
	 */
	public boolean checkActionsStates() {
		return claim != null && (
				claim.getState() == 5 ||
				!claim.isDslRequired() || 
				claim.getDamageSortingListState() == 2);
	}

	/**
	 * Only state 0 counts here.
	 */
	public boolean isNewClaim() {
		return claim.getState() == 0;
	}

	public boolean isEditable() {
		return editable;
	}
	
	
}
