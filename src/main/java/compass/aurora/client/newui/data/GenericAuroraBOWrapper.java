/*
 * Copies business object attributes into DataModel instances by reflection, steered by a
 * POJODescriptor that must be set through setDescriptor first. convertToDataModel builds the
 * target model from a class name and fills it, and convertToDataModelList does the same for every
 * element of a BusinessObjectList. getDataModel walks the descriptor tree, follows named
 * attributes to nested business objects and flattens their fields into the one model.
 */
package compass.aurora.client.newui.data;

import compass.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import compass.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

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

    @Override
    public DataModel convertToDataModel(BusinessObject bo, String dataModelClassName) throws Exception {
        OID oid = bo.getOid();
        // The named class needs a public constructor taking a single int, and the business
        // object's OID as an int becomes its argument.
        Class dataModelClass = Class.forName(dataModelClassName);
        Constructor constructor = dataModelClass.getConstructor(Integer.TYPE);
        Object[] initargs = {oid.toInt()};
        DataModel model = (DataModel)constructor.newInstance(initargs);

        // Uses the field set by setDescriptor; without it getDataModel has no descriptor to walk.
        POJODescriptor descriptor = getDescriptor();

        return getDataModel(bo, descriptor, model);
    }

    protected DataModel getDataModel(BusinessObject bo, final POJODescriptor descriptor, DataModel dataModel)
            throws ClassNotFoundException, NoSuchMethodException, InstantiationException, IllegalAccessException, InvocationTargetException {

        // Child descriptors are applied before this descriptor's own entries, all into the same
        // model, so an entry here overwrites a same-named attribute that a child set. An empty
        // object name makes the child read the same business object; any other name makes it read
        // the attribute of that name.
        ArrayList<POJODescriptor> descriptors = descriptor.getDescriptors();
        BusinessObject object;
        for (int i = 0; i < descriptors.size(); i++) {
            String objectName = descriptors.get(i).getObjectName();
            if (objectName.equals("")) {
                object = bo;
            } else {
                // A null parent passes null down, so nested levels only log warnings.
                object = bo == null ? null : (BusinessObject)bo.getAttribute(objectName);
            }
            dataModel = getDataModel(object, descriptors.get(i), dataModel);
        }
        final DataModel model = dataModel;
        descriptor.forEach(new Consumer<POJODescriptorEntry>() {
            @Override
            public void accept(POJODescriptorEntry pojoDescriptorEntry) {
                Object value = null;
                try {
                    // Without a business object each entry is skipped with one warning per entry,
                    // and the model is left unchanged.
                    if (bo == null) {
                        LoggerContainer.warning("Business object doesn't exists!");
                        return;
                    }
                    value = bo.getAttribute(pojoDescriptorEntry.getAuroraAttributeName());
                    // OID values are stored in their int form, so the model holds plain numbers.
                    if (value instanceof OID) {
                        model.setAttribute(pojoDescriptorEntry.getDataModelAttributeName(), ((OID)value).toInt());
                    } else {
                        model.setAttribute(pojoDescriptorEntry.getDataModelAttributeName(), value);
                    }
                } catch (NoSuchMethodException e) {
                    // A reflection failure on one entry is printed and that entry is skipped; the
                    // remaining entries are still copied.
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
    public DataModelList convertToDataModelList(BusinessObjectList boList, String dataModelListClassName)
            throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {

        OID oid = boList.getOid();
        Class dataModelListClass = Class.forName(dataModelListClassName);
        Constructor constructor = dataModelListClass.getConstructor(Integer.TYPE);
        Object[] initargs = {oid.toInt()};
        DataModelList dataModelList = (DataModelList)constructor.newInstance(initargs);

        boList.forEach(new Consumer<BusinessObject>() {
            @Override
            public void accept(BusinessObject bo) {
                DataModel model = null;
                try {
                    // Each element uses the list's item class name. A checked failure is rethrown
                    // unchecked, which ends the iteration and propagates out of this method.
                    model = convertToDataModel(bo, dataModelList.getItemClassName());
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
