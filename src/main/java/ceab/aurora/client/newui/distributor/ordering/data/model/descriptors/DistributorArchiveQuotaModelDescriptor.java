/*
 * Describes the archive-quota table of PersonalQuotaModel rows. Its eleven columns, headers,
 * getters and comparator indices are the same, and in the same order, as in
 * DistributorActiveQuotaModelDescriptor; only the class and the descriptorName given to the
 * superclass differ. Each column reads one getter through an ObjectAccessor, is drawn by a fresh
 * QuotaItemRenderer, and takes its position from the order of addColumn calls.
 * DistributorArchiveQuotaTotalDescriptor builds a matching eleven-column total row whose single
 * filled cell sits at position 6, under the used-quantity column here.
 */
package ceab.aurora.client.newui.distributor.ordering.data.model.descriptors;

import ceab.aurora.client.newui.AlphanumComparator;
import ceab.aurora.client.newui.distributor.ordering.data.model.PersonalQuotaModel;
import ceab.aurora.client.newui.widget.renderers.QuotaItemRenderer;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

// Таблица квот
public class DistributorArchiveQuotaModelDescriptor extends TableModelDescriptor {
	
	public DistributorArchiveQuotaModelDescriptor(String descriptorName) {
		super(descriptorName);
		// Rows must be PersonalQuotaModel: each accessor casts without checking, and any other
		// type makes getValue throw ClassCastException.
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
		
		// Added second, so this column is at position 1 despite its name; the later suffixes lag
		// their positions by one, for example column1 is at position 2 and column5 at position 6.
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
		// Set by index before addColumn: four columns already come before this one, so index 4 is
		// column3, the initial quantity.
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
		// By the same count, index 5 is column4, the current quantity; moving any earlier column
		// would point these indices at other data.
		this.setComparator(5, new AlphanumComparator());
		addColumn(column4, new QuotaItemRenderer());
		
		// Position 6 is the column the total-row descriptor fills, so if a column is inserted
		// before it, that descriptor's leading placeholder count has to change to stay aligned.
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
		
		// This last column is at position 10, making eleven in all, the count the total descriptor
		// mirrors as 6 + 1 + 4.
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
