/*
 * Defines the fields of a sold-to edit form for a ManagerMatDetControlRawEditForSoldToModel row,
 * with the same accessor and registration pattern as the ship-to descriptor but no address field.
 * The constructor builds each glossary-labelled pair, sizes it, places it with putConstraints and
 * registers it with addColumn. The sales org, distributor and rep code fields only read. The
 * material field is added with false, and the start date, finish date and three boolean flags are
 * writable and added with true.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlRawEditForSoldToModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

import java.lang.reflect.InvocationTargetException;

public class ManagerMatDetControlRawEditForSoldToModelDescriptor extends TableModelDescriptor
{
    /**
     * None of the reflection exceptions is handled here, so creating this descriptor propagates
     * them to the caller.
     */
    public ManagerMatDetControlRawEditForSoldToModelDescriptor(String title) throws InvocationTargetException, NoSuchMethodException, InstantiationException, IllegalAccessException
    {
        super(title);

        AuGridObjectPair fSalesOrg = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWEDITFORSOLDTOFORM_MANAGERMATDETCONTROLRAWEDITFORSOLDTOMODEL_SALESORG), new ObjectAccessor()
        {
            public Object getValue(Object o) throws Exception
            {
                // Each accessor casts its argument to the sold-to model; a row of any other type
                // raises ClassCastException when the accessor is called.
                return ((ManagerMatDetControlRawEditForSoldToModel)o).getSalesOrg();
            }
        });
        fSalesOrg.setTitleWidth(150);
        fSalesOrg.setFieldWidth(350);
        fSalesOrg.putConstraints(0, 0, 3, 0, 0);
        addColumn(fSalesOrg);

        AuGridObjectPair fDisName = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWEDITFORSOLDTOFORM_MANAGERMATDETCONTROLRAWEDITFORSOLDTOMODEL_DISTRIBUTOR), new ObjectAccessor()
        {
            public Object getValue(Object o) throws Exception
            {
                ManagerMatDetControlRawEditForSoldToModel smcrem = (ManagerMatDetControlRawEditForSoldToModel)o;
                // Example: code 2002 and name South Yard display as "2002 - South Yard"; a missing
                // name shows as the text null.
                return smcrem.getDistributorSapCode()+" - "+ smcrem.getDistributorName();
            }
        });
        fDisName.setTitleWidth(150);
        fDisName.setFieldWidth(350);
        // Without an address field, the second constraint argument here is 1 and the later fields
        // sit one lower than in the ship-to form, ending at 5 for the finish date.
        fDisName.putConstraints(0, 1, 3, 0, 0);
        addColumn(fDisName);

        AuGridObjectPair fRepCode = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWEDITFORSOLDTOFORM_MANAGERMATDETCONTROLRAWEDITFORSOLDTOMODEL_REPCODE), new ObjectAccessor()
        {
            public Object getValue(Object o) throws Exception
            {
                return ((ManagerMatDetControlRawEditForSoldToModel)o).getRepCode();
            }
        });
        // Rep code gets no width calls, so its sizes are whatever AuGridObjectPair starts with.
        fRepCode.putConstraints(0, 2, 3, 0, 0);
        addColumn(fRepCode);

        AuGridObjectPair fGdrCode = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWEDITFORSOLDTOFORM_MANAGERMATDETCONTROLRAWEDITFORSOLDTOMODEL_GRDCODE), new ObjectAccessor()
        {
            public Object getValue(Object o) throws Exception
            {
                ManagerMatDetControlRawEditForSoldToModel smcrem = (ManagerMatDetControlRawEditForSoldToModel)o;
                // Grade code and material name are joined with " - ", giving one read-only string
                // that has no setter.
                return (smcrem.getGrdCode()+" - "+smcrem.getMaterialName());
            }
        });
        fGdrCode.setTitleWidth(150);
        fGdrCode.setFieldWidth(350);
        fGdrCode.putConstraints(0, 3, 3, 0, 0);
        // The material field is registered with false, like its ship-to counterpart; the writable
        // fields below use true.
        addColumn(fGdrCode, false);

        AuGridObjectPair fStartDate = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWEDITFORSOLDTOFORM_MANAGERMATDETCONTROLRAWEDITFORSOLDTOMODEL_STARTDATE), new ObjectAccessor()
        {
            public Object getValue(Object o) throws Exception
            {
                return (((ManagerMatDetControlRawEditForSoldToModel)o).getStartDate());
            }

            // The editor's value must be an AuDate or the cast fails; null is passed to
            // setStartDate as it is.
            public void setValue(Object o, Object value) throws Exception
            {
                ((ManagerMatDetControlRawEditForSoldToModel)o).setStartDate((AuDate) value);
            }
        });
        fStartDate.setTitleWidth(150);
        fStartDate.setFieldWidth(350);
        // Control type 7 is shared by both date fields, and the flags below use type 4.
        fStartDate.setEditableControlType(7);
        fStartDate.putConstraints(0, 4, 3, 0, 0);
        addColumn(fStartDate, true);

        AuGridObjectPair fFinishDate = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWEDITFORSOLDTOFORM_MANAGERMATDETCONTROLRAWEDITFORSOLDTOMODEL_FINISHDATE), new ObjectAccessor()
        {
            public Object getValue(Object o) throws Exception
            {
                return (((ManagerMatDetControlRawEditForSoldToModel)o).getFinishDate());
            }

            // The finish date is cast and stored in the same way as the start date, with no check
            // that it falls after the start.
            public void setValue(Object o, Object value) throws Exception
            {
                ((ManagerMatDetControlRawEditForSoldToModel)o).setFinishDate((AuDate) value);
            }
        });
        fFinishDate.setTitleWidth(150);
        fFinishDate.setFieldWidth(350);
        fFinishDate.setEditableControlType(7);
        fFinishDate.putConstraints(0, 5, 3, 0, 0);
        addColumn(fFinishDate, true);

        AuGridObjectPair fPallets = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWEDITFORSOLDTOFORM_MANAGERMATDETCONTROLRAWEDITFORSOLDTOMODEL_PALLETS), new ObjectAccessor()
        {
            public Object getValue(Object o) throws Exception
            {
                return ((ManagerMatDetControlRawEditForSoldToModel)o).getPallets();
            }
            // Here object is the row and o the new value, which is cast to Boolean before
            // setPallets.
            public void setValue(Object object, Object o) throws Exception
            {
                ((ManagerMatDetControlRawEditForSoldToModel)object).setPallets((Boolean) o);
            }
        });
        fPallets.setTitleWidth(15);
        fPallets.setFieldWidth(50);
        fPallets.setEditableControlType(4);
        // The flags use the two-argument putConstraints with second argument 6, one less than in
        // the ship-to form, and first arguments 0, 1 and 2 for pallets, layers and cases.
        fPallets.putConstraints(0, 6);
        addColumn(fPallets, true);

        AuGridObjectPair fLayers = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWEDITFORSOLDTOFORM_MANAGERMATDETCONTROLRAWEDITFORSOLDTOMODEL_LAYERS), new ObjectAccessor()
        {
            public Object getValue(Object o) throws Exception
            {
                return((ManagerMatDetControlRawEditForSoldToModel)o).getLayers();
            }
            public void setValue(Object object, Object o) throws Exception
            {
                ((ManagerMatDetControlRawEditForSoldToModel)object).setLayers((Boolean) o);
            }
        });
        fLayers.setTitleWidth(15);
        fLayers.setFieldWidth(50);
        fLayers.setEditableControlType(4);
        // Layers shares the 15 and 50 widths and control type 4 with the other two flags.
        fLayers.putConstraints(1, 6);
        addColumn(fLayers, true);

        AuGridObjectPair fCases = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWEDITFORSOLDTOFORM_MANAGERMATDETCONTROLRAWEDITFORSOLDTOMODEL_CASES), new ObjectAccessor()
        {
            public Object getValue(Object o) throws Exception
            {
                return((ManagerMatDetControlRawEditForSoldToModel)o).getCases();
            }
            public void setValue(Object object, Object o) throws Exception
            {
                ((ManagerMatDetControlRawEditForSoldToModel)object).setCases((Boolean) o);
            }
        });
        fCases.setTitleWidth(15);
        fCases.setFieldWidth(50);
        fCases.setEditableControlType(4);
        // Cases takes first argument 2 and is the final field registered in this descriptor.
        fCases.putConstraints(2, 6);
        addColumn(fCases, true);
    }
}
