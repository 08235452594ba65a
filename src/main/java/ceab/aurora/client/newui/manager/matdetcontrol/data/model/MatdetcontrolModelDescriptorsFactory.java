/*
 * Builds table model descriptors by name: a fixed table pairs text keys with descriptor classes,
 * and one static method turns a key into a new instance of the matching class. Every public String
 * constant here is a key, and its value is also the exact text passed to the constructor of the
 * descriptor it builds. The lookup table is a static map filled once while the class initializes
 * and only read after that, by createTableDescriptor. A call finds the class for the key, gets its
 * public constructor that takes one String, and invokes it with that same key, so each call
 * returns a new object and nothing is cached.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model;

import ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors.AvailableMaterialModelDescriptor;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors.AvailableMaterialsDistributorModelDescriptor;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors.DistrChannelFilterListDesriptor;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors.ManagerMatDetControlDistrChHeaderModelDescriptor;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors.ManagerMatDetControlDistrChListModelDescriptor;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors.ManagerMatDetControlEditForPlantModelDescriptor;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors.ManagerMatDetControlEditForShipToModelDescriptor;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors.ManagerMatDetControlEditForSoldToModelDescriptor;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors.ManagerMatDetControlEditModelDescriptor;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors.ManagerMatDetControlFilterListDescriptor;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors.ManagerMatDetControlForDistrChannelPlantAssignmentHeaderModelDescriptor;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors.ManagerMatDetControlForDistrChannelPlantAssignmentModelDescriptor;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors.ManagerMatDetControlForPlantAssignmentHeaderModelDescriptor;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors.ManagerMatDetControlForPlantAssignmentMatDetModelDescriptor;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors.ManagerMatDetControlForPriceListPlantAssignmentHeaderModelDescriptor;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors.ManagerMatDetControlForPriceListPlantAssignmentMatDetModelDescriptor;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors.ManagerMatDetControlForRegionalPriceListAssignmentHeaderModelDescriptor;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors.ManagerMatDetControlForRegionalPriceListAssignmentModelDescriptor;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors.ManagerMatDetControlForShipToAssignmentHeaderModelDescriptor;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors.ManagerMatDetControlForShipToAssignmentMatDetModelDescriptor;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors.ManagerMatDetControlForSoldToAssignmentHeaderModelDescriptor;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors.ManagerMatDetControlForSoldToAssignmentMatDetModelDescriptor;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors.ManagerMatDetControlHistoryFilterListDescriptor;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors.ManagerMatDetControlHistoryListDetListModelDescriptor;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors.ManagerMatDetControlHistoryListHeaderModelDescriptor;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors.ManagerMatDetControlHistoryListPrefilterModelDescriptor;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors.ManagerMatDetControlLevelFilterListDescriptor;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors.ManagerMatDetControlLevelModelDescriptor;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors.ManagerMatDetControlListDetListModelDescriptor;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors.ManagerMatDetControlListHeaderModelDescriptor;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors.ManagerMatDetControlListPrefilterModelDescriptor;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors.ManagerMatDetControlLockRepForDistrChModelDescriptor;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors.ManagerMatDetControlLockRepForPlantModelDescriptor;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors.ManagerMatDetControlLockRepForPriceListPlantAssignmentModelDescriptor;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors.ManagerMatDetControlLockRepForRegionalPriceListAssignmentModelDescriptor;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors.ManagerMatDetControlLockRepForSalesOrgModelDescriptor;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors.ManagerMatDetControlLockRepForShipToModelDescriptor;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors.ManagerMatDetControlLockRepForSoldToModelDescriptor;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors.ManagerMatDetControlRawCreateForDistrChModelDescriptor;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors.ManagerMatDetControlRawCreateForDistrChannelPlantAssignmentModelDescriptor;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors.ManagerMatDetControlRawCreateForPlantModelDescriptor;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors.ManagerMatDetControlRawCreateForPriceListPlantAssignmentModelDescriptor;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors.ManagerMatDetControlRawCreateForRegionalPriceListAssignmentModelDescriptor;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors.ManagerMatDetControlRawCreateForSalesOrgModelDescriptor;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors.ManagerMatDetControlRawCreateForShipToModelDescriptor;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors.ManagerMatDetControlRawCreateForSoldToModelDescriptor;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors.ManagerMatDetControlRawEditForDistrChModelDescriptor;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors.ManagerMatDetControlRawEditForDistrChannelPlantAssignmentModelDescriptor;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors.ManagerMatDetControlRawEditForPlantModelDescriptor;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors.ManagerMatDetControlRawEditForPriceListPlantAssignmentModelDescriptor;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors.ManagerMatDetControlRawEditForRegionalPriceListAssignmentModelDescriptor;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors.ManagerMatDetControlRawEditForSalesOrgModelDescriptor;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors.ManagerMatDetControlRawEditForShipToModelDescriptor;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors.ManagerMatDetControlRawEditForSoldToModelDescriptor;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors.ManagerMatDetControlRawLockRepForDistrChannelPlantAssignmentModelDescriptor;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors.ManagerMatDetControlRepCodeModelDescriptor;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors.ManagerMatDetControlSalesOrgHeaderModelDescriptor;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors.ManagerMatDetControlSalesOrgListModelDescriptor;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors.ManagerMatDetControlShowErrorsModelDescriptor;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors.PlantFilterListDesriptor;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors.PriceListTypeFilterListDescriptor;
import ceab.aurora.client.newui.manager.matdetcontrol.data.model.descriptors.ProductListModelDescriptor;

import core.aurora.client.newui.TableModelDescriptor;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

/**
 * All members are static and no instance state is read anywhere, so callers use the constants and
 * createTableDescriptor directly. Adding a descriptor takes two steps in step with each other:
 * declare a constant whose value is unique among the keys, then put it in the map with its class.
 * A constant without a map entry makes createTableDescriptor throw IllegalArgumentException.
 */
public class MatdetcontrolModelDescriptorsFactory {

    /**
     * The value of each constant, not its Java name, is what the map compares with String.equals,
     * so every character and its case count. These three keys and the one below serve the main
     * list: a header model, a detail list model and a prefilter model, each registered to its own
     * descriptor class.
     */
    public static final String MANAGERMATDETCONTROLLISTHEADERMODEL_MODEL_DS = "MANAGERMATDETCONTROLLISTHEADERMODEL_MODEL_DS";
    public static final String MANAGERMATDETCONTROLLISTDETLISTMODEL_MODEL_DS = "MANAGERMATDETCONTROLLISTDETLISTMODEL_MODEL_DS";
    public static final String MANAGERMATDETCONTROLLISTPREFILTERMODEL_MODEL_DS = "MANAGERMATDETCONTROLLISTPREFILTERMODEL_MODEL_DS";
    /**
     * The text of this value ends with a space, and that space is part of the key. A caller that
     * types the text without it gets IllegalArgumentException, so pass the constant itself.
     */
    public static final String MANAGERMATDETCONTROLLISTPREFILTERMODEL_MODEL_LIST_DS = "MANAGERMATDETCONTROLLISTPREFILTERMODEL_MODEL_LIST_DS ";


    /**
     * The level model and its list counterpart are separate keys, and the map sends them to two
     * different descriptor classes, so one cannot stand in for the other.
     */
    public static final String MANAGERMATDETCONTROLLEVELMODEL_MODEL_DS = "MANAGERMATDETCONTROLLEVELMODEL_MODEL_DS";
    public static final String MANAGERMATDETCONTROLLEVELMODEL_MODEL_LIST_DS = "MANAGERMATDETCONTROLLEVELMODEL_MODEL_LIST_DS";

    /**
     * The rep code key stands alone; no list or header partner is declared for it.
     */
    public static final String MANAGERMATDETCONTROLREPCODEMODEL_MODEL_DS = "MANAGERMATDETCONTROLREPCODEMODEL_MODEL_DS";

    /**
     * The value here is shorter than the constant's name, so the descriptor built for this key
     * receives the text DISTRIBUTOR_MODEL_DS. Any code that compares a descriptor's name with text
     * must use that value, not the Java name.
     */
    public static final String AVAILABLE_MATERIALS_DISTRIBUTOR_MODEL_DS = "DISTRIBUTOR_MODEL_DS";

    public static final String AVAILABLE_MATERIALS_MODEL_DS = "AVAILABLE_MATERIALS_MODEL_DS";

    /**
     * This edit key is separate from the per-target edit keys declared further down (plant,
     * ship-to, sold-to). Each of those maps to its own class.
     */
    public static final String MANAGERMATDETCONTROLEDITMODEL_MODEL_DS = "MANAGERMATDETCONTROLEDITMODEL_MODEL_DS";

    /**
     * From here on, assignment keys come in pairs: a header key and a detail key (MATDET or plain
     * MODEL) for the same assignment kind. Each half has its own map entry and class, so a new
     * assignment kind needs two constants and two puts.
     */
    public static final String MANAGERMATDETCONTROLFORPLANTASSIGNMENTHEADERMODEL_MODEL_DS = "MANAGERMATDETCONTROLFORPLANTASSIGNMENTHEADERMODEL_MODEL_DS";
    public static final String MANAGERMATDETCONTROLFORPLANTASSIGNMENTMATDETMODEL_MODEL_DS = "MANAGERMATDETCONTROLFORPLANTASSIGNMENTMATDETMODEL_MODEL_DS";

    public static final String MANAGERMATDETCONTROLFORDISTRCHANNELPLANTASSIGNMENTHEADERMODEL_MODEL_DS = "MANAGERMATDETCONTROLFORDISTRCHANNELPLANTASSIGNMENTHEADERMODEL_MODEL_DS";
    public static final String MANAGERMATDETCONTROLFORDISTRCHANNELPLANTASSIGNMENTMODEL_MODEL_DS = "MANAGERMATDETCONTROLFORDISTRCHANNELPLANTASSIGNMENTMODEL_MODEL_DS";

    /**
     * The regional price list pair has the same header/detail shape as the plant and distribution
     * channel pairs above. Its detail key ends in MODEL rather than MATDETMODEL, and lookups have
     * to match that text exactly.
     */
    public static final String MANAGERMATDETCONTROLFORREGIONALPRICELISTASSIGNMENTHEADERMODEL_MODEL_DS = "MANAGERMATDETCONTROLFORREGIONALPRICELISTASSIGNMENTHEADERMODEL_MODEL_DS";
    public static final String MANAGERMATDETCONTROLFORREGIONALPRICELISTASSIGNMENTMODEL_MODEL_DS = "MANAGERMATDETCONTROLFORREGIONALPRICELISTASSIGNMENTMODEL_MODEL_DS";

    /**
     * In both of these constants the string value is not a letter-for-letter copy of the Java
     * name. The value is what the map stores and what the built descriptor receives, so text
     * written to match the name will not find an entry. Use the constants.
     */
    public static final String MANAGERMATDETCONTROLFORPRICELISTPLANTASSIGNMENTHEADERMODEL_MODEL_DS = "MANAGERMATDETCONTROLFORRICELISTPLANTASSIGNMENTHEADERMODEL_MODEL_DS";
    public static final String MANAGERMATDETCONTROLFORPRICELISTPLANTASSIGNMENTMATDETMODEL_MODEL_DS = "MANAGERMATDETCONTROLFORRICELISTPLANTASSIGNMENTMATDETMODEL_MODEL_DS";

    /**
     * These are header and list keys for distribution channels, kept apart from the distribution
     * channel plant assignment pair declared above. They map to different classes.
     */
    public static final String MANAGERMATDETCONTROLDISTRCHHEADERMODEL_MODEL_DS = "MANAGERMATDETCONTROLDISTRCHHEADERMODEL_MODEL_DS";
    public static final String MANAGERMATDETCONTROLDISTRCHLISTMODEL_MODEL_DS = "MANAGERMATDETCONTROLDISTRCHLISTMODEL_MODEL_DS";

    public static final String MANAGERMATDETCONTROLFORSOLDTOASSIGNMENTHEADERMODEL_MODEL_DS = "MANAGERMATDETCONTROLFORSOLDTOASSIGNMENTHEADERMODEL_MODEL_DS";
    public static final String MANAGERMATDETCONTROLFORSOLDTOASSIGNMENTMATDETMODEL_MODEL_DS = "MANAGERMATDETCONTROLFORSOLDTOASSIGNMENTMATDETMODEL_MODEL_DS";

    public static final String MANAGERMATDETCONTROLFORSHIPTOASSIGNMENTHEADERMODEL_MODEL_DS = "MANAGERMATDETCONTROLFORSHIPTOASSIGNMENTHEADERMODEL_MODEL_DS";
    public static final String MANAGERMATDETCONTROLFORSHIPTOASSIGNMENTMATDETMODEL_MODEL_DS = "MANAGERMATDETCONTROLFORSHIPTOASSIGNMENTMATDETMODEL_MODEL_DS";

    /**
     * The sales org header and list pair follows the same two-key pattern as the distribution
     * channel pair.
     */
    public static final String MANAGERMATDETCONTROLSALESORGHEADERMODEL_MODEL_DS = "MANAGERMATDETCONTROLSALESORGHEADERMODEL_MODEL_DS";
    public static final String MANAGERMATDETCONTROLSALESORGLISTMODEL_MODEL_DS = "MANAGERMATDETCONTROLSALESORGLISTMODEL_MODEL_DS";

    /**
     * Keys whose values contain RAWEDIT, RAWCREATE, EDIT or LOCKREP are kept per target:
     * distribution channel, plant, sales org, ship-to, sold-to and the assignment kinds. Each one
     * has its own descriptor class in the map.
     */
    public static final String MANAGERMATDETCONTROLRAWEDITFORDISTRCHMODEL_MODEL_DS = "MANAGERMATDETCONTROLRAWEDITFORDISTRCHMODEL_MODEL_DS";
    /**
     * This is a filter search list key. It and the plant and price list type filter keys below
     * each map to a class of their own.
     */
    public static final String DISTR_CHANNEL_FILTER_SEARCH_LIST_DS = "DISTR_CHANNEL_FILTER_SEARCH_LIST_DS";

    public static final String MANAGERMATDETCONTROLRAWCREATEFORDISTRCHMODEL_MODEL_DS = "MANAGERMATDETCONTROLRAWCREATEFORDISTRCHMODEL_MODEL_DS";

    public static final String PRODUCTS_LIST_ITEM_MODEL_DS = "PRODUCTS_LIST_ITEM_MODEL_DS";

    public static final String PLANT_FILTER_SEARCH_LIST_DS = "PLANT_FILTER_SEARCH_LIST_DS";

    /**
     * Plant has four keys: raw create, raw edit, edit and lock rep. The map registers all four,
     * though in a different order from these declarations, which does not matter for a hash
     * lookup.
     */
    public static final String MANAGERMATDETCONTROLRAWCREATEFORPLANTMODEL_MODEL_DS = "MANAGERMATDETCONTROLRAWCREATEFORPLANTMODEL_MODEL_DS";

    public static final String MANAGERMATDETCONTROLRAWEDITFORPLANTMODEL_MODEL_DS = "MANAGERMATDETCONTROLRAWEDITFORPLANTMODEL_MODEL_DS";

    public static final String MANAGERMATDETCONTROLEDITFORPLANTMODEL_MODEL_DS = "MANAGERMATDETCONTROLEDITFORPLANTMODEL_MODEL_DS";

    public static final String MANAGERMATDETCONTROLLOCKREPFORPLANTMODEL_MODEL_DS = "MANAGERMATDETCONTROLLOCKREPFORPLANTMODEL_MODEL_DS";

    /**
     * Sales org has raw create here and raw edit and lock rep further down. No plain edit key is
     * declared for it, so asking for one fails with IllegalArgumentException.
     */
    public static final String MANAGERMATDETCONTROLRAWCREATEFORSALESORGMODEL_MODEL_DS = "MANAGERMATDETCONTROLRAWCREATEFORSALESORGMODEL_MODEL_DS";

    /**
     * Ship-to has the same four-key set as plant and sold-to: raw create, raw edit, edit and lock
     * rep.
     */
    public static final String MANAGERMATDETCONTROLRAWCREATEFORSHIPTOMODEL_MODEL_DS = "MANAGERMATDETCONTROLRAWCREATEFORSHIPTOMODEL_MODEL_DS";
    public static final String MANAGERMATDETCONTROLRAWEDITFORSHIPTOMODEL_MODEL_DS = "MANAGERMATDETCONTROLRAWEDITFORSHIPTOMODEL_MODEL_DS";
    public static final String MANAGERMATDETCONTROLEDITFORSHIPTOMODEL_MODEL_DS = "MANAGERMATDETCONTROLEDITFORSHIPTOMODEL_MODEL_DS";
    public static final String MANAGERMATDETCONTROLLOCKREPFORSHIPTOMODEL_MODEL_DS = "MANAGERMATDETCONTROLLOCKREPFORSHIPTOMODEL_MODEL_DS";
    /**
     * The lock rep key for distribution channels sits among the ship-to keys, but it is an
     * independent entry mapped to its own class.
     */
    public static final String MANAGERMATDETCONTROLLOCKREPFORDISTRCHMODEL_MODEL_DS = "MANAGERMATDETCONTROLLOCKREPFORDISTRCHMODEL_MODEL_DS";

    public static final String MANAGERMATDETCONTROLRAWEDITFORSALESORGMODEL_MODEL_DS = "MANAGERMATDETCONTROLRAWEDITFORSALESORGMODEL_MODEL_DS";
    public static final String MANAGERMATDETCONTROLLOCKREPFORSALESORGMODEL_MODEL_DS = "MANAGERMATDETCONTROLLOCKREPFORSALESORGMODEL_MODEL_DS";

    /**
     * The third key of this trio uses a RAWLOCKREP prefix, while the other targets use LOCKREP.
     * Each value is distinct, so all three resolve to separate classes.
     */
    public static final String MANAGERMATDETCONTROLRAWCREATEFORDISTRCHANNELPLANTASSIGNMENTMODEL_MODEL_DS = "MANAGERMATDETCONTROLRAWCREATEFORDISTRCHANNELPLANTASSIGNMENTMODEL_MODEL_DS";
    public static final String MANAGERMATDETCONTROLRAWEDITFORDISTRCHANNELPLANTASSIGNMENTMODEL_MODEL_DS = "MANAGERMATDETCONTROLRAWEDITFORDISTRCHANNELPLANTASSIGNMENTMODEL_MODEL_DS";
    public static final String MANAGERMATDETCONTROLRAWLOCKREPFORDISTRCHANNELPLANTASSIGNMENTMODEL_MODEL_DS = "MANAGERMATDETCONTROLRAWLOCKREPFORDISTRCHANNELPLANTASSIGNMENTMODEL_MODEL_DS";

    public static final String MANAGERMATDETCONTROLRAWCREATEFORREGIONALPRICELISTASSIGNMENTMODEL_MODEL_DS = "MANAGERMATDETCONTROLRAWCREATEFORREGIONALPRICELISTASSIGNMENTMODEL_MODEL_DS";

    /**
     * This filter search list key is declared between the regional price list keys but is
     * unrelated to them in the map.
     */
    public static final String PRICELIST_TYPE_FILTER_SEARCH_LIST_DS = "PRICELIST_TYPE_FILTER_SEARCH_LIST_DS";

    public static final String MANAGERMATDETCONTROLRAWEDITFORREGIONALPRICELISTASSIGNMENTMODEL_MODEL_DS = "MANAGERMATDETCONTROLRAWEDITFORREGIONALPRICELISTASSIGNMENTMODEL_MODEL_DS";
    public static final String MANAGERMATDETCONTROLLOCKREPFORREGIONALPRICELISTASSIGNMENTMODEL_MODEL_DS = "MANAGERMATDETCONTROLLOCKREPFORREGIONALPRICELISTASSIGNMENTMODEL_MODEL_DS";
    /**
     * Raw create for the price list plant assignment is declared here, while its raw edit and lock
     * rep keys come after the sold-to block. All three are still registered in the map.
     */
    public static final String MANAGERMATDETCONTROLRAWCREATEFORPRICELISTPLANTASSIGNMENTMODEL_MODEL_DS = "MANAGERMATDETCONTROLRAWCREATEFORPRICELISTPLANTASSIGNMENTMODEL_MODEL_DS";

    /**
     * Sold-to has four keys: raw create, raw edit, edit and lock rep, each registered to its own
     * class.
     */
    public static final String MANAGERMATDETCONTROLRAWCREATEFORSOLDTOMODEL_MODEL_DS = "MANAGERMATDETCONTROLRAWCREATEFORSOLDTOMODEL_MODEL_DS";
    public static final String MANAGERMATDETCONTROLRAWEDITFORSOLDTOMODEL_MODEL_DS = "MANAGERMATDETCONTROLRAWEDITFORSOLDTOMODEL_MODEL_DS";
    public static final String MANAGERMATDETCONTROLEDITFORSOLDTOMODEL_MODEL_DS = "MANAGERMATDETCONTROLEDITFORSOLDTOMODEL_MODEL_DS";
    public static final String MANAGERMATDETCONTROLLOCKREPFORSOLDTOMODEL_MODEL_DS = "MANAGERMATDETCONTROLLOCKREPFORSOLDTOMODEL_MODEL_DS";


    public static final String MANAGERMATDETCONTROLRAWEDITFORPRICELISTPLANTASSIGNMENTMODEL_MODEL_DS = "MANAGERMATDETCONTROLRAWEDITFORPRICELISTPLANTASSIGNMENTMODEL_MODEL_DS";
    public static final String MANAGERMATDETCONTROLLOCKREPFORPRICELISTPLANTASSIGNMENTMODEL_MODEL_DS = "MANAGERMATDETCONTROLLOCKREPFORPRICELISTPLANTASSIGNMENTMODEL_MODEL_DS";

    /**
     * The show errors key has a single entry and no list or header partner.
     */
    public static final String MANAGERMATDETCONTROLSHOWERRORSMODEL_MODEL_DS = "MANAGERMATDETCONTROLSHOWERRORSMODEL_MODEL_DS";

    /**
     * The history list uses the same header, detail list, prefilter and prefilter list shape as
     * the main list. The first three are put at the top of the map and the list key at the very
     * end.
     */
    public static final String MANAGERMATDETCONTROLHISTORYLISTHEADERMODEL_MODEL_DS = "MANAGERMATDETCONTROLHISTORYLISTHEADERMODEL_MODEL_DS";
    public static final String MANAGERMATDETCONTROLHISTORYLISTDETLISTMODEL_MODEL_DS = "MANAGERMATDETCONTROLHISTORYLISTDETLISTMODEL_MODEL_DS";
    public static final String MANAGERMATDETCONTROLHISTORYLISTPREFILTERMODEL_MODEL_DS = "MANAGERMATDETCONTROLHISTORYLISTPREFILTERMODEL_MODEL_DS";
    public static final String MANAGERMATDETCONTROLHISTORYLISTPREFILTERMODEL_MODEL_LIST_DS = "MANAGERMATDETCONTROLHISTORYLISTPREFILTERMODEL_MODEL_LIST_DS";

    // Descriptor name -> descriptor class; each class is instantiated through its (String name) constructor.
    private static final Map<String, Class> descriptors = new HashMap<String, Class>() {{
        // These puts run inside an instance initializer of an anonymous HashMap subclass, and that
        // initializer runs once during static initialization of the factory. The order of puts
        // does not affect lookup. Putting a key that is already present silently replaces the
        // earlier class, so a new constant must not repeat an existing value.
        put(MANAGERMATDETCONTROLHISTORYLISTPREFILTERMODEL_MODEL_DS, ManagerMatDetControlHistoryListPrefilterModelDescriptor.class);
        put(MANAGERMATDETCONTROLHISTORYLISTHEADERMODEL_MODEL_DS, ManagerMatDetControlHistoryListHeaderModelDescriptor.class);
        put(MANAGERMATDETCONTROLHISTORYLISTDETLISTMODEL_MODEL_DS, ManagerMatDetControlHistoryListDetListModelDescriptor.class);

        put(MANAGERMATDETCONTROLLISTHEADERMODEL_MODEL_DS, ManagerMatDetControlListHeaderModelDescriptor.class);
        put(MANAGERMATDETCONTROLLISTDETLISTMODEL_MODEL_DS, ManagerMatDetControlListDetListModelDescriptor.class);
        put(MANAGERMATDETCONTROLLISTPREFILTERMODEL_MODEL_DS, ManagerMatDetControlListPrefilterModelDescriptor.class);
        // The prefilter list key maps to a FilterList descriptor class, not to the prefilter model
        // class registered just above. Model and list keys of the main list build different
        // objects.
        put(MANAGERMATDETCONTROLLISTPREFILTERMODEL_MODEL_LIST_DS, ManagerMatDetControlFilterListDescriptor.class);

        put(MANAGERMATDETCONTROLLEVELMODEL_MODEL_DS, ManagerMatDetControlLevelModelDescriptor.class);
        // As with the prefilter pair, the level list key maps to a FilterList class and the level
        // model key maps to a model class.
        put(MANAGERMATDETCONTROLLEVELMODEL_MODEL_LIST_DS, ManagerMatDetControlLevelFilterListDescriptor.class);

        put(MANAGERMATDETCONTROLREPCODEMODEL_MODEL_DS, ManagerMatDetControlRepCodeModelDescriptor.class);

        // This entry is stored under the text DISTRIBUTOR_MODEL_DS, which is the constant's value.
        // Looking up the constant's Java name as text would miss it.
        put(AVAILABLE_MATERIALS_DISTRIBUTOR_MODEL_DS, AvailableMaterialsDistributorModelDescriptor.class);

        put(AVAILABLE_MATERIALS_MODEL_DS, AvailableMaterialModelDescriptor.class);

        put(MANAGERMATDETCONTROLEDITMODEL_MODEL_DS, ManagerMatDetControlEditModelDescriptor.class);


        // From here the assignment pairs are registered header first and detail second. Each class
        // must have a public constructor taking one String, or createTableDescriptor fails for
        // that key.
        put(MANAGERMATDETCONTROLFORPLANTASSIGNMENTHEADERMODEL_MODEL_DS, ManagerMatDetControlForPlantAssignmentHeaderModelDescriptor.class);
        put(MANAGERMATDETCONTROLFORPLANTASSIGNMENTMATDETMODEL_MODEL_DS, ManagerMatDetControlForPlantAssignmentMatDetModelDescriptor.class);

        put(MANAGERMATDETCONTROLFORDISTRCHANNELPLANTASSIGNMENTHEADERMODEL_MODEL_DS, ManagerMatDetControlForDistrChannelPlantAssignmentHeaderModelDescriptor.class);
        put(MANAGERMATDETCONTROLFORDISTRCHANNELPLANTASSIGNMENTMODEL_MODEL_DS, ManagerMatDetControlForDistrChannelPlantAssignmentModelDescriptor.class);

        put(MANAGERMATDETCONTROLFORREGIONALPRICELISTASSIGNMENTHEADERMODEL_MODEL_DS, ManagerMatDetControlForRegionalPriceListAssignmentHeaderModelDescriptor.class);
        put(MANAGERMATDETCONTROLFORREGIONALPRICELISTASSIGNMENTMODEL_MODEL_DS, ManagerMatDetControlForRegionalPriceListAssignmentModelDescriptor.class);

        // These two entries are stored under the values declared for the price list plant
        // assignment constants, not under text built from the constant names.
        put(MANAGERMATDETCONTROLFORPRICELISTPLANTASSIGNMENTHEADERMODEL_MODEL_DS, ManagerMatDetControlForPriceListPlantAssignmentHeaderModelDescriptor.class);
        put(MANAGERMATDETCONTROLFORPRICELISTPLANTASSIGNMENTMATDETMODEL_MODEL_DS, ManagerMatDetControlForPriceListPlantAssignmentMatDetModelDescriptor.class);

        put(MANAGERMATDETCONTROLDISTRCHHEADERMODEL_MODEL_DS, ManagerMatDetControlDistrChHeaderModelDescriptor.class);
        put(MANAGERMATDETCONTROLDISTRCHLISTMODEL_MODEL_DS, ManagerMatDetControlDistrChListModelDescriptor.class);

        put(MANAGERMATDETCONTROLFORSOLDTOASSIGNMENTHEADERMODEL_MODEL_DS, ManagerMatDetControlForSoldToAssignmentHeaderModelDescriptor.class);
        put(MANAGERMATDETCONTROLFORSOLDTOASSIGNMENTMATDETMODEL_MODEL_DS, ManagerMatDetControlForSoldToAssignmentMatDetModelDescriptor.class);

        put(MANAGERMATDETCONTROLFORSHIPTOASSIGNMENTHEADERMODEL_MODEL_DS, ManagerMatDetControlForShipToAssignmentHeaderModelDescriptor.class);
        put(MANAGERMATDETCONTROLFORSHIPTOASSIGNMENTMATDETMODEL_MODEL_DS, ManagerMatDetControlForShipToAssignmentMatDetModelDescriptor.class);

        put(MANAGERMATDETCONTROLSALESORGHEADERMODEL_MODEL_DS, ManagerMatDetControlSalesOrgHeaderModelDescriptor.class);
        put(MANAGERMATDETCONTROLSALESORGLISTMODEL_MODEL_DS, ManagerMatDetControlSalesOrgListModelDescriptor.class);

        // The raw edit and raw create entries for distribution channels are split by the filter
        // list entry. Position has no meaning in a hash map.
        put(MANAGERMATDETCONTROLRAWEDITFORDISTRCHMODEL_MODEL_DS, ManagerMatDetControlRawEditForDistrChModelDescriptor.class);

        put(DISTR_CHANNEL_FILTER_SEARCH_LIST_DS, DistrChannelFilterListDesriptor.class);

        put(MANAGERMATDETCONTROLRAWCREATEFORDISTRCHMODEL_MODEL_DS, ManagerMatDetControlRawCreateForDistrChModelDescriptor.class);

        // The products list item key maps to ProductListModelDescriptor, and it is built the same
        // way as every other entry: one String argument equal to the key.
        put(PRODUCTS_LIST_ITEM_MODEL_DS, ProductListModelDescriptor.class);

        put(PLANT_FILTER_SEARCH_LIST_DS, PlantFilterListDesriptor.class);

        put(MANAGERMATDETCONTROLRAWCREATEFORPLANTMODEL_MODEL_DS, ManagerMatDetControlRawCreateForPlantModelDescriptor.class);

        put(MANAGERMATDETCONTROLRAWEDITFORPLANTMODEL_MODEL_DS, ManagerMatDetControlRawEditForPlantModelDescriptor.class);

        put(MANAGERMATDETCONTROLLOCKREPFORPLANTMODEL_MODEL_DS, ManagerMatDetControlLockRepForPlantModelDescriptor.class);

        put(MANAGERMATDETCONTROLEDITFORPLANTMODEL_MODEL_DS, ManagerMatDetControlEditForPlantModelDescriptor.class);

        // These are the four ship-to entries. Together with the four plant and four sold-to
        // entries they give each of those targets a separate class for each operation key.
        put(MANAGERMATDETCONTROLRAWCREATEFORSHIPTOMODEL_MODEL_DS, ManagerMatDetControlRawCreateForShipToModelDescriptor.class);
        put(MANAGERMATDETCONTROLRAWEDITFORSHIPTOMODEL_MODEL_DS, ManagerMatDetControlRawEditForShipToModelDescriptor.class);
        put(MANAGERMATDETCONTROLLOCKREPFORSHIPTOMODEL_MODEL_DS, ManagerMatDetControlLockRepForShipToModelDescriptor.class);
        put(MANAGERMATDETCONTROLEDITFORSHIPTOMODEL_MODEL_DS, ManagerMatDetControlEditForShipToModelDescriptor.class);

        put(MANAGERMATDETCONTROLLOCKREPFORDISTRCHMODEL_MODEL_DS, ManagerMatDetControlLockRepForDistrChModelDescriptor.class);

        put(MANAGERMATDETCONTROLRAWCREATEFORSALESORGMODEL_MODEL_DS, ManagerMatDetControlRawCreateForSalesOrgModelDescriptor.class);
        put(MANAGERMATDETCONTROLRAWEDITFORSALESORGMODEL_MODEL_DS, ManagerMatDetControlRawEditForSalesOrgModelDescriptor.class);
        put(MANAGERMATDETCONTROLLOCKREPFORSALESORGMODEL_MODEL_DS, ManagerMatDetControlLockRepForSalesOrgModelDescriptor.class);

        // All three distribution channel plant assignment keys, including the RAWLOCKREP one, are
        // registered here.
        put(MANAGERMATDETCONTROLRAWCREATEFORDISTRCHANNELPLANTASSIGNMENTMODEL_MODEL_DS, ManagerMatDetControlRawCreateForDistrChannelPlantAssignmentModelDescriptor.class);
        put(MANAGERMATDETCONTROLRAWEDITFORDISTRCHANNELPLANTASSIGNMENTMODEL_MODEL_DS, ManagerMatDetControlRawEditForDistrChannelPlantAssignmentModelDescriptor.class);
        put(MANAGERMATDETCONTROLRAWLOCKREPFORDISTRCHANNELPLANTASSIGNMENTMODEL_MODEL_DS, ManagerMatDetControlRawLockRepForDistrChannelPlantAssignmentModelDescriptor.class);

        put(MANAGERMATDETCONTROLRAWCREATEFORREGIONALPRICELISTASSIGNMENTMODEL_MODEL_DS, ManagerMatDetControlRawCreateForRegionalPriceListAssignmentModelDescriptor.class);
        put(PRICELIST_TYPE_FILTER_SEARCH_LIST_DS, PriceListTypeFilterListDescriptor.class);

        put(MANAGERMATDETCONTROLRAWEDITFORREGIONALPRICELISTASSIGNMENTMODEL_MODEL_DS, ManagerMatDetControlRawEditForRegionalPriceListAssignmentModelDescriptor.class);
        put(MANAGERMATDETCONTROLLOCKREPFORREGIONALPRICELISTASSIGNMENTMODEL_MODEL_DS, ManagerMatDetControlLockRepForRegionalPriceListAssignmentModelDescriptor.class);
        // The price list plant assignment raw create entry is put here. Its raw edit and lock rep
        // partners are put after the sold-to block.
        put(MANAGERMATDETCONTROLRAWCREATEFORPRICELISTPLANTASSIGNMENTMODEL_MODEL_DS, ManagerMatDetControlRawCreateForPriceListPlantAssignmentModelDescriptor.class);

        put(MANAGERMATDETCONTROLRAWCREATEFORSOLDTOMODEL_MODEL_DS, ManagerMatDetControlRawCreateForSoldToModelDescriptor.class);
        put(MANAGERMATDETCONTROLRAWEDITFORSOLDTOMODEL_MODEL_DS, ManagerMatDetControlRawEditForSoldToModelDescriptor.class);
        put(MANAGERMATDETCONTROLLOCKREPFORSOLDTOMODEL_MODEL_DS, ManagerMatDetControlLockRepForSoldToModelDescriptor.class);
        put(MANAGERMATDETCONTROLEDITFORSOLDTOMODEL_MODEL_DS, ManagerMatDetControlEditForSoldToModelDescriptor.class);

        put(MANAGERMATDETCONTROLRAWEDITFORPRICELISTPLANTASSIGNMENTMODEL_MODEL_DS, ManagerMatDetControlRawEditForPriceListPlantAssignmentModelDescriptor.class);
        put(MANAGERMATDETCONTROLLOCKREPFORPRICELISTPLANTASSIGNMENTMODEL_MODEL_DS, ManagerMatDetControlLockRepForPriceListPlantAssignmentModelDescriptor.class);

        // This is the show errors entry. Like every other entry, its class has to be a
        // TableModelDescriptor, or the cast in createTableDescriptor throws ClassCastException.
        put(MANAGERMATDETCONTROLSHOWERRORSMODEL_MODEL_DS,ManagerMatDetControlShowErrorsModelDescriptor.class);

        // This last entry completes the history set. Its key's value has no trailing space, unlike
        // the main list's prefilter list key.
        put(MANAGERMATDETCONTROLHISTORYLISTPREFILTERMODEL_MODEL_LIST_DS,ManagerMatDetControlHistoryFilterListDescriptor.class);
    }};

    /**
     * Returns a new descriptor for a registered key, passing the key into the descriptor's
     * constructor. For example, with PLANT_FILTER_SEARCH_LIST_DS the map yields
     * PlantFilterListDesriptor.class, and the call returns the result of its public String
     * constructor invoked with the text PLANT_FILTER_SEARCH_LIST_DS. A second call with the same
     * key returns another, separate object. Unknown keys raise the unchecked
     * IllegalArgumentException, while reflection failures surface as the declared checked
     * exceptions.
     */
    public static TableModelDescriptor createTableDescriptor(String descriptorName)
            throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        // HashMap.get returns null both for a key that was never put and for a null
        // descriptorName, because no null key is ever stored. Both cases therefore reach the else
        // branch.
        Class descriptorClass = descriptors.get(descriptorName);
        if (descriptorClass != null) {
            // getConstructor finds only public constructors whose parameter list is exactly one
            // String. A class that lacks one makes this line throw NoSuchMethodException, even if
            // it has other constructors.
            Constructor<?> constructor = descriptorClass.getConstructor(String.class);
            // Exceptions thrown inside the descriptor's constructor arrive wrapped in
            // InvocationTargetException. An abstract registered class gives
            // InstantiationException, and a class that is not a TableModelDescriptor fails the
            // cast with ClassCastException, which is unchecked and not declared.
            return (TableModelDescriptor) constructor.newInstance(descriptorName);
        } else {
            // The message carries the requested key, so an unregistered text such as FOO produces
            // "Descriptor with name=FOO doesn't exist!" and a null key produces "name=null".
            throw new IllegalArgumentException("Descriptor with name=" + descriptorName + " doesn't exist!");
        }
    }
}
