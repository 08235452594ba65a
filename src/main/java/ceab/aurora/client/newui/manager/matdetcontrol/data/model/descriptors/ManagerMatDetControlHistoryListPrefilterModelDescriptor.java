/*
 * Builds the input form for the history-list prefilter as four labelled fields, each bound to a
 * ManagerMatDetControlHistoryListPrefilterModel through an anonymous ObjectAccessor. Each
 * accessor's getValue reads one property of the model, and each setValue casts the incoming value
 * to String and writes it back. The sales organization field is also set up as a picker whose rows
 * come from a table descriptor built by MatdetcontrolModelDescriptorsFactory. The other three
 * fields (representative, GRD and sold-to codes) carry only a layout slot. Everything is
 * registered in the constructor, so the descriptor is complete as soon as it exists.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlHistoryListPrefilterModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.MatdetcontrolModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.AuItemSelection;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

import java.lang.reflect.InvocationTargetException;

public class ManagerMatDetControlHistoryListPrefilterModelDescriptor extends TableModelDescriptor {

    public static final String SHOW_SALESORG = "SHOW_SALESORG";
	
	public ManagerMatDetControlHistoryListPrefilterModelDescriptor(String descriptorName) throws InvocationTargetException, NoSuchMethodException, InstantiationException, IllegalAccessException {
		super(descriptorName);
		
		// Sales organization, picked from a result list
        AuGridObjectPair salesOrgColumn = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLHISTORYLISTPREFILTERFORM_MANAGERMATDETCONTROLHISTORYLISTPREFILTERMODEL_SALESORG), new ObjectAccessor() 
        {
                // The row object is cast without a check, so passing anything other than a
                // ManagerMatDetControlHistoryListPrefilterModel throws ClassCastException, which
                // leaves through getValue's throws clause.
                public Object getValue(Object obj) throws Exception 
                {
                    return ((ManagerMatDetControlHistoryListPrefilterModel) obj).getSalesOrg();
                }
                public void setValue(Object obj, Object value) throws Exception {
                    ((ManagerMatDetControlHistoryListPrefilterModel) obj).setName((String)value);
                }
        });
        // Only this field gets an explicit title width (150); the three code fields keep whatever
        // width AuGridObjectPair uses by default.
        salesOrgColumn.setTitleWidth(150);
        // The four fields use constraint pairs (0, 0) through (0, 3), sharing the first value and
        // differing only in the second, so each gets its own layout slot.
        salesOrgColumn.putConstraints(0, 0);
        // The value 3 is the same control type given to the level picker and to the list-prefilter
        // sales organization picker, and each of those is also paired with ResultListActionData
        // metadata.
        salesOrgColumn.setEditableControlType(3);
        // Arguments in order: the action key, a Russian caption naming the sales organization
        // list, an empty string, the row descriptor the factory builds from the name
        // "MANAGERMATDETCONTROLHISTORYLISTPREFILTERMODEL_MODEL_LIST_DS", a Russian caption for the
        // action that opens that list, and 0.
        salesOrgColumn.setMetadata(new AuItemSelection.ResultListActionData(SHOW_SALESORG,  "Список сбытовых организаций",  "", MatdetcontrolModelDescriptorsFactory.createTableDescriptor("MANAGERMATDETCONTROLHISTORYLISTPREFILTERMODEL_MODEL_LIST_DS"), "Открыть список сбытовых организаций", 0));
        addColumn(salesOrgColumn,true);
        
        
        
        // Representative codes
        AuGridObjectPair repCodesColumn = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLHISTORYLISTPREFILTERFORM_MANAGERMATDETCONTROLHISTORYLISTPREFILTERMODEL_REPCODES), new ObjectAccessor() 
        {
                public Object getValue(Object obj) throws Exception 
                {
                    return ((ManagerMatDetControlHistoryListPrefilterModel) obj).getRepCodes();
                }
                // The value is cast to String before it is stored, so a non-String value throws
                // ClassCastException here instead of reaching the model.
                public void setValue(Object obj, Object value) throws Exception {
                	((ManagerMatDetControlHistoryListPrefilterModel) obj).setRepCodes((String)value);
                }
        });
        
        // Slot (0, 1) places this field right after the sales organization field at (0, 0).
        repCodesColumn.putConstraints(0, 1);
        addColumn(repCodesColumn,true);
        
        // GRD codes
        AuGridObjectPair grdCodesColumn = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLHISTORYLISTPREFILTERFORM_MANAGERMATDETCONTROLHISTORYLISTPREFILTERMODEL_GRDCODES), new ObjectAccessor() 
        {
                public Object getValue(Object obj) throws Exception 
                {
                    return ((ManagerMatDetControlHistoryListPrefilterModel) obj).getGrdCodes();
                }
                public void setValue(Object obj, Object value) throws Exception {
                	((ManagerMatDetControlHistoryListPrefilterModel) obj).setGrdCodes((String)value);
                }
        });
        // Slot (0, 2), between the representative codes and the sold-to codes.
        grdCodesColumn.putConstraints(0, 2);
        addColumn(grdCodesColumn,true);
        
        // Sold-to codes
        AuGridObjectPair soldTosColumn = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLHISTORYLISTPREFILTERFORM_MANAGERMATDETCONTROLHISTORYLISTPREFILTERMODEL_SOLDTOS), new ObjectAccessor() 
        {
                public Object getValue(Object obj) throws Exception 
                {
                    return ((ManagerMatDetControlHistoryListPrefilterModel) obj).getSoldTos();
                }
                public void setValue(Object obj, Object value) throws Exception {
                	((ManagerMatDetControlHistoryListPrefilterModel) obj).setSoldTos((String)value);
                }
        });
        // Slot (0, 3), the last of the four fields added by this constructor.
        soldTosColumn.putConstraints(0, 3);
        addColumn(soldTosColumn,true);

		
	}	
}
