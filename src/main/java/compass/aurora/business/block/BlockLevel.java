package compass.aurora.business.block;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

import java.util.Collections;
import java.util.Comparator;

/**
 * This class represent a list of blocks related to some parent object (usually
 * it is a product group of a high level). A level of this list defines a level
 * of product containing by this list. During work with blocks there are 4
 * levels of blocks:
 * <ul>
 * <li>Product group (level=1);
 * <li>Plant's product (level=2);
 * <li>Price list's product (level=3);
 * <li>Distributor's product (level=4);
 * </ul>
 */
public class BlockLevel extends BusinessObjectList {

    /**
     * Block level type. Describe a block list, which refer to some product
     * group. All objects in the list
     * should belong to this level.
     */
    public final static int LEVEL_PlantGroup = 1;

    /**
     * Block level type. Describe a block list, which refer to some product.
     * parent object of this list should belong to LEVEL_PlantGroup level, all
     * objects in the list should belong to this level.
     */
    public final static int LEVEL_PlantProduct = 2;

    /**
     * Block level type. Describe a block list, which refer to some product.
     * parent object of this list should belong to LEVEL_PlantProduct level, all
     * objects in the list should belong to this level.
     */
    public final static int LEVEL_PricelistProduct = 3;

    /**
     * Block level type. Describe a block list, which refer to distributor
     * product. parent object of this list should belong to
     * LEVEL_PricelistProduct level, all objects in the list should belong to
     * this level.
     */
    public final static int LEVEL_DistributorProduct = 4;

    /**
     * Parent object.
     */
    private OID parentObjectId;

    /**
     * Level number of this list.
     */
    private int level;

    /**
     * Class constructor.
     * 
     * @param parentObjectId the parent object identifier
     * @param level the block list level
     */
    public BlockLevel(OID parentObjectId, int level) {
        // The level is set first, so an unknown level throws before any parent is stored.
        this(level);
        setParentObjectId(parentObjectId);
    }

    /**
     * Class constructor.
     * 
     * @param level the block list level
     */
    public BlockLevel(int level) {
        super();
        setLevel(level);
    }

    /**
     * Method create simple level from this level. This member
     * creates a new instance of level and import to it all blocks from
     * this level which have block object identifier equal to <tt>oid</tt>
     * parameter.
     * 
     * @param oid the block object identifier
     */
    public BlockLevel createSimpleLevel(OID oid) {
        // The new level keeps this parent and level but holds the same block instances, not
        // copies.
        BlockLevel blockLevel = new BlockLevel(getParentObjectId(), getLevel());
        for (int i = 0; i < this.size(); i++) {
            // A block with no object id throws a NullPointerException here.
            if (((Block) get(i)).getObjectId().equals(oid)) {
                blockLevel.add(get(i));
            }
        }
        return blockLevel;
    }

    /**
     * Returns parent object reference.
     * 
     * @return the parent object reference
     */
    public OID getParentObjectId() {
        return parentObjectId;
    }

    /**
     * Sets reference to parent object.
     * 
     * @param parentObjectId the parent object reference
     */
    public void setParentObjectId(OID parentObjectId) {
        this.parentObjectId = parentObjectId;
    }

    /**
     * Returns the first block with the given block type and object identifier.
     * 
     * @param blockType the block type
     * @param objectId the object identifier related to this block
     * @return the block
     */
    public Block getBlock(int blockType, OID objectId) {
        // Linear scan returning the first match; null when no block has this type and object id.
        for (Object o : this) {
            if (((Block) o).getBlockType() == blockType
                && ((Block) o).getObjectId().equals(objectId))
                return (Block) o;
        }
        return null;
    }

    /**
     * Returns a block, which has equal block type and equal object identifier
     * to the block set via <tt>block</tt> parameter (see {@link #compProductOIDType}).
     * 
     * @param block a block to find
     * @return the list block result
     * @see #compProductOIDType
     */
    public Block getBlock(Block block, Comparator comp) {
        // The binary search is correct only if the list is already sorted by the same comparator,
        // for example compProductOIDType; otherwise the result is undefined.
        int ind = Collections.binarySearch(this, block, comp);
        // A negative index from binarySearch means not found, so null is returned.
        return (ind >= 0) ? (Block) get(ind) : null;
    }

    /**
     * Find and return the first block with specified blockType.
     * 
     * @param blockType the block type
     * @return the block
     */
    public Block getBlock(int blockType) {
        for (Object o : this) {
            if (((Block) o).getBlockType() == blockType)
                return (Block) o;
        }
        return null;
    }

    /**
     * Returns block list level (plant group | plant product | price list
     * product | distributor product).
     * 
     * @return block list level
     * @see #setLevel(int)
     */
    public int getLevel() {
        return this.level;
    }

    /**
     * Sets block list level (plant group | plant product | price list
     * product | distributor product).
     * 
     * @param level the level to set
     * @see #getLevel()
     */
    public void setLevel(int level) {
        switch (level) {
            case LEVEL_PlantGroup:
            case LEVEL_PlantProduct:
            case LEVEL_PricelistProduct:
            case LEVEL_DistributorProduct:
                this.level = level;
                break;
            default:
                throw new IllegalArgumentException("Unknown level <" + level
                    + ">");
        }
    }

    /**
     * Returns upper level for <tt>level</tt> parameter.
     * 
     * @param level the base level
     * @return the upper level
     */
    public static int upperLevel(int level) {
        // Levels form a chain 4 to 3 to 2 to 1; the top level, plant group, has no parent and
        // throws.
        switch (level) {
            case LEVEL_PlantGroup:
                throw new IllegalArgumentException("No upper level for <"
                    + level + ">");
            case LEVEL_PlantProduct:
                return LEVEL_PlantGroup;
            case LEVEL_PricelistProduct:
                return LEVEL_PlantProduct;
            case LEVEL_DistributorProduct:
                return LEVEL_PricelistProduct;
            default:
                throw new IllegalArgumentException("Unknown level <" + level
                    + ">");
        }
    }

    /**
     * Returns string representation of level.
     * 
     * @return the string representation
     */
    public String toString() {
        // Prints a header line followed by one line per block.
        String str = new String("Level: " + getLevel() + " (parentObj="
            + getParentObjectId() + ")");
        for (int i = 0; i < size(); i++) {
            str += "\n";
            str += get(i).toString();
        }
        return str;
    }

    /**
     * Comparator object for comparing block objects. Compares block objects by
     * object identifier and block type in ascending order.
     */
    public static final Comparator compProductOIDType =
        new Comparator() {
            public final int compare(Object o1, Object o2) {
                Block b1 = (Block) o1;
                Block b2 = (Block) o2;
                // Object id is the primary key; type breaks ties, so two blocks are equal only
                // when both match.
                int res = b1.getObjectId().compareTo(b2.getObjectId());
                if (res == 0) {
                    // Subtracting types is safe here because the valid types are 1 to 4; the sign
                    // is then reduced to 1 or -1.
                    int type = (b1.getBlockType() - b2.getBlockType());
                    if (type != 0) {
                        res = (type > 0) ? 1 : -1;
                    }
                }
                return res;
            }
        };

}
