/*
 * Converts business objects into data models by reflection, guided by a POJODescriptor tree. A
 * model class is loaded by name and built through its int constructor with the object's OID.
 * getDataModel then walks nested descriptors first, each bound to the object or to one of its
 * attributes, and finally copies each entry's attribute into the model, turning OIDs into ints.
 * List conversion repeats this for every element using the list's item class name.
 */
package ceab.aurora.client.newui.data;

import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.OID;
import core.aurora.service.log.LoggerContainer;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.function.Consumer;

import sun.reflect.generics.reflectiveObjects.NotImplementedException;

public class GenericAuroraBOWrapper implements IAuroraBOWrapper {
    protected POJODescriptor descriptor;

    /**
     * bo must be non-null, and the named class must have a public constructor taking an int. For
     * example, when oid.toInt() returns 42, the model is created as new X(42) before any
     * attributes are filled.
     */
    public DataModel convertToDataModel(final BusinessObject bo, String dataModelClassName) throws Exception{
        final OID oid = bo.getOid();

        Class dataModelClass = Class.forName(dataModelClassName); //может не надо это динамически вычислять?!
        Constructor constructor = dataModelClass.getConstructor(int.class);
        Object[] initargs = {oid.toInt()};
        final DataModel model = (DataModel)constructor.newInstance(initargs);


        // The descriptor comes from the field, so setDescriptor must be called before any
        // conversion.
        POJODescriptor descriptor = getDescriptor();

        return getDataModel(bo, descriptor, model);
    }

    /**
     * For each child descriptor, an empty object name binds the child to this same object and any
     * other name binds it to that attribute. The same model instance is passed down, so all levels
     * write into one flat model. Entries of the current descriptor are applied after all children,
     * so when an attribute name is shared, the parent's value overwrites the child's.
     */
    protected DataModel getDataModel(final BusinessObject bo, POJODescriptor descriptor, DataModel dataModel) throws ClassNotFoundException, NoSuchMethodException, InstantiationException, IllegalAccessException, InvocationTargetException {
        ArrayList<POJODescriptor> descriptors = descriptor.getDescriptors();
        for(int i = 0; i < descriptors.size(); i++){
            BusinessObject object;
            String objectName = descriptors.get(i).getObjectName();
            if(objectName.equals("")){
                object = bo;
            }else {
                // The named attribute must hold a BusinessObject or the cast throws. A null parent
                // passes null down, so deeper levels only log warnings instead of failing.
                object = bo == null ? null : (BusinessObject)(bo).getAttribute(objectName);
            }

            dataModel = getDataModel(object, descriptors.get(i), dataModel);
        }


        // Copied into a final local because the anonymous Consumer can capture only effectively
        // final variables, and dataModel is reassigned in the loop above.
        final DataModel model = dataModel;
        descriptor.forEach(new Consumer<POJODescriptorEntry>() {
            @Override
            public void accept(POJODescriptorEntry pojoDescriptorEntry) {
                try {
                    // A missing object logs one warning per entry and leaves those model
                    // attributes unset.
                    if(bo == null){
                        LoggerContainer.warning("Business object doesn't exists!");
                        return;
                    }
                    Object value = bo.getAttribute(pojoDescriptorEntry.getAuroraAttributeName());
                    // OID values are stored in their int form, so the model holds plain ints for
                    // references.
                    if(value instanceof OID){
                        model.setAttribute(pojoDescriptorEntry.getDataModelAttributeName(), ((OID) value).toInt());
                    }else {
                        model.setAttribute(pojoDescriptorEntry.getDataModelAttributeName(), value);
                    }
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

            }
        });

        return model;
    }

    /**
     * Works like the single conversion: the list class needs a public int constructor, which
     * receives the list's OID. Each element is converted with the list's item class name and
     * appended in forEach order. Any failure is wrapped in a RuntimeException, which ends the
     * conversion of the whole list.
     */
    public DataModelList convertToDataModelList(BusinessObjectList boList, String dataModelListClassName) throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
        final OID oid = boList.getOid();

        Class dataModelListClass = Class.forName(dataModelListClassName); //может не надо это динамически вычислять?!
        Constructor constructor = dataModelListClass.getConstructor(int.class);
        Object[] initargs = {oid.toInt()};
        final DataModelList dataModelList = (DataModelList)constructor.newInstance(initargs);

        boList.forEach(new Consumer<BusinessObject>() {
            @Override
            public void accept(BusinessObject bo) {
                try {
                    DataModel model = convertToDataModel(bo, dataModelList.getItemClassName());
                    dataModelList.addDataModel(model);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });

        return dataModelList;
    }

    public void updateAuroraObject(DataModel dataModel) {
        throw new NotImplementedException();
    }

    public POJODescriptor getDescriptor() {
        return descriptor;
    }

    public void setDescriptor(POJODescriptor descriptor) {
        this.descriptor = descriptor;
    }
}
