/*
 * Describes the seven-column layout used to show and edit a
 * ManagerMatDetControlRawLockRepForDistrChannelPlantAssignmentModel. The constructor builds one
 * AuGridObjectPair per column. Each pair has a Glossary title and an anonymous ObjectAccessor that
 * casts the row object to the model and calls its getter or setter. Each pair is then registered
 * with addColumn, in the same order as its constraint index, 0 through 6. Distribution channel and
 * plant get a pick-list action backed by a table descriptor from
 * MatdetcontrolModelDescriptorsFactory, and the two dates get a day.month.year pattern.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors;

import ceab.aurora.client.newui.AuGridObjectPair;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.ManagerMatDetControlRawLockRepForDistrChannelPlantAssignmentModel;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.MatdetcontrolModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.AuItemSelection;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

import java.lang.reflect.InvocationTargetException;

public class ManagerMatDetControlRawLockRepForDistrChannelPlantAssignmentModelDescriptor extends TableModelDescriptor
{
    /**
     * Action identifiers for pick lists; SHOW_DISTRIBUTION_CHANNEL and SHOW_PLANT are passed as
     * the first argument of the ResultListActionData built for their columns below.
     */
    public static final String SHOW_DISTRIBUTION_CHANNEL = "SHOW_DISTRIBUTION_CHANNEL";
    public static final String SHOW_GRD = "SHOW_GRD";
    public static final String SHOW_PLANT = "SHOW_PLANT";

    /**
     * Declares four checked reflection exceptions, so every caller must catch or declare them;
     * name goes straight to TableModelDescriptor before any column is added.
     */
    public ManagerMatDetControlRawLockRepForDistrChannelPlantAssignmentModelDescriptor(String name) throws InvocationTargetException, NoSuchMethodException,
            InstantiationException, IllegalAccessException
    {
        super(name);

        // Each accessor casts its row object to the assignment model, so a row of any other type
        // fails with ClassCastException; the setter also casts the incoming value to String.
        AuGridObjectPair salesOrg = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWLOCKREPFORDISTRCHANNELPLANTASSIGNMENTFORM_MANAGERMATDETCONTROLRAWLOCKREPFORDISTRCHANNELPLANTASSIGNMENTMODEL_SALESORG), new ObjectAccessor()
        {
            @Override
            public Object getValue(Object object) throws Exception
            {
                return ((ManagerMatDetControlRawLockRepForDistrChannelPlantAssignmentModel) object).getSalesOrg();
            }

            @Override
            public void setValue(Object object, Object value) throws Exception
            {
                ((ManagerMatDetControlRawLockRepForDistrChannelPlantAssignmentModel) object).setSalesOrg((String) value);
            }
        });

        // Every column in this descriptor uses the same title width of 150 and field width of 350.
        salesOrg.setTitleWidth(150);
        salesOrg.setFieldWidth(350);

        // The first index stays 0 for every column while the second rises by one per column, from
        // 0 here to 6 for finishDate; a column inserted later needs an index that does not collide
        // with these.
        salesOrg.putConstraints(0, 0);

        addColumn(salesOrg);

        AuGridObjectPair repCode = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWLOCKREPFORDISTRCHANNELPLANTASSIGNMENTFORM_MANAGERMATDETCONTROLRAWLOCKREPFORDISTRCHANNELPLANTASSIGNMENTMODEL_REPCODE), new ObjectAccessor()
        {
            @Override
            public Object getValue(Object object) throws Exception
            {
                return ((ManagerMatDetControlRawLockRepForDistrChannelPlantAssignmentModel) object).getRepCode();
            }

            @Override
            public void setValue(Object object, Object value) throws Exception
            {
                ((ManagerMatDetControlRawLockRepForDistrChannelPlantAssignmentModel) object).setRepCode((String) value);
            }
        });

        repCode.setTitleWidth(150);
        repCode.setFieldWidth(350);

        repCode.putConstraints(0, 1);

        addColumn(repCode);

        AuGridObjectPair grd = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWLOCKREPFORDISTRCHANNELPLANTASSIGNMENTFORM_MANAGERMATDETCONTROLRAWLOCKREPFORDISTRCHANNELPLANTASSIGNMENTMODEL_GRDCODE), new ObjectAccessor()
        {
            @Override
            public Object getValue(Object object) throws Exception
            {
                return ((ManagerMatDetControlRawLockRepForDistrChannelPlantAssignmentModel) object).getMaterialName();
            }

            @Override
            public void setValue(Object object, Object value) throws Exception
            {
                ((ManagerMatDetControlRawLockRepForDistrChannelPlantAssignmentModel) object).setGrdCode((String) value);
            }
        });

        grd.setTitleWidth(150);
        grd.setFieldWidth(350);

        grd.putConstraints(0, 2);

        addColumn(grd);

        AuGridObjectPair distributionChannel = new AuGridObjectPair(Glossary
                .get(Glossary.DESCR_MANAGERMATDETCONTROLRAWLOCKREPFORDISTRCHANNELPLANTASSIGNMENTFORM_MANAGERMATDETCONTROLRAWLOCKREPFORDISTRCHANNELPLANTASSIGNMENTMODEL_DISTRIBUTIONCHANNEL), new ObjectAccessor()
        {
            @Override
            public Object getValue(Object object) throws Exception
            {
                return ((ManagerMatDetControlRawLockRepForDistrChannelPlantAssignmentModel) object).getDistributionChannel();
            }

            @Override
            public void setValue(Object object, Object value) throws Exception
            {
                ((ManagerMatDetControlRawLockRepForDistrChannelPlantAssignmentModel) object).setDistributionChannel((String) value);
            }
        });

        distributionChannel.setTitleWidth(150);
        distributionChannel.setFieldWidth(350);

        distributionChannel.putConstraints(0, 3);

        // Unlike the first three columns, this one gets an editable control type and is added with
        // the true flag; plant and both dates follow the same pattern.
        distributionChannel.setEditableControlType(3);
        // The metadata holds the SHOW_DISTRIBUTION_CHANNEL action id, two Russian captions for the
        // list, and a table descriptor that the factory builds from the
        // DISTR_CHANNEL_FILTER_SEARCH_LIST_DS key.
        distributionChannel.setMetadata(new AuItemSelection.ResultListActionData(SHOW_DISTRIBUTION_CHANNEL, "Список каналов сбыта", "",
                MatdetcontrolModelDescriptorsFactory.createTableDescriptor("DISTR_CHANNEL_FILTER_SEARCH_LIST_DS"), "Открыть список каналов сбыта", 0));

        addColumn(distributionChannel, true);

        AuGridObjectPair plant = new AuGridObjectPair(Glossary
                .get(Glossary.DESCR_MANAGERMATDETCONTROLRAWLOCKREPFORDISTRCHANNELPLANTASSIGNMENTFORM_MANAGERMATDETCONTROLRAWLOCKREPFORDISTRCHANNELPLANTASSIGNMENTMODEL_PLANT), new ObjectAccessor()
        {
            @Override
            public Object getValue(Object object) throws Exception
            {
                return ((ManagerMatDetControlRawLockRepForDistrChannelPlantAssignmentModel) object).getPlant();
            }

            @Override
            public void setValue(Object object, Object value) throws Exception
            {
                ((ManagerMatDetControlRawLockRepForDistrChannelPlantAssignmentModel) object).setPlant((String) value);
            }
        });

        plant.setTitleWidth(150);
        plant.setFieldWidth(350);

        plant.putConstraints(0, 4);

        // Plant is set up like distribution channel: same control type, its own action id
        // SHOW_PLANT, and a descriptor built from the PLANT_FILTER_SEARCH_LIST_DS key.
        plant.setEditableControlType(3);
        plant.setMetadata(new AuItemSelection.ResultListActionData(SHOW_PLANT, "Список заводов", "",
                MatdetcontrolModelDescriptorsFactory.createTableDescriptor("PLANT_FILTER_SEARCH_LIST_DS"), "Открыть заводов", 0));

        addColumn(plant, true);

        AuGridObjectPair startDate = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWLOCKREPFORDISTRCHANNELPLANTASSIGNMENTFORM_MANAGERMATDETCONTROLRAWLOCKREPFORDISTRCHANNELPLANTASSIGNMENTMODEL_STARTDATE), new ObjectAccessor()
        {
            @Override
            public Object getValue(Object object) throws Exception
            {
                return ((ManagerMatDetControlRawLockRepForDistrChannelPlantAssignmentModel) object).getStartDate();
            }

            // Date columns cast the value to AuDate rather than String, so the value handed to
            // this setter must be an AuDate.
            @Override
            public void setValue(Object object, Object value) throws Exception
            {
                ((ManagerMatDetControlRawLockRepForDistrChannelPlantAssignmentModel) object).setStartDate((AuDate) value);
            }
        });

        startDate.setTitleWidth(150);
        startDate.setFieldWidth(350);

        startDate.putConstraints(0, 5);

        startDate.setEditableControlType(7);

        // The pattern dd.MM.yyyy lays a date out as a two-digit day, a two-digit month and a
        // four-digit year, separated by dots.
        startDate.setMetadata("dd.MM.yyyy");

        addColumn(startDate, true);

        AuGridObjectPair finishDate = new AuGridObjectPair(Glossary.get(Glossary.DESCR_MANAGERMATDETCONTROLRAWLOCKREPFORDISTRCHANNELPLANTASSIGNMENTFORM_MANAGERMATDETCONTROLRAWLOCKREPFORDISTRCHANNELPLANTASSIGNMENTMODEL_FINISHDATE), new ObjectAccessor()
        {
            @Override
            public Object getValue(Object object) throws Exception
            {
                return ((ManagerMatDetControlRawLockRepForDistrChannelPlantAssignmentModel) object).getFinishDate();
            }

            @Override
            public void setValue(Object object, Object value) throws Exception
            {
                ((ManagerMatDetControlRawLockRepForDistrChannelPlantAssignmentModel) object).setFinishDate((AuDate) value);
            }
        });

        finishDate.setTitleWidth(150);
        finishDate.setFieldWidth(350);

        finishDate.putConstraints(0, 6);

        // finishDate repeats startDate's control type and date pattern, so the two date columns
        // are edited and shown the same way.
        finishDate.setEditableControlType(7);

        finishDate.setMetadata("dd.MM.yyyy");

        addColumn(finishDate, true);
    }

}
