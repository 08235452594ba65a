/*
 * Defines the sixteen read-only columns of the detail list, one per property of
 * ManagerMatDetControlListDetListModel. The columns run from user and activation level, through
 * material, channel, plant, price list, client and address, to the supply dates and the pallet,
 * layer and case quantities. Each column's accessor overrides only getValue and returns the
 * getter's result unchanged, so any formatting of dates or quantities is left to the cell renderer
 * or the column. Every column is added with its own new MatDetControlGroupTableCellRenderer
 * instance.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors;

import ceab.aurora.client.newui.manager.matdetcontrol.MatDetControlGroupTableCellRenderer;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlListDetListModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

public class ManagerMatDetControlListDetListModelDescriptor extends TableModelDescriptor
{
	
	/**
	 * All columns are created and added here, in the order they appear on screen as the existing
	 * block comments list them; header texts come from Glossary, and the block comments give the
	 * Russian captions.
	 */
	public ManagerMatDetControlListDetListModelDescriptor(String descriptorName) 
	{
		super(descriptorName);
		
		/**
		 * Столбец "Пользователь"
		 */
		AuTableColumn userNAmeColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_USER), 
			new ObjectAccessor() {
				public Object getValue(Object obj) throws Exception {
					// The unchecked cast means every column in this table throws
					// ClassCastException for a row that is not a
					// ManagerMatDetControlListDetListModel; the same cast recurs in each accessor
					// below.
					ManagerMatDetControlListDetListModel logModel = (ManagerMatDetControlListDetListModel) obj;
					return logModel.getUserName();
				}
		}, 120);
		// Each addColumn call gets a freshly constructed renderer rather than one shared instance,
		// so any state a renderer keeps stays within its own column.
		addColumn(userNAmeColumn,new MatDetControlGroupTableCellRenderer());
		
		
		/**
		 * Столбец "Уровень активации"
		 */
		AuTableColumn activitylevelColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_ACTIVTYLEVEL), 
		new ObjectAccessor() {
			public Object getValue(Object obj) throws Exception {
				ManagerMatDetControlListDetListModel logModel = (ManagerMatDetControlListDetListModel) obj;
				// The activation level is returned as-is, so its type and display depend entirely
				// on the model getter and the renderer.
				return logModel.getActivitylevel();
			}
			}, 120);
			addColumn(activitylevelColumn,new MatDetControlGroupTableCellRenderer());
			
			
			/**
			 * Столбец "Уровень"
			 */
			AuTableColumn levelColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_LEVEL), 
			new ObjectAccessor() {
				public Object getValue(Object obj) throws Exception {
					ManagerMatDetControlListDetListModel logModel = (ManagerMatDetControlListDetListModel) obj;
					// The level column has no explicit width, unlike the two columns before it.
					return logModel.getLevel();
				}
			});
			addColumn(levelColumn,new MatDetControlGroupTableCellRenderer());
			
			
			/**
			 * Столбец "Код представительства"
			 */
			AuTableColumn repCodeColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_REPCODE), 
			new ObjectAccessor() {
				public Object getValue(Object obj) throws Exception {
					ManagerMatDetControlListDetListModel logModel = (ManagerMatDetControlListDetListModel) obj;
					// The representative code is returned unformatted.
					return logModel.getRepCode();
				}
			});
			addColumn(repCodeColumn,new MatDetControlGroupTableCellRenderer());
			

			/**
			 * Столбец "Код SAP"
			 */
			AuTableColumn sapCodeColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_SAPCODE), 
			new ObjectAccessor() {
				public Object getValue(Object obj) throws Exception {
					ManagerMatDetControlListDetListModel logModel = (ManagerMatDetControlListDetListModel) obj;
					// The SAP code is returned as the getter provides it, with no trimming or
					// padding.
					return logModel.getSapCode();
				}
			});
			addColumn(sapCodeColumn,new MatDetControlGroupTableCellRenderer());
			

			/**
			 * Столбец "Наименование сырья"
			 */
			AuTableColumn materialNameColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_MATERIALNAME), 
			new ObjectAccessor() {
				public Object getValue(Object obj) throws Exception {
					ManagerMatDetControlListDetListModel logModel = (ManagerMatDetControlListDetListModel) obj;
					return logModel.getMaterialName();
				}
			}, 360);
			addColumn(materialNameColumn,new MatDetControlGroupTableCellRenderer());
			

			/**
			 * Столбец "Канал поставки"
			 */
			AuTableColumn  DistributionChannelColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_DISTRIBUTIONCHANNEL), 
			new ObjectAccessor() {
				public Object getValue(Object obj) throws Exception {
					ManagerMatDetControlListDetListModel logModel = (ManagerMatDetControlListDetListModel) obj;
					// The local variable name for this column starts with a capital letter, unlike
					// the others, but it is used only on the next line.
					return logModel.getDistributionChannel();
				}
			});
			addColumn(DistributionChannelColumn,new MatDetControlGroupTableCellRenderer());
						

			/**
			 * Столбец "Завод"
			 */
			AuTableColumn plantColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_PLANT), 
			new ObjectAccessor() {
				public Object getValue(Object obj) throws Exception {
					ManagerMatDetControlListDetListModel logModel = (ManagerMatDetControlListDetListModel) obj;
					// The plant value is passed through unchanged.
					return logModel.getPlant();
				}
			});
			addColumn(plantColumn,new MatDetControlGroupTableCellRenderer());
			

			/**
			 * Столбец "Код прайса"
			 */
			AuTableColumn priceListColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_PRICELIST), 
			new ObjectAccessor() {
				public Object getValue(Object obj) throws Exception {
					ManagerMatDetControlListDetListModel logModel = (ManagerMatDetControlListDetListModel) obj;
					// The price list code is passed through unchanged.
					return logModel.getPriceList();
				}
			});
			addColumn(priceListColumn,new MatDetControlGroupTableCellRenderer());
			

			/**
			 * Столбец "Клиент"
			 */
			AuTableColumn clientColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_CLIENT), 
			new ObjectAccessor() {
				public Object getValue(Object obj) throws Exception {
					ManagerMatDetControlListDetListModel logModel = (ManagerMatDetControlListDetListModel) obj;
					// The client value is passed through unchanged.
					return logModel.getClient();
				}
			});
			addColumn(clientColumn,new MatDetControlGroupTableCellRenderer());
			

			/**
			 * Столбец "Адрес"
			 */
			AuTableColumn addressColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_ADDRESS), 
			new ObjectAccessor() {
				public Object getValue(Object obj) throws Exception {
					ManagerMatDetControlListDetListModel logModel = (ManagerMatDetControlListDetListModel) obj;
					// The address is passed through unchanged; no width is set for it, even though
					// addresses tend to be long.
					return logModel.getAddress();
				}
			});
			addColumn(addressColumn,new MatDetControlGroupTableCellRenderer());
	
			
			/**
			 * Столбец "Дата начала поставки"
			 */
			AuTableColumn startDateColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_STARTDATE), 
			new ObjectAccessor() {
				public Object getValue(Object obj) throws Exception {
					ManagerMatDetControlListDetListModel logModel = (ManagerMatDetControlListDetListModel) obj;
					// The start date is returned as the raw getter value, so no date format is
					// chosen in this class.
					return logModel.getStartDate();
				}
			});
			addColumn(startDateColumn,new MatDetControlGroupTableCellRenderer());		

			/**
			 * Столбец "Дата окончания поставки"
			 */
			AuTableColumn finishDateColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_FINISHDATE), 
			new ObjectAccessor() {
				public Object getValue(Object obj) throws Exception {
					ManagerMatDetControlListDetListModel logModel = (ManagerMatDetControlListDetListModel) obj;
					// The finish date is likewise returned raw, with the same renderer class as
					// the start date.
					return logModel.getFinishDate();
				}
			});
			addColumn(finishDateColumn,new MatDetControlGroupTableCellRenderer());		

			
			
			/**
			 * Столбец "Паллеты"
			 */
			AuTableColumn palletsColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_PALLETS), 
				new ObjectAccessor() {
					public Object getValue(Object obj) throws Exception {
						ManagerMatDetControlListDetListModel logModel = (ManagerMatDetControlListDetListModel) obj;
						// The pallet quantity is returned unchanged, with no unit or number
						// formatting applied here.
						return logModel.getPallets();
					}
				});
			addColumn(palletsColumn,new MatDetControlGroupTableCellRenderer());
			
			
			/**
			 * Столбец "Слои"
			 */
			AuTableColumn layersColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_LAYERS), 
			new ObjectAccessor() {
				public Object getValue(Object obj) throws Exception {
					ManagerMatDetControlListDetListModel logModel = (ManagerMatDetControlListDetListModel) obj;
					// The layer quantity is passed through in the same way as pallets.
					return logModel.getLayers();
				}
			});
			addColumn(layersColumn,new MatDetControlGroupTableCellRenderer());
			
			
			/**
			 * Столбец "Коробки"
			 */
			AuTableColumn casesColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLLISTFORM_MANAGERMATDETCONTROLLISTDETLISTMODEL_CASES), 
				new ObjectAccessor() {
					public Object getValue(Object obj) throws Exception {
						ManagerMatDetControlListDetListModel logModel = (ManagerMatDetControlListDetListModel) obj;
						// The case quantity is passed through in the same way as pallets and
						// layers.
						return logModel.getCases();
					}
			});
			// This is the last column added, so cases appears at the right end of the table.
			addColumn(casesColumn,new MatDetControlGroupTableCellRenderer());
			
	}
	
}
