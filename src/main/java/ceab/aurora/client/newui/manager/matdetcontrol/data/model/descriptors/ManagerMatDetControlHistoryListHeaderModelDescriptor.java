/*
 * Describes the header area of the history list as five label-value pairs. Each pair is an
 * AuGridObjectPair built from a Glossary title and an accessor that reads one getter of
 * ManagerMatDetControlHistoryListHeaderModel. In this code every pair receives its putConstraints
 * values before addColumn registers it, and only the first pair also sets a title width.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlHistoryListHeaderModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

public class ManagerMatDetControlHistoryListHeaderModelDescriptor extends TableModelDescriptor {
    
    public ManagerMatDetControlHistoryListHeaderModelDescriptor(String descriptorName) {
        super(descriptorName);

        AuGridObjectPair salesOrgColumn = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLHISTORYLISTFORM_MANAGERMATDETCONTROLHISTORYLISTHEADERMODEL_SALESORG), new ObjectAccessor() {
            public Object getValue(Object data) throws Exception {
                return ((ManagerMatDetControlHistoryListHeaderModel) data).getSalesOrg();
            }
        });
        // Only the first two pairs use the two-argument form. Sales org and date range share the
        // second argument 0 and differ in the first, 0 and 1.
        salesOrgColumn.putConstraints(0, 0);
        // Only the sales org pair gets an explicit title width, 150; the other pairs set none
        // here.
        salesOrgColumn.setTitleWidth(150);
        addColumn(salesOrgColumn);

        AuGridObjectPair dateFromToColumn = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLHISTORYLISTFORM_MANAGERMATDETCONTROLHISTORYLISTHEADERMODEL_DATEFROMTO), new ObjectAccessor() {
            public Object getValue(Object data) throws Exception {
                return ((ManagerMatDetControlHistoryListHeaderModel) data).getDateFromTo();
            }
        });
        dateFromToColumn.putConstraints(1, 0);
        addColumn(dateFromToColumn);


        AuGridObjectPair repCodesColumn = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLHISTORYLISTFORM_MANAGERMATDETCONTROLHISTORYLISTHEADERMODEL_REPCODES), new ObjectAccessor() {
            public Object getValue(Object data) throws Exception {
                return ((ManagerMatDetControlHistoryListHeaderModel) data).getRepCodes();
            }
        });
        // The last three pairs use the five-argument form with identical values except the second,
        // which steps 1, 2, 3 for rep codes, group codes and sold-tos.
        repCodesColumn.putConstraints(0, 1,  2, 0, 0);
        addColumn(repCodesColumn);

        AuGridObjectPair grdCodesColumn = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLHISTORYLISTFORM_MANAGERMATDETCONTROLHISTORYLISTHEADERMODEL_GRDCODES), new ObjectAccessor() {
            public Object getValue(Object data) throws Exception {
                return ((ManagerMatDetControlHistoryListHeaderModel) data).getGrdCodes();
            }
        });
        // Group codes follow rep codes, differing from them only by taking 2 as the second value.
        grdCodesColumn.putConstraints( 0, 2, 2, 0, 0);
        addColumn(grdCodesColumn);

        AuGridObjectPair soldTosColumn = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLHISTORYLISTFORM_MANAGERMATDETCONTROLHISTORYLISTHEADERMODEL_SOLDTOS), new ObjectAccessor() {
            public Object getValue(Object data) throws Exception {
                return ((ManagerMatDetControlHistoryListHeaderModel) data).getSoldTos();
            }
        });
        soldTosColumn.putConstraints( 0, 3, 2, 0, 0);
        addColumn(soldTosColumn);
    }
}
