/*
 * Defines the columns of a table whose rows are PersonalQuotaModel objects: the constructor adds
 * fourteen columns. Each column pairs a fixed heading with an anonymous ObjectAccessor that casts
 * the row and returns one getter's value, and each gets its own new QuotaItemRenderer. A column's
 * position comes only from the order of the addColumn calls. The two setComparator calls name
 * positions 7 and 8 by number, so inserting, removing or reordering any of the first nine columns
 * would leave those comparators on different columns.
 */
package ceab.aurora.client.newui.manager.ordering.data.model.descriptors;

import ceab.aurora.client.newui.AlphanumComparator;
import ceab.aurora.client.newui.manager.ordering.data.model.PersonalQuotaModel;
import ceab.aurora.client.newui.widget.renderers.QuotaItemRenderer;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class ManagerArchiveQuotaModelDescriptor extends TableModelDescriptor
{

	/**
	 * Every accessor casts its row to PersonalQuotaModel, so a row of any other type throws
	 * ClassCastException when a cell value is read.
	 */
	public ManagerArchiveQuotaModelDescriptor(String descriptorName)
	{

		super(descriptorName);

		// Index 0; the same column variable is reassigned for each later column after the previous
		// one has been passed to addColumn.
		AuTableColumn column = new AuTableColumn("Тип квоты",new ObjectAccessor() {
								   @Override
								   public Object getValue(Object rowObject) {							   	
									   return  ((PersonalQuotaModel)rowObject).getQuotaType();
								   }
		});

		addColumn(column, new QuotaItemRenderer());

		column = new AuTableColumn("Адрес доставки",new ObjectAccessor() {
										   @Override
										   public Object getValue(Object rowObject) {							   	
											   return  ((PersonalQuotaModel)rowObject).getDeliveryAddressName();
										   }
				});

		addColumn(column, new QuotaItemRenderer());

		column = new AuTableColumn("Регион",new ObjectAccessor() {
				   @Override
				   public Object getValue(Object rowObject) {							   	
					   return  ((PersonalQuotaModel)rowObject).getRegion();
				   }
		});

		addColumn(column, new QuotaItemRenderer());
		
		column = new AuTableColumn("Код дистрибьютора",new ObjectAccessor() {
										   @Override
										   public Object getValue(Object rowObject) {							   	
											   return  ((PersonalQuotaModel)rowObject).getDistributorSapCode();
										   }
				});
		
		addColumn(column, new QuotaItemRenderer());
		
		column = new AuTableColumn("Наименование дистрибьютора",new ObjectAccessor() {
										   @Override
										   public Object getValue(Object rowObject) {							   	
											   return  ((PersonalQuotaModel)rowObject).getDistributorName();
										   }
				});
		
		addColumn(column, new QuotaItemRenderer());

		column = new AuTableColumn("Код продукта",new ObjectAccessor() {
										   @Override
										   public Object getValue(Object rowObject) {							   	
											   return  ((PersonalQuotaModel)rowObject).getSapCode();
										   }
				});

		addColumn(column, new QuotaItemRenderer());
				
		column = new AuTableColumn("Наименование продукта",new ObjectAccessor() {
										   @Override
										   public Object getValue(Object rowObject) {							   	
											   return  ((PersonalQuotaModel)rowObject).getName();
										   }
				});

		addColumn(column, new QuotaItemRenderer());
		
		column = new AuTableColumn("Исходное количество",new ObjectAccessor() {
										   @Override
										   public Object getValue(Object rowObject) {							   	
											   return  ((PersonalQuotaModel)rowObject).getInitialQuantity();
										   }
				});
		
		// Registered before the column exists: seven columns (indices 0 to 6) are already added,
		// so the initial-quantity column added on the next line takes index 7.
		setComparator(7, new AlphanumComparator());
		addColumn(column,new QuotaItemRenderer());
		
		column = new AuTableColumn("Текущее количество",new ObjectAccessor() {
			   @Override
			   public Object getValue(Object rowObject) {							   	
				   return  ((PersonalQuotaModel)rowObject).getQuantity();
			   }
		});
		
		// Same pattern: initial quantity occupies index 7, so the current-quantity column added
		// next takes index 8.
		setComparator(8, new AlphanumComparator());
		addColumn(column,new QuotaItemRenderer());
		
		// Index 9; ManagerArchiveQuotaTotalDescriptor places its own getQuantityDiff column at
		// this same index.
		column = new AuTableColumn("Использованное количество",new ObjectAccessor() {
			   @Override
			   public Object getValue(Object rowObject) {							   	
				   return  ((PersonalQuotaModel)rowObject).getQuantityDiff();
			   }
	   });
	
		addColumn(column, new QuotaItemRenderer());
		
		// Indices 10 to 13 follow: quota status, start date, finish date and, last, creation date,
		// bringing the total to fourteen.
		column = new AuTableColumn("Статус действия квоты",new ObjectAccessor() {
			   @Override
			   public Object getValue(Object rowObject) {							   	
				   return  ((PersonalQuotaModel)rowObject).getQuotaStatus();
			   }
	   });
	
		addColumn(column, new QuotaItemRenderer());
		
		column = new AuTableColumn("Начальная дата",new ObjectAccessor() {
			   @Override
			   public Object getValue(Object rowObject) {							   	
				   return  ((PersonalQuotaModel)rowObject).getQuotaStartDate();
			   }
	   });
	
		addColumn(column, new QuotaItemRenderer());
		
		column = new AuTableColumn("Конечная дата",new ObjectAccessor() {
			   @Override
			   public Object getValue(Object rowObject) {							   	
				   return  ((PersonalQuotaModel)rowObject).getQuotaFinishDate();
			   }
	   });
	
		addColumn(column, new QuotaItemRenderer());

		// Last column, index 13; a column added after it would become index 14 and would have no
		// counterpart in ManagerArchiveQuotaTotalDescriptor.
		column = new AuTableColumn("Дата распределения",new ObjectAccessor() {
			   @Override
			   public Object getValue(Object rowObject) {							   	
				   return  ((PersonalQuotaModel)rowObject).getCreationDate();
			   }
	   });
	
		addColumn(column, new QuotaItemRenderer());
	}
	
}
