/*
 * Builds a fixed layout of 32 labelled fields describing one claim header record and registers
 * them in order with the inherited TableModelDescriptor through addColumn. Each field pairs a
 * Russian caption with an anonymous ObjectAccessor. That accessor casts the row object to
 * ClaimHeaderModel and returns the value of a single getter, so the descriptor can only be fed
 * ClaimHeaderModel instances. Each AuGridObjectPair gets its placement from putConstraints and,
 * for most fields, a width from setFieldWidth. The one local variable col is reassigned for every
 * field, so each block must finish its own calls before the next new.
 */
package ceab.aurora.client.newui.manager.claims.data.model.descriptors;

import java.awt.GridBagConstraints;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.claims.data.model.ClaimHeaderModel;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

public class ClaimHeaderModelDescriptor extends TableModelDescriptor {
	public ClaimHeaderModelDescriptor(String descriptorName) {
		super(descriptorName);
		final int DEFAULT_FIELD_WIDTH_DIFFERENT = 65;
		// Narrow width shared by the six count fields added last, in place of the 131 used by the
		// text fields of the first three groups.
		final int DOCS_COUNT_FIELDS_COLUMN_WIDTH = 26;
		// The first putConstraints argument runs from 0 to 3, and the second restarts at 0 within
		// each value. Group 0 holds ten fields (0–9), groups 1 and 2 hold eight each (0–7), and
		// group 3 holds six (0–5). The addColumn calls follow exactly this sequence.
		AuGridObjectPair col = new AuGridObjectPair("№ претензии", new ObjectAccessor() {		@Override
			public Object getValue(Object object) throws Exception {
				// A row of any other type makes this cast throw ClassCastException, which the
				// throws Exception clause on getValue leaves to whoever calls the accessor.
				return ((ClaimHeaderModel)object).getClaimNumber();
			}
		});
		col.putConstraints(0, 0);
		// 131 is written out as a literal in every block of groups 0 to 2 that sets a width, so
		// changing it means editing each of those blocks separately.
		col.setFieldWidth(131);
		addColumn(col);
		col = new AuGridObjectPair("Состояние", new ObjectAccessor() {		@Override
			public Object getValue(Object object) throws Exception {
				return ((ClaimHeaderModel)object).getStateAsString();
			}
		});
		col.putConstraints(0, 1);
		col.setFieldWidth(131);
		addColumn(col);
		col = new AuGridObjectPair("Валюта (заказа)", new ObjectAccessor() {		@Override
			public Object getValue(Object object) throws Exception {
				return ((ClaimHeaderModel)object).getCurrency();
			}
		});
		col.putConstraints(0, 2);
		col.setFieldWidth(131);
		addColumn(col);
		col = new AuGridObjectPair("Регион", new ObjectAccessor() {
			@Override
			public Object getValue(Object object) throws Exception {
				return ((ClaimHeaderModel)object).getDistributorRegion();
			}
		});
		col.putConstraints(0, 3);
		col.setFieldWidth(131);
		addColumn(col);
		col = new AuGridObjectPair("Дата составления", new ObjectAccessor() {		@Override
			public Object getValue(Object object) throws Exception {
				return ((ClaimHeaderModel)object).getDate();
			}
		});
		// Uses the five-argument form, passing 1, 20 and GridBagConstraints.NONE after the
		// position, where most fields pass only the two position values.
		col.putConstraints(0, 4, 1, 20, GridBagConstraints.NONE);
		col.setFieldWidth(131);
		addColumn(col);
		col = new AuGridObjectPair("№ заказа, дата", new ObjectAccessor() {		@Override
			public Object getValue(Object object) throws Exception {
				return ((ClaimHeaderModel)object).getOrderNumber();
			}
		});
		col.putConstraints(0, 5);
		col.setFieldWidth(131);
		addColumn(col);
		col = new AuGridObjectPair("Код клиента", new ObjectAccessor() {		@Override
			public Object getValue(Object object) throws Exception {
				return ((ClaimHeaderModel)object).getDistributorCode();
			}
		});
		col.putConstraints(0, 6);
		col.setFieldWidth(131);
		addColumn(col);
		col = new AuGridObjectPair("Ф.И. террит. предст.", new ObjectAccessor() {	@Override
			public Object getValue(Object object) throws Exception {
				return ((ClaimHeaderModel)object).getAreaSalesManager();
			}
		});
		// The literal 0 in the last position has the same value as GridBagConstraints.NONE, which
		// the date and seal-document fields pass in that slot.
		col.putConstraints(0, 7, 1, 30, 0);
		col.setFieldWidth(131);
		addColumn(col);
		col = new AuGridObjectPair("Клиент", new ObjectAccessor() {		@Override
			public Object getValue(Object object) throws Exception {
				return ((ClaimHeaderModel)object).getDistributorName();
			}
		});
		// Client and delivery address pass 3 instead of 1 as the third argument and, unlike every
		// other field in group 0, never call setFieldWidth, so no width from this class applies to
		// them.
		col.putConstraints(0, 8, 3, 0, 0);
		addColumn(col);
		col = new AuGridObjectPair("Адрес доставки", new ObjectAccessor() {		@Override
			public Object getValue(Object object) throws Exception {
				return ((ClaimHeaderModel)object).getOrderDeliveryAddress();
			}
		});
		// Same constraint values as the client field, one position lower; this is the tenth and
		// last field of group 0.
		col.putConstraints(0, 9, 3, 0, 0);
		addColumn(col);
		col = new AuGridObjectPair("Перевозчик", new ObjectAccessor() {		@Override
			public Object getValue(Object object) throws Exception {
				return ((ClaimHeaderModel)object).getVendorName();
			}
		});
		// Group 1 starts again at position 0 and carries carrier, driver, vehicle, seal and
		// temperature data, each with width 131.
		col.putConstraints(1, 0);
		col.setFieldWidth(131);
		addColumn(col);
		col = new AuGridObjectPair("Ф.И.О. водителя", new ObjectAccessor() {		@Override
			public Object getValue(Object object) throws Exception {
				return ((ClaimHeaderModel)object).getDriverName();
			}
		});
		col.putConstraints(1, 1);
		col.setFieldWidth(131);
		addColumn(col);
		col = new AuGridObjectPair("№ транспортного ср-ва", new ObjectAccessor() {		@Override
			public Object getValue(Object object) throws Exception {
				return ((ClaimHeaderModel)object).getBranding();
			}
		});
		col.putConstraints(1, 2);
		col.setFieldWidth(131);
		addColumn(col);
		col = new AuGridObjectPair("№ пломбы", new ObjectAccessor() {		@Override
			public Object getValue(Object object) throws Exception {
				return ((ClaimHeaderModel)object).getSealNumber();
			}
		});
		col.putConstraints(1, 3);
		col.setFieldWidth(131);
		addColumn(col);
		col = new AuGridObjectPair("№ пломбы по сопр. док-ам", new ObjectAccessor() {		@Override
			public Object getValue(Object object) throws Exception {
				return ((ClaimHeaderModel)object).getSealNumberDoc();
			}
		});
		// Another five-argument call; it passes 32 where the date field passes 20, and keeps 1 and
		// GridBagConstraints.NONE around it.
		col.putConstraints(1, 4, 1, 32, GridBagConstraints.NONE);
		col.setFieldWidth(131);
		addColumn(col);
		col = new AuGridObjectPair("Состояние пломбы", new ObjectAccessor() {		@Override
			public Object getValue(Object object) throws Exception {
				return ((ClaimHeaderModel)object).getSealState();
			}
		});
		col.putConstraints(1, 5);
		col.setFieldWidth(131);
		addColumn(col);
		col = new AuGridObjectPair("Температурный режим", new ObjectAccessor() {		@Override
			public Object getValue(Object object) throws Exception {
				return ((ClaimHeaderModel)object).getTemperatureCondition();
			}
		});
		col.putConstraints(1, 6);
		col.setFieldWidth(131);
		addColumn(col);
		col = new AuGridObjectPair("Замечания по кач-ву загр.", new ObjectAccessor() {		@Override
			public Object getValue(Object object) throws Exception {
				return ((ClaimHeaderModel)object).getLoadingGoodsRemark();
			}
		});
		col.putConstraints(1, 7, 1, 25, GridBagConstraints.NONE);
		col.setFieldWidth(131);
		addColumn(col);
		col = new AuGridObjectPair("Сост.уп.пленки паллет", new ObjectAccessor() {	@Override
			public Object getValue(Object object) throws Exception {
				return ((ClaimHeaderModel)object).getBalingTapeState();
			}
		});
		// Group 2 holds packaging, container and other remarks, warehouse contacts, the
		// responsible person, the plant code, and the loading and unloading dates, again all at
		// width 131.
		col.putConstraints(2, 0);
		col.setFieldWidth(131);
		addColumn(col);
		col = new AuGridObjectPair("Сост. и герм. конт-ра", new ObjectAccessor() {		@Override
			public Object getValue(Object object) throws Exception {
				return ((ClaimHeaderModel)object).getContainerState();
			}
		});
		col.putConstraints(2, 1);
		col.setFieldWidth(131);
		addColumn(col);
		col = new AuGridObjectPair("Другие замечания", new ObjectAccessor() {		@Override
			public Object getValue(Object object) throws Exception {
				return ((ClaimHeaderModel)object).getOtherRemark();
			}
		});
		col.putConstraints(2, 2);
		col.setFieldWidth(131);
		addColumn(col);
		col = new AuGridObjectPair("Тел. склада или отв.лица", new ObjectAccessor() {
			@Override
			public Object getValue(Object object) throws Exception {
				return ((ClaimHeaderModel)object).getDistributorWHContacts();
			}
		});
		col.putConstraints(2, 3);
		col.setFieldWidth(131);
		addColumn(col);
		col = new AuGridObjectPair("Ф.И. отв. лица дист.", new ObjectAccessor() {	@Override
			public Object getValue(Object object) throws Exception {
				return ((ClaimHeaderModel)object).getDistributorResponsiblePerson();
			}
		});
		col.putConstraints(2, 4);
		col.setFieldWidth(131);
		addColumn(col);
		col = new AuGridObjectPair("Склад отгрузки", new ObjectAccessor() {		@Override
			public Object getValue(Object object) throws Exception {
				return ((ClaimHeaderModel)object).getPlantCode();
			}
		});
		col.putConstraints(2, 5);
		col.setFieldWidth(131);
		addColumn(col);
		col = new AuGridObjectPair("Дата отгрузки", new ObjectAccessor() {		@Override
			public Object getValue(Object object) throws Exception {
				return ((ClaimHeaderModel)object).getLoadingDate();
			}
		});
		col.putConstraints(2, 6);
		col.setFieldWidth(131);
		addColumn(col);
		col = new AuGridObjectPair("Дата разгрузки", new ObjectAccessor() {		@Override
			public Object getValue(Object object) throws Exception {
				return ((ClaimHeaderModel)object).getShipmentDate();
			}
		});
		col.putConstraints(2, 7);
		col.setFieldWidth(131);
		addColumn(col);
		col = new AuGridObjectPair("Копии товарных накладных", new ObjectAccessor() {	@Override
			public Object getValue(Object object) throws Exception {
				return ((ClaimHeaderModel)object).getDeliveryNotePageCount();
			}
		});
		// Group 3 holds the six page and photo counts; each is sized with
		// DOCS_COUNT_FIELDS_COLUMN_WIDTH (26) instead of 131.
		col.putConstraints(3, 0);
		col.setFieldWidth(DOCS_COUNT_FIELDS_COLUMN_WIDTH);
		addColumn(col);
		col = new AuGridObjectPair("Копии трансп. накладных", new ObjectAccessor() {	@Override
			public Object getValue(Object object) throws Exception {
				return ((ClaimHeaderModel)object).getWaybillPageCount();
			}
		});
		// This is the only field that passes -1 as the last constraint argument; the other
		// five-argument calls pass 0 or GridBagConstraints.NONE.
		col.putConstraints(3, 1, 1, 33, -1);
		col.setFieldWidth(DOCS_COUNT_FIELDS_COLUMN_WIDTH);
		addColumn(col);
		col = new AuGridObjectPair("Фотографии", new ObjectAccessor() {		@Override
			public Object getValue(Object object) throws Exception {
				return ((ClaimHeaderModel)object).getPhotoCount();
			}
		});
		col.putConstraints(3, 2);
		col.setFieldWidth(DOCS_COUNT_FIELDS_COLUMN_WIDTH);
		addColumn(col);
		col = new AuGridObjectPair("Акт приемки", new ObjectAccessor() {		@Override
			public Object getValue(Object object) throws Exception {
				return ((ClaimHeaderModel)object).getAcceptanceDocumentPageCount();
			}
		});
		col.putConstraints(3, 3);
		col.setFieldWidth(DOCS_COUNT_FIELDS_COLUMN_WIDTH);
		addColumn(col);
		col = new AuGridObjectPair("Акт разбраковки", new ObjectAccessor() {		@Override
			public Object getValue(Object object) throws Exception {
				return ((ClaimHeaderModel)object).getDamageSortingListPageCount();
			}
		});
		col.putConstraints(3, 4);
		col.setFieldWidth(DOCS_COUNT_FIELDS_COLUMN_WIDTH);
		addColumn(col);
		col = new AuGridObjectPair("Другие документы", new ObjectAccessor() {		@Override
			public Object getValue(Object object) throws Exception {
				return ((ClaimHeaderModel)object).getOtherDocsPageCount();
			}
		});
		// Other documents closes group 3 at position 5 and is the last column registered, so it
		// ends up last in addColumn order.
		col.putConstraints(3, 5);
		col.setFieldWidth(DOCS_COUNT_FIELDS_COLUMN_WIDTH);
		addColumn(col);
	}
}
