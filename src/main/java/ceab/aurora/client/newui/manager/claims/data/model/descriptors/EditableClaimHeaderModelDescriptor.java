/*
 * Sets up a claim-header table descriptor whose constructor registers 32 columns. Each column
 * pairs a Russian label with an ObjectAccessor that casts the row object to ClaimHeaderModel and
 * returns one of its getters. putConstraints places the columns in four groups, keyed by its first
 * argument (0 to 3), with the second argument counting up from 0 within each group. Groups 0 to 2
 * show claim, order, transport and distributor details and mostly use field width 131. Group 3
 * shows document and photo counts at a narrower width. No accessor here overrides setValue, unlike
 * the item block descriptor.
 */
package ceab.aurora.client.newui.manager.claims.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.claims.data.model.ClaimHeaderModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

public class EditableClaimHeaderModelDescriptor extends TableModelDescriptor {

	/**
	 * The superclass receives descriptorName first, then each brace block below adds one column.
	 * The blocks run in the same order as their putConstraints positions, so moving a block
	 * changes the addColumn order even if its constraints stay the same.
	 */
	public EditableClaimHeaderModelDescriptor(String descriptorName) {
		super(descriptorName);

		final int DEFAULT_FIELD_WIDTH_DIFFERENT = 65;
		// Width shared by all six count columns in group 3; every other column given a width uses
		// 131.
		final int DOCS_COUNT_FIELDS_COLUMN_WIDTH = 26;

		{
			// Each block scopes its own cobject so the name can be reused. The accessor casts
			// without checking, so a row object that is not a ClaimHeaderModel fails with
			// ClassCastException inside getValue.
			AuGridObjectPair cobject = new AuGridObjectPair("№ претензии", new ObjectAccessor() {

				@Override
				public Object getValue(Object obj) throws Exception {
					return ((ClaimHeaderModel) obj).getClaimNumber();
				}
			});

			// Group 0 runs from position 0 to 9 and holds claim, order and distributor fields.
			cobject.putConstraints(0, 0);
			cobject.setFieldWidth(131);

			this.addColumn(cobject);
		}
		{
			AuGridObjectPair cobject = new AuGridObjectPair("Состояние", new ObjectAccessor() {

				@Override
				public Object getValue(Object obj) throws Exception {
					return ((ClaimHeaderModel) obj).getStateAsString();
				}
			});

			cobject.putConstraints(0, 1);
			cobject.setFieldWidth(131);

			this.addColumn(cobject);
		}
		{
			AuGridObjectPair cobject = new AuGridObjectPair("Валюта (заказа)", new ObjectAccessor() {

				@Override
				public Object getValue(Object obj) throws Exception {
					return ((ClaimHeaderModel) obj).getCurrency();
				}
			});

			cobject.putConstraints(0, 2);
			cobject.setFieldWidth(131);

			this.addColumn(cobject);
		}
		{
			AuGridObjectPair cobject = new AuGridObjectPair("Регион", new ObjectAccessor() {

				@Override
				public Object getValue(Object obj) throws Exception {
					return ((ClaimHeaderModel) obj).getDistributorRegion();
				}
			});

			cobject.putConstraints(0, 3);
			cobject.setFieldWidth(131);

			this.addColumn(cobject);
		}
		{
			AuGridObjectPair cobject = new AuGridObjectPair("Дата составления", new ObjectAccessor() {

				@Override
				public Object getValue(Object obj) throws Exception {
					return ((ClaimHeaderModel) obj).getDate();
				}
			});

			// One of seven five-argument constraint calls. Each passes its own middle value (20,
			// 30, 32, 25 or 33 here), so copy these numbers per column rather than assuming a
			// shared setting.
			cobject.putConstraints(0, 4, 1, 20, 0);
			cobject.setFieldWidth(131);

			this.addColumn(cobject);
		}
		{
			AuGridObjectPair cobject = new AuGridObjectPair("№ заказа, дата", new ObjectAccessor() {

				@Override
				public Object getValue(Object obj) throws Exception {
					return ((ClaimHeaderModel) obj).getOrderNumber();
				}
			});

			cobject.putConstraints(0, 5);
			cobject.setFieldWidth(131);

			this.addColumn(cobject);
		}
		{
			AuGridObjectPair cobject = new AuGridObjectPair("Код клиента", new ObjectAccessor() {

				@Override
				public Object getValue(Object obj) throws Exception {
					return ((ClaimHeaderModel) obj).getDistributorCode();
				}
			});

			cobject.putConstraints(0, 6);
			cobject.setFieldWidth(131);

			this.addColumn(cobject);
		}
		{
			AuGridObjectPair cobject = new AuGridObjectPair("Ф.И. террит. предст.", new ObjectAccessor() {

				@Override
				public Object getValue(Object obj) throws Exception {
					return ((ClaimHeaderModel) obj).getAreaSalesManager();
				}
			});

			// The second five-argument call in group 0, with middle value 30 instead of 20.
			cobject.putConstraints(0, 7, 1, 30, 0);
			cobject.setFieldWidth(131);

			this.addColumn(cobject);
		}
		{
			AuGridObjectPair cobject = new AuGridObjectPair("Клиент", new ObjectAccessor() {

				@Override
				public Object getValue(Object obj) throws Exception {
					return ((ClaimHeaderModel) obj).getDistributorName();
				}
			});

			// This column and the delivery-address column below are the only ones with third
			// argument 3. They are also the only two that set no field width, so they take
			// whatever the column uses without setFieldWidth.
			cobject.putConstraints(0, 8, 3, 0, 0);

			this.addColumn(cobject);
		}
		{
			AuGridObjectPair cobject = new AuGridObjectPair("Адрес доставки", new ObjectAccessor() {

				@Override
				public Object getValue(Object obj) throws Exception {
					return ((ClaimHeaderModel) obj).getOrderDeliveryAddress();
				}
			});

			// Last column of group 0, at position 9; group 1 starts again at position 0.
			cobject.putConstraints(0, 9, 3, 0, 0);

			this.addColumn(cobject);
		}
		{
			AuGridObjectPair cobject = new AuGridObjectPair("Перевозчик", new ObjectAccessor() {

				@Override
				public Object getValue(Object obj) throws Exception {
					return ((ClaimHeaderModel) obj).getVendorName();
				}
			});

			// Group 1 runs from position 0 to 7 and covers carrier, driver, vehicle, seal,
			// temperature and loading-remark fields.
			cobject.putConstraints(1, 0);
			cobject.setFieldWidth(131);

			this.addColumn(cobject);
		}
		{
			AuGridObjectPair cobject = new AuGridObjectPair("Ф.И.О. водителя", new ObjectAccessor() {

				@Override
				public Object getValue(Object obj) throws Exception {
					return ((ClaimHeaderModel) obj).getDriverName();
				}
			});

			cobject.putConstraints(1, 1);
			cobject.setFieldWidth(131);

			this.addColumn(cobject);
		}
		{
			AuGridObjectPair cobject = new AuGridObjectPair("№ транспортного ср-ва", new ObjectAccessor() {

				@Override
				public Object getValue(Object obj) throws Exception {
					return ((ClaimHeaderModel) obj).getBranding();
				}
			});

			cobject.putConstraints(1, 2);
			cobject.setFieldWidth(131);

			this.addColumn(cobject);
		}
		{
			AuGridObjectPair cobject = new AuGridObjectPair("№ пломбы", new ObjectAccessor() {

				@Override
				public Object getValue(Object obj) throws Exception {
					return ((ClaimHeaderModel) obj).getSealNumber();
				}
			});

			cobject.putConstraints(1, 3);
			cobject.setFieldWidth(131);

			this.addColumn(cobject);
		}
		{
			AuGridObjectPair cobject = new AuGridObjectPair("№ пломбы по сопр. док-ам", new ObjectAccessor() {

				@Override
				public Object getValue(Object obj) throws Exception {
					return ((ClaimHeaderModel) obj).getSealNumberDoc();
				}
			});

			// Five-argument call with middle value 32 for the seal-number-by-documents column.
			cobject.putConstraints(1, 4, 1, 32, 0);
			cobject.setFieldWidth(131);

			this.addColumn(cobject);
		}
		{
			AuGridObjectPair cobject = new AuGridObjectPair("Состояние пломбы", new ObjectAccessor() {

				@Override
				public Object getValue(Object obj) throws Exception {
					return ((ClaimHeaderModel) obj).getSealState();
				}
			});

			cobject.putConstraints(1, 5);
			cobject.setFieldWidth(131);

			this.addColumn(cobject);
		}
		{
			AuGridObjectPair cobject = new AuGridObjectPair("Температурный режим", new ObjectAccessor() {

				@Override
				public Object getValue(Object obj) throws Exception {
					return ((ClaimHeaderModel) obj).getTemperatureCondition();
				}
			});

			cobject.putConstraints(1, 6);
			cobject.setFieldWidth(131);

			this.addColumn(cobject);
		}
		{
			AuGridObjectPair cobject = new AuGridObjectPair("Замечания по кач-ву загр.", new ObjectAccessor() {

				@Override
				public Object getValue(Object obj) throws Exception {
					return ((ClaimHeaderModel) obj).getLoadingGoodsRemark();
				}
			});

			// Last column of group 1, using its own middle value of 25.
			cobject.putConstraints(1, 7, 1, 25, 0);
			cobject.setFieldWidth(131);

			this.addColumn(cobject);
		}
		{
			AuGridObjectPair cobject = new AuGridObjectPair("Сост.уп.пленки паллет", new ObjectAccessor() {

				@Override
				public Object getValue(Object obj) throws Exception {
					return ((ClaimHeaderModel) obj).getBalingTapeState();
				}
			});

			// Group 2 runs from position 0 to 7 and holds packaging, container, contact, plant and
			// loading and unloading date fields.
			cobject.putConstraints(2, 0);
			cobject.setFieldWidth(131);

			this.addColumn(cobject);
		}	
		{
			AuGridObjectPair cobject = new AuGridObjectPair("Сост. и герм. конт-ра", new ObjectAccessor() {

				@Override
				public Object getValue(Object obj) throws Exception {
					return ((ClaimHeaderModel) obj).getContainerState();
				}
			});

			cobject.putConstraints(2, 1);
			cobject.setFieldWidth(131);

			this.addColumn(cobject);
		}
		{
			AuGridObjectPair cobject = new AuGridObjectPair("Другие замечания", new ObjectAccessor() {

				@Override
				public Object getValue(Object obj) throws Exception {
					return ((ClaimHeaderModel) obj).getOtherRemark();
				}
			});

			cobject.putConstraints(2, 2);
			cobject.setFieldWidth(131);

			this.addColumn(cobject);
		}
		{
			AuGridObjectPair cobject = new AuGridObjectPair("Тел. склада или отв.лица", new ObjectAccessor() {

				@Override
				public Object getValue(Object obj) throws Exception {
					return ((ClaimHeaderModel) obj).getDistributorWHContacts();
				}
			});

			cobject.putConstraints(2, 3);
			cobject.setFieldWidth(131);

			this.addColumn(cobject);
		}
		{
			AuGridObjectPair cobject = new AuGridObjectPair("Ф.И. отв. лица дист.", new ObjectAccessor() {

				@Override
				public Object getValue(Object obj) throws Exception {
					return ((ClaimHeaderModel) obj).getDistributorResponsiblePerson();
				}
			});

			cobject.putConstraints(2, 4);
			cobject.setFieldWidth(131);

			this.addColumn(cobject);
		}
		{
			AuGridObjectPair cobject = new AuGridObjectPair("Склад отгрузки", new ObjectAccessor() {

				@Override
				public Object getValue(Object obj) throws Exception {
					return ((ClaimHeaderModel) obj).getPlantCode();
				}
			});

			cobject.putConstraints(2, 5);
			cobject.setFieldWidth(131);

			this.addColumn(cobject);
		}
		{
			AuGridObjectPair cobject = new AuGridObjectPair("Дата отгрузки", new ObjectAccessor() {

				@Override
				public Object getValue(Object obj) throws Exception {
					// The shipment-date column reads getLoadingDate.
					return ((ClaimHeaderModel) obj).getLoadingDate();
				}
			});

			cobject.putConstraints(2, 6);
			cobject.setFieldWidth(131);

			this.addColumn(cobject);
		}
		{
			AuGridObjectPair cobject = new AuGridObjectPair("Дата разгрузки", new ObjectAccessor() {

				@Override
				public Object getValue(Object obj) throws Exception {
					// The column labelled as the unloading date reads getShipmentDate, while the
					// column above reads getLoadingDate. Renaming either getter must keep this
					// pairing.
					return ((ClaimHeaderModel) obj).getShipmentDate();
				}
			});

			cobject.putConstraints(2, 7);
			cobject.setFieldWidth(131);

			this.addColumn(cobject);
		}		
		{
			// Group 3 holds six count columns at positions 0 to 5, and every one of them uses
			// DOCS_COUNT_FIELDS_COLUMN_WIDTH.
			AuGridObjectPair cobject = new AuGridObjectPair("Копии товарных накладных", new ObjectAccessor() {

				@Override
				public Object getValue(Object obj) throws Exception {
					return ((ClaimHeaderModel) obj).getDeliveryNotePageCount();
				}
			});

			cobject.putConstraints(3, 0);
			cobject.setFieldWidth(DOCS_COUNT_FIELDS_COLUMN_WIDTH);

			this.addColumn(cobject);
		}
		{
			AuGridObjectPair cobject = new AuGridObjectPair("Копии трансп. накладных", new ObjectAccessor() {

				@Override
				public Object getValue(Object obj) throws Exception {
					return ((ClaimHeaderModel) obj).getWaybillPageCount();
				}
			});

			// The only constraint call with a negative last argument (-1); every other
			// five-argument call passes 0 there.
			cobject.putConstraints(3, 1, 1, 33, -1);
			cobject.setFieldWidth(DOCS_COUNT_FIELDS_COLUMN_WIDTH);

			this.addColumn(cobject);
		}
		{
			AuGridObjectPair cobject = new AuGridObjectPair("Фотографии", new ObjectAccessor() {

				@Override
				public Object getValue(Object obj) throws Exception {
					return ((ClaimHeaderModel) obj).getPhotoCount();
				}
			});

			cobject.putConstraints(3, 2);
			cobject.setFieldWidth(DOCS_COUNT_FIELDS_COLUMN_WIDTH);

			this.addColumn(cobject);
		}
		{
			AuGridObjectPair cobject = new AuGridObjectPair("Акт приемки", new ObjectAccessor() {

				@Override
				public Object getValue(Object obj) throws Exception {
					return ((ClaimHeaderModel) obj).getAcceptanceDocumentPageCount();
				}
			});

			cobject.putConstraints(3, 3);
			cobject.setFieldWidth(DOCS_COUNT_FIELDS_COLUMN_WIDTH);

			this.addColumn(cobject);
		}	
		{
			AuGridObjectPair cobject = new AuGridObjectPair("Акт разбраковки", new ObjectAccessor() {

				@Override
				public Object getValue(Object obj) throws Exception {
					return ((ClaimHeaderModel) obj).getDamageSortingListPageCount();
				}
			});

			cobject.putConstraints(3, 4);
			cobject.setFieldWidth(DOCS_COUNT_FIELDS_COLUMN_WIDTH);

			this.addColumn(cobject);
		}
		{
			AuGridObjectPair cobject = new AuGridObjectPair("Другие документы", new ObjectAccessor() {

				@Override
				public Object getValue(Object obj) throws Exception {
					return ((ClaimHeaderModel) obj).getOtherDocsPageCount();
				}
			});

			// Last column added: group 3, position 5.
			cobject.putConstraints(3, 5);
			cobject.setFieldWidth(DOCS_COUNT_FIELDS_COLUMN_WIDTH);

			this.addColumn(cobject);
		}
	}
}
