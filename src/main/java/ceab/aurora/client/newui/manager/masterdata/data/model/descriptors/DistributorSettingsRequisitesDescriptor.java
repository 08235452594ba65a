/*
 * Builds the column set for a grid that shows and edits the requisite fields of a
 * DistributorSettingsCenterModel: contract number, bik, account, bank, city, street and email. The
 * constructor creates one AuGridObjectPair per field. Each pair holds a Glossary title and an
 * ObjectAccessor that casts the row object to DistributorSettingsCenterModel and calls the
 * matching getter or setter. Each pair then gets putConstraints, with a first argument of 0 and a
 * second that rises by one per field from 0 to 6, and is handed to addColumn. Every setter here
 * casts to String, so the grid must pass Strings, or null, into setValue.
 */
package ceab.aurora.client.newui.manager.masterdata.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.masterdata.data.model.DistributorSettingsCenterModel;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;

import java.lang.reflect.InvocationTargetException;

/**
 * Descriptor for a table with requisites
 *
 */
public class DistributorSettingsRequisitesDescriptor extends TableModelDescriptor {

    /**
     * Creates a table model descriptor
     *
     * @param descriptorName Descriptor unique name
     */
    public DistributorSettingsRequisitesDescriptor(String descriptorName) throws InvocationTargetException, NoSuchMethodException, InstantiationException, IllegalAccessException {
        super(descriptorName);
        // Contract number row. Because of the cast to DistributorSettingsCenterModel, a row object
        // of any other type makes getValue and setValue throw ClassCastException, which their
        // throws Exception clause lets out.
        AuGridObjectPair row = new AuGridObjectPair(Glossary.get("glossary.contract_number"), new ObjectAccessor(){

            @Override
            public Object getValue(Object obj) throws Exception {
                return ((DistributorSettingsCenterModel)obj).getContractNumber( );
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((DistributorSettingsCenterModel)obj).setContractNumber((String) value);
            }
            
        });
        row.putConstraints(0, 0);
        // Only this first row sets a title width, 200; none of the later rows in this constructor
        // sets one.
        row.setTitleWidth(200);
        this.addColumn(row); 
        // The local row is reused for the next pair. The pair built above has already been passed
        // to addColumn.
        row = new AuGridObjectPair(Glossary.get("glossary.bik"), new ObjectAccessor(){

            @Override
            public Object getValue(Object obj) throws Exception {
                return ((DistributorSettingsCenterModel)obj).getBik( );
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((DistributorSettingsCenterModel)obj).setBik((String) value);
            }
            
        });
        // The second constraint value is one above the previous pair's, a pattern every row here
        // follows up to 6.
        row.putConstraints(0, 1);
        this.addColumn(row); 
        row = new AuGridObjectPair(Glossary.get("glossary.bank_account"), new ObjectAccessor(){

            @Override
            public Object getValue(Object obj) throws Exception {
                return ((DistributorSettingsCenterModel)obj).getAccount( );
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((DistributorSettingsCenterModel)obj).setAccount((String) value);
            }
            
        });
        row.putConstraints(0, 2);
        this.addColumn(row); 
        // Bank row; as with every field here, a non-String edit value fails the cast in setValue.
        row = new AuGridObjectPair(Glossary.get("glossary.bank"), new ObjectAccessor(){

            @Override
            public Object getValue(Object obj) throws Exception {
                return ((DistributorSettingsCenterModel)obj).getBank( );
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((DistributorSettingsCenterModel)obj).setBank((String) value);
            }
            
        });
        row.putConstraints(0, 3);
        this.addColumn(row); 
        row = new AuGridObjectPair(Glossary.get("glossary.city"), new ObjectAccessor(){

            @Override
            public Object getValue(Object obj) throws Exception {
                return ((DistributorSettingsCenterModel)obj).getCity( );
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((DistributorSettingsCenterModel)obj).setCity((String) value);
            }
            
        });
        row.putConstraints(0, 4);
        this.addColumn(row); 
        row = new AuGridObjectPair(Glossary.get("glossary.street"), new ObjectAccessor(){

            @Override
            public Object getValue(Object obj) throws Exception {
                return ((DistributorSettingsCenterModel)obj).getStreet( );
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((DistributorSettingsCenterModel)obj).setStreet((String) value);
            }
            
        });
        row.putConstraints(0, 5);
        this.addColumn(row); 
        // Email is the last pair, at constraint (0, 6). A further field would continue the
        // sequence at 7 and call addColumn after putConstraints, as the others do.
        row = new AuGridObjectPair(Glossary.get("glossary.email"), new ObjectAccessor(){

            @Override
            public Object getValue(Object obj) throws Exception {
                return ((DistributorSettingsCenterModel)obj).getEmail( );
            }

            @Override
            public void setValue(Object obj, Object value) throws Exception {
                ((DistributorSettingsCenterModel)obj).setEmail((String) value);
            }
            
        });
        row.putConstraints(0, 6);
        this.addColumn(row); 
    }

}
