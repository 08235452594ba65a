/*
 * Describes the editable table for ManagerMatDetControlRawCreateForDistrChModel rows: sales org,
 * rep code, GRD, distribution channel, start and finish dates, and three yes/no flags for pallets,
 * layers and cases. Every column's ObjectAccessor both reads and writes its field. The GRD and
 * distribution channel columns attach selection-list metadata built around table descriptors
 * obtained from MatdetcontrolModelDescriptorsFactory and keyed by the two public constants. The
 * constructor declares four checked reflection exceptions, which propagate from its calls and must
 * be handled by whoever creates the descriptor.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlRawCreateForDistrChModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.MatdetcontrolModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.AuItemSelection;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

import java.lang.reflect.InvocationTargetException;

public class ManagerMatDetControlRawCreateForDistrChModelDescriptor extends TableModelDescriptor {

	/**
	 * Action key passed first to the GRD column's ResultListActionData; being public, it can be
	 * matched by code that handles that selection action.
	 */
	public static final String SHOW_GRD = "SHOW_GRD";

	/**
	 * Same role as SHOW_GRD, for the distribution channel column.
	 */
	public static final String SHOW_DISTRIBUTION_CHANNEL = "SHOW_DISTRIBUTION_CHANNEL";

	public ManagerMatDetControlRawCreateForDistrChModelDescriptor(String name) throws InvocationTargetException, NoSuchMethodException, InstantiationException, IllegalAccessException {
		super(name);

		AuGridObjectPair column = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWCREATEFORM_MANAGERMATDETCONTROLRAWCREATEMODEL_SALESORG),
				new ObjectAccessor() {
					@Override
					public Object getValue(Object obj) throws Exception {
						return ((ManagerMatDetControlRawCreateForDistrChModel) obj).getSalesOrg();
					}

					// The String cast means the editor must deliver text; any other type raises
					// ClassCastException through the declared Exception.
					@Override
					public void setValue(Object obj, Object value) throws Exception {
						((ManagerMatDetControlRawCreateForDistrChModel) obj).setSalesOrg((String) value);
					}
				});
		column.setTitleWidth(150);
		column.setFieldWidth(350);
		column.putConstraints(0, 0, 3, 0, 0);
		// Sales org and rep code use the one-argument addColumn, while every column from GRD on
		// uses addColumn(column, true), even though all of them supply a setter.
		addColumn(column);

		column = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWCREATEFORM_MANAGERMATDETCONTROLRAWCREATEMODEL_REPCODE),
				new ObjectAccessor() {
					@Override
					public Object getValue(Object obj) throws Exception {
						return ((ManagerMatDetControlRawCreateForDistrChModel) obj).getRepCode();
					}

					@Override
					public void setValue(Object obj, Object value) throws Exception {
						((ManagerMatDetControlRawCreateForDistrChModel) obj).setRepCode((String) value);
					}
				});
		column.setTitleWidth(150);
		column.setFieldWidth(350);
		column.putConstraints(0, 1, 3, 0, 0);
		addColumn(column);

		column = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWCREATEFORM_MANAGERMATDETCONTROLRAWCREATEMODEL_GRDCODE),
				new ObjectAccessor() {
					@Override
					public Object getValue(Object obj) throws Exception {
						ManagerMatDetControlRawCreateForDistrChModel item = ((ManagerMatDetControlRawCreateForDistrChModel) obj);

						// Shows code and material name joined by " - ", so "G1" and "Name" give
						// "G1 - Name"; a null part is printed as "null".
						return item.getGrdCode() + " - " + item.getMaterialName();
					}

					// The setter stores the chosen value as the GRD code only; the material name
					// is not set here.
					@Override
					public void setValue(Object obj, Object value) throws Exception {
						((ManagerMatDetControlRawCreateForDistrChModel) obj).setGrdCode((String) value);
					}
				});
		column.setTitleWidth(150);
		column.setFieldWidth(350);
		column.putConstraints(0, 2, 3, 0, 0);
		// value is chosen from a selection list
		column.setEditableControlType(3);
		// The list metadata carries the SHOW_GRD key, a title ("GRD list"), an empty string, the
		// table descriptor for "PRODUCTS_LIST_ITEM_MODEL_DS", a button caption and 0; the
		// descriptor is requested from the factory while this column is built.
		column.setMetadata(
				new AuItemSelection.ResultListActionData(
						SHOW_GRD,
						"Список GRD",
						"",
						MatdetcontrolModelDescriptorsFactory.createTableDescriptor("PRODUCTS_LIST_ITEM_MODEL_DS"),
						"Открыть список GRD",
						0
				)
		);
		addColumn(column, true);

		column = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWCREATEFORM_MANAGERMATDETCONTROLRAWCREATEMODEL_DISTRIBUTIONCHANNEL),
				new ObjectAccessor() {
					@Override
					public Object getValue(Object obj) throws Exception {
						return ((ManagerMatDetControlRawCreateForDistrChModel) obj).getDistributionChannel();
					}

					@Override
					public void setValue(Object obj, Object value) throws Exception {
						((ManagerMatDetControlRawCreateForDistrChModel) obj).setDistributionChannel((String) value);
					}
				});
		column.setTitleWidth(150);
		column.setFieldWidth(350);
		column.putConstraints(0, 3, 3, 0, 0);
		column.setEditableControlType(3);
		// Built like the GRD list but with the SHOW_DISTRIBUTION_CHANNEL key and the
		// "DISTR_CHANNEL_FILTER_SEARCH_LIST_DS" descriptor; unlike GRD, the displayed value is the
		// raw channel with no name appended.
		column.setMetadata(
				new AuItemSelection.ResultListActionData(
						SHOW_DISTRIBUTION_CHANNEL,
						"Список каналов сбыта",
						"",
						MatdetcontrolModelDescriptorsFactory.createTableDescriptor("DISTR_CHANNEL_FILTER_SEARCH_LIST_DS"),
						"Открыть список каналов сбыта",
						0
				)
		);
		addColumn(column, true);

		column = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWCREATEFORM_MANAGERMATDETCONTROLRAWCREATEMODEL_STARTDATE),
				new ObjectAccessor() {
					@Override
					public Object getValue(Object obj) throws Exception {
						return ((ManagerMatDetControlRawCreateForDistrChModel) obj).getStartDate();
					}

					@Override
					public void setValue(Object obj, Object value) throws Exception {
						((ManagerMatDetControlRawCreateForDistrChModel) obj).setStartDate((AuDate) value);
					}
				});
		column.setTitleWidth(150);
		column.setFieldWidth(350);
		column.putConstraints(0, 4, 3, 0, 0);
		// date editor with the given display pattern
		column.setEditableControlType(7);
		// The pattern shows day, month and four-digit year separated by dots.
		column.setMetadata("dd.MM.yyyy");
		addColumn(column, true);

		column = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWCREATEFORM_MANAGERMATDETCONTROLRAWCREATEMODEL_FINISHDATE),
				new ObjectAccessor() {
					@Override
					public Object getValue(Object obj) throws Exception {
						return ((ManagerMatDetControlRawCreateForDistrChModel) obj).getFinishDate();
					}

					@Override
					public void setValue(Object obj, Object value) throws Exception {
						((ManagerMatDetControlRawCreateForDistrChModel) obj).setFinishDate((AuDate) value);
					}
				});
		column.setTitleWidth(150);
		column.setFieldWidth(350);
		column.putConstraints(0, 5, 3, 0, 0);
		column.setEditableControlType(7);
		column.setMetadata("dd.MM.yyyy");
		addColumn(column, true);

		column = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWCREATEFORM_MANAGERMATDETCONTROLRAWCREATEMODEL_PALLETS),
				new ObjectAccessor() {
					@Override
					public Object getValue(Object obj) throws Exception {
						return ((ManagerMatDetControlRawCreateForDistrChModel) obj).getPallets();
					}

					@Override
					public void setValue(Object obj, Object value) throws Exception {
						((ManagerMatDetControlRawCreateForDistrChModel) obj).setPallets((Boolean) value);
					}
				});
		// The three flag columns use narrow widths (30/40 versus 150/350) and the two-argument
		// putConstraints; they share second argument 6 and take first arguments 0, 1 and 2,
		// whereas the fields above keep first argument 0, step the second from 0 to 5 and add 3,
		// 0, 0.
		column.setTitleWidth(30);
		column.setFieldWidth(40);
		// boolean editor
		column.setEditableControlType(4);
		column.putConstraints(0, 6);
		addColumn(column, true);

		column = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWCREATEFORM_MANAGERMATDETCONTROLRAWCREATEMODEL_LAYERS),
				new ObjectAccessor() {
					@Override
					public Object getValue(Object obj) throws Exception {
						return ((ManagerMatDetControlRawCreateForDistrChModel) obj).getLayers();
					}

					@Override
					public void setValue(Object obj, Object value) throws Exception {
						((ManagerMatDetControlRawCreateForDistrChModel) obj).setLayers((Boolean) value);
					}
				});
		column.setTitleWidth(30);
		column.setFieldWidth(40);
		// Same flag editor type 4 as pallets.
		column.setEditableControlType(4);
		column.putConstraints(1, 6);
		addColumn(column, true);

		column = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWCREATEFORM_MANAGERMATDETCONTROLRAWCREATEMODEL_CASES),
				new ObjectAccessor() {
					@Override
					public Object getValue(Object obj) throws Exception {
						return ((ManagerMatDetControlRawCreateForDistrChModel) obj).getCases();
					}

					@Override
					public void setValue(Object obj, Object value) throws Exception {
						((ManagerMatDetControlRawCreateForDistrChModel) obj).setCases((Boolean) value);
					}
				});
		column.setTitleWidth(30);
		column.setFieldWidth(40);
		column.setEditableControlType(4);
		// Cases is the last flag, at first argument 2 after pallets at 0 and layers at 1.
		column.putConstraints(2, 6);
		addColumn(column, true);
	}

}
