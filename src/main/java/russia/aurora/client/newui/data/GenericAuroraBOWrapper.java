/*
 * Converts business objects into client data models by reflection. The model class is loaded by
 * name, built through its int constructor with the object's OID, and filled from a POJODescriptor
 * tree. Each descriptor names a nested object to read from and holds entries that map
 * business-object attributes to model attributes. Nested descriptors are applied first, and every
 * level writes into the same model instance. List conversion repeats this for each element and
 * collects the results into a list that is also built by reflection.
 */
package russia.aurora.client.newui.data;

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

import russia.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import russia.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

import sun.reflect.generics.reflectiveObjects.NotImplementedException;

/**
 * Базовая обертка BO, заполняющая модель данных по POJODescriptor.
 */
public class GenericAuroraBOWrapper implements IAuroraBOWrapper {

    protected POJODescriptor descriptor;

    @Override
    public DataModel convertToDataModel(BusinessObject bo, String dataModelClassName) throws Exception {
        OID oid = bo.getOid();
        Class<?> modelClass = null;

        modelClass = Class.forName(dataModelClassName);

        // The model class needs a public constructor that takes an int; otherwise
        // NoSuchMethodException propagates to the caller.
        Constructor constructor = modelClass.getConstructor(int.class);
        DataModel model = (DataModel) constructor.newInstance(oid.toInt());

        // The descriptor is read through the getter, so a subclass that overrides getDescriptor
        // decides which tree is used.
        POJODescriptor descriptor = this.getDescriptor();
        model = this.getDataModel(bo, descriptor, model);
        return model;
    }

    protected DataModel getDataModel(BusinessObject bo, POJODescriptor descriptor, DataModel dataModel) throws ClassNotFoundException, NoSuchMethodException, InstantiationException, IllegalAccessException, InvocationTargetException {
        ArrayList<POJODescriptor> descriptors = descriptor.getDescriptors();
        for (int i = 0; i < descriptors.size(); i++) {
            String objectName =descriptors.get(i).getObjectName();
            BusinessObject object = null;
            // An empty object name keeps the current business object. Any other name reads that
            // attribute and casts it to BusinessObject, and null is passed down when the parent
            // object is null.
            if (objectName.equals("")) {
                object = bo;
            } else {
                object = bo == null ? null : (BusinessObject) bo.getAttribute(objectName);
            }
            // The recursion returns the same model it was given, so each nested level adds
            // attributes to one shared instance. This level's entries run afterwards and overwrite
            // any attributes with the same name.
            dataModel = this.getDataModel(object, descriptors.get(i), dataModel);
        }

        DataModel model = dataModel;
        descriptor.forEach(new Consumer<POJODescriptorEntry>() {
            @Override
            public void accept(POJODescriptorEntry pojoDescriptorEntry) {
                try {
                    if (bo == null) {
                        LoggerContainer.warning("Business object doesn't exists!");
                        // With a null business object, every entry logs a warning and nothing is
                        // written, so a missing nested object leaves its attributes unset.
                        return;
                    }
                    Object value = bo.getAttribute(pojoDescriptorEntry.getAuroraAttributeName());
                    // OID values are stored in their int form, the same form used to pass the
                    // model's own id to its constructor.
                    if (value instanceof OID) {
                        model.setAttribute(pojoDescriptorEntry.getDataModelAttributeName(), (((OID)value).toInt()));
                    } else {
                        model.setAttribute(pojoDescriptorEntry.getDataModelAttributeName(), value);
                    }

                } catch (NoSuchMethodException e) {
                    // A reflection failure on one entry is printed and skipped, and the remaining
                    // entries still run.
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

    @Override
    public DataModelList convertToDataModelList(BusinessObjectList boList, String dataModelListClassName) throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
        OID oid = boList.getOid();
        Class<?> modelListClass = null;

        modelListClass = Class.forName(dataModelListClassName);

        Constructor constructor = modelListClass.getConstructor(int.class);
        DataModelList dataModelList = (DataModelList) constructor.newInstance(oid.toInt());

        boList.forEach(new Consumer<BusinessObject>() {
            @Override
            public void accept(BusinessObject bo) {
                try {
                    // Every element uses the list's item class name. A checked failure is wrapped
                    // in RuntimeException, which ends the loop and propagates out of
                    // convertToDataModelList.
                    DataModel model = convertToDataModel(bo, dataModelList.getItemClassName());
                    dataModelList.addDataModel(model);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        return dataModelList;
    }

    @Override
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
