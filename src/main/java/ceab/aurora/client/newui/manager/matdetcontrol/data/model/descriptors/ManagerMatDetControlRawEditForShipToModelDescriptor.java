/*
 * Defines the fields of a ship-to edit form for a ManagerMatDetControlRawEditForShipToModel row.
 * Each field pairs a Glossary label with an ObjectAccessor that reads a property of the row, and
 * the date and boolean fields can also write one. The constructor is the only method: it builds
 * each pair, sets its widths, editable control type and constraints, and registers it with
 * addColumn in declaration order. The sales org, distributor, address and rep code fields override
 * only getValue and use the one-argument addColumn. The material field is registered with false,
 * and the dates and flags, which also override setValue, are registered with true.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlRawEditForShipToModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

import java.lang.reflect.InvocationTargetException;

public class ManagerMatDetControlRawEditForShipToModelDescriptor extends TableModelDescriptor
{
    /**
     * The checked reflection exceptions are declared rather than caught, so a caller building this
     * descriptor must handle them; every field is registered before the constructor returns.
     */
    public ManagerMatDetControlRawEditForShipToModelDescriptor(String title) throws InvocationTargetException, NoSuchMethodException, InstantiationException, IllegalAccessException
    {
        super(title);

        // The cast in getValue assumes every row is a ManagerMatDetControlRawEditForShipToModel;
        // any other object raises ClassCastException inside the accessor.
        AuGridObjectPair fSalesOrg = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWEDITFORSHIPTOFORM_MANAGERMATDETCONTROLRAWEDITFORSHIPTOMODEL_SALESORG), new ObjectAccessor()
        {
            public Object getValue(Object o) throws Exception
            {
                return ((ManagerMatDetControlRawEditForShipToModel)o).getSalesOrg();
            }
        });
        // The full-width fields all use title width 150 and field width 350, while the three
        // boolean fields below use 15 and 50.
        fSalesOrg.setTitleWidth(150);
        fSalesOrg.setFieldWidth(350);
        // The second putConstraints argument goes up by one per field, from 0 here to 6 for the
        // finish date, and follows the order the fields are added.
        fSalesOrg.putConstraints(0, 0, 3, 0, 0);
        addColumn(fSalesOrg);

        AuGridObjectPair fDistName = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWEDITFORSHIPTOFORM_MANAGERMATDETCONTROLRAWEDITFORSHIPTOMODEL_DISTRIBUTOR), new ObjectAccessor()
        {
            public Object getValue(Object o) throws Exception
            {
                ManagerMatDetControlRawEditForShipToModel smcrem = (ManagerMatDetControlRawEditForShipToModel)o;
                // The distributor is shown as one string, for example code 1001 and name North
                // Depot give "1001 - North Depot"; a null part is rendered by string concatenation
                // as the text null.
                return smcrem.getDistributorSapCode()+" - "+ smcrem.getDistributorName();
            }
        });
        fDistName.setTitleWidth(150);
        fDistName.setFieldWidth(350);
        fDistName.putConstraints(0, 1, 3, 0, 0);
        addColumn(fDistName);

        AuGridObjectPair fDistAddress = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWEDITFORSHIPTOFORM_MANAGERMATDETCONTROLRAWEDITFORSHIPTOMODEL_ADDRESS), new ObjectAccessor()
        {
            public Object getValue(Object o) throws Exception
            {
                return ((ManagerMatDetControlRawEditForShipToModel)o).getAddress();
            }
        });
        fDistAddress.setTitleWidth(150);
        fDistAddress.setFieldWidth(350);
        fDistAddress.putConstraints(0, 2, 3, 0, 0);
        addColumn(fDistAddress);

        AuGridObjectPair fRepCode = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWEDITFORSHIPTOFORM_MANAGERMATDETCONTROLRAWEDITFORSHIPTOMODEL_REPCODE), new ObjectAccessor()
        {
            public Object getValue(Object o) throws Exception
            {
                return (((ManagerMatDetControlRawEditForShipToModel)o).getRepCode());
            }
        });
        // No widths are set here, unlike every other field in this constructor, so the rep code
        // keeps whatever sizes AuGridObjectPair starts with.
        fRepCode.putConstraints(0, 3, 3, 0, 0);
        addColumn(fRepCode);

        AuGridObjectPair fGrdCode = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWEDITFORSHIPTOFORM_MANAGERMATDETCONTROLRAWEDITFORSHIPTOMODEL_GRDCODE), new ObjectAccessor()
        {
            public Object getValue(Object o) throws Exception
            {
                ManagerMatDetControlRawEditForShipToModel smcrem = (ManagerMatDetControlRawEditForShipToModel)o;
                // The material is built the same way as the distributor, with the grade code first
                // and the material name after " - ".
                return (smcrem.getGrdCode()+" - "+smcrem.getMaterialName());
            }
        });
        fGrdCode.setTitleWidth(150);
        fGrdCode.setFieldWidth(350);
        fGrdCode.putConstraints(0, 4, 3, 0, 0);
        // The material field is added with false, while every field that overrides setValue is
        // added with true.
        addColumn(fGrdCode, false);

        AuGridObjectPair fStartDate = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWEDITFORSHIPTOFORM_MANAGERMATDETCONTROLRAWEDITFORSHIPTOMODEL_STARTDATE), new ObjectAccessor()
        {
            public Object getValue(Object o) throws Exception
            {
                return (((ManagerMatDetControlRawEditForShipToModel)o).getStartDate());
            }

            // The incoming value is cast to AuDate, so the editor must supply that type; null
            // passes through to setStartDate unchanged.
            public void setValue(Object o, Object value) throws Exception
            {
                ((ManagerMatDetControlRawEditForShipToModel)o).setStartDate((AuDate) value);
            }
        });
        fStartDate.setTitleWidth(150);
        fStartDate.setFieldWidth(350);
        // Both date fields use editable control type 7 and all three boolean fields use type 4.
        fStartDate.setEditableControlType(7);
        fStartDate.putConstraints(0, 5, 3, 0, 0);
        addColumn(fStartDate, true);

        AuGridObjectPair fFinishDate = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWEDITFORSHIPTOFORM_MANAGERMATDETCONTROLRAWEDITFORSHIPTOMODEL_FINISHDATE), new ObjectAccessor()
        {
            public Object getValue(Object o) throws Exception
            {
                return (((ManagerMatDetControlRawEditForShipToModel)o).getFinishDate());
            }

            // As with the start date, a value that is not an AuDate fails the cast before
            // setFinishDate runs.
            public void setValue(Object o, Object value) throws Exception
            {
                ((ManagerMatDetControlRawEditForShipToModel)o).setFinishDate((AuDate) value);
            }
        });
        fFinishDate.setTitleWidth(150);
        fFinishDate.setFieldWidth(350);
        fFinishDate.setEditableControlType(7);
        fFinishDate.putConstraints(0, 6, 3, 0, 0);
        addColumn(fFinishDate, true);

        AuGridObjectPair fPallets = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWEDITFORSHIPTOFORM_MANAGERMATDETCONTROLRAWEDITFORSHIPTOMODEL_PALLETS), new ObjectAccessor()
        {
            public Object getValue(Object o) throws Exception
            {
                return(((ManagerMatDetControlRawEditForShipToModel)o).getPallets());
            }
            // The parameter names are swapped compared with the date accessors: object is the row
            // and o is the new value, which is cast to Boolean.
            public void setValue(Object object, Object o) throws Exception
            {
                ((ManagerMatDetControlRawEditForShipToModel)object).setPallets((Boolean) o);
            }
        });
        fPallets.setTitleWidth(15);
        fPallets.setFieldWidth(50);
        fPallets.setEditableControlType(4);
        // The boolean fields use the two-argument putConstraints: pallets, layers and cases share
        // 7 as the second argument and take 0, 1 and 2 as the first.
        fPallets.putConstraints(0, 7);
        addColumn(fPallets, true);

        AuGridObjectPair fLayers = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWEDITFORSHIPTOFORM_MANAGERMATDETCONTROLRAWEDITFORSHIPTOMODEL_LAYERS), new ObjectAccessor()
        {
            public Object getValue(Object o) throws Exception
            {
                return(((ManagerMatDetControlRawEditForShipToModel)o).getLayers());
            }
            public void setValue(Object object, Object o) throws Exception
            {
                ((ManagerMatDetControlRawEditForShipToModel)object).setLayers((Boolean) o);
            }
        });
        fLayers.setTitleWidth(15);
        fLayers.setFieldWidth(50);
        fLayers.setEditableControlType(4);
        // Layers differs from pallets only in its accessor, its label and the first constraint
        // argument, 1.
        fLayers.putConstraints(1, 7);
        addColumn(fLayers, true);

        AuGridObjectPair fCases = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWEDITFORSHIPTOFORM_MANAGERMATDETCONTROLRAWEDITFORSHIPTOMODEL_CASES), new ObjectAccessor()
        {
            public Object getValue(Object o) throws Exception
            {
                return(((ManagerMatDetControlRawEditForShipToModel)o).getCases());
            }
            public void setValue(Object object, Object o) throws Exception
            {
                ((ManagerMatDetControlRawEditForShipToModel)object).setCases((Boolean) o);
            }
        });
        fCases.setTitleWidth(15);
        fCases.setFieldWidth(50);
        fCases.setEditableControlType(4);
        // Cases takes first argument 2 and is the last field added, so it comes after layers in
        // the registration order.
        fCases.putConstraints(2, 7);
        addColumn(fCases, true);
    }
}
