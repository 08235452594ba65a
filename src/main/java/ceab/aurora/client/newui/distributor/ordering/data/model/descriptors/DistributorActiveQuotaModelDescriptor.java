/*
 * Describes the active-quota table of PersonalQuotaModel rows. The constructor registers eleven
 * columns, and each pairs a header with an ObjectAccessor that casts the row and returns one
 * getter's value. Each column is drawn by its own new QuotaItemRenderer. Column positions come
 * only from the order of the addColumn calls, and the two setComparator calls depend on that
 * order, so inserting or moving a column changes which data those comparators sort.
 */
package ceab.aurora.client.newui.distributor.ordering.data.model.descriptors;

import ceab.aurora.client.newui.AlphanumComparator;
import ceab.aurora.client.newui.distributor.ordering.data.model.PersonalQuotaModel;
import ceab.aurora.client.newui.widget.renderers.QuotaItemRenderer;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

// Таблица квот
public class DistributorActiveQuotaModelDescriptor extends TableModelDescriptor {
	
	public DistributorActiveQuotaModelDescriptor(String descriptorName) {
		super(descriptorName);
		// Every accessor casts its argument to PersonalQuotaModel without a check, so a row of any
		// other type makes getValue throw ClassCastException; feed this table only that model.
		AuTableColumn column0 = new AuTableColumn("Тип квоты",
				new ObjectAccessor() {
					
					@Override
					public Object getValue(Object o) throws Exception {
						PersonalQuotaModel item = (PersonalQuotaModel) o;
						return item.getQuotaType();
					}
				}
			);
		addColumn(column0, new QuotaItemRenderer());
		
		// column02 is added between column0 and column1, so variable suffixes no longer match
		// positions; count addColumn calls, not suffixes, when working out an index.
		AuTableColumn column02 = new AuTableColumn("Адрес доставки",
				new ObjectAccessor() {
					
					@Override
					public Object getValue(Object o) throws Exception {
						PersonalQuotaModel item = (PersonalQuotaModel) o;
						return item.getDeliveryAddressName();
					}
				}
			);
		addColumn(column02, new QuotaItemRenderer());
		
		AuTableColumn column1 = new AuTableColumn("Код продукта",
				new ObjectAccessor() {
					
					@Override
					public Object getValue(Object o) throws Exception {
						PersonalQuotaModel item = (PersonalQuotaModel) o;
						return item.getSapCode();
					}
				}
			);
		addColumn(column1, new QuotaItemRenderer());
		
		AuTableColumn column2 = new AuTableColumn("Наименование продукта",
				new ObjectAccessor() {
					
					@Override
					public Object getValue(Object o) throws Exception {
						PersonalQuotaModel item = (PersonalQuotaModel) o;
						return item.getName();
					}
				}
			);
		addColumn(column2, new QuotaItemRenderer());
		
		AuTableColumn column3 = new AuTableColumn("Исходное количество",
				new ObjectAccessor() {
					
					@Override
					public Object getValue(Object o) throws Exception {
						PersonalQuotaModel item = (PersonalQuotaModel) o;
						return item.getInitialQuantity();
					}
				}
			);
		// The comparator is registered by index before this column is added. Counting from zero,
		// column0, column02, column1 and column2 take positions 0 to 3, so index 4 is the
		// initial-quantity column added next.
		this.setComparator(4, new AlphanumComparator());
		addColumn(column3, new QuotaItemRenderer());
		
		AuTableColumn column4 = new AuTableColumn("Текущее количество",
				new ObjectAccessor() {
					
					@Override
					public Object getValue(Object o) throws Exception {
						PersonalQuotaModel item = (PersonalQuotaModel) o;
						return item.getQuantity();
					}
				}
			);
		// By the same count positions 0 to 4 are taken, so index 5 is the current-quantity column
		// added next; these two are the only comparators set in this constructor.
		this.setComparator(5, new AlphanumComparator());
		addColumn(column4, new QuotaItemRenderer());
		
		// Position 6; DistributorArchiveQuotaTotalDescriptor also places its only filled cell at
		// position 6.
		AuTableColumn column5 = new AuTableColumn("Использованное количество",
				new ObjectAccessor() {
					
					@Override
					public Object getValue(Object o) throws Exception {
						PersonalQuotaModel item = (PersonalQuotaModel) o;
						return item.getQuantityDiff();
					}
				}
			);
		addColumn(column5, new QuotaItemRenderer());
		
		AuTableColumn column6 = new AuTableColumn("Статус действия квоты",
				new ObjectAccessor() {
					
					@Override
					public Object getValue(Object o) throws Exception {
						PersonalQuotaModel item = (PersonalQuotaModel) o;
						return item.getQuotaStatus();
					}
				}
			);
		addColumn(column6, new QuotaItemRenderer());
		
		AuTableColumn column7 = new AuTableColumn("Начальная дата",
				new ObjectAccessor() {
					
					@Override
					public Object getValue(Object o) throws Exception {
						PersonalQuotaModel item = (PersonalQuotaModel) o;
						return item.getQuotaStartDate();
					}
				}
			);
		addColumn(column7, new QuotaItemRenderer());
		
		AuTableColumn column8 = new AuTableColumn("Конечная дата",
				new ObjectAccessor() {
					
					@Override
					public Object getValue(Object o) throws Exception {
						PersonalQuotaModel item = (PersonalQuotaModel) o;
						return item.getQuotaFinishDate();
					}
				}
			);
		addColumn(column8, new QuotaItemRenderer());
		
		AuTableColumn column9 = new AuTableColumn("Дата распределения",
				new ObjectAccessor() {
					
					@Override
					public Object getValue(Object o) throws Exception {
						PersonalQuotaModel item = (PersonalQuotaModel) o;
						return item.getCreationDate();
					}
				}
			);
		addColumn(column9, new QuotaItemRenderer());
	}
}
