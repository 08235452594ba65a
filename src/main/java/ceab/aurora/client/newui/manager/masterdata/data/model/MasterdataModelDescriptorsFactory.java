/*
 * Maps a fixed set of descriptor names to TableModelDescriptor classes and builds a new descriptor
 * instance by name through reflection. Callers pass one of the public name constants to
 * createTableDescriptor. That method looks the name up in the private descriptors map, finds the
 * class's public one-String constructor and calls it with that same name. The map is filled once
 * by a static initializer and only read afterwards in this class, so the names a caller can use
 * are exactly the keys put there. Names that are not in the map fail with an
 * IllegalArgumentException rather than returning null.
 */
package ceab.aurora.client.newui.manager.masterdata.data.model;

import ceab.aurora.client.newui.manager.masterdata.data.model.descriptors.AuroraDistributorTypeModelDescriptor;
import ceab.aurora.client.newui.manager.masterdata.data.model.descriptors.CurrencyModelDescriptor;
import ceab.aurora.client.newui.manager.masterdata.data.model.descriptors.DeliveryAddressModelDescriptor;
import ceab.aurora.client.newui.manager.masterdata.data.model.descriptors.DistributionChannelModelDescriptor;
import ceab.aurora.client.newui.manager.masterdata.data.model.descriptors.DistributorParametersCenterModelDescriptor;
import ceab.aurora.client.newui.manager.masterdata.data.model.descriptors.DistributorParametersHeaderModelDescriptor;
import ceab.aurora.client.newui.manager.masterdata.data.model.descriptors.DistributorSettingsCenterModelDescriptor;
import ceab.aurora.client.newui.manager.masterdata.data.model.descriptors.DistributorSettingsCurrencyDescriptor;
import ceab.aurora.client.newui.manager.masterdata.data.model.descriptors.DistributorSettingsDeliveryTypesDescriptor;
import ceab.aurora.client.newui.manager.masterdata.data.model.descriptors.DistributorSettingsMainDescriptor;
import ceab.aurora.client.newui.manager.masterdata.data.model.descriptors.DistributorSettingsOrderDescriptor;
import ceab.aurora.client.newui.manager.masterdata.data.model.descriptors.DistributorSettingsRequisitesDescriptor;
import ceab.aurora.client.newui.manager.masterdata.data.model.descriptors.DistributorSettingsSapSchemaDescriptor;
import ceab.aurora.client.newui.manager.masterdata.data.model.descriptors.LegalAddressModelDescriptor;
import ceab.aurora.client.newui.manager.masterdata.data.model.descriptors.MDItemModelDescriptor;
import ceab.aurora.client.newui.manager.masterdata.data.model.descriptors.MDLevelModelDescriptor;
import ceab.aurora.client.newui.manager.masterdata.data.model.descriptors.MatDetDistrChannelHeaderModelDescriptor;
import ceab.aurora.client.newui.manager.masterdata.data.model.descriptors.MatDetDistrChannelPlantHeaderModelDescriptor;
import ceab.aurora.client.newui.manager.masterdata.data.model.descriptors.MatDetModelDescriptor;
import ceab.aurora.client.newui.manager.masterdata.data.model.descriptors.MatDetPlantHeaderModelDescriptor;
import ceab.aurora.client.newui.manager.masterdata.data.model.descriptors.MatDetPricePlantHeaderModelDescriptor;
import ceab.aurora.client.newui.manager.masterdata.data.model.descriptors.MatDetPriceTypeHeaderModelDescriptor;
import ceab.aurora.client.newui.manager.masterdata.data.model.descriptors.MatDetSalesOrgHeaderModelDescriptor;
import ceab.aurora.client.newui.manager.masterdata.data.model.descriptors.MatDetShipToHeaderModelDescriptor;
import ceab.aurora.client.newui.manager.masterdata.data.model.descriptors.MatDetSoldToHeaderModelDescriptor;
import ceab.aurora.client.newui.manager.masterdata.data.model.descriptors.PlantModelDescriptor;
import ceab.aurora.client.newui.manager.masterdata.data.model.descriptors.PriceListHeaderModelDescriptor;
import ceab.aurora.client.newui.manager.masterdata.data.model.descriptors.PriceListItemModelDescriptor;
import ceab.aurora.client.newui.manager.masterdata.data.model.descriptors.PriceListTypeModelDescriptor;
import ceab.aurora.client.newui.manager.masterdata.data.model.descriptors.ProductGroupModelDescriptor;
import ceab.aurora.client.newui.manager.masterdata.data.model.descriptors.SAPDistributorTypeModelDescriptor;
import ceab.aurora.client.newui.manager.masterdata.data.model.descriptors.SalesOrgModelDescriptor;

import core.aurora.client.newui.TableModelDescriptor;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds no instance state; every member is static, so callers use it without constructing an
 * instance.
 */
public class MasterdataModelDescriptorsFactory {
    /**
     * Each constant's value is its own name spelled out, and every constant declared here is a key
     * in the descriptors map. Any of them can therefore be passed to createTableDescriptor, and
     * that same string then reaches the descriptor's constructor.
     */
    public static final String PRODUCTGROUPMODEL_MODEL_DS = "PRODUCTGROUPMODEL_MODEL_DS";
    public static final String AURORADISTRIBUTORTYPEMODEL_MODEL_DS = "AURORADISTRIBUTORTYPEMODEL_MODEL_DS";
    public static final String SAPDISTRIBUTORTYPEMODEL_MODEL_DS = "SAPDISTRIBUTORTYPEMODEL_MODEL_DS";
    public static final String PRICE_LIST_HEADER_MODEL_DS = "PRICE_LIST_HEADER_MODEL_DS";
    public static final String PRICE_LIST_ITEM_MODEL_DS = "PRICE_LIST_ITEM_MODEL_DS";
    public static final String SALESORGMODEL_MODEL_DS = "SALESORGMODEL_MODEL_DS";
    public static final String PRICELISTTYPEMODEL_MODEL_DS = "PRICELISTTYPEMODEL_MODEL_DS";

    public static final String CURRENCYMODEL_MODEL_DS = "CURRENCYMODEL_MODEL_DS";
    public static final String MATDET_PLANT_HEADERMODEL_DS = "MATDET_PLANT_HEADERMODEL_DS";
    public static final String MATDET_PRICETYPE_HEADERMODEL_DS = "MATDET_PRICETYPE_HEADERMODEL_DS";
    public static final String MATDET_DISTR_CHANNEL_HEADERMODEL_DS = "MATDET_DISTR_CHANNEL_HEADERMODEL_DS";
    public static final String MATDET_SALES_ORG_HEADERMODEL_DS = "MATDET_SALES_ORG_HEADERMODEL_DS";
    public static final String MATDET_PRICE_PLANT_HEADERMODEL_DS = "MATDET_PRICE_PLANT_HEADERMODEL_DS";
    public static final String MATDET_DISTRCHANNEL_PLANT_HEADERMODEL_DS = "MATDET_DISTRCHANNEL_PLANT_HEADERMODEL_DS";
    public static final String MATDET_SOLDTO_HEADERMODEL_DS = "MATDET_SOLDTO_HEADERMODEL_DS";
    public static final String MATDET_SHIPTO_HEADERMODEL_DS = "MATDET_SHIPTO_HEADERMODEL_DS";
    public static final String MATDETMODEL_MODEL_DS = "MATDETMODEL_MODEL_DS";
    public static final String MD_ACTIVE_ITEMMODEL_MODEL_DS = "MD_ACTIVE_ITEMMODEL_MODEL_DS";
    public static final String MD_IMPORTED_ITEMMODEL_MODEL_DS = "MD_IMPORTED_ITEMMODEL_MODEL_DS";
    public static final String DISTRIBUTIONCHANNELMODEL_MODEL_DS = "DISTRIBUTIONCHANNELMODEL_MODEL_DS";
    public static final String PLANTMODEL_MODEL_DS = "PLANTMODEL_MODEL_DS";
    public static final String DISTRIBUTORPARAMETERSHEADERMODEL_MODEL_DS = "DISTRIBUTORPARAMETERSHEADERMODEL_MODEL_DS";
    public static final String DISTRIBUTORPARAMETERSCENTERMODEL_MODEL_DS = "DISTRIBUTORPARAMETERSCENTERMODEL_MODEL_DS";
    public static final String DISTRIBUTORPARAMETERSBOTTOMMODEL_MODEL_DS = "DISTRIBUTORPARAMETERSBOTTOMMODEL_MODEL_DS";
    public static final String DISTRIBUTORSETTINGSCENTERMODEL_MODEL_DS = "DISTRIBUTORSETTINGSCENTERMODEL_MODEL_DS";
    public static final String DISTRIBUTORSETTINGSBOTTOMMODEL_MODEL_DS = "DISTRIBUTORSETTINGSBOTTOMMODEL_MODEL_DS";

    /**
     * HashMap matches keys as whole strings, so a new name added among these constants also needs
     * its own put entry below, or createTableDescriptor rejects it.
     */
    public static final String DISTRIBUTORSETTINGSCURRENCY_DS = "DISTRIBUTORSETTINGSCURRENCY_DS"	;
    public static final String DISTRIBUTORSETTINGSDELIVERYTYPES_DS = "DISTRIBUTORSETTINGSDELIVERYTYPES_DS"	;
    public static final String DISTRIBUTORSETTINGSMAIN_DS = "DISTRIBUTORSETTINGSMAIN_DS"	;
    public static final String DISTRIBUTORSETTINGSORDER_DS = "DISTRIBUTORSETTINGSORDER_DS"	;
    public static final String DISTRIBUTORSETTINGSREQUISITES_DS = "DISTRIBUTORSETTINGSREQUISITES_DS"	;
    public static final String DISTRIBUTORSETTINGSSAPSCHEMA_DS = "DISTRIBUTORSETTINGSSAPSCHEMA_DS"	;

    public static final String MDLEVELMODEL_MODEL_DS = "MDLEVELMODEL_MODEL_DS";



    /*
    Allowed descriptors
     */
    private static final Map<String,Class> descriptors = new HashMap<String,Class>(){{
        // The map is built with double-brace initialization: an anonymous HashMap subclass whose
        // instance initializer runs these put calls once, when the class is loaded. Values are raw
        // Class objects. A duplicate key would silently overwrite the earlier entry. Nothing here
        // checks that a value class is a TableModelDescriptor or has a String constructor, so such
        // mistakes only show up when createTableDescriptor is called.
        put(MDLEVELMODEL_MODEL_DS, MDLevelModelDescriptor.class);
        // The imported and active item names share MDItemModelDescriptor, and the two instances
        // differ only by the name string passed to the constructor. For example,
        // createTableDescriptor(MD_ACTIVE_ITEMMODEL_MODEL_DS) builds new
        // MDItemModelDescriptor("MD_ACTIVE_ITEMMODEL_MODEL_DS").
        put(MD_IMPORTED_ITEMMODEL_MODEL_DS, MDItemModelDescriptor.class);
        put(MD_ACTIVE_ITEMMODEL_MODEL_DS, MDItemModelDescriptor.class);
        put(DISTRIBUTIONCHANNELMODEL_MODEL_DS, DistributionChannelModelDescriptor.class);
        // The settings BOTTOM name resolves to DeliveryAddressModelDescriptor rather than a
        // DistributorSettings class, while the parameters BOTTOM name further down resolves to
        // LegalAddressModelDescriptor.
        put(DISTRIBUTORSETTINGSBOTTOMMODEL_MODEL_DS, DeliveryAddressModelDescriptor.class);
        put(DISTRIBUTORSETTINGSCURRENCY_DS, DistributorSettingsCurrencyDescriptor.class	);
        put(DISTRIBUTORSETTINGSDELIVERYTYPES_DS, DistributorSettingsDeliveryTypesDescriptor.class	);
        put(DISTRIBUTORSETTINGSMAIN_DS, DistributorSettingsMainDescriptor.class	);
        put(DISTRIBUTORSETTINGSORDER_DS, DistributorSettingsOrderDescriptor.class	);
        put(DISTRIBUTORSETTINGSREQUISITES_DS, DistributorSettingsRequisitesDescriptor.class	);
        put(DISTRIBUTORSETTINGSSAPSCHEMA_DS, DistributorSettingsSapSchemaDescriptor.class	);
        put(DISTRIBUTORSETTINGSCENTERMODEL_MODEL_DS, DistributorSettingsCenterModelDescriptor.class	);
        put(DISTRIBUTORPARAMETERSHEADERMODEL_MODEL_DS,DistributorParametersHeaderModelDescriptor.class);
        put(DISTRIBUTORPARAMETERSCENTERMODEL_MODEL_DS,DistributorParametersCenterModelDescriptor.class);
        put(DISTRIBUTORPARAMETERSBOTTOMMODEL_MODEL_DS,LegalAddressModelDescriptor.class);
        put(PLANTMODEL_MODEL_DS, PlantModelDescriptor.class);
        put(MATDET_PLANT_HEADERMODEL_DS, MatDetPlantHeaderModelDescriptor.class);
        put(MATDET_PRICETYPE_HEADERMODEL_DS, MatDetPriceTypeHeaderModelDescriptor.class);
        put(MATDET_DISTR_CHANNEL_HEADERMODEL_DS, MatDetDistrChannelHeaderModelDescriptor.class);
        put(MATDET_SALES_ORG_HEADERMODEL_DS, MatDetSalesOrgHeaderModelDescriptor.class);
        put(MATDET_PRICE_PLANT_HEADERMODEL_DS, MatDetPricePlantHeaderModelDescriptor.class);
        put(MATDET_DISTRCHANNEL_PLANT_HEADERMODEL_DS, MatDetDistrChannelPlantHeaderModelDescriptor.class);
        put(MATDET_SOLDTO_HEADERMODEL_DS, MatDetSoldToHeaderModelDescriptor.class);
        put(MATDET_SHIPTO_HEADERMODEL_DS, MatDetShipToHeaderModelDescriptor.class);
        put(MATDETMODEL_MODEL_DS, MatDetModelDescriptor.class);

        put(SALESORGMODEL_MODEL_DS, SalesOrgModelDescriptor.class);
        put(PRICELISTTYPEMODEL_MODEL_DS, PriceListTypeModelDescriptor.class);        
        put(CURRENCYMODEL_MODEL_DS, CurrencyModelDescriptor.class);
        put(AURORADISTRIBUTORTYPEMODEL_MODEL_DS, AuroraDistributorTypeModelDescriptor.class);
        put(SAPDISTRIBUTORTYPEMODEL_MODEL_DS, SAPDistributorTypeModelDescriptor.class);
        put(PRODUCTGROUPMODEL_MODEL_DS, ProductGroupModelDescriptor.class);
        put(PRICE_LIST_HEADER_MODEL_DS, PriceListHeaderModelDescriptor.class);
        put(PRICE_LIST_ITEM_MODEL_DS, PriceListItemModelDescriptor.class);
        
    }};


    /**
     * Returns a new descriptor on every call, never a cached one. A null or unknown name finds no
     * map entry and throws IllegalArgumentException with the name in the message ("null" for a
     * null name). The checked exceptions come from reflection: NoSuchMethodException when there is
     * no public String constructor, InstantiationException when the class is abstract,
     * IllegalAccessException when the constructor cannot be accessed, and
     * InvocationTargetException wrapping anything the constructor itself throws.
     */
    public static TableModelDescriptor createTableDescriptor(String descriptorName) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        Class c = descriptors.get(descriptorName);
        if (c!=null) {
            // getConstructor finds only public constructors whose single parameter is exactly
            // String.
            Constructor konstructor = c.getConstructor(String.class);
            // The cast is unchecked at compile time because the map holds raw Class values. A
            // mapped class that is not assignable to TableModelDescriptor throws
            // ClassCastException here, after the object has already been constructed.
            return (TableModelDescriptor) konstructor.newInstance(descriptorName);
        }
        else throw new IllegalArgumentException("Descriptor with name="+descriptorName+ " doesn't exist!");
    }
}
