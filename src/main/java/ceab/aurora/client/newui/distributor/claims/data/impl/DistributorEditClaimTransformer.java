/*
 * Loads a claim along with its full order and two price lists, and exposes two datasources, a
 * claim header and a claim item list, that share one wrapper and convert the same claim object.
 * The UI pushes edits back through update, which copies header fields or one item's blocks into
 * the claim. Save and send validate the header, then the body, before handing the claim to object
 * storage. init must run first, because claim and both price lists stay null until openClaim fills
 * them, and addProductsToClaim relies on those price lists to price new items.
 */
package ceab.aurora.client.newui.distributor.claims.data.impl;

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
import ceab.aurora.client.newui.distributor.claims.data.DistributorEditClaimBOWrapper;
import ceab.aurora.client.newui.distributor.claims.data.model.ClaimHeaderModel;
import ceab.aurora.client.newui.distributor.claims.data.model.ClaimItemModel;
import ceab.aurora.client.newui.distributor.claims.data.model.ClaimItemModelList;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ProductListModel;
import ceab.aurora.client.ui.Application;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDoubleCounter;
import core.aurora.service.log.LoggerContainer;

import java.net.UnknownHostException;

public class DistributorEditClaimTransformer extends AbstractTransformer {

	/**
	 * The same wrapper instance is given to both datasources, so the full-list flag toggled by
	 * switchList is seen by each of them.
	 */
	private DistributorEditClaimBOWrapper wrapper;
	private Claim claim;
	/**
	 * Looked up by the claim's distributor id, and used in addProductsToClaim only when the
	 * order's price list has no entry for a product.
	 */
	private PriceList priceList;
	/**
	 * The price list named by the claim's order; addProductsToClaim checks it first.
	 */
	private PriceList orderPriceList;
	
	public DistributorEditClaimTransformer(Application application, Object param) {
		super(application, param);
		this.param = param;

		wrapper = new DistributorEditClaimBOWrapper();
	}

	@Override
	public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {		
		GenericDatasource datasource = null;

		// Names are matched case-insensitively; any other descriptor name registers nothing and
		// returns null.
		if (descriptor.getDescriptorName().equalsIgnoreCase("EDIT_CLAIM_HEADERMODEL_MODEL_DS")) {
			datasource = new GenericDatasource(null, descriptor, this);

			datasource.setWrapper(wrapper);

			putDatasource(datasource);

		} else if (descriptor.getDescriptorName().equalsIgnoreCase("EDIT_CLAIM_ITEMMODEL_MODEL_DS")) {
			datasource = new GenericDatasource(null, descriptor, this);

			datasource.setWrapper(wrapper);

			putDatasource(datasource);
		}

		return datasource; 
	}

	@Override
	public void refresh(String dataSourceName, Object param) throws Exception {
		Datasource datasource = getDatasource(dataSourceName);
		
		if (dataSourceName.equalsIgnoreCase("EDIT_CLAIM_HEADERMODEL_MODEL_DS")) {
			datasource.setData(datasource.getWrapper().convertToDataModel(claim, ClaimHeaderModel.class.getName()));
		}
		if (dataSourceName.equalsIgnoreCase("EDIT_CLAIM_ITEMMODEL_MODEL_DS")) {	
			// Only a ClaimItemModel param resets the changed flag to false before the item list is
			// rebuilt; other params leave the flag as it is.
			if(param instanceof ClaimItemModel){
				setDataChanged(false);
			}
			// The whole item list is rebuilt from the claim on every refresh, not just the edited
			// row.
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
		// Header is checked before body, so a claim with both empty fields and no products reports
		// the header fields; if either check throws, nothing is saved.
		checkHeader();
		checkBody();
		objectStorage.saveBO(claim);
		setDataChanged(true);
	}

	@Override
	public void send(String dataSourceName) throws Exception {
		checkHeader();
		checkBody();
		// The state is set before sendBO so the sent claim carries it: 1 when isDslRequired is
		// true, otherwise 2.
		if (claim.isDslRequired()) {
			claim.setState(1);
		} else {
			claim.setState(2);
		}		
		objectStorage.sendBO(claim);
		setDataChanged(true);
	}

	/**
	 * Collects the label of every null or empty header field instead of stopping at the first one,
	 * then throws a single error. For example, if only the seal number and the other remarks are
	 * blank, the message is the heading followed by those two labels on separate lines.
	 */
	private void checkHeader() throws Exception {
		//проверяем заполнение полей заголовка
		StringBuilder exceptionText = new StringBuilder(); 
		if (claim.getSealNumber() == null || claim.getSealNumber().isEmpty())
			exceptionText.append("№ пломбы\n");
		if (claim.getSealNumberDoc() == null || claim.getSealNumberDoc().isEmpty())
			exceptionText.append("№ пломбы по сопр. док-ам\n");
		if (claim.getSealState() == null || claim.getSealState().isEmpty())
			exceptionText.append("Состояние пломбы\n");
		if (claim.getTemperatureCondition() == null || claim.getTemperatureCondition().isEmpty())
			exceptionText.append("Температурный режим\n");
		if (claim.getLoadingGoodsRemark() == null || claim.getLoadingGoodsRemark().isEmpty())
			exceptionText.append("Замечания по кач-ву загр.\n");
		if (claim.getBalingTapeState() == null || claim.getBalingTapeState().isEmpty())
			exceptionText.append("Сост.уп.пленки паллет\n");
		if (claim.getContainerState() == null || claim.getContainerState().isEmpty())
			exceptionText.append("Сост. и герм. конт-ра\n");
		if (claim.getOtherRemark() == null || claim.getOtherRemark().isEmpty())
			exceptionText.append("Другие замечания\n");
		if (claim.getDistributorWHContacts() == null || claim.getDistributorWHContacts().isEmpty())
			exceptionText.append("Тел. склада или отв.лица\n");
		if (claim.getDistributorResponsiblePerson() == null || claim.getDistributorResponsiblePerson().isEmpty())
			exceptionText.append("Ф.И. отв. лица дист.\n");

		// An empty builder means all ten fields were filled in, so the method returns without
		// throwing.
		if (!exceptionText.toString().isEmpty()) {
			exceptionText.insert(0, "Необходимо заполнить поля:\n");
			throw new AuErrorException(exceptionText.toString());
		}
	}

	/**
	 * The empty check comes first, so a claim with no items never reaches the incorrect-items
	 * check.
	 */
	private void checkBody() throws Exception {		
		if (claim.isEmpty())
			throw new AuErrorException("Претензия не содержит продуктов.");

		if (claim.hasIncorrectItems())
			throw new AuErrorException("Есть некорректные элементы.");			
	}
		

	
	@Override
	public void update(String dataSourceName, Object param) throws AuException, UnknownHostException {
		// Unlike makeDatasource and refresh, names here are compared case-sensitively.
		if (dataSourceName.equals("EDIT_CLAIM_HEADERMODEL_MODEL_DS")) {			
			ClaimHeaderModel model = (ClaimHeaderModel) param;
			// Any failure is only logged, and fields copied before it stay on the claim: if the
			// delivery note count is "abc", the text fields are already set, parseInt throws, and
			// the later counts keep their old values.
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
				
				// Null or empty count text becomes 0, so "" gives 0 and "3" gives 3.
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
				LoggerContainer.error(ex.getMessage());
			}
		} else if (dataSourceName.equals("EDIT_CLAIM_ITEMMODEL_MODEL_DS")) {
			ClaimItemModel model = (ClaimItemModel) param;
			try {
				// The model's id string is parsed to an integer and wrapped in an OID to find the
				// matching item inside the claim.
				ClaimItem claimItem = (ClaimItem) claim.getBO(new OID(Integer.valueOf(model.getId())));

				// Compared before the blocks are changed; the counter is replaced only when the
				// value differs, so an unchanged count keeps the existing counter object.
				boolean forSaleCasesCount = !claimItem.getForSaleCasesCount().toDouble().equals(model.getForSaleCasesCount().toDouble());

				// Each block is read, changed, and then set back on the item; the same order is
				// repeated for the missing and superfluous blocks.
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

				if (forSaleCasesCount)
					claimItem.setForSaleCasesCount(new AuDoubleCounter(model.getForSaleCasesCount()));

				claimItem.setComment(model.getComment());
			} catch (Exception ex) {
				LoggerContainer.error(ex.getMessage());
			}
		}
		// Runs for both names, for unknown names, and even when an exception was caught and logged
		// above.
		setDataChanged(false);
	}

	
	@Override
	public void init(Object param) throws Exception {
		// The param is kept on the transformer and passed to openClaim, which casts it to
		// AuCriteria.
		this.param = param;
		openClaim(param);

		setDataChanged(true);
	}


	
	private void openClaim(Object param) throws Exception {
		claim = (Claim) objectStorage.get(Claim.class.getName(), (AuCriteria) param);
		// Swaps the order held by the claim for one fetched from storage by that order's OID.
		claim.setOrder((Order) objectStorage.get(Order.class.getName(), new AuCriteria(claim.getOrder().getOid())));
		application.putProperty("ClaimId", claim.getOid().toString());

		// The distributor's list is found by DistributorId; the order's list is fetched by the
		// order's price list id.
		priceList = (PriceList) objectStorage.get(PriceList.class.getName(), new AuCriteria("DistributorId", claim.getDistributorId()));
		orderPriceList = (PriceList) objectStorage.get(PriceList.class.getName(), claim.getOrder().getPriceListId());
	}

	public boolean switchList() throws Exception {
		
		// In full mode with nothing claimed, the method returns true without switching, so the
		// view stays on the full list.
		if (wrapper.isShowFullItemsList() && !DistributorEditClaimBOWrapper.hasClaimed(claim)) {
			return true;
		}
		
		// Change notifications on the claim are off while the flag flips and are turned back on
		// before the new mode is returned.
		claim.setFireOnChange(false);
		boolean full = !wrapper.isShowFullItemsList();
		// The stored value is the new mode plus a suffix, for example "true:set".
		application.putProperty("ClaimList@fullMode", full + ":set");
		wrapper.setShowFullItemsList(full);
		claim.setFireOnChange(true);
		return wrapper.isShowFullItemsList();
	}

	public Claim getClaim() {
		return claim;
	}

	public void addProductsToClaim(Object[] bo) throws Exception {

		for (Object obj : bo) {

			ProductListModel model = (ProductListModel)obj;
			
			// The product list is fetched from storage once for each selected model, and each
			// element of bo must be a ProductListModel.
			Product product = ((ProductList) objectStorage.get(ProductList.class.getName())).getProduct(model.getId());
			
			// A new item starts with zero counts and empty comment and tape state; only its price
			// depends on the lookups below.
			ClaimItem item = new ClaimItem(product.getOid());
			item.setProductId(product.getOid());
			item.setSapCode(product.getSapCode());
			item.setName(product.getName());
			item.setDocumentationCasesCount(0);
			item.setForSaleCasesCount(new AuDoubleCounter(0d));
			item.setComment("");
			item.setBalingTapeState("");
			item.setPiecePerCase(product.getPiecePerCase());
            PriceBasedItem pbi;
            
			// The order's price list takes precedence; the distributor's list is used only when
			// the order's list has no entry for the product.
			if (orderPriceList.getBO(product.getOid()) != null) {
                 pbi = (PriceBasedItem) orderPriceList.getBO(product.getOid());
                 item.setPrice(new Double(pbi.getPrice().doubleValue()));
            } else if(priceList.getBO(product.getOid()) != null){
            	pbi = (PriceBasedItem) priceList.getBO(product.getOid());
                item.setPrice(new Double(pbi.getPrice().doubleValue()));
            }else{
            	System.err.println("--- Продукт ["+product.getName()+"] не найден в прайс-листах.");
            	// When neither list has the product, the price is 0 and the piece-per-case value
            	// set above is overwritten with 0.
            	item.setPrice(new Double(0));
                item.setPiecePerCase(0);
            }
			
			// The item is added even when no price was found.
			claim.add(item);
		}
	}
}
