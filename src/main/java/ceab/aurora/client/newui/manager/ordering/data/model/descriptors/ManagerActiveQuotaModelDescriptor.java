/*
 * Defines the fourteen columns of the manager's active quota table. Each column has a fixed
 * Russian title and an accessor whose getValue casts the row to PersonalQuotaModel and returns one
 * field; only getValue is overridden. Every column gets its own QuotaItemRenderer. The two
 * quantity columns get an AlphanumComparator by position, so the order of addColumn calls fixes
 * which columns those indices reach. ManagerActiveQuotaTotalDescriptor has the same column count
 * and puts its used-quantity column at the same position.
 */
package ceab.aurora.client.newui.manager.ordering.data.model.descriptors;

import ceab.aurora.client.newui.AlphanumComparator;
import ceab.aurora.client.newui.manager.ordering.data.model.PersonalQuotaModel;
import ceab.aurora.client.newui.widget.renderers.QuotaItemRenderer;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class ManagerActiveQuotaModelDescriptor extends TableModelDescriptor {

	public ManagerActiveQuotaModelDescriptor(String descriptorName) {
		super(descriptorName);

		// Titles here are literal strings, not Glossary keys as in the inquiry tables.
		AuTableColumn quotaType = new AuTableColumn("Тип квоты", new ObjectAccessor() {

			// A row that is not a PersonalQuotaModel makes the cast throw ClassCastException,
			// which getValue may pass on since it declares Exception.
			public Object getValue(Object obj) throws Exception {
				return ((PersonalQuotaModel) obj).getQuotaType();
			}
		});
		addColumn(quotaType, new QuotaItemRenderer());

		AuTableColumn deliveryAddressName = new AuTableColumn("Адрес доставки", new ObjectAccessor() {

			public Object getValue(Object obj) throws Exception {
				return ((PersonalQuotaModel) obj).getDeliveryAddressName();
			}
		});
		addColumn(deliveryAddressName, new QuotaItemRenderer());

		AuTableColumn region = new AuTableColumn("Регион", new ObjectAccessor() {

			public Object getValue(Object obj) throws Exception {
				return ((PersonalQuotaModel) obj).getRegion();
			}
		});
		addColumn(region, new QuotaItemRenderer());

		AuTableColumn distributorSapCode = new AuTableColumn("Код дистрибьютора", new ObjectAccessor() {

			public Object getValue(Object obj) throws Exception {
				return ((PersonalQuotaModel) obj).getDistributorSapCode();
			}
		});
		addColumn(distributorSapCode, new QuotaItemRenderer());

		AuTableColumn distributorName = new AuTableColumn("Наименование дистрибьютора", new ObjectAccessor() {

			public Object getValue(Object obj) throws Exception {
				return ((PersonalQuotaModel) obj).getDistributorName();
			}
		});
		addColumn(distributorName, new QuotaItemRenderer());

		AuTableColumn sapCode = new AuTableColumn("Код продукта", new ObjectAccessor() {

			public Object getValue(Object obj) throws Exception {
				return ((PersonalQuotaModel) obj).getSapCode();
			}
		});
		addColumn(sapCode, new QuotaItemRenderer());

		AuTableColumn name = new AuTableColumn("Наименование продукта", new ObjectAccessor() {

			public Object getValue(Object obj) throws Exception {
				return ((PersonalQuotaModel) obj).getName();
			}
		});
		addColumn(name, new QuotaItemRenderer());

		AuTableColumn initialQuota = new AuTableColumn("Исходное количество", new ObjectAccessor() {

			public Object getValue(Object obj) throws Exception {
				return ((PersonalQuotaModel) obj).getInitialQuantity();
			}
		});
		// Position 7 counts from zero in add order (quotaType through name take 0 to 6), so this
		// comparator targets the initial quantity column added just below.
		setComparator(7, new AlphanumComparator());
		addColumn(initialQuota, new QuotaItemRenderer());

		AuTableColumn currentQuota = new AuTableColumn("Текущее количество", new ObjectAccessor() {

			public Object getValue(Object obj) throws Exception {
				return ((PersonalQuotaModel) obj).getQuantity();
			}
		});
		// Position 8 is the current quantity column.
		setComparator(8, new AlphanumComparator());
		addColumn(currentQuota, new QuotaItemRenderer());
		
		// Used quantity sits at position 9, the same position where
		// ManagerActiveQuotaTotalDescriptor places its only data column.
		AuTableColumn quantityUsed = new AuTableColumn("Использованное количество", new ObjectAccessor() {
			public Object getValue(Object obj) throws Exception {
				return ((PersonalQuotaModel) obj).getQuantityDiff();
			}
		});
		addColumn(quantityUsed, new QuotaItemRenderer());    

		AuTableColumn quotaStatus = new AuTableColumn("Статус действия квоты", new ObjectAccessor() {

			public Object getValue(Object obj) throws Exception {
				return ((PersonalQuotaModel) obj).getQuotaStatus();
			}
		});
		addColumn(quotaStatus, new QuotaItemRenderer());

		AuTableColumn quotaStartDate = new AuTableColumn("Начальная дата", new ObjectAccessor() {

			public Object getValue(Object obj) throws Exception {
				return ((PersonalQuotaModel) obj).getQuotaStartDate();
			}
		});
		addColumn(quotaStartDate, new QuotaItemRenderer());

		AuTableColumn quotaFinishDate = new AuTableColumn("Конечная дата", new ObjectAccessor() {

			public Object getValue(Object obj) throws Exception {
				return ((PersonalQuotaModel) obj).getQuotaFinishDate();
			}
		});
		addColumn(quotaFinishDate, new QuotaItemRenderer());

		// Creation date is the last column, position 13, giving fourteen columns in all.
		AuTableColumn creationDate = new AuTableColumn("Дата распределения", new ObjectAccessor() {

			public Object getValue(Object obj) throws Exception {
				return ((PersonalQuotaModel) obj).getCreationDate();
			}
		});
		addColumn(creationDate, new QuotaItemRenderer());
	}
}
