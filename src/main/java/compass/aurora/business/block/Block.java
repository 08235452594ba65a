package compass.aurora.business.block;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

/**
 * This class represent a block entity, which contain information about any
 * restriction for selling a product. Block have a type (restricted units),
 * object reference (product) and another description.
 */

public class Block extends SingleBusinessObject {

    /*
     * Block object types. Block object is a typing object for a block - a
     * product (or a product group). In fact it defines a level.
     */

    /**
     * Block object type - product.
     */
    public final static int PRODUCT = 1;

    /**
     * Block object type - pallets.
     */
    public final static int PALLETS = 2;

    /**
     * Block object type - layers.
     */
    public final static int LAYERS = 3;

    /**
     * Block object type - cases.
     */
    public final static int CASES = 4;

    /*
     * Block states.
     */

    /**
     * Block state - own.
     */
    public final static int OWN = 1;

    /**
     * Block state - inherited.
     */
    public final static int INHERIT = 2;

    /**
     * Block state - redefined. This block redefines higher level
     * blocks.
     */
    public final static int REDEFINE = 3;

    /**
     * Block state - repeate. This block repeate parent block.
     */
    public final static int REPEATE = 4;

    /**
     * Object identifier (product or group of products).
     */
    private OID objectId;

    /**
     * Start restriction date.
     */
    private AuDate startDate;

    /**
     * Finish restriction date.
     */
    private AuDate finishDate;

    /**
     * Block type. Defines what units will be restricted.
     */
    private int blockType;

    /**
     * Block state. If blocked is true then all object related to this block
     * should be blocked.
     */
    private boolean blocked = false;

    /**
     * Block state (own | inherited | redefined | repeate).
     */
    private int state = OWN;

    /**
     * Class constructor.
     * 
     * @param oid the block identifier
     * @param blockType the block type
     */
    public Block(OID oid, int blockType) {
        // The id goes to the superclass before the type is checked, so an unknown type still
        // throws after the superclass constructor has run.
        super(oid);
        // The type is routed through setBlockType so a constructed block always holds one of
        // PRODUCT, PALLETS, LAYERS or CASES.
        setBlockType(blockType);
    }

    /**
     * Class constructor.
     * 
     * @param id the block identifier
     * @param blockType the block type
     */
    public Block(int id, int blockType) {
        this(new OID(Integer.valueOf(id)), blockType);
    }

    /**
     * Returns block object identifier (product or group of products).
     * 
     * @return the block object identifier
     */
    public OID getObjectId() {
        return objectId;
    }

    /**
     * Sets block object identifier (product or group of products).
     * 
     * @param objectId the block object identifier
     * @see #setObjectId(int)
     */
    public void setObjectId(OID objectId) {
        this.objectId = objectId;
    }

    /**
     * Sets block object identifier (product or group of products).
     * 
     * @param objectId the block object identifier
     * @see #setObjectId(OID)
     */
    public void setObjectId(int objectId) {
        setObjectId(new OID(Integer.valueOf(objectId)));
    }

    /**
     * Sets block type (product | pallets | layers | cases).
     * 
     * @param blockType the block type
     */
    public void setBlockType(int blockType) {
        // Only the four declared type constants are accepted; any other value throws and leaves
        // the previous type in place.
        switch (blockType) {
            case PRODUCT:
            case PALLETS:
            case LAYERS:
            case CASES:
                this.blockType = blockType;
                break;
            default:
                throw new IllegalArgumentException("Unknown block type <"
                    + blockType + ">");
        }
    }

    /**
     * Returns block type.
     * 
     * @return the block type
     * @see #PRODUCT
     * @see #PALLETS
     * @see #LAYERS
     * @see #CASES
     */
    public int getBlockType() {
        return this.blockType;
    }

    /**
     * Returns true if this block is blocked.
     * 
     * @return true if this block is blocked
     */
    public boolean isBlocked() {
        return blocked;
    }

    /**
     * Sets true if this block has to block restricted object.
     * 
     * @param blocked will block restricted object
     */
    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    /**
     * Returns block start date.
     * 
     * @return the start date
     */
    public AuDate getStartDate() {
        return startDate;
    }

    /**
     * Sets block start date.
     * 
     * @param startDate the start date
     */
    public void setStartDate(AuDate startDate) {
        this.startDate = startDate;
    }

    /**
     * Returns block finish date.
     * 
     * @return the block finish date
     */
    public AuDate getFinishDate() {
        return finishDate;
    }

    /**
     * Sets block finish date.
     * 
     * @param finishDate the block finish date
     */
    public void setFinishDate(AuDate finishDate) {
        this.finishDate = finishDate;
    }

    /**
     * Returns block state.
     * 
     * @return the block state
     * @see #OWN
     * @see #INHERIT
     * @see #REDEFINE
     * @see #REPEATE
     */
    public int getState() {
        return state;
    }

    /**
     * Sets block state.
     * 
     * @param state the block state
     */
    public void setState(int state) {
        // Unlike the block type, the state is stored without any check against OWN, INHERIT,
        // REDEFINE or REPEATE.
        this.state = state;
    }

    /**
     * Creates a copy of this object.
     * 
     * @return copy of this object
     * @throws CloneNotSupportedException
     */
    public Object clone() throws CloneNotSupportedException {
        // The copy shares the same OID, object id and date instances as this block, so changing
        // one of those objects is seen through both.
        Block block = new Block(this.getOid(), this.getBlockType());
        block.setBlocked(this.isBlocked());
        block.setFinishDate(this.getFinishDate());
        block.setObjectId(this.getObjectId());
        block.setState(this.getState());
        block.setStartDate(this.getStartDate());
        return block;
    }

    /**
     * Creates a full copy of this object.
     * 
     * @return copy of this object
     * @throws CloneNotSupportedException
     */
    public Object cloneFull() throws CloneNotSupportedException {
        // Unlike clone, this also carries over the changed flag, so the copy reports the same
        // modification status as the source.
        Block block = (Block) clone();
        block.setChanged(this.isChanged());
        return block;
    }

    /**
     * Creates a string view of this object.
     * 
     * @return string view of this object
     */
    public String toString() {
        // Type and state are printed as raw numbers, for example "type=2 state=1" for a pallets
        // block in the own state.
        return "Block(" + getOid() + "): obj=" + getObjectId() + " type="
            + getBlockType() + " blocked=" + isBlocked() + " state="
            + this.getState();
    }

}
