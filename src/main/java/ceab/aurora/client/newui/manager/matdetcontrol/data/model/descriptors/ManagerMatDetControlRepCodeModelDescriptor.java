/*
 * Defines a two-column table descriptor for ManagerMatDetControlRepCodeModel rows, holding the rep
 * code and the SAP code. Each column has a Glossary title and an anonymous ObjectAccessor that
 * casts the row to the model and the value to String. One local variable, column, is reused for
 * both pairs.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlRepCodeModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

public class ManagerMatDetControlRepCodeModelDescriptor extends TableModelDescriptor
{

    public ManagerMatDetControlRepCodeModelDescriptor(String name)
    {
        super(name);

        AuGridObjectPair column = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLCREATEPREFILTERFORM_MANAGERMATDETCONTROLREPCODEMODEL_REPCODE), new ObjectAccessor()
        {
            @Override
            public Object getValue(Object object) throws Exception
            {
                return ((ManagerMatDetControlRepCodeModel) object).getRepCode();
            }

            @Override
            public void setValue(Object object, Object value) throws Exception
            {
                ((ManagerMatDetControlRepCodeModel) object).setRepCode((String) value);
            }
        });

        // Only the title width is set here; unlike the other descriptors in this package, no field
        // width is given.
        column.setTitleWidth(150);
        column.putConstraints(0, 0);
        addColumn(column, true);

        // The variable is reassigned only after addColumn has registered the first pair; swapping
        // those steps would drop the rep code column.
        column = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLCREATEPREFILTERFORM_MANAGERMATDETCONTROLREPCODEMODEL_SAPCODE), new ObjectAccessor()
        {
            @Override
            public Object getValue(Object object) throws Exception
            {
                return ((ManagerMatDetControlRepCodeModel) object).getSapCode();
            }

            @Override
            public void setValue(Object object, Object value) throws Exception
            {
                ((ManagerMatDetControlRepCodeModel) object).setSapCode((String) value);
            }
        });

        column.setTitleWidth(150);
        // The second constraint index 1 places the SAP code after the rep code at 0, and both
        // share first index 0.
        column.putConstraints(0, 1);
        addColumn(column, true);
    }
}
