/*
 * Builds three named datasources for a distributor tree (distributors, the addresses of one
 * distributor, and a group of checkbox filters) and fills them on refresh. init loads the stored
 * distributor and region lists, and each datasource must be created through makeDatasource before
 * refresh looks it up by name. refresh picks its work from the datasource name and the type of the
 * param. An EmptyFilterStub builds the filter models once and publishes them, and a
 * FiltersGroupModel filters all stored distributors into the distributorList field and publishes
 * the result. An address refresh then finds the selected distributor in that same field, so it
 * only sees distributors that passed the latest filter.
 */
package ceab.aurora.client.newui.manager.masterdata.data.impl;

import ceab.aurora.business.AddressList;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.DistributorList;
import ceab.aurora.business.Region;
import ceab.aurora.business.RegionList;
import ceab.aurora.client.newui.FiltersGroupDescriptor;
import ceab.aurora.client.newui.FiltersGroupModel;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.data.model.AddressModelList;
import ceab.aurora.client.newui.data.model.DistributorModel;
import ceab.aurora.client.newui.data.model.DistributorModelList;
import ceab.aurora.client.newui.data.model.SingleFilterModel;
import ceab.aurora.client.newui.manager.ordering.data.AddressListBOWrapper;
import ceab.aurora.client.newui.manager.ordering.data.model.pojodescriptors.POJODistributorDescriptor;
import ceab.aurora.client.ui.Application;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuException;
import core.aurora.service.OID;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * This is transformer for all datasources required by Distributor tree
 */
public class ManagerMatDetDistrListTransformer extends AbstractTransformer
{

    /**
     * Set from storage in init and replaced by the filtered subset on each FiltersGroupModel
     * refresh; address refreshes look distributors up by OID here.
     */
    DistributorList distributorList;
    /**
     * Loaded in init; createTreeFilterStructure reads its own copy from storage rather than using
     * this field.
     */
    RegionList regionsList;
    /**
     * Built on the first EmptyFilterStub refresh and reused afterwards, so later refreshes hand
     * the same SingleFilterModel instances, with whatever values they hold, to a new
     * FiltersGroupModel.
     */
    List<SingleFilterModel> filtersModelList = null;


    public ManagerMatDetDistrListTransformer(Application application)
    {
        super(application);
    }

    @Override
    public void init(Object param) throws AuException
    {
        distributorList = (DistributorList) objectStorage.get(DistributorList.class.getName(), OID.POSITIVE);
        regionsList = RegionList.class.cast(objectStorage.get(RegionList.class.getName(), OID.POSITIVE));
    }

    @Override
    public Datasource<?> makeDatasource(TableModelDescriptor descriptor)
            throws Exception
    {
        // Names are compared ignoring case, and an unknown name falls through to return null
        // without registering anything. Each datasource built here is registered with
        // putDatasource so that refresh can find it again through getDatasource.
        if (descriptor.getDescriptorName().equalsIgnoreCase("DISTRIBUTOR_MODEL_DS"))
        {
            GenericDatasource dataSource = new GenericDatasource(null, descriptor, this);
            GenericAuroraBOWrapper wrapper = new GenericAuroraBOWrapper();
            // The wrapper set up here converts distributorList into a DistributorModelList when
            // the distributor datasource is refreshed.
            wrapper.setDescriptor(new POJODistributorDescriptor());
            dataSource.setWrapper(wrapper);

            putDatasource(dataSource);
            return dataSource;
        } else if (descriptor.getDescriptorName().equalsIgnoreCase("ADDRESS_MODEL_DS"))
        {
            GenericDatasource dataSource = new GenericDatasource(null, descriptor, this);
            dataSource.setWrapper(new AddressListBOWrapper());

            putDatasource(dataSource);
            return dataSource;
        } else if (descriptor.getDescriptorName().equalsIgnoreCase("SINGLE_FILTER_MODEL_DS"))
        {
            // No wrapper is set because refresh stores a FiltersGroupModel in this datasource
            // directly. Its descriptor is later cast to FiltersGroupDescriptor and
            // TableModelDescriptor, so the descriptor passed in must be both.
            GenericDatasource dataSource = new GenericDatasource(null, descriptor, this);

            putDatasource(dataSource);
            return dataSource;
        }
        return null;

    }

    /**
     * Sending, reloading and validating do nothing here; data changes only through refresh.
     */
    @Override
    public void send(String dataSourceName)
    {
    }

    @Override
    public void reload(String dataSourceName, Object param)
    {
    }

    @Override
    public void validate(String dataSourceName)
            throws Exception
    {
    }

    @Override
    public void refresh(String dataSourceName, Object param)
            throws ClassNotFoundException,
                   NoSuchMethodException,
                   InvocationTargetException,
                   InstantiationException,
                   IllegalAccessException,
                   AuException
    {
        // A null param leaves every datasource's current data as it is.
        if (param == null)
        {
            return;
        }

        // The param here is either an EmptyFilterStub, which clears the table, or the selected
        // DistributorModel.
        if (dataSourceName.equalsIgnoreCase("ADDRESS_MODEL_DS"))
        {
            AddressList al;
            if (param instanceof EmptyFilterStub)
            {
                // An empty list is converted and set, so the table shows no rows instead of
                // keeping the previous distributor's addresses.
                al = new AddressList();
            } else
            {
                DistributorModel dm = (DistributorModel) param;
                int id = dm.getId();
                // The id of the selected model becomes an OID for the lookup in the field, that
                // is, the list from init or from the last filtering.
                Distributor distributor = (Distributor) distributorList.getBO(new OID(id));
                al = distributor.getActiveAddressList();
            }
            Datasource distributorDatasource = getDatasource("ADDRESS_MODEL_DS");

            AddressModelList addressModelList = (AddressModelList)
                    distributorDatasource.getWrapper().convertToDataModelList(al, AddressModelList.class.getName());

            distributorDatasource.setData(addressModelList);

        } else
        {
            // Every other datasource name lands here, and the branch is chosen by the param type
            // alone; a param of any other type does nothing.
            if (param instanceof FiltersGroupModel)
            {
                // Re-reading the full list means each filtering starts from all distributors, so
                // widening a filter brings back distributors that an earlier, narrower filter had
                // dropped.
                DistributorList dl = (DistributorList) objectStorage.get(DistributorList.class.getName(), OID.POSITIVE);
                // The field is replaced before the loop, and passing distributors are appended in
                // the order the stored list yields them.
                distributorList = new DistributorList();
                for (Object element : dl)
                {
                    Distributor distributor = (Distributor) element;
                    // The filter datasource's descriptor decides whether one distributor passes
                    // the checked filters held in the group model.
                    Datasource distributorTypesDatasource = getDatasource("SINGLE_FILTER_MODEL_DS");
                    boolean checkFilters = ((FiltersGroupDescriptor) distributorTypesDatasource.getDescriptor()).
                            checkObjectByFilterModel(distributor, (FiltersGroupModel) param);
                    if (checkFilters)
                    {
                        distributorList.add(distributor);
                    }
                }

                Datasource distributorDatasource = getDatasource("DISTRIBUTOR_MODEL_DS");
                DistributorModelList list = (DistributorModelList)
                        distributorDatasource.getWrapper().convertToDataModelList(distributorList,
                                DistributorModelList.class.getName());

                distributorDatasource.setData(list);
            } else if (param instanceof EmptyFilterStub)
            {
                // The filter structure is built only once, on the first empty-stub refresh.
                if (filtersModelList == null)
                {
                    createTreeFilterStructure();
                }
                Datasource filtersDatasource = getDatasource("SINGLE_FILTER_MODEL_DS");
                // A fresh group model wraps the shared list each time, so filter values kept in
                // the SingleFilterModel objects carry over between refreshes.
                FiltersGroupModel fmodel = new FiltersGroupModel((TableModelDescriptor) filtersDatasource.getDescriptor());
                fmodel.setData(filtersModelList);
                filtersDatasource.setData(fmodel);
            }

        }

    }

    /**
     * Maps each group name to its filters, then flattens them into one SingleFilterModel per pair.
     * LinkedHashMap keeps insertion order, so groups come out in the order they are put and
     * filters keep theirs within each group. Four groups hold fixed filters, and the "Регион"
     * group gets one filter per region found in storage.
     */
    public void createTreeFilterStructure() throws AuException
    {
        RegionList regionsList = RegionList.class.cast(objectStorage.get(RegionList.class.getName(), OID.POSITIVE));
        // The outer key is the group name, and the inner map links each filter name to the
        // predicate that tests a Distributor.
        Map<String, Map<String, SingleFilterModel.FilterLogic>> lowerNodesMap = new LinkedHashMap<String, Map<String, SingleFilterModel.FilterLogic>>();
        lowerNodesMap.put("Активность", new LinkedHashMap<String, SingleFilterModel.FilterLogic>());
        lowerNodesMap.put("Сбытовый канал", new LinkedHashMap<String, SingleFilterModel.FilterLogic>());
        lowerNodesMap.put("Тип", new LinkedHashMap<String, SingleFilterModel.FilterLogic>());
        lowerNodesMap.put("Форма отчетности", new LinkedHashMap<String, SingleFilterModel.FilterLogic>());
        lowerNodesMap.put("Регион", new LinkedHashMap<String, SingleFilterModel.FilterLogic>());



        lowerNodesMap.get("Активность").put("Активные", new SingleFilterModel.FilterLogic()
        {
            @Override
            public boolean objectCondition(Object o)
            {
                // Every predicate casts its argument to Distributor, so the filter descriptor must
                // only pass distributors.
                return ((Distributor) o).getActive();
            }
        });
        lowerNodesMap.get("Активность").put("Не активные", new SingleFilterModel.FilterLogic()
        {
            @Override
            public boolean objectCondition(Object o)
            {
                return !((Distributor) o).getActive();
            }
        });

        lowerNodesMap.get("Сбытовый канал").put("General CEAB", new SingleFilterModel.FilterLogic()
        {
            @Override
            public boolean objectCondition(Object o)
            {
                // Channels are matched by the integer OID of the distribution channel, here 1; the
                // next filters test 2, 3 and 5.
                return ((Distributor) o).getDistributionChannel().getOidAsInt() == 1;
            }
        });
        lowerNodesMap.get("Сбытовый канал").put("Petcare+food", new SingleFilterModel.FilterLogic()
        {
            @Override
            public boolean objectCondition(Object o)
            {
                return ((Distributor) o).getDistributionChannel().getOidAsInt() == 2;
            }
        });
        lowerNodesMap.get("Сбытовый канал").put("Chocolate", new SingleFilterModel.FilterLogic()
        {
            @Override
            public boolean objectCondition(Object o)
            {
                return ((Distributor) o).getDistributionChannel().getOidAsInt() == 3;
            }
        });
        lowerNodesMap.get("Сбытовый канал").put("General", new SingleFilterModel.FilterLogic()
        {
            @Override
            public boolean objectCondition(Object o)
            {
                return ((Distributor) o).getDistributionChannel().getOidAsInt() == 5;
            }
        });

        lowerNodesMap.get("Тип").put("Кредитный", new SingleFilterModel.FilterLogic()
        {
            @Override
            public boolean objectCondition(Object o)
            {
                // Types are matched by the integer code 2, 3 or 4, so a distributor with any other
                // code matches no filter in this group.
                return ((Distributor) o).getDistributorType() == 2;
            }
        });
        lowerNodesMap.get("Тип").put("Предоплатный", new SingleFilterModel.FilterLogic()
        {
            @Override
            public boolean objectCondition(Object o)
            {
                return ((Distributor) o).getDistributorType() == 3;
            }
        });
        lowerNodesMap.get("Тип").put("Консигнатор (Россия)", new SingleFilterModel.FilterLogic()
        {
            @Override
            public boolean objectCondition(Object o)
            {
                return ((Distributor) o).getDistributorType() == 4;
            }
        });

        lowerNodesMap.get("Форма отчетности").put("Compass", new SingleFilterModel.FilterLogic()
        {
            @Override
            public boolean objectCondition(Object o)
            {
                // Multi-storehouse distributors are split by the replenishable flag, and all
                // others fall to the third filter. The fourth filter tests own stock and can
                // overlap the others: a multi-storehouse, non-replenishable distributor with own
                // stock matches both "Ship To" and it.
                return ((Distributor) o).isMultiStorehouse() && ((Distributor) o).isReplenishable() ;
            }
        });
        lowerNodesMap.get("Форма отчетности").put("Ship To", new SingleFilterModel.FilterLogic()
        {
            @Override
            public boolean objectCondition(Object o)
            {
                return ((Distributor) o).isMultiStorehouse() && !((Distributor) o).isReplenishable() ;
            }
        });
        lowerNodesMap.get("Форма отчетности").put("Sold to", new SingleFilterModel.FilterLogic()
        {
            @Override
            public boolean objectCondition(Object o)
            {
                return !((Distributor) o).isMultiStorehouse();
            }
        });
        lowerNodesMap.get("Форма отчетности").put("Собственный сток", new SingleFilterModel.FilterLogic()
        {
            @Override
            public boolean objectCondition(Object o)
            {
                return ((Distributor) o).isAttachOwnStock() && !((Distributor) o).isReplenishable();
            }
        });


        // Elements that are not Region are skipped. Filters are keyed by region name, so two
        // regions with the same name leave one entry, with the predicate from the later region.
        for (final Object region : regionsList)
        {
            if (region instanceof Region)
            {

                lowerNodesMap.get("Регион").put(((Region) region).getName(), new SingleFilterModel.FilterLogic()
                {
                    @Override
                    public boolean objectCondition(Object o)
                    {
                        // The captured region is compared by name only, not by identity or OID.
                        return ((Distributor) o).getRegion().getName().equals(((Region) region).getName());
                    }
                });

            }
        }

        // Each call replaces the list rather than adding to an existing one.
        filtersModelList = new ArrayList<SingleFilterModel>();
        for (Map.Entry<String, Map<String, SingleFilterModel.FilterLogic>> group : lowerNodesMap.entrySet())
        {
            for (Map.Entry<String, SingleFilterModel.FilterLogic> filter : group.getValue().entrySet())
            {
                SingleFilterModel model = new SingleFilterModel(0);
                model.setGroupName(group.getKey());
                // Every filter starts with value true.
                model.setValue(true);
                model.setName(filter.getKey());
                model.setFilterLogic(filter.getValue());
                filtersModelList.add(model);
            }

        }
    }
}
