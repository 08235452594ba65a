/*
 * Builds a distributor's claim against a delivered order and feeds it to two datasources, one for
 * the claim header and one for its item rows, which share one wrapper. init takes criteria holding
 * an order OID and creates a new claim unless the current claim already belongs to that order;
 * creating it also loads the distributor's and the order's price lists. update copies edited
 * header fields or item rows back into the claim. save and send check the required header fields
 * and the item list before handing the claim to storage. The dataSaved and notCheckDataSaving
 * flags together decide whether unsaved changes are reported.
 */
package ceab.aurora.client.newui.distributor.claims.data.impl;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.Order;
import ceab.aurora.business.PriceBasedItem;
import ceab.aurora.business.PriceList;
import ceab.aurora.business.Product;
import ceab.aurora.business.ProductList;
import ceab.aurora.business.claims.Claim;
import ceab.aurora.business.claims.ClaimItem;
import ceab.aurora.business.claims.ClaimItemBlock;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.distributor.claims.data.DistributorCreateClaimBOWrapper;
import ceab.aurora.client.newui.distributor.claims.data.model.ClaimHeaderModel;
import ceab.aurora.client.newui.distributor.claims.data.model.ClaimItemModel;
import ceab.aurora.client.newui.distributor.claims.data.model.ClaimItemModelList;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ProductListModel;
import ceab.aurora.client.ui.Application;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;
import core.aurora.service.Directory;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDoubleCounter;
import core.aurora.service.log.LoggerContainer;

import java.net.UnknownHostException;

public class DistributorCreateClaimTransformer extends AbstractTransformer {

    /**
     * Shared by both datasources made in makeDatasource; switchList flips its full-list flag.
     */
    private DistributorCreateClaimBOWrapper wrapper;
    /**
     * Stays null until createClaim runs, and refresh, save, send, update and switchList all
     * dereference it, so init must run before any of them.
     */
    private Claim claim;
    /**
     * The distributor's own price list, used only when the order's price list has no entry for a
     * product.
     */
    private PriceList priceList;
    /**
     * The price list of the claimed order, checked first when pricing a new item.
     */
    private PriceList orderPriceList;
    //-- флаг отключения проверки несохранённых изменений
    private boolean notCheckDataSaving;
    //-- сохранена или отправлена ли претензия
    private boolean dataSaved;

    public DistributorCreateClaimTransformer(Application application, Object param) {
	super(application, param);
	this.param = param;
	wrapper = new DistributorCreateClaimBOWrapper();
    }

    @Override
    public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
	// A descriptor name other than the two known ones returns null and registers nothing.
	GenericDatasource datasource = null;

	if (descriptor.getDescriptorName().equalsIgnoreCase("CREATE_CLAIM_HEADERMODEL_MODEL_DS")) {
	    datasource = new GenericDatasource(null, descriptor, this);
	    datasource.setWrapper(wrapper);
	    // Registering the datasource lets refresh and the base class find it by name later.
	    putDatasource(datasource);
	} else if (descriptor.getDescriptorName().equalsIgnoreCase("CREATE_CLAIM_ITEMMODEL_MODEL_DS")) {
	    datasource = new GenericDatasource(null, descriptor, this);
	    datasource.setWrapper(wrapper);
	    putDatasource(datasource);
	}

	return datasource;
    }

    @Override
    public void refresh(String dataSourceName, Object param) throws Exception {
	// Only names registered in makeDatasource resolve here.
	Datasource datasource = getDatasource(dataSourceName);

	if (dataSourceName.equalsIgnoreCase("CREATE_CLAIM_HEADERMODEL_MODEL_DS")) {
	    // The model is rebuilt from the current claim each time, so edits applied through update
	    // appear on the next refresh.
	    datasource.setData(datasource.getWrapper().convertToDataModel(claim, ClaimHeaderModel.class.getName()));
	}
	if (dataSourceName.equalsIgnoreCase("CREATE_CLAIM_ITEMMODEL_MODEL_DS")) {
	    datasource.setData(datasource.getWrapper().convertToDataModelList(claim, ClaimItemModelList.class.getName()));
	}
    }

    @Override
    public void reload(String dataSourceName, Object param) throws Exception {
    }

    @Override
    public void validate(String dataSourceName) throws Exception {
    }

    @Override
    public void save(String dataSourceName) throws Exception {
	// Both checks throw before anything is stored, so an incomplete claim is neither saved nor
	// marked saved.
	checkHeader();
	checkBody();
	objectStorage.saveBO(claim);
	dataSaved = true;
    }

    @Override
    public void send(String dataSourceName) throws Exception {
	checkHeader();
	checkBody();
	// State 1 is used when isDslRequired is true, otherwise state 2; the state is set before
	// sendBO so the sent claim carries it.
	if (claim.isDslRequired()) {
	    claim.setState(1);
	} else {
	    claim.setState(2);
	}
	objectStorage.sendBO(claim);
	dataSaved = true;
    }

    /**
     * Every empty field is collected before throwing, so one message lists all of them; with only
     * the seal number and other remarks empty, the message is the heading line followed by those
     * two labels.
     */
    private void checkHeader() throws Exception {
	StringBuilder exceptionText = new StringBuilder();
	if (claim.getSealNumber() == null || claim.getSealNumber().isEmpty()) {
	    exceptionText.append("№ пломбы\n");
	}
	if (claim.getSealNumberDoc() == null || claim.getSealNumberDoc().isEmpty()) {
	    exceptionText.append("№ пломбы по сопр. док-ам\n");
	}
	if (claim.getSealState() == null || claim.getSealState().isEmpty()) {
	    exceptionText.append("Состояние пломбы\n");
	}
	if (claim.getTemperatureCondition() == null || claim.getTemperatureCondition().isEmpty()) {
	    exceptionText.append("Температурный режим\n");
	}
	if (claim.getLoadingGoodsRemark() == null || claim.getLoadingGoodsRemark().isEmpty()) {
	    exceptionText.append("Замечания по кач-ву загр.\n");
	}
	if (claim.getBalingTapeState() == null || claim.getBalingTapeState().isEmpty()) {
	    exceptionText.append("Сост.уп.пленки паллет\n");
	}
	if (claim.getContainerState() == null || claim.getContainerState().isEmpty()) {
	    exceptionText.append("Сост. и герм. конт-ра\n");
	}
	if (claim.getOtherRemark() == null || claim.getOtherRemark().isEmpty()) {
	    exceptionText.append("Другие замечания\n");
	}
	if (claim.getDistributorWHContacts() == null || claim.getDistributorWHContacts().isEmpty()) {
	    exceptionText.append("Тел. склада или отв.лица\n");
	}
	if (claim.getDistributorResponsiblePerson() == null || claim.getDistributorResponsiblePerson().isEmpty()) {
	    exceptionText.append("Ф.И. отв. лица дист.\n");
	}
	// A non-empty builder means at least one required field is missing; the heading is inserted at
	// the front only then.
	if (!exceptionText.toString().isEmpty()) {
	    exceptionText.insert(0,"Необходимо заполнить поля:\n");
	    throw new AuErrorException(exceptionText.toString());
	}
    }

    private void checkBody() throws Exception {
	if (claim.isEmpty()) throw new AuErrorException("Претензия не содержит продуктов.");
	if (claim.hasIncorrectItems()) throw new AuErrorException("Есть некорректные элементы.");
    }

    @Override
    public void update(String dataSourceName, Object param) throws AuException, UnknownHostException {
	// Any edit marks the claim unsaved, even if copying the values fails below.
	dataSaved = false;
	if (dataSourceName.equals("CREATE_CLAIM_HEADERMODEL_MODEL_DS")) {
	    ClaimHeaderModel model = (ClaimHeaderModel) param;
	    try {
		claim.setSealNumber(model.getSealNumber());
		claim.setSealNumberDoc(model.getSealNumberDoc());
		claim.setSealState(model.getSealState());
		claim.setTemperatureCondition(model.getTemperatureCondition());
		claim.setLoadingGoodsRemark(model.getLoadingGoodsRemark());
		claim.setBalingTapeState(model.getBalingTapeState());
		claim.setContainerState(model.getContainerState());
		claim.setOtherRemark(model.getOtherRemark());
		claim.setDistributorWHContacts(model.getDistributorWHContacts());
		claim.setDistributorResponsiblePerson(model.getDistributorResponsiblePerson());
		// A null or empty count becomes 0; a non-numeric value such as "abc" throws
		// NumberFormatException, so the fields already copied keep their new values while this one
		// and all later ones are skipped.
		String strToIntValue = model.getDeliveryNotePageCount();
		claim.setDeliveryNotePageCount((strToIntValue != null && !strToIntValue.isEmpty()) ? Integer.parseInt(strToIntValue) : 0);
		strToIntValue = model.getWaybillPageCount();
		claim.setWaybillPageCount((strToIntValue != null && !strToIntValue.isEmpty()) ? Integer.parseInt(strToIntValue) : 0);
		strToIntValue = model.getPhotoCount();
		claim.setPhotoCount((strToIntValue != null && !strToIntValue.isEmpty()) ? Integer.parseInt(strToIntValue) : 0);
		strToIntValue = model.getAcceptanceDocumentPageCount();
		claim.setAcceptanceDocumentPageCount((strToIntValue != null && !strToIntValue.isEmpty()) ? Integer.parseInt(strToIntValue) : 0);
		strToIntValue = model.getDamageSortingListPageCount();
		claim.setDamageSortingListPageCount((strToIntValue != null && !strToIntValue.isEmpty()) ? Integer.parseInt(strToIntValue) : 0);
		strToIntValue = model.getOtherDocsPageCount();
		claim.setOtherDocsPageCount((strToIntValue != null && !strToIntValue.isEmpty()) ? Integer.parseInt(strToIntValue) : 0);

	    } catch (Exception ex) {
		// The failure is only logged, so the caller and the user get no exception.
		LoggerContainer.error(ex.getMessage());
	    }
	} else if (dataSourceName.equals("CREATE_CLAIM_ITEMMODEL_MODEL_DS")) {
	    ClaimItemModel model = (ClaimItemModel) param;
	    try {
		// The row id is a string that is parsed to an int to build the OID of the item inside the
		// claim.
		ClaimItem claimItem = (ClaimItem) claim.getBO(new OID(Integer.valueOf(model.getId())));
		// The two counts are compared as doubles, and the stored counter is replaced at the end
		// only when the value differs, so an unchanged count keeps its existing counter object.
		boolean forSaleCasesCount = !claimItem.getForSaleCasesCount().toDouble().equals(model.getForSaleCasesCount().toDouble());

		// Each block is read, changed and set back on the item, in the order damaged, missing,
		// superfluous.
		ClaimItemBlock block = claimItem.getDamaged();
		block.setBoxesCount(model.getDamagedBoxesCount());
		block.setPiecesCount(model.getDamagedPiecesCount());
		block.setMisfitCode(model.getDamagedMisfitCode());
		claimItem.setDamaged(block);
		block = claimItem.getMissing();
		block.setBoxesCount(model.getMissingBoxesCount());
		block.setPiecesCount(model.getMissingPiecesCount());
		block.setMisfitCode(model.getMissingMisfitCode());
		claimItem.setMissing(block);
		block = claimItem.getSuperfluous();
		block.setBoxesCount(model.getSuperfluousBoxesCount());
		block.setPiecesCount(model.getSuperfluousPiecesCount());
		block.setMisfitCode(model.getSuperfluousMisfitCode());
		claimItem.setSuperfluous(block);
		if (forSaleCasesCount) claimItem.setForSaleCasesCount(new AuDoubleCounter(model.getForSaleCasesCount()));
		claimItem.setComment(model.getComment());
	    } catch (Exception ex) {
		LoggerContainer.error(ex.getMessage());
	    }
	}
    }

    @Override
    public void init(Object param) throws Exception {
	this.param = param;
	// The param must be an AuCriteria whose "OID" criterion holds the order's OID.
	AuCriteria receivedCriteria = (AuCriteria) param;
	checkAndCreate(receivedCriteria);
	dataSaved = false;
    }

    private void checkAndCreate(AuCriteria criteria) throws Exception {
	if (!isOpeningCreated(criteria)) {
	    createClaim(criteria);
	}
	// Runs whether or not a claim was created, so every init switches the unsaved-changes check
	// back on.
	returnToThisForm();
    }

    private boolean isOpeningCreated(AuCriteria criteria) {
	// Opening the same order again keeps the existing claim and its unsaved edits instead of
	// creating a new one.
	return ((claim != null) && (claim.getOrder().getOid().equals(new OID(criteria.getCriterion("OID")))));
    }

    @Override
    public boolean isDataChanged() {
	// Unsaved changes are reported only when nothing has been saved or sent since the last edit
	// and exitToDocsForm has not turned the check off.
	return !dataSaved && !notCheckDataSaving;
    }

    private void createClaim(AuCriteria receivedCriteria) throws Exception {
	Order order = (Order) objectStorage.get(Order.class.getName(), receivedCriteria);

	objectStorage.remove(Claim.class.getName(), objectStorage.getNextOid());

	// Only orders whose last status code has reached CONFIRM_DELIVERY may be claimed.
	if (order.getLastStatusID() < Directory.OPERATION.CONFIRM_DELIVERY.getCode())
	    throw new AuErrorException("Создание претензии возможно только для доставленных заказов.");

	Distributor distr = (Distributor) objectStorage.getAuthorizedUser();

	AuCriteria cr = new AuCriteria();
	cr.setCriterion("OrderId", order.getOid().toString());
	cr.setCriterion("DistributorId", distr.getOid().toString());

	// Storage creates the claim from the order and distributor ids and returns its OID, which is
	// then added to the same criteria to fetch the new claim.
	OID claimId = objectStorage.create(Claim.class.getName(), cr);
	cr.setCriterion("ClaimId", claimId.toString());
	claim = (Claim) objectStorage.get(Claim.class.getName(), cr);
	claim.setOrder(order);
	// The new claim id is published as an application property.
	application.putProperty("ClaimId", claimId.toString());
	priceList = (PriceList) objectStorage.get(PriceList.class.getName(), new AuCriteria("DistributorId", claim.getDistributorId()));
	// The order's price list is fetched by the price list id held on the order.
	orderPriceList = (PriceList) objectStorage.get(PriceList.class.getName(), claim.getOrder().getPriceListId());
    }

    public boolean switchList() throws Exception {
	// Если показан полный список и нет позиций с претензиями, то не переключаться
	if (wrapper.isShowFullItemsList() && !DistributorCreateClaimBOWrapper.hasClaimed(claim)) {
	    return true;
	}

	// Change notification from the claim is turned off while the list mode changes and turned back
	// on afterwards.
	claim.setFireOnChange(false);
	boolean full = !wrapper.isShowFullItemsList();
	// The stored value is the new mode followed by ":set", for example "true:set".
	application.putProperty("ClaimList@fullMode", full+":set");
	wrapper.setShowFullItemsList(full);
	claim.setFireOnChange(true);
	// Returns true when the full list is now shown; going from the short list gives full = true
	// and returns true.
	return wrapper.isShowFullItemsList();
    }

    public Claim getClaim() {
	return claim;
    }

    /**
     * Every element must be a ProductListModel; its id selects the product from the stored
     * ProductList.
     */
    public void addProductsToClaim(Object[] bo) throws Exception {
	for (Object obj : bo) {
	    ProductListModel model = (ProductListModel) obj;
	    Product product = ((ProductList) objectStorage.get(ProductList.class.getName())).getProduct(model.getId());
	    ClaimItem item = new ClaimItem(product.getOid());
	    item.setProductId(product.getOid());
	    item.setSapCode(product.getSapCode());
	    item.setName(product.getName());
	    // A new item starts with zero counts and an empty comment and tape state.
	    item.setDocumentationCasesCount(0);
	    item.setForSaleCasesCount(new AuDoubleCounter(0.0));
	    item.setComment("");
	    item.setBalingTapeState("");
	    item.setPiecePerCase(product.getPiecePerCase());
	    // The order's price list wins over the distributor's; a product found in neither gets
	    // price 0 and 0 pieces per case, and a message is printed to stderr.
	    if (orderPriceList.getBO(product.getOid()) != null) {
		PriceBasedItem pbi = (PriceBasedItem) orderPriceList.getBO(product.getOid());
		item.setPrice(new Double(pbi.getPrice().doubleValue()));
	    } else if (priceList.getBO(product.getOid()) != null) {
		PriceBasedItem pbi = (PriceBasedItem) priceList.getBO(product.getOid());
		item.setPrice(new Double(pbi.getPrice().doubleValue()));
	    } else {
		System.err.println("--- Продукт [" + product.getName() + "] не найден в прайс-листах.");
		item.setPrice(new Double(0.0));
		item.setPiecePerCase(0);
	    }

	    claim.add(item);
	}
    }

    public void exitToDocsForm() {
	// The unsaved-changes check stays off until returnToThisForm runs, which init also calls.
	notCheckDataSaving = true;
    }

    public void returnToThisForm() {
	notCheckDataSaving = false;
    }
}
